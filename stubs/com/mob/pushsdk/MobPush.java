// Stand-in for com.mob.pushsdk.MobPush: no push service can be had here, so it keeps what it is
// told (started or stopped, alias, tags, receivers) and hands an opened notification to the
// registered receivers, as the phone does when the user taps one.
package com.mob.pushsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MobPush {
    private static boolean stopped;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final List<MobPushReceiver> receivers = new ArrayList<>();

    public static void initMobPush() {
    }

    public static synchronized boolean isPushStopped() {
        return stopped;
    }

    public static synchronized void stopPush() {
        stopped = true;
    }

    public static synchronized void restartPush() {
        stopped = false;
    }

    // Notifications in the foreground are hidden on a phone; none are shown here.
    public static void setAppForegroundHiddenNotification(boolean hidden) {
    }

    // The stand-in posts no notifications, so there are none to clear.
    public static void clearAllNotification() {
    }

    public static void clearLocalNotifications() {
    }

    /**
     * Unlike the real SDK, setting the alias or tags here never calls onAliasCallback or
     * onTagsCallback on the receivers.
     */
    public static synchronized void setAlias(String alias) {
        MobPush.alias = alias;
    }

    public static synchronized void addTags(String[] newTags) {
        tags.addAll(List.of(newTags));
    }

    public static synchronized void cleanTags() {
        tags.clear();
    }

    public static synchronized List<MobPushReceiver> getReceivers() {
        return new ArrayList<>(receivers);
    }

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    // Plays the user opening a notification: each registered receiver gets it.
    public static void openNotification(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : getReceivers()) {
            receiver.onNotifyMessageOpenedReceive(context, message);
        }
    }
}
