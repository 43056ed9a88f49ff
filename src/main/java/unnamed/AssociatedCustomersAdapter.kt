package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.BaseActivity
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.utils.UtilsKotlin

/**
 * Lists associated customers. Removing one asks for confirmation first, then passes the updated
 * list to the listener.
 */
class AssociatedCustomersAdapter(
    private val activity: BaseActivity,
    selectedRetailerListData: ArrayList<AssociatedCustomersData>,
    internal val listener: SelectionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AssociatedCustomerViewHolder(val binding: AssociatedCustomerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This is the caller's list itself, not a copy, so removals here also change the list that was
     * passed in.
     */
    private var items: ArrayList<AssociatedCustomersData> = selectedRetailerListData


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as AssociatedCustomerViewHolder
        items[position].apply {
            mHolder.binding.nameText.text = name
            // The address parts present are joined with ", "; missing ones are left out.
            mHolder.binding.addressText.text = listOfNotNull(street, locality, city, state, pincode).joinToString(", ")
            // The menu icon shows only when more than one customer is listed, so the last
            // remaining entry cannot be removed from here.
            if (items.isNotEmpty() && items.size > 1) {
                mHolder.binding.menuItem.visibility = View.VISIBLE
            } else {
                mHolder.binding.menuItem.visibility = View.GONE
            }
            mHolder.binding.crossLabelIcon.setOnClickListener {
                showRemoveDialog(
                    position,
                    this,
                    it
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = AssociatedCustomerItemBinding.inflate(LayoutInflater.from(activity), parent, false)

        return AssociatedCustomerViewHolder(viewHolder)
    }


    private fun showRemoveDialog(
        position: Int,
        customersData: AssociatedCustomersData,
        it: View?,
    ) {
        UtilsKotlin.createConfirmDialog(
            activity = activity,
            title = activity.getString(R.string.remove_association),
            message = activity.getString(R.string.are_you_sure_you_want_to_remove_association),
            positiveButtonText = activity.getString(R.string.yes),
            negativeButtonText = activity.getString(R.string.no),
            listener = object : LifecycleListener {
                override fun onStart() {
                    // This removes by equality, not by index. The listener then gets the same list
                    // and the position that was bound. The adapter itself does not notify
                    // RecyclerView.
                    items.remove(customersData)
                    listener.onSelectionChanged(items, position)
                }

                override fun onStop() {
                }

            }
        ).show()
    }

    fun getItems(): ArrayList<AssociatedCustomersData> {
        return items
    }

    interface SelectionListener {
        fun onSelectionChanged(list: ArrayList<AssociatedCustomersData>, position: Int)
    }
}
