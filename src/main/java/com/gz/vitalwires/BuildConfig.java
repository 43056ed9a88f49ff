package com.gz.vitalwires;

/**
 * Build constants, as the Android build would generate them; version values match
 * AndroidManifest.xml. testingCredentials stays false: no build pre-fills login data.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gz.vitalwires";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean testingCredentials = false;
}
