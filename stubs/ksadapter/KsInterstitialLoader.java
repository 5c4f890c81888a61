// Stand-in for the Kuaishou interstitial ad loader (ad SDK, not served): it loads no ad.
package ksadapter;

public class KsInterstitialLoader {
    public Ad ad;

    public static class Ad {
        public void setAdInteractionListener(Object listener) {
        }
    }
}
