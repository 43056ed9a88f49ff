package com.gz.vitalwires

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.TeamPerformanceStatus
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.UserFilterRequest
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.widgets.CircularTextView
import unnamed.ActivityMyScheduleTeamBinding
import unnamed.DataPasser
import unnamed.DrawerMenuItem
import unnamed.TeamFilterListAdapter
import unnamed.ListUtils
import unnamed.ObjectReceiver
import unnamed.PreferenceKeys
import unnamed.TeamUserAdapter2

/**
 * Shows the team members of the logged-in user, or of a member picked in TeamListActivity. Users
 * can be narrowed by designation and role filters and by a name search.
 */
class MyScheduleTeamActivity : BaseDrawerActivity()  , ObjectReceiver {
    lateinit var binding: ActivityMyScheduleTeamBinding

    private lateinit var menuItem1: MenuItem
    private lateinit var menuItem2 : MenuItem
    private var searchView : SearchView? =null

    private var dataStoreManager: DataStoreManager? = null
    private var userId : String? = null

    lateinit var myScheduleUserListAdapter : TeamUserAdapter2<Any>
    lateinit var designationIdHashmap: HashMap<Int,String>

    private var designationAdapter: TeamFilterListAdapter? = null
    private var roleAdapter: TeamFilterListAdapter? = null

    lateinit var roleIDHashmap: HashMap<String,String>

    private var designationListVisible = false
    private var roleListVisible = false
    private var searchText : String = "";

