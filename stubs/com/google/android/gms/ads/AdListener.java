/*
 * Stand-in for the ad service's AdListener (stubs/, see README): the ad service is not rebuilt.
 * Only the member that the app calls.
 */
package com.google.android.gms.ads;

public class AdListener {

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }
}
