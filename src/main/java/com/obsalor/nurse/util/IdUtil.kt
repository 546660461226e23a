package com.obsalor.nurse.util

class IdUtil {

    companion object {

        @JvmStatic
        var __id = 10000

        /**
         * Locked on the companion, so concurrent callers never get the same id; the first id
         * returned is 10001.
         */
        @Synchronized fun nextId(): Int {
            __id += 1
            return __id
        }

    }

}
