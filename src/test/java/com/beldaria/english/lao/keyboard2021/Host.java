/*
 * Gathers the helpers the tests use to play the system's part. They cover keyboard settings
 * written into Robolectric's secure settings and input method shadow, a looper clock that tests
 * advance by hand, and activity starts replayed from the intents each activity queued. Nothing
 * starts on its own: a test must call next or launch to move to the screen the app asked for.
 * textColors lets a test see which colors a view's text is drawn in.
 */
package com.beldaria.english.lao.keyboard2021;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Does the host's part, as Android would: the system's keyboard state, and starting each activity
 * that the app asks for.
 */
public class Host {
    /**
     * Input method ids are package/class component strings, the form the default input method
     * setting holds.
     */
    public static final String OTHER_KEYBOARD = "com.android.inputmethod.latin/.LatinIME";
    public static final String THIS_KEYBOARD =
            "com.beldaria.english.lao.keyboard2021/com.android.keyboard.LatinKeyboardService";

    /** The system's input method manager, which here records that its picker was shown. */
    @Implements(InputMethodManager.class)
    public static class Picker extends ShadowInputMethodManager {
        /**
         * Static so tests can read and reset it without reaching the shadow instance.
         */
        public static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setDefaultKeyboard(String id) {
        // Writes the secure setting that holds the default input method's id.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /** Enables or disables this app's keyboard, taken from its own manifest entry. */
    public static void setKeyboardEnabled(boolean enabled) {
        List<InputMethodInfo> list = new ArrayList<>();
        // Uses the services this package declares for the input method action in its manifest, so
        // the enabled entry is this app's own keyboard.
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA);
        // Disabling leaves an empty list rather than a list without this keyboard.
        for (ResolveInfo service : enabled ? services : new ArrayList<ResolveInfo>()) {
            try {
                list.add(new InputMethodInfo(app(), service));
            } catch (Exception e) {
                // InputMethodInfo parses the service's meta-data and throws checked exceptions;
                // any failure fails the test.
                throw new AssertionError(e);
            }
        }
        shadowOf(app().getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(list);
    }

    public static void idle(long millis) {
        // Runs every main-looper task due within the given time, advancing the clock; 0 runs only
        // the tasks already due.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start(Intent intent) {
        try {
            // Needs an explicit component. The named class is built, and setup takes it through
            // create, start and resume.
            Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the app asked for last. */
    public static ActivityController<Activity> next(Activity from) {
        // Takes and removes the oldest intent the activity started; if there is none, it fails
        // naming the activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    /** Starts the manifest's launcher activity and lets the splash's 3 s pass. */
    public static ActivityController<Activity> launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<Activity> splash = start(intent);
        // 3000 ms covers the splash's delay before it starts the next screen.
        idle(3000);
        return next(splash.get());
    }

    /** The colors in which a view draws its texts. */
    public static Set<Integer> textColors(View view) {
        Set<Integer> colors = new TreeSet<>();
        // Draws into a 100 by 100 bitmap and records only the drawText(String, float, float,
        // Paint) overload. The set drops repeats, so one color used for every label gives a single
        // entry.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        return colors;
    }
}
