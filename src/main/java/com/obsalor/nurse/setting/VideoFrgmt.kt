/*
 * Empty Fragment subclass that inherits all of Fragment's behaviour unchanged.
 */
package com.obsalor.nurse.setting

import androidx.fragment.app.Fragment

class VideoFrgmt: Fragment()
