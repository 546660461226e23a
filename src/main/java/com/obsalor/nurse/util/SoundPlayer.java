/*
 * Plays a fixed set of raw sounds through one SoundPool owned by the shared instance, which runs
 * its own looper thread. init starts the thread, builds the pool and loads the sounds in the
 * background, filling idMaps. playSoundById posts a message whose what is the resource id and arg1
 * the loop count, and the handler plays it on this thread. playSound instead plays on the caller's
 * thread. Streams that may need stopping go into streamIds for stopSound.
 */
package com.obsalor.nurse.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.obsalor.nurse.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SoundPlayer extends HandlerThread {
    /**
     * Exists from class load, but handler stays null until init, so the posting methods throw if
     * called earlier while autoPlay is true.
     */
    static public SoundPlayer instance = new SoundPlayer("SoundPlayer");
    private Context context;
    /**
     * Checked when posting and again in handleMessage, so clearing it also drops messages already
     * queued.
     */
    public boolean autoPlay = true;
    private Handler handler;
    private SoundPool sp;
    private float streamVolumeCurrent;
    private float streamVolumeMax;
    /**
     * Maps R.raw resource ids to the ids returned by SoundPool.load; it stays empty until the
     * background load runs.
     */
    private HashMap<Integer, Integer> idMaps = new HashMap<>();
    /**
     * A value of -1 means nothing has played yet, so the first interval call is never throttled.
     */
    private long lastPlayedTime = -1;
    /**
     * Used from several threads, so every access holds this list's monitor.
     */
    private ArrayList<Integer> streamIds = new ArrayList<>();

    public SoundPlayer(String name) {
        super(name);
    }

    public void init(Context context) {
        this.context = context;
        // getLooper returns null for a thread that has not started, so start must come first.
        start();
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!autoPlay) return;
                if (idMaps.size() <= 0) return;
                int soundId = msg.what;
                if (idMaps.containsKey(soundId)) {
                    int localId = idMaps.get(soundId);
                    int times = msg.arg1;
                    Log.e("SoundTimes", "" + times);
                    // Loop count 0 plays once, 2 plays three times, and -1 repeats until stopped.
                    int streamId = sp.play(localId, 1, 1, 1, times, 1);
                    // A negative loop count plays forever, so keep the stream to stop it later
                    if (times < 0) {
                        synchronized (streamIds) {
                            streamIds.add(streamId);
                        }
                    }
                }
            }
        };
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(24);
        AudioAttributes.Builder attr = new AudioAttributes.Builder();
        // Plays on the music stream, the same stream whose volume is read below.
        attr.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attr.build());
        sp = builder.build();
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        streamVolumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        streamVolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Called last because the load task uses sp and context, both set above.
        loadSounds();
    }

    public boolean saveAutoPlay(boolean autoPlay) {
        boolean ret = false;
        // A single byte written by writeBoolean at offset 0, which loadAutoPlay reads back; the
        // method returns true only if the write and close both succeed.
        String cfg = context.getFilesDir().getAbsolutePath() + "/settings.cfg";
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(cfg, "rw");
            raf.writeBoolean(autoPlay);
            raf.close();
            raf = null;
            ret = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void loadAutoPlay() {
        String cfg = context.getFilesDir().getAbsolutePath() + "/settings.cfg";
        File file = new File(cfg);
        if (file.exists()) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(cfg, "rw");
                // An empty file makes readBoolean throw EOFException, which is caught, so autoPlay
                // keeps its current value.
                this.autoPlay = raf.readBoolean();
                raf.close();
                raf = null;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadSounds() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The resource id itself is the key, so callers pass R.raw ids to the play
                // methods.
                int id = sp.load(context, R.raw.sos, 1);
                idMaps.put(R.raw.sos, id);
                id = sp.load(context, R.raw.voice_sos, 1);
                idMaps.put(R.raw.voice_sos, id);
                id = sp.load(context, R.raw.call, 1);
                idMaps.put(R.raw.call, id);
                id = sp.load(context, R.raw.warning, 1);
                idMaps.put(R.raw.warning, id);
                id = sp.load(context, R.raw.network_failed, 1);
                idMaps.put(R.raw.network_failed, id);
                id = sp.load(context, R.raw.socket_ex, 1);
                idMaps.put(R.raw.socket_ex, id);
                id = sp.load(context, R.raw.network_ok, 1);
                idMaps.put(R.raw.network_ok, id);
                id = sp.load(context, R.raw.create, 1);
                idMaps.put(R.raw.create, id);
                id = sp.load(context, R.raw.destory, 1);
                idMaps.put(R.raw.destory, id);
                id = sp.load(context, R.raw.server_close, 1);
                idMaps.put(R.raw.server_close, id);
                id = sp.load(context, R.raw.heart_ex, 1);
                idMaps.put(R.raw.heart_ex, id);
                id = sp.load(context, R.raw.breathe_ex, 1);
                idMaps.put(R.raw.breathe_ex, id);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    public static void playSoundById(int soundId) {
        // A loop count of 0 plays the sound once.
        playSoundById(soundId, 0);
    }

    public static void stopSound() {
        if (instance != null) {
            synchronized (instance.streamIds) {
                for (int id : instance.streamIds) {
                    instance.sp.stop(id);
                }
                // Clearing the list means each id is stopped only once by this method.
                instance.streamIds.clear();
            }
        }
    }

    public static void playSoundById(int soundId, int times) {
        if (instance.autoPlay) {
            // For example, playSoundById(R.raw.call, -1) loops the call sound until stopSound() is
            // called.
            Message msg = instance.handler.obtainMessage(soundId);
            msg.arg1 = times;
            instance.handler.sendMessage(msg);
        }
    }

    public static int playSound(int soundId, int times) {
        int streamId = -1;
        // Unlike the posting path, this records the stream whatever the loop count, and it returns
        // -1 when autoPlay is off or the sound is not in idMaps.
        if (instance.autoPlay && instance.idMaps.containsKey(soundId)) {
            int id = instance.idMaps.get(soundId);
            streamId = instance.sp.play(id, 1, 1, 1, times, 1);
            synchronized (instance.streamIds) {
                instance.streamIds.add(streamId);
            }
        }
        return streamId;
    }

    public static void stopSound(int streamId){
        // The id stays in streamIds, so a later stopSound() calls stop on it again.
        instance.sp.stop(streamId);
    }

    public static void playSoundByIdInterval(int soundId, int interval) {
        if (instance.autoPlay) {
            // With interval 500, a call 300 ms after the last accepted call returns early, while a
            // call at 600 ms plays and resets the time.
            if (instance.lastPlayedTime == -1) {
                instance.lastPlayedTime = SystemClock.elapsedRealtime();
            } else if (SystemClock.elapsedRealtime() - instance.lastPlayedTime < interval) {
                Log.e("SoundPlayer", "handleMessage: play interval < 500ms");
                return;
            }
            instance.lastPlayedTime = SystemClock.elapsedRealtime();
            Message msg = instance.handler.obtainMessage(soundId);
            // arg1 stays 0, so the sound plays once.
            instance.handler.sendMessage(msg);
        }
    }

    /**
     * Each call creates its own Timer thread that repeats every period milliseconds after delay;
     * it is returned so the caller can cancel it.
     */
    public static Timer playSoundById(final int soundId, int delay, int period) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Each tick goes through the autoPlay check, so the timer keeps running but plays
                // nothing while autoPlay is false.
                playSoundById(soundId);
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, delay, period);
        return timer;
    }

    public static void waitMs(long ms) {
        try {
            synchronized (instance) {
                // Waits on the shared instance for up to ms milliseconds, or with no time limit
                // when ms is 0, until notifyMs wakes all waiters.
                instance.wait(ms);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void notifyMs() {
        synchronized (instance) {
            instance.notifyAll();
        }
    }
}
