/*
 * Builds the home screen against the stub server and prints the text of every TextView, buttons
 * included, walking the content view depth first; the loop condition stops at once for views that
 * are not groups.
 */
package com.tormera.touchongirl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Not a test: starts the launcher screen against the stub server and prints what it shows. */
public class HomeScreenRunner extends AppTest {

    @Test
    public void start() {
        print(Robolectric.buildActivity(Activity_AfterSplash.class).setup().get().findViewById(android.R.id.content));
    }

    static void print(View view) {
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
