package com.gz.vitalwires;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.login.AccessControl;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MyCustomExpandableListView;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityCallbacks;
import unnamed.AppUtils;
import unnamed.Helpers;
import unnamed.ListItemCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ProgressBarDialog;
import unnamed.StatutoryFieldsAdapter;
import unnamed.TaskCallback;

public class Retailer_Edit extends LocationActivity implements TaskCallback, ListItemCallback, ActivityCallbacks {
    ProgressBarDialog progressDialog;

    private TextView retailerType;
}
