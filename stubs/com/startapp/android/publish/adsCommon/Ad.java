// Stand-in for the StartApp ad SDK, which is not served here.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
