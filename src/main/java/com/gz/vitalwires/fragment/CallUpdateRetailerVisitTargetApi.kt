package com.gz.vitalwires.fragment

import com.gz.vitalwires.db.DBManagerKotlin

internal fun CustomerTargetFragment.callUpdateRetailerVisitTargetApi() {
   // Does nothing when the fragment has no context, such as when detached.
   DBManagerKotlin.updateRetailerVisitTarget(context ?: return, buildUpdateRequest(), handler)
}
