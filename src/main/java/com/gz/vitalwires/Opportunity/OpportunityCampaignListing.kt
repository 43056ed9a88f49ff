package com.gz.vitalwires.Opportunity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.gz.vitalwires.AppController
import com.gz.vitalwires.BaseDrawerActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.utils.Utils

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Timer

import kotlin.jvm.internal.Ref

import unnamed.AppUtils
import unnamed.ActionRunnable3
import unnamed.CampaignListRunnable
import unnamed.CampaignPagerAdapter
import unnamed.ClickDispatcher2
import unnamed.ClickListener
import unnamed.CampaignListFragment
import unnamed.CurrentCampaignFragment
import unnamed.DataPasser
import unnamed.DispatchRunnable3
import unnamed.DispatchingMessageCallback
import unnamed.DrawerMenuItem
import unnamed.IgnoringMessageHandler
import unnamed.ListUtils
import unnamed.SortComparator3
import unnamed.SwitchRunnable2

class OpportunityCampaignListing : BaseDrawerActivity(), DataPasser<CampainData?> {
    private var searchEditText: EditText? = null
    var vRefresh: View? = null
    private var errorButton: Button? = null
    lateinit var campaignListOriginal: ArrayList<CampainData?>
    private var pagerAdapter: CampaignPagerAdapter? = null
    var searchIcon: AppCompatImageView? = null
        private set
    var noDataText: TextView? = null
        private set
    private var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
        private set
    private val recyclerView = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    private var fragments: ArrayList<Fragment>? = ArrayList<Fragment>()
    var resultHandler: Handler = Handler(IgnoringMessageHandler.INSTANCE)
    var mBackGroundHandler: Handler = Handler(DispatchingMessageCallback(this, 1))

    override fun notifyDataPasser(arrayList: ArrayList<CampainData?>?) {
        // These callbacks may arrive off the main thread, so the view work is posted to it.
        runOnUiThread(CampaignListRunnable(arrayList, this,6))
    }

    override fun notifyFailurePasser(arrayList: ArrayList<CampainData?>?) {
        runOnUiThread(DispatchRunnable3(this, 5))
    }

    override fun notifyLowNetworkPasser(arrayList: ArrayList<CampainData?>?) {
        runOnUiThread(ActionRunnable3(this, 6))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Objects.requireNonNull<Utils?>(Utils.getInstance())
        setContentView(R.layout.activity_opportunity_campaign_listing)
        initToolBar(this, getString(R.string.Campaigns), null, 0, R.drawable.menu)
        searchIcon = findViewById<AppCompatImageView>(R.id.ivSearch)
        val tvErrorMsg = findViewById<TextView>(R.id.tv_error_msg)
        tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewPager = findViewById<ViewPager>(R.id.viewPager)
        searchEditText = findViewById<EditText>(R.id.edtSearch)
        vRefresh = findViewById<View>(R.id.vRefresh)
        errorButton = findViewById<Button>(R.id.errorButton)
        noDataText = findViewById<TextView>(R.id.tv_no_dataFound)
        searchIcon!!.setImageResource(R.drawable.ic_search_white_24dp)

        // When beatRouteThree is "1" only the current-campaign fragment is built, so the tabs are
        // hidden.
        if (AppController.getBeatRouteThree() == "1") {
            tabLayout!!.visibility = View.GONE
        } else {
            tabLayout!!.setupWithViewPager(viewPager)
        }

        errorButton!!.setOnClickListener(ClickDispatcher2(this,1))

        // Search Listener
        val delay = Ref.LongRef()
        delay.element = 500L

        val timer = Ref.ObjectRef<Timer>()
        timer.element = Timer()

        searchIcon!!.setOnClickListener(ClickListener(this,9))

        searchEditText!!.addTextChangedListener(CampaignSearchWatcher(this,timer,delay))

        campaignListOriginal = ArrayList<CampainData?>()
        showProgressDialogPersist(getString(R.string.dialog_message_loading))
        // The progress dialog stays up until a load or failure callback hides it.
        DBManagerKotlin.loadCampaigns(this)
    }

    override fun onHomePressed() {
        mDrawerLayout.openDrawer(Gravity.LEFT)
    }

