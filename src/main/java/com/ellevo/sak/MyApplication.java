package com.ellevo.sak;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app open ad at start, for the splash screen to show once its timer ends.
 */
public class MyApplication extends Application {

    private static final String LOG_TAG = "MyApplication";
    /**
     * Null until a load succeeds, and set back to null once the ad has been shown.
     */
    private AppOpenAd appOpenAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Loaded once at start so an ad can be ready by the time the splash timer ends.
        loadAd();
    }

    private void loadAd() {
        AppOpenAd.load(this, getString(R.string.app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is only logged and is not retried here. appOpenAd stays
                        // null, so showAdIfAvailable calls its listener at once.
                        Log.d(LOG_TAG, loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the loaded ad and calls the listener once it is dismissed or fails to show; with no ad
     * loaded, calls it at once.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before the listener runs so the same ad is never shown twice. A fresh
                // one is then loaded for the next call.
                appOpenAd = null;
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show counts as a dismissal, so the listener still runs and the caller
                // is never left waiting.
                onAdDismissedFullScreenContent();
            }
        });
        appOpenAd.show(activity);
    }
}
