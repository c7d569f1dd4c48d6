/*
 * Shows the last onboarding page. Its done button records that onboarding is over, opens home with
 * a slide transition and finishes, so Back can't return here.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

/**
 * Last onboarding step. Its button ends the first run and opens the home screen.
 */
public class LaoThirdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        findViewById(R.id.doneButton).setOnClickListener(v -> {
            // Saved before leaving, so later launches skip onboarding.
            new LaoSessionManager(LaoThirdActivity.this).setFirstRun(false);
            startActivity(new Intent(LaoThirdActivity.this, LaoMainActivity.class));
            // Must follow startActivity to apply to that transition.
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
        });
    }
}
