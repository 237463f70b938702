package com.drameto.frame.photo.editor_apps.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial ad wrapper. Each show variant runs its follow-up action when the ad closes, or at
 * once when no ad is loaded.
 */
public class Ads {

    private Context mContext;
    private InterstitialAd mmInterstitialAd;

    /**
     * Static, so the click count is shared by every Ads instance. It starts at 1.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;


    public Ads(@NonNull Context context) {

        mContext = context;
        // The ad unit id is kept in Base64 and decoded with flag 0, the default alphabet.
        String google_id = "Y2EtYXBwLXB1Yi03Nzk3MjA3MDE0NjU3MjczLzgzNTExNTcxNDU=";


        byte[] decodedBytes = Base64.decode(google_id, 0);
        String interstitial = new String(decodedBytes);

        mmInterstitialAd = new InterstitialAd(context);
        mmInterstitialAd.setAdUnitId(interstitial);
        // The first load is requested at construction, so an ad can be ready by the first show
        // call.
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());

    }



    public void showInterstitial(Context context) {

        // The count rises before the check. Starting from 1, calls give 2, 3, 4, so the ad can
        // show on the third call. If no ad is loaded at 4, the count keeps rising and the next
        // call with a loaded ad shows it.
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && (countClickIntertitial>=MaxIntertitial)) {
            newmInterstitialAd(context);
            countClickIntertitial = 1;
            return;

        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }


    }

    public void showInterstitial() {

        countClickIntertitial++;
        // This variant ignores the click threshold and does not reset the count.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() ) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
            return;

        }

    }

    public void showInterstitial(Class<?> _target) {


        countClickIntertitial++;
        // The Class and Intent variants also ignore the threshold, but reset the count after
        // showing.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(_target);
            countClickIntertitial = 1;
            return;

        } else {
            mContext.startActivity(new Intent(mContext, _target));
            return;
        }

    }


    public void showInterstitial(Intent intent) {

        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(intent);
            countClickIntertitial = 1;
            return;

        } else {
            mContext.startActivity(intent);
            return;
        }
    }

    /**
     * Shows a loaded ad with no follow-up action. Otherwise it does nothing.
     */
    public void selfInterstitial(Intent intent) {

        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            selfInvokerInter();
            return;

        } else {
            return;
        }
    }

    private void selfInvokerInter() {

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();

    }



    private void newmInterstitialAd(Context context) {
        // Each show replaces the listener. onAdClosed reloads first, so a later call can find a
        // loaded ad, then runs the deferred action.
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }
        });
        mmInterstitialAd.show();

    }

    private void newmInterstitialAd(@NonNull final Class<?> _target) {

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, _target));
                return;
            }
        });
        mmInterstitialAd.show();

    }



    private void newmInterstitialAd(@NonNull final Intent intent) {

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
                return;
            }
        });
        mmInterstitialAd.show();

    }


}
