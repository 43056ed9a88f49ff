package com.gz.vitalwires.utils

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.ArrayList
import java.util.HashSet

import kotlinx.coroutines.Job

class RetrofitJobCancelOberver : LifecycleObserver {
        private val retrofitJobs: ArrayList<Job> = ArrayList(100)
    private var jobSnapshot: HashSet<Job>? = null

    @Synchronized
        fun addJob(job: Job?) {
            // Null jobs are silently ignored.
            if (job != null) {
                retrofitJobs.add(job)
                // drop duplicate jobs
                try {
                    // Rebuilding through a HashSet drops a job added twice, but the insertion
                    // order is not kept.
                    jobSnapshot = HashSet(retrofitJobs)
                    retrofitJobs.clear()
                    retrofitJobs.addAll(jobSnapshot!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @Synchronized
        fun cancelrequest() {
            Log.e("checkpoint", "ondestroy OnLifecycleEvent")
            try {
                val iterator: MutableIterator<Job> = retrofitJobs.iterator()
                while (iterator.hasNext()) {
                    val job: Job = iterator.next()
                    job.cancel()
                    // The list empties as it cancels, so a later destroy cancels only jobs added
                    // after this one.
                    iterator.remove();
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
