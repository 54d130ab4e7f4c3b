/*
 * Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here: it holds only the
 * members this app calls, and no ad is ever served.
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
