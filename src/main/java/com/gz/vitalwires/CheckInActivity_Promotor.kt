/*
 * Shows the promoter's position against the stored retailer on a map, decides whether they are
 * close enough to check in or check out, and then opens PromoterMarkAttendance. onCreate reads the
 * retailer and radius from a DataStoreManager, requests permission 103 and subscribes to the
 * location provider's accurateLocation. A grant starts fetching, and each fix passes through
 * onLocationFetched. That method draws on the map, measures the distance and sets inRange, which
 * the check-in button reads. onResume starts a 5-second polling loop that onStop cancels, and a
 * 5-second fallback after a grant enables check-in when no fix arrives.
 */
package com.gz.vitalwires

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.location.LocationActivity
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GsonHelper
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import java.util.Locale

class CheckInActivity_Promotor : LocationActivity() {

    //  Constants
    companion object {
        const val DEFAULT_CODE = 0
    }

    // UI References
    private lateinit var addressText: TextView
    private lateinit var staticText: TextView
    private lateinit var staticNoteText: TextView
    private lateinit var distanceText: TextView
    private lateinit var skipButton: Button
    private lateinit var checkInButton: Button

    // Data
    private var retailer: Retailer? = null
    private var dataStore: DataStoreManager? = null
    /**
     * Radius in metres, since it is compared with the distance times 1000 and used as a map circle
     * radius; zero or less lets any distance pass the radius test.
     */
    private var radius: Double = 0.0

    // Flags
    private var permissionGranted = false
    /**
     * Only gate for onCheckInClicked; written by onLocationFetched, setInRange and the post-grant
     * fallback.
     */
    private var inRange = false
    /**
     * Raw coordinate strings from the last LocationFetched; both stay null until a fix arrives,
     * which the fallback in onPermissionGranted tests.
     */
    private var fetchedLatitude: String? = null
    private var fetchedLongitude: String? = null

    // Location-related
    private var permissionRequester: PermissionRequester? = null

    // Location refresh flag
    private var shouldRefreshLocation = true

    // Map
    private var googleMap: GoogleMap? = null

