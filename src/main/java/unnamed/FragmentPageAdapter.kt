package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * manager must be non-null, or the !! throws during construction. Each page's fragment and title
 * come from pageFactory, keyed by position.
 */
class FragmentPageAdapter<T : Any> (manager: FragmentManager?,
                                    private val items: List<T>,
                                    private val pageFactory: PageItemFactory<T>,
) :
    FragmentStatePagerAdapter(manager!!) {

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Called only when no fragment exists yet for the position, so the factory should return a new
     * instance.
     */
    override fun getItem(position: Int): Fragment {
        return pageFactory.createFragment(position, items[position])
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pageFactory.titleFor(position, items[position])
    }

    interface PageItemFactory<T> {
        fun titleFor(position: Int, value: T): CharSequence
        fun createFragment(position: Int, value: T): Fragment
    }
}
