/*
 * Drives a launch end to end in Robolectric. With another keyboard set as default, Host.launch
 * runs the launcher activity, lets its delay pass and starts whatever it asked for next. The test
 * then prints that activity's class and walks its view tree depth-first, printing every non-empty
 * text, buttons included, since Button is a TextView.
 */
package com.beldaria.english.lao.keyboard2021;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would, from the manifest's launcher entry, on a device whose default
 * keyboard is another one, and prints the screen shown after the splash. Run it by name:
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Host.setDefaultKeyboard(Host.OTHER_KEYBOARD);
        Activity shown = Host.launch().get();
        System.out.println("Showing " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
