/*
 * Contract for a suspending JSON request: parameters go in, and the outcome arrives through one of
 * two suspend callbacks.
 */
package unnamed

import org.json.JSONObject

interface JsonFetcher {


    suspend fun requestJson(
        params: Map<String, String>,
        onJson: suspend JSONObject.() -> Unit,
        onError: suspend String.() -> Unit
    )
}
