// Stand-in for androidx.fragment.app.FragmentActivity: owns the support FragmentManager, moves its
// fragments with the activity's lifecycle and routes permission and activity results to them.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.HashMap;

public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this, null);
    private final HashMap<Integer, Fragment> waiting = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    void forResult(Fragment f, int requestCode) {
        // Results are routed by the bare request code, so a later request reusing a code takes the
        // result from an earlier fragment; the library tells fragments apart even when codes
        // match.
        waiting.put(requestCode, f);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(Fragment.CREATED);
    }

    protected void onStart() {
        super.onStart();
        fragments.dispatch(Fragment.STARTED);
    }

    protected void onResume() {
        super.onResume();
        fragments.dispatch(Fragment.RESUMED);
    }

    protected void onPause() {
        super.onPause();
        fragments.dispatch(Fragment.STARTED);
    }

    protected void onStop() {
        super.onStop();
        fragments.dispatch(Fragment.VIEW_CREATED);
    }

    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatch(Fragment.INITIALIZING);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment f = waiting.remove(requestCode);
        if (f != null) f.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment f = waiting.remove(requestCode);
        if (f != null) f.onActivityResult(requestCode, resultCode, data);
    }
}
