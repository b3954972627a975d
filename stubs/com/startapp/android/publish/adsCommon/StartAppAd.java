// Stand-in for the StartApp ad SDK.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    // no ad network: nothing to show
    public static void showAd(Context context) {
    }
}
