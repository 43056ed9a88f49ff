package com.gz.vitalwires.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.Observers.RetailerFetchObservableObject
import com.gz.vitalwires.Observers.RetailerFetchState
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.viewmodels.CustomerViewModel
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityCallbacks
import unnamed.DataNotifier
import unnamed.SubtypeGroupAdapter
import unnamed.SubtypeListBinding
import unnamed.SubtypeNameComparator

class SubtypeListFragment : Fragment(), Observer {
    private lateinit var datasource: SQLiteDataSource
    private lateinit var binding: SubtypeListBinding
    private var teamId: String? = null
    private var selectionCallback: ActivityCallbacks? = null
    var adapter: SubtypeGroupAdapter? = null
    private var jobCancelObserver:RetrofitJobCancelOberver?=null
    val sharedViewModel: CustomerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CustomerViewModel::class.java)
    }

    private var SubtypeListPasser: DataNotifier<SubtypeCountDao> = object : DataNotifier<SubtypeCountDao> {
        override fun notifyData(skuList: ArrayList<SubtypeCountDao?>) {
            // Each result is moved to Main so binding is touched on the main thread whatever
            // thread calls it.
            CoroutineScope(Dispatchers.Main).launch {
                binding.b.visibility=View.GONE
                displaySubtypes(skuList)
            }
        }

        override fun notifyFailure(subtypeCountList: ArrayList<SubtypeCountDao?>) {
            CoroutineScope(Dispatchers.Main).launch{
                binding.b.visibility=View.GONE
                selectionCallback?.sendObject(-3)
            }
        }

        override fun notifyLowNetwork(subtypeCountList: ArrayList<SubtypeCountDao?>) {
            CoroutineScope(Dispatchers.Main).launch{
                binding.b.visibility=View.GONE
                selectionCallback?.sendObject(-3)
            }
        }

    }

    private fun displaySubtypes(subtypeCountList: ArrayList<SubtypeCountDao?>?) {
        // The list lives in the activity-scoped view model, so it is rebuilt from empty each time
        // to avoid stacking entries from earlier loads.
        sharedViewModel.subtypeCounts?.clear()
        if (subtypeCountList != null) {
            var newCount = 0
            var totalCount = 0
            var otherSubtypeList: SubtypeCountDao? = null
            // Only subtypes whose id is a key of AppController.paymentModes are listed, renamed
            // from that map. Id 0 becomes "others". Every other id still adds to the totals but is
            // not listed. Each entry and its retailer_count and new_count must be non-null, or the
            // !! calls throw. Example: id 1 in the map (5 retailers, 1 new), id 0 (3, 0) and an
            // unmapped id 9 (2, 2) give total 10 and new 3, and list id 1 and then others.
            subtypeCountList.onEach { subtypeCount ->
                val subtypeId = subtypeCount?.subtype_id.toString()
                if (AppController.paymentModes.contains(subtypeId)) {
                    subtypeCount?.subtype_name = AppController.paymentModes[subtypeCount?.subtype_id.toString()].toString()
                    totalCount += subtypeCount!!.retailer_count!!
                    newCount += subtypeCount.new_count!!
                    sharedViewModel.subtypeCounts?.add(subtypeCount)
                } else {
                    if (subtypeCount?.subtype_id == 0) {
                        subtypeCount?.subtype_name = this.context?.getString(R.string.others_subtype)
                        totalCount += subtypeCount!!.retailer_count!!
                        newCount += subtypeCount.new_count!!
                        otherSubtypeList = subtypeCount
                    } else {
                        totalCount += subtypeCount!!.retailer_count!!
                        newCount += subtypeCount.new_count!!
                    }
                }
            }
            sharedViewModel.subtypeCounts?.sortWith(SubtypeNameComparator<SubtypeCountDao?>())
            // The "others" subtype is always listed last
            if (otherSubtypeList != null) {
                // Appended after sorting so the comparator never moves it.
                sharedViewModel.subtypeCounts?.add(otherSubtypeList!!)
            }

            val subtypeCounts = sharedViewModel.subtypeCounts
            if (subtypeCounts != null) {
                binding.c.adapter = null
                val linearLayoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                binding.c.layoutManager = linearLayoutManager
                val activity = activity
                // Stays null when the activity or selectionCallback is missing, which leaves the
                // list empty.
                adapter = activity?.let { fragmentActivity ->
                    selectionCallback?.let { callback ->
                        SubtypeGroupAdapter(fragmentActivity, subtypeCounts, callback)
                    }
                }
                binding.c.adapter = adapter
            }
            binding.d.visibility = View.VISIBLE
            binding.e.subtypeName.text = "All ${AppController.getInstance().retailerLabel}"
            binding.e.totalCountText.text = this.context?.getString(R.string.total_customer, totalCount.toString())
            binding.e.newCountText.text = "${this.context?.getString(R.string.new_colon)} $newCount"
            binding.e.root.setOnClickListener {
                // -2 selects the "All" row; -3 is sent when loading fails.
                selectionCallback?.sendObject(-2)
            }
        }
        // Resetting errorLive means a later true value triggers a fresh fetchSubtypes.
        sharedViewModel.errorLive.postValue(false)
    }

    private fun fetchSubtypes() {
        val activity = activity ?: return
        binding.b.visibility = View.VISIBLE
        // Modes "5" and "4" load per team, so teamId must already be set from the arguments or
        // teamUserLive. Other modes start a retailer fetch whose result arrives through update().
        if(AppController.beatRouteThree.equals("5") || AppController.beatRouteThree.equals("4")){
         // The job goes to the lifecycle-bound observer registered in onCreate.
         jobCancelObserver?.addJob(DBManagerKotlin.getSubtypeList(activity, SubtypeListPasser, teamId!!))
        }else {
            val sortRequest = SortRequest()
            sortRequest.attribute = "distance"
            Log.v("check_retailer", "Api call observer")
            DBManagerKotlin.getJumpCallRetailerlistCoroutine(
                requireActivity(), "", DBManager.retailerCreated, ""
            )
        }
    }

    private fun processAndDisplaySubtypes() {
        binding.b.visibility = View.VISIBLE
        Log.v("check_retailer", "processAndDisplaySubtypes start ")
        // Table filling and the group query run on IO; only the view work returns to Main.
        CoroutineScope(Dispatchers.IO).launch {
            if(datasource.getRowCount("Retailer_Virtual") != datasource.getRowCount("JumpCallRetailer")){
                datasource.fillRetailerVirtualTransaction()
            }
            else{
                datasource.fillRetailerVirtualTransaction()
            }
            val groupList = datasource.fetchRetailerGroupList("", HashMap(), HashMap(), ArrayList(),6,"")
            // The subtype id is taken from the group id; a blank group id becomes -1
            groupList.onEach { group->
                if(group?.group_id.isNullOrBlank()){
                    group.subtype_id = -1
                }
                else{
                    // Group ids must be numeric or blank; toInt throws on anything else, outside
                    // the try below.
                    group.subtype_id = group?.group_id?.toInt()
                }
            }
            withContext(Dispatchers.Main){
                binding.b.visibility = View.GONE
                try {
                    displaySubtypes(groupList)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            Log.v("check_retailer", "processAndDisplaySubtypes  end")
        }     }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            teamId = it.getString("team_id")
        }
        jobCancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(jobCancelObserver!!)

        // Only modes "2" and "3" take retailer fetch results through update().
        if(AppController.beatRouteThree.equals("2") || AppController.beatRouteThree.equals("3")){
            RetailerFetchObservableObject.getInstance().addObserver(this)
            Log.v("check_retailer","add observer")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        binding = SubtypeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same condition as onCreate so the shared singleton holds no reference to a
        // destroyed fragment.
        if(AppController.beatRouteThree.equals("2") || AppController.beatRouteThree.equals("3"))
            RetailerFetchObservableObject.getInstance().deleteObserver(this)
        Log.v("check_retailer","delete observer")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.checkLive.postValue(false)
        // A team change drops the current list and reloads it for the new team.
        sharedViewModel.teamUserLive.observe(viewLifecycleOwner) { teamUserData ->
            this@SubtypeListFragment.teamId = teamUserData!!.id.toString()
            binding.c.adapter = null
            this@SubtypeListFragment.sharedViewModel.subtypeCounts?.clear()
            binding.b.visibility = View.VISIBLE
           jobCancelObserver?.addJob(DBManagerKotlin.getSubtypeList(requireActivity(),SubtypeListPasser,this@SubtypeListFragment.teamId!!))
        }
        sharedViewModel.errorLive.observe(viewLifecycleOwner) {
            if (it!!) {
                fetchSubtypes()
            }
        }
        fetchSubtypes()
        datasource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))
        binding.f.inputEditText.hint = this.context?.getString(R.string.search_by_subtype)
        binding.g.text = this.context?.getString(
            R.string.select_subtype_heading, AppController.getInstance().retailerLabel
        )
        binding.f.inputEditText.addTextChangedListener(SubtypeFilterWatcher(this@SubtypeListFragment))
        binding.c.addOnScrollListener(SubtypeListScrollListener(this@SubtypeListFragment))
    }

    override fun update(o: Observable?, arg: Any?) {
        if(o is RetailerFetchObservableObject && arg is RetailerFetchState){
            // The observable may notify from any thread, so view changes are posted to the UI
            // thread. The update is dropped when the fragment has no activity.
            activity?.runOnUiThread { onRetailerFetchStateChanged(arg, this) }
        }
    }


    companion object {
        /** Shows the retailer-fetch state on the fragment's views; runs on the UI thread. */
        @JvmStatic
        fun onRetailerFetchStateChanged(state: Any?, fragment: SubtypeListFragment) {
            when(state){
                is RetailerFetchState.Starting,is RetailerFetchState.BackgroundLoading->{
                    fragment.binding.b.visibility=View.VISIBLE
                    Log.v("check_retailer","BackgroundLoading observer")
                }
                is RetailerFetchState.Success->{
                    fragment.binding.b.visibility=View.GONE
                    Log.v("check_retailer","success observer")
                    fragment.processAndDisplaySubtypes()
                }
                is RetailerFetchState.Error->{
                    Log.v("check_retailer","error observer")
                    fragment.binding.b.visibility = View.GONE
                    fragment.processAndDisplaySubtypes()
                }
                is RetailerFetchState.Idle->{
                    Log.v("check_retailer","idle observer")
                    // A null adapter counts as empty, so the fetch also runs when nothing has
                    // been shown yet.
                    if(fragment.adapter?.let { it.itemCount == 0 } ?: true){
                        fragment.fetchSubtypes()
                    }
                }
            }
        }

        fun newInstance(teamId: String, callback: ActivityCallbacks?): SubtypeListFragment {
            return SubtypeListFragment().apply {
                selectionCallback = callback
                arguments = Bundle().apply {
                    putString("team_id", teamId)
                }
            }
        }
    }
}
