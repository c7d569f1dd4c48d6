/*
 * Runs the keyboard service inside Robolectric as Android would. showTheKeyboardInAnEditor binds a
 * real EditText's connection to the service and shows the panel. press picks keys by label from
 * the keyboard currently shown, and each test checks the editor's text, the intents the panel
 * starts, or the theme the panel shows after a save. Presses skip touch handling and call onKey or
 * onText directly, the same split KeyboardView makes between keys with codes and keys with text.
 */
package com.beldaria.english.lao.keyboard2021;

import static com.beldaria.english.lao.keyboard2021.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.keyboard.LatinKeyboardService;
import com.android.keyboard.LatinKeyboardView;
import com.beldaria.english.lao.keyboard2021.laoactivity.*;
import com.beldaria.english.lao.keyboard2021.laoutils.Helper;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * The same editor info is reused when tests restart the input view.
     */
    private final EditorInfo info = new EditorInfo();
    private LatinKeyboardService service;
    private EditText editor;
    private View panel;

    /** Android creates the keyboard, hands it the editor's connection and shows its input view. */
    @Before
    public void showTheKeyboardInAnEditor() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new EditText(app);
        app.setContentView(editor);
        // Focus and window focus let the EditText accept the connection's edits.
        editor.requestFocus();
        ((ShadowViewRootImpl) Shadow.extract(editor.getViewRootImpl())).callWindowFocusChanged(true);
        idle(0);
        InputConnection connection = editor.onCreateInputConnection(info);
        service = Robolectric.buildService(LatinKeyboardService.class).create().get();
        // doStartInput binds the connection, so getCurrentInputConnection and sendKeyChar reach
        // the editor. It is called by reflection, as the framework would call it before showing
        // the input view.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, service, "doStartInput",
                from(InputConnection.class, connection), from(EditorInfo.class, info), from(boolean.class, false));
        // The input view is created before onStartInputView, the order applyTheme depends on.
        panel = service.onCreateInputView();
        service.onStartInputView(info, false);
    }

    /** Presses the key with the given label as the keyboard view reports it. */
    private void press(String label) {
        LatinKeyboardView keyboard = panel.findViewById(R.id.keyboard);
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // The first match wins. Only keys of the keyboard shown now can be found, so a test
            // must switch keyboards as a user would.
            if (label.contentEquals(key.label)) {
                if (key.text != null) {
                    service.onText(key.text);
                } else {
                    service.onKey(key.codes[0], key.codes);
                }
                // Lets the editor apply the edit before the next press.
                idle(0);
                return;
            }
        }
        fail("no key " + label);
    }

    @Test
    public void keysTypeLaoEnglishCapitalsSpaceDeleteEnterAndEmoji() {
        Button language = panel.findViewById(R.id.btn_switch_language);
        // A fresh panel starts on Lao.
        assertEquals("ລາວ", language.getText().toString());
        press("ກ");
        press("າ");
        language.performClick();
        assertEquals("EN", language.getText().toString());
        // Shift then a types A and turns shift off, so b stays lowercase. Space adds a blank, c is
        // typed and then removed by delete, and enter adds a newline.
        press("\u21e7");
        press("a");
        press("b");
        press("\u2423");
        press("c");
        press("\u232b");
        press("\u21b5");
        // Emoji replaces the letters. Its key has text, so press sends it through onText, and ABC
        // returns to English, the last letters shown.
        panel.findViewById(R.id.btn_insert_emoticon).performClick();
        press("😀");
        press("ABC");
        press("d");
        // The full text is the Lao pair, "Ab", a space, a newline, the emoji and "d".
        assertEquals("ກາAb \n😀d", editor.getText().toString());
        // Switching again returns to Lao, and its keys are found once more.
        language.performClick();
        press("ກ");
        assertEquals("ລາວ", language.getText().toString());
    }

    @Test
    public void settingsAndThemeButtonsOpenTheirScreensFromTheKeyboard() {
        int[] buttons = {R.id.btn_settings, R.id.btn_theme};
        Class<?>[] screens = {LaoSettingActivity.class, LaoSelectThemeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Reset each round so the assertion proves this click set the flag.
            Helper.isFromKeyboardSetting = false;
            panel.findViewById(buttons[i]).performClick();
            assertTrue(Helper.isFromKeyboardSetting);
            Intent opened = shadowOf(service).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Started from the service, so the new task flag must be present.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void savedThemeShowsTheNextTimeTheKeyboardAppears() {
        LaoSessionManager session = new LaoSessionManager(app());
        // Clicking palette cell 4 saves a color background; the keyboard shows it only on its next
        // start.
        Activity colors = start(new Intent(app(), LaoColorsThemeActivity.class)).get();
        ((GridView) colors.findViewById(R.id.color_palette)).performItemClick(null, 4, 4);
        service.onStartInputView(info, false);
        // Expected colors come from preferences, so the test follows whatever the screens saved.
        assertEquals(Color.parseColor(session.getBackgroundColor()), ((ColorDrawable) panel.getBackground()).getColor());

        // The seventh image (index 6) saves a drawable background, resolved by name to
        // keyboard_bg7.
        Activity images = start(new Intent(app(), LaoImagesThemeActivity.class)).get();
        ((LinearLayout) images.findViewById(R.id.imagesLinearLayout)).getChildAt(6).performClick();
        service.onStartInputView(info, false);
        assertEquals(R.drawable.keyboard_bg7, shadowOf(panel.getBackground()).getCreatedFromResId());
        int foreground = Color.parseColor(session.getForegroundColor());
        // Every label must be drawn in the saved foreground only; any other text color would add a
        // second entry.
        assertEquals(Collections.singleton(foreground), textColors(panel.findViewById(R.id.keyboard)));
        Button language = panel.findViewById(R.id.btn_switch_language);
        assertEquals(Color.parseColor(session.getBtnLanguageForegroundColor()), language.getCurrentTextColor());
        assertEquals(Color.parseColor(session.getBtnLanguageBackgroundColor()), ((ColorDrawable) language.getBackground()).getColor());
    }
}
