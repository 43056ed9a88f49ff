package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.distributor.SearchDistributor_View;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomFontTextView;

import java.util.ArrayList;

/**
 * Row adapter for distributors. Both lists and showSalesArrow are static, so every instance and
 * updateDistributors share them, and the latest constructor call replaces them for all.
 */
public class DistributorAdapter2 extends BaseAdapter {

	private static ArrayList<Distributor> filteredDistributors;
	private static ArrayList<Distributor> allDistributors;
	Context context;
	private LayoutInflater inflater;
	private boolean longPressed = false;
	ImageLoaderHelper imageLoader;
	private static boolean showSalesArrow;
	private View ageingRow1, ageingRow2, ageingRow3, ageingRow4, ageingRow5,
			ageingRow6, ageingRow7;
	ImageLoaderHelper.ImageListener imageCallback;
	String currencySymbol;

	/**
	 * Copies the given list into two new lists: filtering narrows filteredDistributors while
	 * allDistributors keeps the full set to search from.
	 */
	public DistributorAdapter2(Context context,
							   ArrayList<Distributor> filteredDistributors, boolean aShowSalesArrow) {
		this.context = context;
		showSalesArrow = aShowSalesArrow;
		DistributorAdapter2.filteredDistributors = new ArrayList<Distributor>();
		DistributorAdapter2.allDistributors = new ArrayList<Distributor>();
		DistributorAdapter2.filteredDistributors.addAll(filteredDistributors);
		DistributorAdapter2.allDistributors.addAll(filteredDistributors);
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoaderHelper(context);
		currencySymbol = Utils.getInstance().getCurrencySymbol(context);
	}

	/**
	 * Does nothing until an adapter has been constructed. Afterwards it resets both lists to the
	 * same contents, dropping any active filter result.
	 */
	public static void updateDistributors(ArrayList<Distributor> aDistributors) {
		synchronized (DistributorAdapter2.class) {
			if (filteredDistributors != null && allDistributors != null) {
				filteredDistributors.clear();
				filteredDistributors.addAll(aDistributors);
				allDistributors.clear();
				allDistributors.addAll(aDistributors);
			}
		}
	}

