/*
 * Opens the store's search for the publisher's apps. When no app handles the market: scheme, it
 * falls back to the same search on the Play web site. It then finishes at once, inside onCreate,
 * without ever setting a layout.
 */
package com.tormera.touchongirl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MoreAppActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the store's list of the maker's other apps
        String publisher = getString(R.string.publisher);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:" + publisher)));
        }
        finish();
    }
}
