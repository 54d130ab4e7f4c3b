/*
 * Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here: it holds only the
 * members this app calls, and no ad is ever served.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /** No ad is served, so the listener hears adNotDisplayed at once. */
    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }

    /** Returns whether an ad was shown: never. */
    public boolean showAd() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
