package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.distributor.DistributorlistActivity;
import com.gz.vitalwires.distributor.SearchDistributor_View;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomFontTextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The lists and the sales flag are static, so every adapter instance shares them. Constructing a
 * new adapter replaces them for all existing instances.
 */
public class DistributorAdapter extends BaseAdapter {

    private static ArrayList<Distributor> displayList;
    private static ArrayList<Distributor> allDistributors;
    private static boolean showSalesDetails;
    Context context;

    private LayoutInflater inflater;
    ImageLoaderHelper imageLoader;
    ImageLoaderHelper.ImageListener imageListener;
    String currency;
    DecimalFormat percentFormat;
    private View currencyView1;
    private View currencyView2;
    private View currencyView3;
    private View currencyView4;
    private View currencyView5;
    private View currencyView6;
    private View currencyView7;
    private boolean suppressClick = false;

    public DistributorAdapter(Context context, ArrayList<Distributor> distributors, boolean showSalesDetails) {
        this.context = context;
        imageLoader = new ImageLoaderHelper(context);
        DistributorAdapter.showSalesDetails = showSalesDetails;
        // Fresh lists are created and filled by copying, so later changes to the caller's list do
        // not reach the adapter.
        DistributorAdapter.displayList = new ArrayList<Distributor>();
        DistributorAdapter.allDistributors = new ArrayList<Distributor>();
        DistributorAdapter.displayList.addAll(distributors);
        DistributorAdapter.allDistributors.addAll(distributors);
        this.inflater = LayoutInflater.from(context);

        currency = Utils.getInstance().getCurrencySymbol(context);
        percentFormat = new DecimalFormat("#.##");
    }

    /**
     * Does nothing until an adapter has been constructed, because both lists are null before then.
     */
    public static void updateDistributors(ArrayList<Distributor> distributors) {
        if (displayList != null && allDistributors != null) {
            displayList.clear();
            displayList.addAll(distributors);
            allDistributors.clear();
            allDistributors.addAll(distributors);
        }
    }

    public int getCount() {
        return displayList.size();
    }

    public Object getItem(int position) {
        return displayList.get(position);
    }

