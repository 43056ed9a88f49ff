package com.gz.vitalwires

import com.google.common.reflect.TypeToken
import com.gz.vitalwires.model.Response.IdValue

// Captures the ArrayList<IdValue> type at runtime.
class IdValueListTypeToken : TypeToken<ArrayList<IdValue>>()
