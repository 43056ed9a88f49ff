/*
 * A stateless lifecycle observer that writes one debug log line for each event of whatever owner
 * it is added to.
 */
package com.gz.vitalwires.activity.inventory.myInventory

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Logs each lifecycle event of MyInventoryActivity. */
class MyInventoryEventCallback : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The tag is fixed, so events from any owner appear under it, with the event printed by
        // its enum name, such as ON_RESUME.
        Log.d("MyInventoryActivity", "Lifecycle event: $event")
    }
}
