/*
 * RecyclerView adapter for a searchable list of team members shown inside TeamListActivity. The
 * constructor's list is copied once into originalUsers, which the filter searches, while users
 * holds the rows currently shown and is replaced by each filter result. Each row shows a name,
 * role, avatar and last-login badge. Tapping the name returns that user to the caller and finishes
 * the activity, and tapping the arrow asks the activity to switch to that user.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.MyScheduleTeamActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.TeamListActivity
import com.gz.vitalwires.TeamRunnable
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.utils.Utils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class TeamListAdapter<T>(val activity: TeamListActivity,  users: ArrayList<TeamUserData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val imageLoader: ImageLoaderHelper = ImageLoaderHelper(activity)
    /**
     * Replaced with a new no-op listener on every bind that loads a remote avatar.
     */
    private var imageListener: ImageLoaderHelper.ImageListener? = null
    var users: ArrayList<TeamUserData> = users

    /**
     * Unfiltered snapshot of the initial users; both filter branches read from this list, never
     * from users.
     */
    val originalUsers  = ArrayList<TeamUserData>()
//Returns the selected team user to the calling screen
    private fun onItemSelected(i: Int, view: View) {
        val userData = users[i]
        val bundle = Bundle()
        // The id and name are passed as strings; the bundle only stages them before they are
        // copied into the intent extras below.
        bundle.putString("userID", userData.id.toString())
        bundle.putString("titleName", userData.name)
        val intent = Intent(activity, MyScheduleTeamActivity::class.java)
        intent.putExtra(
            activity.getString(R.string.dataFrom),activity.getString(R.string.fromTeamList)
        )
        intent.putExtra("titleName", bundle.getString("titleName"))
        intent.putExtra("userID", bundle.getString("userID"))
        activity.setResult(Activity.RESULT_OK, intent) // Send result back
        // Finishing right after setResult delivers RESULT_OK with these extras to the screen that
        // started the activity.
        activity.finish()
    }

    private fun onDetailsClick(i: Int, view: View) {
        val data = users[i]
        // Unlike a name tap, this keeps the activity open and passes the id and name to the
        // activity.
        activity.onUserSwitched(data.id.toString() , data.name)
    }

    /**
     * Holds the inflated row binding, with rootLayout as the item view.
     */
    class TeamViewHolder(  val binding: ItemTeamListBinding) : RecyclerView.ViewHolder(binding.rootLayout)

