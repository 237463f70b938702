/*
 * Wraps one AdMob interstitial. The constructor decodes the ad unit id, creates the ad and starts
 * loading it. The showInterstitial variants increment a static counter. When the ad is loaded,
 * they show it with a listener that reloads the ad on close and then carries out the follow-up
 * action: finishing the Activity, starting a class or starting an Intent. When the ad is not
 * loaded, the action runs at once. Only the Context variant also waits for the counter to reach
 * maxInterstitial.
 */
package com.drameto.frame.photo.editor_apps.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private Context mContext;
    private InterstitialAd mInterstitialAd;

    /**
     * Static, so the click count is shared by every Ads instance and survives the creation of new
     * ones. It starts at 1.
     */
    private static int countClickInterstitial = 1;
    private int maxInterstitial = 4;


    public Ads(@NonNull Context context) {

        mContext = context;
        // The ad unit id is kept in Base64.
        String google_id = "Y2EtYXBwLXB1Yi03Nzk3MjA3MDE0NjU3MjczLzgzNTExNTcxNDU=";


        // Decodes the stored id and builds a String with the platform's default charset.
        byte[] decodedBytes = Base64.decode(google_id, Base64.DEFAULT);
        String interstitial = new String(decodedBytes);

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }



    public void showInterstitial(Context context) {

        // The counter goes 1→2→3→4, and the third call can show the ad. After a shown ad it resets
        // to 1. While no ad is loaded the counter keeps rising, so the first call with a loaded ad
        // shows it.
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && (countClickInterstitial>=maxInterstitial)) {
            showAdThen(context);
            countClickInterstitial = 1;
            return;

        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }


    }

    /**
     * Shows the ad without any follow-up action and with no threshold. If the ad is not loaded,
     * nothing happens, and the counter is incremented but not reset.
     */
    public void showInterstitial() {

        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();
            return;

        }

    }

    public void showInterstitial(Class<?> target) {


        countClickInterstitial++;
        // Unlike the Context variant, there is no threshold, so any loaded ad is shown.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(target);
            countClickInterstitial = 1;
            return;

        } else {
            mContext.startActivity(new Intent(mContext, target));
            return;
        }

    }


    public void showInterstitial(Intent intent) {

        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(intent);
            countClickInterstitial = 1;
            return;

        } else {
            mContext.startActivity(intent);
            return;
        }
    }

    /**
     * Shows a loaded ad and reloads it on close. It leaves the counter alone and does nothing when
     * no ad is ready.
     */
    public void selfInterstitial(Intent intent) {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            selfInvokerInter();
            return;

        } else {
            return;
        }
    }

    private void selfInvokerInter() {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();

    }



    /**
     * The follow-up is deferred to onAdClosed so it happens only after the user dismisses the ad.
     */
    private void showAdThen(Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The reload is requested before the follow-up so the next ad is already loading.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }
        });
        mInterstitialAd.show();

    }

    private void showAdThen(@NonNull final Class<?> target) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, target));
                return;
            }
        });
        mInterstitialAd.show();

    }



    private void showAdThen(@NonNull final Intent intent) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
                return;
            }
        });
        mInterstitialAd.show();

    }


}
