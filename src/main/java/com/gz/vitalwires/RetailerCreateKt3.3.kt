package com.gz.vitalwires

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.ContactPersonData
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.Utils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.ActivityCallbacks
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.ListUtils
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog.OnRouteSelectListener
import unnamed.SharedFunctions
import unnamed.isLoading

/**
 * Screen for creating a retailer with stage, routes, associated customers, contacts, a photo and
 * custom fields.
 */
@SuppressLint("StaticFieldLeak")
class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>,
    OnRouteSelectListener, ActivityCallbacks {
    private lateinit var handler: Handler
}
