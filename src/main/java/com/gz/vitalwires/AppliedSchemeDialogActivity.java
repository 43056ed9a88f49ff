package com.gz.vitalwires;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gz.vitalwires.model.Response.SchemeBase;

import java.util.ArrayList;

/**
 * Modal list of applied schemes that can only be dismissed with the OK button.
 */
public class AppliedSchemeDialogActivity extends PermissionGateActivity {

    private TextView messageView;
    private ArrayList<SchemeBase> schemes;
    private Button okButton;

    /**
     * Only the OK button registers this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        this.finish();
    }

    /**
     * Left empty so the back key does not dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public class SchemeAdapter extends BaseAdapter {

        /**
         * Caches the row's views so recycled rows skip findViewById.
         */
        class SchemeRowHolder {
            private TextView titleView;
            private TextView descriptionView;
            private TextView validTillView;
        }

        private ArrayList<SchemeBase> schemes;
        private LayoutInflater inflater;

        public SchemeAdapter(Context context, ArrayList<SchemeBase> schemes) {
            this.schemes = schemes;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return schemes.size();
        }

        @Override
        public Object getItem(int i) {
            return schemes.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are positions, so they change if the list changes.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            SchemeRowHolder holder;
            if(convertView == null) {
                holder = new SchemeRowHolder();
                // attachToRoot is false because the ListView adds the row itself.
                convertView = inflater.inflate(R.layout.scheme_list_row, viewGroup, false);
                holder.titleView = convertView.findViewById(R.id.txtViewForSchemeTitle);
                holder.descriptionView = convertView.findViewById(R.id.txtViewForSchemeDescription);
                holder.validTillView = convertView.findViewById(R.id.txtViewForValidTillDate);
                convertView.setTag(holder);
            } else {
                holder = (SchemeRowHolder) convertView.getTag();
            }
            holder.titleView.setText(schemes.get(i).getTitle());
            holder.descriptionView.setText(schemes.get(i).getDescription());
            holder.validTillView.setText(schemes.get(i).getEndDate());
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheme_list);
        // Callers must pass an ArrayList of SchemeBase under "scheme_list". The adapter shares
        // this same list.
        schemes = (ArrayList<SchemeBase>) this.getIntent().getSerializableExtra("scheme_list");
        ((TextView) findViewById(R.id.txtViewForTitle)).setText(getResources().getString(R.string.applied_schemes));
        okButton = findViewById(R.id.btnOK);
        messageView = findViewById(R.id.txtViewForMsg);
        ListView listView = findViewById(R.id.listViewForScheme);
        listView.setAdapter(new SchemeAdapter(AppliedSchemeDialogActivity.this, schemes));
        // An empty list shows the message view in place of rows.
        if(schemes.size() == 0){
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(this);
    }
}
