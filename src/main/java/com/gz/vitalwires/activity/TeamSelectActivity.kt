package com.gz.vitalwires.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.reflect.TypeToken
import com.gz.vitalwires.BaseDrawerActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.DataSearchFilter
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.TeamDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.DataNotifier
import unnamed.DrawerMenuItem
import unnamed.GsonHelper
import unnamed.ImageHolder
import unnamed.TaskCallback
import unnamed.TeamMemberAdapter
import unnamed.TeamSelectBinding
import java.util.Locale

class TeamSelectActivity: BaseDrawerActivity(),
   DataNotifier<TeamDetails>, TaskCallback, ActivityCallbacks {

    private lateinit var bindingTeamSelectActivity: TeamSelectBinding
    private var adapter: TeamMemberAdapter? = null
    private var selectedIds = HashSet<String>()
    private var removedIds = HashSet<String>()
    private var allIds = HashSet<String>()
    private var lastValue = 0

    private var teams = ArrayList<TeamDetails>()
    var page: Int = 1
    private var searchText = ""
    private var isResponseEdit = false
    private var isPreviewMode = false
    private var filter: DataSearchFilter = DataSearchFilter()

    companion object {
        // Any ID still selected in the adapter is taken off removedIds, so a deselect followed by
        // a reselect ends as selected.
        fun onDoneClicked(context: TeamSelectActivity, view: View) {
            val data = Intent()
            val selbundle = Bundle()
            context.adapter?.let { nonNullAdapter ->
                // Using safe call and let to ensure adapter is not null
                if (nonNullAdapter.getSelectedList()!!.isNotEmpty()) {
                    for (id in nonNullAdapter.getSelectedList()!!) {
                        if (context.removedIds.contains(id)) {
                            // If the ID is in removedIds, remove it from there
                            context.removedIds.remove(id)
                        }
                        // Add the ID to selectedIds regardless
                        context.selectedIds.add(id)
                    }
                }
            }

            // Every saved participant not in the final selection is marked removed. For example,
            // allIds {a,b,c} with selection {a} gives removedIds {b,c}.
            for (id in context.allIds) {
                if (!context.selectedIds.contains(id)) {
                    context.removedIds.add(id)
                }
            }

            // Check if the adapter is not null and has selected IDs
            context.adapter?.let { nonNullAdapter ->
                // Using safe call and let to ensure adapter is not null
                if (nonNullAdapter.getSelectedList()!!.isNotEmpty()) {
                    // Both extras are set only when the adapter has a selection. An empty
                    // selection still returns RESULT_OK, but without "selectedteam" or
                    // "removedteam".
                    data.putExtra("selectedteam", nonNullAdapter.getSelectedList())
                    selbundle.putSerializable("removedteam", context.removedIds)
                }
            }

            data.putExtras(selbundle)
            (context).setResult(Activity.RESULT_OK, data)
            (context).finish()
        }
    }


    fun showTeams(teamList: ArrayList<TeamDetails>?) {
        if (adapter == null) {
            // The first list creates the adapter with selectedIds, so prior selections show as
            // checked. A null list throws here.
            adapter = TeamMemberAdapter(this, teamList!!, selectedIds, isPreviewMode)
            bindingTeamSelectActivity.recyclerView.adapter = adapter
            teams = teamList
        } else {
            // Page 1 replaces the list, and later pages are appended to what has already been
            // loaded.
            if (page == 1) {
                teams = teamList!!
            } else {
                teams.addAll(teamList!!)
            }
            adapter!!.setUserList(teams)
        }
        hideProgressDialog()
    }

    override fun onTaskResult(data: Any?, task: Task?, holder: ImageHolder?, userId: String?) {
        val participantId = data as String?
        val usersAdapter = holder as TeamMemberAdapter.TeamHolder
        usersAdapter.loadAvatarInto(participantId, holder)
    }

    override fun notifyData(skuList: ArrayList<TeamDetails>?) {
        CoroutineScope(Dispatchers.Main).launch {
            CoroutineScope(Dispatchers.Main).launch {
                // This undoes the error state set by notifyLowNetwork before the new data is
                // shown.
                if (bindingTeamSelectActivity.errorText.visibility == View.VISIBLE) {
                    bindingTeamSelectActivity.errorText.visibility = View.GONE
                }
                if (bindingTeamSelectActivity.recyclerView.visibility == View.INVISIBLE) {
                    bindingTeamSelectActivity.recyclerView.visibility = View.VISIBLE
                }
                showTeams(skuList)
            }
        }
    }

    override fun notifyFailure(list: ArrayList<TeamDetails>?) {
        hideProgressDialog()
    }

    override fun notifyLowNetwork(list: ArrayList<TeamDetails>?) {
        CoroutineScope(Dispatchers.Main).launch {
            hideProgressDialog()
            bindingTeamSelectActivity.recyclerView.visibility = View.INVISIBLE
            bindingTeamSelectActivity.errorText.visibility = View.VISIBLE
            bindingTeamSelectActivity.errorText.text = getString(R.string.network_error)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED, Intent()) // Set result to cancelled
    }

    override fun onMenuItemClicked(position: Int, item: DrawerMenuItem?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingTeamSelectActivity = TeamSelectBinding.inflate(layoutInflater)
        setContentView(bindingTeamSelectActivity.root)
        initToolBar(
            (this)!!,
            getString(R.string.title_team_select),
            null,
            0,
            0
        )

        if (intent.hasExtra("isPreviewMode")) {
            isPreviewMode = true
        } else {
            // Outside preview mode, "responseedit" and "teamroles" are read with !!, so their
            // absence throws.
            isResponseEdit = intent?.extras?.getBoolean("responseedit", false)!!
            val roleList: java.util.ArrayList<String> =
                GsonHelper.getGson().fromJson(
                    intent?.getStringExtra(
                        "teamroles"
                    )!!,
                    object : TypeToken<java.util.ArrayList<String>>() {}.type
                )
            // Roles are added only when filter.filter and its role list are non-null.
            filter.filter?.role?.addAll(roleList)

            val selbundle = intent?.extras
            // The "selectedteam" extra must be present outside preview mode, or this cast fails.
            val previouslySelectedIds = selbundle?.getSerializable("selectedteam") as HashSet<String>
            selectedIds.addAll(previouslySelectedIds)
        }

        if (!isPreviewMode) {
            loadTeams()
        }

        // This loads the participants saved for "resId". All of them go into allIds and are merged
        // into the selection.
        if (isResponseEdit || isPreviewMode) {
            DBManagerKotlin.getSelectedData(
                (this)!!,
                intent?.extras?.getString("resId"),
                object : DataNotifier<TeamDetails> {
                    override fun notifyData(skuList: java.util.ArrayList<TeamDetails>?) {
                        if (skuList != null) {
                            for (history in skuList) {
                                allIds.add(history.team_participant_id)
                            }
                            mergeSelectedIds()
                        }

                        // Only preview mode builds the list from the saved participants. Otherwise
                        // the list comes from loadTeams.
                        if (adapter == null && skuList != null) {
                            if (isPreviewMode) {
                                // In preview mode the fetched participants are shown directly
                                CoroutineScope(Dispatchers.Main).launch {
                                    showTeams(skuList)
                                }

                            }
                        }
                    }

                    override fun notifyFailure(list: java.util.ArrayList<TeamDetails>?) {}

                    override fun notifyLowNetwork(list: java.util.ArrayList<TeamDetails>?) {}
                })
        }

        if (isPreviewMode) {
            initToolBar(
                (this)!!,
                getString(R.string.team_participants),
                null,
                0,
                0
            )
        }

        bindingTeamSelectActivity.doneButton.setOnClickListener {
            onDoneClicked(this, it)
        }

        val llm = LinearLayoutManager(this@TeamSelectActivity, LinearLayoutManager.VERTICAL, false)

        bindingTeamSelectActivity.recyclerView.layoutManager = llm
        // Paging on scroll applies only outside preview mode. Preview shows a fixed, read-only
        // list.
        if (!isPreviewMode) {
            bindingTeamSelectActivity.recyclerView.addOnScrollListener(TeamSelectScrollListener(this,
                bindingTeamSelectActivity.recyclerView.layoutManager))
        } else {
            bindingTeamSelectActivity.doneButton.visibility = View.GONE

        }
    }

    override fun sendObject(data: Any?) {
        // The value must be an Int, or the cast throws. It is exposed through getLastValue.
        lastValue = data as Int
    }

    fun getLastValue(): Int {
        return lastValue
    }

    fun loadTeams() {
        // This uses the current page and filter. This activity is passed as the receiver of the
        // results.
        showProgressDialog()
        DBManagerKotlin.fetchTeams(this, filter, page)
    }

    /**
     * removedIds wins over allIds. For example, allIds {a,b} with removedIds {b} adds only a to
     * selectedIds.
     */
    fun mergeSelectedIds() {
        for (id in allIds) {
            selectedIds.add(id)
        }

        for (id in removedIds) {
            if (selectedIds.contains(id)) {
                selectedIds.remove(id)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.order_search_and_filter_button, menu)

        // This hides the protected-items switch and the filter button, leaving only search.
        menu!!.findItem(R.id.scheme_toggel).actionView?.findViewById<SwitchCompat>(R.id.switch_show_protected)?.visibility = View.GONE
        val searchItem = menu.findItem(R.id.button_search)
        menu.findItem(R.id.button_filter).isVisible = false
        val searchView = searchItem?.actionView as SearchView
        searchView.isIconified = true  // Starts in icon mode
        searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isNotEmpty()) {
                    searchText = query.lowercase(Locale.getDefault())
                } else {
                    searchText = ""
                }
                if (!isPreviewMode) {
                    // Resetting to page 1 makes showTeams replace the list instead of appending to
                    // it.
                    page = 1
                    filter.search = searchText
                    loadTeams()
                    val inputManager =
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    inputManager.hideSoftInputFromWindow(searchView.windowToken, 0)
                } else {
                    filterTeams(searchText)
                }
                return true
            }

            // A non-empty text only updates searchText. Reloading or filtering happens on submit,
            // or here when the field is cleared.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isNotEmpty()) {
                    searchText = newText.lowercase(Locale.getDefault())
                } else {
                    searchText = ""
                    if (!isPreviewMode) {
                        page = 1
                        filter.search = searchText
                        loadTeams()
                        val inputManager =
                            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                        inputManager.hideSoftInputFromWindow(searchView.windowToken, 0)
                    } else {
                        filterTeams(searchText)
                    }
                }
                return true
            }
        })
        return true
    }

    /**
     * This matches only the phone field and is case-sensitive. searchText is already lowercased,
     * so letters in phone must be lowercase to match. It always filters the full teams list, so an
     * empty query shows everything again.
     */
    private fun filterTeams(searchText: String) {
        val filteredList = teams.filter { team ->
            team.phone.contains(searchText, ignoreCase = false)
        }

        adapter?.setUserList(filteredList as ArrayList<TeamDetails>)
    }

    override fun sendmessage(key: String?) {

    }

}
