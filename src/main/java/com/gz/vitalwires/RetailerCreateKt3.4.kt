package com.gz.vitalwires

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widget.MySpinner
import com.gz.vitalwires.widgets.CustomFontTextView
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import unnamed.ActivityCallbacks
import unnamed.ClickHandler5
import unnamed.ClickHandler6
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DispatchClickListener4
import unnamed.ListUtils
import unnamed.PreferenceKeys
import unnamed.RetailerCreateBinding2
import unnamed.OnRouteSelectListener

// Screen for creating a retailer.
class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>, OnRouteSelectListener, ActivityCallbacks {
    private val handler: Handler = Handler(Looper.getMainLooper())

}
