package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomFontTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Binds ScheduleData rows to retailer cards. fullList keeps every row, and displayedList holds the
 * rows on screen after filtering. Selected ids and fetched image URLs are both keyed by retailer
 * id.
 */
public class RetailerScheduleAdapter extends RecyclerView.Adapter {


    HashMap<String, String> retailerImageUrls = new HashMap<>();
    public int selectedPosition;
    private LayoutInflater inflater;
    public ArrayList<ScheduleData> fullList;
    Activity activity;
    boolean nearbyOnly;
    boolean showCallLog;
    ItemSelectionCallback listener;
    private Set selectedIds;
    private ArrayList<String> idFilter;
    boolean selectionMode;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    private SQLiteDataSource dataSource;
    public ArrayList<ScheduleData> displayedList;

    /**
     * The context is also stored as the selection listener, so the activity has to implement
     * ItemSelectionCallback.
     */
    public RetailerScheduleAdapter(MyScheduledListActivity context, ArrayList<ScheduleData> list, TextView countView,
                               ArrayList<String> idFilters, boolean visited, boolean showCallLog, boolean selectionMode, boolean nearbyOnly) {
        this.retailerImageUrls = new HashMap<>();
        this.displayedList = new ArrayList<>();
        this.fullList = new ArrayList<>();
        // -1 means no card is highlighted.
        this.selectedPosition = -1;
        this.inflater = LayoutInflater.from(context);
        this.selectedIds = new HashSet<>();
        this.listener = context;
        this.idFilter = idFilters;
        this.activity = context;
        this.displayedList = list;
        this.showCallLog = showCallLog;
        this.selectionMode = selectionMode;
        this.nearbyOnly = nearbyOnly;
        // displayedList is the caller's list itself, but fullList is a separate copy. Filtering
        // then swaps displayedList without touching the source rows.
        fullList = new ArrayList<>();
        fullList.addAll(list);

        inflater = LayoutInflater.from(context);
        this.dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Connect timeout 50000 ms and read timeout 20000 ms.
        builder.imageDownloader(new BaseImageDownloader(context, 50000, 20000));
        // ImageLoader is a shared singleton, so this configuration is not private to this adapter.
        imageLoader.init(builder.build());
        displayImageOptions = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);
    }

    /**
     * Only exceptions thrown during the call fall back to the default avatar here. Later load
     * outcomes go to ScheduleImageLoadListener.
     */
    public void loadImage(RetailerViewHolder viewHolder, String imagePath) {

        try {
            imageLoader.displayImage(imagePath, viewHolder.profileImage, displayImageOptions, new ScheduleImageLoadListener(this, viewHolder));
        } catch (Exception e) {
            viewHolder.profileImage.setImageDrawable(activity.getDrawable(R.drawable.ic_default_customer));
            viewHolder.profileImage.setBackground(activity.getResources().getDrawable(R.drawable.bg_grey_user_profile));
            viewHolder.imageProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Each call returns a new Filter. Android runs performFiltering off the main thread and
     * publishResults on it.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charSequence2 = charSequence.toString();

                // The database is queried inside the loop below, once for each row that fails the
                // direct checks.
                SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity));

                ArrayList<ScheduleData> result;
                // An empty query shows fullList itself, not a copy.
                if (charSequence2.isEmpty()) {
                    result = fullList;
                } else {
                    ArrayList<ScheduleData> filteredList = new ArrayList<>();
                    charSequence2 = charSequence.toString();
                    for (ScheduleData info : fullList) {
                        // Numeric queries also match the mobile numbers of contact persons
                        if (charSequence.toString().matches("[0-9]+")) {
                            // Rows whose own mobile, name or SAP code contain the query are added
                            // directly. The contact lookup runs only for the rest.
                            if (!(info.getMobile().contains(charSequence.toString()) ||
                                    info.getName().toLowerCase().contains(charSequence.toString()) ||
                                    info.getSap().toLowerCase().contains(charSequence.toString()))) {
                                ArrayList<ContactPerson> contactPersonLList = dataSource.getContactPersonLList(info.getId());
                                if (ListUtils.isNotEmpty(contactPersonLList)) {
                                    Iterator<ContactPerson> it = contactPersonLList.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        ContactPerson contactPerson = it.next();
                                        if (contactPerson.getMobile().trim().contains(charSequence.toString())) {
                                            // Stops at the first matching contact, so a row is
                                            // added at most once.
                                            filteredList.add(info);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                filteredList.add(info);
                            }
                        } else {
                            if (info.getName().toLowerCase().contains(charSequence.toString()) || info.getStreet().toLowerCase().contains(charSequence.toString()) ||
                                    info.getCity().toLowerCase().contains(charSequence.toString()) || info.getSap().toLowerCase().contains(charSequence.toString())) {
                                filteredList.add(info);
                            }
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Object obj = filterResults.values;
                // A null result shows an empty list rather than keeping the old one.
                if (obj != null) {
                    displayedList = (ArrayList) obj;
                } else {
                    displayedList = new ArrayList<>();
                }
                // The activity is told about the new rows before the list redraws.
                if (activity instanceof MyScheduledListActivity) {
                    ((MyScheduledListActivity) activity).updateEmptyState(displayedList);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        Log.e("getItemCount", "getItemCount");
        return this.displayedList.size();
    }


    /**
     * task must be a Retailer and holder a RetailerViewHolder, or the casts throw.
     */
    public void onImageUploaded(String url, Task task, ImageHolder holder, String key) {
        final Retailer retailer = (Retailer) task;
        final RetailerViewHolder retailerViewHolder = (RetailerViewHolder) holder;

        // An empty URL keeps the default image centred. Nothing is cached or stored.
        if (TextUtils.isEmpty(url)) {

            retailerViewHolder.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return;
        }

        // Cached by id so later binds load this URL without another fetch.
        retailerImageUrls.put(retailer.getId(), url);

        dataSource.updateS3URLOfRetailerInAllTables(retailer.getId(), url, key);

        retailer.setPreSignedS3URL(url);
        // Only load if the holder still shows the same retailer
        if (retailerViewHolder.nameText.getText().equals(retailer.getName())) {
            loadImage(retailerViewHolder, url);

        }

    }


    /**
     * Rebinds every card so colours and highlight follow the new mode.
     */
    public void setNearbyOnly(boolean nearbyOnly) {
        this.nearbyOnly = nearbyOnly;
        this.notifyDataSetChanged();
    }

    /**
     * Every call clears the selection, even when the mode is unchanged. The listener is not told.
     */
    public void setSelectionMode(boolean selectionMode) {
        selectedIds = new HashSet<>();
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void updateList(ArrayList<ScheduleData> newData, Float radius) {

        // Both lists become newData itself, unlike the constructor, which copies.
        this.fullList = newData;
        if (radius != null && radius != 100001.0F && !(radius <= 30.0F)) {
            radius.floatValue();
        }

        this.displayedList = newData;
        ((MyScheduledListActivity) activity).binding.recyclerView.getRecycledViewPool().clear();
        this.notifyDataSetChanged();

        ((MyScheduledListActivity) activity).binding.addButton.setOnClickListener(((MyScheduledListActivity) activity));
        ((MyScheduledListActivity) activity).binding.cancelButton.setOnClickListener(((MyScheduledListActivity) activity));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RetailerScheduleAdapter retailerAdapter = this;
        final RetailerViewHolder retailerViewHolder = (RetailerViewHolder) holder;
        // With an empty list nothing is bound.
        if (this.displayedList.size() > 0) {

            final ScheduleData retailer = this.displayedList.get(position);

            // Resets the picture first so a reused holder never shows the previous retailer's
            // image while the new one loads.
            retailerViewHolder.profileImage.setImageDrawable(activity.getDrawable(R.drawable.ic_default_customer));
            retailerViewHolder.profileImage.setBackground(activity.getResources().getDrawable(R.drawable.bg_grey_user_profile));
            retailerViewHolder.profileImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // This listener is replaced before setChecked runs further down. The checkbox then
            // only changes this retailer's id, and binding itself calls onSelectionChanged.
            retailerViewHolder.binding.selectionCheckBox.setOnCheckedChangeListener((buttonView,isChecked)->{

                if(isChecked){
                    retailerAdapter.selectedIds.add(retailer.getId());
                }else {
                    retailerAdapter.selectedIds.remove(retailer.getId());
                }
                retailerAdapter.listener.onSelectionChanged(retailerAdapter.selectedIds);
            });
            // Activity views are reset before being shown again.
            retailerViewHolder.binding.scheduleTimeText.setVisibility(View.INVISIBLE);
            retailerViewHolder.binding.firstActivityText.setVisibility(View.GONE);
            retailerViewHolder.binding.secondActivityText.setVisibility(View.GONE);
            retailerViewHolder.binding.moreActivitiesText.setVisibility(View.GONE);
            if (!retailer.getScheduleActivities().isEmpty()) {
                retailerViewHolder.binding.scheduleTimeText.setVisibility(View.VISIBLE);
                {
                    // With more than one activity, the first name is shown plus a count of the
                    // rest. Three activities show the first name and "+2".
                    if(retailer.getScheduleActivities().size()>1){
                        retailerViewHolder.binding.firstActivityText.setVisibility(View.VISIBLE);
                        String formattedFirstText = Utils.getInstance().formatItemName(retailer.getScheduleActivities().get(0).getActivityName());
                        retailerViewHolder.binding.firstActivityText.setText(formattedFirstText);
                        retailerViewHolder.binding.moreActivitiesText.setVisibility(View.VISIBLE);
                        retailerViewHolder.binding.moreActivitiesText.setText(AppHelpers2.newBuilderFrom("+").append(retailer.getScheduleActivities().size() - 1).toString());
                    }else if(retailer.getScheduleActivities().size() >0){
                        retailerViewHolder.binding.firstActivityText.setVisibility(View.VISIBLE);
                        String formattedFirstText = Utils.getInstance().formatItemName(retailer.getScheduleActivities().get(0).getActivityName());
                        retailerViewHolder.binding.firstActivityText.setText(formattedFirstText);
                    }

                }
            }

            retailerViewHolder.nameText.setText(retailer.getName());
            if (retailer.isClickable()) {
                retailerViewHolder.frontCardLayout.setClickable(true);
                retailerViewHolder.frontCardLayout.setEnabled(true);
            }
            // Without a start time the text below stays hidden unless the activity check above
            // made it visible.
            if(!retailer.getFormatted12hrStartTime().isEmpty()){
                retailerViewHolder.binding.scheduleTimeText.setVisibility(View.VISIBLE);
                retailerViewHolder.binding.scheduleTimeText.setText(activity.getString(R.string.scheduled_at));
            }else {

                retailerViewHolder.binding.scheduleTimeText.setText(activity.getString(R.string.scheduled_for));
            }

            // Only statuses 0 to 3 set a label. Any other status leaves the layout as an earlier
            // bind left it.
            if (retailer.isTitleVisible()) {
                if (retailer.getVisitStatus() == 0) {
                    retailerViewHolder.visitSequenceLayout.setVisibility(View.VISIBLE);
                    retailerViewHolder.visitSequenceText.setText(activity.getResources().getString(R.string.visited_customer, AppController.getInstance().getRetailerLabel()));
                } else if (retailer.getVisitStatus() == 1) {
                    retailerViewHolder.visitSequenceLayout.setVisibility(View.VISIBLE);
                    retailerViewHolder.visitSequenceText.setText(activity.getResources().getString(R.string.to_visit_now, AppController.getInstance().getRetailerLabel()));
                } else if (retailer.getVisitStatus() == 2) {
                    {
                        retailerViewHolder.visitSequenceLayout.setVisibility(View.VISIBLE);
                        retailerViewHolder.visitSequenceText.setText(activity.getResources().getString(R.string.other_in_sequence, AppController.getInstance().getRetailerLabel()));
                    }
                } else if (retailer.getVisitStatus() == 3) {
                    {
                        retailerViewHolder.visitSequenceLayout.setVisibility(View.VISIBLE);
                        retailerViewHolder.visitSequenceText.setText(activity.getResources().getString(R.string.outside_beatplan, AppController.getInstance().getRetailerLabel()));
                    }
                }
            } else {
                retailerViewHolder.visitSequenceLayout.setVisibility(View.GONE);
            }


            // A subtype missing from the map gives null text, which shows as empty and is hidden
            // further down.
            retailerViewHolder.subtypeText.setText(AppController.paymentModes.get(retailer.getRetailer_subtype()));
            if (nearbyOnly) {
                // Stored colours must be valid colour strings, or Color.parseColor throws. Grey
                // #4F4F4F is used when none is stored.
                String colorS = AppController.productNames.getOrDefault(retailer.getRetailer_subtype(), "#4F4F4F");
                retailerViewHolder.subtypeText.setTextColor(Color.parseColor(colorS));
                if (selectedPosition == position && nearbyOnly) {
                    retailerViewHolder.frontCardLayout.setBackground(activity.getDrawable(
                            R.drawable.bg_white_orange_round_12dp));
                    // The cast needs this drawable to be a GradientDrawable. The 3px stroke takes
                    // the subtype colour.
                    GradientDrawable gradientDrawable = (GradientDrawable) retailerViewHolder.frontCardLayout.getBackground();
                    gradientDrawable.setStroke(3, Color.parseColor(colorS));
                } else {
                    retailerViewHolder.frontCardLayout.setBackground(activity.getDrawable(R.drawable.bg_rounded_10));
                }

            } else {
                retailerViewHolder.subtypeText.setTextColor(Color.parseColor("#4F4F4F"));
                retailerViewHolder.frontCardLayout.setBackground(activity.getDrawable(R.drawable.bg_rounded_10));
            }

            // INVISIBLE rather than GONE keeps the space so the card layout does not shift.
            if (retailerViewHolder.subtypeText.getText().toString().isEmpty()) {
                retailerViewHolder.subtypeText.setVisibility(View.INVISIBLE);

            } else {
                retailerViewHolder.subtypeText.setVisibility(View.VISIBLE);

            }

            // Beatplan flag "1" wins. Otherwise meeting type "visit" shows Visit Scheduled, and
            // anything else shows Call Reminder.
            if (retailer.getBeatplan().equalsIgnoreCase("1")) {
                retailerViewHolder.beatplanText.setText("Beatplan");

            } else {
                if (retailer.getMeeting_type().equalsIgnoreCase("visit")) {
                    retailerViewHolder.beatplanText.setText("Visit Scheduled");

                } else {
                    retailerViewHolder.beatplanText.setText("Call Reminder");
                }
            }

            // Exceptions are only logged, and the flag text keeps whatever state it had.
            try {

                retailer.setRetSubtype(retailer.getRetailer_subtype());
                // The tag shows only when the flag is "1" and both activity name and days are
                // non-empty. Activity "Visit" gives "No Visit".
                if (!retailer.getIsFlaggedCustomer().equalsIgnoreCase("1") || retailer.getActivityName().isEmpty() || retailer.getDays().isEmpty()) {
                    retailerViewHolder.flaggedText.setVisibility(View.GONE);
                } else {
                    String visitWord = String.format(Locale.US, "No %s", retailer.getActivityName());
                    retailerViewHolder.flaggedText.setText(visitWord);
                    retailerViewHolder.flaggedText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Retailers in idFilter get the visited tag and lose the call log view. Both branches
            // show the same address.
            if (idFilter.contains(retailer.getId())) {
                retailerViewHolder.cityStateText.setText(Utils.getInstance().formatAddress(retailer));
                retailerViewHolder.callLogLayout.setVisibility(View.GONE);
                retailerViewHolder.visitedText.setVisibility(View.VISIBLE);

            } else {
                retailerViewHolder.cityStateText.setText(Utils.getInstance().formatAddress(retailer));
                retailerViewHolder.visitedText.setVisibility(View.GONE);

            }

            if (retailer.getShow_call_log_view()) {

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Date strDate = simpleDateFormat.parse(retailer.getScheduled_date());
                    String date = simpleDateFormat.format(new Date());

                    if (simpleDateFormat.parse(date).compareTo(strDate) == 0) {

                        if (retailer.getEnd_time().isEmpty()) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR, 6);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.AM_PM, Calendar.PM);
                            Date visit_time = new Date(calendar.getTimeInMillis());
                            Date current_time = new Date(Calendar.getInstance().getTimeInMillis());

                        } else {// has end_time

                            Date current_time_in_millis = new Date(Calendar.getInstance().getTimeInMillis());
                            SimpleDateFormat ddmmyyyy_sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                            Calendar end_time_cal = Calendar.getInstance();
                            end_time_cal.setTimeInMillis(ddmmyyyy_sdf.parse(retailer.getScheduled_date() + " " + retailer.getFormatted12hrEndTime()).getTime());
                            Date end_time = new Date(end_time_cal.getTimeInMillis());

                        }


                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else {
                retailerViewHolder.callLogLayout.setVisibility(View.GONE);
            }


            // The checkbox appears only in selection mode outside nearby mode. Its state is
            // rebuilt from selectedIds.
            if (selectionMode & !nearbyOnly) {
                retailerViewHolder.binding.selectionCheckBox.setVisibility(View.VISIBLE);

                if (selectedIds.contains(retailer.getId())) {
                    retailerViewHolder.binding.selectionCheckBox.setChecked(true);
                } else retailerViewHolder.binding.selectionCheckBox.setChecked(false);
            }else {
                retailerViewHolder.binding.selectionCheckBox.setVisibility(View.GONE);
            }

            retailerViewHolder.callLogText.setOnClickListener(new CallLogClickListener(this, retailerViewHolder, retailer));

            // Both the ASCII and the Arabic question mark mean an unknown distance. Either one is
            // shown as the ASCII "?".
            if (retailer.getDistance().equalsIgnoreCase("?") || retailer.getDistance().equalsIgnoreCase("؟")) {
                retailerViewHolder.distanceText.setText("?");
                retailerViewHolder.binding.distanceIcon.setVisibility(View.GONE);
            } else {
                try {
                    retailerViewHolder.binding.distanceIcon.setVisibility(View.VISIBLE);
                    String distanceString = Utils.getInstance().formatDistance(Double.parseDouble(retailer.getDistance()));
                    retailerViewHolder.distanceText.setText(distanceString);

                } catch (NumberFormatException e) {
                    retailerViewHolder.binding.distanceIcon.setVisibility(View.GONE);
                    retailerViewHolder.distanceText.setText("?");

                }
            }


            // Image source order: a stored cloud URL, then a presigned URL, then an S3 URL fetch.
            // Server paths load from the base URL.
            String imagePath = retailer.getImagePath();

            // An empty path, the text "null" or a local file path cannot be loaded from the
            // server.
            if (TextUtils.isEmpty(imagePath) || imagePath.equalsIgnoreCase("null") || imagePath.contains("file:")) {
                if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {

                    loadImage(retailerViewHolder, retailer.getPreSignedS3URL());
                } else {
                    retailerViewHolder.imageProgress.setVisibility(View.GONE);

                    retailerViewHolder.profileImage.setImageDrawable(activity.getDrawable(R.drawable.ic_default_customer));
                    retailerViewHolder.profileImage.setBackground(activity.getResources().getDrawable(R.drawable.bg_grey_user_profile));
                }


            } else {

                if (retailer.getIs_cloud_image().equalsIgnoreCase("1") && !retailer.getImagePath().contains("no_geo_image")) {

                    if (retailerImageUrls.containsKey(retailer.getId())) {
                        {
                            loadImage(retailerViewHolder, retailerImageUrls.get(retailer.getId()));
                        }
                    } else {
                        if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                            loadImage(retailerViewHolder, retailer.getPreSignedS3URL());
                        } else {
                            Utils.getInstance().fetchS3Url(activity, "retailer", imagePath, retailer.getId(), retailer, retailerViewHolder, "image");

                        }
                    }
                } else {

                    // For example, "a.jpg" loads from the base URL followed by
                    // "images/retailer/a.jpg".
                    String path = DBManager.getBaseUrl()
                            + "images/retailer/"
                            + retailer.getImagePath();
                    loadImage(retailerViewHolder, path);
                }
            }
            // The position is captured at bind time.
            retailerViewHolder.frontCardLayout.setOnClickListener(new ScheduleClickListener(this, position, retailer, retailerViewHolder));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView adds the view itself.
       RetailerItemBinding binding = RetailerItemBinding.inflate(inflater, parent, false);

        return new RetailerViewHolder(binding);
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class RetailerViewHolder extends RecyclerView.ViewHolder implements ImageHolder {
        RetailerItemBinding binding;
        TextView subtypeText, callLogText;
        AppCompatImageView yesIcon;
        RelativeLayout callLogLayout, visitSequenceLayout;

        TextView visitSequenceText;
        TextView nameText, beatplanText, cityStateText, distanceText, flaggedText, visitedText;
        RelativeLayout frontCardLayout;
        ImageView profileImage;
        ProgressBar imageProgress;

        RetailerViewHolder(RetailerItemBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
            View inflate = binding.getRootLayout();
            View llTagsLayout = inflate.findViewById(R.id.inTags);
            subtypeText = inflate.findViewById(R.id.tvSubtype);
            View view_blank = inflate.findViewById(R.id.view_blank);
            callLogText = inflate.findViewById(R.id.tvCallLogText);
            yesIcon = inflate.findViewById(R.id.tvYes);
            callLogLayout = inflate.findViewById(R.id.rlcallView);
            visitSequenceLayout = inflate.findViewById(R.id.rl_visit_sequence);
            visitSequenceText = inflate.findViewById(R.id.tv_visit_sequence);
            nameText = inflate.findViewById(R.id.name);
            beatplanText = inflate.findViewById(R.id.tvBeatplan);
            cityStateText = inflate.findViewById(R.id.cityState);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            frontCardLayout = inflate.findViewById(R.id.cvFront);
            profileImage = inflate.findViewById(R.id.ivProfile);
            distanceText = inflate.findViewById(R.id.tvDistance);
            RelativeLayout relProfile = inflate.findViewById(R.id.relProfile);
            imageProgress = inflate.findViewById(R.id.progressImg);
            RelativeLayout rlDateChanger = inflate.findViewById(R.id.rl_date_changer);
            AppCompatCheckBox cb_nearby = inflate.findViewById(R.id.cb_nearby);
            CustomFontTextView tv_accuracy = inflate.findViewById(R.id.tv_accuracy);
            // These two views are looked up inside the tags layout, not the root.
            flaggedText = llTagsLayout.findViewById(R.id.tvFlaggedCustomer);
            visitedText = llTagsLayout.findViewById(R.id.tvVisited);

        }
    }

}
