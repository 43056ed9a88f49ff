package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.gz.vitalwires.CampaignsActivity;
import com.gz.vitalwires.LogSales_CustomerActivity;
import com.gz.vitalwires.LogSales_ProductListActivity;
import com.gz.vitalwires.ProcessPaymentActivity;
import com.gz.vitalwires.ProcessReturnActivity;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.SubmitFeedbackActivity;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TopicsListActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerActionDao;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RetailerActionAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<RetailerActionDao> actions = new ArrayList<>();
    private LayoutInflater inflater;
    private Retailer retailer;
    boolean stockIn;
    private String orderType;
    private boolean managerRetailerListViewFlag;
    boolean stockEnabled;
    boolean consumerEnabled;
    boolean buyerEnabled;
    private boolean creditLimitAvailable;

    /**
     * The actions list is held by reference, not copied, so the caller's later changes show up
     * after notifyDataSetChanged. The context must be a RetailersViewActivity, because click
     * handling and row binding cast it to that type.
     */
    public RetailerActionAdapter(Context context, ArrayList actions, Retailer retailer, String orderType, boolean stockIn, boolean managerRetailerListViewFlag, boolean creditLimitAvailable)
    {
        this.context = context;
        this.actions = actions;
        this.inflater = LayoutInflater.from(context);
        this.retailer = retailer;
        this.orderType = orderType;
        this.managerRetailerListViewFlag = managerRetailerListViewFlag;
        this.stockIn = stockIn;
        // Stock taking is also allowed whenever the manager list-view flag is set, even if stockIn
        // is false.
        this.stockEnabled = managerRetailerListViewFlag;
        this.creditLimitAvailable = creditLimitAvailable;

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        dataStoreManager.getInt(PreferenceKeys.locationRadiusKey, 0).intValue();

        // These two flags are captured once here, while the sales-log click re-reads the same
        // store for its other checks.
        this.consumerEnabled = dataStoreManager.getBoolean(PreferenceKeys.allowBackDateForSalesKey, false);
        this.buyerEnabled = dataStoreManager.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false);
    }

    @Override
    public int getCount()
    {

        return actions.size();

    }

    @Override
    public Object getItem(int position)
    {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent)
    {
        final RetailerActionDao action = actions.get(position);

        final ActionViewHolder holder;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.view_retailer_actionview_row, parent, false);
            holder = new ActionViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ActionViewHolder) convertView.getTag();
        }

        final ActionViewHolder holderCopy = holder;

        // The icon and label are set on every bind so a recycled row never keeps the previous
        // action's icon or text.
        holder.actionIcon.setImageDrawable(context.getResources().getDrawable(action.getImageId()));
        holder.actionText.setText(action.getName());
        // Active-retailer ids are read on every bind, so a change applies the next time rows are
        // drawn.
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String firstActiveRetailerId = dataStoreManager.getString(PreferenceKeys.firstActiveRetailerKey,"") ;
        String secondActiveRetailerId = dataStoreManager.getString(PreferenceKeys.secondActiveRetailerKey,"");
        // Actions are locked for other retailers while an active retailer is set and this one was visited
        if(TextUtils.isEmpty(firstActiveRetailerId) && TextUtils.isEmpty(secondActiveRetailerId)){
            holder.bind(action, false);
        } else {
            if(retailer.getId().equalsIgnoreCase(firstActiveRetailerId) || retailer.getId().equalsIgnoreCase(secondActiveRetailerId)){
                holder.bind(action, false);
            } else {
                // Passing true greys out and disables check-in-required actions. This happens only
                // for a retailer that is not one of the active retailers and has a visit status
                // other than 0.
                holder.bind(action, retailer.getVisitStatus() != 0);
            }
        }

        // The draft-order marker appears only on the take-order row, and only when the activity
        // holds extra fields.
        if(action.getName() != null && action.getName().equalsIgnoreCase(context.getString(R.string.action_title_take_order))) {
            if(((RetailersViewActivity)context).extraFields.size()>0) {
                holder.draftOrderText.setVisibility(View.VISIBLE);
            }
            else {
                holder.draftOrderText.setVisibility(View.GONE);
            }
        } else {
            holder.draftOrderText.setVisibility(View.GONE);
        }

        holder.actionItemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = null;
                // The action is identified by its displayed label, compared case-insensitively
                // with string resources. It was set from action.getName() in this bind.
                String actionName = holderCopy.actionText.getText().toString();
                // A check-in-required action opens the check-in dialog and does nothing else
                // unless the checked-in customer's retailer id matches this retailer, ignoring
                // case.
                if (action.isCheckInRequired()) {
                    if (Utils.getInstance().getCheckedInCustomer(context) != null) {
                        if (!(Utils.getInstance().getCheckedInCustomer(context).getRetailer().getId().equalsIgnoreCase(retailer.getId()))) {
                            ((RetailersViewActivity)context).showActionDialog("dialog_checkIn", action, holderCopy.actionItemLayout);
                            return;
                        }
                    } else {
                        ((RetailersViewActivity)context).showActionDialog("dialog_checkIn", action, holderCopy.actionItemLayout);
                        return;
                    }
                }
                // A non-zero promoted campaign id takes precedence over every label match below.
                if(action.getPromotedCampingId() != 0) {
                    Bundle b = new Bundle();
                    b.putInt("CID", action.getPromotedCampingId());
                    b.putBoolean("editable", true);
                    b.putBoolean("isPreviewMode", false);
                    b.putBoolean("fromRetailerView", true);
                    // isSubmitOnce is put only when submit_once is exactly "1". Otherwise the key
                    // is absent.
                    if(action.getSubmit_once() != null && action.getSubmit_once().equals("1"))
                        b.putBoolean("isSubmitOnce", true);
                    b.putInt("fromRun", 1);
                    b.putSerializable("retailer", retailer);
                    intent = new Intent(context, RunningCampaignsActivity.class);
                    intent.putExtra("campaignDefaultform", "campaignDefaultform");
                    intent.putExtras(b);
                    ((RetailersViewActivity)context).startActivityForResult(intent, 19999);
                } else if (actionName.equalsIgnoreCase(context.getString(R.string.action_title_take_stock))) {
                    // stock_in wins when stockIn is set. reset_stock is sent only when access
                    // comes from stockEnabled alone.
                    if(stockIn || stockEnabled) {
                        intent = new Intent(context, TakeStock_ProductListActivity.class);
                        intent.putExtra("customer", retailer);
                        intent.putExtra("ordertype", orderType);
                        intent.putExtra("ManagerRetailerListViewFlag", managerRetailerListViewFlag);
                        if (stockIn) {
                            intent.putExtra("stock_type", "stock_in");
                        } else {
                            intent.putExtra("stock_type", "reset_stock");
                        }
                    } else {
                        ((RetailersViewActivity)context).showActionDialog("dialog_stock", null, null);
                    }
                } else if (actionName.equalsIgnoreCase(context.getString(R.string.action_title_take_feedback))) {
                    intent = new Intent(context, SubmitFeedbackActivity.class);

                    intent.putExtra("customer", retailer);
                    intent.putExtra("ordertype", orderType);
                    intent.putExtra("ManagerRetailerListViewFlag", managerRetailerListViewFlag);
                } else if (actionName.equalsIgnoreCase(context.getString(R.string.action_title_take_order))) {
                    // Take order, return and payment each start from an empty cart, so items from
                    // an earlier flow never carry over.
                    OrderCart.clearAll();
                    intent = new Intent(context, ProductListView.class);
                    intent.putExtra("customer", retailer);
                    intent.putExtra("ordertype", orderType);
                    intent.putExtra("ManagerRetailerListViewFlag", managerRetailerListViewFlag);
                    intent.putExtra("isCreditLimitAvailable", creditLimitAvailable);
                    if(((RetailersViewActivity)context).extraFields.size()>0)
                        intent.putExtra("draftorderList",((RetailersViewActivity)context).extraFields);
                    intent.putExtra("parent_activity", "parent_retailer_profile");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Status "1" always proceeds. With a valid location, "2" and "3" are blocked.
                    // "0" proceeds only if the creation date is today and the configurations allow
                    // ordering on creation. Without a valid location, every status proceeds.
                    if(!retailer.getStatus().equalsIgnoreCase("1")) {
                        if(((RetailersViewActivity)context).hasValidLocation) {
                            if(retailer.getStatus().equalsIgnoreCase("2")){
                                shakeViews();
                                return;
                            } else if(retailer.getStatus().equalsIgnoreCase("3")){
                                shakeViews();
                                return;
                            } else if(retailer.getStatus().equalsIgnoreCase("0")) {
                                // Locale.US keeps the digit parsing independent of the device
                                // locale.
                                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                try {
                                    // An empty creation date, or the literal text "null", skips
                                    // the same-day and configuration checks and lets the order
                                    // open.
                                    if(!TextUtils.isEmpty(retailer.getCreated_date()) && !retailer.getCreated_date().equalsIgnoreCase("null")) {
                                        Date date = sdf.parse(retailer.getCreated_date());
                                        long visitTs = date.getTime();
                                        boolean sameDay = DBManager.isSameDay(visitTs);
                                        if(!sameDay) {
                                            shakeViews();
                                            return;
                                        } else {
                                            if(((RetailersViewActivity)context).configurations == null){
                                                shakeViews();
                                                return;
                                            } else {
                                                if (!Utils.getInstance().isOrderOnCreationAllowed(context, ((RetailersViewActivity)context).configurations)) {
                                                    shakeViews();
                                                    return;
                                                }
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A date that fails to parse blocks the order without any
                                    // shake feedback.
                                    return;
                                }
                            }
                        }
                    }
                } else if(actionName.equalsIgnoreCase(context.getString(R.string.action_title_process_return))){
                    OrderCart.clearAll();
                    intent = new Intent(context, ProcessReturnActivity.class);
                    intent.putExtra("customer", retailer);
                    intent.putExtra("ordertype", orderType);
                    intent.putExtra("return", true);
                    intent.putExtra("ManagerRetailerListViewFlag", managerRetailerListViewFlag);
                } else if(actionName.equalsIgnoreCase(context.getString(R.string.action_title_collect_payment))){
                    OrderCart.clearAll();
                    intent = new Intent(context, ProcessPaymentActivity.class);
                    intent.putExtra("customer", retailer);
                    intent.putExtra("ordertype", orderType);
                    intent.putExtra("paymentType", true);
                    intent.putExtra("ManagerRetailerListViewFlag", managerRetailerListViewFlag);
                    intent.putExtra("distributor_change",true);
                    intent.putExtra("parent_activity", "parent_retailer_profile");
                } else if(actionName.equalsIgnoreCase(context.getString(R.string.action_title_sales_log))){

                    // When both customer-info and associated-customer sales are allowed, the
                    // dialog lets the user choose and no screen is opened here.
                    if(dataStoreManager.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false) && dataStoreManager.getBoolean(PreferenceKeys.allowSalesToAssociatedCustomerKey, false)){
                        ((RetailersViewActivity)context).showActionDialog("dialog_logSales", null,null);
                    }
                    else {

                        Boolean isEmptyField = dataStoreManager.getBoolean(PreferenceKeys.isEmptyFieldKey, false);

                        // The product list opens directly only when both captured flags are off
                        // and isEmptyField is true.
                        if (consumerEnabled || buyerEnabled || !isEmptyField) {
                            intent = new Intent(context, LogSales_CustomerActivity.class);
                        } else {
                            intent = new Intent(context, LogSales_ProductListActivity.class);
                        }
                        // End consumer takes precedence over associated buyer. An empty option
                        // means neither is allowed.
                        if (dataStoreManager.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false)) {
                            intent.putExtra("option","End Consumer selected");
                        } else if (dataStoreManager.getBoolean(PreferenceKeys.allowSalesToAssociatedCustomerKey, false)) {
                            intent.putExtra("option","Associated Buyer selected");
                        } else {
                            intent.putExtra("option","");
                        }
                        intent.putExtra("retailer", retailer);
                        intent.putExtra("ordertype", orderType);
                    }

                } else if(actionName.equalsIgnoreCase(context.getString(R.string.action_title_vm))) {
                    intent = new Intent(context, CampaignsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("customer",retailer);
                    intent.putExtra("ordertype", orderType);
                    intent.putExtra("ManagerRetailerListViewFlag", managerRetailerListViewFlag);
                    ((RetailersViewActivity)context).startActivityForResult(intent,0002);
                }  else if(actionName.equalsIgnoreCase(context.getString(R.string.action_title_demo))) {
                    intent = new Intent(context, TopicsListActivity.class);
                    intent.putExtra("retailer", retailer);
                    intent.putExtra("category", false);
                } else if(actionName.equalsIgnoreCase(context.getString(R.string.action_title_schedule_visit))) {
                    // Scheduling needs a network connection. Neither this branch nor create-note
                    // builds an intent.
                    if(DBManager.isNetworkConnected(context)) {
                        ((RetailersViewActivity)context).setDate(v);
                    } else {
                        Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastNoNetwork));
                    }
                } else if(actionName.equalsIgnoreCase(context.getString(R.string.action_title_create_note))){
                    ((RetailersViewActivity)context).createNote();
                }
                // Take order always builds an intent before reaching here, so a null intent
                // reaches this point only through the early returns. It launches without
                // REORDER_TO_FRONT, keeping the NEW_TASK flag set above.
                if(actionName.equalsIgnoreCase(context.getString(R.string.action_title_take_order))) {
                    context.startActivity(intent);
                } else if(intent!=null && action.getPromotedCampingId() == 0 && !actionName.equalsIgnoreCase(context.getString(R.string.action_title_vm)))
                {
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Shaking the two views on the activity is the only feedback when a take-order attempt is
     * refused.
     */
    private void shakeViews() {
        ((RetailersViewActivity)context).binding.firstShakeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_wobble_animation));
        ((RetailersViewActivity)context).binding.secondShakeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_wobble_animation));

    }

    /**
     * Caches the row's child views so recycled rows skip the lookups. The check-in icon starts
     * hidden.
     */
    class ActionViewHolder {
        ImageView actionIcon;
        TextView actionText, draftOrderText;
        RelativeLayout actionItemLayout;
        AppCompatImageView checkInIcon;

        ActionViewHolder(View view) {
            draftOrderText = (TextView) view.findViewById(R.id.tvDraftOrder);
            actionItemLayout = (RelativeLayout) view.findViewById(R.id.rel_action_items_id);
            actionIcon = (ImageView) view.findViewById(R.id.actionIcon);
            actionText = (TextView) view.findViewById(R.id.actionText);
            checkInIcon = (AppCompatImageView) view.findViewById(R.id.iv_check_in_action_icon);
            checkInIcon.setVisibility(View.GONE);
        }

        /**
         * The check-in icon shows for check-in-required actions unless the user is already checked
         * in at this retailer. Only those actions can be greyed out; all others always get the
         * active style.
         */
        public void bind(RetailerActionDao model, boolean enabled) {
            boolean visitEnabled = enabled;
            if (model.isCheckInRequired()) {
                checkInIcon.setVisibility(View.VISIBLE);
                if (Utils.getInstance().getCheckedInCustomer(context) != null) {
                    if (Utils.getInstance().getCheckedInCustomer(context).getRetailer().getId().equalsIgnoreCase(retailer.getId())) {
                        checkInIcon.setVisibility(View.GONE);
                    }
                }
                styleActionRow(visitEnabled, actionText, actionIcon, actionItemLayout, model.getPromotedCampingId());
            } else {
                checkInIcon.setVisibility(View.GONE);
                styleActionRow(false, actionText, actionIcon, actionItemLayout, model.getPromotedCampingId());
            }
        }

    }

    /**
     * A true flag greys the icon and label and disables the row, which stops the click listener
     * from firing. False restores the white tint and the white-to-orange text states.
     */
    private void styleActionRow(boolean enabled, TextView label, ImageView icon, RelativeLayout layout, int promotedCampaignId) {
        if (enabled) {
            DrawableCompat.setTint(
                    DrawableCompat.wrap(icon.getDrawable()),
                    ContextCompat.getColor(context, R.color.et_gray)
            );
            label.setTextColor(context.getResources().getColor(R.color.et_gray));
            layout.setEnabled(false);
        } else {
            // Promoted campaign icons keep their own tint
            if (promotedCampaignId == 0) {
                DrawableCompat.setTint(
                        DrawableCompat.wrap(icon.getDrawable()),
                        ContextCompat.getColor(context, R.color.white)
                );
            }
            label.setTextColor(context.getResources().getColorStateList(R.color.white_to_orangetext));
            layout.setEnabled(true);
        }
    }
}
