/*
 * Reports whether mobile data is on by calling a non-public ConnectivityManager method through
 * reflection.
 */
package com.obsalor.nurse.util;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

public class NetUtil {

    // Reads the hidden getMobileDataEnabled via reflection; assumes enabled if that fails
    public static boolean isMobileEnabled(Context context){
        boolean ret = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            // The boxed result is unboxed by the cast, so a null result also throws and is caught.
            ret = (boolean)method.invoke(cm);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }
}
