package unnamed

import androidx.core.widget.NestedScrollView

class ScrollFabListener internal constructor(
    private val owner: AssociatedCustomersFragment
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // scrollY growing means scrolling down, which shrinks the FAB. Scrolling up or no vertical
        // change extends it.
        if (scrollY > oldScrollY) {
            owner.binding.addButton.shrink()
        } else {
            owner.binding.addButton.extend()
        }
    }
}
