/*
 * Onboarding step where the user makes this app's keyboard the default: a vibrating button opens
 * the system input method picker, and after each focus change a delayed check moves on to
 * LaoThirdActivity once the default input method belongs to this package. The isChoosed latch
 * keeps that move from happening twice. The button animation loops by restarting itself one second
 * after each end, and a banner ad is loaded when the screen is created.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

public class LaoSecondActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = LaoSecondActivity.class.getSimpleName();
    private AppCompatImageButton selectImageButtion;
    /**
     * Set to true just before moving on, so later delayed checks return at once; set to false
     * whenever the check fails.
     */
    private Boolean isChoosed = false;
    private LaoSessionManager laoSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        laoSessionManager = new LaoSessionManager(LaoSecondActivity.this);
        loadBannerAd();
        // The lookup must precede the animation and click setup below, which both use this view.
        selectImageButtion = findViewById(R.id.selectImageButtion);
        selectImageButtion.setOnClickListener(this);

        // Loaded from the base context and started before its listener is attached, which still
        // works because the end callback fires later.
        Animation animation_1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.viberation);
        selectImageButtion.startAnimation(animation_1);
        animation_1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Restarts the same Animation object after each end, so it plays again and again;
                // nothing in this class stops the cycle.
                new Handler().postDelayed(new Runnable() {//Waiting for 1 second before starting next animation using Handler
                    @Override
                    public void run() {
                        selectImageButtion.startAnimation(animation_1);
                    }
                }, 1000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only selectImageButtion registers this activity as its listener, so the default branch
        // does nothing.
        switch (view.getId()) {
            case R.id.selectImageButtion:
                showInputMethodPicker();
                break;
            default:
                break;
        }
    }

    private void loadBannerAd() {
        AdView mAdView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void showInputMethodPicker() {

        /**
         * Showing a dialog for selecting different input methods
         */
        Context mContext = getApplicationContext();
        InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.showInputMethodPicker();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The 100 ms delay lets the picker's choice reach the secure settings after focus comes
        // back. This check runs on every focus change, so regaining focus after picking this
        // keyboard advances the flow. Once it has advanced, later checks do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isChoosed) {
                    return;
                }
                String defaultIme = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                // The default input method string is split into package and class so the package
                // can be logged.
                Log.d("bbbbbbbbbb", ComponentName.unflattenFromString(defaultIme).getPackageName());

                if (isInputMethodEnabled()) {
                    Log.d("bbbbbbbbbb", "True");
                    isChoosed = true;
                    startActivity(new Intent(LaoSecondActivity.this, LaoThirdActivity.class));
                    // Has to follow startActivity directly to apply the slide-in and slide-out
                    // animations to this move.
                    overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);

                    finish();

                } else {
                    Log.d("bbbbbbbbbb", "False");
                    isChoosed = false;
                }

            }
        }, 100);


    }

    public boolean isInputMethodEnabled() {
        String defaultIme = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // Same substring test as on the home screen: "pkg/.Service" contains "pkg" and yields
        // true.
        return defaultIme.contains(getPackageName());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
