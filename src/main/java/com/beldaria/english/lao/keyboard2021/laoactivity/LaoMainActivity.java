/*
 * Home screen of the keyboard app: it shows whether this app's keyboard is the current default
 * input method and opens the system picker, the theme hub, settings, the privacy page, the store
 * page and a share sheet. The button label and activated state are set in onCreate and again 100
 * ms after every window focus change, so coming back from the picker refreshes them. onResume
 * checks the enabled input method list instead, and if this package is absent it stores the
 * first-run flag as true and hands over to LaoFirstActivity. The same flag, when already true at
 * creation, also sends the user to LaoFirstActivity.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.beldaria.english.lao.keyboard2021.R;
import com.beldaria.english.lao.keyboard2021.laoutils.Helper;
import com.beldaria.english.lao.keyboard2021.laoutils.LaoSessionManager;

import java.util.List;

public class LaoMainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    private LaoSessionManager laoSessionManager;

    private AppCompatImageView rateUsAppCompatImageView,privacyPolicyAppCompatImageView,shareAppCompatImageView;


    private AppCompatImageView btn_settings;
    private AppCompatImageView btn_theme;
    private Button enablekeyboard ;

    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        laoSessionManager = new LaoSessionManager(this);

        enablekeyboard = findViewById(R.id.enablekeyboard);

        // Must come after the lookup above, because it writes the label and activated state of
        // enablekeyboard.
        checkeyboard();

        loadBannerAd();



        enablekeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the system picker; the label changes later, when focus returns and
                // the delayed check in onWindowFocusChanged runs.
                enableDisableKeyboard();

            }
        });

        btn_theme = findViewById(R.id.btn_theme);
        btn_settings = findViewById(R.id.btn_settings);
        privacyPolicyAppCompatImageView=findViewById(R.id.privacyPolicyAppCompatImageView);
        rateUsAppCompatImageView=findViewById(R.id.rateUsAppCompatImageView);


        shareAppCompatImageView=findViewById(R.id.shareAppCompatImageView);



        rateUsAppCompatImageView.setOnClickListener(v -> {
            rate(getPackageName());
        });

        btn_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThemesActivity();
                Log.i(TAG, "onClick: Theme button clicked");
            }
        });

        btn_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to false before leaving, as showThemesActivity also does, so a screen opened
                // from here always sees the shared static flag cleared.
                Helper.isFromKeyboardSetting = false;
                startActivity(new Intent(LaoMainActivity.this, LaoSettingActivity.class));
                // Finishing removes this screen from the back stack, so backing out of settings
                // does not land here.
                finish();
            }
        });
        privacyPolicyAppCompatImageView.setOnClickListener(v -> {
            startActivity(new Intent(LaoMainActivity.this,LaoPrivacyPolicyActivity.class));
        });

        // Checked after the listeners are set; when the stored flag is true the screen is replaced
        // by LaoFirstActivity straight away.
        if(laoSessionManager.getFirstRun()){
            startActivity(new Intent(this,LaoFirstActivity.class));
            finish();
        }


        shareAppCompatImageView.setOnClickListener(v -> {
            shareApp();
        });



    }
    private void loadBannerAd() {
        // Banner view is looked up by the adViewTheme id in activity_main and loaded with a
        // default request.
        AdView  mAdView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    private void enableDisableKeyboard() {
        showInputMethodPicker();
    }

    private void checkeyboard() {

        // DEFAULT_INPUT_METHOD holds a flattened component name of the form package/class, which
        // unflattenFromString splits so the package can be logged.
        String defaultIme = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        Log.d("bbbbbbbbbb", ComponentName.unflattenFromString(defaultIme).getPackageName());

        // When this package is the default the label offers to disable, since pressing it opens
        // the picker where another keyboard can be chosen.
        if (isInputMethodEnabled()) {
            Log.d("bbbbbbbbbb", "True");
            enablekeyboard.setActivated(true);
            enablekeyboard.setText("Disable Keyboard");
        } else {
            Log.d("bbbbbbbbbb", "False");
            enablekeyboard.setActivated(false);
            enablekeyboard.setText("Enable Keyboard");
        }

    }


    private void showInputMethodPicker() {
        Context mContext = getApplicationContext();
        InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case nothing is shown.
        if (mInputMethodManager != null) {
            mInputMethodManager.showInputMethodPicker();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // A new main-thread Handler is made on each call, and the check runs 100 ms later on both
        // gaining and losing focus, with the same steps as checkeyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String defaultIme = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                Log.d("bbbbbbbbbb", ComponentName.unflattenFromString(defaultIme).getPackageName());

                if (isInputMethodEnabled()) {
                    Log.d("bbbbbbbbbb", "True");
                    enablekeyboard.setActivated(true);
                    enablekeyboard.setText("Disable Keyboard");
                } else {
                    Log.d("bbbbbbbbbb", "False");
                    enablekeyboard.setActivated(false);
                    enablekeyboard.setText("Enable Keyboard");
                }

            }
        }, 100);


    }

    /**
     * Substring test on the default input method string, e.g. "com.a.b/.Ime" contains "com.a.b"
     * and yields true; any package name that merely contains this one also matches.
     */
    public boolean isInputMethodEnabled() {
        String defaultIme = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return defaultIme.contains(getPackageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the enabled list, not the default: a keyboard that is enabled but not selected
        // keeps the user here, with the label reading Enable Keyboard.
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledIme = imeManager.getEnabledInputMethodList();
        // The package name is matched as a substring of the whole list's string form, not of each
        // entry's package field.
        boolean enabled = enabledIme.toString().contains(getPackageName());
        if (!enabled) {
            // Stored before leaving so the splash screen, which reads this flag, routes the next
            // launch through its first-run path.
            laoSessionManager.setFirstRun(true);
            startActivity(new Intent(this,LaoFirstActivity.class));
            finish();
        }
    }

    private void moreApps() {
        String m1 = "https://play.google.com/store/apps/developer?id=Example+Studio";
        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(m1));
        startActivity(i1);
    }

    /**
     * Builds a plain-text share with a subject and a store link for this package and offers it
     * through a chooser; any exception raised while doing so is caught and ignored.
     */
    private void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Lao Keyboard");
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "Lao Keyboard \n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
        }
    }

    private void showThemesActivity() {
        Helper.isFromKeyboardSetting = false;
        startActivity(new Intent(this, LaoSelectThemeActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        // Not cancelable, so only the buttons close it; Yes finishes the activity and No, having
        // no listener, just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        LaoMainActivity.this.finish();

                    }
                })
                .setNegativeButton("No", null)
                .show();

    }

    /**
     * The market scheme opens the store app; when no activity handles it,
     * ActivityNotFoundException triggers the web URL for the same package instead.
     */
    private void rate(String packagename) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }
}
