/*
 * Checks a web service for a newer app version, downloads the package to external app storage and
 * remembers a completed download across restarts. start fetches the update description and reports
 * a newer version to its caller. downloadApk saves update.apk, verifies its size and signature,
 * then writes a small record file, updt, in internal storage. newVersionFinished reads that record
 * back to decide whether a finished package is already waiting. Both requests run asynchronously
 * on OkHttp callback threads.
 */
package com.obsalor.nurse.app

import android.content.pm.PackageManager
import android.os.SystemClock
import android.util.Log

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class Update(var app: NurseApp) {

    /**
     * Set by start when a newer version is found, or read back by newVersionFinished. downloadApk
     * writes it to the record, so one of those must have run first; otherwise the record write
     * throws and is not completed.
     */
    lateinit var desc: String
    lateinit var listener: UpdateListener
    /**
     * Byte count of the last finished download, as read from the record.
     */
    var total = 0L

    fun newVersionFinished(): Boolean {
        val root = app.applicationContext.filesDir.absolutePath
        return try {
            val finished: Boolean
            // Fields are read in the order downloadApk writes them: boolean, long, UTF string. A
            // missing file is created empty by "rw" mode, so readBoolean hits end of file and the
            // method returns false.
            RandomAccessFile("$root/updt", "rw").use { updt ->
                finished = updt.readBoolean()
                total = updt.readLong()
                desc = updt.readUTF()
            }

            val apk = File(app.getExternalFilesDir("")?.absolutePath + "/update.apk")
            val fis = FileInputStream(apk)
            // Ready only when the recorded size matches the file on disk; for example, a record of
            // 5,242,880 bytes needs available() to report the same 5,242,880.
            val ready = finished && apk.exists() && fis.available().toLong() == total
            fis.close()
            ready
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    fun start(newVersion: (desc: String, downLoadUrl: String, newVersionCode: Int) -> Unit) {
        val request = Request.Builder().run {
            url("http://www.health-service.example/api/app_update_description/")
            get()
            build()
        }
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Update", "error = " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val s = response.body?.string()

                Log.e("Update", "Update response = $s")

                try {
                    val json = JSONObject(s)
                    val status = json.getInt("status")
                    // Only status 0 is processed. A missing field or a non-numeric version throws
                    // and is caught and logged below.
                    if (status == 0) {
                        val installedVersionCode = app.applicationContext.run {
                            val pm = packageManager
                            pm.getPackageInfo(packageName, 0).versionCode
                        }
                        val data = json["data"] as JSONObject
                        val version = data.getString("version").toInt()
                        // A version is offered only when the server's version is strictly higher
                        // than the installed versionCode, for example installed 41 and server
                        // "42".
                        if (installedVersionCode < version) {
                            desc = data.getString("description")
                            val downLoadUrl = data.getString("download_address")
                            // Waits 10,000 ms on the callback thread before invoking newVersion.
                            SystemClock.sleep(1_0000)
                            newVersion(desc, downLoadUrl, version)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("init", "exception = " + e.message)
                }
            }
        }
        val call = OkHttpClient.Builder().run {
            retryOnConnectionFailure(true)
            connectTimeout(connectTimeout, TimeUnit.SECONDS)
            readTimeout(readTimeout, TimeUnit.SECONDS)
            cookieJar(cookieJar)
            build()
        }.newCall(request)
        call.enqueue(callback)
    }

    fun downloadApk(url: String, downFinished: () -> Unit) {
        val request = Request.Builder().run {
            url(url)
            get()
            build()
        }
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Update", "error = " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val bis = BufferedInputStream(response.body?.byteStream())
                    // contentLength is -1 when the server sends no length, so the byteSum == size
                    // check below then fails and the download is not recorded.
                    val size = response.body?.contentLength()
                    val bytes = ByteArray(1024 * 8)
                    var byteRead = 0
                    var byteSum = 0L
                    val path = app.getExternalFilesDir("")?.absolutePath + "/update.apk"
                    val fos = FileOutputStream(path)
                    // Copies in 8 KiB chunks until read returns -1; a read of 0 writes nothing and
                    // loops again.
                    do {
                        byteRead = bis.read(bytes)
                        if (byteRead > 0) {
                            Log.e("Update", "downloading ... $byteRead")
                            byteSum += byteRead
                            fos.write(bytes, 0, byteRead)
                            fos.flush()
                        }
                    } while (byteRead != -1)
                    fos.close()
                    bis.close()

                    // Only a whole package of this app, signed with the app's own key, is offered for installation
                    val pm = app.packageManager
                    val apk = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES)
                    val own = pm.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
                    val signed = apk?.packageName == app.packageName && apk?.signatures?.contentEquals(own.signatures) == true
                    // A non-success status, a size mismatch or a failed signature check leaves the
                    // record untouched.
                    if (response.isSuccessful && null != size && byteSum == size && signed) {
                        // downFinished is called before the record below is written.
                        downFinished()
                        val root = app.applicationContext.filesDir.absolutePath
                        // Written in the order newVersionFinished reads it: flag, byte count,
                        // description.
                        val updt = RandomAccessFile("$root/updt", "rw")
                        updt.writeBoolean(true)
                        updt.writeLong(byteSum)
                        updt.writeUTF(desc)
                        updt.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val call = OkHttpClient.Builder().run {
            retryOnConnectionFailure(true)
            connectTimeout(connectTimeout, TimeUnit.SECONDS)
            readTimeout(readTimeout, TimeUnit.SECONDS)
            cookieJar(cookieJar)
            build()
        }.newCall(request)
        call.enqueue(callback)
    }
}
