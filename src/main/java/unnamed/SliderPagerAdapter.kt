package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@Suppress("DEPRECATION")
class SliderPagerAdapter(
    fm: FragmentManager,
    private val images: IntArray?,
    private val titles: Array<String>?,
    private val subtitles: Array<String>?,
    private val descriptions: Array<String>?,
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        // The page count follows descriptions. The other arrays are indexed by the same position,
        // so each needs at least that many entries.
        return descriptions?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // Overwrites the shared companion arrays, so every live page reads this adapter's latest
        // data.
        SliderItemFragment.titles = titles
        SliderItemFragment.subtitles = subtitles
        SliderItemFragment.descriptions = descriptions
        SliderItemFragment.images = images
        val fragment = SliderItemFragment()
        val args = Bundle()
        args.putInt("slider-position", position)
        fragment.arguments = args
        return fragment
    }

}
