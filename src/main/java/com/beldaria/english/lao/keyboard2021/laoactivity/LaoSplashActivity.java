/*
 * Splash screen that starts Mobile Ads initialisation and, 3 s later, routes either to
 * LaoMainActivity when the stored first-run flag is false or to LaoContinueActivity when it is
 * true, finishing itself in both cases. The home screen sets that flag to true when the keyboard
 * is not enabled, so such launches go through the continue path.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

public class LaoSplashActivity extends AppCompatActivity {
    public static final String TAG = "SPlashActivity";
    /**
     * Changed to 0 on the first-run path; nothing in this class reads it.
     */
    int value = 1;

    private LaoSessionManager laoSessionManager;
    /**
     * A single Handler held in a field so onDestroy can remove whichever route was posted.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The listener is empty, and routing does not wait for initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        laoSessionManager = new LaoSessionManager(this);

        // Both branches post with the same 3000 ms delay and differ only in their destination.
        if (!laoSessionManager.getFirstRun()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(LaoSplashActivity.this, LaoMainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        }else {
            value = 0;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(LaoSplashActivity.this,LaoContinueActivity.class));
                    finish();
                }
            }, 3000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the 3 s pass drops its route.
        handler.removeCallbacksAndMessages(null);
    }
}
