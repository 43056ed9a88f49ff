package com.gz.vitalwires

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import unnamed.ActivityCallbacks
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DispatchRunnable5
import unnamed.PreferenceKeys
import unnamed.RetailerCreateBinding2
import unnamed.SelectedRouteAdapter
import unnamed.RouteAssignDialog
import unnamed.UnaryFunction
import unnamed.UnitValue2

class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>,
    RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks {
}
