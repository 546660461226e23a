// Stand-in for com.baidu.mobstat.StatService: a statistics service; no statistics are sent here.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    /**
     * Does nothing; the real service starts collecting statistics.
     */
    public static void start(Context context) {
    }
}
