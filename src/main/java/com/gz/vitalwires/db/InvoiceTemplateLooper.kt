package com.gz.vitalwires.db

import android.os.Looper

fun prepareLooper() {
    // Looper.prepare throws if this thread already has a looper, so it is called only when none
    // exists.
    if (Looper.myLooper() == null) {
        Looper.prepare();
    }
}
