package com.gz.vitalwires;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomCircularImageView;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;
import unnamed.ActivityCallbacks;
import unnamed.AppHelpers;
import unnamed.ListItemCallback;
import unnamed.ProgressBarDialog;
import unnamed.TaskCallback;

public class Retailer_Edit extends LocationActivity implements TaskCallback,
        ListItemCallback, ActivityCallbacks {
    ProgressBarDialog progressDialog;

    boolean editable = true;
}
