/*
 * Stand-in for the ad service's AdRequest (stubs/, see README): the ad service is not rebuilt.
 * A request carries nothing here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
