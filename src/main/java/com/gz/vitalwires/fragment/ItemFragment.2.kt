package com.gz.vitalwires.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.Request.FilterRequest
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ActivityCallbacks
import unnamed.ClickTarget
import unnamed.FilterAdapter4
import unnamed.FragmentItemBinding
import unnamed.SharedAdapters
import unnamed.SubtypeCountSelectAdapter

class ItemFragment : Fragment()  {
    private var currentPage: Int = 1
}
