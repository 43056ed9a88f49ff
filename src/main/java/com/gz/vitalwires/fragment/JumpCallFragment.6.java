package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AppSession;
import unnamed.BaseLocationActivity;
import unnamed.DataNotifier;
import unnamed.FragmentBinding;
import unnamed.ItemClickHandler;
import unnamed.ItemSelectionCallback;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;

// Fragment that shows the jump-call customer list.
public class JumpCallFragment extends Fragment implements ItemClickHandler.ClickListener, DataNotifier<Stage>, View.OnClickListener, ItemSelectionCallback {
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Every network broadcast defers to checkNetwork with this fragment and the receiving
            // context.
            checkNetwork(JumpCallFragment.this, context);
        }
    }

}
