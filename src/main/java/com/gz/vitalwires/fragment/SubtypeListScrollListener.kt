package com.gz.vitalwires.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SubtypeListScrollListener(private val fragment: SubtypeListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val firstCompletelyVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
        // The list counts as at the top only when item 0 is fully visible. A partly clipped first
        // row posts false.
        if (firstCompletelyVisibleItemPosition == 0) {
            fragment.sharedViewModel.listAtTop.postValue(true)
        } else {
            fragment.sharedViewModel.listAtTop.postValue(false)
        }
    }
}
