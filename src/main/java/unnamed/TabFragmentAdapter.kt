package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gz.vitalwires.RetailerMoreInformation

class TabFragmentAdapter<T>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val items: List<T>,
    private val listener: ItemListener<T>?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // The listener must be a RetailerMoreInformation. If it is null or any other type, the
        // cast throws. Each position creates one fragment from its item.
        return (listener as RetailerMoreInformation).createFragment2(position, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface ItemListener<T>
}