	@Override
	public int getCount() {
		return filteredDistributors.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredDistributors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever filtering or updates reorder the
		// list.
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ViewHolder viewHolder = null;
		try {
			final Distributor distributor = filteredDistributors.get(position);

			if (v == null) {
				viewHolder = new ViewHolder();
				v = inflater.inflate(R.layout.distributor_list_row, null);
				((CustomFontTextView)v.findViewById(R.id.tvSalesText)).setText(context.getString(R.string.sales, AppController.getInstance().getSalesLabel()));

				((RelativeLayout) v.findViewById(R.id.back))
						.setVisibility(View.GONE);
				viewHolder.nameText = ((TextView) v.findViewById(R.id.name));
				((RelativeLayout) v.findViewById(R.id.relSecondarySales)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Utils.getInstance().showShortToast(context, context.getString(R.string.toast_distributor_secondary_order, AppController.getInstance().getSalesLabel()));
					}
				});

				((TextView) v.findViewById(R.id.ivCurrency).findViewById(R.id.tvCurrency)).setText(currencySymbol);
				((TextView) v.findViewById(R.id.ivCurrency1).findViewById(R.id.tvCurrency)).setText(currencySymbol);

				viewHolder.cityStateText = ((TextView) v.findViewById(R.id.cityState));
				viewHolder.salesArrow = ((ImageView) v
						.findViewById(R.id.ivSalesArrow));
				// Arrow visibility is set only at inflation, which holds because showSalesArrow
				// changes only when an adapter is constructed.
				if (showSalesArrow == true) {
					viewHolder.salesArrow.setVisibility(View.VISIBLE);
				} else
					viewHolder.salesArrow.setVisibility(View.GONE);

				viewHolder.distanceText = ((TextView) v.findViewById(R.id.tvDistance));
				viewHolder.distanceLabelText = ((TextView) v.findViewById(R.id.tvTextD));
				viewHolder.creditText = ((TextView) v.findViewById(R.id.tvCredit));
				viewHolder.salesText = ((TextView) v.findViewById(R.id.tvSales));
				viewHolder.salesCreditLayout = ((RelativeLayout) v
						.findViewById(R.id.cvSalesCredit));
				viewHolder.frontLayout = ((RelativeLayout) v
						.findViewById(R.id.front));
				viewHolder.creditLayout = (RelativeLayout) v
						.findViewById(R.id.relCredit);
				viewHolder.profileImage = (ImageView) v
						.findViewById(R.id.ivProfile);
				viewHolder.progressBar = (ProgressBar) v
						.findViewById(R.id.progressImg);

				v.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) v.getTag();
			}

			// This visibility is overridden further down for rows with a non-null name and street,
			// depending on whether an outstanding value exists.
			if (showSalesArrow == true)
				viewHolder.salesCreditLayout.setVisibility(View.VISIBLE);
			else
				viewHolder.salesCreditLayout.setVisibility(View.GONE);

			// The listener reads the distributor from the tag at click time, so a recycled row
			// opens the dialog for the item it is currently bound to.
			viewHolder.creditLayout.setTag(distributor);
			viewHolder.creditLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new dialog is built on each click, and the ageingRow fields are reassigned
					// each time.
					final Dialog dialog = new Dialog(context);
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					dialog.setContentView(R.layout.dialog_ageing);
					ageingRow1 = dialog.findViewById(R.id.ivCurrency1);
					ageingRow2 = dialog.findViewById(R.id.ivCurrency2);
					ageingRow3 = dialog.findViewById(R.id.ivCurrency3);
					ageingRow4 = dialog.findViewById(R.id.ivCurrency4);
					ageingRow5 = dialog.findViewById(R.id.ivCurrency5);
					ageingRow6 = dialog.findViewById(R.id.ivCurrency6);
					ageingRow7 = dialog.findViewById(R.id.ivCurrency7);
					((TextView) ageingRow1.findViewById(R.id.tvCurrency))
							.setText(currencySymbol);
					((TextView) ageingRow2.findViewById(R.id.tvCurrency))
							.setText(currencySymbol);
					((TextView) ageingRow3.findViewById(R.id.tvCurrency))
							.setText(currencySymbol);
					((TextView) ageingRow4.findViewById(R.id.tvCurrency))
							.setText(currencySymbol);
					((TextView) ageingRow5.findViewById(R.id.tvCurrency))
							.setText(currencySymbol);
					((TextView) ageingRow6.findViewById(R.id.tvCurrency))
							.setText(currencySymbol);
					((TextView) ageingRow7.findViewById(R.id.tvCurrency))
							.setText(currencySymbol);

					Window window = dialog.getWindow();
					// The dialog is sized 50 px narrower and 200 px shorter than the measured
					// screen.
					window.setLayout(Utils.getInstance().getScreenWidth(context) - 50,
							Utils.getInstance().getScreenHeight(context) - 200);
					Distributor distributor = (Distributor) v.getTag();
					((TextView) dialog.findViewById(R.id.tvDnamevalue))
							.setText(distributor.getName());
					((TextView) dialog.findViewById(R.id.tvDidValue))
							.setText(distributor.getId());
					((TextView) dialog.findViewById(R.id.tvDStatusValue))
							.setText(context.getResources().getString(
									R.string.text_sendStatus));
					((TextView) dialog.findViewById(R.id.tvLastSyncValue))
							.setText(distributor.getUpto_date());

					TextView textLabel;
					TextView textValue;

					TextView tvDBucket0 = (TextView) dialog
							.findViewById(R.id.tvDBucket0);
					TextView tvDbucket1 = (TextView) dialog
							.findViewById(R.id.tvDbucket1);

					TextView tvDBucket2 = (TextView) dialog
							.findViewById(R.id.tvDBucket2);

					TextView tvDBucket3 = (TextView) dialog
							.findViewById(R.id.tvDBucket3);

					TextView tvDbucket4 = (TextView) dialog
							.findViewById(R.id.tvDBucket4);

					TextView tvDBucket0Value = (TextView) dialog
							.findViewById(R.id.tvDBucket0Value);
					TextView tvDBucket1Value = (TextView) dialog
							.findViewById(R.id.tvDBucket1Value);
					TextView tvDBucket2Value = (TextView) dialog
							.findViewById(R.id.tvDBucket2Value);
					TextView tvDBucket3Value = (TextView) dialog
							.findViewById(R.id.tvDBucket3Value);
					TextView tvDBucket4Value = (TextView) dialog
							.findViewById(R.id.tvDBucket4Value);

					// The text "null", in any case, marks a missing bucket; its label and value
					// views are hidden. Buckets 1 to 5 fill views 0 to 4, and each label and value
					// getter must return non-null.
					if (!distributor.getBucket1_label().equalsIgnoreCase("null")) {
						textLabel = tvDBucket0;
						textValue = tvDBucket0Value;
						textLabel.setText(context.getResources().getString(
								R.string.text_ageing_in)
								+ distributor.getBucket1_label());
						if (distributor.getBucket1_value().equalsIgnoreCase(
								"null")) {
							textValue.setText(context
									.getString(R.string.unKnown));
						} else {
							textValue.setText(distributor.getBucket1_value());
						}
					} else {
						tvDBucket0.setVisibility(View.GONE);

						tvDBucket0Value.setVisibility(View.GONE);
					}
					if (!distributor.getBucket2_label().equalsIgnoreCase("null")) {
						textLabel = tvDbucket1;
						textValue = tvDBucket1Value;
						textLabel.setText(context.getResources().getString(
								R.string.text_ageing_in)
								+ distributor.getBucket2_label());
						if (distributor.getBucket2_value().equalsIgnoreCase(
								"null")) {
							textValue.setText(context
									.getString(R.string.unKnown));
						} else {
							textValue.setText(distributor.getBucket2_value());
						}
					} else {
						tvDbucket1.setVisibility(View.GONE);
						tvDBucket1Value.setVisibility(View.GONE);
					}
					if (!distributor.getBucket3_label().equalsIgnoreCase("null")) {
						textLabel = tvDBucket2;
						textValue = tvDBucket2Value;
						textLabel.setText(context.getResources().getString(
								R.string.text_ageing_in)
								+ distributor.getBucket3_label());
						if (distributor.getBucket3_value().equalsIgnoreCase(
								"null")) {
							textValue.setText(context
									.getString(R.string.unKnown));
						} else {
							textValue.setText(distributor.getBucket3_value());
						}
					} else {
						tvDBucket2.setVisibility(View.GONE);

						tvDBucket2Value.setVisibility(View.GONE);
					}
					if (!distributor.getBucket4_label().equalsIgnoreCase("null")) {
						textLabel = tvDBucket3;
						textValue = tvDBucket3Value;
						textLabel.setText(context.getResources().getString(
								R.string.text_ageing_in)
								+ distributor.getBucket4_label());
						if (distributor.getBucket4_value().equalsIgnoreCase(
								"null")) {
							textValue.setText(context
									.getString(R.string.unKnown));
						} else {
							textValue.setText(distributor.getBucket4_value());
						}
					} else {
						tvDBucket3.setVisibility(View.GONE);

						tvDBucket3Value.setVisibility(View.GONE);
					}
					if (!distributor.getBucket5_label().equalsIgnoreCase("null")) {
						textLabel = tvDbucket4;
						textValue = tvDBucket4Value;
						textLabel.setText(context.getResources().getString(
								R.string.text_ageing_in)
								+ distributor.getBucket5_label());
						if (distributor.getBucket5_value().equalsIgnoreCase(
								"null")) {
							textValue.setText(context
									.getString(R.string.unKnown));
						} else {
							textValue.setText(distributor.getBucket5_value());
						}
					} else {
						tvDbucket4.setVisibility(View.GONE);

						tvDBucket4Value.setVisibility(View.GONE);
					}

					((TextView) dialog.findViewById(R.id.tvCreditLimitValue))
							.setText(distributor.getCredit_limit() != null
							&& !distributor.getCredit_limit().equalsIgnoreCase(
							"null") ? distributor.getCredit_limit()
							: context.getString(R.string.notAvailable));

					// Percentage of the credit limit used, shown only when both values are present
					// and the limit is a non-zero number. Example: outstanding 1234.5 against a
					// limit of 5000 gives 24.69.
					if (!TextUtils.isEmpty(distributor.getOutstanding_value())
							&& distributor.getCredit_limit() != null
							&& !distributor.getOutstanding_value()
							.equalsIgnoreCase("null")
							&& !distributor.getCredit_limit()
							.equalsIgnoreCase("null")
							&& !distributor.getCredit_limit()
							.equalsIgnoreCase("0.00"))

					{
						String used = context.getString(R.string.notAvailable);
						try {
							double limit = Double.parseDouble((distributor
									.getCredit_limit()));
							if (limit != 0) {
								double m = (Double.parseDouble(distributor.getOutstanding_value())
										* 100 / limit);
								// d is 100, so Math.round(m * d) / d keeps two decimals: 33.3333 becomes
								// 33.33.
								double d = Math.pow(10, 2);
								used = (Math.round(m * d) / d) + "";
							}
						} catch (NumberFormatException e) {
							used = context.getString(R.string.notAvailable);
						}
						((TextView) dialog
								.findViewById(R.id.tvCreditLimitUsedValue))
								.setText(used);
					} else {
						((TextView) dialog
								.findViewById(R.id.tvCreditLimitUsedValue))
								.setText(context.getString(R.string.notAvailable));
					}

					if (!TextUtils.isEmpty(distributor.getOutstanding_value())
							&& !distributor.getOutstanding_value()
							.equalsIgnoreCase("null")) {
						((TextView) dialog
								.findViewById(R.id.tvCreditExposureValue))
								.setText(distributor
										.getOutstanding_value());
					} else {
						((TextView) dialog
								.findViewById(R.id.tvCreditExposureValue))
								.setText(context.getString(R.string.notAvailable));
					}

					dialog.setTitle(Html
							.fromHtml("<font color='#FF7000'>OUTSTANDING</font>"));
					dialog.show();
				}
			});

			viewHolder.distanceText.setVisibility(View.VISIBLE);
			viewHolder.distanceLabelText.setVisibility(View.VISIBLE);
			// Both the ASCII and the Arabic question mark mean an unknown distance, as does any
			// other value that does not parse as a double.
			try {
			if (distributor.getDistance().equalsIgnoreCase("?")
					|| distributor.getDistance().equalsIgnoreCase("؟")) {
				viewHolder.distanceText.setText("?");
				viewHolder.distanceLabelText.setText(" "
						+ context.getResources().getString(R.string.km_away));
			} else {
				String distanceString = Utils.getInstance().formatDistance(Double.parseDouble(distributor.getDistance()));
				viewHolder.distanceText.setText(distanceString);
				viewHolder.distanceLabelText.setText(" "
						+ context.getResources().getString(R.string.away_text));
			}
			} catch (NumberFormatException e) {
				viewHolder.distanceText.setText("?");
				viewHolder.distanceLabelText.setText(" "
						+ context.getResources().getString(R.string.km_away));
			}
			if (filteredDistributors.size() > 0) {
				if (distributor.getName() != null && distributor.getStreet() != null) {
					viewHolder.nameText.setText(distributor.getName());
					viewHolder.cityStateText.setText(distributor
							.getStreet());
					viewHolder.salesText.setText(distributor
							.getAvg_secondary_sales());

					// Without an outstanding value the credit dialog is disabled and the sales and
					// credit block is hidden.
					if (!TextUtils.isEmpty(distributor.getOutstanding_value()) && !distributor.getOutstanding_value()
							.equalsIgnoreCase("null")) {
						viewHolder.creditText
								.setText(distributor.getOutstanding_value() + "");

						viewHolder.creditLayout.setClickable(true);
						viewHolder.salesCreditLayout.setVisibility(View.VISIBLE);
					} else {
						viewHolder.creditText.setText(context
								.getString(R.string.notAvailable));
						viewHolder.creditLayout.setClickable(false);
						viewHolder.salesCreditLayout.setVisibility(View.GONE);
					}
					// Final copy so the image listener can reach this row's views.
					final ViewHolder captured = viewHolder;
					String image1 = distributor.getImage_url();
					// The URL is built before the check but used only when the image name passes
					// it.
					String imageUrl1 = DBManager.getBaseUrl()
							+ "images/distributor/thumb/" + distributor.getImage_url();
					// Null, empty, a single space or "null" all count as no image, and the
					// placeholder is shown.
					if (image1 != null && !image1.equalsIgnoreCase("")
							&& !image1.equalsIgnoreCase(" ")
							&& !image1.equalsIgnoreCase("null")
							&& distributor.getImage_url().compareTo("") != 0) {

						// Centred inside while loading. It switches to a centre crop only when the
						// load succeeds.
						viewHolder.profileImage.setScaleType(ScaleType.CENTER_INSIDE);
						viewHolder.profileImage.setImageDrawable(null);
						viewHolder.progressBar.setVisibility(View.VISIBLE);
						try {
							// The progress bar is hidden on either outcome; a failed load falls
							// back to the placeholder.
							imageCallback = new ImageLoaderHelper.ImageListener() {
								@Override
								public void onImageLoaded(boolean isSuccess, View iv, Bitmap bitmap) {
									if (isSuccess) {
										captured.progressBar.setVisibility(View.GONE);
										captured.profileImage.setScaleType(ScaleType.CENTER_CROP);
									} else {

										captured.progressBar.setVisibility(View.GONE);
										captured.profileImage.setScaleType(ScaleType.CENTER_INSIDE);
										SharedAdapters.setImageResource(context, R.drawable.ic_partner_s, captured.profileImage);

									}
								}

								@Override
								public void onHolderLoaded(boolean isSuccess, ImageHolder request, Object data) {
								}
							};
							imageLoader.setImageListener(imageCallback);
							imageLoader.loadImageView(imageUrl1, captured.profileImage);

						} catch (Exception e) {
							viewHolder.profileImage.setScaleType(ScaleType.CENTER_INSIDE);
							viewHolder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_partner_s));
							captured.progressBar.setVisibility(View.GONE);
						}
					} else {

						viewHolder.profileImage.setScaleType(ScaleType.CENTER_INSIDE);
						viewHolder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_partner_s));
						captured.progressBar.setVisibility(View.GONE);
					}

				}
				// A trend of 1 shows an up arrow and -1 a down arrow. Any other value clears the
				// drawable so a recycled row does not keep an old arrow.
				if (distributor.getSales_trend() == 1) {
					viewHolder.salesArrow.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.up_arrow_40));
				} else if (distributor.getSales_trend() == -1) {
					viewHolder.salesArrow.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.down_arrow_40));
				} else {
					viewHolder.salesArrow.setImageDrawable(null);
				}

				if (distributor.getTelephone() != null) {
					distributor.getTelephone().equals("");
				}
			}
			// A tap clears any selection, then opens the detail screen unless it follows a long
			// press. The long-press flag is reset after every tap.
			viewHolder.frontLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPosition(-1);
					// position is the one captured when this row was bound.
					Distributor d = filteredDistributors.get(position);
					if (!longPressed) {
						Intent i = new Intent(context, SearchDistributor_View.class);
						// Brings an existing instance of the detail activity to the front instead
						// of stacking a new one.
						i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						i.putExtra("distributor", d);
						context.startActivity(i);
					}
					longPressed = false;
				}
			});

			viewHolder.frontLayout
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							// Toggles selection of this row only; returning true consumes the long
							// press.
							selectPosition(position);
							longPressed = true;
							return true;
						}
					});
		} catch (Exception e) {

			e.printStackTrace();
		}
		return v;
	}

	static class ViewHolder {
		TextView nameText, cityStateText, distanceText, salesText, creditText,
				distanceLabelText;
		RelativeLayout salesCreditLayout, creditLayout, frontLayout;
		ProgressBar progressBar;
		ImageView salesArrow, profileImage;

	}

	/**
	 * Matches the query as a lower-cased substring of the name or a substring of the mobile
	 * number; both getters must return non-null. A null or empty query returns allDistributors
	 * itself, not a copy.
	 */
	public Filter createFilter() {
		return new Filter() {

			protected FilterResults performFiltering(CharSequence constraint) {
				final FilterResults oReturn = new FilterResults();
				final ArrayList<Distributor> results = new ArrayList<Distributor>();

				synchronized (DistributorAdapter2.class) {
				if (constraint != null && constraint.length() != 0) {
					// names are compared in lower case
					String searchText = constraint.toString().toLowerCase();
					for (int i = 0; i < allDistributors.size(); i++) {
						Distributor distributor = allDistributors.get(i);
						if ((distributor.getName() != null && distributor.getName().toLowerCase()
								.contains(searchText.toString()))
								|| (distributor.getMobile() != null && distributor.getMobile().contains(searchText.toString()))) {
							results.add(distributor);
						}
					}

					oReturn.count = results.size();
					oReturn.values = results;
				} else {
					oReturn.count = allDistributors.size();
					oReturn.values = allDistributors;
				}
				}

				return oReturn;
			}

			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence arg0, FilterResults arg1) {
				// After an empty query this makes filteredDistributors and allDistributors the
				// same list, so clearing one clears the other.
				filteredDistributors = (ArrayList<Distributor>) arg1.values;

				DistributorListFragment.updateSortButton(filteredDistributors);
				notifyDataSetChanged();
			}

		};
	}

	/**
	 * Leaves at most one item selected: the item at position toggles and every other item is
	 * cleared. Passing -1 clears all. The list is refreshed even when empty.
	 */
	public void selectPosition(int position) {
		if (filteredDistributors != null && filteredDistributors.size() > 0) {
			for (int i = 0; i < DistributorAdapter2.filteredDistributors.size(); i++) {
				Object obj = DistributorAdapter2.filteredDistributors.get(i);
				if (obj instanceof Distributor) {
					Distributor d = (Distributor) obj;
					if (i != position) {
						d.islongPressed = false;
					} else {
						d.islongPressed = !d.islongPressed;
					}
				}
			}
		}
		notifyDataSetChanged();
	}

}
