package com.gz.vitalwires.activity

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ImageHolder
import unnamed.LocationTrackingActivity
import unnamed.ParticipantCustomerViewBinding
import unnamed.ParticipantCustomerAdapter
import unnamed.TaskCallback

class ParticipantCustomerViewActivity : LocationTrackingActivity(), TaskCallback {
    private lateinit var binding: ParticipantCustomerViewBinding
    private var adapter: ParticipantCustomerAdapter? = null
    private var searchTimer: Timer? = null
    private var retailerList = ArrayList<Retailer>()
    private var searchQuery: String = ""
    private val routeIds = HashSet<String>()

    /**
     * m must be a RetailerViewHolder and o a String or null; any other type makes the cast throw.
     */
    override fun onTaskResult(o: Any?, task: Task?, m: ImageHolder?, str: String?) {
        (m as ParticipantCustomerAdapter.RetailerViewHolder).loadProfileImage(o as String?, m)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ParticipantCustomerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar(
            this,
            getString(R.string.text_participants, AppController.getInstance().retailerLabel),
            null,
            0,
            0
        )
        val fetchRouteList = SQLiteDataSource.getInstance(MySQLiteHelper(this)).fetchRouteList()
        for (route in fetchRouteList) {
            routeIds.add(route.id)
        }
        val intent = getIntent()
        // Stays null when the intent or its extras are absent or lack "resId", and is then passed
        // to fetchParticipants as null.
        var resId: String?
        if (intent != null) {
            val extras = intent.getExtras()
            resId = null
            if (extras != null) {
                resId = extras.getString("resId")
            }
        } else {
            resId = null
        }
        DBManagerKotlin.fetchParticipants(this, resId, ParticipantCallback(this))
    }

    /**
     * The first call creates the adapter; later calls append to the existing list rather than
     * replacing it. Each call also registers a further observer on the retailers.
     */
    fun showRetailers(retailerFinal: ArrayList<Retailer>) {
        if (this.adapter == null) {
            binding.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            val retailerListAdapter2 = ParticipantCustomerAdapter(this, retailerFinal, this.routeIds)
            this.adapter = retailerListAdapter2
            binding.recyclerView.setAdapter(retailerListAdapter2)
            // The adapter adopts this very list, so later calls append into the list the first
            // caller passed in.
            this.retailerList = retailerFinal
        } else {
            retailerList.addAll(retailerFinal)
            val retailerListAdapter = adapter
            retailerListAdapter?.setRetailerList(retailerList)
        }
        hideProgressDialog()
        var update = true
        val retailerList2: ArrayList<Retailer> = ArrayList<Retailer>()
        retailerList2.addAll(this.retailerList)
        this.retailerViewModel.retailers.observe(this) { data ->
            if (data!!.accuracy <= 100.0f) {
                var i = 0
                // i stays 0 when the loop throws, so the fallback rewrites every retailer,
                // including those whose distance was already set.
                try {
                    for (retailer in retailerList) {
                        if (Utils.getInstance().retailerHasLocation(retailer)) {
                            retailer.setDistance(
                                Utils.getInstance().calculateDistanceKm(
                                    data.latitude.toString() + "",
                                    data.longitude.toString() + "",
                                    retailer.latitude,
                                    retailer.longitude
                                )
                            )
                        } else {
                            retailer.setDistance(resources.getString(R.string.unKnown))
                        }
                        UtilsKotlin.updateRetailerLocationFromGps(this, retailer, data)
                    }
                } catch (e: Exception) {
                    // Keep the captured fix on every retailer and mark the distance as unknown
                    while (i < retailerList.size) {
                        val retailer = retailerList[i]
                        retailer.setLatitudeCapturedOnList("" + data.latitude)
                        retailer.setLongitudeCapturedOnList("" + data.longitude)
                        retailer.setAccuracyCapturedOnList("" + data.accuracy)
                        retailer.setDistance(resources.getString(R.string.unKnown))
                        i++
                    }
                }
                // update is captured per observer, so the list is redrawn only for the first
                // accepted fix; later fixes change the retailers' fields without a refresh.
                if (adapter != null && update) {
                    update = false
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun onDestroy() {
        searchTimer?.cancel()
        searchTimer = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.order_search_and_filter_button, menu)
        val actionView = menu!!.findItem(R.id.scheme_toggel).actionView
        val switchCompat: CompoundButton? =
            actionView?.findViewById<SwitchCompat>(R.id.switch_show_protected)
        switchCompat?.setVisibility(View.GONE)
        val findItem2 = menu.findItem(R.id.button_search)
        menu.findItem(R.id.button_filter).setVisible(false)
        val actionView2 = findItem2?.actionView
        val searchView = actionView2 as SearchView
        searchView.setIconified(true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(str: String): Boolean {
                // Cancelling the pending timer keeps a delayed filter from overwriting the result
                // of this immediate submit.
                if (searchTimer != null) {
                    searchTimer?.cancel()
                }
                if (str.length > 0) {
                    searchQuery = str.lowercase(Locale.getDefault())
                } else {
                    searchQuery = ""
                }
                val arrayList = ArrayList<Retailer>()

                for (retailer in retailerList) {

                    // Matching is a case-insensitive substring test in the default locale, always
                    // over the full list; an empty query matches every retailer.
                    if (retailer.name.lowercase(Locale.getDefault())
                            .contains(searchQuery)
                    ) {
                        arrayList.add(retailer)
                    }
                }
                adapter!!.setRetailerList(arrayList)
                return true
            }

            override fun onQueryTextChange(str: String): Boolean {
                if (searchTimer != null) {
                    searchTimer?.cancel()
                }
                // A new Timer per keystroke; cancelling the previous one drops its pending filter.
                val timer: Timer = Timer()
                searchTimer = timer
                // Filter only after typing has paused for 700 ms
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The timer fires on its own thread, so the work moves to the main thread
                        // before touching the adapter.
                        CoroutineScope(Dispatchers.Main)
                            .launch {
                                if (str.length > 0) {
                                    searchQuery = str.lowercase(Locale.getDefault())
                                } else {
                                    searchQuery = ""
                                }
                                val arrayList = ArrayList<Retailer>()

                                for (retailer in retailerList) {
                                    if (retailer.name.lowercase(Locale.getDefault())
                                            .contains(searchQuery)
                                    ) {
                                        arrayList.add(retailer)
                                    }
                                }
                                adapter!!.setRetailerList(arrayList)
                            }
                    }
                }, 700)
                return true
            }
        })
        return true
    }
}
