package com.gz.vitalwires;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.responseKT.PinCodeResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MyCustomExpandableListView;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceKeys;
import unnamed.BarcodeScanner;
import unnamed.TaskCallback;
import unnamed.AppUtils;
import unnamed.ListItemCallback;
import unnamed.ActivityCallbacks;
import unnamed.StatutoryFieldsAdapter;
import unnamed.ProgressBarDialog;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;

/**
 * Retailer edit screen. It answers permission grants, duplicate-check and pin-code callbacks, and
 * validates statutory fields before saving.
 */
public class Retailer_Edit extends LocationActivity
		implements TaskCallback, ListItemCallback, ActivityCallbacks {
    boolean editable = true;
}
