package com.gz.vitalwires.fragment

import com.google.common.reflect.TypeToken
import com.gz.vitalwires.model.Response.IdValue

/**
 * Subclassing lets TypeToken hold the full generic list type, ArrayList<IdValue?>, at runtime.
 */
internal class ItemFragmentTypeToken3 : TypeToken<ArrayList<IdValue?>?>()
