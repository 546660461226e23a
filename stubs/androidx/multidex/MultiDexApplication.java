// Stand-in for androidx.multidex.MultiDexApplication: a plain Application (no dex splitting on the JVM).
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
