// Stand-in for the Kuaishou full-screen video ad loader (ad SDK, not served): it loads no ad.
package ksadapter;

public class KsFullVideoLoader {
    public Ad ad;

    public static class Ad {
        public void setFullScreenVideoAdInteractionListener(Object listener) {
        }
    }
}
