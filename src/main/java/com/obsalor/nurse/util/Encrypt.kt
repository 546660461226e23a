package com.obsalor.nurse.util

import java.security.MessageDigest

/**
 * Holds no state, and each call gets its own MessageDigest.
 */
object Encrypt {

    // 32-character lowercase hex md5 of the UTF-8 bytes
    fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
