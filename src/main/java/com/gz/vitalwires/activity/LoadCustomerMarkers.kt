package com.gz.vitalwires.activity

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.utils.UtilsKotlin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Adds a marker for each cursor row that has both coordinates, one row at a time. The cursor is
 * always closed, and afterwards the counter is reset to 0 and the map zoomed out, even after an
 * error.
 */
suspend fun loadCustomerMarkers(cursor: Cursor?, activity: CustomerListActivity) {
    try {
        if (cursor!!.moveToFirst()) {
            val retailerIdIndex = cursor.getColumnIndex("_id")
            val latitudeIndex = cursor.getColumnIndex("latitude")
            val longitudeIndex = cursor.getColumnIndex("longitude")
            val retailerSubtypeIndex = cursor.getColumnIndex("retailer_subtype")

            do {
                val retailer = Retailer().apply {
                    id = cursor.getString(retailerIdIndex)
                    latitude = cursor.getString(latitudeIndex)
                    longitude = cursor.getString(longitudeIndex)
                    setRetailer_subtype(cursor.getString(retailerSubtypeIndex))
                }

                // Rows missing either coordinate get no marker and are not counted.
                if (!retailer.latitude.isNullOrEmpty() && !retailer.longitude.isNullOrEmpty()) {
                    CoroutineUtils.createScope(Dispatchers.IO).launch {
                        val markerPos = LatLng(retailer.latitude!!.toDouble(), retailer.longitude!!.toDouble())
                        // Subtypes missing from productNames fall back to #4F4F4F.
                        val markerColor: Int = Color.parseColor(AppController.productNames.getOrDefault(retailer.retailer_subtype, "#4F4F4F"))
                        val size = UtilsKotlin.dpToPx(24.0f)
                        val markerIcon = UtilsKotlin.getRetailerSubtypeIcon(retailer.retailer_subtype, false)?.apply {
                            setTint(markerColor)
                            setTintMode(PorterDuff.Mode.SRC_IN)
                            setColorFilter(markerColor, android.graphics.PorterDuff.Mode.SRC_IN)
                        }


                        val hsvArray = FloatArray(3)
                        Color.colorToHSV(markerColor, hsvArray)

                        val bitmap: Bitmap? = UtilsKotlin.drawableToBitmap(markerIcon, size, size)
                        // The marker itself has to be added on the map's dispatcher; wait for it before moving on
                        CoroutineUtils.createScope(Dispatchers.Main).launch {
                            activity.googleMap?.let {
                                val options = MarkerOptions().apply {
                                    position(markerPos)
                                    icon(bitmap?.let { bmp -> BitmapDescriptorFactory.fromBitmap(bmp) })
                                }
                                it.addMarker(options)
                            }?.let {
                                // Only non-null markers are stored, keyed by retailer id; a
                                // repeated id replaces the earlier entry.
                                activity.markerMap.put(retailer.id, it)
                            }
                        }.also { runBlocking { it.join() } }
                    }.also { it.join() }

                    // Counts rows with coordinates; at the 50th the map is zoomed out once early,
                    // and again after the loop.
                    activity.markerCount++

                    if (activity.markerCount == 50) {
                        activity.zoomOutAllCustomers()
                    }
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        cursor?.close()
    }
    activity.markerCount = 0
    activity.zoomOutAllCustomers()
}
