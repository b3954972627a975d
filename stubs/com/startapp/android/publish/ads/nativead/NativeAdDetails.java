// Stand-in for the StartApp ad SDK.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;

public interface NativeAdDetails {

    Bitmap getImageBitmap();

    String getTitle();

    float getRating();

    String getImageUrl();

    String getSecondaryImageUrl();
}
