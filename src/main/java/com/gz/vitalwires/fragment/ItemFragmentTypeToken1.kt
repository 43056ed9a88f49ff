package com.gz.vitalwires.fragment

import com.google.common.reflect.TypeToken
import com.gz.vitalwires.model.Response.IdValue

/**
 * The anonymous subclass keeps the ArrayList<IdValue?> type argument, which erasure would
 * otherwise drop at runtime.
 */
internal class ItemFragmentTypeToken1 : TypeToken<ArrayList<IdValue?>?>()
