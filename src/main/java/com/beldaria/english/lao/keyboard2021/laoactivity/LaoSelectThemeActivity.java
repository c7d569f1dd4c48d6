/*
 * Theme picker hub: it loads a banner ad, shows the action bar's up arrow when an action bar
 * exists, and starts one of two theme screens on tap without finishing itself.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.beldaria.english.lao.keyboard2021.R;

/**
 * Hub leading to image themes (LaoImagesThemeActivity) and colour themes (LaoColorsThemeActivity). This
 * screen stays below them on the back stack.
 */
public class LaoSelectThemeActivity extends AppCompatActivity  {
    private static final String TAG = "SelectThemeActivity";
    private ImageView themeBackgroundImageView,colorThemeImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_theme);
        loadBannerAd();
        // getSupportActionBar returns null when the window theme has no action bar, and the guard
        // skips the up arrow then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        themeBackgroundImageView = findViewById(R.id.themeBackgroundImageView);
        themeBackgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags or extras are passed; the image theme screen gets a plain intent.
                startActivity(new Intent(LaoSelectThemeActivity.this, LaoImagesThemeActivity.class));
            }
        });
        colorThemeImageView = findViewById(R.id.colorThemeImageView);
        colorThemeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for colour themes; this screen is not finished, unlike the settings
                // route on the home screen.
                startActivity(new Intent(LaoSelectThemeActivity.this, LaoColorsThemeActivity.class));
            }
        });


    }

    private void loadBannerAd() {
        AdView mAdView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen, returning to whichever activity started it; the super
        // call still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
