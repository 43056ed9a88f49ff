package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gz.vitalwires.MyCustomListView
import com.gz.vitalwires.fragment.CustomerTargetFragment
import com.gz.vitalwires.fragment.ItemFragment
import kotlin.jvm.internal.Ref

/**
 * Forwards the click to a static handler together with the captured state.
 */
internal class ForwardingClickListener : View.OnClickListener {
    @JvmField
    val type: Int

    override fun onClick(v: View) {
        // Type 0 needs a CustomerTargetFragment and any other type needs an ItemFragment. A
        // mismatch throws ClassCastException when the click happens.
        when (type) {
            0 -> (fragment as CustomerTargetFragment).onNonActedUponClick(
                clickTarget,
                view,
                customList.element as MyCustomListView?,
                customArrayList.element as TextView?
            )
            else -> ItemFragment.onDateRangeClick(fragment as ItemFragment, clickTarget, view, customList.element as MyCustomListView?, customArrayList.element as TextView?, v)
        }
    }

    @JvmField
    val fragment: Any
    @JvmField
    val clickTarget: DialogFilterBinding
    @JvmField
    val view: View
    /**
     * The Ref holders let the handler see the list values current at click time.
     */
    @JvmField
    val customList: Ref.ObjectRef<*>
    @JvmField
    val customArrayList: Ref.ObjectRef<*>

    constructor(
        fragment: Fragment,
        clickTarget: DialogFilterBinding,
        view: View,
        customList: Ref.ObjectRef<*>,
        customArrayList: Ref.ObjectRef<*>,
        type: Int
    ) {
        this.type = type
        this.fragment = fragment
        this.clickTarget = clickTarget
        this.view = view
        this.customList = customList
        this.customArrayList = customArrayList
    }
}
