/*
 * Shows the activity_recommended layout and nothing more; it holds no state and sets no listeners.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beldaria.english.lao.keyboard2021.R;

public class LaoRecommendedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended);
    }
}
