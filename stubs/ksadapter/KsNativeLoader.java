// Stand-in for the Kuaishou native ad loader (ad SDK, not served): it loads no ad.
package ksadapter;

public class KsNativeLoader {
    public Ad ad;

    public static class Ad {
        public void setVideoPlayListener(Object listener) {
        }
    }
}
