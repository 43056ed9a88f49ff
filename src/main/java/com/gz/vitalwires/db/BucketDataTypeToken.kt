package com.gz.vitalwires.db

import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.dao.AgeingBucketData
import java.util.ArrayList

/**
 * Subclassing keeps the full ArrayList<AgeingBucketData> type for Gson, which erasure would
 * otherwise reduce to ArrayList.
 */
class BucketDataTypeToken : TypeToken<ArrayList<AgeingBucketData>>()
