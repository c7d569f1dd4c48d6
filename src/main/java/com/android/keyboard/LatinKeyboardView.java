/*
 * Adds a pass after the framework's drawing that writes each labeled key's text itself, centered
 * in the key. The text is drawn in the foreground color, which is read from preferences on every
 * draw. Keys without a label are skipped.
 */
package com.android.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

/**
 * Draws the key labels in the saved foreground color, read on every draw, so invalidateAllKeys
 * after saving a theme repaints them. The layout gives the view a transparent keyTextColor, so
 * only these labels show.
 */
public class LatinKeyboardView extends KeyboardView {
    /**
     * Centered alignment makes the x given to drawText the middle of the key.
     */
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LaoSessionManager laoSessionManager;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        laoSessionManager = new LaoSessionManager(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        // Read on every draw rather than cached, so a saved theme takes effect on the next
        // invalidate without recreating the view.
        labelPaint.setColor(Color.parseColor(laoSessionManager.getForegroundColor()));
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.label == null) {
                continue;
            }
            String label = key.label.toString();
            // Text size scales with key height; a 100 px key gets 45 px text.
            labelPaint.setTextSize(key.height * 0.45f);
            // Labels follow the keyboard's shift state. The baseline sits half the text size below
            // the key's middle, less 2 px: for a key at y 0 and height 100, a text size of 45
            // gives (100 + 45) / 2 - 2 = 70.5, plus top padding.
            canvas.drawText(keyboard.isShifted() ? label.toUpperCase() : label,
                    getPaddingLeft() + key.x + key.width / 2f,
                    getPaddingTop() + key.y + (key.height + labelPaint.getTextSize()) / 2f - 2, labelPaint);
        }
    }
}
