package com.gz.vitalwires

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.RetailerActivityData
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.utils.Utils
import unnamed.DataPasser
import unnamed.ImageLoaderHelper
import unnamed.RetailerActivityAdapter
import unnamed.RetailerListDivider
import unnamed.TeamRetailerProfileBinding

/**
 * Shows one retailer visit as seen by a team member: name, address, visitor, check-in and
 * check-out times, photo, and the retailer's activity list.
 */
class TeamRetailerProfileActivity : PermissionGateActivity() {
    lateinit var binding: TeamRetailerProfileBinding

    private var teamViewType: Int = 0
    private var userId = 0
    private var activityAdapter: RetailerActivityAdapter? = null
    private var imageLoader: ImageLoaderHelper? = null
    private var imageLoadListener: ImageLoaderHelper.ImageListener? = null
    private var retailerName: String = ""
    private var retailerId: String = ""
    private var city: String = ""
    private var street: String = ""
    private var locality: String = ""
    private var longitude: String = ""
    private var route: String = ""
    private var latitude: String = ""
    private var address: String = ""
    private var visitorName: String = ""
    private var checkInTime: String = ""
    private var checkOutTime: String = ""
    private var imagePath: String? = ""
    private var mobile: String = ""
    var activityList = ArrayList<RetailerActivityData>()
    private var date: String = ""

    /**
     * Does nothing when no mobile number was passed in.
     */
    fun callRetailer(view: View?) {
        if (mobile.isNotEmpty()) {
            Utils.getInstance().dialPhone(this, mobile)
        }
    }

    /**
     * Builds a Retailer from the fields received in the intent and opens the retailer view with
     * it. REORDER_TO_FRONT brings an existing RetailersViewActivity forward instead of stacking a
     * new one. An empty retailerId opens nothing.
     */
    fun openRetailerView(view: View?) {
        if (retailerId.isNotEmpty()) {
            val profile = Intent(
                this,
                RetailersViewActivity::class.java
            )
            val retailerProfile = Retailer()
            retailerProfile.setId(retailerId)
            retailerProfile.setName(retailerName)
            retailerProfile.setImagePath(imagePath)
            retailerProfile.setMobile(mobile)
            retailerProfile.setLatitude(latitude)
            retailerProfile.setLongitude(longitude)
            retailerProfile.setStreet(street)
            retailerProfile.setCity(city)
            retailerProfile.setLocality(locality)
            retailerProfile.setRoute(route)
            profile.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            profile.putExtra(
                "retailer",
                retailerProfile
            )
            startActivity(profile)
        }
    }

    /**
     * Each call creates a new adapter over mList and adds a divider decoration to rvActivity.
     */
    fun setupActivityList(mList: ArrayList<RetailerActivityData>) {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvActivity.layoutManager = layoutManager
        activityAdapter = RetailerActivityAdapter(
            this,
            mList
        )
        val dividerItemDecoration = RetailerListDivider(this)
        binding.rvActivity.addItemDecoration(dividerItemDecoration)
        binding.rvActivity.adapter = activityAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeamRetailerProfileBinding.inflate(
            layoutInflater
        )
        val view = binding.root
        setContentView(view)
        initToolBar(
            this,
            this@TeamRetailerProfileActivity.getString(R.string.team),
            getResources().getDrawable(R.drawable.white_bg),
            0,
            0
        )
        imageLoader = ImageLoaderHelper(
            this
        )

        // String extras fall back to "" so the isNotEmpty checks and text setters below never get
        // null. teamViewType defaults to 1 and userId to 0.
        if (intent != null) {
            retailerId = intent.getStringExtra("retailerId") ?: ""
            retailerName = intent.getStringExtra("retailer_name") ?: ""
            address = intent.getStringExtra("retailer_address") ?: ""
            imagePath = intent.getStringExtra("imagePath") ?: ""
            date = intent.getStringExtra("date") ?: ""
            teamViewType = intent.getIntExtra(
                "teamViewType",
                1
            )
            userId = intent.getIntExtra(
                "userID",
                0
            )
            checkInTime = intent.getStringExtra("check_in") ?: ""
            checkOutTime = intent.getStringExtra("check_out") ?: ""
            visitorName = intent.getStringExtra("visitor") ?: ""
            // The mobile extra's key is a string resource, so the sender must use the same
            // resource text as the key.
            mobile = intent.getStringExtra(getString(R.string.text_mobile_num)) ?: ""
            locality = intent.getStringExtra("locality") ?: ""
            street = intent.getStringExtra("street") ?: ""
            city = intent.getStringExtra("city") ?: ""
            latitude = intent.getStringExtra("retailerLat") ?: ""
            longitude = intent.getStringExtra("retailerLong") ?: ""
            route = intent.getStringExtra("retailerRoute") ?: ""
        }

        binding.tvRetailerName.text = retailerName
        binding.tvRetailerName.setOnClickListener { openRetailerView(it) }

        binding.tvAddress.text = address
        if (visitorName.isNotEmpty()) {
            binding.tvVisitor.text = getString(R.string.visitor, visitorName)
            binding.tvVisitor.visibility = View.VISIBLE
        } else {
            binding.tvVisitor.visibility = View.GONE
        }
        binding.tvCheckIn.text = shortenTime(checkInTime)
        binding.tvCheckOut.text = shortenTime(checkOutTime)

        // Default avatar images are skipped so the placeholder stays
        if (imagePath != null && imagePath != ""
            && imagePath != "http://203.0.113.10/app/mobile/uat/profileImages/default_avatar.png"
            && imagePath != "http://203.0.113.10/app/mobile/prod/profileImages/default_avatar.png"
        ) {
            val url = imagePath
            try {
                // The customer icon is set first so it shows while the remote image loads.
                binding.imgProfile.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imgProfile.setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
                val listener = NoOpImageListener()
                imageLoadListener = listener
                imageLoader?.imageListener = listener
                imageLoader?.loadImage(
                    url,
                    binding.imgProfile
                )
            } catch (e: Exception) {
                // Any failure while starting the load falls back to the customer icon.
                e.printStackTrace()
                binding.imgProfile.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imgProfile.setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
            }
        } else {
            binding.imgProfile.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.imgProfile.setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
        }

        binding.btnCall.setOnClickListener { callRetailer(it) }

        // Activities arrive in the callback and are handed to the main thread with code 8. Failure
        // and low network leave the list unset.
        DBManagerKotlin.getTeamRetailerActivityList(this,
            retailerId,
            teamViewType,
            date,
            userId,
            object : DataPasser<RetailerActivityData> {
                override fun notifyDataPasser(objects: ArrayList<RetailerActivityData>?) {
                    runOnUiThread(SwitchTaskRunnable(this@TeamRetailerProfileActivity, objects, 8))
                }

                override fun notifyFailurePasser(objects: ArrayList<RetailerActivityData>?) {}
                override fun notifyLowNetworkPasser(objects: ArrayList<RetailerActivityData>?) {}
            })
    }

    // Keeps only the hour and minute parts of a time string
    private fun shortenTime(time: String): String {
        val str = time.split(":")
        // "09:15:30" gives "09:15". A string without ':' (including "") is returned unchanged.
        return if (str.size >= 2) {
            str[0] + ":" + str[1]
        } else time
    }


}
