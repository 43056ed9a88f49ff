package com.gz.vitalwires.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest
import com.gz.vitalwires.model.responseKT.TeamMappingItem
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.util.Calendar
import unnamed.ListUtils
import unnamed.PreferenceKeys
import unnamed.ProgressBarDialog
import unnamed.SelectedRouteAdapter
import unnamed.RouteAssignDialog
import unnamed.ViewClickDispatcher
import unnamed.ActivityRouteSelectionBinding

class RouteSelectionActivity : PermissionGateActivity(), RouteAssignDialog.OnRouteSelectListener {
    lateinit var mBinding: ActivityRouteSelectionBinding
    @JvmField var datasource: SQLiteDataSource? = null
    private var teamCount = 0
    private var isPreferenceEnabled = false
    private var pincode = ""
    var routeList = ArrayList<DataRoute>()
    private var retailer = Retailer()
    private var screenType = ""
    private var removedRouteList = ArrayList<DataRoute>()
    private val assignRouteDialog = RouteAssignDialog()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRouteSelectionBinding.inflate(layoutInflater)
        setContentView(mBinding.getRoot())
        datasource = SQLiteDataSource.getInstance(MySQLiteHelper(applicationContext))
        val preferencesAllowCustomerMultipleRoutes = DataStoreManager.getManager(
            this, "PreferencesBeatRoute"
        ).getBoolean(
            PreferenceKeys.allowCustomerMultipleRoutesKey, false
        )
        isPreferenceEnabled = preferencesAllowCustomerMultipleRoutes ?: false
        if (intent != null) {
            // A missing extra becomes the text "null", not an empty string, because toString is
            // called on a nullable value. For screen_type this leads to the default finish branch
            // on save.
            pincode = (intent.getStringExtra("pincode") as String?).toString()
            retailer = intent.getSerializableExtra("retailer") as Retailer
            screenType = (intent.getStringExtra("screen_type") as String?).toString()
            // An empty team count leaves teamCount at 0.
            if (retailer.getTeam_count().length > 0) {
                teamCount = retailer.getTeam_count().toInt()
            }
            val retailerTeamResponse = retailer.retailerTeamMapping
            if (ListUtils.isNotEmpty(retailerTeamResponse)) {
                // The retailer's current mappings become the baseline list, but only where the
                // route exists in the local route table. Mappings without a local route are
                // skipped.
                var routeIds = datasource!!.fetchRouteIdList()
                val routeIdSet = routeIds.toSet()
                for (routeResponse in retailerTeamResponse!!) {
                    if (routeIdSet.contains(routeResponse.routeId)) {
                        val route = datasource?.fetchRoute(routeResponse.routeId)
                        if (route == null) continue
                        removedRouteList.add(route)
                    }
                }
                // Existing routes are displayed directly. Without them, the picker opens on its
                // own only while teamCount is below 10.
                if (ListUtils.isNotEmpty(removedRouteList)) {
                    onRouteSelected(ArrayList())
                } else if (teamCount < 10) {
                    showAssignRouteDialog()
                }
            } else {
                if (teamCount < 10) showAssignRouteDialog()
            }
            updateButtonState()
        }
        val heading: String
        heading = if (AppController.getUserRole() == "2") {
            getString(R.string.edit_route_sr_not_mandatory)
        } else {
            getString(R.string.edit_route_tsm_not_mandatory)
        }
        initToolBar(this, heading, resources.getDrawable(R.drawable.white_bg), 0, 0)
        if (AppController.getUserRole() != "2") {
            mBinding.tvSelectRoute.setText(getString(R.string.select_route_tsm_mandatory))
        }
        mBinding.tvAddRoute.setOnClickListener(
            RouteSelectionAddClickListener(this)
        )
        mBinding.btnSave.setOnClickListener(
            ViewClickDispatcher(
                this, 6
            )
        )
    }
    
    fun showAssignRouteDialog() {
        val bundle = Bundle()
        val selectedRoutes = ArrayList(routeList)
        val removedRouteList = ArrayList(removedRouteList)
        bundle.putString("pincode", pincode)
        bundle.putSerializable("route_list", selectedRoutes)
        bundle.putSerializable("team_count", teamCount)
        bundle.putSerializable("route_list_removed", removedRouteList)
        assignRouteDialog.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        // The same dialog fragment instance is reused, so it is shown only when it is not already
        // on screen.
        val isAlreadyShowing = (assignRouteDialog.dialog != null
                && assignRouteDialog.dialog!!.isShowing)
        if (!isAlreadyShowing) assignRouteDialog.show(ft, "AssignRouteDialog")
    }
    
    private fun updateButtonState() {
        if (isPreferenceEnabled) {
            mBinding.tvAddRoute.setTextColor(
                resources.getColorStateList(
                    if (routeList.size >= 10 - teamCount + removedRouteList.size) R.color.info_icon_grey else R.color.light_blue
                )
            )
            mBinding.btnSave.setBackgroundColor(
                resources.getColor(
                    if (routeList!!.size > 0) R.color.color_primary_orange else R.color.info_icon_grey
                )
            )
        } else {
            // Without the multiple-routes preference, the link reads "add" until a route is
            // chosen.
            if (routeList.isEmpty()) mBinding.tvAddRoute.text = getString(R.string.add)
        }
    }
    
    override fun onRouteSelected(routeList: ArrayList<DataRoute>?) {
        if (ListUtils.isNotEmpty(removedRouteList)) {
            var removedRoute: ArrayList<DataRoute> = ArrayList()
            removedRoute.addAll(removedRouteList)
            if (!isPreferenceEnabled) {
                mBinding.tvAddRoute.text = getString(R.string.change)
                mBinding.tvAddRoute.setTextColor(resources.getColorStateList(R.color.light_blue))
            }
            // If the incoming selection is empty while the retailer already has routes, a copy of
            // those routes is used instead, so the screen opens showing them. Because it is a
            // copy, later edits leave removedRouteList untouched, and that list stays the baseline
            // for the save diff.
            this.routeList = if (routeList != null && routeList.isEmpty()) removedRoute else routeList!!
        } else {
            this.routeList = routeList!!
            if (!isPreferenceEnabled) {
                mBinding.tvAddRoute.text = getString(R.string.change)
                mBinding.tvAddRoute.setTextColor(resources.getColorStateList(R.color.light_blue))
            }
        }
        updateButtonState()
        val routeSelectionAdapter = SelectedRouteAdapter(
            this,
            this.routeList!!,
            removedRouteList,
            object : SelectedRouteAdapter.RouteDeleteListener {
                override fun onRouteRemoved(
                    routeList: ArrayList<DataRoute>,
                    position: Int
                ) {
                    if (routeList != null) this@RouteSelectionActivity.routeList = routeList
                    updateButtonState()
                    // After a delete, the adapter hands back its current list. An empty list swaps
                    // the recycler for the empty view.
                    if (routeList != null && routeList.size == 0) {
                        mBinding.rvRoutes.visibility = View.GONE
                        mBinding.emptyView.visibility = View.VISIBLE
                    } else {
                        mBinding.rvRoutes.visibility = View.VISIBLE
                    }
                }
            })
        mBinding.rvRoutes.adapter = routeSelectionAdapter
        mBinding.rvRoutes.layoutManager = LinearLayoutManager(this)
        mBinding.rvRoutes.visibility = View.VISIBLE
        mBinding.emptyView.visibility = View.GONE
    }
    
    companion object {
        fun onSaveClicked(activity: RouteSelectionActivity, view: View) {
            val isSR = AppController.getUserRole() == "2"
            // When the user role is "2", at least one route is required before
            // saving.
            if (isSR && ListUtils.isEmpty(activity.routeList)) {
                Utils.getInstance().showShortToast(
                    activity,
                    activity.getString(
                        R.string.no_route_selected_error_msg,
                        AppController.getInstance().retailerLabel
                    )
                )
                return
            }
            // ArrayList equality compares element by element. A selection identical to the
            // starting routes, in the same order, therefore has nothing to send.
            if (activity.routeList == activity.removedRouteList) {
                val bgColor = activity.mBinding.btnSave.background
                if (bgColor != activity.resources.getColorStateList(R.color.info_icon_grey)) {
                    Utils.getInstance().showShortToast(
                        activity,
                        activity.getString(R.string.you_have_not_updated_anything)
                    )
                }
                return
            }
            
            // Prevent same Route to be Second Time
            if (ListUtils.isNotEmpty(activity.routeList)) {
                // Keeps the first route for each id, so a route is never mapped twice in one
                // request.
                activity.routeList = ArrayList(activity.routeList!!.distinctBy { it.id })
            }
            val label = AppController.getInstance().retailerLabel
            val progressUtil: Dialog = ProgressBarDialog.create(activity, null, false, null)
            var teamMappingList = ArrayList<TeamMappingItem>()
            
            if (ListUtils.isEmpty(activity.removedRouteList)) {
                // For New Add because no previous route
                teamMappingList = ArrayList()
                for (route in activity.routeList!!) {
                    teamMappingList.add(TeamMappingItem(true, route.id))
                }
            } else {
                // Previous routes missing from the selection are sent as removals (false), and new
                // selections as additions (true). Routes in both lists are sent in neither.
                // Example: previous {A, B} and selected {B, C} give C true and A false.
                val filteredRemovedList = activity.removedRouteList!!.filterNot { removed ->
                    activity.routeList!!.any { selected -> selected == removed }
                }
                val filteredAddList = activity.routeList!!.filterNot { selected ->
                    activity.removedRouteList!!.any { removed -> removed == selected }
                }
                // route added
                teamMappingList.addAll(filteredAddList.map {
                    TeamMappingItem(true, it.id)
                })
                // route removed
                teamMappingList.addAll(filteredRemovedList.map {
                    TeamMappingItem(false, it.id)
                })
            }
            
            val requestBody = RouteUpdateRequest()
            requestBody.retailerId = activity.retailer.id
            requestBody.retailerName = activity.retailer.name
            requestBody.retailerSubType = activity.retailer.retailer_subtype
            requestBody.teamMapping = teamMappingList
            // Only a positive result from the local write counts as saved and allows sync and
            // navigation.
            val updatedLocally = activity.datasource?.createRetailerRoute(requestBody) as Long
            
            val rightNow = Calendar.getInstance()
            val formattedDateTime = DBManager.getDateWithTime(rightNow.timeInMillis)
            DBManager.setTodayVisitedRetailerList(activity.retailer.id, formattedDateTime, activity)
            progressUtil.dismiss()
            if (updatedLocally > 0) {
                Utils.getInstance()
                    .showShortToast(activity, activity.getString(R.string.info_updated))
                // While offline, the change stays in the local store. The sync service is started
                // only when a connection exists.
                if (DBManager.isNetworkConnected(activity.applicationContext)) {
                    activity.startSyncServiceToSyncAdhocTask(
                        "single_activity", requestBody, 12
                    )
                }
                if (activity.screenType!!.isNotEmpty()) {
                    // "9" restarts at MenuActivity with the back stack cleared, "10" opens my
                    // activities, and anything else simply finishes.
                    if (activity.screenType == "9") {
                        val intent = Intent(
                            activity, MenuActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(intent)
                        activity.finish()
                    } else if (activity.screenType == "10") {
                        activity.openMyActivitiesActivity(activity)
                    } else {
                        activity.finish()
                    }
                } else {
                    activity.finish()
                }
            } else {
                Utils.getInstance().showShortToast(
                    activity,
                    StringBuilder().append("Error in saving ").append(label)
                        .append(" route. Please try again").toString()
                )
            }
        }
    }
}
