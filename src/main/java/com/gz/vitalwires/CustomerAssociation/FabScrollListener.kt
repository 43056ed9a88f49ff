package com.gz.vitalwires.CustomerAssociation

import androidx.recyclerview.widget.RecyclerView

/**
 * Shrinks the button while scrolling down and extends it while scrolling up.
 */
class FabScrollListener constructor(private val activity: AddAssociateCustomerActivity): RecyclerView.OnScrollListener(){

    /**
     * Tracks the current state, so shrink and extend are called only when the direction changes.
     */
    private var fabShrunk = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // dy of 0 leaves the button as it is.
        if(dy > 0) {
            if(!fabShrunk) {
                activity.binding.addRetailerButton.shrink()
                fabShrunk = true
            }
        }
        else if(dy < 0) {
            if(fabShrunk) {
                activity.binding.addRetailerButton.extend()
                fabShrunk = false
            }
        }
    }

}
