/*
 * Shows a single continue button that leads to the enable-keyboard screen, LaoFirstActivity. The
 * click starts that activity with a slide animation and then finishes this one, so pressing back
 * does not return here.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldaria.english.lao.keyboard2021.R;

public class LaoContinueActivity extends AppCompatActivity {

    private final String TAG=LaoContinueActivity.class.getSimpleName();
    private ImageView continueImageButtion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);

        initUI();

    }
    private void initUI() {
        continueImageButtion=findViewById(R.id.continueImageButtion);
        continueImageButtion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition is called right after startActivity so the slide
                // applies to this transition.
                startActivity(new Intent(LaoContinueActivity.this,LaoFirstActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
