package com.gz.vitalwires.db

import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.dao.AgeingBucketData
import java.util.ArrayList

/**
 * Typed token for deserializing stored bucket data JSON
 * (ArrayList<AgeingBucketData> is erased to ArrayList at runtime).
 */
class StoredBucketDataTypeToken : TypeToken<ArrayList<AgeingBucketData>>()
