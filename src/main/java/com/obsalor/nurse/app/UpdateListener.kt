/*
 * Callback for reporting a downloaded update package with its description.
 */
package com.obsalor.nurse.app

interface UpdateListener {
    fun onNewApkDownload(desc: String, reinstall: Boolean = false)
}
