package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.ActionDispatchRunnable
import com.gz.vitalwires.CustomWebViewActivity
import com.gz.vitalwires.MenuRunnable
import com.gz.vitalwires.MyScheduleTeamActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.TeamUserProfileActivity
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Recycler adapter for team members, with name search and profile, call, chat and web-profile
 * actions.
 */
class TeamUserAdapter2<T : Any>(
    val activity: MyScheduleTeamActivity,
    teamList: ArrayList<TeamUserData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var displayedTeams: ArrayList<TeamUserData>
    val allTeams: ArrayList<TeamUserData>
    private var imageLoader: ImageLoaderHelper
    private var avatarTarget: ImageLoaderHelper.ImageListener? = null

    init {
        // displayedTeams starts as the caller's list, while allTeams is a copy. Changes to the
        // caller's list later do not reach searches.
        displayedTeams = teamList
        allTeams = ArrayList(teamList)
        imageLoader = ImageLoaderHelper(activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemMyScheduleUserListBinding.inflate(LayoutInflater.from(activity), parent, false)
        return TeamUserViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return displayedTeams.size
    }

    fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val result: ArrayList<TeamUserData>
                if (constraint.toString().isEmpty()) {
                    // An empty constraint shows every team, and displayedTeams becomes the same
                    // list object as allTeams.
                    result = allTeams
                } else {
                    val filtered: ArrayList<TeamUserData> = ArrayList()
                    val filterPattern: String = constraint.toString()
                    for (team in allTeams) {
                        // The name and the pattern are lowercased with the default locale. A team
                        // with a null name throws NullPointerException.
                        if (team.name!!.lowercase(Locale.getDefault()).contains(filterPattern.lowercase(Locale.getDefault()))) {
                            filtered.add(team)
                        }
                    }
                    result = filtered
                }

                return FilterResults().apply {
                    values = result
                }
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                displayedTeams = results.values as ArrayList<TeamUserData>
                // On an empty result the adapter is not notified. Only the MenuRunnable with type
                // 4 is posted.
                if (displayedTeams.isEmpty()) {
                    activity.runOnUiThread(MenuRunnable(activity, 4))
                } else {
                    activity.runOnUiThread(ActionDispatchRunnable(activity, 2))
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder as TeamUserViewHolder

        context.binding.apply {
            userTitle.text = displayedTeams[position].name
            // position is captured at bind time. The list must not change without a notify, or
            // these handlers index the wrong member.
            userTitle.setOnClickListener { openProfile(position, this@TeamUserAdapter2, it) }

            userRoleText.text = Utils.getInstance().getRoleName(displayedTeams[position].role)
            userLeaderBoardPointsText.text = displayedTeams[position].leaderBoardPoints
            customerScCountText.text = displayedTeams[position].visitScheduledCount
            customerVCountText.text = displayedTeams[position].visitCompletedCount

            val lastLogin = displayedTeams[position].lastLogin
            if (lastLogin.isNullOrEmpty()) {
                lastLoginText.visibility = View.GONE
            } else {
                lastLoginText.visibility = View.VISIBLE
                val today = LocalDateTime.now()
                // lastLogin must match this pattern exactly. Any other form throws
                // DateTimeParseException.
                val outputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                val loginTime = LocalDateTime.parse(lastLogin, outputFormat)
                // Counts calendar-day boundaries, not 24-hour spans. A login at 23:59 the day
                // before gives 1 at 00:01.
                val daysBetween = today.toLocalDate().toEpochDay() - loginTime.toLocalDate().toEpochDay()

                // Zero means today. A negative value, meaning a login dated after now, is also
                // shown as today.
                if (daysBetween <= 0) {
                    lastLoginText.setTextColor(ContextCompat.getColor(activity, R.color.color_green_button))
                    lastLoginText.background = activity.getDrawable(R.drawable.bg_light_green_round)

                    val startTime = displayedTeams[position].start_time
                    // The time span is shown only when both start_time and end_time are non-empty.
                    // Otherwise the plain "today" text is used.
                    if (!startTime.isNullOrEmpty()) {
                        val endTime = displayedTeams[position].end_time
                        if (!endTime.isNullOrEmpty()) {
                            val startTimeStr = Utils.getInstance().formatTimeFromDateTime(startTime)
                            val endTimeStr = Utils.getInstance().formatTimeFromDateTime(endTime)
                            lastLoginText.text =
                                activity.getString(
                                    R.string.activity_span,
                                    startTimeStr,
                                    endTimeStr
                                )
                        } else {
                            lastLoginText.text =
                                activity.getString(
                                    R.string.last_login_today
                                )
                        }
                    } else {
                        lastLoginText.text =
                            activity.getString(
                                R.string.last_login_today
                            )
                    }
                } else {
                    lastLoginText.setTextColor(ContextCompat.getColor(activity, R.color.darkRed))
                    lastLoginText.background = activity.getDrawable(R.drawable.bg_light_red_round)
                    val timeAgo =
                        Utils.getInstance().formatDuration(daysBetween)
                    lastLoginText.text =
                        activity.getString(
                            R.string.last_login_ago,
                            timeAgo
                        )
                }
            }

            val avatar = displayedTeams[position].avatar
            // Null, empty and the two default-avatar addresses all use the bundled drawable, with
            // no network load.
            if (avatar.isNullOrEmpty() ||
                avatar == "http://203.0.113.10/appserver/mobile/uat/profileImages/default_avatar.png" ||
                avatar == "http://203.0.113.10/appserver/mobile/prod/profileImages/default_avatar.png"
            ) {
                userProfileImage.setImageDrawable(activity.resources.getDrawable(R.drawable.default_avatar))
            } else {
                try {
                    // The bundled avatar is set first, so a recycled row does not keep the
                    // previous member's photo while the load runs.
                    userProfileImage.setImageDrawable(activity.resources.getDrawable(R.drawable.default_avatar))
                    // avatarTarget is a single field replaced on every bind, so it holds only the
                    // listener of the last bound row.
                    avatarTarget = com.gz.vitalwires.NoOpImageListener()
                    imageLoader.setImageListener(avatarTarget)
                    imageLoader.loadImage(avatar, userProfileImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                    userProfileImage.setImageDrawable(activity.resources.getDrawable(R.drawable.default_avatar))
                }
            }

            val mobile = displayedTeams[position].mobile
            if (mobile.isNullOrEmpty()) {
                // Hidden views take no clicks, so callMobile is reached only for a non-empty
                // mobile.
                phoneIcon.visibility = View.GONE
            } else {
                phoneIcon.visibility = View.VISIBLE
            }

            phoneIcon.setOnClickListener { callMobile(this@TeamUserAdapter2, position, it) }
            viewTeamText.setOnClickListener { openChat(this@TeamUserAdapter2, position, it) }
            viewActivitiesText.setOnClickListener { openWebProfile(this@TeamUserAdapter2, position, it) }
        }
    }

    class TeamUserViewHolder(val binding: ItemMyScheduleUserListBinding) :
        RecyclerView.ViewHolder(binding.root)
    /**
     * Handlers read displayedTeams at click time, so position resolves against the current,
     * possibly filtered, list.
     */
    companion object {
        private fun openChat(adapter: TeamUserAdapter2<*>, position: Int, view: View) {
            adapter.activity.switchTeamView(
                adapter.displayedTeams[position].id.toString(),
                adapter.displayedTeams[position].name
            )
        }

        private fun openWebProfile(adapter: TeamUserAdapter2<*>, position: Int, view: View) {
            val intent = Intent(
                adapter.activity,
                CustomWebViewActivity::class.java
            )
            // Brings an existing CustomWebViewActivity forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra(
                adapter.activity.getString(R.string.from_option),
                "teamUserProfile"
            )
            // The url is whatever UrlBuilder.appendBase writes, then the session token, then
            // "&id=" and the member id. Id 42 ends it with "&id=42".
            intent.putExtra(
                "url",
                buildString {
                    AppStrategies.appendProfileUrl(this, "")
                    append(DBManager.getSessionTocken(adapter.activity))
                    append("&id=")
                    append(adapter.displayedTeams[position].id)
                }
            )
            // The logged form leaves out the session token.
            Log.e(
                "UserprofileURl", buildString {
                    AppStrategies.appendProfileUrl(this, "")
                    append("&id=")
                    append(adapter.displayedTeams[position].id)
                }
            )
            adapter.activity.startActivity(intent)
        }

        private fun openProfile(position: Int, adapter: TeamUserAdapter2<*>, view: View) {
            val bundle = Bundle().apply {
                putInt("selectedIndex", position)
                // selectedIndex indexes into the list sent with it, which is displayedTeams and
                // not allTeams.
                putParcelableArrayList(
                    adapter.activity.getString(R.string.teamList),
                    adapter.displayedTeams
                )
            }
            val intent = Intent(
                adapter.activity,
                TeamUserProfileActivity::class.java
            ).apply {
                putExtras(bundle)
            }
            adapter.activity.startActivity(intent)
        }

        private fun callMobile(adapter: TeamUserAdapter2<*>, position: Int, view: View) {
            val mobile = adapter.displayedTeams[position].mobile
            Utils.getInstance().dialPhone(adapter.activity, mobile)
        }
    }
}
