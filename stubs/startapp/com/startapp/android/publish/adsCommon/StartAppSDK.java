/*
 * Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here: it holds only the
 * members this app calls, and no ad is ever served.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
