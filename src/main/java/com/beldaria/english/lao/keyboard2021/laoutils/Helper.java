package com.beldaria.english.lao.keyboard2021.laoutils;

/**
 * State shared between the keyboard and the app's screens.
 */
public class Helper {
    /** True when a screen was opened from the keyboard itself, false when opened from home. */
    public static boolean isFromKeyboardSetting = false;
}
