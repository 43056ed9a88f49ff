package com.gz.vitalwires;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gz.vitalwires.dao.Scheme;

import java.util.ArrayList;

import unnamed.BundleFactory;

/**
 * Shows the schemes passed in "scheme_list". OK closes the dialog.
 */
public class SchemeDialogActivity extends PermissionGateActivity {
    private Button okButton;
    private ArrayList<Scheme> schemes;
    private TextView messageView;
    private ListView schemeListView;

    /**
     * Back is swallowed, so only the OK button dismisses.
     */
    public void onBackPressed() {
    }

    public void onCreate(Bundle savedInstanceState) {
        String error = "";
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.scheme_list);
        // The extra must be present, because size() below is called on it unchecked.
        this.schemes = (ArrayList) getIntent().getSerializableExtra("scheme_list");
        if (getIntent().getExtras() != null) {
            error = getIntent().getStringExtra("error_message");
        }
        this.okButton = (Button) findViewById(R.id.btnOK);
        this.messageView = (TextView) findViewById(R.id.txtViewForMsg);
        this.schemeListView = (ListView) findViewById(R.id.listViewForScheme);
        this.schemeListView.setAdapter(new SchemeAdapter(this, this.schemes));
        // With no schemes, the message shows error_message when given. Otherwise it shows
        // msg_no_scheme with the display name.
        if (this.schemes.size() == 0) {
            this.schemeListView.setVisibility(View.GONE);
            this.messageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(error)) {
                this.messageView.setText(error);
            } else {
                this.messageView.setText(getString(R.string.msg_no_scheme, BundleFactory.getDisplayName()));
            }
        } else {
            this.schemeListView.setVisibility(View.VISIBLE);
            this.messageView.setVisibility(View.GONE);
        }
        this.okButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        finish();
    }

    public class SchemeAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<Scheme> schemes;

        /**
         * Keeps the caller's list by reference.
         */
        public SchemeAdapter(Context mContext, ArrayList<Scheme> schemes) {
            this.schemes = schemes;
            this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return this.schemes.size();
        }

        public Object getItem(int position) {
            return this.schemes.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Rows are recycled. A reused view always carries the holder set when it was inflated
         * here.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            SchemeViewHolder holder;
            if (convertView == null) {
                View schemeGridLayout = this.inflater.inflate(R.layout.scheme_list_row, parent, false);
                holder = new SchemeViewHolder();
                holder.titleView = (TextView) schemeGridLayout.findViewById(R.id.txtViewForSchemeTitle);
                holder.descriptionView = (TextView) schemeGridLayout.findViewById(R.id.txtViewForSchemeDescription);
                holder.validTillView = (TextView) schemeGridLayout.findViewById(R.id.txtViewForValidTillDate);
                schemeGridLayout.setTag(holder);
                convertView = schemeGridLayout;
            } else {
                holder = (SchemeViewHolder) convertView.getTag();
            }
            holder.titleView.setText(this.schemes.get(position).getTitle());
            // Descriptions are rendered as HTML.
            holder.descriptionView.setText(Html.fromHtml(this.schemes.get(position).getDescription()));
            holder.validTillView.setText(this.schemes.get(position).getEndDate());
            return convertView;
        }

        class SchemeViewHolder {
            private TextView descriptionView;
            private TextView titleView;
            private TextView validTillView;

            SchemeViewHolder() {
            }
        }
    }
}
