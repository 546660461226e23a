/*
 * Writes each uncaught exception to crash.log in the app's external files directory and then hands
 * it on to the default handler that was in place before. Nothing is caught until start() runs: it
 * saves the previous default handler and registers this instance in its place. On a crash,
 * uncaughtException prints the trace, and writeLog records the time, the thread details, device
 * data from writePhoneInfo and the stack trace. The saved handler then runs, if start() was
 * called.
 */
package com.obsalor.nurse.app

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.io.File
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 实现UncaughtExceptionHandler借口，并注册自己为默认异常处理器
 */

class CrashHandler(context: Context) : Thread.UncaughtExceptionHandler {
    val context = context
    private lateinit var defaultHandler: Thread.UncaughtExceptionHandler

    override fun uncaughtException(t: Thread, e: Throwable) {
        e.printStackTrace();
        writeLog(t, e)
        // If start() was never called, defaultHandler is unset and reading it would throw, so this
        // check skips the hand-off instead.
        if (::defaultHandler.isInitialized) {
            defaultHandler.uncaughtException(t, e)
        }
    }

    fun start() {
        // The old handler must be read before this instance is registered; in the reverse order it
        // would read back this instance and call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /*写入文件日志*/
    fun writeLog(t: Thread, e: Throwable) {
        val dir = context.getExternalFilesDir("")
        val logPath = dir?.absolutePath + "/crash.log"
        val crashTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        try {
            val log = File(logPath)
            // A PrintWriter opened on a File truncates it, so the log holds only the most recent
            // crash.
            val pw = PrintWriter(log, "UTF-8")
            pw.println("time        : " + crashTime)
            pw.println("Thread      : name = " + t.name + " ,priority = " + t.priority + " , pid = " + t.id)
            writePhoneInfo(pw)
            e.printStackTrace(pw)
            pw.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /*写入手机信息*/
    @Throws(PackageManager.NameNotFoundException::class)
    fun writePhoneInfo(pw: PrintWriter) {
        pw.println("app version : " + context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).versionName);
        pw.println("android ver : " + Build.VERSION.RELEASE);
        pw.println("sdk version : " + Build.VERSION.SDK_INT); //手机版本
        pw.println("product     : " + Build.PRODUCT); //手机产品商名称
        pw.println("vendor      : " + Build.MANUFACTURER); //手机制造商
        pw.println("brand       : " + Build.BRAND); //手机品牌
        pw.println("model       : " + Build.MODEL); //手机型号
        pw.println("hardware    : " + Build.HARDWARE);
        // SUPPORTED_ABIS exists only from API 21; older devices report the single CPU_ABI instead.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            var CPU_abis: String = "";
            // A comma follows every entry, including the last, giving output such as
            // "arm64-v8a,armeabi-v7a,".
            for (cpu_abi in Build.SUPPORTED_ABIS) {
                CPU_abis += cpu_abi + ","
            }
            pw.println("CPU_abis    : " + CPU_abis);
        } else {
            pw.println("CPU_abi     : " + Build.CPU_ABI);
        }
    }

}
