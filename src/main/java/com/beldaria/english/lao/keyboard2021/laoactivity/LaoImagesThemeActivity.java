/*
 * Lets the user pick a keyboard background image and previews the result on a keyboard that only
 * displays and does not type. onCreate paints the preview from the theme stored in
 * LaoSessionManager, loads parallel color arrays from resources and adds one tappable thumbnail
 * per image to a row. Tapping thumbnail i stores that image's name as the background along with
 * the i-th entry of every color array, then repaints the preview from the same entries. Each
 * stored name contains "keyboard", which is how the theme screens tell an image name apart from a
 * color string.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.keyboard.LatinKeyboard;
import com.android.keyboard.LatinKeyboardView;
import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

import java.util.ArrayList;
import java.util.Arrays;

public class LaoImagesThemeActivity extends AppCompatActivity {

    public String BANNER_PLACEMENT_ID = "YOUR_BANNER_PLACEMENT_ID";
    Integer[] images;
    String[] images_names;
    private static final String TAG = LaoImagesThemeActivity.class.getSimpleName();
    PackageManager pm;
    LinearLayout keyboard_panel;
    private LatinKeyboardView latinKeyboardView;
    private LaoSessionManager laoSessionManager;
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
        setContentView(R.layout.activity_images_theme);

        // images and images_names are parallel. Entry i in each must refer to the same drawable,
        // because a thumbnail shows images[i] while a tap stores images_names[i] and looks it up
        // again by name.
        images = new Integer[]{R.drawable.keyboard_bg1, R.drawable.keyboard_bg2,
                R.drawable.keyboard_bg3, R.drawable.keyboard_bg4, R.drawable.keyboard_bg5,
                R.drawable.keyboard_bg6, R.drawable.keyboard_bg7, R.drawable.keyboard_bg8,
                R.drawable.keyboard_bg9, R.drawable.keyboard_bg10, R.drawable.keyboard_bg11,
                R.drawable.keyboard_bg12};


        images_names = new String[]{"keyboard_bg1", "keyboard_bg2",
                "keyboard_bg3", "keyboard_bg4", "keyboard_bg5", "keyboard_bg6", "keyboard_bg7",
                "keyboard_bg8", "keyboard_bg9", "keyboard_bg10", "keyboard_bg11",
                "keyboard_bg12"};

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        laoSessionManager = new LaoSessionManager(this);

        inputViewAdds = findViewById(R.id.keyboard_panel);
        keyboard_panel = findViewById(R.id.keyboard_panel);

        latinKeyboardView = findViewById(R.id.keyboard);

        // A stored name containing "keyboard" is resolved to a drawable by getIdentifier. Any
        // other value is parsed as a color, and Color.parseColor throws IllegalArgumentException
        // if it cannot be parsed.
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

        btnEmoji.setColorFilter(Color.parseColor(laoSessionManager.getForegroundColor()));
        btnSettings.setColorFilter(Color.parseColor(laoSessionManager.getForegroundColor()));
        btnTheme.setColorFilter(Color.parseColor(laoSessionManager.getForegroundColor()));

        btnSwitchLanguage.setTextColor(Color.parseColor(laoSessionManager.getBtnLanguageForegroundColor()));
        btnSwitchLanguage.setBackgroundColor(Color.parseColor(laoSessionManager.getBtnLanguageBackgroundColor()));

        // Key popups are off and every listener callback below is empty, so the preview keys
        // produce no input.
        latinKeyboardView.setPreviewEnabled(false);
        LatinKeyboard latinKeyboard = new LatinKeyboard(this, R.xml.other, R.integer.keyboard_normal);
        latinKeyboardView.setKeyboard(latinKeyboard);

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

        // Each of these arrays must hold at least 12 entries, one per image, because tapping
        // thumbnail i reads index i from each array. A shorter array throws
        // IndexOutOfBoundsException on that tap.
        mColorPaletteBackground = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.background)));
        mColorPaletteForeground = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.foreground)));
        mColorPaletteOn = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_on_foreground)));
        mColorPaletteOff = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_off_foreground)));
        mColorLanguageText = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_language_forground)));
        mColorLanguageBackground = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.btn_language_background)));


        // Thumbnails are created in code, one per entry of images, and appended in array order.
        LinearLayout imagesLinearLayout = findViewById(R.id.imagesLinearLayout);
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(LaoImagesThemeActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(images[i]);
            // getDimension returns pixels for the current screen density, and dividing by density
            // turns that back into the dp figure, which is then used as a pixel count. For
            // example, a dimension of 860 px on a density-2.0 screen gives 430 px. The same
            // conversion applies to the padding, width and height.
            int dp3 = (int) (getResources().getDimension(R.dimen.dp3)
                    / getResources().getDisplayMetrics().density);
            imageView.setPadding(dp3, 0, dp3, 0);
            int width = (int) (getResources().getDimension(R.dimen.dp430)
                    / getResources().getDisplayMetrics().density);
            int height = (int) (getResources().getDimension(R.dimen.dp300)
                    / getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            imagesLinearLayout.addView(imageView);
            // The loop index is copied to a final local so the anonymous click listener can
            // capture it.
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks every preview key for redraw before the new theme values are written
                    // and applied.
                    latinKeyboardView.invalidateAllKeys();

                    // The drawable name is stored rather than the resource id, and the name is
                    // resolved again through getIdentifier whenever it is read.
                    laoSessionManager.setBackgroundColor(images_names[index]);
                    int drawableId = getResources().getIdentifier(images_names[index], "drawable",
                            getPackageName());
                    keyboard_panel.setBackgroundResource(drawableId);

                    // This screen stores all six theme entries, including the toggle and
                    // language-button colors, while the color palette screen stores only the
                    // background and foreground.
                    laoSessionManager.setForegroundColor(mColorPaletteForeground.get(index));


                    laoSessionManager.setBtnOnForegroundColor(mColorPaletteOn.get(index));
                    laoSessionManager.setBtnOffForegroundColor(mColorPaletteOff.get(index));

                    laoSessionManager.setBtnLanguageBackgroundColor(mColorLanguageBackground.get(index));
                    laoSessionManager.setBtnLanguageForegroundColor(mColorLanguageText.get(index));

                    // Repaints the preview toolbar from the same index, so it matches what was
                    // just stored.
                    btnEmoji.setColorFilter(Color.parseColor(mColorPaletteForeground.get(index)));
                    btnSettings.setColorFilter(Color.parseColor(mColorPaletteForeground.get(index)));
                    btnTheme.setColorFilter(Color.parseColor(mColorPaletteForeground.get(index)));
                    btnSwitchLanguage.setTextColor(Color.parseColor(mColorLanguageText.get(index)));
                    btnSwitchLanguage.setBackgroundColor(Color.parseColor(mColorLanguageBackground.get(index)));
                }
            });

        }
        pm = getPackageManager();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly with finish().
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
