/*
 * Shows the settings screen with links to the theme picker and the recommended page, and sends
 * both Back and the action bar's Up arrow through one exit path. That path reads
 * Helper.isFromKeyboardSetting, which the keyboard sets before opening this screen. When the flag
 * is false, home is started again before this screen finishes.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laoutils.Helper;

/**
 * The keyboard's settings, opened from home or from the keyboard. Home finishes itself when it
 * opens this screen, so Back reopens it unless the keyboard opened this screen.
 */
public class LaoSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.themesTextView).setOnClickListener(v ->
                startActivity(new Intent(LaoSettingActivity.this, LaoSelectThemeActivity.class)));
        findViewById(R.id.recommendedTextView).setOnClickListener(v ->
                startActivity(new Intent(LaoSettingActivity.this, LaoRecommendedActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves exactly like Back, including reopening home.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!Helper.isFromKeyboardSetting) {
            startActivity(new Intent(this, LaoMainActivity.class));
        }
        finish();
    }
}
