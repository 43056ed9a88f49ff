package com.gz.vitalwires

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.utils.Utils
import java.io.File
import java.util.Objects
import kotlin.jvm.internal.Ref
import unnamed.ActivityCallbacks
import unnamed.AssociatedCustomersAdapter
import unnamed.BarcodeScanner
import unnamed.ClickDispatcher5
import unnamed.CrossClickDispatcher
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DispatchRunnable2
import unnamed.Helpers
import unnamed.OnClickDispatcher
import unnamed.PermissionRequester
import unnamed.PreviewLoadRunnable
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog
import unnamed.RowUpdateRunnable
import unnamed.UriPathResolver

class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>,
    DataPasser<DataRoute>, RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks {
    private var cameraRequestCode: Int = 0
}
