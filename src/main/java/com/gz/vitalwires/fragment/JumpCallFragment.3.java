package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;
import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerMoreInformation;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.ScrollDisabledListView;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.Added_date;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.NotActedUpon;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;
import com.gz.vitalwires.widgets.CircularTextView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import unnamed.ActivityHost2;
import unnamed.ActivityTypeAdapter;
import unnamed.BuilderTrims;
import unnamed.Builders;
import unnamed.DataNotifier;
import unnamed.DateFormatting;
import unnamed.FilterAdapter4;
import unnamed.FilterDateRangeAdapter;
import unnamed.FragmentBinding;
import unnamed.GsonHelper;
import unnamed.Helpers;
import unnamed.IntIdLists;
import unnamed.ItemSelectionCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;
import unnamed.SharedAdapters;
import unnamed.StringIdLists;
import unnamed.StringJoins;
import unnamed.TextColors;

/**
 * Fragment that hosts the offline retailer filter dialog. Each section keeps its FilterModel list
 * in a field across dialog openings. The selected flags on those models are the editing state, and
 * filterRequest holds the last applied filter.
 */
public class JumpCallFragment extends Fragment implements ActivityHost2.ClickListener, DataNotifier<Stage>,
        View.OnClickListener, ItemSelectionCallback {
    private Boolean filtersApplied = Boolean.FALSE;
}
