// Stand-in for Google Mobile Ads' AdLoadCallback: what a load answers.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public abstract void onAdLoaded(AdT ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
