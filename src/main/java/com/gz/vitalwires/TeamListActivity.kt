package com.gz.vitalwires

import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.UserFilterRequest
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import unnamed.ClickDispatcher3
import unnamed.DataPasser
import unnamed.ListUtils
import unnamed.PreferenceKeys
import unnamed.TeamListAdapter
import unnamed.TeamListBinding

/**
 * Shows one user's team, with a search box that filters the loaded list and a way to switch to
 * another user's team.
 */
class TeamListActivity : PermissionGateActivity() {
    lateinit var binding: TeamListBinding
    private lateinit var searchMenuItem: MenuItem
    private var searchView: SearchView? = null
    private var preferences: DataStoreManager? = null
    private var designationList = ArrayList<String>()
    private var roleList = ArrayList<String>()
    private var userId: String? = null
    private var titleName: String? = null
    var teamList = ArrayList<TeamUserData>()
    lateinit var teamsUserListAdapter: TeamListAdapter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TeamListBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        preferences = DataStoreManager.open(
            this,
            "PreferencesBeatRoute"
        )

        // The dataset extra says which screen opened this one. With fromChange the ids are read
        // straight from the intent, and with fromList from the extras bundle, which may be null.
        // Any other value leaves userId and titleName null.
        val transition: String? = intent.getStringExtra(
            getString(R.string.dataset)
        )
        if (transition.equals(getString(R.string.fromChange))) {
            userId = intent.getStringExtra(
                "userID"
            )
            titleName = intent.getStringExtra(
                "titleName"
            )
        } else if (transition.equals(getString(R.string.fromList))) {
            val bundle = intent.extras
            if (bundle != null) {
                userId = bundle.getString(
                    "userID"
                )
                titleName = bundle.getString(
                    "titleName"
                )
            }
        }

        // Only the logged-in user's own team gets the "my team" title with the action button
        // hidden. Every other user's title is titleName followed by R.string.s_team, with the
        // button shown.
        if (titleName.equals(getString(R.string.self))) {
            if (userId.equals(preferences?.getString(PreferenceKeys.loggedInUserIdKey, ""))) {
                initToolBar(this, getString(R.string.my_team), null, 0, 0)
                binding.actionButton.visibility = View.GONE
            } else {
                initToolBar(
                    this,
                    titleName + getString(R.string.s_team),
                    null,
                    0,
                    0
                )
                binding.actionButton.visibility = View.VISIBLE
            }
        } else {
            initToolBar(
                this,
                titleName + getString(R.string.s_team),
                null,
                0,
                0
            )
            binding.actionButton.visibility = View.VISIBLE
        }

        // userId must hold a numeric string here. The first load uses an empty search and the
        // still-empty designation and role filters.
        loadTeamUsers(this, userId!!.toInt(), "", designationList, roleList)

        binding.actionButton.setOnClickListener(ClickDispatcher3(this, 6))
    }

    /**
     * Shows a progress dialog before the request. On low network or failure the dialog is hidden
     * and teamList is left as it was.
     */
    fun loadTeamUsers(
        activity: TeamListActivity?,
        userId: Int,
        search: String?,
        designationDataList: ArrayList<String>,
        roleList: ArrayList<String>
    ) {

        val filter = UserFilterRequest(designationDataList, roleList)
        showProgressDialogWithText(getString(R.string.dialog_message_loading))
        DBManagerKotlin.getTeamUserList(activity, userId, search, filter, 1, 10, object : DataPasser<TeamUserData> {
            override fun notifyDataPasser(objects: ArrayList<TeamUserData>?) {
                teamList.clear()
                teamList = objects!!
                // The callback may arrive off the main thread, so the list refresh is posted with
                // runOnUiThread.
                runOnUiThread(UiUpdateRunnable(this@TeamListActivity, 3))

            }
            override fun notifyLowNetworkPasser(objects: ArrayList<TeamUserData>?) {
                hideProgressDialog()
            }

            override fun notifyFailurePasser(objects: ArrayList<TeamUserData>?) {
                hideProgressDialog()
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(
            R.menu.team_list,
            menu
        )

        searchMenuItem = menu!!.findItem(R.id.search)
        searchView = searchMenuItem.actionView as SearchView?
        searchView!!.isIconified = true
        searchView!!.setIconifiedByDefault(true)
        searchView!!.focusableViewAvailable(null)
        // The hint is HTML so it renders in light grey.
        val hintDot = "<font color = #cccccc >" + getString(R.string.search_by_name) + "</font>"
        searchView!!.queryHint = Html.fromHtml(hintDot)
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // teamsUserListAdapter is lateinit, so filtering runs only once teamList has
                // entries.
                if (ListUtils.isNotEmpty(teamList)) {
                    teamsUserListAdapter.getFilter().filter(query)
                }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (ListUtils.isNotEmpty(teamList)) {
                    teamsUserListAdapter.getFilter().filter(newText)
                }
                return true
            }
        })
        return true
    }

    /**
     * Picking the logged-in user's own id does nothing. Any other id retitles the screen with the
     * given name and reloads that user's team with an empty search.
     */
    fun onUserSwitched(userID: String, name: String) {
        if (userID != preferences?.getString(PreferenceKeys.loggedInUserIdKey, "")) {
            if (titleName == getString(R.string.self)) {
                binding.actionButton.visibility = View.GONE
            } else {
                binding.actionButton.visibility = View.VISIBLE
            }
            initToolBar(this, name, null, 0, 0)
            userId = userID
            loadTeamUsers(this, userID.toInt(), "", designationList, roleList)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
