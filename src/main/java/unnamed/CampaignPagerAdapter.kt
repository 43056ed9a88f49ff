package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.gz.vitalwires.R

/**
 * Pages of the campaigns screen: index 0 is the current-campaign fragment, index 1 (when present)
 * the past-campaign list. The tabs take their titles from getPageTitle.
 */
class CampaignPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val fragments: ArrayList<Fragment>,
    tabLayout: TabLayout?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.current_campaigns else R.string.past_campaigns)
}
