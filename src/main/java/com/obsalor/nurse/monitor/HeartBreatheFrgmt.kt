/*
 * Draws a patient's heart rate and breathing rate for one day on an MPAndroidChart LineChart whose
 * x axis covers 24 hours starting at 12:00 noon. onCreateView inflates the layout, stores the
 * chart and configures it with an empty heart and breathing line. heartRateData or breatheData
 * then issues an OkHttp GET and reads the whole body into a string on OkHttp's thread. It hands
 * that string to the UI thread, where onHeartRateResponse or onBreatheResponse parses the JSON and
 * rebuilds the chart's data. Every method shares the single chart field, so onCreateView has to
 * run before any fetch, refresh or clear.
 */
package com.obsalor.nurse.monitor

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obsalor.nurse.R
import com.obsalor.nurse.app.connectTimeout
import com.obsalor.nurse.app.cookieJar
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.app.readTimeout
import com.obsalor.nurse.app.writeTimeout
import com.obsalor.nurse.util.LogUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Hosts one chart. Heart rate is plotted against the left axis and breathing rate against the
 * right axis.
 */
class HeartBreatheFrgmt : Fragment() {



    /**
     * Assigned in onCreateView. Any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  chart:LineChart

    /**
     * The chart is configured here, before the view is returned, so it already has axes and empty
     * data sets when the first response arrives.
     */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View?
    {
        val view = inflater.inflate(R.layout.heart_breathe, container, false)

        chart = view.findViewById(R.id.heart_rate_chart)
        // The heart-rate setup is used here; initBreatheChart is not called from this class.
        initHeartRateChart()

        return view
    }

    /**
     * Fixes the axis ranges, the formatters and the legend layout, then installs two empty data
     * sets so the chart has a data object before any fetch fills it.
     */
    fun initHeartRateChart(){

        chart.setDrawGridBackground(false)

        // disable description text
        chart.getDescription().setEnabled(false)

        // enable touch gestures
        chart.setTouchEnabled(true)


        // enable scaling and dragging
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false)



        // The left axis carries the heart-rate sets. Its fixed 0 to 200 range is replaced in
        // refreshHeartRate once the response gives a maximum.
        val leftAxis = chart.getAxisLeft()

        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 200f
        leftAxis.valueFormatter = DailyFrgmt.YFormatter()
        leftAxis.setDrawTopYLabelEntry(true)
        // Forcing five labels on 0..200 puts them at 0, 50, 100, 150 and 200.
        leftAxis.setLabelCount(5,true)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        // Dashes of length 3 with gaps of 3, offset by a phase of 10.
        leftAxis.enableGridDashedLine(3f, 3f, 10f)

        val rightAxis = chart.getAxisRight()
        rightAxis.axisMinimum = 0f
        // The right axis gets a quarter of the left range, 200 / 4 = 50, because breathing rates
        // run far lower than heart rates.
        rightAxis.axisMaximum = ( leftAxis.axisMaximum/4 )
        rightAxis.valueFormatter = DailyFrgmt.YFormatter()
        rightAxis.setEnabled(true)
        rightAxis.setDrawLabels(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(true)



        //x轴
        val xAxis: XAxis = chart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.parseColor("#888888");
        xAxis.enableGridDashedLine(3f, 3f, 0.5f)
        // With the count forced to 9 over 0..1440, labels fall every 180 minutes. Through
        // H24Formatter they read 12:00, 15:00, and so on up to the next 12:00.
        xAxis.setLabelCount(9, true)
        xAxis.setXOffset(6f)
        xAxis.valueFormatter = H24Formatter()
        xAxis.axisMinimum = 0f
        // 1440 is the number of minutes in a day, so one axis unit is one minute past noon.
        xAxis.axisMaximum = 1440f
        xAxis.setYOffset(4f)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)

        //legend
        val legend = chart.getLegend()
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT //水平方向
        legend.orientation = Legend.LegendOrientation.HORIZONTAL //横线向右走还是竖线向下走
        legend.setDrawInside(false)
        // A form size of 0 hides the colour swatch, so the legend shows only its label text.
        legend.setFormSize(0f)
        legend.setYOffset(12f)
        legend.setFormToTextSpace(4f)


