// Stand-in for com.mob.pushsdk.MobPushCustomMessage: a custom (silent) push message.
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
