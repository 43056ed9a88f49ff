package unnamed

import com.google.gson.Gson

/** Gson that leaves static and transient fields out. */
fun getGsonWithExclusions(): Gson = GsonHelper.getGsonWithExclusions()
