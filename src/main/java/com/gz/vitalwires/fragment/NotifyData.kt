package com.gz.vitalwires.fragment

import com.gz.vitalwires.dao.RetailerVisitTarget

internal fun CustomerTargetFragment.notifyData(retailerVisitList: ArrayList<RetailerVisitTarget>?) {
    // A null list is ignored silently; an empty list is still passed on.
    retailerVisitList ?: return
    setRetailerData(retailerVisitList)
}
