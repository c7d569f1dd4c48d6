/*
 * Robolectric tests that walk the onboarding screens by clicking their views and checking which
 * activity each one starts next. Which screen a launch opens depends on the keyboard state and the
 * first-run flag, so each test sets both first; the first test leaves the flag as stored and ends
 * by checking that finishing the steps cleared it.
 */
package com.beldaria.english.lao.keyboard2021;

import static com.beldaria.english.lao.keyboard2021.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.beldaria.english.lao.keyboard2021.laoactivity.*;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void firstRunGoesFromSplashThroughTheStepsToHome() {
        // Another keyboard is default and the first-run flag is not cleared, so the launch lands
        // on the intro step.
        setDefaultKeyboard(OTHER_KEYBOARD);
        Activity intro = launch().get();
        assertTrue(intro instanceof LaoContinueActivity);

        intro.findViewById(R.id.continueImageButtion).performClick();
        // The controller is kept because the test later pauses and resumes this same first step.
        ActivityController<Activity> enable = next(intro);
        Activity first = enable.get();
        assertTrue(first instanceof LaoFirstActivity);

        first.findViewById(R.id.enable_btn).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(first).getNextStartedActivity().getAction());

        TextView privacyLink = first.findViewById(R.id.privacyPolicyTextView);
        Spanned text = (Spanned) privacyLink.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The clickable span must run from its start to the end of the text, leading space
        // included.
        assertEquals(" Privacy Policy", text.subSequence(text.getSpanStart(links[0]), text.length()).toString());
        links[0].onClick(privacyLink);
        assertTrue(next(first).get() instanceof LaoPrivacyPolicyActivity);

        // The user enables the keyboard in the system settings and comes back.
        setKeyboardEnabled(true);
        // Resuming the first step with the keyboard now enabled must make it start the second
        // step.
        enable.pause().resume();
        Activity second = next(first).get();
        assertTrue(second instanceof LaoSecondActivity);

        // The counter is reset so that one click has to bring it to exactly 1.
        Picker.shown = 0;
        second.findViewById(R.id.selectImageButtion).performClick();
        assertEquals(1, Picker.shown);
        setDefaultKeyboard(THIS_KEYBOARD);
        // Focus coming back with this keyboard now default is what moves on to the third step; the
        // idle lets any delayed work run before the check.
        second.onWindowFocusChanged(true);
        idle(100);
        Activity third = next(second).get();
        assertTrue(third instanceof LaoThirdActivity);
        // Starting the next step takes the focus away; that must not start it a second time.
        second.onWindowFocusChanged(false);
        idle(100);
        assertNull(shadowOf(second).getNextStartedActivity());

        third.findViewById(R.id.doneButton).performClick();
        assertTrue(next(third).get() instanceof LaoMainActivity);
        // Done opens home, finishes the third step and clears the first-run flag, so later
        // launches skip the steps.
        assertTrue(third.isFinishing());
        assertFalse(new LaoSessionManager(third).getFirstRun());
    }

    @Test
    public void laterStartGoesFromSplashStraightHome() {
        // Cleared flag and an enabled, default keyboard: the state in which the launcher must go
        // straight home.
        new LaoSessionManager(app()).setFirstRun(false);
        setKeyboardEnabled(true);
        setDefaultKeyboard(THIS_KEYBOARD);
        // Back on the splash closes the app: its 3 s route must not open home afterwards.
        ActivityController<Activity> splash = start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Idling past the 3 s delay gives any route still pending its chance to fire before the
        // check.
        idle(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        Activity home = launch().get();
        assertTrue(home instanceof LaoMainActivity);
        assertFalse(home.isFinishing());
    }
}
