package com.gz.vitalwires.fragment

import com.google.common.reflect.TypeToken
import com.gz.vitalwires.model.Response.IdValue

/**
 * Keeps ArrayList<IdValue?> as a runtime type through subclassing, which erasure alone would not.
 */
internal class ItemFragmentTypeToken2 : TypeToken<ArrayList<IdValue?>?>()
