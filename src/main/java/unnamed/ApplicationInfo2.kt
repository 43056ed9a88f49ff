package unnamed

import com.google.firebase.sessions.LogEnvironment

data class ApplicationInfo2(val appId: String, val deviceModel: String, val sessionSdkVersion: String, val osVersion: String, val logEnvironment: LogEnvironment, val androidAppInfo: AndroidApplicationInfo) {
    /**
     * The printed name is ApplicationInfo, not ApplicationInfo2, so log output shows that shorter
     * name.
     */
    override fun toString(): String =
        "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=$sessionSdkVersion, osVersion=$osVersion, logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
}
