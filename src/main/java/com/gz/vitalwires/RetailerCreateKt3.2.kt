package com.gz.vitalwires

import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.util.Pair
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import java.text.SimpleDateFormat
import java.util.regex.Pattern
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog
import unnamed.ActivityCallbacks

/**
 * Screen that collects a retailer's address, contact person, route and custom fields; validateForm
 * is the only path to saveRetailer shown here.
 */
class RetailerCreateKt3 : BaseDrawerActivity(),
        RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks, DataNotifier<Stage>, DataPasser<DataRoute?> {
    private val label: String = ""
}
