package unnamed

/**
 * Immutable value; data class equality compares all seven fields.
 */
data class SessionInfo(
	val sessionId: String,
	val firstSessionId: String,
	val sessionIndex: Int,
	val eventTimestampUs: Long,
	val dataCollectionStatus: qe,
	val firebaseInstallationId: String,
	val firebaseAuthenticationToken: String,
)
