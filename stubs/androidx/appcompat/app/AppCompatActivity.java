// Stand-in for androidx.appcompat's AppCompatActivity, which the reachable registries do not serve:
// a plain platform Activity whose support action bar is the platform action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Platform ActionBar here, not AppCompat's own type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
