package com.gz.vitalwires.fragment

import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.FragmentItemBinding
import unnamed.FunctionHolder
import unnamed.GsonHelper
import unnamed.ItemAdapter
import unnamed.ItemFragmentTouchListener
import unnamed.ItemViewHolder
import unnamed.PreferenceKeys
import unnamed.TouchXFilterListener
import unnamed.TouchXTracker

class ItemFragment() : Fragment() {

    private var readOnly: Boolean = false
    private var adapter: ItemAdapter? = null
    /**
     * -2 is the "no subtype chosen" value that onViewCreated checks before touching
     * filterRequest.sub_type.
     */
    private var subtypeId: Int? = -2
    private var filterType: Int = 0
    private var includeInactive: Boolean = false
    private lateinit var binding: FragmentItemBinding
    /**
     * A set, so selecting the same id twice keeps one entry.
     */
    private var selectedIds = HashSet<String>()
    private var filterRequest = FilterRequest()
    private var filterParams = HashMap<String, String>()
    private var currentSortId: String = "0"
    private var chainList: ArrayList<IdValue> = ArrayList()
    private var chainValues: ArrayList<IdValue> = ArrayList()
    private var isSearching: Boolean = false
    private var pendingRequest: ItemViewHolder? = null
    private var timer: Timer? = null
    private lateinit var dataSource: SQLiteDataSource
    private var retailers: ArrayList<Retailer>? = ArrayList()
    private var fromSchedule = false
    private var handler: Handler? = null


    override fun onStart() {
        super.onStart()
        // A searching instance posts no lifecycle events, so only the main list reports being
        // started or stopped.
        if(!isSearching)
            customerViewModel.startedEvent().postValue(true)
    }

    override fun onStop() {
        if(!isSearching)
            customerViewModel.stoppedEvent().postValue(true)
        super.onStop()
    }

