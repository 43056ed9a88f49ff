package unnamed;
import android.text.TextUtils;
import android.widget.BaseExpandableListAdapter;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.ComparisonValue;
import com.gz.vitalwires.model.Response.InnerRuleConditionScheme;
import com.gz.vitalwires.model.Response.RuleConditionScheme;
import com.gz.vitalwires.model.Response.RuleScheme;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

// Cart adapter that also evaluates scheme conditions against the items in the cart.
public class CartSchemeAdapter extends BaseExpandableListAdapter {
    public static final int DEFAULT_REQUEST_CODE;
    private ArrayList<ProductLineItem> cartItems = new ArrayList<>();
    private boolean isEditable;
    /**
     * Set by applyBuyXGetY when the X side covers at least one whole multiple.
     */
    private boolean buyXGetYSatisfied;
    /**
     * Whole multiples of X found by the last applyBuyXGetY evaluation, truncated toward zero.
     */
    int multipleCount;
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems;
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems2;
    private List<String> groupKeys;
    NumberFormat currencyFormat;
    String outletCode;


    /**
     * Evaluates every condition of the application's rule against the whole cart and stores
     * satisfied flags on each inner entry and each condition. It then applies the scheme to
     * productLineItem according to the rule-level subselection. A null application does nothing.
     */
    public void applyScheme(ProductLineItem productLineItem, SchemeApplication schemeApplication) {
        if (schemeApplication != null) {
            RuleScheme ruleScheme = schemeApplication.getRule();
            ArrayList<RuleConditionScheme> conditionList = ruleScheme.getCondition();
            ArrayList<InnerRuleConditionScheme> innerConditionList = new ArrayList<>();
            for (int i = 0; i < conditionList.size(); i++) {
                innerConditionList = conditionList.get(i).getCondition();

                if (conditionList.get(i).getOn().equalsIgnoreCase("quantity")) {
                    double quantity = 0;
                    // Sums quantities for each inner entry in turn, so a cart line matched by two
                    // entries (say by its sku and by its category) is added twice. Lines whose
                    // parent scheme list is non-empty are left out of the sum.
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        // Entries of any other type are never scanned. Their satisfied flag stays
                        // as it came in and still counts in the aggregation below.
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            // Null sku and category are replaced with empty text so the calls made
                            // on them further down do not throw.
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            quantity = quantity + productLineItem1.getQuantity();
                                        }
                                    }
                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            quantity = quantity + productLineItem1.getQuantity();
                                        }
                                    }
                                }


                            }
                        }
                    }
                    // The summed quantity is rounded through currencyFormat and parsed back. The
                    // format must print plain digits with a dot as decimal mark, because grouping
                    // separators or a comma decimal make parseDouble throw.
                    quantity = Double.parseDouble(currencyFormat.format(quantity));
                    boolean apply = false;
                    // Each entry is checked against the condition-wide total, not the quantity of
                    // the matching line. The matching line only decides whether the entry is
                    // checked at all.
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                apply = false;
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        apply = true;
                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    // This pass matches the product's category text ignoring case.
                                    // A null product category becomes the text "null" through the
                                    // concatenation.
                                    if (InnerRuleConditionScheme.getCategory().equalsIgnoreCase(productLineItem1.getProduct().getCategory() + "")) {
                                        apply = true;
                                    }
                                }


                                if (apply) {

                                    // Bounds are read again for every matching line. Max and min
                                    // must be numeric text, while an empty or null multiple falls
                                    // back to 1.
                                    ComparisonValue comparison_value = conditionList.get(i).getComparison_value();
                                    double max = Double.parseDouble(comparison_value.getMax().trim());
                                    double min = Double.parseDouble(comparison_value.getMin().trim());

                                    double multiple = 1;
                                    if (!TextUtils.isEmpty(comparison_value.getMultiple())) {
                                        multiple = Double.parseDouble(comparison_value.getMultiple().trim());
                                    }

                                    // A zero-quantity line marks the entry unsatisfied, but the
                                    // scan goes on, so a later matching line can still set it
                                    // satisfied. The flag ends as the first success or as the
                                    // result of the last matching line.
                                    if (productLineItem1.getQuantity() == 0) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min <= (quantity) && (max) >= (quantity))) {
                                        if (multiple == 1) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            break;
                                        } else if ((Double.parseDouble(currencyFormat.format((quantity / multiple))) % 1) == 0) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            break;
                                        } else {
                                            InnerRuleConditionScheme.setSatisfied(false);
                                        }

                                    } else if ((max) < (quantity)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min) > (quantity)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }


                                }


                            }


                        }

                        // Puts the same object back at index j, so the list keeps its size and
                        // order.
                        innerConditionList.remove(j);
                        innerConditionList.add(j, InnerRuleConditionScheme);
                    }

                } else if (conditionList.get(i).getOn().equalsIgnoreCase("value")) {
                    double totalValue = 0;
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);

                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            // Value is price times quantity per line: a line of 3
                                            // at 50 and a line of 1 at 120 add up to 270.
                                            totalValue = totalValue + (productLineItem1.getPrice() * productLineItem1.getQuantity());
                                        }

                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            totalValue = totalValue + (productLineItem1.getPrice() * productLineItem1.getQuantity());
                                        }

                                    }
                                }

                            }


                        }

                    }

                    for (int j = 0; j < innerConditionList.size(); j++) {

                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                boolean apply = false;
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        apply = true;

                                    }
                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        apply = true;
                                    }
                                }

                                if (apply) {
                                    ComparisonValue comparison_value = conditionList.get(i).getComparison_value();
                                    double max = Double.parseDouble(comparison_value.getMax().trim());
                                    double min = Double.parseDouble(comparison_value.getMin().trim());

                                    double multiple = 1;
                                    if (!TextUtils.isEmpty(comparison_value.getMultiple())) {
                                        multiple = Double.parseDouble(comparison_value.getMultiple().trim());
                                    }
                                    // As in the quantity branch, a zero-quantity line marks the
                                    // entry unsatisfied but does not stop the scan.
                                    if (productLineItem1.getQuantity() == 0) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min <= (totalValue) && (max) >= (totalValue))) {
                                        if (multiple == 1) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            break;
                                        } else if ((Double.parseDouble(currencyFormat.format((totalValue / multiple))) % 1) == 0) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            break;
                                        } else {
                                            InnerRuleConditionScheme.setSatisfied(false);
                                        }

                                    }
                                    // These checks follow the in-range block instead of being its
                                    // alternatives. Since the ranges exclude each other, the
                                    // outcome matches the quantity branch.
                                    if ((max) < (totalValue)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }
                                    if ((min) > (totalValue)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }

                                }


                            }
                        }

                        innerConditionList.remove(j);
                        innerConditionList.add(j, InnerRuleConditionScheme);
                    }


                }
                // With "all" the condition turns false at the first unsatisfied entry, and with
                // "any" it turns true at the first satisfied one. An empty entry list or any other
                // subselection value leaves the condition's flag as it was. The condition's
                // subselection text is read without a null check, so every condition must carry
                // one.
                for (int j = 0; j < innerConditionList.size(); j++) {
                    if (conditionList.get(i).getSubselection_condition().equalsIgnoreCase("all")) {
                        if (innerConditionList.get(j).isSatisfied()) {
                            conditionList.get(i).setSatisfied(true);
                        } else {
                            conditionList.get(i).setSatisfied(false);
                            break;

                        }
                    } else if (conditionList.get(i).getSubselection_condition().equalsIgnoreCase("any")) {
                        if (innerConditionList.get(j).isSatisfied()) {
                            conditionList.get(i).setSatisfied(true);
                            break;
                        } else {
                            conditionList.get(i).setSatisfied(false);
                        }
                    }
                }
                conditionList.get(i).setCondition(innerConditionList);
            }
            // Writes the evaluated lists back so callers holding schemeApplication see the updated
            // satisfied flags.
            ruleScheme.setCondition(conditionList);
            schemeApplication.setRule(ruleScheme);
        }

        if (schemeApplication != null) {
            RuleScheme ruleScheme = schemeApplication.getRule();
            // With "any" the rule goes to applySchemeConditions without looking at the condition
            // flags here. With "all" every condition must be satisfied first. A null or other
            // subselection applies nothing.
            if (ruleScheme.getSubselection_condition() != null && ruleScheme.getSubselection_condition().equalsIgnoreCase("any")) {
                applySchemeConditions(productLineItem, ruleScheme, schemeApplication);
            } else if (ruleScheme.getSubselection_condition() != null && ruleScheme.getSubselection_condition().equalsIgnoreCase("all")) {
                ArrayList<RuleConditionScheme> conditionList = ruleScheme.getCondition();
                boolean apply = false;
                // An empty condition list leaves apply false, so an "all" rule with no conditions
                // is never applied.
                for (int i = 0; i < conditionList.size(); i++) {
                    if (conditionList.get(i).isSatisfied()) {
                        apply = true;
                    } else {
                        apply = false;
                        // A failed condition resets the schemes instead of applying this one
                        reapplySchemes(conditionList, schemeApplication, false);
                        break;

                    }
                }
                if (apply) {
                    applySchemeConditions(productLineItem, ruleScheme, schemeApplication);
                }
            }
        }
    }

    /**
     * Runs the same evaluation for the X side of a buy-X-get-Y rule. It also records in
     * buyXGetYSatisfied and multipleCount whether, and how many times, the cart covers a whole
     * multiple of X. The rule and its X side must be non-null.
     */
    public void applyBuyXGetY(ProductLineItem productLineItem, SchemeApplicationBuyXGetY buyXGetY) {
        if (buyXGetY != null) {
            RuleScheme ruleXScheme = buyXGetY.getRule().getX();
            ArrayList<RuleConditionScheme> conditionList = ruleXScheme.getCondition();
            ArrayList<InnerRuleConditionScheme> innerConditionList = new ArrayList<>();
            for (int i = 0; i < conditionList.size(); i++) {
                innerConditionList = conditionList.get(i).getCondition();

                if (conditionList.get(i).getOn().equalsIgnoreCase("quantity")) {
                    // The two fields are reset for every quantity or value condition, so with
                    // several conditions they describe the last one evaluated.
                    buyXGetYSatisfied = false;
                    multipleCount = 0;
                    double quantity = 0;
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            quantity = quantity + productLineItem1.getQuantity();
                                        }
                                    }
                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            quantity = quantity + productLineItem1.getQuantity();
                                        }
                                    }
                                }


                            }
                        }
                    }
                    // Unlike applyScheme, the total here is not rounded through currencyFormat
                    // before the bounds check.
                    boolean apply = false;
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                apply = false;
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        apply = true;
                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (InnerRuleConditionScheme.getCategory().equalsIgnoreCase(productLineItem1.getProduct().getCategory() + "")) {
                                        apply = true;
                                    }
                                }
                                if (apply) {

                                    ComparisonValue comparison_value = conditionList.get(i).getComparison_value();
                                    double max = Double.parseDouble(comparison_value.getMax().trim());
                                    double min = Double.parseDouble(comparison_value.getMin().trim());
                                    // Multiple has no default in this method, so it must be
                                    // present as numeric text or parseDouble throws.
                                    double multiple = Double.parseDouble(comparison_value.getMultiple().trim());

                                    if (productLineItem1.getQuantity() == 0) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min <= (quantity) && (max) >= (quantity))) {

                                        // intValue truncates toward zero: quantity 7 with multiple
                                        // 3 gives 2. Quantity 2 gives 0, which leaves the entry
                                        // unsatisfied even inside the bounds.
                                        multipleCount = Double.valueOf(quantity / multiple).intValue();
                                        if (multipleCount >= 1) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            buyXGetYSatisfied = true;
                                        } else {
                                            InnerRuleConditionScheme.setSatisfied(false);
                                            buyXGetYSatisfied = false;
                                        }
                                        // The scan stops at the first matching line inside the
                                        // bounds, whether the entry ended up satisfied or not.
                                        break;
                                    } else if ((max) < (quantity)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min) > (quantity)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }


                                }


                            }


                        }

                        innerConditionList.remove(j);
                        innerConditionList.add(j, InnerRuleConditionScheme);
                    }

                } else if (conditionList.get(i).getOn().equalsIgnoreCase("value")) {
                    double totalValue = 0;
                    buyXGetYSatisfied = false;
                    multipleCount = 0;
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);

                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            totalValue = totalValue + (productLineItem1.getPrice() * productLineItem1.getQuantity());
                                        }

                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            totalValue = totalValue + (productLineItem1.getPrice() * productLineItem1.getQuantity());
                                        }

                                    }
                                }

                            }


                        }

                    }

                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                boolean apply = false;
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        apply = true;
                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        apply = true;
                                    }
                                }


                                if (apply) {
                                    ComparisonValue comparison_value = conditionList.get(i).getComparison_value();
                                    double max = Double.parseDouble(comparison_value.getMax());
                                    double min = Double.parseDouble(comparison_value.getMin());
                                    double multiple = Double.parseDouble(comparison_value.getMultiple());
                                    // In the value branch an entry in range is satisfied even when
                                    // multipleCount is 0. For example, with min 0, total 400 and
                                    // multiple 500, the entry passes but buyXGetYSatisfied stays
                                    // false. This branch has no zero-quantity check.
                                    if ((min <= (totalValue) && (max) >= (totalValue))) {
                                        InnerRuleConditionScheme.setSatisfied(true);

                                        // Same truncation as the quantity branch: total 1100 with
                                        // multiple 500 gives 2.
                                        multipleCount = Double.valueOf(totalValue / multiple).intValue();
                                        if (multipleCount >= 1) {
                                            buyXGetYSatisfied = true;
                                        }
                                        break;

                                    }

                                    if ((max) < (totalValue)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }
                                    if ((min) > (totalValue)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }

                                }


                            }
                        }

                        innerConditionList.remove(j);
                        innerConditionList.add(j, InnerRuleConditionScheme);
                    }


                }
                // Same "all"/"any" aggregation as in applyScheme; an empty entry list leaves the
                // condition's flag untouched.
                for (int j = 0; j < innerConditionList.size(); j++) {
                    if (conditionList.get(i).getSubselection_condition().equalsIgnoreCase("all")) {
                        if (innerConditionList.get(j).isSatisfied()) {
                            conditionList.get(i).setSatisfied(true);
                        } else {
                            conditionList.get(i).setSatisfied(false);
                            break;

                        }
                    } else if (conditionList.get(i).getSubselection_condition().equalsIgnoreCase("any")) {
                        if (innerConditionList.get(j).isSatisfied()) {
                            conditionList.get(i).setSatisfied(true);
                            break;
                        } else {
                            conditionList.get(i).setSatisfied(false);
                        }
                    }
                }
                conditionList.get(i).setCondition(innerConditionList);
            }
            // Writes the evaluated X side back so callers holding buyXGetY see the updated
            // satisfied flags.
            ruleXScheme.setCondition(conditionList);
            buyXGetY.getRule().setX(ruleXScheme);
        }

        if (buyXGetY != null) {
            RuleScheme ruleScheme = buyXGetY.getRule().getX();
            // Unlike applyScheme, the rule-level subselection is read here without a null check,
            // so it must be set.
            if (ruleScheme.getSubselection_condition().equalsIgnoreCase("any")) {
                applyBuyXGetYConditions(productLineItem, ruleScheme, buyXGetY);
            } else if (ruleScheme.getSubselection_condition().equalsIgnoreCase("all")) {
                ArrayList<RuleConditionScheme> conditionList = ruleScheme.getCondition();
                boolean apply = false;
                // An empty condition list leaves apply false, so nothing is applied or removed.
                for (int i = 0; i < conditionList.size(); i++) {
                    if (conditionList.get(i).isSatisfied()) {
                        apply = true;
                    } else {
                        apply = false;
                        // If the scheme is already applied to the cart item, remove it
                        if (productLineItem.getAppliedSchemesList().contains(buyXGetY)) {
                            removeScheme(conditionList, buyXGetY, false);
                        }
                        break;

                    }
                }
                if (apply) {
                    applyBuyXGetYConditions(productLineItem, ruleScheme, buyXGetY);
                }
            }
        }
    }
}
