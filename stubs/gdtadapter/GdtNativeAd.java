// Stand-in for an ad mediation adapter's GDT native ad (ad SDK, not served).
package gdtadapter;

public class GdtNativeAd {
    public void notifyOnShowAd() {
    }

    public void notifyOnClickAd() {
    }
}
