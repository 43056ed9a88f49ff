package com.gz.vitalwires.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.dao.SubtypeCountDao
import unnamed.SubtypeCountSelectAdapter

suspend fun ItemFragment.populatePipelineAdapter() {
    val subtypeCounts = ArrayList<SubtypeCountDao>()
    for (subtype in this.subtypeCounts) {
        // Keeps a subtype if its group_id is empty or its subtype_id is in the current filter. A
        // null group_id does not count as empty.
        if (subtype.group_id?.isEmpty() == true || filterRequest.sub_type.contains(subtype.subtype_id)) {
            subtypeCounts.add(subtype)
        }
    }
    // The first call creates the horizontal list and adapter. Later calls only replace the
    // adapter's data.
    if (pendingRequest == null) {
        val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.pagination.layoutManager = mLayoutManager
        pendingRequest = SubtypeCountSelectAdapter(requireActivity(), subtypeCounts, countsLiveData)
        binding.pagination.adapter = pendingRequest
    } else {
        pendingRequest?.setSubtypeCounts(subtypeCounts)
    }
}
