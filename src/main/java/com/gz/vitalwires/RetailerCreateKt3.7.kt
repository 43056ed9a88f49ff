package com.gz.vitalwires

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.UtilsKotlin
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import java.io.File
import java.text.SimpleDateFormat
import java.util.Timer
import unnamed.ActivityCallbacks
import unnamed.AssociatedCustomersAdapter
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DialogClickListener2
import unnamed.GsonHelper
import unnamed.NegativeClickListener
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog
import unnamed.TextHelpers

/**
 * This screen edits a retailer's address, contact photo, route and associated customers. It
 * receives stage lists and route data through the DataNotifier and DataPasser callbacks.
 */
class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>, RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks {
    private val handler = Handler()

}
