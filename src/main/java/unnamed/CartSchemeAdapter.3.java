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

    public static final int DEFAULT_REQUEST_CODE;
    SelectionHelper listener;
    private Timer timer;
    ProductLineItem selectedItem;
    private EditText focusedInput;
    ArrayList<ProductLineItem> items = new ArrayList<>();
    ArrayList<ProductLineItem> upSellItems = new ArrayList<>();
    ArrayList<ProductLineItem> appliedItems = new ArrayList<>();
    private ArrayList<ProductLineItem> cartItems = new ArrayList<>();
    ArrayList<ProductLineItem> discountedItems = new ArrayList<>();
    HashMap<Integer, ProductLineItem> itemsById = new HashMap<>();
    HashMap<String, ArrayList<SchemeBase>> schemesMap;
    private boolean allowQuantityOrPriceEdit;
    double discountTotal;
    boolean allowQuantityStep;
    TextView headerText;
    Double minPrice, maxPrice;
    Double subtotal;
    private List<String> schemes;
    HashSet<Integer> expandedGroups;
    private int focusedInputId;
    private boolean isCollapsed;
    ProductListView listView;
    private ImageLoader imageLoader;
    String beatRouteId;
    Boolean allowDecimalQuantity;

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the UI thread.
     */
    static void scheduleDelayedRefresh(CartSchemeAdapter adapter) {
        Objects.requireNonNull(adapter);
        new Handler().postDelayed(new AdapterRunnable(adapter, 7), 200L);
    }

    /**
     * Debounce: each call cancels the pending task, so UiTimerTask runs only 500 ms after the
     * latest call. A cancelled Timer cannot be rescheduled, so a new one is made. Timer tasks run
     * on the Timer's own thread, not the UI thread.
     */
    static void restartTimer(CartSchemeAdapter adapter) {
        Timer timer = adapter.timer;
        if (timer != null) {
            timer.cancel();
        }
        adapter.timer = new Timer();
        adapter.timer.schedule(new UiTimerTask(adapter), 500L);
    }

    static void applySchemes(CartSchemeAdapter adapter, ProductLineItem item) {

        // Runs only when editing is allowed, schemes are enabled, and the item is not itself
        // attached to a parent scheme. Existing schemes are re-applied first, then cleared for a
        // single unit, then the first scheme is tried, then the rest are walked.
        if (adapter.allowQuantityOrPriceEdit && adapter.listView.schemesEnabled && item.getParentSchemeList().size() == 0) {
            // Index into getSchemesList. It starts at 0 because the scheme at index 0 is handled
            // before the walk below.
            int lastElement = 0;

            // Re-apply the schemes that are already applied to this item
            for (int i = 0; i < item.getAppliedSchemesList().size(); i++) {
                // Applied entries that are not SchemeApplication are cast to
                // SchemeApplicationBuyXGetY. The list must hold only these two types or a
                // ClassCastException follows.
                if (item.getAppliedSchemesList().get(i) instanceof SchemeApplication) {
                    SchemeApplication schemeApplication = (SchemeApplication) item.getAppliedSchemesList().get(i);
                    adapter.applyScheme(item, schemeApplication);
                    adapter.applyItemSchemes(item, schemeApplication, true);
                } else {
                    if (adapter.allowQuantityStep) {
                        adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(i));
                    }
                }
            }

            // A single unit gets no scheme discount
            if (item.getQuantity() == 1.0) {
                for (int k = 0; k < item.getAppliedSchemesList().size(); k++) {
                    // Each applied scheme's discount is recorded as zero before the list is
                    // replaced, so totals drop those discounts. Prices are reset only when at
                    // least one scheme was applied.
                    adapter.recordDiscount(item, item.getAppliedSchemesList().get(k), 0.0);
                    adapter.setInvoiceSchemeDiscount(item, item.getAppliedSchemesList().get(k), 0.0);
                    item.setSellingPrice(item.getPrice());
                    item.setSchemePrice(item.getPrice());
                }
                item.setAppliedSchemesList(new ArrayList<>());
            }

            if (item.getAppliedSchemesList().size() > 0) {

                if (item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1) instanceof SchemeApplication) {

                    SchemeBase schemeApplication = (SchemeApplication) item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1);

                    // The top scheme (index 0) is tried when the last applied one is clubbable or
                    // is outweighed by it. Example: top weightage 5 against last 3 tries the top
                    // scheme even if the last is not clubbable. getSchemesList must be non-empty,
                    // and weightages must parse as integers after trim or NumberFormatException is
                    // thrown.
                    if (schemeApplication.getCan_be_clubbed().equalsIgnoreCase("1") || (Integer.parseInt(item.getSchemesList().get(0).getWeightage().trim()) > Integer.parseInt(schemeApplication.getWeightage().trim()))) {

                        if (item.getSchemesList().get(0) instanceof SchemeApplication) {

                            SchemeApplication topApplication = (SchemeApplication) item.getSchemesList().get(0);
                            if (adapter.canApplyScheme(topApplication)) {
                                adapter.applyScheme(item, topApplication);
                                adapter.applyItemSchemes(item, topApplication, true);
                            }
                        } else {
                            if (adapter.allowQuantityStep) {
                                adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(0));
                            }
                        }
                    }
                } else {
                    // For a buy-X-get-Y last scheme, only the clubbable flag is checked, not
                    // weightage.
                    if (((SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1)).getCan_be_clubbed().equalsIgnoreCase("1")) {

                        if (item.getSchemesList().get(0) instanceof SchemeApplication) {
                            SchemeApplication schemeApplication = (SchemeApplication) item.getSchemesList().get(0);
                            if (adapter.canApplyScheme(schemeApplication)) {
                                adapter.applyScheme(item, schemeApplication);
                                adapter.applyItemSchemes(item, schemeApplication, true);
                            }
                        } else {
                            if (adapter.allowQuantityStep) {
                                adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(0));
                            }
                        }
                    }
                }
            } else {
                if (item.getSchemesList().get(0) instanceof SchemeApplication) {

                    SchemeApplication schemeApplication = (SchemeApplication) item.getSchemesList().get(0);
                    if (adapter.canApplyScheme(schemeApplication)) {
                        adapter.applyScheme(item, schemeApplication);
                        adapter.applyItemSchemes(item, schemeApplication, true);
                    }
                } else {
                    if (adapter.allowQuantityStep) {
                        adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(0));
                    }
                }
            }

            // Walk the remaining schemes in order and apply those that can be clubbed or outweigh the last applied one
            while (true) {
                // While nothing is applied, schemes are tried in order with no weight checks until
                // one applies or the list ends.
                if (item.getAppliedSchemesList().size() <= 0) {
                    if (lastElement < item.getSchemesList().size() - 1) {
                        lastElement++;
                        if (item.getSchemesList().get(lastElement) instanceof SchemeApplication) {
                            SchemeApplication schemeApplication = (SchemeApplication) item.getSchemesList().get(lastElement);
                            if (adapter.canApplyScheme(schemeApplication)) {
                                adapter.applyScheme(item, schemeApplication);
                                adapter.applyItemSchemes(item, schemeApplication, true);
                            }
                            continue;
                        }
                        if (adapter.allowQuantityStep) {
                            if (adapter.discountedItems.size() > 0) {
                                if (adapter.discountedItems.get(adapter.discountedItems.size() - 1) == item) {
                                    adapter.listView.quantityLayout.setVisibility(View.GONE);
                                }
                            }
                            adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(lastElement));
                        }
                        continue;
                    }
                    break;
                }

                // The scheme list is exhausted while a scheme is applied, so the quantity step is
                // hidden and the walk ends.
                if (lastElement >= item.getSchemesList().size() - 1) {
                    if (adapter.allowQuantityStep) {
                        adapter.listView.quantityLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                lastElement++;

                SchemeBase lastSchemeApplication = item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1);
                // Stops at the first scheme that neither follows a clubbable last scheme nor
                // outweighs it, so later schemes in the list are never tried. Example: last
                // applied weightage 4, not clubbable, next weightage 4, so the walk ends.
                if (!lastSchemeApplication.getCan_be_clubbed().equalsIgnoreCase("1") && (Integer.parseInt(item.getSchemesList().get(lastElement).getWeightage().trim()) <= Integer.parseInt(lastSchemeApplication.getWeightage().trim()))) {
                    break;
                }

                int lastAppliedSchemeSize = item.getAppliedSchemesList().size();

                if (item.getSchemesList().get(lastElement) instanceof SchemeApplication) {
                    SchemeApplication schemeApplication = (SchemeApplication) item.getSchemesList().get(lastElement);

                    if (adapter.canApplyScheme(schemeApplication)) {
                        adapter.applyScheme(item, schemeApplication);
                        adapter.applyItemSchemes(item, schemeApplication, true);
                    }

                    // The size snapshot shows whether the call added a scheme. previousIndex is
                    // then the scheme that was last before this call.
                    if (lastAppliedSchemeSize < item.getAppliedSchemesList().size()) {
                        int previousIndex = lastAppliedSchemeSize - 1;
                        SchemeBase appliedScheme1 = item.getAppliedSchemesList().get(previousIndex);
                        SchemeBase appliedScheme = item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1);
                        // The newly applied scheme outweighs the previous one, so the previous one is removed
                        if (Integer.parseInt(appliedScheme1.getWeightage().trim()) < Integer.parseInt(appliedScheme.getWeightage().trim())) {
                            if (item.getAppliedSchemesList().get(previousIndex) instanceof SchemeApplication) {
                                adapter.removeScheme(((SchemeApplication) item.getAppliedSchemesList().get(previousIndex)).getRule().getCondition(), (SchemeApplication) item.getAppliedSchemesList().get(previousIndex), true);
                                adapter.listView.runOnUiThread(new ShowSchemeRunnable(adapter));
                                break;
                            }
                            adapter.removeBuyXGetYScheme(((SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(previousIndex)).getRule().getX().getCondition(), (SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(previousIndex), true);
                            adapter.listView.runOnUiThread(new ShowBuyXGetYRunnable(adapter));
                            break;
                        }
                    }
                } else {
                    if (adapter.allowQuantityStep) {
                        if (adapter.discountedItems.size() > 0) {
                            if (adapter.discountedItems.get(adapter.discountedItems.size() - 1) == item) {
                                adapter.listView.quantityLayout.setVisibility(View.GONE);
                            }
                        }
                        adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(lastElement));
                    }

                    if (adapter.allowQuantityStep && lastAppliedSchemeSize < item.getAppliedSchemesList().size()) {
                        int previousIndex = lastAppliedSchemeSize - 1;
                        SchemeBase appliedScheme1 = item.getAppliedSchemesList().get(previousIndex);
                        SchemeBase appliedScheme = item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1);
                        if (Integer.parseInt(appliedScheme1.getWeightage().trim()) < Integer.parseInt(appliedScheme.getWeightage().trim())) {
                            if (item.getAppliedSchemesList().get(previousIndex) instanceof SchemeApplication) {
                                adapter.removeScheme(((SchemeApplication) item.getAppliedSchemesList().get(previousIndex)).getRule().getCondition(), (SchemeApplication) item.getAppliedSchemesList().get(previousIndex), true);
                                adapter.listView.runOnUiThread(new DelegatingRunnable(adapter));
                                break;
                            }
                            adapter.removeBuyXGetYScheme(((SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(previousIndex)).getRule().getX().getCondition(), (SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(previousIndex), true);
                            adapter.listView.runOnUiThread(new BuyXGetYDelegatingRunnable(adapter));
                            break;
                        }
                    }
                }
            }
        }
        // Runs even when the scheme block above was skipped, so the quantity layout is hidden
        // whenever this item is the last discounted one.
        if (adapter.discountedItems.size() > 0 && adapter.discountedItems.get(adapter.discountedItems.size() - 1) == item) {
            if (adapter.allowQuantityStep) {
                adapter.listView.quantityLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the quantity label with an editable field that starts with the same text, then
     * opens the keyboard. Nothing happens when the field is disabled.
     */
    public static void showQuantityInput(CartSchemeAdapter adapter, ViewHolder holder, View view) {
        Objects.requireNonNull(adapter);
        if (holder.quantityInput.isEnabled()) {
            holder.quantityText.setVisibility(View.GONE);
            holder.quantityInput.setText(holder.quantityText.getText().toString());
            holder.quantityInput.setVisibility(View.VISIBLE);
            holder.quantityInput.requestFocus();
            ((InputMethodManager) adapter.listView.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(holder.quantityInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void restoreInputFocus(CartSchemeAdapter adapter) {
        EditText focusedInput = adapter.focusedInput;
        // The stored input is refocused only while it still carries the id recorded for it.
        // allowDecimalQuantity is unboxed here and must not be null.
        if (focusedInput != null && focusedInput.getId() == adapter.focusedInputId) {
            adapter.focusedInput.requestFocus();
            if (adapter.allowDecimalQuantity) {
                adapter.focusedInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                adapter.focusedInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // Places the cursor after the existing text so typing appends.
            adapter.focusedInput.setSelection(adapter.focusedInput.getText().length());
            InputMethodManager inputMethodManager = (InputMethodManager) adapter.listView.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(adapter.focusedInput, InputMethodManager.SHOW_FORCED);
            }
        }
        // Drops the reference once the input has lost focus. -1 marks that no input is remembered.
        if (adapter.focusedInput != null && !adapter.focusedInput.isFocused()) {
            adapter.focusedInput = null;
            adapter.focusedInputId = -1;
        }
    }

    public static void showAppliedSchemes(CartSchemeAdapter adapter, ProductLineItem item) {
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.listView, AppliedSchemeDialogActivity.class);
        // Brings an existing instance of the dialog activity to the front rather than stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("scheme_list", item.getAppliedSchemesList());
        adapter.listView.startActivity(intent);
    }

    // A scheme cannot be applied when one of its SKUs already carries a heavier, non-clubbable scheme
    private boolean canApplyScheme(SchemeApplication schemeApplication) {
        // Collects every non-empty SKU from the scheme's nested rule conditions.
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<RuleConditionScheme> conditions = schemeApplication.getRule().getCondition();
        for (int i = 0; i < conditions.size(); i++) {
            ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();
            for (int j = 0; j < innerConditions.size(); j++) {
                if (!TextUtils.isEmpty(innerConditions.get(j).getSku())) {
                    skus.add(innerConditions.get(j).getSku());
                }
            }
        }
        for (int i = 0; i < skus.size(); i++) {
            for (int j = 0; j < cartItems.size(); j++) {
                String sku = skus.get(i);
                StringBuilder builder = new StringBuilder();
                // Only the first cart item matching each SKU is checked, because of the break
                // below. Only that item's last applied scheme counts, and only if it is a
                // SchemeApplication.
                if (!TextHelpers.matchesProductId(cartItems.get(j), builder, "", sku)) {
                    continue;
                }
                ProductLineItem cartItem = cartItems.get(j);
                if (cartItem.getAppliedSchemesList().size() > 0 && cartItem.getAppliedSchemesList()
                        .get(cartItem.getAppliedSchemesList().size() - 1) instanceof SchemeApplication) {
                    SchemeBase appliedScheme = (SchemeApplication) cartItem.getAppliedSchemesList()
                            .get(cartItem.getAppliedSchemesList().size() - 1);
                    // A scheme never blocks itself (same id), and a clubbable scheme never blocks.
                    // Equal weight does block because the test is >=. Example: applied weightage
                    // 3, not clubbable, against candidate 3 returns false.
                    if (!schemeApplication.getId().equals(appliedScheme.getId()) && !appliedScheme.getCan_be_clubbed().equalsIgnoreCase("1")
                            && Integer.parseInt(appliedScheme.getWeightage().trim())
                            >= Integer.parseInt(schemeApplication.getWeightage().trim())) {
                        return false;
                    }
                }
                break;
            }
        }
        return true;
    }

    public static void openSkuDetail(CartSchemeAdapter adapter, ViewHolder holder, ProductLineItem item, View view) {
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.listView, SkuDetailActivity.class);
        // Remembers which row's name view opened the detail screen.
        adapter.headerText = holder.nameText;
        intent.putExtra("product_item", item);
        intent.putExtra("FromScreen", "take_order_screen");
        intent.putExtra("show_convertor", true);
        // The row image is the shared element for the transition, keyed by the list_to_detail
        // string. The result returns with request code 8811.
        Pair<View, String> pair = Pair.create(holder.imageView, adapter.listView.getString(R.string.list_to_detail));
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.listView, pair);
        adapter.listView.startActivityForResult(intent, 8811, compat.toBundle());
    }
}