    lateinit var filterText: String
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))

        // A searching instance is nested in another scrolling container, so nested scrolling is
        // turned on to let both scroll together.
        if(isSearching)
            binding.recyclerView.setNestedScrollingEnabled(true);


        // The list can never grow taller than the screen height in pixels. Beyond that it scrolls
        // inside its own bounds.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
            height

        binding.refreshButton.setOnClickListener(
            ItemRefreshClickListener(this)
        )


        // Each view's touch listener and click listener share the same holder
        val xFromEnd = Ref.FloatRef()
        binding.clearableField.setOnTouchListener(TouchXTracker(xFromEnd))

        // drawableTouch is written by the touch listener and read by the click listener on
        // drawableField.
        val drawableTouch = Ref.FloatRef()
        binding.drawableField.setOnTouchListener(TouchXFilterListener(drawableTouch))
        val drawableRightTouch = Ref.FloatRef()
        binding.drawableRightField.setOnTouchListener(ItemFragmentTouchListener(drawableRightTouch))

        binding.drawableRightField.setOnClickListener(
            ItemDrawableTouchListener(this,drawableRightTouch)
        )


        binding.actionButton.setOnClickListener(
            ItemClickListener(this)
        )


        binding.drawableField.setOnClickListener(
            ItemDrawableClickListener(drawableTouch,this)
        )

        binding.locationButton.setOnClickListener(ItemLocationClickListener(this))

        binding.clearableField.setOnClickListener(
            ItemClearDrawableListener(xFromEnd,this)
        )


        binding.searchBar.searchText.hint =
            getString(R.string.search_customer, AppController.getInstance().getCustomerLabel()) + "..."
        binding.searchBar.searchText.addTextChangedListener(ItemSearchWatcher(this))

        binding.recyclerView.addOnScrollListener(ItemScrollListener(this))

        val preferences = DataStoreManager.getNamedStore(activity,
            "PreferencesBeatRoute")

        val retailerClassString = preferences.getString(
            PreferenceKeys.retailerClassKey,
            ""
        )

        // A missing or unparsable preference is caught here, so chainValues keeps its previous
        // value.
        try {
            val type = object : TypeToken<ArrayList<IdValue>>() {}.type
            chainValues = GsonHelper.getGsonWithExclusions().fromJson(
                retailerClassString,
                type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val type = object : TypeToken<ArrayList<IdValue>>() {}.type
            val retailerTypes: ArrayList<IdValue> = GsonHelper.getGsonWithExclusions().fromJson<ArrayList<IdValue>>(
                preferences.getString(
                    PreferenceKeys.retailerTypeKey,
                    ""
                ),
                type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val type = object : TypeToken<ArrayList<IdValue>>() {}.type
            val retailerSubtypes: ArrayList<IdValue> = GsonHelper.getGsonWithExclusions().fromJson<ArrayList<IdValue>>(
                preferences.getString(
                    PreferenceKeys.retailerSubtypeKey,
                    ""
                ),
                type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


        chainList = DBManager.getChainListOffline(activity)
        val activityTypes = DBManager.getActivityTypeListOffline(activity)
        // Configuration loading runs in a coroutine on the dispatcher, so it does not hold up view
        // setup. Nothing below waits for it to finish.
        CoroutineUtils.createScope(
            CoroutineDispatchers.dispatcher()).launch {
            initializeConfigurations(this@ItemFragment)
        }
        DBManagerKotlin.getBucketData(
            requireActivity(),
            ItemAgeingBucketCallback(this)
        )
        // The action button starts out unclickable.
        binding.actionButton.isClickable = false

        if (isSearching == true) {
            binding.topLayout.visibility = View.GONE
            binding.optionsLayout.visibility = View.GONE
            binding.refreshButton.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            // filterText is only assigned when searching. Reading it in any other mode throws
            // UninitializedPropertyAccessException.
            filterText= ""
        }

        if(!isSearching)
            customerViewModel.startedEvent().postValue(true)
        // A subtypeId of 0 marks the unassigned subtype: it sets unassigned_subtype and filters on
        // id 0. The default -2 leaves the subtype filter as it is. Any other value replaces the
        // subtype list with that single id.
        if(subtypeId!=null && subtypeId == 0) {
            filterRequest.unassigned_subtype = true
            FunctionHolder.clearSubType(filterRequest)
            filterRequest.sub_type.add(subtypeId)
        }
        else if(subtypeId!=null && subtypeId==-2){}
        else{
            FunctionHolder.clearSubType(filterRequest)
            filterRequest.sub_type.add(subtypeId)
        }

        // Only the main list resets the view model's selection, so opening a search leaves the
        // current selection intact.
        if(!isSearching) {
            customerViewModel.selectedItems().clear()
            customerViewModel.selectedIds().clear()
        }

        // In search mode the chosen group id (currentSortId) becomes a request field picked by
        // filterType. For 1, 2, 3 and 6 the matching generic filter param is removed so the value
        // is not applied twice.
        if(isSearching==true){
            when(filterType){
                1->{
                    filterRequest.route = ArrayList()
                    // An empty id becomes route -1. Otherwise the id must parse as an Int: "12"
                    // gives route [12], and a non-numeric id throws NumberFormatException.
                    if(currentSortId == "")
                        filterRequest.route.add(-1)
                    else
                        filterRequest.route.add(currentSortId.toInt())
                    if(filterParams.containsKey("RetailersDistributor._id"))
                        filterParams.remove("RetailersDistributor._id")
                }
                2->{
                    filterRequest.group = ArrayList()
                    filterRequest.group.add(currentSortId)
                    if(filterParams.containsKey("Retailer_Virtual.jc_group"))
                        filterParams.remove("Retailer_Virtual.jc_group")
                }
                3->{
                    filterRequest.chain_id = ArrayList()
                    filterRequest.chain_id.add(currentSortId)
                    if(filterParams.containsKey("Retailer_Virtual.chain_id"))
                        filterParams.remove("Retailer_Virtual.chain_id")
                }
                // Distributor and sales rep take the id as a string and leave filterParams
                // unchanged.
                4->{
                    filterRequest.distributor = currentSortId
                }
                5-> {
                    filterRequest.sales_rep = currentSortId
                }
                6->{
                    FunctionHolder.clearSubType(filterRequest)
                    // Like route, this needs a numeric currentSortId or toInt throws.
                    filterRequest.sub_type.add(currentSortId.toInt())
                    if(filterParams.containsKey("Retailer_Virtual.retailer_subtype"))
                        filterParams.remove("Retailer_Virtual.retailer_subtype")

                }
            }
        }
    }

    fun setFromSchedule(fromSchedule: Boolean) {
        this.fromSchedule = fromSchedule
    }

    // Always clears the pending request, whatever is passed
    fun setPendingRequest(holder: ItemViewHolder?) {
        pendingRequest = null
    }

    fun setFilterType(filterType: Int) {
        this.filterType = filterType
    }

    fun setRetailers(retailers: ArrayList<Retailer>?) {
        this.retailers = retailers
    }



    companion object Factory {
        /**
         * All settings go into the arguments Bundle, which Android keeps when it re-creates the
         * fragment. The callback is attached only when one is given.
         */
        fun newInstance(
            subtypeId: Int,
            teamId: String,
            callbacks: ActivityCallbacks<Boolean>?,
            fromSchedule: Boolean,
            groupFilter: Boolean,
            groupID: String,
            groupBy:Int,
            groupFilters:HashMap<String,String>
        ): ItemFragment {
            val fragment = ItemFragment()
           if(callbacks!=null)
              setCallback(fragment, callbacks)
            val args = Bundle()
            args.putInt("subtype", subtypeId)
            args.putString("team", teamId)
            args.putBoolean("fromSchedule", fromSchedule)
            args.putBoolean("groupList", groupFilter)
            args.putString("groupID",groupID)
            args.putInt("groupBy",groupBy)
            args.putSerializable("groupFilters",groupFilters);
            fragment.arguments = args
            return fragment
        }
    }
}
