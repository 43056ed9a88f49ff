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
import java.util.Timer;

/**
 * This is an expandable list adapter over cart items grouped by key. It also evaluates scheme
 * rules for one row's item against totals taken from all of cartItems.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter {


	public static final int DEFAULT_REQUEST_CODE;
	private ArrayList<ProductLineItem> cartItems = new ArrayList<>();
	private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems;
	private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems2;
	private List<String> groupKeys;
	NumberFormat currencyFormat;



	boolean dirty;
	private Timer refreshTimer;


	/**
	 * This function applies the conditions of the scheme.
	 */
	public void applySchemeConditions(ProductLineItem item, RuleScheme response_scheme, SchemeApplication application)
	{
		// evaluate the condition with each conditions of the cart if
		// the condition is satisfied then apply the whole scheme!!!!
		ArrayList<RuleConditionScheme> conditions = response_scheme.getCondition();

		// loop through each condition...
		for(int i = 0 ; i < conditions.size() ; i++)
		{

			// for type of "on" is "quantity"
			if(conditions.get(i).getOn().equalsIgnoreCase("quantity"))
			{
				// Pass one sums a total over the whole cart, not only over item, across every
				// inner condition. A cart item that matches two inner conditions, say by sku and
				// by category, is counted twice. The total must be complete before pass two
				// compares it, so the two loops cannot be merged.
				ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();
				double totalQuantity = 0;

				// for loop to run through each conditions.
				// These conditions can be of type sku or category...
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					InnerRuleConditionScheme condition = innerConditions.get(j);

					// for condition of type "sku" or "category"..
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						// Null sku or category is replaced with "" on the shared condition object.
						// This changes the scheme response itself, so both passes and every later
						// call see a non-null value. getType() must not be null, and types other
						// than sku or category are skipped.
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// for loop to run through each item available
						// in my cart for evaluating to total quantity of particular product...
						for(int k = 0 ; k < cartItems.size() ; k++)
						{
							ProductLineItem item1 = cartItems.get(k);
							boolean condition_application = false;

							// this condition applies if the condition type is "sku" 
							if(condition.getType().equalsIgnoreCase("sku"))
							{
								String sku = condition.getSku();
								condition_application = TextHelpers.matchesProductId(item1, new StringBuilder(), "", sku);
								// calculate total quantity; needed for the condition...
								if(condition_application)
								{
									// Only items whose parent scheme list is empty count toward
									// the total. Items that hang under a scheme never help to
									// reach a threshold.
									if(item1.getParentSchemeList().size() == 0)
									{
										totalQuantity += item1.getQuantity();
									}
								}
							}
							else
							{    
								// this is for the category type condition
								String category_id = condition.getCategory();
								condition_application = SharedAdapters.isSameCategory(item1, category_id);
								// calculate total quantity; needed for the condition...
								if(condition_application)
								{
									if(item1.getParentSchemeList().size() == 0)
									{
										totalQuantity += item1.getQuantity();
									}
								}
							}
						}
					}
				}
				// The formatted text goes back through Double.parseDouble, so currencyFormat must
				// produce plain numeric text with no symbol or grouping separator, or this throws
				// NumberFormatException. The round trip trims float noise from the sum to the
				// format's fraction digits before the bound and multiple checks.
				totalQuantity = Double.parseDouble(currencyFormat.format(totalQuantity));

				// apply the scheme discounts to the products if the condition
				// is satisfied..
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					boolean condition_application = false;
					InnerRuleConditionScheme condition = innerConditions.get(j);
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// check whether the current product in ( ie for which represents the parent layout  row)
						// satisfies the condition...
						if(condition.getType().equalsIgnoreCase("sku"))
						{
							String sku = condition.getSku();
							// Pass two tests only the row's own item, not the cart. A scheme is
							// applied or removed only through rows whose product matches one of
							// the inner conditions.
							condition_application = TextHelpers.matchesProductId(item, new StringBuilder(), "", sku);
						}
						else if(condition.getType().equalsIgnoreCase("category"))
						{
							String category_id = condition.getCategory();
							condition_application = SharedAdapters.isSameCategory(item, category_id);
						}

						// if the condition is satisfies...
						// ie the product applies to this condition!!!!!!
						if(condition_application)
						{
							// if it is satisfied then only apply the scheme to the items.

							// evaluate the comparison value
							ComparisonValue comparison_value = conditions.get(i).getComparison_value();   			
							// Max and min must be non-null numeric text, or parsing throws. Both
							// bounds are inclusive: with min 10 and max 20, totals of 10 and 20
							// both qualify.
							double upper_limit = Double.parseDouble(comparison_value.getMax().trim());
							double lower_limit = Double.parseDouble(comparison_value.getMin().trim());
							double multiplicity = 1;


							// apply the multiplicity condition if present.
							if(!TextUtils.isEmpty(comparison_value.getMultiple()))
							{
								multiplicity = Double.parseDouble(comparison_value.getMultiple().trim());
							}

							// check if the scheme is satisfies or not..
							boolean is_satisfied = multiplicity == 1 || Double.parseDouble(currencyFormat.format(totalQuantity / multiplicity)) % 1 == 0;

							if((lower_limit <= totalQuantity) && ((upper_limit >= totalQuantity)) && is_satisfied)
							{
								// find out whether the product  already contains this scheme or not...
								// if not then apply the scheme, if it already contains this scheme then
								// do nothing...
								if(!item.getAppliedSchemesList().contains(application))
								{
									// With "any", fitting the bounds is enough. With "all", the
									// outer condition's isSatisfied() must also be true. Any other
									// subselection value, or an "on" other than quantity or value,
									// changes nothing. getOn() and getSubselection_condition()
									// must not be null.
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										// apply the scheme....  for this product!!!!
										applySchemeToItems(conditions, application);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										if(conditions.get(i).isSatisfied())
										{
											//apply the scheme to the product
											applySchemeToItems(conditions, application);
										}
										else  // already the scheme is applied,so remove the scheme from the products
										{
											if(item.getAppliedSchemesList().contains(application))
											{
												reapplySchemes(conditions, application, false);
											}
										}  
									}
								}
								else
								{
									//remove the application from the product if the condition is not satisfied !!!!!
									if(!(conditions.get(i).isSatisfied()))
									{
										// When the scheme is already on item and the outer
										// condition is no longer satisfied, it is taken off again.
										// When the outer condition is satisfied, the existing
										// application is left unchanged.
										if(item.getAppliedSchemesList().contains(application))
										{
											reapplySchemes(conditions, application, false);
										}
									}

								}
							} // for upper and lower and multiplicity..
							else
							{
								// Outside the bounds, or inside them but failing the multiple
								// check (the last else), the scheme is removed if present. This
								// happens for both "any" and "all", so the split by subselection
								// does not change the result here.
								if(upper_limit < totalQuantity)
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
								else if(lower_limit > totalQuantity)
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
								else
								{
									// This else is reached only when the total lies within the
									// bounds but is not a whole multiple.
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
							}
						}
					}
				}
			}

			// for value based conditions!!!! its similar   to quantity...
			else if(conditions.get(i).getOn().equalsIgnoreCase("value"))
			{
				ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();

				// This follows the quantity branch, but the total is money: each matching cart
				// item without a parent scheme adds its price times quantity.
				double totalValue = 0;

				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					InnerRuleConditionScheme condition = innerConditions.get(j);

					// for condition of type "sku" or "category"..
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// for loop to run through each item available
						// in my cart...
						for(int k = 0 ; k < cartItems.size() ; k++)
						{
							ProductLineItem item1 = cartItems.get(k);
							boolean condition_application = false;

							// this condition applies if the condition type is "sku" 
							if(condition.getType().equalsIgnoreCase("sku"))
							{
								String sku = condition.getSku();
								condition_application = TextHelpers.matchesProductId(item1, new StringBuilder(), "", sku);
								// calculate total value; needed for the condition...
								if(condition_application)
								{
									// do it only if they do not have applied schemes!!!
									if(item1.getParentSchemeList().size() == 0)
									{
										// The value is price times quantity, for example 12.5 × 4
										// = 50. The sum is compared as computed, without the
										// currencyFormat round trip used for quantity.
										totalValue += item1.getPrice()*item1.getQuantity();
									}
								}
							}
							else
							{    
								// this is for the category type condition
								String category_id = condition.getCategory();
								condition_application = SharedAdapters.isSameCategory(item1, category_id);
								// calculate total value; needed for the condition...
								if(condition_application)
								{
									// do it only if they do not have applied schemes!!!
									if(item1.getParentSchemeList().size() == 0)
									{
										totalValue += item1.getPrice()*item1.getQuantity();
									}
								}
							}
						}
					}
				}


				// apply the scheme discounts to the products if the condition
				// is satisfied..
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					boolean condition_application = false;
					InnerRuleConditionScheme condition = innerConditions.get(j);
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// check whether the current product in ( ie for which represents the parent layout  row)
						// satisfies the condition...
						if(condition.getType().equalsIgnoreCase("sku"))
						{
							String sku = condition.getSku();
							condition_application = TextHelpers.matchesProductId(item, new StringBuilder(), "", sku);
						}
						else if(condition.getType().equalsIgnoreCase("category"))
						{
							String category_id = condition.getCategory();
							condition_application = SharedAdapters.isSameCategory(item, category_id);
						}

						// if the condition is satisfies...
						// ie the product applies to this condition!!!!!!
						if(condition_application)
						{
							// if it is satisfied then only apply the scheme to the items.
							// evaluate the comparison value
							ComparisonValue comparison_value = conditions.get(i).getComparison_value();   			
							double upper_limit = Double.parseDouble(comparison_value.getMax().trim());
							double lower_limit = Double.parseDouble(comparison_value.getMin().trim());
							double multiplicity = 1;


							// apply the multiplicity condition if present.
							if(!TextUtils.isEmpty(comparison_value.getMultiple()))
							{
								multiplicity = Double.parseDouble(comparison_value.getMultiple().trim());
							}

							// check if the scheme is satisfies or not..
							boolean is_satisfied = multiplicity == 1 || Double.parseDouble(currencyFormat.format(totalValue / multiplicity)) % 1 == 0;

							if((lower_limit <= totalValue) && ((upper_limit >= totalValue)) && is_satisfied)
							{
								// find out whether the product  already contains this scheme or not...
								// if not then apply the scheme, if it already contains this scheme then
								// do nothing...
								if(!item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										// apply the scheme....  for this product!!!!
										applySchemeToItems(conditions, application);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										if(conditions.get(i).isSatisfied())
										{
											//apply the scheme to the product
											applySchemeToItems(conditions, application);
										}
										else  // already the scheme is applied,so remove the scheme from the products
										{
											if(item.getAppliedSchemesList().contains(application))
											{
												reapplySchemes(conditions, application, false);

											}
										}  
									}
								}
								else
								{
									//remove the application from the product if the condition is not satisfied !!!!!
									if(!(conditions.get(i).isSatisfied()))
									{
										if(item.getAppliedSchemesList().contains(application))
										{
											reapplySchemes(conditions, application, false);
										}
									}

								}
							} // for upper and lower and multiplicity..
							else
							{
								if(upper_limit < totalValue)
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
								else if(lower_limit > totalValue)
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
								else
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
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
	 * This function applies the conditions of a buy X get Y scheme.
	 */
	public void applyBuyXGetYConditions(ProductLineItem item, RuleScheme response_scheme,
										SchemeApplicationBuyXGetY application)
	{
		// This follows applySchemeConditions, with three differences. There is no multiple check.
		// The scheme is applied without first checking whether item already holds it. Removal goes
		// through removeScheme instead of reapplySchemes.
		ArrayList<RuleConditionScheme> conditions = response_scheme.getCondition();

		// loop through each condition...
		for(int i = 0; i < conditions.size(); i++)
		{
			// for type of "on" is "quantity"
			if(conditions.get(i).getOn().equalsIgnoreCase("quantity"))
			{
				ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();
				double totalQuantity = 0;

				// for loop to run through each conditions.
				// These conditions can be of type sku or category...
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					InnerRuleConditionScheme condition = innerConditions.get(j);

					// for condition of type "sku" or "category"..
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// for loop to run through each item available
						// in my cart...
						for(int k = 0 ; k < cartItems.size() ; k++)
						{
							// item1 is a cart entry used only for totals. The row's item is tested
							// separately in the next pass.
							ProductLineItem item1 = cartItems.get(k);
							boolean condition_application = false;

							// this condition applies if the condition type is "sku"
							if(condition.getType().equalsIgnoreCase("sku"))
							{   				
								String sku = condition.getSku();
								condition_application = TextHelpers.matchesProductId(item1, new StringBuilder(), "", sku);
								// calculate total quantity; needed for the condition...
								if(condition_application)
								{
									// set quantity only if they do not have applied  schemes!!!!!!
									if(item1.getParentSchemeList().size() == 0)
									{
										totalQuantity += item1.getQuantity();
									}
								}
							}
							else
							{
								// this is for the category type condition
								String category_id = condition.getCategory();
								condition_application = SharedAdapters.isSameCategory(item1, category_id);
								// calculate total quantity; needed for the condition...
								if(condition_application)
								{
									if(item1.getParentSchemeList().size() == 0)
									{
										totalQuantity += item1.getQuantity();
									}
								}
							}
						}
					}
				}


				// apply the scheme discounts to the products if the condition
				// is satisfied..
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					boolean condition_application = false;
					InnerRuleConditionScheme condition = innerConditions.get(j);
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// check whether the current product in ( ie for which represents the parent layout  row)
						// satisfies the condition...
						if(condition.getType().equalsIgnoreCase("sku"))
						{
							String sku = condition.getSku();
							condition_application = TextHelpers.matchesProductId(item, new StringBuilder(), "", sku);
						}
						else if(condition.getType().equalsIgnoreCase("category"))
						{
							String category_id = condition.getCategory();
							condition_application = SharedAdapters.isSameCategory(item, category_id);
						}

						// if the condition is satisfies...
						// ie the product applies to this condition!!!!!!
						if(condition_application)
						{
							// if it is satisfied then only apply the scheme to the items.
							// evaluate the comparison value
							ComparisonValue comparison_value = conditions.get(i).getComparison_value();
							double upper_limit = Double.parseDouble(comparison_value.getMax().trim());
							double lower_limit = Double.parseDouble(comparison_value.getMin().trim());


							// The bounds are inclusive, and this total is compared without the
							// currencyFormat round trip.
							if((lower_limit <= totalQuantity) && ((upper_limit >= totalQuantity)))
							{
								if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
								{
									// apply the scheme
									// find the y product
									applyBuyXGetYScheme(conditions, application,item);
								}
								else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
								{
									if(conditions.get(i).isSatisfied())
									{
										//apply the scheme to the product
										// find the y product
										applyBuyXGetYScheme(conditions, application, item);

									}
									else  // already the scheme is applied,so remove the scheme from the products
									{
										if(item.getAppliedSchemesList().contains(application))
										{
											removeScheme(conditions, application, false);
										}
									}
								}

								// This runs after either subselection branch. With "any", a scheme
								// applied just above is removed again when the outer condition's
								// isSatisfied() is false.
								if(!(conditions.get(i).isSatisfied()))
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										removeScheme(conditions, application, false);
									}
								}

							} // for upper and lower limits..
							// These are separate ifs, not an else of the range check. They can
							// only be true when that check failed, and they remove the scheme for
							// both "any" and "all".
							if(upper_limit < totalQuantity)
							{
								if(item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										removeScheme(conditions, application, false);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										removeScheme(conditions, application, false);

									}
								}
							}
							if(lower_limit > totalQuantity)
							{
								if(item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										removeScheme(conditions, application, false);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										removeScheme(conditions, application, false);
									}
								}
							}
						}
					}
				}

			}
			// for value based conditions!!!! its similar   to quantity...
			else if(conditions.get(i).getOn().equalsIgnoreCase("value"))
			{
				ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();

				double totalValue = 0;

				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					InnerRuleConditionScheme condition = innerConditions.get(j);

					// for condition of type "sku" or "category"..
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// for loop to run through each item available
						// in my cart...
						for(int k = 0 ; k < cartItems.size() ; k++)
						{
							ProductLineItem item1 = cartItems.get(k);
							boolean condition_application = false;

							// this condition applies if the condition type is "sku"
							if(condition.getType().equalsIgnoreCase("sku"))
							{
								String sku = condition.getSku();
								condition_application = TextHelpers.matchesProductId(item1, new StringBuilder(), "", sku);
								// calculate total value; needed for the condition...
								if(condition_application)
								{
									if(item1.getParentSchemeList().size() == 0)
									{
										totalValue += item1.getPrice()*item1.getQuantity();
									}
								}
							}
							else
							{    
								// this is for the category type condition
								String category_id = condition.getCategory();
								condition_application = SharedAdapters.isSameCategory(item1, category_id);
								// calculate total value; needed for the condition...
								if(condition_application)
								{
									if(item1.getParentSchemeList().size() == 0)
									{
										totalValue += item1.getPrice()*item1.getQuantity();
									}
								}
							}
						}
					}
				}

				// apply the scheme discounts to the products if the condition
				// is satisfied..
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					boolean condition_application = false;
					InnerRuleConditionScheme condition = innerConditions.get(j);
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// check whether the current product in ( ie for which represents the parent layout  row)
						// satisfies the condition...
						if(condition.getType().equalsIgnoreCase("sku"))
						{
							String sku = condition.getSku();
							condition_application = TextHelpers.matchesProductId(item, new StringBuilder(), "", sku);
						}
						else if(condition.getType().equalsIgnoreCase("category"))
						{
							String category_id = condition.getCategory();
							condition_application = SharedAdapters.isSameCategory(item, category_id);
						}

						// if the condition is satisfies...
						// ie the product applies to this condition!!!!!!
						if(condition_application)
						{
							// if it is satisfied then only apply the scheme to the items.
							// evaluate the comparison value
							ComparisonValue comparison_value = conditions.get(i).getComparison_value();
							double upper_limit = Double.parseDouble(comparison_value.getMax().trim());
							double lower_limit = Double.parseDouble(comparison_value.getMin().trim());

							// The bounds are inclusive, with min 100 and max 500 accepting a total
							// of exactly 500. There is no multiple check for value in this scheme
							// type.
							if((lower_limit <= totalValue) && ((upper_limit >= totalValue)))
							{
								if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
								{
									//apply the scheme to the product
									applyBuyXGetYScheme(conditions, application, item);


								}
								else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
								{
									if(conditions.get(i).isSatisfied())
									{
										//apply the scheme to the product
										// find the y product
										applyBuyXGetYScheme(conditions, application, item);
									}
									else  // already the scheme is applied,so remove the scheme from the products
									{
										if(item.getAppliedSchemesList().contains(application))
										{
											removeScheme(conditions, application, false);
										}
									}
								}
								// This has the same effect as for quantity: a scheme just applied
								// under "any" is removed again when isSatisfied() is false.
								if(!(conditions.get(i).isSatisfied()))
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										removeScheme(conditions, application, false);
									}
								}

							} // for upper and lower limits..
							if(upper_limit < totalValue)
							{
								if(item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										removeScheme(conditions, application, false);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										removeScheme(conditions, application, false);
									}
								}
							}
							if(lower_limit > totalValue)
							{
								if(item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										removeScheme(conditions, application, false);

									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										removeScheme(conditions, application, false);

									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// groupKeys must hold exactly the keys of groupedItems, in display order. A key missing
		// from the map gives null here and a NullPointerException on get.
		return groupedItems.get(groupKeys.get(groupPosition)).get(childPosition);
	}
}
