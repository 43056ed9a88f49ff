package com.gz.vitalwires.viewmodels

import android.database.Cursor
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

/**
 * Holds the selection state (retailer ids, route ids, filters) and LiveData flags for the customer
 * screen.
 */
class CustomerViewModel : ViewModel() {
    val loadingStatus: MutableLiveData<Boolean> = MutableLiveData()
    val distanceValid: MutableLiveData<Boolean> = MutableLiveData()
    val teamUserLive: MutableLiveData<TeamUserData?> = MutableLiveData()
    val countLive: MutableLiveData<Int?> = MutableLiveData()
    val locationLive: MutableLiveData<Location?> = MutableLiveData()
    val sortRequest: SortRequest = SortRequest()
    val flagLive: MutableLiveData<Boolean?> = MutableLiveData()
    val checkLive: MutableLiveData<Boolean?> = MutableLiveData()
    val retailerLive: MutableLiveData<Retailer?> = MutableLiveData()
    val subtypeCounts: ArrayList<SubtypeCountDao?>? = ArrayList()
    val groupLive: MutableLiveData<Boolean?> = MutableLiveData()
    val savedLive: MutableLiveData<Boolean?> = MutableLiveData()
    val errorLive: MutableLiveData<Boolean?> = MutableLiveData()
    val pageLive: MutableLiveData<Int?> = MutableLiveData()
    val countMap: HashMap<String?, Int?>? = HashMap()
    val selectedRetailerIds: HashSet<String?>? = HashSet()
    val routeSelections: HashSet<String?> = HashSet()
    val completeLive: MutableLiveData<Boolean?> = MutableLiveData()
    val cursorLive: MutableLiveData<Cursor?> = MutableLiveData()
    val filters: ArrayList<FilterModel?>? = ArrayList()
    val dataStateLive: MutableLiveData<Boolean?> = MutableLiveData()
    val statusLive: MutableLiveData<Boolean?> = MutableLiveData()
    val messageLive: MutableLiveData<String?> = MutableLiveData()
    val resultLive: MutableLiveData<Boolean?> = MutableLiveData()
    var dataLoaded: kotlin.Boolean = false

    var searchQuery: String = ""
    var pendingRefresh: kotlin.Boolean = false
    var location: Location? = null
    var targetLocation: Location? = null
    var hasValidLocation: kotlin.Boolean = false

    // State of the customer-target screen (CustomerTargetFragment), shared with its host activity.
    val isListReady: MutableLiveData<Boolean> = MutableLiveData()
    val saveStatus: MutableLiveData<String> = MutableLiveData()
    val refreshList: MutableLiveData<Boolean> = MutableLiveData()
    val cancelRequests: MutableLiveData<Boolean> = MutableLiveData()
    val selectedSubType: MutableLiveData<Int?> = MutableLiveData()
    val targetScreenVisible: MutableLiveData<Boolean> = MutableLiveData()
    val targetScreenClosed: MutableLiveData<Boolean> = MutableLiveData()
    val selectedRetailers: HashSet<String> = HashSet()
    val targetEdits: HashMap<String, String> = HashMap()
    // Day counts of the preset date ranges, keyed by their labels
    val dateRangeDays: HashMap<String, Int> = HashMap()

    // State shared by the customer list screen (CustomerListActivity) and its list tabs (ItemFragment).
    val refreshState: MutableLiveData<Boolean> = MutableLiveData()
    val subtypeEnabled: MutableLiveData<Boolean?> = MutableLiveData()
    val activityStarted: MutableLiveData<Boolean> = MutableLiveData()
    val activityStopped: MutableLiveData<Boolean> = MutableLiveData()
    val searchActive: MutableLiveData<Boolean> = MutableLiveData()
    val scheduleMode: MutableLiveData<Boolean> = MutableLiveData()
    // The list starts out of planning mode: CustomerListActivity.onEditModeChanged(false) sets it up (the add button).
    val planningMode: MutableLiveData<Boolean?> = MutableLiveData(false)
    val showTargetBanner: MutableLiveData<Boolean> = MutableLiveData()
    val pipelineEnabled: MutableLiveData<Boolean?> = MutableLiveData()
    val pipelineChecked: MutableLiveData<Boolean> = MutableLiveData()
    val mapReady: MutableLiveData<Boolean> = MutableLiveData()
    val scrollPosition: MutableLiveData<Int> = MutableLiveData()
    val scrollState: MutableLiveData<Boolean> = MutableLiveData()
    val listAtTop: MutableLiveData<Boolean> = MutableLiveData()
    val loadMoreState: MutableLiveData<Boolean> = MutableLiveData()
    val updateEvent: MutableLiveData<Boolean> = MutableLiveData()
    val filterCounts: MutableLiveData<ArrayList<SubtypeCountDao>> = MutableLiveData()
    val retailerList: MutableLiveData<ArrayList<Retailer>> = MutableLiveData()
    val customFieldsData: MutableLiveData<Boolean?> = MutableLiveData()
    val retailerLocations: MutableLiveData<ArrayList<Retailer>> = MutableLiveData()
    var customers: ArrayList<Retailer> = ArrayList()
    var groupId: String = ""
    @set:JvmName("setMapModeField")
    var mapMode: kotlin.Boolean = false
    var pipelineAvailable: kotlin.Boolean = false

