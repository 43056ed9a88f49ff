package unnamed;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import com.gz.vitalwires.AppliedSchemeDialogActivity;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SkuDetailActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.InnerRuleConditionScheme;
import com.gz.vitalwires.model.Response.RuleConditionScheme;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.model.Response.SchemeBase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

/**
 * Expandable list adapter over cart line items, which also applies, stacks and removes pricing
 * schemes according to their weightage and clubbable flag.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter  {
    SelectionHelper listener;

    HashMap<Integer, ProductLineItem> itemsById = new HashMap<>();

    private List<String> schemes;

    private ImageLoader imageLoader;
}
