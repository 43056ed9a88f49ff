package com.gz.vitalwires

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import unnamed.BarcodeScanner
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DrawerMenuItem
import unnamed.Helpers
import unnamed.MessageRunnable
import unnamed.PermissionHelper
import unnamed.PreferenceKeys
import unnamed.ProgressBarDialog
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog
import unnamed.TaskRunnable
import unnamed.UtilsInterface

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import kotlin.math.min

class RetailerCreateKt3 : BaseDrawerActivity(),
    DataNotifier<Stage>,
    DataPasser<DataRoute>,
    UtilsInterface,
    RouteAssignDialog.OnRouteSelectListener {
    private val cameraRequestCode = 10
}