    // Coroutine scope
    private val coroutineScope = CoroutineScope(Dispatchers.IO)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_promotor)

        // Must exist before loadRetailerData and the retailer getters, which read every value from
        // it.
        dataStore = DataStoreManager.create(this, "PreferencesBeatRoute")

        initializeViews()
        // Runs after initializeViews because it touches lateinit views that would otherwise throw
        // when accessed.
        handleCheckInSkipVisibility()

        // Setup skip button click listener
        skipButton.setOnClickListener { onSkipClicked() }

        initializeLocationHandling()

        // Initial location fetch - request permissions first
        permissionRequester!!.requestPermissions(103)

        loadRetailerData()

        observeLocation()

        // The map is requested asynchronously; until onMapReady stores it, googleMap is null and
        // map drawing in onLocationFetched is skipped.
        updateMap()

        checkInButton.setOnClickListener {
            onCheckInClicked(it)

        }

    }



    private fun initializeViews() {
        addressText = findViewById(R.id.tvAddress)
        staticText = findViewById(R.id.tvStatic)
        staticNoteText = findViewById(R.id.tvStaticNote)
        distanceText = findViewById(R.id.strDis)
        checkInButton = findViewById(R.id.btnChekIn)
        skipButton = findViewById(R.id.btnSkip)
    }

    private fun initializeLocationHandling() {
        permissionRequester = PermissionRequester(this)
    }

    private fun loadRetailerData() {
        retailer = GsonHelper.getGson().fromJson(dataStore?.getString(PreferenceKeys.retailerKey, ""), Retailer::class.java)

        // dataStore was set in onCreate, so the !! holds here; a missing radius gives 0, which
        // passes every distance.
        radius = dataStore?.getInt(PreferenceKeys.locationRadiusKey, 0)!!.toDouble()

        if (addressText != null) {
            // Builds "name, street,city" with Locale.US from the getters below.
            val format = String.format(Locale.US, "%s, %s,%s", retailerName, retailerStreet, retailerCity)
            addressText.text = format
        }
    }

    private fun observeLocation() {
        // Each value the LiveData emits calls onLocationFetched on the main thread, so the view
        // updates there are allowed.
        locationProvider?.accurateLocation?.observe(this) { onLocationFetched(it) }
        Thread(Runnable { shouldShowRequ() }).start()
    }

    private fun shouldShowRequ() {
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("location", "onActivityResult")
        permissionRequester!!.requestPermissions(103)
    }

    /**
     * Each access reads the store again and falls back to an empty string.
     */
    private val retailerName: String
        get() = dataStore?.getString(PreferenceKeys.retailerNameKey, "").toString()

    private val retailerCity: String
        get() = dataStore?.getString(PreferenceKeys.retailerCityKey, "").toString()

    private val retailerStreet: String
        get() = dataStore?.getString(PreferenceKeys.retailerStreetKey, "").toString()


    private fun handleCheckInSkipVisibility() {
        // A non-null checked-in customer means the visit is open, so the button turns into a
        // checkout action.
        val isCheckedIn = Utils.getInstance().getCheckedInCustomer(this) != null

        if(isCheckedIn) {
            checkInButton.text = getString(R.string.selfie_to_checkout)
            staticText.visibility = View.GONE
            skipButton.visibility = View.GONE
        }
    }

    private fun onCheckInClicked(view: View) {
        if (inRange) {
            // If in range, proceed with the check-in or checkout
            val intent = Intent(this, PromoterMarkAttendance::class.java)
            // The button label set by handleCheckInSkipVisibility is the only thing that marks
            // this as a checkout.
            if (checkInButton.text == getString(R.string.selfie_to_checkout)) {
                intent.putExtra("type", getString(R.string.text_activity_checkout))
            }

            startActivity(intent)
            finish() // Close the current activity
        } else {
            // If not in range, check location permissions
            if (!permissionGranted) {
                // Request location permissions if not granted
                permissionRequester!!.requestPermissions(103)
            }
        }
    }

    private fun onSkipClicked() {
    }

    fun onLocationFetched(location: LocationFetched) {
        fetchedLatitude = location?.latitude
        fetchedLongitude = location.longitude

        // Three cases: both positions known runs the distance check, only our own position skips
        // the limit, and with no fix only the map is refreshed.
        if (fetchedLatitude != null && fetchedLongitude != null && retailer?.latitude != null && retailer?.longitude != null) {
            // Draw a polyline between current location and retailer location
            googleMap?.apply {
                addPolyline(
                    PolylineOptions()
                        .add(
                            LatLng(fetchedLatitude!!.toDouble(), fetchedLongitude!!.toDouble()),
                            LatLng(retailer!!.latitude.toDouble(), retailer!!.longitude.toDouble())
                        )
                        .width(5f)
                        .color(Color.GRAY)
                )
            }

            // Calculate the distance between current location and retailer location
            val distanceKm = Utils.getInstance().calculateDistanceKm(
                fetchedLatitude,
                fetchedLongitude,
                retailer?.latitude,
                retailer?.longitude
            ).toDouble()

            // If accuracy can't be read, the buffer is zero and only the radius counts.
            var currentAccuracy = 0f
            try {
                currentAccuracy = location.accuracy.toFloat()
            } catch (e: Exception) {
                // Do nothing, accuracy information is not available
            }

            // Calculate whether the current location is within the set radius
            // For geofenced locations, we also consider accuracy as a buffer
            val distanceKmMeter = distanceKm * 1000
            // Example: 0.12 km is 120 m; with 30 m accuracy and a 100 m radius, 120 <= 130 passes.
            val isWithinRadius = distanceKmMeter <= currentAccuracy + radius || radius <= 0

            // Update UI based on location and radius
            distanceText.text = Utils.getInstance().formatDistance(distanceKm)
            // With is_location_locked "0" any distance is accepted, with "1" the buffered radius
            // test must pass, and any other value falls to the else branch.
            if (retailer?.is_location_locked == "0" || (retailer?.is_location_locked == "1" && isWithinRadius)) {
                // This stricter test leaves out the accuracy buffer: in the example, 120 m exceeds
                // 100 m, so no "great" message is shown, yet check-in is still enabled.
                if (distanceKmMeter <= radius && retailer?.is_location_locked == "1") {
                    // If the location is locked and the current location is within the set radius,
                    // show a "great" message
                    distanceText.setText(getString(R.string.great))
                    distanceText.setTextColor(Color.GREEN)

                    if(Utils.getInstance().getCheckedInCustomer(this)!=null) {
                        staticText.text = getString(R.string.front_of_store_checkout)
                    } else {
                        staticText.text = getString(R.string.front_of_store_checkin)
                    }

                    staticText.visibility = View.VISIBLE
                } else {
                    staticText.visibility = View.GONE
                }

                checkInButton?.apply {
                    backgroundTintList = ContextCompat.getColorStateList(this@CheckInActivity_Promotor, R.color.orange_bg)
                }
                // Lets onCheckInClicked open the attendance screen.
                inRange = true
            } else {
                // If the location is locked but the current location is not within the set radius,
                // hide the "static location" text view and make the check-in button gray
                staticText.visibility = View.GONE


                        // The note is shown only when no customer is checked in.
                        if(Utils.getInstance().getCheckedInCustomer(this)==null) {
                            staticNoteText.visibility = View.VISIBLE
                        }

                // Disables check-in until a later fix passes, and the button is painted gray.
                setInRange(false)

                checkInButton?.apply {
                    setBackgroundColor(Color.GRAY)
                }
            }
        } else if (fetchedLatitude != null && fetchedLongitude != null) {
            // If the retailer location is null, but the current location is available,
            // update check-in button background color and draw a marker and a circle
            checkInButton?.apply {
                backgroundTintList = ContextCompat.getColorStateList(this@CheckInActivity_Promotor, R.color.orange_bg)
            }

            // With no retailer coordinates there is nothing to measure against, so check-in is
            // allowed.
            inRange = true

            val latLng = LatLng(fetchedLatitude!!.toDouble(), fetchedLongitude!!.toDouble())
            googleMap?.apply {
                addMarker(MarkerOptions().position(latLng))
                animateCamera(CameraUpdateFactory.newLatLng(latLng))
                moveCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, 15f)
                )

                // The circle is centred on our own position and uses the same radius in metres.
                addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(radius)
                        .fillColor(ContextCompat.getColor(this@CheckInActivity_Promotor, R.color.colorinsideoverlay))
                        .strokeColor(ContextCompat.getColor(this@CheckInActivity_Promotor, R.color.colorstrokeoverlay))
                )
            }
        }
        // Update UI or perform other actions based on location data
        updateMap()
    }

    private fun drawRetailerMarker() {
        // Called from the map-loaded callback set in onMapReady.
        if (googleMap != null && retailer?.latitude != null && retailer?.longitude != null) {
            googleMap?.apply {
                val location = LatLng(retailer!!.latitude.toDouble(), retailer!!.longitude.toDouble())
                addMarker(MarkerOptions().position(location))
                animateCamera(CameraUpdateFactory.newLatLng(location))
                moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        location,
                        15f
                    )
                )

                addCircle(
                    CircleOptions()
                        .center(location)
                        .radius(radius)
                        .fillColor(ContextCompat.getColor(this@CheckInActivity_Promotor, R.color.colorinsideoverlay))
                        .strokeColor(ContextCompat.getColor(this@CheckInActivity_Promotor, R.color.colorstrokeoverlay))
                )
            }
        }
    }

    fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // The my-location layer and the retailer marker are set up only when a location permission
        // is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.googleMap?.isMyLocationEnabled = true
            this.googleMap?.setOnMapLoadedCallback {
                drawRetailerMarker()
            }
        }
    }

    private fun updateMap() {
        try {

            // Initialize Maps SDK
            MapsInitializer.initialize(applicationContext)

            // The cast throws if the fragment is absent; the catch below logs it.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.mapP) as SupportMapFragment
            // updateMap also runs after every fix, so onMapReady runs again each time and
            // re-registers the load callback.
            mapFragment.getMapAsync { googleMap ->
                onMapReady(googleMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationProvider?.accurateLocation?.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()

        // The flag is reset to true in onStop and onPermissionGranted, and cleared by
        // onRequestPermissionsResult and onPermissionDenied.
        if (shouldRefreshLocation) {
            permissionRequester!!.requestPermissions(103)
        }

        // Poll for the most accurate location every 5 seconds
        coroutineScope.launch {
            while (true) {
                // Passes the current time in milliseconds as the request time.
                locationProvider?.getMostAccurateLocation(System.currentTimeMillis())
                delay(5000)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        shouldRefreshLocation = true
        // cancelChildren keeps the scope usable, so the next onResume can launch on it again,
        // which cancel would prevent.
        coroutineScope.coroutineContext.cancelChildren()
    }


    override fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {
            103 -> {
                permissionGranted = true // Set permission flag to true
                shouldRefreshLocation = true // Enable location refresh when permissions are granted
                if (retailer?.latitude != null && retailer?.longitude != null) {
                    // Passes the retailer only when both its coordinates are present; otherwise
                    // fetching starts with null.
                    startFetchingLocation(retailer)
                } else {
                    startFetchingLocation(null)
                }

                // Set up location observation
                observeLocation()

                // Start coroutine to wait for location fetch completion
                CoroutineScope(Dispatchers.IO).launch {
                    delay(5000) // 5 seconds delay
                    // If no fix arrived within 5 seconds, check-in is enabled anyway; the tint is
                    // applied on Main because views must be changed on the UI thread.
                    if (fetchedLatitude == null && fetchedLongitude == null) {
                        setInRange(true)
                        CoroutineScope(Dispatchers.Main).launch {
                            checkInButton?.setBackgroundTintList(ContextCompat.getColorStateList(this@CheckInActivity_Promotor, R.color.orange_bg))

                        }
                    }
                }
            }
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        shouldRefreshLocation = false // Disable location refresh when permissions are denied
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Cleared before handling the result; only a later onPermissionGranted sets it back to
        // true.
        shouldRefreshLocation = false // Disable location refresh when handling permission results
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }



    /**
     * Used by the out-of-range branch and by the post-grant fallback, which calls it from a
     * background thread.
     */
    fun setInRange(inRange: Boolean) {
        this.inRange = inRange
    }
}
