/*
 * Uses one stored Context to read package data from an APK file and to pass an APK to the system
 * for viewing or installing. openApk checks that the file exists before calling openApkFile, and
 * init must run first because both methods use the stored context.
 */
package com.obsalor.nurse.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {

    private static Context mContext = null;

    public static void init(Context context){
        mContext = context;
    }

    public static PackageInfo getApkInfo(String path){
        return mContext.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
    }

    public static int openApk(String path){
        File file = new File(path);
        // Returns 0 once openApkFile is called and -1 if the path does not exist; openApkFile does
        // not report whether it failed.
        int ret = -1;
        if (file.exists()){
            openApkFile(path);
            ret = 0;
        }
        return ret;
    }

    public static void openApkFile(String path){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A non-Activity context can start an activity only with this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24){
            // From Android 7 on, file:// URIs cannot be shared, so go through the FileProvider
            try {
                // FileProvider throws if the file is outside the paths set up for this authority;
                // the catch then logs and returns without starting anything.
                uri = FileProvider.getUriForFile(mContext, "com.obsalor.nurse.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FileUtil", "openApkFile: exception = " + e.getMessage() );
                return;
            }
        }else {
            uri = Uri.fromFile(file);
        }
        // Data and type are set in one call because setting either one alone clears the other.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
