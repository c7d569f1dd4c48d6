/*
 * Runs the input method. onCreateInputView builds three keyboards and the panel once, and
 * onStartInputView restyles that panel from the saved theme each time an editor gets the keyboard.
 * The letter keyboard toggles between Lao and English through letterKeyboard. The emoji keyboard
 * is shown on top of it without changing which letters the mode-change key returns to. Key presses
 * arrive through the OnKeyboardActionListener callbacks and reach the editor as key events,
 * characters or committed text, while the settings and theme buttons mark Helper before opening
 * app screens so those screens know the keyboard opened them.
 */
package com.android.keyboard;

import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laoactivity.LaoSelectThemeActivity;
import com.beldaria.english.lao.keyboard2021.laoactivity.LaoSettingActivity;
import com.beldaria.english.lao.keyboard2021.laoutils.Helper;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

/**
 * The English-Lao input method. Its input view is the keyboard panel that the theme screens
 * preview, and it applies the saved theme each time it shows.
 */
public class LatinKeyboardService extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    private LinearLayout keyboard_panel;
    private LatinKeyboardView latinKeyboardView;
    /**
     * Built once per input view and reused, so the reference comparisons against letterKeyboard
     * below hold.
     */
    private LatinKeyboard laoKeyboard;
    private LatinKeyboard englishKeyboard;
    private LatinKeyboard emojiKeyboard;
    /**
     * Only laoKeyboard or englishKeyboard is ever stored here; it is compared by reference to pick
     * the button label and the next toggle target.
     */
    private LatinKeyboard letterKeyboard;
    private ImageView btnSettings;
    private ImageView btnTheme;
    private ImageView btnEmoji;
    private Button btnSwitchLanguage;

    @Override
    public View onCreateInputView() {
        laoKeyboard = new LatinKeyboard(this, R.xml.other, R.integer.keyboard_normal);
        englishKeyboard = new LatinKeyboard(this, R.xml.english, R.integer.keyboard_normal);
        emojiKeyboard = new LatinKeyboard(this, R.xml.emoji, R.integer.keyboard_normal);
        // Lao letters show first, so a fresh panel's language button reads the Lao label.
        letterKeyboard = laoKeyboard;

        // Inflated with no parent because the panel is returned to the framework, which attaches
        // it.
        keyboard_panel = (LinearLayout) getLayoutInflater().inflate(R.layout.keyboard_panel, null);
        latinKeyboardView = keyboard_panel.findViewById(R.id.keyboard);
        // The view draws labels itself, and no popup appears over a pressed key.
        latinKeyboardView.setPreviewEnabled(false);
        // Routes every press on whichever keyboard is set into onKey or onText below.
        latinKeyboardView.setOnKeyboardActionListener(this);

        btnSettings = keyboard_panel.findViewById(R.id.btn_settings);
        btnEmoji = keyboard_panel.findViewById(R.id.btn_insert_emoticon);
        btnSwitchLanguage = keyboard_panel.findViewById(R.id.btn_switch_language);
        btnTheme = keyboard_panel.findViewById(R.id.btn_theme);

        btnSettings.setOnClickListener(v -> openFromKeyboard(LaoSettingActivity.class));
        btnTheme.setOnClickListener(v -> openFromKeyboard(LaoSelectThemeActivity.class));
        // Emoji replaces the shown keyboard but leaves letterKeyboard alone, so the mode-change
        // key in onKey returns to the last letters, Lao or English.
        btnEmoji.setOnClickListener(v -> latinKeyboardView.setKeyboard(emojiKeyboard));
        btnSwitchLanguage.setOnClickListener(v -> {
            // Toggles by reference: Lao goes to English, and anything else, which here can only be
            // English, goes back to Lao.
            letterKeyboard = letterKeyboard == laoKeyboard ? englishKeyboard : laoKeyboard;
            showLetters();
        });
        // Sets the keyboard and the button label before the panel is returned, so the view never
        // shows without a keyboard.
        showLetters();
        return keyboard_panel;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        // The theme is reapplied on every start rather than once at creation, so a theme saved
        // while the keyboard was hidden shows the next time it appears. This relies on
        // onCreateInputView having run first, as the framework orders these calls, since
        // applyTheme touches the panel fields.
        super.onStartInputView(info, restarting);
        applyTheme();
    }

    /**
     * Keeps the shown keyboard and the language button label in step; used at creation, on the
     * language toggle and on the mode-change key.
     */
    private void showLetters() {
        latinKeyboardView.setKeyboard(letterKeyboard);
        btnSwitchLanguage.setText(letterKeyboard == laoKeyboard ? R.string.lao : R.string.english);
    }

    private void applyTheme() {
        // A fresh manager each time, so the values read are the latest ones the theme screens
        // saved.
        LaoSessionManager laoSessionManager = new LaoSessionManager(this);
        String background = laoSessionManager.getBackgroundColor();
        // A background containing "keyboard" is a drawable name, resolved in this package's
        // drawables. Any other value must be a color string that Color.parseColor accepts, or it
        // throws.
        if (background.contains("keyboard")) {
            keyboard_panel.setBackgroundResource(getResources().getIdentifier(background, "drawable", getPackageName()));
        } else {
            keyboard_panel.setBackgroundColor(Color.parseColor(background));
        }
        int foreground = Color.parseColor(laoSessionManager.getForegroundColor());
        btnEmoji.setColorFilter(foreground);
        btnSettings.setColorFilter(foreground);
        btnTheme.setColorFilter(foreground);
        btnSwitchLanguage.setTextColor(Color.parseColor(laoSessionManager.getBtnLanguageForegroundColor()));
        btnSwitchLanguage.setBackgroundColor(Color.parseColor(laoSessionManager.getBtnLanguageBackgroundColor()));
        // Forces every key to redraw, so LatinKeyboardView paints the labels in the new foreground
        // color.
        latinKeyboardView.invalidateAllKeys();
    }

    private void openFromKeyboard(Class<?> screen) {
        // Set before the screen starts, so LaoSettingActivity sees it in onBackPressed and just
        // finishes instead of reopening home.
        Helper.isFromKeyboardSetting = true;
        // A service is not an activity, so starting an activity from it needs the new task flag.
        startActivity(new Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                break;
            case Keyboard.KEYCODE_SHIFT:
                // Shift toggles, so a second press before a letter turns it off again.
                latinKeyboardView.setShifted(!latinKeyboardView.isShifted());
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // Reached from the emoji keyboard; returns to the current letters.
                showLetters();
                break;
            default:
                // Shift holds for one letter only.
                if (latinKeyboardView.isShifted()) {
                    latinKeyboardView.setShifted(false);
                    primaryCode = Character.toUpperCase(primaryCode);
                }
                // Each code goes out as one char, so codes above 0xFFFF would be cut to their low
                // 16 bits. For example, shifted 'a' (97) is sent as 'A' (65).
                sendKeyChar((char) primaryCode);
        }
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection inputConnection = getCurrentInputConnection();
        // Without a connection no editor is bound, and the text is dropped.
        if (inputConnection != null) {
            inputConnection.commitText(text, 1);
        }
    }

    /**
     * This and the remaining callbacks are required by the listener interface and do nothing.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }
}
