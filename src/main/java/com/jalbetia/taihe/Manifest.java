/*
 * Holds the name of the custom permission used for JPush messages as a string constant.
 */
package com.jalbetia.taihe;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.jalbetia.taihe.permission.JPUSH_MESSAGE";
    }

}
