/*
 * Declares the app's custom permission names as string constants, reachable as Manifest.permission
 * fields.
 */
package com.obsalor.nurse;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obsalor.nurse.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.obsalor.nurse.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.obsalor.nurse.permission.MIPUSH_RECEIVE";
    }
}
