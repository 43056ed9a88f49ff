package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.ChildInfo;
import com.gz.vitalwires.distributor.State_group;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Expandable list of state groups, each holding its distributors as children. Group and child ids
 * are their positions.
 */
public class StateGroupAdapter extends BaseExpandableListAdapter {

    Context context;
    private ArrayList<State_group> groups;
    ImageLoaderHelper imageLoader;
    ImageLoaderHelper.ImageListener imageTask;

    public StateGroupAdapter(Context context, ArrayList<State_group> groups, ExpandableListView listview) {
        this.context = context;
        this.groups = groups;
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getDistributorList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ChildInfo detail = (ChildInfo) getChild(groupPosition, childPosition);
        // Only new rows inflate and look up views. Recycled rows reuse the holder kept in the view
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_state_items, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            // Placeholder title set at inflation. Every bind overwrites it with the distributor
            // name below.
            String distributorName = AppController.getInstance().getDistributorLabel();
            String nameText = Utils.getInstance().toTitleCase(context.getString(R.string.text_customer_name, distributorName));
            holder.nameText.setText(nameText);
            holder.cityStateText = (TextView) convertView.findViewById(R.id.cityState);
            holder.profileImage = (AdjustableImageView) convertView.findViewById(R.id.childProfile);
            holder.detailsLayout = (RelativeLayout) convertView.findViewById(R.id.distributors_details_layout);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tvDistance);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutForRow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset to the placeholder icon on every bind so a recycled row does not keep the previous
        // distributor's image.
        holder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_partner_icon_list));
        // Only the last child of a group gets 20px of bottom padding. Other rows are reset to 0
        // because views are recycled.
        if (isLastChild) {
            holder.rowLayout.setPadding(0, 0, 0, 20);
        } else {
            holder.rowLayout.setPadding(0, 0, 0, 0);
        }

        // "?" and "؟" mark an unknown distance. Any other value must parse as a double, or
        // parseDouble throws NumberFormatException. For example, "2.5" shows the formatted
        // distance, a space, then the away text.
        if (!detail.getDistance().equalsIgnoreCase("?") && !detail.getDistance().equalsIgnoreCase("؟")) {
            String distance = Utils.getInstance().formatDistance(Double.parseDouble(detail.getDistance()));
            StringBuilder stringBuilder = AppHelpers.joinToNewBuilder(distance, " ");
            String distanceText = stringBuilder.append(context.getResources().getString(R.string.away_text)).toString();
            holder.distanceText.setText(distanceText);
        } else {
            StringBuilder stringBuilder = AppHelpers2.newBuilderFrom("? ");
            String distanceText = stringBuilder.append(context.getResources().getString(R.string.km_away)).toString();
            holder.distanceText.setText(distanceText);
        }
        // Four parts joined by single spaces. A null part appears as the text "null".
        String fullAddress = detail.getStreet() + " " + detail.getRegion() + " " + detail.getAddress() + " " + detail.getPincode();
        holder.cityStateText.setText(fullAddress);
        holder.nameText.setText(detail.getName().trim());

        // allow view details
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings an existing detail activity forward instead of stacking a new one.
                Intent detailsIntent = new Intent(context, DistributorDetailActivity.class);
                detailsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Bundle arguments = new Bundle();
                // Reads the child at the captured positions when the click happens, not when the
                // row was bound.
                arguments.putSerializable("distlist", (Serializable) groups.get(groupPosition).getDistributorList().get(childPosition));
                detailsIntent.putExtras(arguments);
                context.startActivity(detailsIntent);

            }
        });

        // profile image load
        if (detail.getImageurl() != null && !detail.getImageurl().equalsIgnoreCase("") && !detail.getImageurl().equalsIgnoreCase(" ") && !detail.getImageurl().equalsIgnoreCase("null")) {
            // The name was just set to the trimmed name. This match therefore fails when the name
            // has surrounding whitespace, and the placeholder stays.
            if (holder.nameText.getText().toString().equals(detail.getName())) {
                String imageurl = detail.getImageurl();

                String baseUrl = DBManager.getBaseUrl();
                // Example: base URL + "images/distributor/thumb/" + "a.jpg".
                String imageurl_final = baseUrl + "images/distributor/thumb/" + imageurl;
                if (imageurl != null && !imageurl.equalsIgnoreCase("") && !imageurl.equalsIgnoreCase(" ") && !imageurl.equalsIgnoreCase("null")) {

                    if (detail.getImageurl().compareTo("") != 0) {

                        try {
                            // The loader holds one listener, which is replaced on every bind.
                            // imageTask keeps only the most recent one.
                            ImageLoaderHelper.ImageListener listener = new DistributorImageCallback(this, holder, detail);
                            imageTask = listener;
                            imageLoader.setImageListener(listener);
                            imageLoader.loadImageView(imageurl_final, holder.profileImage);
                        } catch (Exception e) {
                            // If starting the load throws, the placeholder is restored only when
                            // the row still shows this distributor.
                            if (holder.nameText.getText().toString().equals(detail.getName())) {
                                holder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_partner_icon_list));
                            }
                        }

                    }
                }
            } else {
                holder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_partner_icon_list));
            }

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getDistributorList().size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        State_group detail = groups.get(groupPosition);
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_items, parent, false);
            holder.headingText = (TextView) convertView.findViewById(R.id.heading);
            holder.countText = (TextView) convertView.findViewById(R.id.distributor_count);
            holder.selectionImage = (AdjustableImageView) convertView.findViewById(R.id.img_selection);

            RelativeLayout progresselrel = (RelativeLayout) convertView.findViewById(R.id.progressrel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the same text: the count followed by the distributor label.
        if (detail.getDistributor_count().equalsIgnoreCase("1")) {
            holder.countText.setText(detail.getDistributor_count() + " " + AppController.getInstance().getDistributorLabel());
        } else {
            holder.countText.setText(detail.getDistributor_count() + " " + AppController.getInstance().getDistributorLabel());
        }
        // A null name leaves the previous heading on a recycled row.
        if (detail.getName() != null) {
            holder.headingText.setText(detail.getName().trim());
        }
        int flagRes;
        // Up arrow when the group is expanded, down arrow when it is collapsed.
        flagRes = isExpanded ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp;
        holder.selectionImage.setImageDrawable(context.getResources().getDrawable(flagRes));
        // An expanded group uses blue with a bold count. A collapsed group resets both colour and
        // weight, since views are recycled.
        if (isExpanded) {
            AppHelpers.setTextColorFromResource(context, R.color.color_primary_blue, holder.headingText);
            AppHelpers.setTextColorFromResource(context, R.color.color_primary_blue, holder.countText);
            holder.countText.setTypeface(null, Typeface.BOLD);
        } else {
            AppHelpers.setTextColorFromResource(context, R.color.color_retailer_text, holder.headingText);
            AppHelpers.setTextColorFromResource(context, R.color.color_retailer_text, holder.countText);
            holder.countText.setTypeface(null, Typeface.NORMAL);
        }

        return convertView;
    }

    /**
     * Shared by group and child rows. Each layout fills only its own fields, and the rest stay
     * null.
     */
    static class ViewHolder {

        TextView nameText, cityStateText, distanceText;
        AdjustableImageView profileImage;
        RelativeLayout detailsLayout;
        RelativeLayout rowLayout;
        TextView headingText;
        TextView countText;
        AdjustableImageView selectionImage;


    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
