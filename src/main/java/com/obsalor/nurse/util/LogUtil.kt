/*
 * Sends log messages to logcat and, when file output is on, also appends them to a log file in
 * external storage. init(true) must run first: startLog opens the file and starts a background
 * "logger" thread with its handler. Each level method logs to logcat, then writeToFile formats a
 * line and posts it to that handler, which writes and flushes on the logger thread. stopLog closes
 * the file and quits the thread.
 */
package com.obsalor.nurse.util

import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date

class LogUtil {

    companion object {

        // 是否输出到文件
        var TO_FILE = false

        // 文件输出
        lateinit var fileWriter: FileWriter
        lateinit var logThread: HandlerThread
        lateinit var logHandler: Handler

        // 初始化
        @JvmStatic fun init(toFile: Boolean = false) {
            // init(false) leaves TO_FILE as it is; it does not switch file output off.
            if (toFile) {
                this.TO_FILE = toFile
                startLog()
            }
        }

        fun startLog() {
            val filePath = Environment.getExternalStorageDirectory()?.absoluteFile.toString() + "/jkyfns.log"
            try {
                // The false argument truncates the file, so each startLog drops the lines of
                // earlier runs.
                fileWriter = FileWriter(filePath, false)
                initLogThread()
            } catch (e: Exception) {
                // No file to write to: the logs go to logcat only
                TO_FILE = false
            }
        }

        fun stopLog() {
            Log.e("LogUtil", "stopWriteToFile")
            // This guards stopLog when startLog never ran or could not open the file.
            if (this::fileWriter.isInitialized) {
                try {
                    fileWriter.close()
                    // The thread is quit only if close succeeds; if close throws, the thread keeps
                    // running.
                    this.logThread.quit()
                } catch (e: Exception) {
                    Log.e("LogUtil", "stopLog failed : ${e.message}")
                }
            }
        }

        /**
         * The file level numbers run from 6 for f down to 1 for v, and each written line shows
         * that number.
         */
        @JvmStatic fun f(tag: String = "default_tag", msg: String = "") {
            Log.wtf(tag, msg)
            if (this.TO_FILE)
                writeToFile(tag, 6, msg)
        }

        @JvmStatic fun e(tag: String = "default_tag", msg: String = "") {
            Log.e(tag, msg)
            if (this.TO_FILE)
                writeToFile(tag, 5, msg)
        }

        @JvmStatic fun w(tag: String = "default_tag", msg: String = "") {
            Log.w(tag, msg)
            if (this.TO_FILE)
                writeToFile(tag, 4, msg)
        }

        @JvmStatic fun i(tag: String = "default_tag", msg: String = "") {
            Log.i(tag, msg)
            if (this.TO_FILE)
                writeToFile(tag, 3, msg)
        }

        @JvmStatic fun d(tag: String = "default_tag", msg: String = "") {
            Log.d(tag, msg)
            if (this.TO_FILE)
                writeToFile(tag, 2, msg)
        }

        @JvmStatic fun v(tag: String = "default_tag", msg: String = "") {
            Log.v(tag, msg)
            if (this.TO_FILE)
                writeToFile(tag, 1, msg)
        }

        fun writeToFile(tag: String, type: Int, log: String) {
            val sdf = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss:SSS")
            val dateString = sdf.format(Date())

            // thread id
            var threadId = Thread.currentThread().id.toString()
            // Ids longer than 4 characters keep their first 5, e.g. "123456" becomes "12345";
            // shorter ones are left-padded to 4, e.g. "7" becomes "   7", and a 4-character id
            // stays as it is.
            if (threadId.length > 4)
                threadId = threadId.substring(0, 5)
            else {
                for (i in 1..(4 - (threadId.length))) {
                    threadId = " " + threadId
                }
            }

            // thread name
            var threadName = Thread.currentThread().name
            // Long names become 8 characters plus "..." (11 in total), e.g. "DefaultDispatcher"
            // becomes "DefaultD..."; shorter names are right-padded with spaces to 11.
            if (threadName.length > 11) {
                threadName = threadName.substring(0, 8) + "..."
            } else {
                for (i in 1..(11 - (threadName.length))) {
                    threadName += " "
                }
            }

            val threadString = "$threadId , $threadName"

            // Writes go through the "logger" thread so callers never block on file I/O; startLog
            // turns file output off when it fails, as logHandler is then uninitialized.
            val msg = logHandler.obtainMessage()
            msg.what = type
            // Each line reads: date [ id , name / level ] tag message, then a newline.
            msg.data.putString("log", "$dateString [ $threadString / $type ] $tag $log\n")
            logHandler.sendMessage(msg)
        }

        private fun initLogThread() {
            logThread = HandlerThread("logger")
            logThread.start()
            // The handler is bound to the logger thread's looper, so writes run one at a time on
            // that thread in the order they were sent.
            logHandler = object : Handler(logThread.looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)

                    val data = msg.data.getString("log")
                    try {
                        fileWriter.write(data)
                        // Flushing after each line keeps the file current if the process stops
                        // without calling stopLog.
                        fileWriter.flush()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("LogUtil", "write to file failed : ${e.message}")
                    }
                }
            }
        }
    }
}
