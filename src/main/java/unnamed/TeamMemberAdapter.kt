package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.TeamDetails
import com.gz.vitalwires.utils.Utils

/**
 * Team member list whose selection lives in selectedIds. That set belongs to the caller and is
 * mutated directly.
 */
class TeamMemberAdapter(
    val context: Context,
    userList: ArrayList<TeamDetails>,
    protected val selectedIds: HashSet<String>,
    protected val multiSelect: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ImageHolder {
    protected var userList: ArrayList<TeamDetails> = userList
        private set
    /**
     * Maps role codes to labels. An unlisted role yields null, which leaves the designation blank.
     */
    val roleNames = hashMapOf(
        Pair("2", "SR"),
        Pair("5", "Sales Manager"),
        Pair("4", "TSM"),
        Pair("1", "Product Promoter")
    )

    companion object {
        const val DEFAULT_TYPE = 0
    }

    inner class TeamHolder(private val binding: TeamCardBinding) :
        RecyclerView.ViewHolder(binding.root), ImageHolder {
        init {
            HashMap<String, String>()

            ImageLoaderHelper(context)
        }

        @SuppressLint("SetTextI18n")
        fun bind(t: TeamHolder, position: Int) {
            val cust = userList[position]
            val isChecked: Boolean
            // Multi-select hides the checkbox and shows the phone icon. The checked state is
            // computed the same way in both modes.
            if (multiSelect) {
                t.binding.checkBox.visibility = View.GONE
                t.binding.ivUserPhone.visibility = View.VISIBLE
                isChecked = selectedIds.contains(cust.id)
            } else {
                isChecked = selectedIds.contains(cust.id)
            }
            t.binding.checkBox.isChecked = isChecked
            // Tapping a row toggles selection. Adding stops at 500 ids, and past that a toast
            // appears with nothing changed. Removing always works.
            t.binding.root.setOnClickListener {
                if (t.binding.checkBox.isChecked) {
                    t.binding.checkBox.isChecked = false
                    if (selectedIds.contains(cust.id)) {
                        selectedIds.remove(cust.id)
                    }
                } else {
                    if (selectedIds.size < 500) {
                        t.binding.checkBox.isChecked = true
                        selectedIds.add(cust.id)
                    } else {
                        Utils.getInstance()
                            .showShortToast(context, context.getString(R.string.max_add_limit))
                    }
                }
            }
            t.binding.ivUserPhone.setOnClickListener { view: View? ->

            }
            t.binding.name.text = cust.name
            t.binding.designation.text = roleNames[cust.role]
            // When manager_name is null or empty, the member's own name is shown instead.
            if (cust.manager_name != null && cust.manager_name != "") {
                t.binding.reportingTo.text = context.getString(R.string.reporting_to, cust.manager_name)
            } else {
                t.binding.reportingTo.text = context.getString(R.string.reporting_to, cust.name)
            }

            if (!TextUtils.isEmpty(cust.avatar)) {
                loadAvatar(cust.avatar, t.binding.ivProfile)
            } else {
                t.binding.ivProfile.setImageDrawable(null)
            }
        }

        /**
         * m must be a TeamHolder, otherwise the cast throws.
         */
        fun loadAvatarInto(avatar: String?, m: ImageHolder) {
            if (!TextUtils.isEmpty(avatar)) loadAvatar(avatar!!, (m as TeamHolder).binding.ivProfile)
        }
    }

    /**
     * Both listener callbacks do nothing. Load exceptions are printed, not rethrown.
     */
    private fun loadAvatar(avatarUrl: String, imageview: ImageView) {
        try {
            ImageLoaderHelper(context).apply {
                this.setImageListener(object : ImageLoaderHelper.ImageListener {
                    override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
                    }

                    override fun onHolderLoaded(success: Boolean, holder: ImageHolder, data: Any) {

                    }
                })
                this.loadImage(avatarUrl, imageview as AppCompatImageView)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    fun getSelectedList(): HashSet<String> {
        return selectedIds
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    /**
     * Replaces the list and redraws everything. selectedIds is kept across lists.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setUserList(newList: ArrayList<TeamDetails>) {
        userList = newList
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val t = holder as TeamHolder
        t.bind(t, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        itemBinding = TeamCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return TeamHolder(itemBinding!!)
    }

    private var itemBinding: TeamCardBinding? = null
}
