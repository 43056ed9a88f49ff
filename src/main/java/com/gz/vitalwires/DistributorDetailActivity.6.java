package com.gz.vitalwires;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityHost2;
import unnamed.AppHelpers2;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterDateRangeAdapter;
import unnamed.FilterListener;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RetailerExpandableAdapter;
import unnamed.StageReasonSheet;
import unnamed.TaskCallback;
import unnamed.StageChangeListener;

public class DistributorDetailActivity extends BaseActivity2 implements DataPasser<DataRoute>, DataNotifier<Stage>,
        RetailerExpandableAdapter.RowActionListener, TaskCallback, StageChangeListener,
        ActivityHost2.ClickListener, FilterListener.FilterCallback,
        SelectionRouteListAdapter.ItemCheckedChangeListener {
    private FilterDateRangeAdapter filterAdapter;
}