        val heartValues = ArrayList<Entry>()
        val heartSet: LineDataSet = LineDataSet(heartValues, "")
        heartSet.setColor(Color.parseColor("#e03e22"))
        heartSet.setLineWidth(1f)
        heartSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        heartSet.setDrawValues(false)
        heartSet.setDrawCircles(false) //不显示实心圆点
        heartSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        heartSet.setDrawFilled(false)


        val breatheValues = ArrayList<Entry>()
        val breatheSet: LineDataSet = LineDataSet(breatheValues, "")
        breatheSet.setColor(Color.parseColor("#4785cb"))
        breatheSet.setLineWidth(1f)
        breatheSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
        breatheSet.setDrawValues(false)
        breatheSet.setDrawCircles(false) //不显示实心圆点
        breatheSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        breatheSet.setDrawFilled(false)


        // create a data object with the data sets
        val data: LineData = LineData(heartSet)
        data.addDataSet(breatheSet)

        // set data
        chart.setData(data)
    }


    /**
     * The URL is built from deviceId and the date. A new client is built on every call, but all
     * clients share the app's cookieJar, so session cookies carry across requests.
     */
    fun heartRateData(daily : Daily, deviceId: String, year: Int){

        // The year of the day comes from the report, and daily.date supplies the rest of the date.
        val urlname = httpHost + "/heartbreathe/" + deviceId + "/" + year + "-" + daily.date

        val httpClient = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build()

        val request = Request.Builder()
                .url(urlname)
                .get()
                .build()

        val call = httpClient.newCall(request)
        // OkHttp runs these callbacks on a background thread, so the Toasts and the drawing are
        // posted to the UI thread; activity?. skips them when the fragment is detached.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("DailyFrgmt", "heartRateData onFailure error = ${e.message}")
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        Toast.makeText(context, "查询心率数据失败", Toast.LENGTH_SHORT).show();
                    }
                })
            }

            override fun onResponse(call: Call, response: Response) {

                // The response cookies are parsed here only so their names can be logged. Storing
                // them is left to the client's cookieJar.
                var cookies = Cookie.parseAll(request.url, response.headers)
                for(cookie in cookies){
                    Log.e("Cookies ","cookie : name = ${cookie.name}" )
                }

                var inputStream: InputStream? = response.body?.byteStream()
                val bufferedInputStream: BufferedInputStream = BufferedInputStream(inputStream)
                // The body is read in 8 KB chunks until read returns -1. A read of 0 bytes writes
                // nothing and the loop continues.
                val byteArray = ByteArray(1024 * 8)
                val bytes = ByteArrayOutputStream()
                var size = 0
                var result = ""
                do {
                    size = bufferedInputStream.read(byteArray)
                    if (size > 0) {
                        bytes.write(byteArray, 0, size)
                    }
                } while (size != -1)
                // Closing the buffered wrapper also closes the body stream beneath it.
                bufferedInputStream.close()
                // Decoded once, whole, so no multi-byte character is split between two reads.
                result = String(bytes.toByteArray())

                Log.e("DailyFrgmt", "heartRateData onResponse = ${result}")

                // When enabled, the raw body is written to heartRate.json in the app's external
                // files directory. FileWriter replaces any earlier copy. A write failure is logged
                // and does not stop the chart from updating.
                if(LogUtil.TO_FILE){
                    try {
                        var file = FileWriter("${context?.getExternalFilesDir("")?.absolutePath}/heartRate.json")
                        file.write(result)
                        file.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("DailyFrgmt", "heartRateData exception = ${e.message}")
                    }
                }

                // Parsing and drawing are handed to the UI thread. The chart is a View and must be
                // changed on that thread.
                activity?.runOnUiThread { onHeartRateResponse(result) }
            }
        })
    }

    /**
     * Runs on the UI thread. It expects an object holding a "data" array and integer
     * "max_heart_rate" and "max_breathe_rate" fields. A missing key makes get return null, and the
     * asInt call then throws. That exception, along with any thrown inside refreshHeartRate, such
     * as a bad start_time, ends in the failure Toast.
     */
    fun onHeartRateResponse(res : String) {

        try {
            var jsonObj : JsonObject = JsonParser.parseString(res).getAsJsonObject();
            var items = jsonObj.getAsJsonArray("data")
            var max_heart_rate = jsonObj.get("max_heart_rate").asInt
            var max_breathe_rate = jsonObj.get("max_breathe_rate").asInt
            refreshHeartRate(items,max_heart_rate,max_breathe_rate)
        } catch (e: Exception) {
            e.printStackTrace()
            // This is already the UI thread, and runOnUiThread runs the Toast at once when called
            // from it.
            activity?.runOnUiThread(object : Runnable {
                override fun run() {
                    Toast.makeText(context, "查询心率数据失败", Toast.LENGTH_SHORT).show();
                }
            })
        }
    }

    /**
     * Replaces the chart's whole data with one heart set and one breathing set per measurement in
     * the array. Keeping each measurement in its own set means no line is drawn across the gap
     * between two measurements.
     */
    fun refreshHeartRate(array:JsonArray, maxHeart:Int,maxBreathe:Int){

        var leftAxis = chart.getAxisLeft()
        // The axis top is padded by 30 above the reported peak. A peak of 95 gives 125, and 0 or
        // less falls back to 200.
        leftAxis.axisMaximum = if(maxHeart>0) maxHeart.toFloat() + 30 else 200f

        var rightAxis = chart.getAxisRight()
        // A breathing peak of 20 gives 50, and 0 or less falls back to 50.
        rightAxis.axisMaximum = if(maxBreathe>0) maxBreathe.toFloat() + 30 else 50f

        var data = LineData()

        var gson = Gson()

        //i是第n次测量，j是第几秒
        var lastX = 0f
        // An empty array gives the range 0..-1, so no sets are added and the chart is left with
        // empty data.
        for(i in 0 .. array.size()-1){
            var heartBreathe : HeartBreathe = gson.fromJson(array[i], HeartBreathe::class.java)

            // Only hours and minutes are used, so seconds in start_time are dropped. The parse and
            // the deprecated getters both use the default time zone, so the hour read back matches
            // the text.
            var time = SimpleDateFormat("HH:mm:ss").parse(heartBreathe.start_time)
            // x position in minutes, counted from 12:00
            var minite : Int = if(time.hours<12) {
                (time.hours + 12)*60 + time.minutes
            } else {
                (time.hours - 12)*60 + time.minutes
            }
            if((minite.toFloat()) > lastX){
                lastX = minite.toFloat()
            }




            val heartValues = ArrayList<Entry>()
            val breatheValues = ArrayList<Entry>()
            for(j in 0 .. (heartBreathe.data.size-1)){
                val rates : HeartBreathe.Rates = heartBreathe.data[j]
                // Sample j is placed j units after the start, so consecutive samples are one axis
                // minute apart. Heart and breathing points share the same x.
                heartValues.add(Entry(minite+j*1f,rates.heart_rate.toFloat()))
                breatheValues.add(Entry(minite+j*1f,rates.respiratory_rate.toFloat()))
            }

            // Only the first heart set carries the unit label, so the label text appears once, not
            // once per measurement.
            val heartSet: LineDataSet = LineDataSet(heartValues, if(i==0) "次/分" else "")
            heartSet.setAxisDependency(YAxis.AxisDependency.LEFT)
            heartSet.setColor(Color.parseColor("#ff0000"))
            heartSet.setLineWidth(1f)
            heartSet.setDrawValues(false)
            heartSet.setDrawCircles(false)
            heartSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            heartSet.setDrawFilled(false)

            val breatheSet: LineDataSet = LineDataSet(breatheValues, "")
            breatheSet.setColor(Color.parseColor("#4785cb"))
            breatheSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
            breatheSet.setLineWidth(1f)
            breatheSet.setDrawValues(false);
            breatheSet.setDrawCircles(false); //不显示实心圆点
            breatheSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            breatheSet.setDrawFilled(false);

            data.addDataSet(heartSet);
            data.addDataSet(breatheSet);
        }

        chart.data = data
        // Resets the viewport before the zoom below is applied.
        chart.zoomToCenter(0f, 0f)

        // The horizontal zoom factor is 5 times the measurement count modulo 4. For example, 6
        // measurements give 5 * 2 = 10. The vertical scale stays at 1.
        chart.zoom(5f * (array.size()%4),1f,0f,0f,YAxis.AxisDependency.LEFT);
        // Moves the left edge of the viewport to the latest start minute, so the newest
        // measurement is the first thing in view.
        chart.moveViewToX(lastX);
        chart.postInvalidate();

    }

    /**
     * Turns x values, given in minutes since noon, into clock labels.
     */
    class H24Formatter() :ValueFormatter(){
        override fun getFormattedValue(value: Float): String {
            // Point values are returned unchanged as text, and each one is logged.
            Log.e("TimeFormatter","RollOverFormatter value = $value ")
            return "${value}"
        }

        // value is minutes counted from 12:00
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            // Worked example: 915.7 gives hour 15 and minute (915.7 - 900) truncated to 15. Adding
            // 12 gives 27, which mod 24 is 3, so the label is "03 : 15". A value of 1440 gives
            // hour 24 + 12 = 36, which mod 24 is 12, so the label is "12 : 00".
            var hour = (value/60).toInt()
            var minite = (value  - (value/60).toInt()*60).toInt()

            hour += 12
            hour%=24

            // Pads single digits with a leading zero so every label keeps the same width.
            var hourText : String = if(hour<10) "0" + hour else "" + hour
            var minuteText : String = if(minite<10) "0" + minite else "" + minite

            return "${hourText} : ${minuteText}"
        }
    }

    /**
     * Sets the chart up for breathing alone. The left axis runs 0 to 50, and the right axis line
     * is drawn without labels. A single empty set is installed. The right axis range is not set
     * here.
     */
    fun initBreatheChart(){


        chart.setDrawGridBackground(false)

        // disable description text
        chart.getDescription().setEnabled(false)

        // enable touch gestures
        chart.setTouchEnabled(true)


        // enable scaling and dragging
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false)



        val leftAxis = chart.getAxisLeft()

        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 50f
        leftAxis.valueFormatter = DailyFrgmt.YFormatter()
        leftAxis.setDrawTopYLabelEntry(true)
        leftAxis.setLabelCount(5,true)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.enableGridDashedLine(3f, 3f, 10f)

        val rightAxis = chart.getAxisRight()

        rightAxis.setEnabled(true)
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(true)



        //x轴
        val xAxis: XAxis = chart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.parseColor("#888888");
        xAxis.enableGridDashedLine(3f, 3f, 0.5f)
        xAxis.setLabelCount(9, true)
        xAxis.setXOffset(6f)
        xAxis.valueFormatter = H24Formatter()
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 1440f
        xAxis.setYOffset(4f)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)

        //legend
        val legend = chart.getLegend()
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT //水平方向
        legend.orientation = Legend.LegendOrientation.HORIZONTAL //横线向右走还是竖线向下走
        legend.setDrawInside(false)
        legend.setFormSize(0f)
        legend.setYOffset(12f)
        legend.setFormToTextSpace(4f)



        val breatheValues = ArrayList<Entry>()
        val breatheSet: LineDataSet = LineDataSet(breatheValues, "")
        breatheSet.setColor(Color.parseColor("#4785cb"))
        breatheSet.setLineWidth(1f)
        breatheSet.setDrawValues(false)
        breatheSet.setDrawCircles(false) //不显示实心圆点
        breatheSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        breatheSet.setDrawFilled(false)


        // create a data object with the data sets
        val data: LineData = LineData(breatheSet)

        // set data
        chart.setData(data)

    }

    /**
     * Unlike heartRateData, this reads the device id from the fragment arguments under "deviceId".
     * Bundle.getInt returns 0 when that key is absent.
     */
    fun breatheData(daily:Daily, year: Int){

        val device_id = arguments?.getInt("deviceId")

        val urlname = httpHost + "/respiratory/" + device_id + "/" + year + "-" + daily.date

        val httpClient = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build()

        var request = Request.Builder()
                .url(urlname)
                .get()
                .build()

        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("DailyFrgmt", "breatheData onFailure error = ${e.message}")
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        Toast.makeText(context, "查询呼吸率数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            override fun onResponse(call: Call, response: Response) {

                // As in heartRateData, the cookies are parsed only to log their names.
                var cookies = Cookie.parseAll(request.url, response.headers)
                for(cookie in cookies){
                    Log.e("Cookies ","cookie : name = ${cookie.name}" )
                }

                var inputStream: InputStream? = response.body?.byteStream()
                val bufferedInputStream: BufferedInputStream = BufferedInputStream(inputStream)
                // Uses the same chunked read-to-end loop as the heart-rate request.
                val byteArray = ByteArray(1024 * 8)
                val bytes = ByteArrayOutputStream()
                var size = 0
                var result = ""
                do {
                    size = bufferedInputStream.read(byteArray)
                    if (size > 0) {
                        bytes.write(byteArray, 0, size)
                    }
                } while (size != -1)
                bufferedInputStream.close()
                // Decoded once, whole, so no multi-byte character is split between two reads.
                result = String(bytes.toByteArray())

                Log.e("DailyFrgmt", "breatheData onResponse = ${result}")

                // The debug copy goes to breathe.json in the external files directory.
                if(LogUtil.TO_FILE){
                    try {
                        var file = FileWriter("${context?.getExternalFilesDir("")?.absolutePath}/breathe.json")
                        file.write(result)
                        file.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("DailyFrgmt", "breatheData exception = ${e.message}")
                    }
                }

                activity?.runOnUiThread { onBreatheResponse(result) }
            }
        })
    }

    /**
     * Expects integer "status", "data" and "max" fields. Any non-zero status shows the failure
     * Toast and returns before the chart is touched. Parse errors and missing keys end in the same
     * Toast through the catch block.
     */
    fun onBreatheResponse(res : String) {

        try {
            var jsonObj : JsonObject = JsonParser.parseString(res).getAsJsonObject();

            var status  =  jsonObj.get("status").asInt
            if(0!=status){
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        Toast.makeText(context, "查询呼吸率数据失败", Toast.LENGTH_SHORT).show();
                    }
                });

                return
            }

            var items = jsonObj.getAsJsonArray("data")
            var max = jsonObj.get("max").asInt

            refreshBreatheChart(items,max)
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.runOnUiThread(object : Runnable {
                override fun run() {
                    Toast.makeText(context, "查询呼吸率数据失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Rebuilds the chart with one set per measurement, all drawn against the left axis.
     */
    fun refreshBreatheChart(array:JsonArray, max:Int){

        var leftAxis = chart.getAxisLeft()
        leftAxis.axisMinimum = 0f
        // The padding here is 10, so a maximum of 22 gives a top of 32, and 0 or less falls back
        // to 200.
        leftAxis.axisMaximum = if(max>0) max.toFloat() + 10 else 200f

        var data = LineData()
        var gson = Gson()

        //i是第n次测量，j是第几秒
        var lastX = 0f

        // The start-minute mapping and the lastX tracking match refreshHeartRate exactly, so both
        // charts place a given time at the same x.
        for(i in 0 .. array.size()-1) {
            var heartBreathe : HeartBreathe = gson.fromJson(array[i], HeartBreathe::class.java)

            var time = SimpleDateFormat("HH:mm:ss").parse(heartBreathe.start_time)
            // x position in minutes, counted from 12:00
            var minite : Int = if(time.hours<12) {
                (time.hours + 12)*60 + time.minutes
            } else {
                (time.hours - 12)*60 + time.minutes
            }
            if((minite.toFloat()) > lastX){
                lastX = minite.toFloat()
            }


            val breatheValues = ArrayList<Entry>()
            for(j in 0 .. (heartBreathe.data.size-1)){
                val rates : HeartBreathe.Rates = heartBreathe.data[j]
            }

            // As in the heart chart, only the first set is given the unit label.
            val breatheSet: LineDataSet = LineDataSet(breatheValues, if(i==0) "次/分" else "")
            breatheSet.setColor(Color.parseColor("#4785cb"))
            breatheSet.setLineWidth(1f)
            breatheSet.setDrawValues(false)
            breatheSet.setDrawCircles(false)
            breatheSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            breatheSet.setDrawFilled(false)


            data.addDataSet(breatheSet)
        }
        chart.data = data
        chart.zoomToCenter(0f, 0f)
        // Uses the same zoom rule as refreshHeartRate. For example, 3 measurements give 5 * 3 =
        // 15.
        chart.zoom(5f * (array.size()%4),1f,0f,0f,YAxis.AxisDependency.LEFT);
        chart.moveViewToX(lastX)
        chart.postInvalidate();
    }


    /**
     * Empties every data set held by the chart's data object and removes any highlighted point.
     * The axis settings are left as they are.
     */
    fun clearData(){
        chart.clearValues()
        chart.highlightValue(null)
    }
}
