package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;
import com.gz.vitalwires.OrderInfoActivity;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Id;
import com.gz.vitalwires.model.Response.SKUScheme;
import com.gz.vitalwires.model.Response.SchemeBase;
import com.gz.vitalwires.utils.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Expandable cart adapter that pairs line items with the schemes valid today for this retailer.
 * Items are matched by product id throughout, and a list is never swapped out for a new one, only
 * cleared and refilled or edited in place.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter {
    private es.Dispatcher dispatcher;
}
