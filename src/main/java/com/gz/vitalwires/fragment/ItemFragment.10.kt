package com.gz.vitalwires.fragment

import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.FragmentItemBinding
import unnamed.FunctionHolder
import unnamed.GsonHelper
import unnamed.ItemAdapter
import unnamed.ItemFragmentTouchListener
import unnamed.ItemViewHolder
import unnamed.PreferenceKeys
import unnamed.TouchXFilterListener
import unnamed.TouchXTracker

class ItemFragment() : Fragment() {
    companion object Factory {
        /**
         * All settings go into the arguments Bundle, which Android keeps when it re-creates the
         * fragment. The callback is attached only when one is given.
         */
        fun newInstance(
            subtypeId: Int,
            teamId: String,
            callbacks: ActivityCallbacks<Boolean>?,
            fromSchedule: Boolean,
            groupFilter: Boolean,
            groupID: String,
            groupBy:Int,
            groupFilters:HashMap<String,String>
        ): ItemFragment {
            val fragment = ItemFragment()
           if(callbacks!=null)
              setCallback(fragment, callbacks)
            val args = Bundle()
            args.putInt("subtype", subtypeId)
            args.putString("team", teamId)
            args.putBoolean("fromSchedule", fromSchedule)
            args.putBoolean("groupList", groupFilter)
            args.putString("groupID",groupID)
            args.putInt("groupBy",groupBy)
            args.putSerializable("groupFilters",groupFilters);
            fragment.arguments = args
            return fragment
        }
    }

    private var pendingRequest: ItemViewHolder? = null
}