    override fun onMenuItemClicked(type: Int, menuItem: DrawerMenuItem?) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun distributeCampaigns(campaignList: ArrayList<CampainData?>?) {
        val dtF = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Start of day, so a campaign that starts or ends today compares equal to today.
        val today: Date = Utils.getInstance().getStartOfDay(Date())

        val finalList = ArrayList<CampainData?>()
        val legacyCampaigns: MutableList<CampainData?> = ArrayList<CampainData?>()
        val activeInstantCampaigns = ArrayList<CampainData?>()
        val currentCampaigns: MutableList<CampainData?> = ArrayList<CampainData?>()

        // Group campaigns by role, status, type and dates
        for (campaign in campaignList!!) {
            val startDate = campaign!!.start_date
            val endDate = campaign.end_date

            // dtF.parse throws on a null or malformed date, which aborts the whole distribution. A
            // parsed date is midnight, so it compares exactly with today's start of day.
            val startSortDate = dtF.parse(startDate)
            val endSortDate = dtF.parse(endDate)
            var visible_to_all = false

            val canView = Utils.getInstance().isRoleMatch(campaign.view_allow_roles)
            val canAsk = Utils.getInstance().isRoleMatch(campaign.allowed_roles)
            if (canView) {
                visible_to_all = true
            }
            // Campaigns the user's role cannot view are left out of every tab.
            if (!visible_to_all) continue

            // Status 4 goes to the instant list whatever its type or dates. A null status or type
            // counts as not 4 or not 2.
            if (campaign.status == null || campaign.status != 4) {
                if (campaign.type == null || campaign.type != 2) {
                    // Example: start today and end tomorrow is current, and an end date of
                    // yesterday is legacy. A campaign starting tomorrow matches neither branch and
                    // is dropped.
                    if ((startSortDate.before(today) || startSortDate == today) &&
                        (endSortDate.after(today) || endSortDate == today)
                    ) {
                        currentCampaigns.add(campaign)
                    } else if (startSortDate.before(today) && endSortDate.before(today)) {
                        legacyCampaigns.add(campaign)
                    }
                } else {
                    // Type 2 campaigns are always listed as current
                    currentCampaigns.add(campaign)
                }
            } else {
                activeInstantCampaigns.add(campaign)
            }
        }

        // ✅ Sort before adding to finalList
        Collections.sort(legacyCampaigns, SortComparator3(0))
        Collections.sort(currentCampaigns, SortComparator3(0))
        Collections.sort(activeInstantCampaigns, SortComparator3(0))
        // The past tab shows the sorted legacy campaigns first, then the sorted instant ones. It
        // is two sorted blocks, not one merged sort.
        finalList.addAll(legacyCampaigns)
        finalList.addAll(activeInstantCampaigns)

        // Setup fragments
        val isFirstLoad = pagerAdapter == null
        if (pagerAdapter == null) {
            // The fragments are created only on the first load. Index 0 is always the current tab,
            // and index 1 exists only when beatRouteThree is not "1". Later loads update these
            // same fragments.
            fragments!!.add(CurrentCampaignFragment(currentCampaigns))
            if (AppController.beatRouteThree != "1") {
                fragments!!.add(CampaignListFragment(finalList as ArrayList<CampainData>))
            }

            pagerAdapter = CampaignPagerAdapter(this, supportFragmentManager, fragments!!, tabLayout)
            viewPager!!.adapter = pagerAdapter
        } else {
            // These casts rely on the order the fragments were added on the first load.
            val current = fragments!![0] as CurrentCampaignFragment
            if (AppController.beatRouteThree != "1") {
                val past = fragments!![1] as CampaignListFragment

                past.setCampaigns(finalList as ArrayList<CampainData>)
            }
            current.updateCampaigns(currentCampaigns)
            if (AppController.beatRouteThree != "1") {
                viewPager!!.adapter!!.notifyDataSetChanged()
            }
        }

        if (isFirstLoad) tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewPager!!.currentItem = tab!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    companion object {
        const val FLAG_NONE = 0

        @JvmStatic
        fun showRefreshViewAndHideList(mActivity: OpportunityCampaignListing) {
            mActivity.vRefresh!!.visibility = View.VISIBLE

            mActivity.viewPager!!.visibility = View.GONE
            mActivity.hideProgressDialog()
        }

        @JvmStatic
        fun showRefreshViewAndHideListOnError(mActivity: OpportunityCampaignListing) {
            mActivity.vRefresh!!.visibility = View.VISIBLE

            mActivity.viewPager!!.visibility = View.GONE
            mActivity.hideProgressDialog()
        }

        @JvmStatic
        fun onCampaignListLoaded(result: ArrayList<CampainData?>?, mActivity: OpportunityCampaignListing) {

            // Only an empty result while offline shows the refresh view. An empty result while
            // online still goes on and builds empty tabs.
            if (ListUtils.isEmpty(result) && !DBManager.isNetworkConnected(mActivity.applicationContext)) {
                mActivity.runOnUiThread(SwitchRunnable2(mActivity, 8))
            } else {
                mActivity.vRefresh!!.visibility = View.GONE
                mActivity.searchEditText!!.visibility = View.VISIBLE
                mActivity.searchIcon!!.visibility = View.VISIBLE
                mActivity.noDataText!!.visibility = View.GONE

                // Loads are appended, so repeated loads keep adding to campaignListOriginal. This
                // list is not filtered by role or date.
                result?.let { mActivity.campaignListOriginal.addAll(it) }


                // This will distribute opportunities to appropriate fragments and will create new fragment view pager and its tab layout
                mActivity.distributeCampaigns(result)
                mActivity.hideProgressDialog()
            }
        }

        @JvmStatic
        fun handleSearchResult(
            msg: Message, searchResult: Ref.ObjectRef<ArrayList<CampainData?>?>, mActivity: OpportunityCampaignListing
        ) {
            val bundle = msg.data
            // A message without the "arrayList" key makes this cast throw.
            searchResult.element = bundle.getSerializable("arrayList") as ArrayList<CampainData?>
            Log.e("checkpoint", "handlerSearchResult size" + searchResult.element!!.size)

            // Runs before the empty check, so an empty search result still empties both tabs.
            mActivity.distributeCampaigns(searchResult.element)
            // An empty result shows the no-data view with its message.
            if (ListUtils.isEmpty(searchResult.element)) {
                mActivity.vRefresh!!.visibility = View.GONE
                mActivity.noDataText!!.visibility = View.VISIBLE
                mActivity.noDataText!!.text = mActivity.getString(R.string.no_data_found)
            }
        }

        @JvmStatic
        fun onRefreshFailed(mActivity: OpportunityCampaignListing) {
            mActivity.hideProgressDialog()
            mActivity.vRefresh!!.visibility = View.VISIBLE
        }
        @JvmStatic
        fun clearSearch(mActivity: OpportunityCampaignListing, view: View) {
            mActivity.searchEditText!!.setText("")
            mActivity.searchEditText!!.clearFocus()
            mActivity.searchIcon!!.setImageResource(R.drawable.ic_search_white_24dp)
            AppUtils.toggleKeyboard(mActivity)
        }
    }
}
