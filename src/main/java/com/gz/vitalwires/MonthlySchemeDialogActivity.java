package com.gz.vitalwires;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.ListUtils;

public class MonthlySchemeDialogActivity extends PermissionGateActivity {
    private ListView schemeListView;
    private ProgressBar progressBar;
    private Button okButton;
    private ArrayList<SchemeApplication> schemes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scheme_list);

        // Created on the main thread without a looper argument, both handlers run on the main
        // looper, so they may touch views.
        Handler schemeHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                Bundle bundle = message.getData();
                // Buy-X-get-Y schemes are converted and appended to the list loaded by
                // loadHandler. Only id, title, description, discount, retailer type, retailer
                // class and end date are copied.
                ArrayList<SchemeApplicationBuyXGetY> schemeApplicationXGetY = (ArrayList<SchemeApplicationBuyXGetY>) bundle.getSerializable("schemeList");
                if (ListUtils.isNotEmpty(schemeApplicationXGetY)) {
                    for (int i = 0; i < schemeApplicationXGetY.size(); i++) {
                        SchemeApplication x = new SchemeApplication();
                        SchemeApplicationBuyXGetY y = schemeApplicationXGetY.get(i);
                        x.setId(y.getId());
                        x.setTitle(y.getTitle());
                        x.setDescription(y.getDescription());
                        x.setDiscount(y.getDiscount());
                        x.setRetailer_type(y.getRetailer_type());
                        x.setRetailer_class(y.getRetailer_class());
                        x.setEndDate(y.getEndDate());
                        schemes.add(x);
                    }

                }
                // The spinner stays until this second load finishes, so the list is shown once
                // with both kinds of scheme.
                progressBar.setVisibility(View.GONE);
                schemeListView.setAdapter(new SchemeAdapter(MonthlySchemeDialogActivity.this, schemes));


                return true;
            }
        });

        Handler loadHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Bundle bundle = message.getData();
                // schemes is assigned here before the second request is made. That keeps
                // schemeHandler, which appends to it, always after this handler.
                schemes = (ArrayList<SchemeApplication>) bundle.getSerializable("schemeList");
                DBManagerKotlin.Companion.requestBuyXGetYSchemes(getApplicationContext(), schemeHandler);

                return true;
            }
        });

        TextView titleText = (TextView) findViewById(R.id.txtViewForTitle);
        titleText.setText(getResources().getString(R.string.avail_schemes));


        okButton = (Button) findViewById(R.id.btnOK);

        TextView vewsMsgTxt = (TextView) findViewById(R.id.txtViewForMsg);
        schemeListView = (ListView) findViewById(R.id.listViewForScheme);

        progressBar = (ProgressBar) findViewById(R.id.progress_center);
        progressBar.setVisibility(View.VISIBLE);
        DBManagerKotlin.Companion.requestSchemeApplications(getApplicationContext(), loadHandler);


        // The OK button is the only view given this listener, so onClick below always means OK.
        okButton.setOnClickListener(this);
        Utils.getInstance().sendTracking("Scheme view on mobile", this);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the dialog closes only through the OK button.
    }

    @Override
    public void onClick(View target) {
        finish();
    }

    public class SchemeAdapter extends BaseAdapter {
        private ArrayList<SchemeApplication> schemes;
        private LayoutInflater inflater;

        public SchemeAdapter(Context context, ArrayList<SchemeApplication> schemes) {
            this.schemes = schemes;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return schemes.size();

        }

        @Override
        public Object getItem(int position) {

            return schemes.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row gets a fresh holder stored as its tag, and a reused row
            // reads it back.
            ViewHolder holder = null;
            View view;
            if (convertView == null) {
                view = inflater.inflate(R.layout.monthly_scheme_list_row, parent, false);
                holder = new ViewHolder();
                holder.title = (TextView) view.findViewById(R.id.txtViewForSchemeTitle);
                holder.description = (TextView) view.findViewById(R.id.txtViewForSchemeDescription);
                holder.discount = (TextView) view.findViewById(R.id.tvDiscount);
                holder.distributors = (TextView) view.findViewById(R.id.tvDistributors);
                holder.storeClass = (TextView) view.findViewById(R.id.tvStoreClass);
                holder.storeSubtype = (TextView) view.findViewById(R.id.tvStoreSubtype);
                holder.storeType = (TextView) view.findViewById(R.id.tvStoreType);
                holder.validTillDate = (TextView) view.findViewById(R.id.txtViewForValidTillDate);
                view.setTag(holder);
            } else
                view = convertView;

            if (holder == null) {
                holder = (ViewHolder) view.getTag();
            }

            holder.title.setText(schemes.get(position).getTitle());
            // Descriptions may carry HTML markup, which is rendered rather than shown as text.
            holder.description.setText(Html.fromHtml(schemes.get(position).getDescription()));

            holder.validTillDate.setText((schemes.get(position).getEndDate()));

            holder.discount.setText(getString(R.string.text_dispatch_product_discount, (schemes.get(position).getDiscount().toString() + "%")));
            // Each list is joined with a trailing separator, e.g. ids 4 and 7 give "4, 7, ". A
            // null list reads "All", while an empty list gives an empty string.
            String distributor = "";
            if (schemes.get(position).getDistributor() != null) {
                for (int i = 0; i < schemes.get(position).getDistributor().size(); i++) {
                    distributor = distributor + schemes.get(position).getDistributor().get(i).getId() + ", ";
                }
            }
            String types = "All";
            if (schemes.get(position).getRetailer_type() != null) {
                types = "";
                for (int i = 0; i < schemes.get(position).getRetailer_type().size(); i++) {
                    types = types + schemes.get(position).getRetailer_type().get(i).getId() + ", ";
                }
            }
            String classes = "All";
            if (schemes.get(position).getRetailer_class() != null) {
                classes = "";
                for (int i = 0; i < schemes.get(position).getRetailer_class().size(); i++) {
                    classes = classes + schemes.get(position).getRetailer_class().get(i).getName() + ", ";
                }
            }
            String subTypes = "All";
            if (schemes.get(position).getRetailer_subtype() != null) {
                subTypes = "";
                for (int i = 0; i < schemes.get(position).getRetailer_subtype().size(); i++) {
                    subTypes = subTypes + schemes.get(position).getRetailer_subtype().get(i).getName() + ", ";
                }
            }

            holder.distributors.setText(AppController.getInstance().getDistributorLabel() + ": " + distributor);
            holder.distributors.setVisibility(View.GONE);
            holder.storeType.setText(getString(R.string.store_type) + types);
            holder.storeClass.setText(getString(R.string.store_class) + classes);
            holder.storeSubtype.setText(getString(R.string.store_sub_type) + subTypes);


            return view;
        }

        class ViewHolder {
            private TextView title, description, validTillDate, discount;
            private TextView storeType, storeClass, storeSubtype, distributors;
        }
    }
}
