package unnamed

/**
 * Holds the current process apart from the full appProcessDetails list.
 */
data class AndroidApplicationInfo(val packageName: String, val versionName: String, val appBuildVersion: String, val deviceManufacturer: String, val currentProcessDetails: ProcessDetails, val appProcessDetails: List<ProcessDetails>)
