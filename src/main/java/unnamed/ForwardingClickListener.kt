package unnamed

import android.view.View
import androidx.fragment.app.Fragment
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
            0 -> CustomerTargetFragment.onNonActedUponClick(
                fragment as CustomerTargetFragment,
                clickTarget,
                view,
                customList,
                customArrayList,
                v
            )
            else -> ItemFragment.onDateRangeClick(fragment as ItemFragment, clickTarget, view, customList, customArrayList, v)
        }
    }

    @JvmField
    val fragment: Any
    @JvmField
    val clickTarget: ClickTarget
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
        clickTarget: ClickTarget,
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
