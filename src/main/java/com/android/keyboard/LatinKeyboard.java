/*
 * Loads a keyboard layout from an XML resource for one mode, passing all three arguments straight
 * to the framework Keyboard.
 */
package com.android.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard read from an XML layout, keeping the rows of the given mode.
 */
public class LatinKeyboard extends Keyboard {
    public LatinKeyboard(Context context, int xmlLayoutResId, int modeId) {
        super(context, xmlLayoutResId, modeId);
    }
}
