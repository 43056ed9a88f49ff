package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ActivityHost2;
import unnamed.AppSession;
import unnamed.DataNotifier;
import unnamed.FragmentBinding;
import unnamed.ItemSelectionCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;
import unnamed.TextViewHelper;

/**
 * Retailer list screen for jump calls. It shows retailers grouped by route in an expandable list,
 * or stages in a recycler view, and keeps the filter controls in step with connectivity and the
 * filters that are applied.
 */
public class JumpCallFragment extends Fragment implements ActivityHost2.ClickListener, DataNotifier<Stage>, View.OnClickListener, ItemSelectionCallback {
    private final BroadcastReceiver networkReceiver;
}