    var teamUserList: ArrayList<TeamUserData> = ArrayList();
    var designationList: ArrayList<String> = ArrayList();
    private var roleList: ArrayList<String> = ArrayList();
    private var dateFilterList : ArrayList<String> =ArrayList();
    private var selectedDesignationIds: ArrayList<String> = ArrayList();
    private var selectedRoleIds: ArrayList<String> = ArrayList();
    /**
     * Request code that pairs the TeamListActivity launch with its result in onActivityResult.
     */
    private val filterRequestCode = 512
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyScheduleTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataStoreManager = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        setupViews()
    }

    private fun loadUsersForFilter(activity: MyScheduleTeamActivity, teamID: Int, search: String, designationIds: ArrayList<String>, roleIds: ArrayList<String>) {
        val userFilterRequest = UserFilterRequest(designationIds, roleIds)

        DBManagerKotlin.getUsersForFilter(
            activity,
            teamID,
            search,
            userFilterRequest,

        )


    }


    private fun setupViews() {
        initToolBar(this,getString(R.string.team),null,0,0)

        userId = dataStoreManager?.getString(PreferenceKeys.loggedInUserIdKey,"")
        // The stored id defaults to "", and toInt throws on an empty or non-numeric value. A
        // logged-in numeric id is therefore required here.
        loadUsersForFilter(this, userId!!.toInt(),"", selectedDesignationIds, selectedRoleIds)
        binding.unlockLocationText.setText(getString(R.string.self))
        loadTeamUsers(this, userId!!.toInt(),"", selectedDesignationIds, selectedRoleIds)

        binding.crossLabelIcon.setOnClickListener{ handleClick(it) }


        findCachedView<ImageView>(R.id.ivCrossBtnTeamsFilter).setOnClickListener(View.OnClickListener {
            hideFilterDialog()
        })

        findCachedView<ConstraintLayout>(R.id.spinnerDesignation).setOnClickListener {
            // Each tap toggles the dropdown, and the flag records whether it is currently shown.
            if (!designationListVisible) {
                findCachedView<RecyclerView>(R.id.rvSpinnerDesignation).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                 // Initialize the adapter only if it hasn't been initialized yet
                if (designationAdapter == null) {
                    designationAdapter = TeamFilterListAdapter(this,designationList,true)
                }

               findCachedView<RecyclerView>(R.id.rvSpinnerDesignation).adapter = designationAdapter
                findCachedView<RecyclerView>(R.id.rvSpinnerDesignation).visibility = View.VISIBLE
                designationListVisible = true
            } else {
                findCachedView<RecyclerView>(R.id.rvSpinnerDesignation).visibility = View.GONE
                designationListVisible = false
            }
        }

        findCachedView<ConstraintLayout>(R.id.spinnerRole).setOnClickListener {
            if (!roleListVisible) {
                findCachedView<RecyclerView>(R.id.rvSpinnerRole).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                if (roleAdapter == null) {
                    roleAdapter = TeamFilterListAdapter(this,roleList,true)
                }

                findCachedView<RecyclerView>(R.id.rvSpinnerRole).adapter = roleAdapter
                findCachedView<RecyclerView>(R.id.rvSpinnerRole).visibility = View.VISIBLE
                roleListVisible = true
            } else {
                findCachedView<RecyclerView>(R.id.rvSpinnerRole).visibility = View.GONE
                roleListVisible = false
            }
        }


        findCachedView<AppCompatButton>(R.id.btnTeamsApply).setOnClickListener { onApplyFilterClick(it) }

        // No reload happens here. The shown users change only on the next Apply.
        findCachedView<AppCompatButton>(R.id.btnTeamsClear).setOnClickListener {
            selectedDesignationIds.clear()
            selectedRoleIds.clear()
            designationAdapter?.clearSelection()
            roleAdapter?.clearSelection()
        }

    }

    fun onApplyFilterClick(view: View?) {
            hideFilterDialog()
            // Both dropdowns are collapsed and their flags reset, so the next tap on either one
            // opens it again.
            findCachedView<RecyclerView>(R.id.rvSpinnerDesignation).visibility = View.GONE
            designationListVisible = false
            findCachedView<RecyclerView>(R.id.rvSpinnerRole).visibility = View.GONE
            roleListVisible = false
            // Both id lists are emptied first, so each Apply replaces the previous selection
            // instead of adding to it.
            selectedRoleIds.clear()
            selectedDesignationIds.clear()
            // A null adapter means that dropdown was never opened, so it adds no ids. toList takes
            // a snapshot of the current selection.
            val selectedDesignations : List<String>? =  designationAdapter?.getSelectedItems()?.toList()
            val selectedRoles : List<String>? = roleAdapter?.getSelectedItems()?.toList()

            selectedDesignations?.let {
                if (it.isNotEmpty()) {
                    it.forEach { selectedDesignationInFilter ->
                        // Find the key that corresponds to the selected value
                        val designationId = designationIdHashmap.entries.firstOrNull { it.value == selectedDesignationInFilter }?.key

                        designationId?.let {
                            // Add the designation ID as a string to selectedDesignationIds
                            if (!selectedDesignationIds.contains(it.toString())) {
                                selectedDesignationIds.add(it.toString())
                            }
                        }
                    }
                }
            }


            selectedRoles?.let {
                if (it.isNotEmpty()) {
                    it.forEach { selectedRolesInFilter ->
                        val roleId = roleIDHashmap.entries.firstOrNull { it.value == selectedRolesInFilter }?.key

                        roleId?.let {
                            // Add the role ID to selectedRoleIds
                            if (!selectedRoleIds.contains(it)) {
                                selectedRoleIds.add(it)
                            }
                        }
                    }
                }
            }


            loadUsersForFilter(this, userId!!.toInt(), searchText,selectedDesignationIds, selectedRoleIds)
            // The current search text is passed along, so a reload keeps the active name search.
            loadTeamUsers(this, userId!!.toInt(), searchText,selectedDesignationIds, selectedRoleIds)
    }

    fun onFilterIconClick(view: View?) {

            // The map comes back from the database call. Its values replace the contents of
            // designationList, the same list object that the designation adapter wraps.
            DBManagerKotlin.getAllDesignationForTeamPerformance(this, object : ObjectReceiver {
                override fun setChartData(data: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    designationIdHashmap = data as HashMap<Int, String>
                    designationList.clear()
                    designationList.addAll(designationIdHashmap.values)
                }
            })

            // Filled once. The keys are the role ids put into selectedRoleIds, and the values are
            // the labels shown and matched on Apply.
            if (roleList.isEmpty()) {
                roleIDHashmap = hashMapOf()
                roleList.add("Sales Manager")
                roleIDHashmap.put("5", "Sales Manager")

                roleList.add("Area Manager")
                roleIDHashmap.put("4", "Area Manager")

                roleList.add("Partner")
                roleIDHashmap.put("3", "Partner")

                roleList.add("Sales Rep")
                roleIDHashmap.put("2", "Sales Rep")

                roleList.add("Sub Admin")
                roleIDHashmap.put("10", "Sub Admin")

                roleList.add("Promotor")
                roleIDHashmap.put("1", "Promotor")
            }

            if (dateFilterList.isEmpty()) {
                dateFilterList.add("Today")
                dateFilterList.add("Yesterday")
                dateFilterList.add("For last 7 Days")
                dateFilterList.add("For last 30 Days")
                dateFilterList.add("For last 60 Days")
            }

            // The slide-up animation starts as the dialog is made visible. Clickable and focusable
            // are restored because hideFilterDialog turns them off.
            val slideFromBottomAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
            findCachedView<ConstraintLayout>(R.id.dialogTeamFilter).startAnimation(slideFromBottomAnim)

            // Show the main filter dialog container
            findCachedView<ConstraintLayout>(R.id.dialogTeamFilter).visibility = View.VISIBLE
            findCachedView<ConstraintLayout>(R.id.dialogTeamFilter).isClickable = true
            findCachedView<ConstraintLayout>(R.id.dialogTeamFilter).isFocusable = true
    }

    fun handleClick(view: View?) {
            // Passes the current title and user id so the team list can open in the current
            // context.
            val intent = Intent(this, TeamListActivity::class.java).apply {
                putExtra(getString(R.string.dataset), getString(R.string.fromChange))
                putExtra("titleName", binding.unlockLocationText.text)
                putExtra("userID", userId)
            }
            startActivityForResult(intent, filterRequestCode)
    }

    fun hideFilterDialog() {
        val slideFromBottomAnim : Animation = AnimationUtils.loadAnimation(this.applicationContext,  R.anim.slide_down)
        findCachedView<ConstraintLayout>(R.id.dialogTeamFilter).startAnimation(slideFromBottomAnim)
        // Turning off focus and clicks keeps the hidden dialog from taking input.
        findCachedView<ConstraintLayout>(R.id.dialogTeamFilter).setFocusable(false)
        findCachedView<ConstraintLayout>(R.id.dialogTeamFilter).setClickable(false)
        findCachedView<ConstraintLayout>(R.id.dialogTeamFilter).setVisibility(View.GONE)
    }

    fun loadTeamUsers(activity: MyScheduleTeamActivity, teamID: Int,search: String, designationDataList: ArrayList<String>, roleList: ArrayList<String>) {
        showProgressDialogWithText(getString(R.string.dialog_message_loading))

        val userFilterRequest = UserFilterRequest(designationDataList, roleList)
        // Requests the first page of up to 10 users. Paging here starts at 1.
        val index = 1
        val count = 10

        DBManagerKotlin.getTeamUsers(
            activity,
            teamID,
            search,
            userFilterRequest,
            index,
            count,
            object : DataPasser<TeamUserData> {
                override fun notifyDataPasser(list: ArrayList<TeamUserData>?) {
                    // The old list is cleared and then the reference is replaced. A fresh adapter
                    // is built below, so any in-adapter search filter starts over after each load.
                    this@MyScheduleTeamActivity.teamUserList.clear()
                    this@MyScheduleTeamActivity.teamUserList = list!!
                    // The result may arrive off the main thread, so view changes are posted to the
                    // UI thread.
                    runOnUiThread {
                        hideProgressDialog()

                        if (teamUserList.isNotEmpty()) {
                            findCachedView<RelativeLayout>(R.id.myScheduleTeamlayoutRoot).visibility = View.VISIBLE
                            findCachedView<LinearLayout>(R.id.noDataFound).visibility = View.GONE

                            myScheduleUserListAdapter = TeamUserAdapter2(this@MyScheduleTeamActivity,teamUserList)
                            findCachedView<RecyclerView>(R.id.teamRecyclerView).layoutManager = LinearLayoutManager(this@MyScheduleTeamActivity, RecyclerView.VERTICAL, false)
                            findCachedView<RecyclerView>(R.id.teamRecyclerView).adapter = myScheduleUserListAdapter
                            myScheduleUserListAdapter.notifyDataSetChanged()

                        } else {
                            findCachedView<RelativeLayout>(R.id.myScheduleTeamlayoutRoot).visibility = View.GONE
                            findCachedView<LinearLayout>(R.id.noDataFound).visibility = View.VISIBLE

                        }
                    }
                }

                override fun notifyFailurePasser(list: ArrayList<TeamUserData>?) {
                    hideProgressDialog()
                }

                override fun notifyLowNetworkPasser(list: ArrayList<TeamUserData>?) {
                    hideProgressDialog()
                }
            }
        )
    }

     fun switchTeamView(teamUserId: String?, s: String?) {
        // The name gets a possessive suffix for the title, so "X" becomes "X's".
        val title = "$s's"
         binding.unlockLocationText.setText(title)
        // Emptied so the dropdown options can be rebuilt for the newly selected member.
        designationList.clear()
        roleList.clear()
        // userId is replaced so that later Apply and filter loads use the selected member, not the
        // logged-in user.
        userId = teamUserId
        loadUsersForFilter(this, teamUserId!!.toInt(), "", selectedDesignationIds, selectedRoleIds)
        loadTeamUsers(this, teamUserId.toInt(),"", selectedDesignationIds, selectedRoleIds)
    }



    override fun sendmessage(s: String?) {

    }

    override fun onMenuItemClicked(i: Int, item: DrawerMenuItem?) {

    }

    override fun onHomePressed() {
        mDrawerLayout.openDrawer(Gravity.LEFT)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.myschedule_menu, menu)

        // menu must be non-null here.
        menuItem1 = menu!!.findItem(R.id.schedule_filter)
        menuItem2 = menu.findItem(R.id.search)

        val filterView = menuItem1.actionView
        if (filterView != null) {
            val filtersIndicator = filterView.findViewById<CircularTextView>(R.id.tv_FiltersIndicator)
        }

        menuItem1.actionView?.setOnClickListener { onFilterIconClick(it) }

        // Starts collapsed to the search icon.
        searchView = menuItem2.actionView as SearchView?
        searchView!!.isIconified = true
        searchView!!.setIconifiedByDefault(true)
        searchView!!.focusableViewAvailable(null)

        searchView!!.setQueryHint(Html.fromHtml("<font color = #cccccc >" + getString(R.string.search_by_name) + "</font>"))

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchText = query
                // myScheduleUserListAdapter is lateinit and is assigned only after a non-empty
                // load. This guard keeps the filter from touching it before that, which would
                // throw.
                if (ListUtils.isNotEmpty(teamUserList)) { myScheduleUserListAdapter.getFilter().filter(query) }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchText = newText
                if (ListUtils.isNotEmpty(teamUserList)) { myScheduleUserListAdapter.getFilter().filter(newText) }
                return true
            }
        })

        return true
    }


    companion object {
        const val defaultIndex = 0
    }

    override fun setChartData(data: Any?) {
        val todayStatus: TeamPerformanceStatus = data as TeamPerformanceStatus
        runOnUiThread {
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from TeamListActivity, started with filterRequestCode, are handled.
        if(requestCode == filterRequestCode && resultCode == Activity.RESULT_OK){
            val fromData = data?.getStringExtra(getString(R.string.dataFrom));
            // fromBtn reruns setupViews, which rereads the logged-in id from preferences and
            // resets the title to self. fromTeamList switches to the chosen member.
            if(fromData.equals(getString(R.string.fromBtn))) {
                setupViews()
            }else if(fromData.equals(getString(R.string.fromTeamList))){
                userId = data?.getStringExtra("userID");
                val titleName = data?.getStringExtra("titleName");
                switchTeamView(userId, titleName)
            }
        }

    }

    /**
     * Looks up each view id once and caches it. getOrPut treats a stored null as absent, so a
     * missing view is looked up again on the next call. The cast to T is unchecked here, so asking
     * for the wrong view type fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        return viewCache.getOrPut(id) { findViewById<View>(id) } as T
    }
}
