/*
 * Keeps the signed-in nurse's session and profile as a data-binding observable, and restores it on
 * construction from a binary file in the app's files directory. login posts the user name and the
 * Encrypt.md5 form of the password as JSON. On a status of 0 it copies the profile into app.login,
 * refreshes settings and the listener, saves the file and calls succeed. load and save read and
 * write the same field sequence, so the two must change together. logout sends a GET and appends
 * timestamped trace lines about the call to exit.log on external storage.
 */
package com.obsalor.nurse.login

import android.os.Environment
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.obsalor.nurse.BR
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.connectTimeout
import com.obsalor.nurse.app.cookieJar
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.app.readTimeout
import com.obsalor.nurse.app.writeTimeout
import com.obsalor.nurse.util.Encrypt
import com.obsalor.nurse.util.LogUtil
import java.io.FileWriter
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * The init block is declared last, so uname, passwd and cookie are already initialised when it
 * calls load, and values read from the file are not reset by later initialisers.
 */
class Login(app: NurseApp) : BaseObservable() {
    var app: NurseApp
    var name: String
    var auto: Boolean = false
    /**
     * The -1 defaults stay in place until load or a successful login fills these fields.
     */
    var watchArea:Int = -1
    var id: Int = -1
    var role: Int = -1
    var area: String=""

    /**
     * Each bindable setter calls notifyPropertyChanged with its BR id, so bound views refresh.
     * login assigns these from OkHttp's callback thread.
     */
    var org: String = ""
        @Bindable
        get() {
            return field
        }
        set(org) {
            field = org
            notifyPropertyChanged(BR.org)
        }
    var community: String = ""
        @Bindable
        get() {
            return field
        }
        set(community) {
            field = community
            notifyPropertyChanged(BR.community)
        }
    var building: String = ""
        @Bindable
        get() {
            return field
        }
        set(building) {
            field = building
            notifyPropertyChanged(BR.building)
        }
    var floor: String = ""
        @Bindable
        get() {
            return field
        }
        set(floor) {
            field = floor
            notifyPropertyChanged(BR.floor)
        }

    var org_id: Int=-1
    var community_id: Int=-1
    var building_id: Int=-1
    var floor_id: Int=0
    var area_id: Int=-1

    var logout: Boolean=false
        @Bindable
        get() {
            return field
        }
        set(logout) {
            field = logout
            notifyPropertyChanged(BR.logout)
        }

    /**
     * Used by login to log the profile. Only these five fields are included.
     */
    override fun toString(): String {
        return "name = "+name+",role = "+role+",watchArea = "+watchArea+",area = "+area+",id = "+id
    }

    /**
     * Mode "rw" creates an empty file when none exists, so readBoolean then throws EOFException
     * and the catch sets auto to false. Fields read before a failure keep their new values.
     */
    fun load() {
        val file = app.getApplicationContext().filesDir.absolutePath + "/login"
        try {
            RandomAccessFile(file, "rw").use { input ->
                auto = input.readBoolean()
                name = input.readUTF()
                watchArea = input.readInt()
                role = input.readInt()
                area = input.readUTF()
                id = input.readInt()
                uname = input.readUTF()
                passwd = input.readUTF()
            }
            // Auto-login is allowed only when both credentials are non-empty. For example, a
            // stored auto of true with an empty passwd becomes false.
            auto = auto && uname.length > 0 && passwd.length > 0
            app.listener.watchArea = watchArea
        } catch (e: Exception) {
            auto = false
        }
    }

    /**
     * Writes on a new thread and swallows every exception. "rw" does not truncate the file, so
     * leftover bytes from a longer earlier record can remain after passwd; load stops reading at
     * passwd and never reaches them.
     */
    fun save() {
        Thread(Runnable {
            val file = app.getApplicationContext().filesDir.absolutePath + "/login"
            try {
                val output = RandomAccessFile(file, "rw")
                output.writeBoolean(auto)
                // writeUTF stores a two-byte length prefix, so a string over 65535 encoded bytes
                // throws and the record is left partly written.
                output.writeUTF(name)
                output.writeInt(watchArea)
                output.writeInt(role)
                output.writeUTF(area)
                output.writeInt(id)
                output.writeUTF(uname)
                output.writeUTF(passwd)
                output.close()
            } catch (e: Exception) {
            }
        }).start()
    }

    var uname: String = ""
    var passwd: String = ""
    /**
     * Retries with the credentials held in uname and passwd, such as those restored by load.
     */
    fun login(failed: (String) -> Unit, succeed: () -> Unit) {
        login(uname, passwd, failed, succeed)
    }

