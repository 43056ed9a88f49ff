package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Hands the collector straight to the operator's own collecting step
internal suspend fun ChannelFlowOperator<Any, Any>.collectWithContextUndispatched(collector: FlowCollector<Any>) {
    // Passes the collector on unchanged, with no dispatch of its own.
    g(collector)
}