    /**
     * The id is just the position, so ids change whenever filtering or sorting reorders
     * displayList.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows keep whatever was set on them before. Every state that varies per row must
     * therefore be set again below, not only when the row is inflated.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        try {
            final Distributor distributor = displayList.get(position);
            String distance;
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.distributor_list_row, null);
                RelativeLayout back = (RelativeLayout) convertView.findViewById(R.id.back);
                // These views are set up once per inflated row. Their state depends only on the
                // static showSalesDetails flag, not on the row's distributor.
                back.setVisibility(View.GONE);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                RelativeLayout rel_secondary = (RelativeLayout) convertView.findViewById(R.id.relSecondarySales);
                holder.salesHint = (TextView) convertView.findViewById(R.id.tvsalesHint);
                holder.salesCreditLayout = (RelativeLayout) convertView.findViewById(R.id.cvSalesCredit);
                View corrency = convertView.findViewById(R.id.ivCurrency);
                ((TextView) corrency.findViewById(R.id.tvCurrency)).setText(currency);
                CustomFontTextView tv = (CustomFontTextView) convertView.findViewById(R.id.tvSalesText);
                tv.setText(context.getString(R.string.sales, AppController.getInstance().getRetailerLabel()));

                View corrency1 = convertView.findViewById(R.id.ivCurrency1);
                ((TextView) corrency1.findViewById(R.id.tvCurrency)).setText(currency);
                holder.salesHint.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Utils.getInstance().showShortToast(context, context.getString(R.string.toast_distributor_secondary_order, AppController.getInstance().getRetailerLabel()));

                    }
                });
                holder.street = (TextView) convertView.findViewById(R.id.cityState);
                holder.salesArrow = (ImageView) convertView.findViewById(R.id.ivSalesArrow);
                if (showSalesDetails) {
                    holder.salesArrow.setVisibility(View.VISIBLE);

                } else {
                    holder.salesArrow.setVisibility(View.GONE);
                }

                holder.distance = (TextView) convertView.findViewById(R.id.tvDistance);
                holder.distanceLabel = (TextView) convertView.findViewById(R.id.tvTextD);
                holder.credit = (TextView) convertView.findViewById(R.id.tvCredit);
                holder.sales = (TextView) convertView.findViewById(R.id.tvSales);
                if (showSalesDetails) {
                    holder.salesCreditLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.salesCreditLayout.setVisibility(View.GONE);
                }
                holder.frontLayout = (RelativeLayout) convertView.findViewById(R.id.front);
                holder.creditLayout = (RelativeLayout) convertView.findViewById(R.id.relCredit);
                holder.profileImage = (ImageView) convertView.findViewById(R.id.ivProfile);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressImg);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Tapping the credit area opens the ageing/outstanding dialog for this distributor
            holder.creditLayout.setTag(distributor);
            holder.creditLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Dialog dialog = new Dialog(context, R.style.ThemeDialogCustom);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.setContentView(R.layout.dialog_ageing);
                    currencyView1 = dialog.findViewById(R.id.ivCurrency1);
                    currencyView2 = dialog.findViewById(R.id.ivCurrency2);
                    currencyView3 = dialog.findViewById(R.id.ivCurrency3);
                    currencyView4 = dialog.findViewById(R.id.ivCurrency4);
                    currencyView5 = dialog.findViewById(R.id.ivCurrency5);
                    currencyView6 = dialog.findViewById(R.id.ivCurrency6);
                    currencyView7 = dialog.findViewById(R.id.ivCurrency7);
                    ((TextView) currencyView1.findViewById(R.id.tvCurrency)).setText(currency);
                    ((TextView) currencyView2.findViewById(R.id.tvCurrency)).setText(currency);
                    ((TextView) currencyView3.findViewById(R.id.tvCurrency)).setText(currency);
                    ((TextView) currencyView4.findViewById(R.id.tvCurrency)).setText(currency);
                    ((TextView) currencyView5.findViewById(R.id.tvCurrency)).setText(currency);
                    ((TextView) currencyView6.findViewById(R.id.tvCurrency)).setText(currency);
                    ((TextView) currencyView7.findViewById(R.id.tvCurrency)).setText(currency);
                    Window window = dialog.getWindow();
                    // The dialog is 50 px narrower and 200 px shorter than the screen, measured
                    // fresh on each tap.
                    window.setLayout(Utils.getInstance().getScreenWidth(context) - 50, Utils.getInstance().getScreenHeight(context) - 200);
                    Distributor selected = (Distributor) v.getTag();
                    ((TextView) dialog.findViewById(R.id.tvDnamevalue)).setText(selected.getName());
                    ((TextView) dialog.findViewById(R.id.tvDidValue)).setText(selected.getId());
                    ((TextView) dialog.findViewById(R.id.tvDStatusValue)).setText(context.getResources().getString(R.string.text_sendStatus));
                    TextView lastSync = (TextView) dialog.findViewById(R.id.tvLastSyncValue);
                    String uptoDate = selected.getUpto_date();
                    // Dates arrive as yyyy-MM-dd and are shown as dd-MMM-yy in the default locale.
                    // If parsing fails, the raw string is shown unchanged.
                    SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = serverFormat.parse(uptoDate);
                        lastSync.setText(selected.getUpto_date());
                        lastSync.setText(new SimpleDateFormat("dd-MMM-yy").format(date));
                    } catch (ParseException e) {
                        lastSync.setText(selected.getUpto_date());
                    }
                    TextView bucket1Label = (TextView) dialog.findViewById(R.id.tvDBucket0);
                    TextView bucket1Value = (TextView) dialog.findViewById(R.id.tvDBucket0Value);
                    TextView bucket2Label = (TextView) dialog.findViewById(R.id.tvDbucket1);
                    TextView bucket2Value = (TextView) dialog.findViewById(R.id.tvDBucket1Value);
                    TextView bucket3Label = (TextView) dialog.findViewById(R.id.tvDBucket2);
                    TextView bucket3Value = (TextView) dialog.findViewById(R.id.tvDBucket2Value);
                    TextView bucket4Label = (TextView) dialog.findViewById(R.id.tvDBucket3);
                    TextView bucket4Value = (TextView) dialog.findViewById(R.id.tvDBucket3Value);
                    TextView bucket5Label = (TextView) dialog.findViewById(R.id.tvDBucket4);
                    TextView bucket5Value = (TextView) dialog.findViewById(R.id.tvDBucket4Value);
                    // The server sends the literal text "null" (any case) for a missing value. A
                    // "null" label hides the whole bucket row, while a "null" value with a label
                    // shows the unknown text. These getters must not return null.
                    if (!selected.getBucket1_label().equalsIgnoreCase("null")) {
                        bucket1Label.setText(context.getResources().getString(R.string.text_ageing_in) + selected.getBucket1_label());
                        if (selected.getBucket1_value().equalsIgnoreCase("null")) {
                            bucket1Value.setText(context.getString(R.string.unKnown));
                        } else {
                            bucket1Value.setText(selected.getBucket1_value());
                        }
                    } else {
                        bucket1Label.setVisibility(View.GONE);
                        bucket1Value.setVisibility(View.GONE);
                    }
                    if (!selected.getBucket2_label().equalsIgnoreCase("null")) {
                        bucket2Label.setText(context.getResources().getString(R.string.text_ageing_in) + selected.getBucket2_label());
                        if (selected.getBucket2_value().equalsIgnoreCase("null")) {
                            bucket2Value.setText(context.getString(R.string.unKnown));
                        } else {
                            bucket2Value.setText(selected.getBucket2_value());
                        }
                    } else {
                        bucket2Label.setVisibility(View.GONE);
                        bucket2Value.setVisibility(View.GONE);
                    }
                    if (!selected.getBucket3_label().equalsIgnoreCase("null")) {
                        bucket3Label.setText(context.getResources().getString(R.string.text_ageing_in) + selected.getBucket3_label());
                        if (selected.getBucket3_value().equalsIgnoreCase("null")) {
                            bucket3Value.setText(context.getString(R.string.unKnown));
                        } else {
                            bucket3Value.setText(selected.getBucket3_value());
                        }
                    } else {
                        bucket3Label.setVisibility(View.GONE);
                        bucket3Value.setVisibility(View.GONE);
                    }
                    if (!selected.getBucket4_label().equalsIgnoreCase("null")) {
                        bucket4Label.setText(context.getResources().getString(R.string.text_ageing_in) + selected.getBucket4_label());
                        if (selected.getBucket4_value().equalsIgnoreCase("null")) {
                            bucket4Value.setText(context.getString(R.string.unKnown));
                        } else {
                            bucket4Value.setText(selected.getBucket4_value());
                        }
                    } else {
                        bucket4Label.setVisibility(View.GONE);
                        bucket4Value.setVisibility(View.GONE);
                    }
                    if (!selected.getBucket5_label().equalsIgnoreCase("null")) {
                        bucket5Label.setText(context.getResources().getString(R.string.text_ageing_in) + selected.getBucket5_label());
                        if (selected.getBucket5_value().equalsIgnoreCase("null")) {
                            bucket5Value.setText(context.getString(R.string.unKnown));
                        } else {
                            bucket5Value.setText(selected.getBucket5_value());
                        }
                    } else {
                        bucket5Label.setVisibility(View.GONE);
                        bucket5Value.setVisibility(View.GONE);
                    }
                    TextView creditLimit = (TextView) dialog.findViewById(R.id.tvCreditLimitValue);
                    if (selected.getCredit_limit() != null && !selected.getCredit_limit().equalsIgnoreCase("null")) {
                        creditLimit.setText(selected.getCredit_limit());
                    } else {
                        creditLimit.setText(context.getString(R.string.notAvailable));
                    }
                    TextView creditUsed = (TextView) dialog.findViewById(R.id.tvCreditLimitUsedValue);
                    // Excluding "0.00" keeps the division below from dividing by that exact zero
                    // limit.
                    if (!TextUtils.isEmpty(selected.getOutstanding_value()) && selected.getCredit_limit() != null
                            && !selected.getOutstanding_value().equalsIgnoreCase("null")
                            && !selected.getCredit_limit().equalsIgnoreCase("null")
                            && !selected.getCredit_limit().equalsIgnoreCase("0.00")) {
                        // share of the credit limit in use, as a percentage rounded to two decimals
                        double used = Double.parseDouble(selected.getOutstanding_value()) * 100.0
                                / Double.parseDouble(selected.getCredit_limit());
                        // scale is 100, so the value is rounded to two decimals. For example,
                        // outstanding 1234.5 against a limit of 5000 gives 24.69. A value of 50.0
                        // prints as "50" because of the #.## pattern.
                        double scale = (long) Math.pow(10.0, 2);
                        double rounded = Math.round(used * scale) / scale;
                        creditUsed.setText("" + percentFormat.format(rounded));
                    } else {
                        creditUsed.setText(context.getString(R.string.notAvailable));
                    }
                    TextView creditExposure = (TextView) dialog.findViewById(R.id.tvCreditExposureValue);
                    if (!TextUtils.isEmpty(selected.getOutstanding_value())
                            && !selected.getOutstanding_value().equalsIgnoreCase("null")) {
                        creditExposure.setText(selected.getOutstanding_value());
                    } else {
                        creditExposure.setText(context.getString(R.string.notAvailable));
                    }
                    dialog.setTitle(Html.fromHtml("<font color='#FF7000'>OUTSTANDING</font>"));
                    dialog.show();
                }
            });

            // Reset on every bind so a recycled row shows the distance views again.
            holder.distance.setVisibility(View.VISIBLE);
            holder.distanceLabel.setVisibility(View.VISIBLE);
            // Both the ASCII question mark and the Arabic question mark mean the distance is
            // unknown, as does any other value that does not parse as a double.
            try {
            if (!distributor.getDistance().equalsIgnoreCase("?") && !distributor.getDistance().equalsIgnoreCase("؟")) {
                distance = Utils.getInstance().formatDistance(Double.parseDouble(distributor.getDistance()));
                holder.distance.setText(distance);
                holder.distanceLabel.setText(" " + context.getResources().getString(R.string.away_text));
            } else {
                holder.distance.setText("?");
                holder.distanceLabel.setText(" " + context.getResources().getString(R.string.km_away));
            }
            } catch (NumberFormatException e) {
                holder.distance.setText("?");
                holder.distanceLabel.setText(" " + context.getResources().getString(R.string.km_away));
            }

            if (displayList.size() > 0) {
                String img_src = null;
                String img_url = null;
                String imgMobile = null;
                String oustanding = null;
                // Name, street, credit and image are bound only when both name and street are
                // non-null. Otherwise these views keep the recycled row's previous content.
                if (distributor.getName() != null && distributor.getStreet() != null) {
                    holder.name.setText(distributor.getName());
                    holder.street.setText(distributor.getStreet());
                    oustanding = distributor.getOutstanding_value();

                    holder.sales.setText(distributor.getAvg_secondary_sales());

                    // A missing outstanding value hides the whole sales/credit block and disables
                    // the credit tap. This overrides the visibility chosen from showSalesDetails
                    // at inflate time.
                    if (TextUtils.isEmpty(oustanding) || distributor.getOutstanding_value().equalsIgnoreCase("null")) {

                        holder.credit.setText(context.getString(R.string.notAvailable));
                        holder.salesCreditLayout.setVisibility(View.GONE);
                        holder.creditLayout.setClickable(false);
                        final TextView ic_arrow = (TextView) convertView.findViewById(R.id.tvoutstandingArrow);
                        ic_arrow.setVisibility(View.GONE);
                    } else {
                        holder.salesCreditLayout.setVisibility(View.VISIBLE);
                        holder.credit.setText(distributor.getOutstanding_value());
                        holder.creditLayout.setClickable(true);
                        final TextView ic_arrow = (TextView) convertView.findViewById(R.id.tvoutstandingArrow);
                        ic_arrow.setVisibility(View.VISIBLE);
                    }

                    img_src = distributor.getImage_url();

                    img_url = DBManager.getBaseUrl() + "images/distributor/thumb" + "/" + distributor.getImage_url();
                    Log.e("img_url", img_url);
                    // The image is loaded only for a real file name. Empty, a single space or the
                    // text "null" fall back to the placeholder icon.
                    if (img_src != null && !img_src.equalsIgnoreCase("") && !img_src.equalsIgnoreCase(" ") && !img_src.equalsIgnoreCase("null") && distributor.getImage_url().compareTo("") != 0) {
                        holder.profileImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        try {
                            imageListener = new ImageLoaderHelper.ImageListener() {

                                @Override
                                public void onImageLoaded(boolean isFromCache, View view, Bitmap bitmap) {
                                    // A cached bitmap is center-cropped. Otherwise the placeholder
                                    // icon is shown instead.
                                    if (isFromCache) {
                                        holder.progressBar.setVisibility(View.GONE);
                                        holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    } else {
                                        holder.progressBar.setVisibility(View.GONE);
                                        holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                        SharedAdapters.setImageResource(context, R.drawable.ic_partner_s, holder.profileImage);
                                    }
                                }

                                @Override
                                public void onHolderLoaded(boolean isFromCache, ImageHolder imageHolder, Object extras) {

                                }
                            };
                            imageLoader.setImageListener(imageListener);
                            imageLoader.loadImageView(img_url, holder.profileImage);

                        } catch (Exception e) {
                            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            holder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_partner_s));
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_partner_s));
                        holder.progressBar.setVisibility(View.GONE);
                    }

                }

                // A sales trend of 1 shows the up arrow and -1 the down arrow. Any other value
                // clears the image so a recycled row shows no stale arrow.
                if (distributor.getSales_trend() == 1) {
                    holder.salesArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.up_arrow_40));
                } else if (distributor.getSales_trend() == -1) {
                    holder.salesArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.down_arrow_40));

                } else {
                    holder.salesArrow.setImageDrawable(null);
                }

                if (distributor.getTelephone() != null) {
                    imgMobile = distributor.getTelephone();

                    imgMobile.equals("");
                }

            }

            final ViewHolder viewHolder = holder;
            holder.frontLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears every long-press mark before acting on the click.
                    toggleLongPressed(-1);
                    // The distributor is read by position when the click happens, not when the row
                    // was bound.
                    Distributor distributor = displayList.get(position);
                    // A long press sets suppressClick, so the click that follows it is swallowed
                    // once and the flag is cleared.
                    if (!suppressClick) {
                        Intent intent = new Intent(context, SearchDistributor_View.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // setFlags replaces the flags set just before, so only
                        // FLAG_ACTIVITY_NEW_TASK is applied.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // The distributor is carried as an extra, so it must be Parcelable or
                        // Serializable.
                        intent.putExtra("distributor", distributor);

                        // Start the detail screen with a shared-element transition on the profile image
                        Pair p = Pair.create((View) viewHolder.profileImage, context.getString(R.string.list_to_detail));
                        // The context must be an Activity for this cast and the shared-element
                        // transition.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, p);
                        context.startActivity(intent, options.toBundle());

                    }
                    suppressClick = false;
                }
            });

            holder.frontLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Marks only this row, or unmarks it if it was already marked. Returning true
                    // consumes the event, so onClick does not fire for the same gesture.
                    toggleLongPressed(position);
                    suppressClick = true;
                    return true;
                }
            });

        } catch (Exception ex) {
            // Any binding error is only printed, and the row is returned as far as it got.
            ex.printStackTrace();
        }

        return convertView;
    }

    public Filter createFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                ArrayList<Distributor> selectedDistributorList = new ArrayList<>();
                if (constraint == null || constraint.length() == 0) {
                    result.count = allDistributors.size();
                    result.values = allDistributors;
                } else {
                    String searchString = constraint.toString();
                    for (int i = 0; i < allDistributors.size(); i++) {
                        Distributor distributor = allDistributors.get(i);
                        // Match the name ignoring case, or the mobile number.
                        if ((distributor.getName() != null && distributor.getName().toLowerCase().contains(searchString.toLowerCase())) || (distributor.getMobile() != null && distributor.getMobile().contains(searchString.toString()))) {
                            selectedDistributorList.add(distributor);
                        }
                    }

                    result.count = selectedDistributorList.size();
                    result.values = selectedDistributorList;
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // results.values is always an ArrayList<Distributor> built by performFiltering,
                // which makes this cast hold.
                displayList = (ArrayList<Distributor>) results.values;

                try {
                    // If sorting throws, the catch block applies the same control state to the
                    // unsorted list, so the filter and sort controls are always updated.
                    Collections.sort(displayList);

                    if (displayList.size() != 0) {
                        // Filtering by outstanding is enabled only when at least one distributor
                        // has an outstanding value. An empty list disables both controls. An alpha
                        // of 0.3 dims a disabled control.
                        boolean hideOutstanding = true;
                        for (Distributor dist : displayList) {
                            if (!TextUtils.isEmpty(dist.getOutstanding_value())) {
                                hideOutstanding = false;

                                break;

                            }
                        }
                        if (hideOutstanding) {
                            DistributorlistActivity.filterLayout.setClickable(false);
                            DistributorlistActivity.filterLayout.setAlpha(0.3f);
                        } else {
                            DistributorlistActivity.filterLayout.setClickable(true);
                            DistributorlistActivity.filterLayout.setAlpha(1.0f);
                        }
                        DistributorlistActivity.sortLayout.setClickable(true);
                        DistributorlistActivity.sortLayout.setAlpha(1.0f);
                    } else {
                        DistributorlistActivity.filterLayout.setClickable(false);
                        DistributorlistActivity.filterLayout.setAlpha(0.3f);
                        DistributorlistActivity.sortLayout.setClickable(false);
                        DistributorlistActivity.sortLayout.setAlpha(0.3f);
                    }
                } catch (Exception e) {
                    if (displayList.size() != 0) {
                        boolean hideOutstanding = true;
                        for (Distributor dist : displayList) {
                            if (!TextUtils.isEmpty(dist.getOutstanding_value())) {
                                hideOutstanding = false;
                                break;
                            }
                        }
                        if (hideOutstanding) {
                            DistributorlistActivity.filterLayout.setClickable(false);
                            DistributorlistActivity.filterLayout.setAlpha(0.3f);
                        } else {
                            DistributorlistActivity.filterLayout.setClickable(true);
                            DistributorlistActivity.filterLayout.setAlpha(1.0f);
                        }

                        DistributorlistActivity.sortLayout.setClickable(true);
                        DistributorlistActivity.sortLayout.setAlpha(1.0f);
                    } else {
                        DistributorlistActivity.filterLayout.setClickable(false);
                        DistributorlistActivity.filterLayout.setAlpha(0.3f);
                        DistributorlistActivity.sortLayout.setClickable(false);
                        DistributorlistActivity.sortLayout.setAlpha(0.3f);
                    }
                }

                notifyDataSetChanged();
            }
        };

    }

    public void setList(ArrayList<Distributor> list) {
        // After an empty-constraint filter both lists may be one object. Clearing and refilling
        // still leaves it holding the new list exactly once.
        displayList.clear();
        displayList.addAll(list);
        allDistributors.clear();
        allDistributors.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {

        TextView name;
        TextView street;

        TextView distance;
        TextView distanceLabel;
        TextView credit;
        TextView sales;
        ImageView salesArrow;
        RelativeLayout salesCreditLayout;
        RelativeLayout frontLayout;
        RelativeLayout creditLayout;
        ImageView profileImage;
        ProgressBar progressBar;
        TextView salesHint;

    }

    /**
     * Flips the mark on myPosition and clears it on every other row. Passing -1, or any position
     * outside the list, clears all marks.
     */
    public void toggleLongPressed(int myPosition) {

        if (displayList != null && displayList.size() > 0) {
            for (int i = 0; i < displayList.size(); i++) {
                Object item = displayList.get(i);
                if (item instanceof Distributor) {
                    Distributor distributor = (Distributor) item;
                    if (i != myPosition) {
                        distributor.islongPressed = false;
                    } else {

                        distributor.islongPressed = !distributor.islongPressed;

                    }

                }

            }

        }

        notifyDataSetChanged();

    }

}
