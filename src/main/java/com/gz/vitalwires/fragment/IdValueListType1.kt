package com.gz.vitalwires.fragment

import com.google.common.reflect.TypeToken
import com.gz.vitalwires.model.Response.IdValue

/**
 * The subclass keeps the ArrayList<IdValue> type argument, which erasure would otherwise lose.
 */
class IdValueListType1 : TypeToken<ArrayList<IdValue>>()
