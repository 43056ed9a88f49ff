package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.utils.CustomPdfViewActivity;

import java.util.ArrayList;

/**
 * Shows the statutory fields the current retailer may view, merged with the retailer's stored
 * values.
 */
public class StatutoryFieldsFragment extends Fragment {
    private MyCustomListView listView;
    Retailer retailer;
    private int handlerId;
    View rootView;
    private TextView noDataView;
    private ArrayList<StatutoryFields> visibleFields = new ArrayList<>();
    private RelativeLayout pullDownLayout;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            handlerId = arguments.getInt("handlerId");
            retailer = (Retailer) arguments.getSerializable("retailer");
        }
        visibleFields.clear();
        ArrayList<StatutoryFields> statutoryFields = DBManager.requestStatuoryFields();

        if (statutoryFields != null && statutoryFields.size() > 0) {

            // Fields are collected only when a retailer is present. This guarantees retailer is
            // non-null in the merge loop below.
            if (retailer != null) {
                for (StatutoryFields fields : statutoryFields) {
                    // A field with a subtype list is shown only for a matching retailer subtype.
                    // It is added once per matching entry, so repeated entries add it repeatedly.
                    // A field without a list applies to every subtype. In both cases, the first
                    // access entry's view flag or the all-allowed flag decides.
                    if (fields.getSubtype_config() != null && fields.getSubtype_config().size() > 0) {
                        if (retailer.getRetailer_subtype() != null) {
                            for (String str : fields.getSubtype_config()) {

                                if (str.equals(retailer.getRetailer_subtype())) {
                                    if (fields.getAccessControl().size() > 0 && fields.getAccessControl().get(0).getView()) {
                                        visibleFields.add(fields);
                                    } else if (fields.isAccessControlAllAllowed()) {
                                        visibleFields.add(fields);
                                    }
                                }
                            }
                        }

                    } else if (fields.getAccessControl().size() > 0 && fields.getAccessControl().get(0).getView()) {
                        visibleFields.add(fields);
                    } else if (fields.isAccessControlAllAllowed()) {
                        visibleFields.add(fields);
                    }
                }
            }
        }

        // Each visible field is replaced by the retailer's own entry with the same id. The
        // configured access rules are copied onto it. If several entries share an id, the last one
        // wins.
        for (int i = 0; i < visibleFields.size(); i++) {
            if (retailer.statutoryFields != null && retailer.statutoryFields.size() > 0)
                for (int j = 0; j < retailer.statutoryFields.size(); j++) {
                    if (visibleFields.get(i).getId().equals(retailer.statutoryFields.get(j).getId())) {
                        StatutoryFields res = retailer.statutoryFields.get(j);
                        res.setAccessControl(visibleFields.get(i).getAccessControl());
                        res.setAccessControlAllAllowed(visibleFields.get(i).isAccessControlAllAllowed());
                        visibleFields.set(i, res);
                    }
                }
        }

        Log.d("Bottom_Fragment_fields", "onActivityCreated: " + visibleFields.size());
        if (visibleFields != null && visibleFields.size() > 0) {
            pullDownLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            StatutoryFieldsListAdapter adapter = new StatutoryFieldsListAdapter(getActivity(), visibleFields);
            listView.setAdapter(adapter);
        } else {
            // With no fields, handler 3 shows the pull-down layout. Every other handler shows the
            // no-data text.
            if (handlerId == 3) {
                pullDownLayout.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            } else {
                pullDownLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            listView.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positions, long id) {
                // File type is decided by a case-sensitive suffix. For example, "photo.JPG"
                // matches neither branch, and the click does nothing.
                String fileName = visibleFields.get(positions).getFilename();
                boolean isImage = !TextUtils.isEmpty(fileName) && (fileName
                        .endsWith(".jpg") || fileName
                        .endsWith(".png") || fileName
                        .endsWith(".jpeg"));
                if (isImage) {
                    Intent intent = new Intent(getActivity(), PicViewActivity.class);
                    // REORDER_TO_FRONT brings an existing viewer instance forward instead of
                    // stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("fileName", fileName);
                    intent.putExtra("source", "statury");
                    Pair<View, String> p2;
                    // The shared element name comes from R.string.list_to_detail. The viewer must
                    // use the same name for the transition.
                    p2 = Pair.create(view, getActivity().getString(R.string.list_to_detail));
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(getActivity(), p2);
                    startActivity(intent, options.toBundle());
                } else if (!TextUtils.isEmpty(fileName) && (fileName.endsWith(".doc") || fileName
                        .endsWith(".docx") || fileName
                        .endsWith(".pdf"))) {
                    String last_word = fileName.substring(fileName.lastIndexOf("."));
                    // Word files only show a toast. Only PDFs open in the viewer.
                    if (last_word.equalsIgnoreCase(".docx") || last_word.equalsIgnoreCase(".doc")) {
                        Toast toast1 = Toast.makeText(getContext(),
                                getResources().getString(R.string.view_only_pdf_file),
                                Toast.LENGTH_SHORT);
                        toast1.show();
                    } else {
                        Intent intent = new Intent(getActivity(), CustomPdfViewActivity.class);
                        intent.putExtra("source", "statury");
                        intent.putExtra("fileName", fileName);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // This method only looks up views. The list is filled in onActivityCreated, which runs
        // after this, so the fields are set by then.
        rootView = layoutInflater.inflate(R.layout.my_fragment3, viewGroup, false);
        listView = (MyCustomListView) rootView.findViewById(R.id.listViewStatutoryField);
        RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(R.id.rel_statutory);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rel_statutoryfields);
        pullDownLayout = rootView.findViewById(R.id.rel_pullDown);
        ImageView ivProfile = rootView.findViewById(R.id.ivProfile);
        noDataView = rootView.findViewById(R.id.tv_statutary_no_data);
        return rootView;
    }
}
