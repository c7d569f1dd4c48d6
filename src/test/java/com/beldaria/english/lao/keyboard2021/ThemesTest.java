/*
 * Robolectric tests for the theme hub and its two theme screens. Before each test the first-run
 * flag is cleared and this keyboard made enabled and default, so the launch opens home, whose
 * theme button opens the hub. Each test taps a palette cell or a background image, reads back what
 * was stored, and uses assertPanel to check that the preview keyboard was repainted; reopening a
 * screen checks the choice comes back from storage.
 */
package com.beldaria.english.lao.keyboard2021;

import static com.beldaria.english.lao.keyboard2021.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldaria.english.lao.keyboard2021.laoactivity.*;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    private Activity hub;
    private LaoSessionManager session;

    @Before
    public void openTheHubFromHome() {
        session = new LaoSessionManager(app());
        session.setFirstRun(false);
        setKeyboardEnabled(true);
        setDefaultKeyboard(THIS_KEYBOARD);
        Activity home = launch().get();
        home.findViewById(R.id.btn_theme).performClick();
        hub = next(home).get();
    }

    /**
     * Expected values come from the app's own string arrays, indexed by the tapped position.
     */
    private String[] array(int id) {
        return app().getResources().getStringArray(id);
    }

    /** Checks that the keyboard panel of a screen shows the given background and foreground. */
    private void assertPanel(Activity screen, int background, String foreground) {
        LinearLayout panel = screen.findViewById(R.id.keyboard_panel);
        // A positive id means the panel should show that drawable; 0 means a plain colour, the one
        // saved as the background in the session.
        if (background > 0) {
            assertEquals(background, shadowOf(panel.getBackground()).getCreatedFromResId());
        } else {
            assertEquals(Color.parseColor(session.getBackgroundColor()), ((ColorDrawable) panel.getBackground()).getColor());
        }
        int color = Color.parseColor(foreground);
        // Each of the three icons must carry an SRC_ATOP filter of the foreground colour.
        for (int id : new int[]{R.id.btn_settings, R.id.btn_insert_emoticon, R.id.btn_theme}) {
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) screen.findViewById(id)).getColorFilter());
        }
        // A one-element set means every text colour collected from the keyboard view is the
        // foreground.
        assertEquals(Collections.singleton(color), textColors(screen.findViewById(R.id.keyboard)));
    }

    @Test
    public void hubOpensBothThemeScreensAndUpClosesEach() {
        int[] buttons = {R.id.themeBackgroundImageView, R.id.colorThemeImageView};
        Class<?>[] screens = {LaoImagesThemeActivity.class, LaoColorsThemeActivity.class};
        // Button i must open screen i of the parallel arrays, and Up must finish that screen
        // again.
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            Activity screen = next(hub).get();
            assertEquals(screens[i], screen.getClass());
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
        shadowOf(hub).clickMenuItem(android.R.id.home);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void paletteTapSavesColorsMarksTheCellAndRepaints() {
        hub.findViewById(R.id.colorThemeImageView).performClick();
        Activity colors = next(hub).get();
        GridView palette = colors.findViewById(R.id.color_palette);
        assertEquals(12, palette.getCount());
        // Two taps in turn, so the second must move the mark and overwrite the saved colours.
        for (int position : new int[]{2, 5}) {
            palette.performItemClick(null, position, position);
            assertEquals(array(R.array.background)[position], session.getBackgroundColor());
            assertEquals(array(R.array.foreground)[position], session.getForegroundColor());
            assertPanel(colors, 0, array(R.array.foreground)[position]);
            assertEquals("\u2713", ((TextView) palette.getAdapter().getView(position, null, palette)).getText().toString());
            // 7 - position points at the other tapped cell: 5 after tapping 2, and 2 after tapping
            // 5, so the second pass proves the first cell lost its mark.
            assertEquals("", ((TextView) palette.getAdapter().getView(7 - position, null, palette)).getText().toString());
        }
        // Reopening must show the colours of position 5, the last tap, so they are restored from
        // storage.
        hub.findViewById(R.id.colorThemeImageView).performClick();
        assertPanel(next(hub).get(), 0, array(R.array.foreground)[5]);
    }

    @Test
    public void imageTapSavesTheNameAndThatIndexsColorsAndRepaints() {
        hub.findViewById(R.id.themeBackgroundImageView).performClick();
        Activity images = next(hub).get();
        LinearLayout row = images.findViewById(R.id.imagesLinearLayout);
        assertEquals(12, row.getChildCount());
        SharedPreferences saved = app().getSharedPreferences("lao_keyboard", 0);
        for (int index : new int[]{3, 10}) {
            row.getChildAt(index).performClick();
            // The index is zero-based and the names one-based: 3 saves keyboard_bg4 and 10 saves
            // keyboard_bg11, under the background-colour key.
            assertEquals("keyboard_bg" + (index + 1), session.getBackgroundColor());
            assertEquals(array(R.array.btn_on_foreground)[index], saved.getString("btn_on_foreground", null));
            assertEquals(array(R.array.btn_off_foreground)[index], saved.getString("btn_off_foreground", null));
            assertEquals(array(R.array.btn_language_forground)[index], session.getBtnLanguageForegroundColor());
            assertEquals(array(R.array.btn_language_background)[index], session.getBtnLanguageBackgroundColor());
            assertEquals(Color.parseColor(session.getBtnLanguageForegroundColor()),
                    ((Button) images.findViewById(R.id.btn_switch_language)).getCurrentTextColor());
            // The saved name is resolved to its drawable id, so assertPanel takes its resource
            // branch.
            assertPanel(images, images.getResources().getIdentifier(session.getBackgroundColor(), "drawable",
                    images.getPackageName()), array(R.array.foreground)[index]);
        }
        images.onBackPressed();
        assertTrue(images.isFinishing());

        // 10 was the last image tapped, so keyboard_bg11 stays saved after the screen closes.
        int saved11 = images.getResources().getIdentifier("keyboard_bg11", "drawable", images.getPackageName());
        hub.findViewById(R.id.themeBackgroundImageView).performClick();
        assertPanel(next(hub).get(), saved11, array(R.array.foreground)[10]);
        // The colour screen also shows the saved image, since no palette tap has replaced it.
        hub.findViewById(R.id.colorThemeImageView).performClick();
        assertPanel(next(hub).get(), saved11, array(R.array.foreground)[10]);
    }
}
