package com.gz.vitalwires;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.login.CoreAttributesItem;
import com.gz.vitalwires.widgets.CustomCircularImageView;
import java.util.ArrayList;
import java.util.Collection;
import unnamed.ActivityCallbacks;
import unnamed.ListItemCallback;
import unnamed.ProgressBarDialog;
import unnamed.TaskCallback;

/**
 * Edit screen for an existing retailer. The core attributes decide whether the deal value, contact
 * person, mobile and image fields are shown, editable and required.
 */
public class Retailer_Edit extends LocationActivity
        implements TaskCallback, ListItemCallback, ActivityCallbacks {
    ProgressBarDialog progressDialog;
}
