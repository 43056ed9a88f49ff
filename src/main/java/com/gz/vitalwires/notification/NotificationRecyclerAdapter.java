package com.gz.vitalwires.notification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Cues.CuesActivity;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity;
import com.gz.vitalwires.dialog.AllCustomFieldsDialog;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppHelpers;
import unnamed.AppUtils;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;

/**
 * Lists notifications newest first and filters them by description text. Tapping a row marks it
 * read, records its id, then opens a screen chosen by its type.
 */
public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerAdapter.NotificationViewHolder> implements Filterable {
    Activity activity;
    ArrayList<NotificationBean> notificationList, notificationListFilter;
    TextView tvNoData;
    private ArrayList<NotificationBean> displayedList = new ArrayList<>();
    SQLiteDataSource dataSource;
    String userRole = "";
    String whatsappNumber = "";

    public NotificationRecyclerAdapter(Activity activity, ArrayList<NotificationBean> notificationList, TextView textView) {
        this.notificationList = notificationList;
        // Both fields start as the same list object, so the sort below orders what getItemCount
        // and onBindViewHolder see until a filter runs.
        this.notificationListFilter = notificationList;
        this.activity = activity;
        tvNoData = textView;
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(notificationList, dateTimes);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity));
        DataStoreManager preferences = DataStoreManager.Companion.getManager(activity, "PreferencesBeatRoute");
        userRole = preferences.getString(PreferenceKeys.userRoleKey, "");
        whatsappNumber = preferences.getString(PreferenceKeys.whatsappNumberKey, "");
    }


    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.layout_all_notification_managers, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // An empty constraint restores the full list. The constraint must be non-null
                // because toString() is called on it.
                String charString = constraint.toString();
                ArrayList<NotificationBean> result;
                if (charString.isEmpty()) {
                    // This is the full list reference itself, not a copy.
                    result = notificationList;
                } else {
                    ArrayList<NotificationBean> filteredList = new ArrayList<>();
                    for (NotificationBean row : notificationList) {

                        // case-insensitive match on the description
                        if (row.getDescription().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Assigned before notifyDataSetChanged so the count and binds read the new result.
                notificationListFilter = (ArrayList<NotificationBean>) results.values;
                // An empty result shows the no-data view. If tvNoData is null, only the list
                // updates.
                if (ListUtils.isEmpty(notificationListFilter)) {
                    if (tvNoData != null)
                        tvNoData.setVisibility(View.VISIBLE);
                } else {
                    if (tvNoData != null)
                        tvNoData.setVisibility(View.GONE);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, which is the whole list until a filter has run.
        return notificationListFilter.size();
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView descriptionText, dateText, newLabelText, typeText;
        protected AppCompatImageView profileImage;
        private ImageView iconImage, pinImage;
        RelativeLayout upperLayout;

        public NotificationViewHolder(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.ivIcon);
            pinImage = (ImageView) view.findViewById(R.id.ivPin);
            descriptionText = (TextView) view.findViewById(R.id.tvDescription);
            profileImage = (AppCompatImageView) view.findViewById(R.id.imageview_profile);
            dateText = (TextView) view.findViewById(R.id.tvDate);
            newLabelText = (TextView) view.findViewById(R.id.tv_new_lable);
            typeText = (TextView) view.findViewById(R.id.tv_notificationType);
            upperLayout = (RelativeLayout) view.findViewById(R.id.upperlayout);
        }

        /**
         * Row taps are handled by the listener set on upperLayout in onBindViewHolder.
         */
        @Override
        public void onClick(View v) {

        }
    }

    // newest first
    public static Comparator<NotificationBean> dateTimes = new Comparator<NotificationBean>() {

        public int compare(NotificationBean o1, NotificationBean o2) {
            // Compares o2 to o1 so later values come first. Items with a null date sort after
            // dated items; two nulls are equal.
            if (o2.getDateTime() != null && o1.getDateTime() != null)
                return o2.getDateTime().compareTo(o1.getDateTime());
            if (o1.getDateTime() != null)
                return -1;
            if (o2.getDateTime() != null)
                return 1;

            return 0;
        }
    };


    /**
     * A day-in time of 0 means no day-in yet, so the dialog opens; otherwise only a toast appears.
     * The activity must be a PermissionGateActivity or the cast throws.
     */
    void startDayInFLow() {
        if (Utils.getInstance().getDayInTime(activity) == 0) {
            AllCustomFieldsDialog dialog = new AllCustomFieldsDialog((PermissionGateActivity) activity, "day_in", new ArrayList<>(), false);
            dialog.show(((PermissionGateActivity) activity).getSupportFragmentManager(), "CustomDialog");
        } else {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.already_day_in));
        }
    }

    /**
     * Day-out needs a prior day-in; with a day-in time of 0 only a toast is shown.
     */
    void startDayOutFlow() {
        if (Utils.getInstance().getDayInTime(activity) == 0) {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.start_day_in));
        } else {
            AllCustomFieldsDialog dialog = new AllCustomFieldsDialog((PermissionGateActivity) activity, "day_out", new ArrayList<>(), false);
            dialog.show(((PermissionGateActivity) activity).getSupportFragmentManager(), "CustomDialog");
        }
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        final NotificationBean bean = notificationListFilter.get(position);
        // "Duplicate " is matched with its trailing space. These three types get four description
        // lines; all others get two.
        if (!bean.getTypeValue().equalsIgnoreCase("from beatroute") && !bean.getTypeValue().equalsIgnoreCase("Duplicate ") && !bean.getTypeValue().equalsIgnoreCase("Order Return Approval")) {
            holder.descriptionText.setMaxLines(2);
        } else {
            holder.descriptionText.setMaxLines(4);
        }
        holder.descriptionText.setText(bean.getDescription());

        // Reset on every bind because holders are recycled; only the whatsapp branch shows them
        // again.
        holder.iconImage.setVisibility(View.GONE);
        holder.pinImage.setVisibility(View.GONE);

        try {
            // Shown as "time, date". When time is null the date view is left unchanged.
            if (bean.getTime() != null) {
                holder.dateText.setText(bean.getTime() + ", " + bean.getDate());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read and unread rows differ only in text colour; both use the same background.
        if (bean.isRead()) {
            holder.descriptionText.setTextColor(activity.getResources().getColorStateList(R.color.light_grey_to_orange));
            holder.upperLayout.setBackgroundColor(activity.getResources().getColor(R.color.extra_white));
        } else {
            holder.descriptionText.setTextColor(activity.getResources().getColorStateList(R.color.blue_to_orangetext));
            holder.upperLayout.setBackgroundColor(activity.getResources().getColor(R.color.extra_white));
        }

        // The "new" label stays until the item is marked seen.
        if (bean.isSeen()) {
            holder.newLabelText.setVisibility(View.GONE);
        } else {
            holder.newLabelText.setVisibility(View.VISIBLE);
        }

        if (bean.getTypeValue().equalsIgnoreCase("general")) {
            holder.profileImage.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.GONE);

            String sender_avatar = bean.getSender_avatar();

            // An empty avatar or the literal text "null" gets the placeholder drawable, while
            // profileImage keeps the GONE set above.
            if (!TextUtils.isEmpty(sender_avatar)) {

                if (!sender_avatar.equalsIgnoreCase("null")) {

                    holder.profileImage.setVisibility(View.VISIBLE);
                    holder.typeText.setVisibility(View.VISIBLE);

                    // With a sender name the avatar and label are hidden again, but the image is
                    // still loaded below.
                    if (TextUtils.isEmpty(bean.getSender_name())) {
                        holder.typeText.setText(Utils.getInstance().toSentenceCase(bean.getTypeValue()));
                    } else {
                        holder.profileImage.setVisibility(View.GONE);
                        holder.typeText.setVisibility(View.GONE);
                    }

                    ImageLoaderHelper imageLoader = new ImageLoaderHelper(activity);
                    imageLoader.setImageListener(new ImageLoaderHelper.ImageListener() {
                        @Override
                        public void onImageLoaded(boolean status, View view, Bitmap bitmap) {
                            // A successful load makes the profile image visible, even if it was
                            // hidden above, and shows the bitmap cropped to a circle.
                            if (status) {
                                holder.profileImage.setVisibility(View.VISIBLE);
                                holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Bitmap circleBitmap = AppUtils.toCircle(bitmap);

                                holder.profileImage.setImageBitmap(circleBitmap);
                            }
                        }

                        @Override
                        public void onHolderLoaded(boolean status, ImageHolder imageHolder, Object error) {

                        }
                    });
                    imageLoader.loadImage(sender_avatar, holder.profileImage);
                } else {
                    holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
                }
            } else {
                holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
            }

        } else if (bean.getTypeValue().equalsIgnoreCase("cue")) {
            // Cue and campaign rows share the bot icon and the cues label with a trailing ", ".
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.typeText.setVisibility(View.VISIBLE);
            holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cues_bot));
            holder.typeText.setText(activity.getString(R.string.type_cues_text) + ", ");
        } else if (bean.getTypeValue().equalsIgnoreCase("Leader-Board")) {
            holder.profileImage.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.GONE);
        } else if (bean.getTypeValue().equalsIgnoreCase("Wall Of Fame")) {
            holder.profileImage.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.GONE);
        } else if (bean.getTypeValue().equalsIgnoreCase("campaign")) {
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.typeText.setVisibility(View.VISIBLE);
            holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cues_bot));
            holder.typeText.setText(activity.getString(R.string.type_cues_text) + ", ");
        } else if (bean.getTypeValue().equalsIgnoreCase("from beatroute")) {

            // The image is hidden and the label is shown with the type text.
            holder.profileImage.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(Utils.getInstance().toSentenceCase(bean.getTypeValue()));
        } else if (bean.getTypeValue().equalsIgnoreCase("whatsapp")) {
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.pinImage.setVisibility(View.VISIBLE);
            holder.profileImage.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.GONE);


        } else {
            // Unknown types hide all four optional views.
            holder.iconImage.setVisibility(View.GONE);
            holder.pinImage.setVisibility(View.GONE);
            holder.profileImage.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.GONE);
        }

        holder.upperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DataStoreManager preferences = DataStoreManager.Companion.getManager(activity, "PreferencesBeatRoute");

                // Marked read in the database before navigating.
                dataSource.markAsReadNotification(bean.getId());

                // The id is added to the stored set. A null id replaces the stored set with an
                // empty one.
                Set<String> notificationIdSet = preferences.getStringSet(PreferenceKeys.notificationIdKey, new HashSet<String>());
                if (bean.getId() != null) {
                    notificationIdSet.add(bean.getId());
                } else {
                    notificationIdSet = new HashSet<>();
                }
                preferences.putStringSet(PreferenceKeys.notificationIdKey, notificationIdSet);

                // Branches are tried in order and the first match wins. Type "24" opens the stock
                // request only for role id "2"; other roles fall through to the later checks.
                if (!TextUtils.isEmpty(bean.getType())&&bean.getType().equals("24")&& AppController.getRoleId().equals("2")) {
                    Intent intent = new Intent(activity, StockRequestDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent);
                }
                else if ((bean.getTypeValue() != null && bean.getTypeValue().equals("Visit Target")) || (bean.getType() != null && (bean.getType().equals("28") || bean.getType().equals("29")))) {

                    // "Visit Target" and types 28 and 29 also pass the target owner's id and name
                    // to the detail screen.
                    Intent intent = new Intent(activity, NotificationDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("notification_id", bean.getId());
                    intent.putExtra("FromScreen", "from_notification");
                    intent.putExtra("target_updated_for", bean.getTarget_updated_for());
                    intent.putExtra("target_updated_for_name", bean.getTarget_updated_for_name());
                    activity.startActivity(intent);
                } else if (!TextUtils.isEmpty(bean.getType())&&bean.getTypeValue().equalsIgnoreCase("Duplicate ")) {
                    ((BaseActivity)activity).startPremiumActivity(bean.getType());
                } else if (!TextUtils.isEmpty(bean.getType())&&bean.getType().equalsIgnoreCase("30")) {
                    // Types 30 and 31 are checked before the type texts "start day" and "end day",
                    // which lead to the same flows.
                    startDayInFLow();
                } else if (!TextUtils.isEmpty(bean.getType())&&bean.getType().equalsIgnoreCase("31")) {
                    startDayOutFlow();
                } else if (bean.getTypeValue().equalsIgnoreCase("start day")) {
                    startDayInFLow();
                } else if (bean.getTypeValue().equalsIgnoreCase("end day")) {
                    startDayOutFlow();
                }
                else if (bean.getTypeValue().equalsIgnoreCase("cue") || bean.getTypeValue().equalsIgnoreCase("from beatroute") || bean.getTypeValue().equalsIgnoreCase("whatsapp")) {
                    if (bean.getTypeValue().equalsIgnoreCase("from beatroute")) {
                        boolean isBRDisabled = preferences.getBoolean(PreferenceKeys.disableRetailerFunctionalityKey, false);
                        // Id "1" opens the Team View web view whatever the flag says. Id "2" opens
                        // distributor search only when retailer functionality is not disabled.
                        // Other ids do nothing.
                        if(bean.getId().equalsIgnoreCase("1")) {
                            Utils.getInstance().openWebView(activity, "Team View");
                        }else   if (bean.getId().equalsIgnoreCase("2")&&!isBRDisabled) {
                            Intent intent = new Intent(activity, SearchDistributorStateActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        }
                    } else if (bean.getTypeValue().equalsIgnoreCase("whatsapp")) {
                        ((BaseActivity)activity).showWhatsappDialog(whatsappNumber);

                    } else {
                        Intent intent = new Intent(activity, CuesActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("notification_id", bean.getId());
                        intent.putExtra("cue_id", bean.getCue_id());

                        // Screen tracking is sent before the cues screen starts.
                        Utils.getInstance().sendScreenTracking("cues", bean.getCue_id(), activity);

                        activity.startActivity(intent);
                    }

                } else {
                    // Any other type opens the detail screen with only the notification id.
                    Intent intent = new Intent(activity, NotificationDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("notification_id", bean.getId());
                    activity.startActivity(intent);
                }
            }
        });
    }

}