    /**
     * After a login this holds the value of the first cookie in the response and is passed to
     * app.listener.cookie. It is left unchanged when the response sets no cookie.
     */
    var cookie = "test_admin"
    fun login(uname: String, pwd: String, failed: (String) -> Unit, succeed: () -> Unit) {
        // The credentials are stored before the request, so they are replaced even when the login
        // then fails.
        this.uname = uname
        this.passwd = pwd
        val url = httpHost + "/api/login/"
        val obj = JSONObject()
        obj.put("userName", uname)
        obj.put("password", Encrypt.md5(pwd))
        val  JSON = "application/json; charset=utf-8".toMediaType()
        val body = RequestBody.create(JSON, obj.toString())
        // A new client is built on each call, but all clients share the same cookieJar and the
        // same timeouts, given in seconds.
        val client = OkHttpClient.Builder()
                .retryOnConnectionFailure(true) //错误重连
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build()
        val request = Request.Builder()
                .url(url)
                .post(body)
                .build()
        // enqueue runs the callbacks on an OkHttp background thread, so failed and succeed are not
        // called on the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Login", "error = " + e.message)
                failed("请求失败")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                var resp = response.body?.string()

                // Parses the Set-Cookie headers against the request URL.
                val cookies = Cookie.parseAll(request.url, response.headers)
                for (parsed in cookies) {
                    Log.e("Cookies ", "cookie : name = " + parsed.name)
                }
                if (cookies.size > 0) {
                    cookie = cookies.get(0).value
                }

                Log.e("Login", "login response = " + resp)
                try {
                    val obj = JSONObject(resp)
                    // get returns an Object, so this matches only a status parsed as the integer
                    // 0. A missing status throws and is reported through the catch.
                    if (obj.get("status") == 0) {
                        // A missing "data" key, or any missing profile key below, throws
                        // JSONException and ends in failed. Fields assigned before the missing key
                        // stay changed.
                        val nurse = obj.get("data") as JSONObject
                        if (nurse == null) {
                            Log.e("Login", "登录失败，未读到数据！")
                            return
                        }
                        app.login.name = nurse.getString("name")
                        app.login.role = nurse.getInt("role")
                        app.login.id = nurse.getInt("id")
                        app.login.org = nurse.getString("org")
                        app.login.community = nurse.getString("community")
                        app.login.building = nurse.getString("building")
                        app.login.floor = nurse.getString("floor")
                        app.login.area = nurse.getString("area")

                        app.login.org_id = nurse.getInt("org_id")
                        app.login.community_id = nurse.getInt("community_id")
                        app.login.building_id = nurse.getInt("building_id")
                        app.login.floor_id = nurse.getInt("floor_id")
                        app.login.area_id = nurse.getInt("area_id")

                        app.login.watchArea = nurse.getInt("watchArea")

                        LogUtil.e("Login","login ->>> "+app.login.toString())
                        // auto is set to true before save so that the persisted record allows the
                        // next auto-login. stName is set before loadSetting, which comes after it.
                        app.deviceModel.clearWarning()
                        app.login.auto = true
                        app.settingMgr.setting.stName = app.login.uname
                        app.settingMgr.loadSetting()
                        app.listener.watchArea = app.login.watchArea
                        app.listener.cookie = cookie
                        app.login.save()
                        succeed()
                    } else {
                        // A message that is not a string throws ClassCastException, so the catch
                        // reports the generic failure instead.
                        val err = obj.get("message") as String
                        failed(err)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.e("Login","exception = "+e.message)
                    failed("登录异常")
                }
            }
        })
    }

    /**
     * 申请退出账号
     */
    fun logout(failed: (String) -> Unit, succeed: () -> Unit) {
        // The writer opens in append mode on the calling thread before the request starts. Only
        // the callbacks close it.
        val rec_file_path = StringBuilder().append(Environment.getExternalStorageDirectory()?.absoluteFile).append("/exit.log").toString()
        val exitFile = FileWriter(rec_file_path, true)
        // "MMM" gives a month abbreviation from the default locale.
        val sdf = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss:SSS")
        val url = httpHost + "/api/logout/"

        val client = OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build()
        val request = Request.Builder()
                .url(url)
                .get()
                .build()
        // Captured on the calling thread, so every line of one logout carries the caller's thread
        // id, including lines written from OkHttp's thread.
        val threadId = Thread.currentThread().id
        // This writes the cookieJar object's toString, not the value of any particular cookie.
        exitFile.write("thread = " + threadId +" "+ sdf.format(Date()) +" logout : http cookie = "+cookieJar+"\n")
        exitFile.write("thread = " + threadId +" "+ sdf.format(Date()) +" logout : http connectTimeout = "+connectTimeout+"\n")
        exitFile.write("thread = " + threadId +" "+ sdf.format(Date()) +" logout : http readTimeout = "+readTimeout+"\n")
        exitFile.write("thread = " + threadId +" "+ sdf.format(Date()) +" logout : http writeTimeout = "+writeTimeout+"\n")
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.e("logout","error = "+e.message)
                failed("请求失败")
                exitFile.write("thread = " + threadId +" "+ sdf.format(Date()) +" logout : http request onFailure,error = "+e.message+"\n")
                exitFile.close()
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                var resp = response.body?.string()
                LogUtil.e("logout","http  response = "+resp);
                exitFile.write("thread $threadId ${sdf.format(Date())} logout : http request onResponse,scucceed = $resp\n")
                try {
                    val obj = JSONObject(resp)
                    if (obj.get("status") == 0) {
                        succeed()
                        exitFile.write("thread $threadId ${sdf.format(Date())} logout : http exit scucceed \n")
                    } else {
                        val err = obj.get("message") as String
                        failed(err)
                        exitFile.write("thread $threadId ${sdf.format(Date())} logout : http exit failed \n")
                    }
                } catch (e: Exception) {
                    // The catch does not rethrow, so the writer is still closed below even after a
                    // parse error. No line about the outcome is written on that path.
                    LogUtil.e("logout","exception = "+e.message)
                    failed("退出异常")
                }
                // Four blank lines separate one logout's entries from the next in the appended
                // log.
                exitFile.write("\n\n\n\n")
                exitFile.close()
            }
        })
    }

    /**
     * name gets its default before load, so it stays at the default if the file cannot be read.
     */
    init {
        this.app = app
        this.name = "护理师"
        this.load()
    }

}
