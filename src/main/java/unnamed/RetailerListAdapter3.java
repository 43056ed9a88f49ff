package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.views.AdjustableImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each retailer row shows name, subtype, address, distance and a profile image. The image comes
 * from a signed cloud URL, the server base URL, or a placeholder.
 */
public class RetailerListAdapter3 extends BaseAdapter {

    Activity activity;
    private SQLiteDataSource dataSource;

    private LayoutInflater inflater;
    ArrayList<Retailer> retailers;
    ImageLoaderHelper imageLoader;
    ImageLoaderHelper.ImageListener imageListener;

    /**
     * Maps a retailer id to its signed image URL so later binds reuse it without fetching again.
     * Entries live as long as the adapter.
     */
    HashMap<String, String> imageUrlCache;

    public RetailerListAdapter3(Activity activity, ArrayList<Retailer> retailers) {
        imageUrlCache = new HashMap<>();
        this.activity = activity;
        this.retailers = retailers;

        this.inflater = LayoutInflater.from(activity);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()));
        imageLoader = new ImageLoaderHelper(activity);
    }

    public void loadImage(RetailerViewHolder holder, String imageUrl, Retailer retailer) {
        try {
            imageListener = new ImageLoaderHelper.ImageListener() {
                @Override
                public void onImageLoaded(boolean hasValue, View view, Bitmap backgroundColor) {
                    if (!hasValue) {
                        // The name check stops a late result from overwriting a recycled row that
                        // now shows another retailer.
                        if (holder.name.getText().equals(retailer.getName())) {
                            holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_customer_l));
                        }
                    }
                }

                @Override
                public void onHolderLoaded(boolean hasValue, ImageHolder holder2, Object data) {

                }
            };
            imageLoader.setImageListener(imageListener);
            imageLoader.loadImageView(imageUrl, holder.profileImage);
        } catch (Exception e) {
            // Any exception while starting a load falls back to the placeholder, with the same
            // recycled-row check.
            if (holder.name.getText().equals(retailer.getName())) {
                holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_customer_l));
            }
        }
    }

    public void bindImage(RetailerViewHolder holder, ArrayList<Retailer> data, int index) {
        String photoPath = data.get(index).getImagepath();
        // Null, blank, "null" and local "file:" paths get the placeholder instead of a network
        // load.
        if (photoPath == null || photoPath.equalsIgnoreCase("") || photoPath.equalsIgnoreCase(" ") || photoPath.equalsIgnoreCase("null") || data.get(index).getImagepath().compareTo("") == 0 || photoPath.contains("file:")) {
            holder.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_customer_l));
        } else {
            // Only cloud images (flag "1") without "no_geo_image" in the path use a signed URL.
            // All others load from the server.
            if (data.get(index).getIs_cloud_image().equalsIgnoreCase("1") && !data.get(index).getImagePath().contains("no_geo_image")) {
                // The lookup order is the cached URL for this id, then the URL stored on the
                // retailer, then fetchS3Url with this holder and retailer.
                if (imageUrlCache.containsKey(data.get(index).getId())) {
                    loadImage(holder, imageUrlCache.get(data.get(index).getId()), data.get(index));
                } else {
                    if (!TextUtils.isEmpty(data.get(index).getPreSignedS3URL())) {

                        loadImage(holder, data.get(index).getPreSignedS3URL(), data.get(index));
                    } else {
                        Utils.getInstance().fetchS3Url(activity, "retailer", data.get(index).getImagepath(), data.get(index).getId(), data.get(index), holder, "image");
                    }
                }
            } else {
                // For path "a.jpg" this is the base URL followed by "images/retailer/a.jpg".
                loadImage(holder, DBManager.getBaseUrl() + "images/retailer/" + data.get(index).getImagepath(), data.get(index));
            }
        }
    }


    /**
     * An empty signed URL is ignored. A non-empty one is cached by id, saved on the retailer and
     * in the database, and loaded only if the holder still shows this retailer.
     */
    public void onS3UrlReady(String signedUrl, Object objectData, ImageHolder holder, String operationId) {
        Retailer myData = (Retailer) objectData;
        RetailerViewHolder myHolder = (RetailerViewHolder) holder;
        if (!TextUtils.isEmpty(signedUrl)) {
            imageUrlCache.put(myData.getId(), signedUrl);
            myData.setPreSignedS3URL(signedUrl);
            dataSource.updateS3URLOfRetailerInAllTables(myData.getId(), signedUrl, operationId);
            if (myHolder.name.getText().equals(myData.getName())) {
                loadImage(myHolder, signedUrl, myData);
            }
        }
    }

    @Override
    public int getCount() {
        return retailers.size();
    }

    @Override
    public Object getItem(int arg0) {
        return retailers.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        Retailer retailData = retailers.get(position);
        /** Create a new view holder */
        RetailerViewHolder holder;
        View view1;


        /** Create a new view */
        if (view == null) {
            holder = new RetailerViewHolder();

            view1 = inflater.inflate(R.layout.retailer_search, null);
            holder.name = (TextView) view1.findViewById(R.id.name);
            holder.location = (TextView) view1.findViewById(R.id.cityState);
            RelativeLayout local = (RelativeLayout) view1.findViewById(R.id.front);
            holder.profileImage = (AdjustableImageView) view1.findViewById(R.id.childProfile);
            holder.distance = (TextView) view1.findViewById(R.id.tvDistance);
            TextView textD = (TextView) view1.findViewById(R.id.tvTextD);
            holder.subtype = (TextView) view1.findViewById(R.id.tvSubtype);
            holder.row = (RelativeLayout) view1.findViewById(R.id.relativeLayoutForRow);
            AdjustableImageView arrow = (AdjustableImageView) view1.findViewById(R.id.ivSalesArrow);

            view1.setTag(holder);
        } else {
            holder = (RetailerViewHolder) view.getTag();
            view1 = view;
        }

        // The listener is set again on every bind so a recycled row opens the retailer at its
        // current position.
        holder.row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                    }
                }).start();

                // Before leaving the search screen, its static retailer list is stored.
                if (activity instanceof SearchDistributorStateActivity) {
                    ArrayList<Retailer> retailerList = SearchDistributorStateActivity.retailerList;
                    UtilsKotlin.Companion companion = UtilsKotlin.Companion;
                    companion.updateRetailerLocations(activity, retailerList);
                }

                Intent intent = new Intent(activity, RetailersViewActivity.class);
                // REORDER_TO_FRONT brings a running RetailersViewActivity forward instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("retailer", retailers.get(position));
                intent.putExtra("ordertype", "jmp");
                intent.putExtra("ManagerRetailerListViewFlag", true);
                // Request code 1111 identifies this launch when its result comes back to the
                // activity.
                activity.startActivityForResult(intent, 1111);
            }
        });


        holder.name.setText(retailers.get(position).getName());

        //get the subtype name
        holder.subtype.setText(AppController.paymentModes.get(retailers.get(position).getRetailer_subtype()));
        // The subtype text is looked up in AppController.paymentModes. When it is empty, INVISIBLE
        // keeps the view's space in the row layout.
        if (!holder.subtype.getText().toString().isEmpty()) {
            holder.subtype.setVisibility(View.VISIBLE);
        } else {
            holder.subtype.setVisibility(View.INVISIBLE);
        }

        holder.location.setText(retailers.get(position).getStreet() + ", " + retailers.get(position).getCity());

        // "?" and the Arabic "؟" mark an unknown distance. Any other value must parse as a double,
        // or parseDouble throws.
        if (retailers.get(position).getDistance().equalsIgnoreCase("?") || retailers.get(position).getDistance().equalsIgnoreCase("؟")) {
            holder.distance.setText(AppHelpers2.newBuilderFrom("? ").append(activity.getResources().getString(R.string.km_away)).toString());
        } else {
            String distance = retailers.get(position).getDistance();
            String distanceInM = Utils.getInstance().formatDistance(Double.parseDouble(distance));
            String n = activity.getResources().getString(R.string.away_text);

            String m = AppHelpers.joinToNewBuilder(distanceInM, " ").append(n).toString();
            holder.distance.setText(m);
        }

        bindImage(holder, retailers, position);
        return view1;
    }


    /**
     * Implements ImageHolder so a row holder can be passed to fetchS3Url and received back in
     * onS3UrlReady.
     */
    static class RetailerViewHolder implements ImageHolder {
        TextView name;
        TextView location;
        TextView distance;
        TextView subtype;

        RelativeLayout row;
        AdjustableImageView profileImage;
    }

}
