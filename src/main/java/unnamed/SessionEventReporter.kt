package unnamed

internal class SessionEventReporter(
    private val sessionsProvider: InstanceSource<SessionTransportFactory>
) : SessionEventLogger {
    /**
     * The transport is fetched per event; the payload is sent as the UTF-8 bytes of its toString
     * under the "json" encoding.
     */
    override fun onResult(sessionEvent: SessionEventPayload) {
        sessionsProvider
            .get()
            .getTransport(
                "FIREBASE_APPQUALITY_SESSION",
                SessionEventPayload::class.java,
                EventEncoding.of("json"),
                this::transform
            )
            .send(TransportEvent.ofData(sessionEvent))
    }

    private fun transform(sessionEvent: SessionEventPayload): ByteArray {
        return sessionEvent.toString().toByteArray()
    }
}
