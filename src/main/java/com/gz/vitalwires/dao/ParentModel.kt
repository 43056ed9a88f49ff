package com.gz.vitalwires.dao

import java.util.ArrayList

/**
 * Each instance gets its own empty retailer list and starts collapsed.
 */
data class ParentModel(var route_id: String?=null,var type:Int=0,var retailer_List: ArrayList<Retailer> = ArrayList(), var isExpanded: Boolean=false)
