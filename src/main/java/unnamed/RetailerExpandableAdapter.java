package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerCreateKt;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.views.AdjustableImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Expandable list of retailers grouped by name: groupNames gives the group order and
 * retailersByGroup the children of each. The activity passed in must be a
 * DistributorDetailActivity, because many paths cast it.
 */
public class RetailerExpandableAdapter extends BaseExpandableListAdapter {

    public interface RowActionListener {
    }

    private Activity activity;
    private LayoutInflater inflater;
    public ArrayList<Retailer> retailers = new ArrayList<Retailer>();
    public ArrayList<Retailer> allRetailers = new ArrayList<Retailer>();
    ArrayList<DataRoute> routeItems = new ArrayList<>();
    private ArrayList<DataRoute> routes;
    DataStoreManager prefsStore;
    private RowActionListener listener;
    HashMap<String, String> imageUrlCache = new HashMap<>();

    private SQLiteDataSource dataSource;
    private ArrayList<String> groupNames;
    private Map<String, ArrayList<Retailer>> retailersByGroup;
    private Map<String, ArrayList<Retailer>> searchResultsByGroup;
    private ArrayList<Retailer> newRetailers = new ArrayList<>();
    private String addNewLabel = "";

    public RetailerExpandableAdapter(Activity activity, RowActionListener listener) {
        super();
        this.listener = listener;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.dataSource = SQLiteDataSource
                .getInstance(new MySQLiteHelper(this.activity.getApplicationContext()));

        // The retailer label is upper-cased into the string resource. Child rows are compared with
        // this label to detect the "add new" row.
        addNewLabel = activity.getString(R.string.add_new_customer,AppController.getInstance().getRetailerLabel().toUpperCase());
    }

    @Override
    public View getChildView(int i, final int j, boolean isLastChild, View cview, ViewGroup viewGroup) {
        final Retailer retailer =
                (Retailer) getChild(i, j);
        RowViewHolder holder;
       View view = cview;
        // The preferences store is created on every bind. loadRetailerImage also reads it, so it
        // must be set before that method runs.
        prefsStore = DataStoreManager.Companion.create(activity, "PreferencesBeatRoute");

        String group = groupNames.get(i);

        if (view == null) {
            holder = new RowViewHolder();
            view = inflater.inflate(R.layout.distributor_detail, null);

            // Child holder
            holder.tagText = view.findViewById(R.id.tv_tag_customers);
            holder.subtypeText = view.findViewById(R.id.tvSubtype);
            holder.rootLayout = view.findViewById(R.id.root);
            holder.blankView = view.findViewById(R.id.blankview);
            holder.nameText = view.findViewById(R.id.name);
            holder.nameTextColors = holder.nameText.getTextColors();
            holder.cityStateText = view.findViewById(R.id.cityState);
            holder.frontLayout = view.findViewById(R.id.front);
            holder.profileImage = view.findViewById(R.id.childProfile);
            holder.distanceText = view.findViewById(R.id.tvDistance);

            holder.awayText = view.findViewById(R.id.tvTextD);
            RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayoutForRow);
            holder.salesArrowImage = view.findViewById(R.id.ivSalesArrow);
            holder.progressBar = view.findViewById(R.id.progressImg);
            holder.detailsLayout = view.findViewById(R.id.distributors_details_layout);
            holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            view.setTag(holder);
        } else {
            holder = (RowViewHolder) view.getTag();
        }
        // Padding is set on every bind because a recycled row may have been the last child, which
        // adds bottom padding.
        holder.rootLayout.setPadding(0, Utils.getInstance().scaleDpToPixels(10), 0, 0);
        if (isLastChild) {
            viewGroup.setPadding(0, Utils.getInstance().scaleDpToPixels(6), 0, 0);
            holder.rootLayout.setPadding(0, Utils.getInstance().scaleDpToPixels(10), 0, Utils.getInstance().scaleDpToPixels(10));
        } else {
            viewGroup.setPadding(0, Utils.getInstance().scaleDpToPixels(6), 0, 0);
        }
        // The tag is only touched when the new-tag preference is on. With it off, a recycled row
        // keeps whatever tag visibility it had.
        if (prefsStore.getBoolean(PreferenceKeys.enableNewTagKey, false)) {
            if (retailer.getNewTag().equals("1")) {
                holder.tagText.setVisibility(View.VISIBLE);
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
        }
        // A retailer whose name matches the "add new" label (ignoring case) is a synthetic row. It
        // is drawn as a centred blue create button and opens RetailerCreateKt instead of the
        // retailer view.
        if (retailer.getName().equalsIgnoreCase(addNewLabel)) {
            holder.cityStateText.setVisibility(View.GONE);
            holder.nameText.setGravity(Gravity.CENTER);
            holder.nameText.setText("+ " + retailer.getName());
            holder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            holder.distanceText.setVisibility(View.GONE);
            holder.subtypeText.setVisibility(View.GONE);
            holder.awayText.setVisibility(View.GONE);
            holder.profileImage.setBackgroundColor(activity.getResources().getColor(R.color.color_primary_blue));
            holder.salesArrowImage.setVisibility(View.GONE);
            holder.detailsLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_primary_blue));
            holder.profileImage.setVisibility(View.GONE);
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RetailerCreateKt.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Bundle bundle = new Bundle();

