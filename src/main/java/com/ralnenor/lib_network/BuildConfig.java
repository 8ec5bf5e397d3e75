// Stands in for the BuildConfig the Android build generates for lib_network (this build generates none).
package com.ralnenor.lib_network;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.ralnenor.lib_network";
    public static final String BUILD_TYPE = "debug";
    public static final boolean SHOW_COMMUNITY = true;
}
