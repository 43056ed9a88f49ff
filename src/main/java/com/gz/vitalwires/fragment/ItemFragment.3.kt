package com.gz.vitalwires.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.CustomFilterRequest
import com.gz.vitalwires.dao.Value
import com.gz.vitalwires.model.Response.Request.Added_date
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.NotActedUpon
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import unnamed.AppHelpers
import unnamed.AppUtils
import unnamed.FragmentItemBinding
import unnamed.SharedAdapters
import unnamed.SharedFunctions

class ItemFragment() : Fragment() {
    private val classFilters = SharedAdapters.newEmptyList<FilterModel>()

    private val subTypeFilters = SharedAdapters.newEmptyList<FilterModel>()

    private val statusFilters = ArrayList<FilterModel>()
}
