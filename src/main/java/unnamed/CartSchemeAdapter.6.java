package unnamed;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.InnerRuleConditionScheme;
import com.gz.vitalwires.model.Response.RuleConditionScheme;
import com.gz.vitalwires.model.Response.RuleScheme;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.model.Response.SchemeBase;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Timer;

/**
 * Expandable-list adapter over cartItems that attaches discount and Buy X Get Y schemes to cart
 * lines.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter {

	public static final int DEFAULT_REQUEST_CODE;

	ProductListView listView;

	private ArrayList<ProductLineItem> cartItems = new ArrayList<>();
	public int crossSellPercent;
	private boolean applyBuyXGetY;
	private Timer refreshTimer;
	boolean dirty;

	// cart scheme helper variable
	int multipleCount;
	boolean allowQuantityStep;
	HashSet<Integer> selectedIds;
	ArrayList<ProductLineItem> selectedItems = new ArrayList<>();
	ArrayList<ProductLineItem> discountedItems = new ArrayList<>();
	double discountTotal;
	private ArrayList<SchemeBase> appliedSchemes;
	private String currencySymbol;

	/**
	 * For every cart item with nonzero quantity that matches a rule condition by SKU or category,
	 * this attaches the scheme and reprices the item. The price depends on the condition type: a
	 * percentage for fixed_discount, a spread amount for invoice-level application, and a flat
	 * pre-tax amount otherwise.
	 */
	public void applySchemeToItems(ArrayList<RuleConditionScheme> isRules, SchemeApplication application) {
		for (int i = 0; i < isRules.size(); i++) {
			RuleConditionScheme rule = isRules.get(i);
			ArrayList<InnerRuleConditionScheme> conditions = rule.getCondition();
			for (int j = 0; j < conditions.size(); j++) {
				InnerRuleConditionScheme condition = conditions.get(j);
				for (int k = 0; k < cartItems.size(); k++) {
					ProductLineItem item = cartItems.get(k);
					boolean isMatch = false;
					if (condition.getType().equalsIgnoreCase("sku")) {
						String sku = condition.getSku();
						StringBuilder erpId = new StringBuilder();
						String eligibleId = "";
						isMatch = TextHelpers.matchesProductId(item, erpId, eligibleId, sku);
					} else if (condition.getType().equalsIgnoreCase("category")) {
						isMatch = SharedAdapters.isSameCategory(item, condition.getCategory());
					}

					// Zero-quantity lines never receive the scheme, even when the SKU or category
					// matches.
					if (item.getQuantity() == 0) {
						isMatch = false;
					}
					if (isMatch) {
						ArrayList<String> list = new ArrayList<String>();
						ArrayList<RuleConditionScheme> ruleCondition = application.getRule()
								.getCondition();
						for (int i1 = 0; i1 < ruleCondition.size(); i1++) {
							ArrayList<InnerRuleConditionScheme> innerList = ruleCondition.get(i1)
									.getCondition();
							for (int j1 = 0; j1 < innerList.size(); j1++) {
								if (!TextUtils.isEmpty(innerList.get(j1).getSku())) {
									list.add(innerList.get(j1).getSku());
								}
							}
						}

						// Only the first cart item matching each scheme SKU is checked. If its
						// last applied scheme is a different scheme that cannot be clubbed,
						// reapplySchemes runs on it once and all scanning stops.
						outer: for (int a = 0; a < list.size(); a++) {
							for (int b = 0; b < cartItems.size(); b++) {
								String sku = list.get(a);
								StringBuilder erpId = new StringBuilder();
								String eligibleId = "";
								if (TextHelpers.matchesProductId(cartItems.get(b), erpId, eligibleId, sku)) {
									if (cartItems.get(b).getAppliedSchemesList().size() > 0 &&
											cartItems.get(b)
													.getAppliedSchemesList()
													.get(cartItems.get(b).getAppliedSchemesList().size() - 1) instanceof SchemeApplication) {


										SchemeApplication cs = (SchemeApplication) cartItems.get(b)
												.getAppliedSchemesList()
												.get(cartItems.get(b).getAppliedSchemesList().size() - 1);

										// A can_be_clubbed value of "1", in any case, lets both
										// schemes stay together.
										if (!application.getId().equals(cs.getId()) && !cs.getCan_be_clubbed().equalsIgnoreCase("1")) {
											reapplySchemes(cs.getRule().getCondition(), cs, false);
											break outer;
										}
									}
									break;
								}
							}
						}
						appliedSchemes = item.getAppliedSchemesList();
						// Guards against adding the same scheme twice when one item matches
						// several conditions or rules.
						if (!appliedSchemes.contains(application)) {

							if (application.getScheme_condition_type().equalsIgnoreCase("fixed_discount")) {
								appliedSchemes.add(application);
								item.setAppliedSchemesList(appliedSchemes);

								double userSelectedPrice = item.getSchemePrice();
								double discountValue = Double.parseDouble(application.getDiscount());

								// Percentage of the scheme price, e.g. 118 at 10% gives 11.8 off
								// and newPrice 106.2. Line 126 records the pre-tax part: 11.8 *
								// 100 / 118 = 10.
								double orignalDiscountVal = userSelectedPrice * discountValue / 100.0;
								double newPrice = userSelectedPrice - orignalDiscountVal;

								double discountOnBasePrice = orignalDiscountVal * 100 / (100 + DBManager.fetchTaxFromPref(listView, item.getProduct(), true));
								recordDiscount(item, application, discountOnBasePrice);

								// The substring "invoice_level" in discount_display decides which
								// flag is passed to applySchemePrice.
								if (application.getDiscount_display() != null && application.getDiscount_display().contains("invoice_level")) {
									applySchemePrice(false, item, newPrice);
								} else {
									applySchemePrice(true, item, newPrice);
								}
								applyItemSchemes(item, application, true);
							} else {

								appliedSchemes.add(application);
								item.setAppliedSchemesList(appliedSchemes);

								double discountTemp = Double.parseDouble(application.getDiscount());
								double seceltedPriceTemp = item.getSchemePrice();
								if (application.getDiscount_application() != null && application.getDiscount_application().contains("invoice_level")) {
									double quantityCount = 0;
									// This local is separate from the field of the same name. The
									// Buy X Get Y path reads the field, not this count.
									int multipleCount = 0;
									for (int n = 0; n < isRules.size(); n++) {
										double multipleTotalCount = 0;
										RuleConditionScheme rule1 = isRules.get(n);
										ArrayList<InnerRuleConditionScheme> conditions1 = rule1.getCondition();
										for (int o = 0; o < conditions1.size(); o++) {
											InnerRuleConditionScheme condition1 = conditions1.get(o);
											for (int p = 0; p < cartItems.size(); p++) {
												ProductLineItem item1 = cartItems.get(p);
												boolean isMatch1 = false;
												if (condition1.getType().equalsIgnoreCase("sku")) {
													String sku1 = condition1.getSku();
													StringBuilder erpId1 = new StringBuilder();
													String eligibleId1 = "";
													isMatch1 = TextHelpers.matchesProductId(item1, erpId1, eligibleId1, sku1);
												} else if (condition1.getType().equalsIgnoreCase("category")) {
													isMatch1 = SharedAdapters.isSameCategory(item1, condition1.getCategory());
												}
												if (isMatch1) {
													quantityCount += item1.getQuantity();
													multipleTotalCount += item1.getQuantity();
												}
											}
										}
										try {
											// Counts whole multiples of this rule's quantity, e.g.
											// 7 matched units with multiple "3" gives 2. A missing
											// or non-numeric multiple is swallowed below, so that
											// rule adds nothing.
											int comparisonValue = (int) (multipleTotalCount /
													Double.parseDouble(isRules.get(n).getComparison_value().getMultiple().trim()));
											multipleCount += comparisonValue;
										} catch (Exception e) {

										}
									}
									// Both guards keep the division above from dividing by zero.
									// With no matched quantity, the discount is applied once in
									// full.
									if (quantityCount == 0) {
										quantityCount = 1;
									}
									if (multipleCount == 0) {
										multipleCount = 1;
									}
									double discountTotal = 0;
									// Spreads the invoice-level discount over all matched units,
									// e.g. discount 50, multipleCount 2, quantityCount 4 gives 50
									// * 2 / 4 = 25 off each unit's price.
									discountTotal = (discountTemp * multipleCount) / quantityCount;
									double newPrice = seceltedPriceTemp - discountTotal;
									recordDiscount(item, application, discountTotal);

									if (application.getDiscount_display() != null && application.getDiscount_display().contains("invoice_level")) {

										setInvoiceSchemeDiscount(item, application, discountTotal);
										applySchemePrice(false, item, newPrice);
									} else {
										applySchemePrice(true, item, newPrice);
									}

									applyItemSchemes(item, application, true);
								} else {
									double orignalPriceTofDiscountedCalculated = 0;
									double desiredPrice = DBManager.fetchTaxFromPref(listView, item.getProduct(), false);

									// Strips tax, subtracts the flat discount, then adds the same
									// tax back. For example, price 118 at 18% gives base 100, then
									// 90, then 106.2.
									orignalPriceTofDiscountedCalculated = seceltedPriceTemp * 100 / (100 + desiredPrice);

									//remove discounted value from calculated price
									orignalPriceTofDiscountedCalculated -= discountTemp;

									// calculate the tax amount to be applied on the calculated amount
									double taxRateToBeApplied = desiredPrice;
									double mrpPrice = 0;
									mrpPrice = orignalPriceTofDiscountedCalculated * taxRateToBeApplied / 100 + orignalPriceTofDiscountedCalculated;

									recordDiscount(item, application, discountTemp);

									if (application.getDiscount_display() != null && application.getDiscount_display().contains("invoice_level")) {
										setInvoiceSchemeDiscount(item, application, discountTemp);
										applySchemePrice(false, item, mrpPrice);
									} else {
										applySchemePrice(true, item, mrpPrice);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Attaches the scheme to matching X items. It then compares the free Y units granted with the
	 * allowed amount and, for a base item without a parent scheme, shows a dialog for choosing the
	 * remaining free items.
	 */
	public void applyBuyXGetYScheme(ArrayList<RuleConditionScheme> isBuyXGetYRules, SchemeApplicationBuyXGetY
			buyXGetY, ProductLineItem item) {

		for (int i = 0; i < isBuyXGetYRules.size(); i++) {
			RuleConditionScheme rule = isBuyXGetYRules.get(i);
			ArrayList<InnerRuleConditionScheme> conditions = rule.getCondition();
			for (int j = 0; j < conditions.size(); j++) {
				InnerRuleConditionScheme condition = conditions.get(j);
				for (int k = 0; k < cartItems.size(); k++) {

					ProductLineItem item1 = cartItems.get(k);
					boolean isMatch = false;
					if (condition.getType().equalsIgnoreCase("sku")) {
						String sku = condition.getSku();
						StringBuilder erpId = new StringBuilder();
						String eligibleId = "";
						isMatch = TextHelpers.matchesProductId(item1, erpId, eligibleId, sku);
					} else if (condition.getType().equalsIgnoreCase("category")) {
						isMatch = SharedAdapters.isSameCategory(item1, condition.getCategory());
					}

					if (isMatch) {
						// Nothing is attached to X items unless applyBuyXGetY is set.
						if (applyBuyXGetY) {
							ArrayList<String> list = new ArrayList<String>();
							ArrayList<RuleConditionScheme> ruleCondition = buyXGetY.getRule().getX()
									.getCondition();
							for (int i1 = 0; i1 < ruleCondition.size(); i1++) {
								ArrayList<InnerRuleConditionScheme> innerList = ruleCondition.get(i1)
										.getCondition();
								for (int j1 = 0; j1 < innerList.size(); j1++) {
									if (!TextUtils.isEmpty(innerList.get(j1).getSku())) {
										list.add(innerList.get(j1).getSku());
									}
								}
							}

							outer:
							for (int a = 0; a < list.size(); a++) {
								for (int b = 0; b < cartItems.size(); b++) {
									String sku = list.get(a);
									StringBuilder erpId = new StringBuilder();
									String eligibleId = "";
									if (TextHelpers.matchesProductId(cartItems.get(b), erpId, eligibleId, sku)) {
										if (cartItems.get(b).getAppliedSchemesList().size() > 0 &&
												cartItems.get(b)
														.getAppliedSchemesList()
														.get(cartItems.get(b).getAppliedSchemesList().size() - 1) instanceof SchemeApplicationBuyXGetY) {


											SchemeApplicationBuyXGetY cs = (SchemeApplicationBuyXGetY) cartItems.get(b)
													.getAppliedSchemesList()
													.get(cartItems.get(b).getAppliedSchemesList().size() - 1);

											if (!buyXGetY.getId().equals(cs.getId())) {
												if (!cs.getCan_be_clubbed().equalsIgnoreCase("1")) {
													removeScheme(cs.getRule().getX().getCondition(), cs, false);
													break outer;
												}
											}
										}
										break;
									}
								}
							}
							appliedSchemes = item1.getAppliedSchemesList();
							if (!appliedSchemes.contains(buyXGetY)) {
								appliedSchemes.add(buyXGetY);
								item1.setAppliedSchemesList(appliedSchemes);

								// Prices the X item at its own scheme price once this scheme is
								// attached.
								applySchemePrice(true, item1, item1.getSchemePrice());
							}
						}
					}
				}
			}
		}

		if (applyBuyXGetY) {
			// item is Y items
			ArrayList<InnerRuleConditionScheme> yItems = buyXGetY.getRule().getY().getConditionY();
			ArrayList<ProductLineItem> listOfAllItems = new ArrayList<>();

			for (int c = 0; c < yItems.size(); c++) {
				InnerRuleConditionScheme y1 = yItems.get(c);
				// The first pass collects every selected Y item already tied to this scheme. The
				// second pass adds one selected item for a Y SKU only when that SKU has no entry
				// yet.
				for (int i = 0; i < selectedItems.size(); i++) {
					if (

							TextHelpers.matchesProductId(selectedItems.get(i), new StringBuilder(), "", y1.getSku())) {
						if (selectedItems.get(i).getParentSchemeList().contains(buyXGetY)) {
							listOfAllItems.add(selectedItems.get(i));
						}

					}
				}

				for (int i = 0; i < selectedItems.size(); i++) {
					if (


							TextHelpers.matchesProductId(selectedItems.get(i), new StringBuilder(), "", y1.getSku())) {
						boolean isAlreadyFirstTimeAdded = false;
						for (int j2 = 0; j2 < listOfAllItems.size(); j2++) {

									if (

											TextHelpers.matchesProductId(listOfAllItems.get(j2), new StringBuilder(), "", y1.getSku())) {
								isAlreadyFirstTimeAdded = true;
							}
						}
						if (!listOfAllItems.contains(selectedItems.get(i)) && !isAlreadyFirstTimeAdded) {
							listOfAllItems.add(selectedItems.get(i));
						}

					}
				}
			}

			// Free units already granted: the quantities of Y items already tied to this scheme.
			discountTotal = 0;
			for (int i = 0; i < listOfAllItems.size(); i++) {
				if (listOfAllItems.get(i).getParentSchemeList().contains(buyXGetY)) {
					discountTotal = discountTotal + listOfAllItems.get(i).getQuantity();
				}
			}

			// Free units the customer is entitled to, e.g. a Y multiple of 1 with multipleCount 3
			// gives 3. This reads the field multipleCount.
			double discountGiven = Double.parseDouble(buyXGetY.
					getRule().
					getY().
					getComparison_value().
					getMultiple().trim()
			) * multipleCount;

			// When more was granted than allowed, zero-quantity Y entries are dropped. The i--
			// keeps the index on the element that shifted into the removed slot.
			if (discountGiven - discountTotal < 0) {
				for (int i = 0; i < listOfAllItems.size(); i++) {
					if (listOfAllItems.get(i).getQuantity() == 0) {
						listOfAllItems.remove(listOfAllItems.get(i));
						i--;
					}
				}
			}

			double maximumDiscountLimit = Double.parseDouble(buyXGetY.
					getMax_discount_value());
			// A maximum of 0 means no cap.
			if (maximumDiscountLimit == 0) {
				maximumDiscountLimit = Double.MAX_VALUE;
			}
			double finalDiscount = discountGiven > maximumDiscountLimit ? maximumDiscountLimit : discountGiven;

			// Returns without a dialog when the granted amount equals the allowed amount, or when
			// the base item is itself already tied to a parent scheme.
			if (finalDiscount != discountTotal) {
				if (item.getParentSchemeList().size() != 0) {
					return;
				}
			} else {
				return;
			}
			if (discountedItems.size() > 0) {
				listView.quantityLayout.setVisibility(View.VISIBLE);
			}

			if (item.getParentSchemeList().size() == 0 && listOfAllItems.size() > 0) {
				allowQuantityStep = false;

				RuleScheme freeRule = buyXGetY.getRule().getY();

				discountTotal = 0;
				for (int i = 0; i < listOfAllItems.size(); i++) {
					if (listOfAllItems.get(i).getParentSchemeList().contains(buyXGetY)) {
						// Rounded to 2 decimals before it feeds the remaining-discount
						// calculation.
						discountTotal = roundTo((discountTotal + listOfAllItems.get(i).getQuantity()), 2);
					}
				}

				// Constructing a Dialog needs a Looper on the calling thread.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}

				// Alert Message Box
				final Dialog dialog = new Dialog(listView);

				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);


				LayoutInflater inflater = (LayoutInflater) listView
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.take_order_buyx_gety_dialog, null);

				// A transparent window background lets the inflated layout draw its own
				// background.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

				dialog.setContentView(view, lp);

				ListView lvOrderList = (ListView) dialog
						.findViewById(R.id.lvOrderList);

				TextView tvSchemeName = (TextView) dialog
						.findViewById(R.id.tvSchemeName);

				TextView tvSkuName = (TextView) dialog.findViewById(R.id.tvSkuName);

				TextView tvQuantity = (TextView) dialog
						.findViewById(R.id.tvQuantity);

				TextView tvValue = (TextView) dialog.findViewById(R.id.tvValue);
				TextView tvCurrency = (TextView) dialog.findViewById(R.id.tvCurrency);

				tvSchemeName.setText(Html.fromHtml(buyXGetY.getDescription()));

				tvSkuName.setText(item.getProduct().getDescription()); // item is base item

				tvQuantity.setText(String.valueOf(item.getQuantity()));

				tvCurrency.setText(currencySymbol);

				tvValue.setText(String.valueOf(item.getSchemePrice()));

				ArrayList<ProductLineItem> xItemArrayList = new ArrayList<>();

				for (int i = 0; i < listOfAllItems.size(); i++) {
							ProductLineItem item2 = new ProductLineItem(listOfAllItems.get(i).getProduct());

					item2.setParentSchemeList(listOfAllItems.get(i).getParentSchemeList());
					item2.setAppliedSchemesList(listOfAllItems.get(i).getAppliedSchemesList());
					item2.setSchemesList(listOfAllItems.get(i).getSchemesList());
					item2.setPrice(listOfAllItems.get(i).getPrice());
					item2.setBaseprice(listOfAllItems.get(i).getBaseprice());
					if (listOfAllItems.get(i).getParentSchemeList().contains(buyXGetY)) {
						item2.setSchemePrice(listOfAllItems.get(i).getSchemePrice());
					} else {

						for (int j = 0; j < freeRule.getConditionY().size(); j++) {
							// Y-condition SKUs must parse as integers here, because they are
							// compared with the numeric product id.
							if (item2.getProduct().getId() == Integer.parseInt(freeRule.getConditionY().get(j).getSku().trim())) {
								double disA = 0;
								// An unparsable discount leaves disA at 0, so the item keeps its
								// full price.
								try {
									disA = Double.parseDouble(freeRule.getConditionY().get(j).getDiscount());
								} catch (Exception e) {
									e.printStackTrace();
								}
								// For example, price 200 at disA 100 gives 0, and at disA 50 gives
								// 100.
								double firstPrice = item2.getPrice() * disA / 100;
									double parsePrice = item2.getPrice() - firstPrice;
								item2.setSellingPrice(parsePrice);
								item2.setSchemePrice(parsePrice);
							}
						}
					}
					xItemArrayList.add(item2);
				}

				double totalDiscount = Double.parseDouble(freeRule.getComparison_value().
						getMultiple().trim()) * multipleCount;

				double discountDiff = totalDiscount - discountTotal;


				double maximumDiscountLimitA = Double.parseDouble(buyXGetY.
						getMax_discount_value());
				if (maximumDiscountLimitA == 0) {
					maximumDiscountLimitA = Double.MAX_VALUE;
				}

				//actualDiscount contains the remaining allowed discount
				double actualDiscount;

				// Remaining free units for the dialog. For example, entitled 5, cap 3, granted 1
				// gives 2; without the cap it gives 5 - 1 = 4.
				if (totalDiscount > maximumDiscountLimitA) {
					actualDiscount = maximumDiscountLimitA - discountTotal;
				} else {
					actualDiscount = discountDiff;
				}
				lvOrderList.setAdapter(new SchemeItemAdapter(listView,
						xItemArrayList, actualDiscount, currencySymbol));

				lvOrderList.setOnItemClickListener(new BuyXGetYItemClickListener(this, listOfAllItems, buyXGetY, freeRule, dialog, item));

				// Back press and outside touches do not close this dialog.
				dialog.setCancelable(false);

				dialog.show();
			}
		}
	}
}
