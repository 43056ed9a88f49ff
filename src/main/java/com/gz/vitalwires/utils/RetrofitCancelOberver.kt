package com.gz.vitalwires.utils

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.ArrayList

import retrofit2.Call

/**
 * Holds the Retrofit calls a screen starts and cancels those still running when its lifecycle
 * reaches ON_DESTROY. The call sites use several names for adding a call.
 */
class RetrofitCancelOberver : LifecycleObserver {
    private val retrofitCalls: ArrayList<Call<*>> = ArrayList(100)

    @Synchronized
    fun addCall(call: Call<*>?) {
        // Null calls are ignored, and a call added twice is kept once.
        if (call != null && !retrofitCalls.contains(call)) {
            retrofitCalls.add(call)
        }
    }

    fun track(call: Call<*>?) = addCall(call)

    fun add(call: Call<*>?) = addCall(call)

    fun register(call: Call<*>?) = addCall(call)

    fun setCall(call: Call<*>?) = addCall(call)

    fun addJob(call: Call<*>?) = addCall(call)

    fun a(call: Call<*>?) = addCall(call)

    @Synchronized
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelrequest() {
        Log.e("checkpoint", "ondestroy OnLifecycleEvent")
        try {
            val iterator: MutableIterator<Call<*>> = retrofitCalls.iterator()
            while (iterator.hasNext()) {
                val call: Call<*> = iterator.next()
                call.cancel()
                iterator.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
