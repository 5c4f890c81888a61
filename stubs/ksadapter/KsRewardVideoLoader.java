// Stand-in for the Kuaishou reward video ad loader (ad SDK, not served): it loads no ad.
package ksadapter;

public class KsRewardVideoLoader {
    public Ad ad;

    public static class Ad {
        public void setRewardAdInteractionListener(Object listener) {
        }
    }
}
