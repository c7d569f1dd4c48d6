/*
 * Wraps one private preferences file. Getters return the stored strings or fixed defaults, and
 * setters write through apply, which updates memory at once and writes to disk later. Every caller
 * builds its own instance, and all of them read the same file, so a value saved by a theme screen
 * is seen by the keyboard the next time it reads. Colors are stored as strings and parsed by the
 * callers.
 */
package com.beldaria.english.lao.keyboard2021.laoutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the first-run flag and the keyboard theme in SharedPreferences. The background is a color
 * string or a drawable name containing "keyboard"; every other value is a color string.
 */
public class LaoSessionManager {
    private static final String PREF_NAME = "lao_keyboard";
    private static final String FIRST_RUN = "first_run";
    private static final String BACKGROUND = "background";
    private static final String FOREGROUND = "foreground";
    private static final String BTN_LANGUAGE_FOREGROUND = "btn_language_foreground";
    private static final String BTN_LANGUAGE_BACKGROUND = "btn_language_background";
    private static final String BTN_ON_FOREGROUND = "btn_on_foreground";
    private static final String BTN_OFF_FOREGROUND = "btn_off_foreground";

    private final SharedPreferences preferences;

    public LaoSessionManager(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) is
        // saved.
        return preferences.getBoolean(FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean(FIRST_RUN, firstRun).apply();
    }

    public String getBackgroundColor() {
        // This and the other defaults apply until a theme screen saves a value.
        return preferences.getString(BACKGROUND, "#263238");
    }

    public void setBackgroundColor(String color) {
        put(BACKGROUND, color);
    }

    public String getForegroundColor() {
        return preferences.getString(FOREGROUND, "#FFFFFF");
    }

    public void setForegroundColor(String color) {
        put(FOREGROUND, color);
    }

    public String getBtnLanguageForegroundColor() {
        return preferences.getString(BTN_LANGUAGE_FOREGROUND, "#FFFFFF");
    }

    public void setBtnLanguageForegroundColor(String color) {
        put(BTN_LANGUAGE_FOREGROUND, color);
    }

    public String getBtnLanguageBackgroundColor() {
        return preferences.getString(BTN_LANGUAGE_BACKGROUND, "#455A64");
    }

    public void setBtnLanguageBackgroundColor(String color) {
        put(BTN_LANGUAGE_BACKGROUND, color);
    }

    public void setBtnOnForegroundColor(String color) {
        put(BTN_ON_FOREGROUND, color);
    }

    public void setBtnOffForegroundColor(String color) {
        put(BTN_OFF_FOREGROUND, color);
    }
}
