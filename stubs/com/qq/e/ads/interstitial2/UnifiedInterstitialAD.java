// Stand-in for the GDT (Tencent) ad SDK (not served): an interstitial ad.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
}