    fun isSearchMode(): kotlin.Boolean = searchActive.value == true

    fun isMapMode(): kotlin.Boolean = mapMode

    fun setMapMode(mapMode: kotlin.Boolean) {
        this.mapMode = mapMode
    }

    fun isPipelineAvailable(): kotlin.Boolean = pipelineAvailable

    fun setPipelineAvailable(available: kotlin.Boolean?) {
        pipelineAvailable = available == true
    }

    fun hasPendingUpdate(): kotlin.Boolean = pendingRefresh

    fun customerList(): ArrayList<Retailer> = customers

    fun updateCustomerList(list: ArrayList<Retailer>) {
        customers = list
    }

    fun updateGroupId(groupId: String) {
        this.groupId = groupId
    }

    // 1 while a sort attribute is set, else 0.
    fun sortType(): Int = if (sortRequest.getAttribute().isNullOrEmpty()) 0 else 1

    // Tells the list tabs the screen became visible again.
    fun loadData() {
        activityStarted.postValue(true)
    }

    // True when both locations are known and at least 100 m apart
    val isWithinRange: kotlin.Boolean
        get() {
            // Without a valid location the range check is false.
            if (!hasValidLocation) {
                return hasValidLocation
            }
            if (location == null || targetLocation == null) {
                return false
            }
            val distanceKm: String? = Utils.getInstance().calculateDistanceKm(
                location?.getLatitude().toString() + "",
                location?.getLongitude().toString() + "",
                targetLocation?.getLatitude().toString()
                        + "", targetLocation?.getLongitude().toString() + ""
            )

            // The distance comes back as text in kilometres, e.g. "0.25" becomes 250 m.
            val distanceInMeters = distanceKm!!.toDouble() * 1000

            // Exactly 100 m counts as in range; only distances below 100 m fail.
            return !(distanceInMeters < 100)
        }

    fun signalComplete() {
        completeLive.postValue(true)
    }

    /**
     * This only ever sets the flag to true; it never clears it.
     */
    fun updateLocationValidity() {
        if (targetLocation != null && targetLocation?.getLatitude() != null && targetLocation?.getLongitude() != null) {
            hasValidLocation = true
        }
    }

    /**
     * Adds every retailer of the group except selectedRetailer to selectedRetailerIds, then drops
     * the group from routeSelections.
     */
    fun unselectGroup(groupId: String, selectedRetailer: String?) {
        val field: HashMap<String, String> = HashMap()
        val builder = StringBuilder()
        // Group "-1" also matches a blank id, giving "' ','-1'"; group "7" gives "'7'".
        if (groupId == "-1") {
            builder.append("' '")
            builder.append(",")
        }
        builder.append("'" + groupId + "'")
        builder.append(",")
        // Drops the trailing comma so the quoted list is well formed.
        val ids = builder.deleteCharAt(builder.length - 1).toString()
        field["RetailersDistributor._id"] = ids
        var cursor: Cursor? = null
        cursor = DBManager.dataSource.fetchRetailerForGroups("", field, HashMap(), ArrayList())
        try {
            if (cursor.moveToFirst()) {
                val colIndex = cursor.getColumnIndex("_id")
                do {
                    val id = cursor.getString(colIndex)
                    if (!id.equals(selectedRetailer)) {
                        selectedRetailerIds!!.add(id)
                    }
                } while (cursor.moveToNext())
            }
            // Skipped if reading the cursor throws, so the group then stays selected.
            routeSelections.remove(groupId)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Posted even after a failure, so observers always get a completion signal; postValue is
        // used because this may run off the main thread.
        completeLive.postValue(true)
    }

    fun checkGroupsToUnselect(ret: Retailer) {
        for (res in ret.retailerTeamMapping) {
            val selectedGroup = res.routeId
            if (selectedGroup != null) {
                if (routeSelections.contains(selectedGroup)) {
                    // Each matching route is unselected in its own coroutine, so the work finishes
                    // after this method returns. They run on the main thread, where the selection
                    // sets are also read, so they never touch the sets at the same time.
                    CoroutineScope(Dispatchers.Main)
                        .launch { this@CustomerViewModel.unselectGroup(selectedGroup, ret.id) }
                }
            }
        }
    }
}
