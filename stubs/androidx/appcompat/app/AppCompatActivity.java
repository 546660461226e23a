// Stand-in for androidx.appcompat.app.AppCompatActivity: the app uses only what FragmentActivity gives.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Has no getSupportActionBar or getDelegate, unlike the real AppCompatActivity.
 */
public class AppCompatActivity extends FragmentActivity {
}