                    DataRoute imRoute = null;
                    String rname = retailer.getRoute();
                    // The route is matched by name, ignoring case. If none matches, a null route
                    // is put in the bundle. routes must already be set through setRoutes.
                    for (int itr = 0; itr < routes.size(); itr++) {
                        if (routes.get(itr).getName().equalsIgnoreCase(retailer.getRoute())) {
                            imRoute = routes.get(itr);
                            break;
                        }
                    }
                    bundle.putSerializable("route", imRoute);
                    bundle.putString("distid", retailer.getDistributor_id());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
            holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Rows are recycled between normal and "add new" rows, so every visibility, colour and
            // gravity changed in the other branch is reset here.
            holder.cityStateText.setVisibility(View.VISIBLE);
            holder.nameText.setGravity(Gravity.LEFT);
            holder.nameText.setTextColor(holder.nameTextColors);
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.awayText.setVisibility(View.VISIBLE);
            holder.nameText.setText(retailer.getName());
            holder.nameText.setPadding(0, 20, 0, 0);
            holder.profileImage.setBackgroundColor(activity.getResources().getColor(R.color.light_grey));
            holder.detailsLayout.setBackgroundColor(Color.WHITE);
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.salesArrowImage.setVisibility(View.VISIBLE);
            // The subtype text is looked up in AppController.paymentModes. An empty result hides
            // the view but keeps its space, so rows stay aligned.
            holder.subtypeText.setText(AppController.paymentModes.get(retailer.getRetailer_subtype()));
            if (holder.subtypeText.getText().toString().isEmpty())
                holder.subtypeText.setVisibility(View.INVISIBLE);
            else holder.subtypeText.setVisibility(View.VISIBLE);

            holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_customer_l));
            holder.detailsLayout.setPadding(0, 0, 10, 0);
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped retailer's location is saved and the activity's whole list
                    // refreshed before leaving, so the next screen sees current locations.
                    UtilsKotlin.Companion.saveRetailerLocation(activity, retailer);
                    ArrayList<Retailer> retailers = ((DistributorDetailActivity) activity).getRetailers();
                    UtilsKotlin.Companion.updateRetailerLocations(activity, retailers);
                    Intent intent = new Intent(activity, RetailersViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Only the id and distance are copied into a fresh Retailer, so just those two
                    // values travel with the intent.
                    Retailer retailerObject = new Retailer();
                    retailerObject.setId(retailer.getId());
                    retailerObject.setDistance(retailer.getDistance());
                    intent.putExtra("retailer", retailerObject);
                    intent.putExtra("ordertype", "jmp");
                    intent.putExtra("ManagerRetailerListViewFlag", true);
                    ((DistributorDetailActivity) activity).startActivityForResult(intent, 1111);
                }

            });
        }
        holder.frontLayout.setVisibility(View.VISIBLE);
        holder.nameText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                SQLiteDataSource dataSource = SQLiteDataSource
                        .getInstance(new MySQLiteHelper(activity));
                if (((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).hasStages) {
                    // The stage dialog is offered only when the activity uses stages and this
                    // retailer has no stage change still waiting to sync. Otherwise a toast
                    // explains why. The retailer id must be numeric for parseInt.
                    if (!dataSource.checkIsRetailerStageChangedInDb(retailer.getId())) {
                        ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).registerSyncReceiver();
                        DialogLauncher.newStageDialog(Integer
                                .parseInt(retailer.getId()), retailer.getStage(), ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).stages, retailer
                                .getName(), "dialog_stage", retailer).show(((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).getSupportFragmentManager(), "");
                    } else {
                        Utils.getInstance().showShortToast(activity, activity.getResources().getString(R.string.toast_retailer_updated_not_synced));
                    }
                }
                // Returning false leaves the long press unconsumed, so the name's click listener
                // can still run when the finger lifts.
                return false;
            }
        });
        holder.detailsLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SQLiteDataSource dataSource = SQLiteDataSource
                        .getInstance(new MySQLiteHelper(activity));
                if (((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).hasStages) {
                    if (!dataSource.checkIsRetailerStageChangedInDb(retailer.getId())) {
                        ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).registerSyncReceiver();
                        DialogLauncher.newStageDialog(Integer
                                .parseInt(retailer.getId()), retailer.getStage(), ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).stages, retailer
                                .getName(),
                                "dialog_stage", retailer).show(((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).getSupportFragmentManager(), "");
                    } else {
                        Utils.getInstance().showShortToast(activity, activity.getResources().getString(R.string.toast_retailer_updated_not_synced));
                    }
                }
                // Returning false leaves the long press unconsumed, so the details click listener
                // can still run after the stage dialog opens.
                return false;

            }
        });
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retailer.getName().equalsIgnoreCase(addNewLabel)) {
                    Intent intent = new Intent(activity, RetailerCreateKt.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Bundle bundle = new Bundle();

                    DataRoute imRoute = null;
                    String rname = retailer.getRoute();
                    for (int itr = 0; itr < routes.size(); itr++) {
                        if (routes.get(itr).getName().equalsIgnoreCase(retailer.getRoute())) {
                            imRoute = routes.get(itr);
                            break;
                        }
                    }
                    bundle.putSerializable("route", imRoute);
                    bundle.putString("distid", retailer.getDistributor_id());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    UtilsKotlin.Companion.saveRetailerLocation(activity, retailer);
                    ArrayList<Retailer> retailers = ((DistributorDetailActivity) activity).getRetailers();
                    UtilsKotlin.Companion.updateRetailerLocations(activity, retailers);
                    Intent intent = new Intent(activity, RetailersViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Retailer retailerObject = new Retailer();
                    retailerObject.setId(retailer.getId());
                    retailerObject.setDistance(retailer.getDistance());
                    intent.putExtra("retailer", retailerObject);
                    intent.putExtra("ordertype", "jmp");
                    intent.putExtra("ManagerRetailerListViewFlag", true);
                    ((DistributorDetailActivity) activity).startActivityForResult(intent, 1111);
                }
            }
        });
        if (!retailer.getName().equalsIgnoreCase(addNewLabel))
            bindRetailerImage(holder, retailer);
        else holder.profileImage.setImageDrawable(activity.getResources()
                .getDrawable(R.drawable.ic_customer_create_listpage));
        holder.cityStateText.setText(Utils.getInstance().formatAddress(retailer));
        // Both "?" and the Arabic question mark mean the distance is unknown. Any other value must
        // parse as a double, or Double.parseDouble throws.
        if (retailer.getDistance().equalsIgnoreCase("?") || retailer.getDistance().equalsIgnoreCase("\u061f")) {
            holder.distanceText.setText("?");
            holder.awayText.setText(new StringBuilder().append(" ").append(activity.getResources().getString(R.string.km_away)).toString());
        } else {
            String value = Utils.getInstance().formatDistance(Double.parseDouble(retailer.getDistance()));
            holder.distanceText.setText(value);
            holder.awayText.setText(new StringBuilder().append(" ").append(activity.getResources().getString(R.string.away_text)).toString());
        }
        // The blank spacer appears only under the very last child of the last group. Every other
        // row hides it.
        if (i == groupNames.size() - 1 && j == retailersByGroup.get(groupNames.get(i)).size() - 1) {
            if (groupNames.size() >= 1) {
                holder.blankView.setVisibility(View.VISIBLE);
                holder.rootLayout.setPadding(0, Utils.getInstance().scaleDpToPixels(10), 0, 0);
                viewGroup.setPadding(0, Utils.getInstance().scaleDpToPixels(6), 0, 0);

            }
        } else {
            holder.blankView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        // Returns 0 for any failure, such as before updateData has set groupNames or when a group
        // has no entry in the map.
        try {
            return retailersByGroup.get(groupNames.get(i)).size();
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public Object getGroup(int i) {
        return groupNames.get(i);
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View cview, ViewGroup viewGroup) {

        String name = groupNames.get(i);
        RowViewHolder holder;
        View view = cview;
        if (cview == null) {
            holder = new RowViewHolder();
            view = inflater.inflate(R.layout.customer_list_row, null);
            holder.nameText = view.findViewById(R.id.name);
            holder.storesCountText = view.findViewById(R.id.tvStoresCount);
            holder.separatorView = view.findViewById(R.id.view_separator);
            holder.distributorNameText = view.findViewById(R.id.tvDName);
            holder.selectionImage = view.findViewById(R.id.img_selection);
            holder.scheduleImage = view.findViewById(R.id.img_schedule);
            holder.listItemLayout = view.findViewById(R.id.listviewitem);
            holder.tagCountText = view.findViewById(R.id.txt_customer_tag_count);
            view.setTag(holder);
        } else {
            holder = (RowViewHolder) view.getTag();

        }
        prefsStore = DataStoreManager.Companion.create(activity, "PreferencesBeatRoute");

        if (prefsStore.getBoolean(PreferenceKeys.enableNewTagKey, false)) {
            int tagCount = Utils.getInstance().countRetailersByTag(retailersByGroup, "1", name);

            if (tagCount > 0) {
                String countText = tagCount + " " + activity.getResources().getString(R.string.count_new_customers_added,
                        AppController.getInstance().getRetailerLabel());
                holder.tagCountText.setText(countText);
                holder.tagCountText.setVisibility(View.VISIBLE);
            }else {
                holder.tagCountText.setVisibility(View.GONE);
            }
        }
        int res = isExpanded ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp;
        holder.selectionImage.setImageDrawable(activity.getResources().getDrawable(res));
        if(isExpanded) {
            holder.storesCountText.setTextColor(ContextCompat.getColor(activity, R.color.color_primary_blue));
            holder.storesCountText.setTypeface(null, Typeface.BOLD);
            holder.separatorView.setVisibility(View.GONE);
        }
        else  {
            holder.storesCountText.setTextColor(ContextCompat.getColor(activity, R.color.color_retailer_text));
            holder.storesCountText.setTypeface(null, Typeface.NORMAL);
            holder.separatorView.setVisibility(View.VISIBLE);
        }
        // A group whose name matches a route (ignoring case) is shown as "name/" followed by that
        // route's getSr_name().
        if (ListUtils.isNotEmpty(routeItems)) {
            for (DataRoute route : routeItems) {
                if (name.equalsIgnoreCase(route.getName())) {
                    name = AppHelpers.joinToNewBuilder(name, "/").append(route.getSr_name()).toString();
                }
            }
        }
        holder.nameText.setText(name);
        // Without stages, groups get top padding, a grey background and no separator. With stages,
        // they get side padding only.
        if (!((DistributorDetailActivity) activity).hasStages) {
            holder.listItemLayout.setPadding(0, Utils.getInstance().scaleDpToPixels(10), 0, 0);
            holder.listItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.dist_background_grey));
            holder.separatorView.setVisibility(View.GONE);
        } else {

            holder.listItemLayout.setPadding(Utils.getInstance().scaleDpToPixels(7), 0, Utils.getInstance().scaleDpToPixels(7), 0);
        }
        // Every name in groupNames must be a key in retailersByGroup, or this count fails.
        holder.storesCountText.setText(retailersByGroup.get(groupNames.get(i)).size() + " " + AppController.getInstance().getRetailerLabel());
        holder.distributorNameText.setText(((DistributorDetailActivity) activity).routeDistributorMap.get(name));
        holder.scheduleImage.setVisibility(View.GONE);
        holder.scheduleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DistributorDetailActivity detailActivity = (DistributorDetailActivity) listener;
                if (DBManager.isNetworkConnected(detailActivity)) {
                    detailActivity.setDate(view);
                } else {
                    Utils.getInstance().showShortToast(detailActivity, detailActivity.getResources().getString(R.string.toastNoNetwork));
                }
            }
        });
        return view;
    }

    public void loadRetailerImage(final RowViewHolder holder, String url, final Retailer retailer) {
        try {
            ImageLoaderHelper imageLoader = new ImageLoaderHelper(activity);
            ImageLoaderHelper.ImageListener imageListener = new ImageLoaderHelper.ImageListener() {
                @Override
                public void onHolderLoaded(boolean success, ImageHolder holder, Object tag) {

                }

                @Override
                public void onImageLoaded(boolean success, View parent, Bitmap bitmap) {
                    if (success) {
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        // Rows are recycled, so by the time a load fails this holder may show
                        // another retailer. The fallback icon is set only while the name text
                        // still matches this retailer.
                        if (holder.nameText.getText().equals(retailer.getName()))
                            holder.profileImage.setImageDrawable(activity.getResources()
                                    .getDrawable(R.drawable.ic_customer_l));
                    }
                }
            };
            // A photo loads only if CoreAttributesItem contains "*All*" or "*<subtype>*", or if it
            // is empty and ProfileImageVisible is "true". Otherwise nothing is loaded and the
            // progress bar keeps its current visibility.
            if (prefsStore.getStringValue("CoreAttributesItem", "").contains("*All*")) {
                imageLoader.setImageListener(imageListener);
                imageLoader.loadImage(url, holder.profileImage);
            } else if (prefsStore.getStringValue("CoreAttributesItem", "").contains("*" + retailer.getRetailer_subtype() + "*")) {
                imageLoader.setImageListener(imageListener);
                imageLoader.loadImage(url, holder.profileImage);
            } else if (prefsStore.getStringValue("CoreAttributesItem", "").isEmpty()
                    && !prefsStore.getStringValue("ProfileImageVisible", "").isEmpty() && prefsStore.getStringValue("ProfileImageVisible", "").equals("true")) {
                imageLoader.setImageListener(imageListener);
                imageLoader.loadImage(url, holder.profileImage);
            }

        } catch (Exception e) {
            if (holder.nameText.getText().equals(retailer.getName()))
                holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_customer_l));
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    public void bindRetailerImage(final RowViewHolder holder, final Retailer retailer) {
        final String imageName = retailer.getImagepath();
        // Only a real remote image name is used: not null, not "" or a single space, not the text
        // "null", and not a local "file:" path.
        if (imageName != null && !imageName.equalsIgnoreCase("") && !imageName.equalsIgnoreCase(" ")
                && !imageName.equalsIgnoreCase("null") && retailer.getImagepath().compareTo("") != 0
                && !retailer.getImagepath().contains("file:")) {

            // Cloud images take the first available source: the in-memory cache keyed by retailer
            // id, then the pre-signed URL on the retailer, then a fetch through Utils.
            // onPreSignedUrlReady caches any URL it is given.
            if (retailer.getIs_cloud_image().equalsIgnoreCase("1") && !retailer.getImagePath()
                    .contains("no_geo_image")) {

                if (imageUrlCache.containsKey(retailer.getId())) {
                    loadRetailerImage(holder, imageUrlCache.get(retailer.getId()), retailer);
                } else if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                    loadRetailerImage(holder, retailer.getPreSignedS3URL(), retailer);
                } else {
                    //Fetch Presigned URL From AWS
                    Utils.getInstance().fetchS3Url(activity, "retailer", retailer.getImagepath(), retailer.getId(), retailer, holder,
                            "image");
                }
            } else {

                // Images not marked as cloud are served from the app's base URL under
                // images/retailer/.
                loadRetailerImage(holder, DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath(), retailer);
            }

        } else {
            if (holder.nameText.getText().equals(retailer.getName()))
                holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_customer_l));
            else
                bindRetailerImage(holder, retailer);
            holder.progressBar.setVisibility(View.GONE);
        }
    }


    public Filter createFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Retailer> filteredList = new ArrayList<>();

                SQLiteDataSource dataSource = SQLiteDataSource
                        .getInstance(new MySQLiteHelper(activity));

                // An empty query returns the allRetailers list object itself, with its full count.
                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    filterResults.count = allRetailers.size();
                    filterResults.values = allRetailers;
                } else {
                    for (Retailer retailer : allRetailers) {
                        // An all-digit query matches route, mobile or SAP code, and then the
                        // mobile numbers of the retailer's contact persons.
                        if (constraint.toString().matches("[0-9]+")) {

                            if (retailer.getRoute().toLowerCase().contains(constraint.toString()) ||
                                    retailer.getMobile().contains(constraint.toString()) || retailer.getSap().contains(constraint.toString())) {
                                filteredList.add(retailer);
                            } else {
                                // This runs one database query per retailer that has not already
                                // matched.
                                ArrayList<ContactPerson> contacts = dataSource
                                        .getContactPersonLList(retailer.getId());

                                if (ListUtils.isNotEmpty(contacts)) {
                                    for (ContactPerson person : contacts) {
                                        if (person.getMobile().trim().contains(constraint.toString())) {
                                            filteredList.add(retailer);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Text queries are matched as substrings of the lowercased name,
                            // street, city, route and SAP code.
                            if (retailer.getName().toLowerCase().contains(constraint.toString()) ||
                                    retailer.getStreet().toLowerCase().contains(constraint.toString()) ||
                                    retailer.getCity().toLowerCase().contains(constraint.toString()) ||
                                    retailer.getRoute().toLowerCase().contains(constraint.toString()) ||
                                    retailer.getSap().toLowerCase().contains(constraint.toString())) {
                                filteredList.add(retailer);
                            }
                        }
                    }
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                if (((DistributorDetailActivity) activity).searchQuery == null)
                    return;
                if (!((DistributorDetailActivity) activity).searchQuery.toString().equalsIgnoreCase(constraint.toString()))
                    return;

                retailers = (ArrayList<Retailer>) results.values;

                searchResultsByGroup = new HashMap<>();
                if (ListUtils.isNotEmpty(retailers)) {

                    for (Retailer retailer : retailers) {

                        // A retailer is listed under every route it is mapped to for this
                        // activity's distributor. Mappings whose route id has no stored name are
                        // skipped.
                        for (RetailerTeamResponse retailerTeamResponse : retailer.getRetailerTeamMapping()) {

                            String groupName = dataSource.fetchRouteName(retailerTeamResponse.getRouteId());

                            if (TextUtils.isEmpty(groupName))
                                continue;
                            if (((DistributorDetailActivity) activity).distributorInfo.getDistributor_id().equalsIgnoreCase(
                                    retailerTeamResponse.getDistributorId())) {

                                if (searchResultsByGroup.containsKey(groupName)) {
                                    searchResultsByGroup.get(groupName).add(retailer);
                                } else {
                                    ArrayList<Retailer> result = new ArrayList<>();
                                    result.add(retailer);
                                    //Remove duplicates
                                    int size = result.size();
                                    for (int i = 0; i < size; i++) {
                                        for (int j = i + 1; j < size; j++) {
                                            if (result.get(i).getName().equals(result.get(j).getName())) {
                                                result.remove(j);
                                                j--;
                                                size--;
                                            }
                                        }
                                    }
                                    searchResultsByGroup.put(groupName, result);
                                }
                            }
                        }
                    }
                }
                ArrayList<String> groupNameLists = new ArrayList<>(searchResultsByGroup.keySet());
                // Search groups are shown in case-insensitive alphabetical order.
                Collections.sort(groupNameLists, String.CASE_INSENSITIVE_ORDER);

                ArrayList<DataRoute> routeItems = new ArrayList<>();
                DistributorDetailActivity activity = (DistributorDetailActivity) RetailerExpandableAdapter.this.activity;

                // The badge receives the grouped search results before the adapter switches to
                // them.
                activity.updateRouteCountLabel(searchResultsByGroup);
                RetailerExpandableAdapter adapter = RetailerExpandableAdapter.this;
                // updateData rebuilds retailers and allRetailers from newRetailers, so the next
                // query still filters the full set and not these results. routeItems is passed
                // empty so getGroupView adds no "/" suffix to search group titles.
                adapter.updateData(groupNameLists, searchResultsByGroup, adapter.newRetailers, routeItems);

                int totalCount = 0;
                ArrayList<Retailer> totalRetailers = new ArrayList<>();

                if (searchResultsByGroup != null) {
                    for (Map.Entry<String, ArrayList<Retailer>> entry : searchResultsByGroup.entrySet()) {
                        totalRetailers.addAll(entry.getValue());
                        totalCount += entry.getValue().size();
                    }
                }

                // The header count, the "No ... Found" subtitle and the list refresh are only
                // updated while the activity has a dialogHelper.
                if (((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).dialogHelper != null) {
                    ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).titleText2.setText(totalCount + " " + AppController.getInstance().getRetailerLabel());
                    if (ListUtils.isEmpty(totalRetailers)) {
                        ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).subtitleText.setVisibility(View.VISIBLE);
                        activity.subtitleText.setText(new StringBuilder().append("No ")
                                .append(AppController.getInstance().getRetailerLabel())
                                .append(" Found").toString());
                    } else
                        ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).subtitleText.setVisibility(View.GONE);

                    ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).showRetailerList(totalRetailers, true);
                }

                RetailerExpandableAdapter.this.notifyDataSetChanged();
                // The search results are handed back to the activity after the list has been
                // notified.
                if (RetailerExpandableAdapter.this.activity instanceof DistributorDetailActivity)
                    activity.setSearchResults(searchResultsByGroup);

                ((DistributorDetailActivity) RetailerExpandableAdapter.this.activity).progressBar.setVisibility(View.GONE);

            }
        };
    }

    public void setRoutes(ArrayList<DataRoute> routes) {
        // An empty list keeps the routes already set and only shows a "no data" toast.
        if (routes.size() > 0) {
            this.routes = routes;
        } else {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoData));
        }
    }


    public void onPreSignedUrlReady(String preSignedURL, Object object, ImageHolder holder, String imageType) {
        Retailer retailer = (Retailer) object;
        RowViewHolder retailerHolder = (RowViewHolder) holder;
        // An empty URL is ignored, so nothing is cached and no load is attempted.
        if (!TextUtils.isEmpty(preSignedURL)) {
            imageUrlCache.put(retailer.getId(), preSignedURL);
            retailer.setPreSignedS3URL(preSignedURL);
            dataSource.updateS3URLOfRetailerInAllTables(retailer.getId(), preSignedURL, imageType);
            // The URL is cached in memory, on the retailer and in the database even when the row
            // has been recycled. The image is only loaded if the holder still shows this retailer.
            if (retailerHolder.nameText.getText().equals(retailer.getName())) {
                loadRetailerImage(retailerHolder, preSignedURL, retailer);
            }
        }
    }

    /**
     * One holder type serves both group rows and child rows. Each layout fills only its own fields
     * and leaves the rest null.
     */
    static class RowViewHolder implements ImageHolder {
        TextView distributorNameText;
        TextView subtypeText;
        AdjustableImageView profileImage;
        TextView nameText;
        TextView cityStateText;
        TextView distanceText;
        TextView storesCountText;
        AdjustableImageView scheduleImage;
        View blankView;
        AdjustableImageView selectionImage;
        LinearLayout rootLayout;
        View separatorView;
        RelativeLayout frontLayout;
        TextView awayText;
        RelativeLayout detailsLayout;
        AdjustableImageView salesArrowImage;
        ProgressBar progressBar;
        LinearLayout listItemLayout;
        TextView tagText, tagCountText;
        ColorStateList nameTextColors;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return retailersByGroup.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so ids do not follow a retailer when
        // the data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable. Taps are handled by the click listeners on the name and
        // details views.
        return false;
    }

    /**
     * The lists are kept by reference, not copied. retailers and allRetailers both restart from
     * newRetailers, which becomes the source for later filtering.
     */
    public void updateData(final ArrayList<String> groupNames, Map<String, ArrayList<Retailer>> retailersByGroup, ArrayList<Retailer> newRetailers, ArrayList<DataRoute> itemsInRoutes) {
        this.routeItems = itemsInRoutes;
        this.groupNames = groupNames;
        this.retailersByGroup = retailersByGroup;
        this.newRetailers = newRetailers;
        retailers = new ArrayList<Retailer>();
        allRetailers = new ArrayList<Retailer>();
        if (!newRetailers.isEmpty()) {
            retailers.addAll(newRetailers);
            allRetailers.addAll(newRetailers);
        }

        // The refresh is posted to the UI thread, so updateData may be called from any thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RetailerExpandableAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