//Init the original user details list for search
    init {
        originalUsers.addAll(users);
    }

    fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filteredUsers: ArrayList<TeamUserData>
                // An empty query shows every original user by returning originalUsers itself
                // rather than a copy.
                if(charSequence.toString().isEmpty()){
                    filteredUsers =  originalUsers
                }else{
                    val mUserData   = ArrayList<TeamUserData>();
                    val inputText =  charSequence.toString()
                    for (mData in originalUsers){
                        // Case-insensitive substring match on the name using the default locale;
                        // for example, the query "an" matches both "Anna" and "Dan".
                        val userName = mData.name.lowercase(Locale.getDefault());
                        val inputName = inputText.lowercase(Locale.getDefault());
                        if (userName.contains(inputName)){
                            mUserData.add(mData)
                        }
                    }
                    filteredUsers = mUserData;

                }

                val results = FilterResults()
                results.values = filteredUsers
                return results
            }

            override fun publishResults(charSequence: CharSequence, results: FilterResults) {
                users = results.values as ArrayList<TeamUserData>

                // Depending on whether anything matched, a different runnable is posted to the UI
                // thread; both branches refresh the whole list.
                if(users.isEmpty()){
                    notifyDataSetChanged();
                    activity.runOnUiThread(
                        CustomerRunnable(
                            activity,
                            14
                        )
                    )
                }else{
                    activity.runOnUiThread(  TeamRunnable(activity, 4))
                    notifyDataSetChanged();
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates TeamViewHolder, so this cast always succeeds.
        val viewHolder = holder as TeamViewHolder
        val binding = viewHolder.binding
        binding.tvUserTitleTeam.text = users[position].name
        // The lambda captures the position from bind time and looks up users[position] only when
        // the name is tapped.
        binding.tvUserTitleTeam.setOnClickListener {
            onItemSelected(position,
                it
            )
        }
        binding.tvUserRoleTeams.text = Utils.getInstance()
            .getRoleName(users[position].role)

        // The details arrow appears only when role starts with neither "1" nor "2"; for example,
        // "3" shows it and "21" hides it. role is asserted non-null here.
        if (!users[position].role!!.startsWith("1") && !users[position].role!!.startsWith(
                "2"
            )
        ) {
            binding.ivArrowRight.visibility = View.VISIBLE
        } else {
            binding.ivArrowRight.visibility = View.GONE
        }

        // A remote avatar is loaded only when the URL is non-empty and is not one of the two
        // default-avatar URLs; otherwise the bundled default drawable is shown.
        if (users[position].avatar != null && users[position].avatar!="" && users[position].avatar!= "http://203.0.113.10/app/mobile/uat/profileImages/default_avatar.png" && users[position].avatar!= "http://203.0.113.10/app/mobile/prod/profileImages/default_avatar.png") {
            try {
                // Setting the default first clears any image left on a recycled row before the new
                // avatar is requested.
                binding.ivUserProfileTeams.setImageDrawable(activity.resources.getDrawable(R.drawable.default_avatar))

                imageListener = com.gz.vitalwires.NoOpImageListener()
                imageLoader.setImageListener(imageListener!!)
                imageLoader.loadImage(users[position].avatar, binding.ivUserProfileTeams)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                binding.ivUserProfileTeams.setImageDrawable(activity.resources.getDrawable(R.drawable.default_avatar))

            }
        } else {
            binding.ivUserProfileTeams.setImageDrawable(activity.resources.getDrawable(R.drawable.default_avatar))

        }
        //Shows the last login details
        if (!users[position].lastLogin.isNullOrEmpty()) {
            binding.tvLatLoginTeam.visibility = View.VISIBLE

            val currentDate = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // lastLogin must match yyyy-MM-dd HH:mm:ss; any other format makes parse throw out of
            // onBindViewHolder.
            val lastLogin = LocalDateTime.parse(users[position].lastLogin, formatter)

            // Counts whole calendar days and ignores the time of day; for example, a login late
            // yesterday evening seen just after midnight gives 1, though only minutes have passed.
            val daysSince = currentDate.toLocalDate().toEpochDay() - lastLogin.toLocalDate().toEpochDay()

            // Zero, or a negative count from a login dated in the future, is treated as today and
            // gets the green badge.
            if (daysSince <= 0) {
                binding.tvLatLoginTeam.background =
                    activity.getDrawable(R.drawable.bg_light_green_round)
                binding.tvLatLoginTeam.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_green_button
                    )
                )
                // When both start_time and end_time are present, today's badge shows the span
                // between them instead of the plain "today" text.
                if (users[position].start_time.isNullOrEmpty() || users[position].end_time.isNullOrEmpty()) {

                    binding.tvLatLoginTeam.text = activity.getString(R.string.last_login_today)

                } else {
                    val startTime: String = Utils.getInstance()
                        .formatTimeFromDateTime(users[position].start_time)
                    val endTime: String =
                        Utils.getInstance().formatTimeFromDateTime(users[position].end_time)
                    binding.tvLatLoginTeam.text = activity.getString(
                        R.string.activity_span,
                        startTime, endTime
                    )
                }
            } else {
                // A count of one day or more gets the red badge, and the count goes to
                // formatDuration; for example, 3 becomes formatDuration(3).
                binding.tvLatLoginTeam.background =
                    activity.getDrawable(R.drawable.bg_light_red_round)
                binding.tvLatLoginTeam.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.darkRed
                    )
                )
                binding.tvLatLoginTeam.text = activity.getString(
                    R.string.last_login_ago,
                    Utils.getInstance()
                        .formatDuration(daysSince)
                )
            }

        } else {
            // GONE rather than INVISIBLE, so rows without a login collapse the badge space;
            // recycled rows also need this reset.
            binding.tvLatLoginTeam.visibility = View.GONE
        }

        // Set on every bind, which replaces the listener a recycled row carried for an earlier
        // position.
        binding.ivArrowRight.setOnClickListener {
            onDetailsClick(
                position,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTeamListBinding.inflate(LayoutInflater.from(activity), parent, false)
        val itemGridViewHolder = TeamViewHolder(binding)
        return itemGridViewHolder
    }


}
