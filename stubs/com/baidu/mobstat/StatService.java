// Stand-in for com.baidu.mobstat.StatService: a statistics service that only counts its starts.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static int starts;

    public static void start(Context context) {
        starts++;
    }

    public static int getStartCount() {
        return starts;
    }
}
