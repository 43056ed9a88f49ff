package unnamed

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils

/**
 * One slider page. It reads its texts and image from the shared companion arrays at the index
 * passed in its arguments.
 */
class SliderItemFragment : Fragment() {
    private var position: Int = 0
    val cachedViews = mutableMapOf<Int, View>()

    companion object {
        const val DEFAULT_POSITION = 0
        // These arrays are shared by every instance. SliderPagerAdapter.getItem assigns them
        // before it creates each page.
        var titles: Array<String>? = null
        var subtitles: Array<String>? = null
        var descriptions: Array<String>? = null
        var images: IntArray? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if( arguments != null) {
            // Without arguments, or without the key, position stays 0.
            position = arguments!!.getInt("slider-position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_slider_item, container, false)
        return rootView;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache means no entry outlives the destroyed view hierarchy.
        cachedViews.clear()
    }

    private fun styleLinkView(view: TextView) {
        // Requires an attached activity; the !! throws once the fragment is detached.
        val context = activity!!
        view.setTextColor(ContextCompat.getColor(context, R.color.blue_to_orangetext))
        view.setOnClickListener{
            Utils.openPrivacyPolicy((context as AppCompatActivity?)!!)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTextView = view.findViewById<TextView>(R.id.textView)
        val subTitleTextView = view.findViewById<TextView>(R.id.textView2)
        val descView = view.findViewById<TextView>(R.id.textView_Desc)
        // Lets links inside the subtitle text respond to taps.
        subTitleTextView.movementMethod = LinkMovementMethod.getInstance()

        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val imageView1 = view.findViewById<ImageView>(R.id.imageViewTop)

        // A missing array gives empty text or no image. An array that is set must hold an entry
        // at position, or these lines throw.
        titleTextView.text = titles?.get(position) ?: ""
        subTitleTextView.text = subtitles?.get(position) ?: ""

        descView.text = descriptions?.get(position) ?: ""

        imageView1.visibility = View.GONE

        if( AppController.lastError == "3") {

        }
        else if ( AppController.lastError == "1" ) {
            // Only page index 1 gets the link-styled subtitle that opens the privacy policy, in
            // every lastError branch except "3".
            if( position == 1) {
                styleLinkView(subTitleTextView)
            }
        }
        else if ( AppController.lastError == "5" || AppController.lastError == "4") {
            if( position == 1) {
                styleLinkView(subTitleTextView)
            }

        }
        else {
            if( position == 1) {
                styleLinkView(subTitleTextView)
            }
        }

        images?.let { imageView.setImageResource(it[position]) }

    }
}
