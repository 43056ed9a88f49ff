/*
 * Keeps two lists: a fixed copy of every team member and a displayed subset that the rows are
 * bound from. The filter always rebuilds the displayed subset from the full copy, and publishing
 * it redraws the list. The chosen member is held both as an object and as a position. Row
 * highlighting compares each member with selectedUser by equality, not by position, so a highlight
 * still finds its row after filtering reorders or shrinks the list. Every row hides its phone
 * icon, activities link and last-login text.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.utils.Utils
import java.util.Locale

/**
 * Recycler adapter of the team picker sheet. A row click makes that member the chosen user; the
 * "view team" link hands the member to teamCallback, which opens a sheet for that member's team.
 */
class TeamUserAdapter(
    val activity: CustomerListActivity,
    teamList: ArrayList<*>,
    private val teamCallback: ActivityCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Each element is cast on construction, so a list holding anything other than TeamUserData
     * throws ClassCastException here. This list is never changed afterwards, which is why a
     * cleared search can restore every member.
     */
    private val allTeams: ArrayList<TeamUserData> = ArrayList(teamList.map { it as TeamUserData })
    /**
     * Starts as a separate copy holding every member, so replacing or trimming it never touches
     * allTeams.
     */
    var displayedTeams: ArrayList<TeamUserData> = ArrayList(allTeams)
    /**
     * -1 means nothing is chosen.
     */
    var selectedPosition: Int = -1
    var selectedUser: TeamUserData? = null

    /** Drops the current choice; user (null for none) becomes the chosen user. */
    fun clearSelection(user: TeamUserData?) {
        selectedUser = user
        // indexOf relies on equals, so a user who is not in the current displayed list also gives
        // -1. No redraw is requested here.
        selectedPosition = if (user == null) -1 else displayedTeams.indexOf(user)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMyScheduleUserListBinding.inflate(LayoutInflater.from(activity), parent, false)
        return TeamUserAdapter2.TeamUserViewHolder(binding)
    }

    override fun getItemCount(): Int = displayedTeams.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = displayedTeams[position]
        (holder as TeamUserAdapter2.TeamUserViewHolder).binding.apply {
            userTitle.text = member.name
            userRoleText.text = Utils.getInstance().getRoleName(member.role)
            // Equality rather than position, so the highlight stays on the right member after a
            // filter changes the row positions.
            root.isSelected = member == selectedUser
            root.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, so it
                // reflects any change to the list since binding.
                selectedPosition = holder.bindingAdapterPosition
                selectedUser = member
                // The whole list is redrawn so that the previously highlighted row is cleared as
                // well.
                notifyDataSetChanged()
            }
            viewTeamText.setOnClickListener { teamCallback.sendObject(member) }
            phoneIcon.visibility = View.GONE
            viewActivitiesText.visibility = View.GONE
            lastLoginText.visibility = View.GONE
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint is treated as empty. Lowercasing both sides with Locale.ROOT
                // keeps matching independent of the device locale: "an" matches "Ana" and "Dan".
                val pattern = constraint?.toString()?.lowercase(Locale.ROOT) ?: ""
                val filtered = if (pattern.isEmpty()) ArrayList(allTeams)
                else ArrayList(allTeams.filter { it.name.lowercase(Locale.ROOT).contains(pattern) })
                return FilterResults().apply { values = filtered; count = filtered.size }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // The cast matches the ArrayList that performFiltering stores in values.
                displayedTeams = results.values as ArrayList<TeamUserData>
                notifyDataSetChanged()
            }
        }
    }
}
