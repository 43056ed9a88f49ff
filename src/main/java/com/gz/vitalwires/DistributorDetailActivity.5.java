package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.ParentModel;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.ChildInfo;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.Added_date;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.NotActedUpon;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import unnamed.ActivityHost2;
import unnamed.AppHelpers2;
import unnamed.ConfigurationViewModel;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.DateFormatter;
import unnamed.FilterAdapter;
import unnamed.FilterAdapter5;
import unnamed.FilterDateRangeAdapter;
import unnamed.FilterHelpers;
import unnamed.FilterListener;
import unnamed.GsonHelper;
import unnamed.ImageUtils;
import unnamed.IntIdCollector;
import unnamed.JoinHelper;
import unnamed.ListUtils;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProgressBarDialog;
import unnamed.RetailerActionListener;
import unnamed.RetailerExpandableAdapter;
import unnamed.StringIdCollector;
import unnamed.TaskCallback;
import unnamed.TextHelpers;

/**
 * Activity for one distributor's retailers. Most of the shown code builds the filter dialog and
 * translates its selections into filterRequest.
 */
public class DistributorDetailActivity extends BaseActivity2 implements DataPasser<DataRoute>, DataNotifier<Stage>, RetailerExpandableAdapter.RowActionListener, TaskCallback, RetailerActionListener, ActivityHost2.ClickListener, FilterListener.FilterCallback, SelectionRouteListAdapter.ItemCheckedChangeListener {
    private NetworkChangeReceiver networkReceiver;
}
