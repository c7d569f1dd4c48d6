/*
 * Shows a color-theme picker above a preview of the keyboard that only displays and does not type.
 * onCreate reads the stored theme from LaoSessionManager to paint the preview panel and its
 * toolbar buttons, then loads parallel color arrays from resources into lists. Tapping a grid cell
 * writes the background and foreground colors at that position back to the session store and
 * repaints the preview at once, so the stored theme and the preview stay in step. The banner ad
 * and the action bar's up arrow are set up before any theme value is read.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.keyboard.LatinKeyboard;
import com.android.keyboard.LatinKeyboardView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laodapter.LaoColorPaletteAdapter;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

import java.util.ArrayList;
import java.util.Arrays;

public class LaoColorsThemeActivity extends AppCompatActivity {

    private static final String TAG = LaoColorsThemeActivity.class.getSimpleName();
    LinearLayout keyboard_panel;
    private LatinKeyboardView latinKeyboardView;
    private LaoColorPaletteAdapter laoColorPaletteAdapter;
    private LaoSessionManager laoSessionManager;
    /**
     * Parallel lists built from color resource arrays. Index i in each list belongs to the same
     * theme, so one grid position selects one entry from each list.
     */
    private ArrayList<String> mColorPaletteForeground;
    private ArrayList<String> mColorLanguageText;
    private ArrayList<String> mColorLanguageBackground;
    private ArrayList<String> mColorPaletteOff;
    private ArrayList<String> mColorPaletteOn;
    private ArrayList<String> mColorPaletteBackground;
    private ImageView btnSettings;
    private ImageView btnTheme;
    private ImageView btnEmoji;
    private Button btnSwitchLanguage;
    private LinearLayout inputViewAdds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_theme);

        loadBannerAd();

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        laoSessionManager = new LaoSessionManager(this);

        inputViewAdds = findViewById(R.id.keyboard_panel);
        keyboard_panel = findViewById(R.id.keyboard_panel);

        latinKeyboardView = findViewById(R.id.keyboard);

        // A stored value that contains "keyboard", such as "keyboard_bg3" saved by the image theme
        // screen, is a drawable name and is resolved to a resource id at run time. Any other value
        // is parsed as a color string like "#RRGGBB", and Color.parseColor throws
        // IllegalArgumentException if the value is neither.
        if (laoSessionManager.getBackgroundColor().contains("keyboard")) {
            String drawableName = laoSessionManager.getBackgroundColor();
            int drawableId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
            keyboard_panel.setBackgroundResource(drawableId);
        } else {
            keyboard_panel.setBackgroundColor(Color.parseColor(laoSessionManager.getBackgroundColor()));

        }

        btnSettings = findViewById(R.id.btn_settings);
        btnEmoji = findViewById(R.id.btn_insert_emoticon);
        btnSwitchLanguage = findViewById(R.id.btn_switch_language);
        btnTheme = findViewById(R.id.btn_theme);

        // The three icon buttons are tinted with the stored foreground color, so the preview shows
        // the chosen foreground on its icons.
        btnEmoji.setColorFilter(Color.parseColor(laoSessionManager.getForegroundColor()));
        btnSettings.setColorFilter(Color.parseColor(laoSessionManager.getForegroundColor()));
        btnTheme.setColorFilter(Color.parseColor(laoSessionManager.getForegroundColor()));

        btnSwitchLanguage.setTextColor(Color.parseColor(laoSessionManager.getBtnLanguageForegroundColor()));
        btnSwitchLanguage.setBackgroundColor(Color.parseColor(laoSessionManager.getBtnLanguageBackgroundColor()));

        // Key popups are turned off, and the keyboard is built from the R.xml.other layout for
        // display only.
        latinKeyboardView.setPreviewEnabled(false);
        LatinKeyboard latinKeyboard = new LatinKeyboard(this, R.xml.other, R.integer.keyboard_normal);
        latinKeyboardView.setKeyboard(latinKeyboard);

        // Every callback is empty, so touching the preview keys produces no input.
        KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {

            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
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
        };
        latinKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);


        mColorPaletteBackground = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.background)));
        mColorPaletteForeground = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.foreground)));
        mColorPaletteOn = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_on_foreground)));
        mColorPaletteOff = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_off_foreground)));
        mColorLanguageText = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_language_forground)));
        mColorLanguageBackground = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_language_background)));


        // The adapter receives only the background list. The click handler then indexes the
        // foreground list by the same position, so that list needs an entry at every background
        // position.
        GridView mColorPalette = findViewById(R.id.color_palette);

        laoColorPaletteAdapter = new LaoColorPaletteAdapter(LaoColorsThemeActivity.this, mColorPaletteBackground);
        mColorPalette.setAdapter(laoColorPaletteAdapter);

        mColorPalette.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writing a color string here replaces any saved background image name, so the
                // next onCreate takes the parseColor branch instead of the drawable lookup.
                laoSessionManager.setBackgroundColor(mColorPaletteBackground.get(position));
                laoSessionManager.setForegroundColor(mColorPaletteForeground.get(position));

                // Marks every key for redraw so the preview keys are drawn again after the theme
                // change.
                latinKeyboardView.invalidateAllKeys();
                keyboard_panel.setBackgroundColor(Color.parseColor(mColorPaletteBackground.get(position)));

                btnEmoji.setColorFilter(Color.parseColor(mColorPaletteForeground.get(position)));
                btnSettings.setColorFilter(Color.parseColor(mColorPaletteForeground.get(position)));
                btnTheme.setColorFilter(Color.parseColor(mColorPaletteForeground.get(position)));

                // Rebinds the grid cells after the stored colors have changed.
                laoColorPaletteAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen and returns to whichever activity started
        // it.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests a banner for the ad view in this layout, using a request built with no extra
     * options.
     */
    private void loadBannerAd() {
        AdView adView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
