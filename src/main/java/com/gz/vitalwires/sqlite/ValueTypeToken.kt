package com.gz.vitalwires.sqlite

import com.google.gson.reflect.TypeToken

/**
 * Keeps a Type for Any available where Gson needs one.
 */
private class ValueTypeToken : TypeToken<Any>() {}
