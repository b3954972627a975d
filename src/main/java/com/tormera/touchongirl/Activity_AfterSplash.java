/*
 * Shows the home screen that follows the splash: a full-screen layout with start, more-apps, rate
 * and privacy buttons and one native ad slot. onCreate inflates the layout, hides the window
 * chrome and finds the four button containers. It then starts an asynchronous request for a single
 * native ad, and nativeAdListener fills the ad container when the result arrives. Each button only
 * launches another screen or an external view intent, so the activity keeps no state beyond its
 * view references and the ad object.
 */
package com.tormera.touchongirl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class Activity_AfterSplash  extends AppCompatActivity {

    /**
     * Clickable button containers, looked up in onCreate after setContentView; their click
     * listeners are attached there as well.
     */
    LinearLayout StartB, MoreB, RateB, PrivacyB;
    ImageView ServerImg;

/**** Start App Code ****/

    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Callback for the ad request made in onCreate; both branches write into R.id.nativeAdLayout,
     * so the layout must already be inflated when the ad result arrives.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {

            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
            // Take the first ad, if any
            NativeAdDetails ad = null;
            // One ad is requested, but the list can still be empty; ad then stays null and nothing
            // is added to the layout.
            if(ads.size() > 0) {
                ad = ads.get(0);
            }

            if (ad != null) {
                LinearLayout llt = findViewById(R.id.nativeAdLayout);

                // Set Image
                ImageView iv = new ImageView(Activity_AfterSplash.this);  // Create Image View
                // Views are created in code and appended, so each received ad adds an image and a
                // text below whatever the container already holds.
                iv.setImageBitmap(ad.getImageBitmap());                  // Set Image
                llt.addView(iv); // Add to Your linear layout in the xml

                // Set Description
                TextView tv = new TextView(Activity_AfterSplash.this);
                // The description is multi-line, with blank lines between the title, rating and
                // both image URLs of the ad.
                tv.setText("Title: " + ad.getTitle() + "\n\nRating: " + ad.getRating() + "\n\nImageUrl: "
                        + ad.getImageUrl() + "\n\n" + "SecondaryImageUrl: " + ad.getSecondaryImageUrl());
                llt.addView(tv); // Add to Your linear layout in the xml
            }
        }
        @Override
        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            // On failure a plain error text is appended to the same container in place of ad
            // content.
            LinearLayout lltErr = findViewById(R.id.nativeAdLayout);
            TextView tvErr = new TextView(Activity_AfterSplash.this);
            tvErr.setText("Error while loading Native Ad");
            lltErr.addView(tvErr);
        }
    };

    /**** End ****/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_main);

        // The full-screen flag plus the hidden action bar leave the screen without status or title
        // bar; getSupportActionBar() is non-null only if the activity theme provides an action
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        RateB = findViewById(R.id.li_rate);
        MoreB = findViewById(R.id.li_more);
        StartB = findViewById(R.id.li_start);
        PrivacyB = findViewById(R.id.li_privacy);


        // Request one native ad
        startAppNativeAd.loadAd(
                new NativeAdPreferences()
                        .setAdsNumber(1)                // Load 1 native ad
                        .setAutoBitmapDownload(true)     // Retrieve ad's images automatically
                        .setPrimaryImageSize(2),
                nativeAdListener                                // AdEventListener to receive ad's events
        );


        RateB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tries the store app through a market-scheme URI for this app's own package
                // name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off this app's back stack; MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as a separate task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no installed app handles the market scheme, the same package page is
                    // opened through its web URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        MoreB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(Activity_AfterSplash.this, MoreAppActivity.class);
                startActivity(i);
            }
        });


        StartB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This screen is not finished, so pressing back on the next screen returns here.
                startActivity(new Intent(Activity_AfterSplash.this, Activity_Menu.class));
            }
        });

        PrivacyB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The policy page is the server base URL from SPUtility with privacy_policy.html
                // appended directly; no separator is inserted here.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(new SPUtility(Activity_AfterSplash.this).getServerUrl() + "privacy_policy.html")));
            }
        });

    }
}
