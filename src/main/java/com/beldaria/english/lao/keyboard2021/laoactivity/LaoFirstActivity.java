/*
 * Guides the user to enable the keyboard in the system input-method settings. The enable button
 * pulses with an animation that restarts one second after each run ends, and tapping it opens the
 * settings screen. Each time this activity resumes, including on return from settings, it checks
 * whether an input method from this package is enabled. If one is, it moves on to
 * LaoSecondActivity and closes itself. A consent line beneath the button links to the privacy
 * policy screen.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

public class LaoFirstActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = LaoFirstActivity.class.getSimpleName();
    private AppCompatImageView enable_btn;
    private LaoSessionManager laoSessionManager;
    private TextView privacyPolicyTextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        loadBannerAd();
        laoSessionManager = new LaoSessionManager(this);

        // initialize view's
        enable_btn = findViewById(R.id.enable_btn);
        enable_btn.setOnClickListener(this);

        privacyPolicyTextView = findViewById(R.id.privacyPolicyTextView);

        customTextView(privacyPolicyTextView);

        // The same Animation instance is reused for every restart, so its listener stays attached
        // across the loop.
        final Animation animation_1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.viberation);
        enable_btn.startAnimation(animation_1);
        animation_1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting one second after each end keeps the pulse looping while the activity
                // lives. The Handler is created on the main thread, so the restart runs there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        enable_btn.startAnimation(animation_1);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void loadBannerAd() {
        AdView adView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void enableInputMethod() {
        // Uses request code 0. Moving on is handled in onResume, which runs when the user comes
        // back from settings.
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Searches for the package name in the string form of the enabled list, so any enabled
        // input method from this package counts. finish() removes this screen so pressing back
        // does not reopen it.
        if (imm.getEnabledInputMethodList().toString().contains(getPackageName())) {
            startActivity(new Intent(LaoFirstActivity.this, LaoSecondActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enable_btn) {
            enableInputMethod();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void customTextView(TextView view) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder("I agree to the ");
        spanTxt.append("Term of services");
        spanTxt.append(" and");
        spanTxt.append(" Privacy Policy");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LaoFirstActivity.this, LaoPrivacyPolicyActivity.class));
            }
        }, spanTxt.length() - 15, spanTxt.length(), 0);
        // LinkMovementMethod is required for the ClickableSpan to receive taps. The text is set as
        // SPANNABLE so the span is kept.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

}
