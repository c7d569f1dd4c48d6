/*
 * Checks the home screen reached after the splash once onboarding is done and this keyboard is
 * enabled and default. Each test starts from that state in startHome, then drives home through
 * clicks, lifecycle calls and Host's shadows of the system. Screens the app opens are started with
 * Host.next, which takes the intent the previous screen queued and runs the named activity. Each
 * test therefore follows the path a user would: home to settings, themes, the recommended page,
 * privacy, the store and the exit dialog.
 */
package com.beldaria.english.lao.keyboard2021;

import static com.beldaria.english.lao.keyboard2021.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beldaria.english.lao.keyboard2021.laoactivity.*;
import com.beldaria.english.lao.keyboard2021.laoutils.Helper;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The store path shared by the web link and the market link; only the prefix differs.
     */
    private static final String STORE_LINK = "details?id=com.beldaria.english.lao.keyboard2021";
    private ActivityController<Activity> home;
    private Activity main;

    @Before
    public void startHome() {
        // First run is off and the keyboard is enabled and default, so the tests expect launch to
        // land on home rather than onboarding.
        new LaoSessionManager(app()).setFirstRun(false);
        setKeyboardEnabled(true);
        setDefaultKeyboard(THIS_KEYBOARD);
        home = launch();
        main = home.get();
    }

    @Test
    public void keyboardButtonFollowsTheDefaultAndOpensThePicker() {
        Button button = main.findViewById(R.id.enablekeyboard);
        assertEquals("Disable Keyboard", button.getText().toString());
        assertTrue(button.isActivated());

        // Picker.shown is static, so it is reset before counting this click's call.
        Picker.shown = 0;
        button.performClick();
        assertEquals(1, Picker.shown);
        // The default changes behind home's back; focus is then returned and the looper advanced
        // 100 ms so home can read the setting again.
        setDefaultKeyboard(OTHER_KEYBOARD);
        main.onWindowFocusChanged(true);
        idle(100);
        assertEquals("Enable Keyboard", button.getText().toString());
        assertFalse(button.isActivated());
    }

    @Test
    public void disabledKeyboardSendsTheUserBackToTheFirstStep() {
        setKeyboardEnabled(false);
        // Pausing and resuming makes home check again. With no enabled keyboard it must start the
        // first onboarding step, finish itself and reset the first-run flag.
        home.pause().resume();
        assertTrue(next(main).get() instanceof LaoFirstActivity);
        assertTrue(main.isFinishing());
        assertTrue(new LaoSessionManager(main).getFirstRun());
    }

    @Test
    public void shareAndRateUseThisAppsStoreLink() {
        main.findViewById(R.id.shareAppCompatImageView).performClick();
        // Share goes through a chooser whose wrapped intent carries the web store link in its
        // text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/" + STORE_LINK));

        main.findViewById(R.id.rateUsAppCompatImageView).performClick();
        // Rate tries the market scheme first.
        assertEquals("market://" + STORE_LINK, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAStoreApp() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With activity checking on, starting an intent that no registered activity resolves
        // fails. Only the https browser is registered, so the market link fails and home must fall
        // back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.rateUsAppCompatImageView).performClick();
        assertEquals("https://play.google.com/store/apps/" + STORE_LINK, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyShowsTheAssetAndGotItAndBackCloseIt() {
        main.findViewById(R.id.privacyPolicyAppCompatImageView).performClick();
        Activity privacy = next(main).get();
        String text = ((TextView) privacy.findViewById(R.id.textView)).getText().toString();
        // The text is the assertion message, so a failure prints what was shown.
        assertTrue(text, text.startsWith("Privacy Policy") && text.contains("does not collect"));
        privacy.findViewById(R.id.gotIt).performClick();
        assertTrue(privacy.isFinishing());

        main.findViewById(R.id.privacyPolicyAppCompatImageView).performClick();
        privacy = next(main).get();
        // The second visit checks that Back closes the page just like the button.
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // Negative keeps the app open; idle(0) runs the dismissal before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // A fresh dialog appears on the second Back, and positive finishes home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsOpensThemesAndRecommendedAndBackReturnsHome() {
        main.findViewById(R.id.btn_settings).performClick();
        // Home finishes when it opens settings and leaves the keyboard flag false, which makes
        // settings reopen home on Back.
        assertTrue(main.isFinishing());
        assertFalse(Helper.isFromKeyboardSetting);
        Activity settings = next(main).get();
        assertTrue(settings instanceof LaoSettingActivity);

        settings.findViewById(R.id.themesTextView).performClick();
        assertTrue(next(settings).get() instanceof LaoSelectThemeActivity);
        settings.findViewById(R.id.recommendedTextView).performClick();
        Activity recommended = next(settings).get();
        assertTrue(recommended instanceof LaoRecommendedActivity);
        // The second child of the recommended page's root layout holds the text.
        ViewGroup page = (ViewGroup) ((ViewGroup) recommended.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(recommended.getString(R.string.recommended_text), ((TextView) page.getChildAt(1)).getText().toString());

        // Up goes through onBackPressed, so with the flag false home is started and settings
        // finishes.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(next(settings).get() instanceof LaoMainActivity);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsOpenedFromTheKeyboardOnlyClosesOnBack() {
        // The static flag is set by hand as the keyboard would set it; settings must then finish
        // without starting anything.
        Helper.isFromKeyboardSetting = true;
        Activity settings = start(new Intent(app(), LaoSettingActivity.class)).get();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
