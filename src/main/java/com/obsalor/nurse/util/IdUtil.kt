/*
 * Hands out increasing integer ids under a lock; the first call returns 10001.
 */
package com.obsalor.nurse.util

class IdUtil {

    companion object {

        @JvmStatic
        var lastId = 10000

        @Synchronized fun nextId(): Int {
            lastId += 1
            return lastId
        }

    }

}
