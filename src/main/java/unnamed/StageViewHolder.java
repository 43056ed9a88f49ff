package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media.R;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows one pipeline stage together with the retailers that belong to it.
 */
public class StageViewHolder extends BaseViewHolder {

    private Stage stage;

    TextView title,emptyView,descView;
    RelativeLayout stageContainer;
    public StageViewHolder(View itemView) {
        super(itemView);
        ArrayList<Retailer> stageRetailers =  new ArrayList<>();
        title = itemView.findViewById(R.id.title);
        emptyView = itemView.findViewById(com.gz.vitalwires.R.id.tvEmpty);
        descView = itemView.findViewById(com.gz.vitalwires.R.id.desc);
        ExpandableListView stageItems = itemView.findViewById(com.gz.vitalwires.R.id.listView1);
        LinearLayout llStage = itemView.findViewById(com.gz.vitalwires.R.id.ll_stage);
        stageContainer = itemView.findViewById(com.gz.vitalwires.R.id.rlStage);


    }

    @Override
    public void bind(Context context, int position,Object object, ArrayList arrayList) {
        // Copies the list so that filtering never touches the caller's list. A null list throws
        // NullPointerException here.
        ArrayList<Retailer> arrayListRetailers = new ArrayList<>(arrayList);

       stage = (Stage) object;
        // Each bound stage id is added to the stored set, and an empty stored set is replaced by a
        // new set.
        DataStoreManager pref = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        Set<String> alStageIds = pref.getStringSet(PreferenceKeys.stageIdKey, new HashSet<>());
        if (alStageIds.size() == 0) {
            Set<String> stringSet = new HashSet<>();
            stringSet.add(stage.getStage_id());
            pref.putStringSet(PreferenceKeys.stageIdKey, stringSet);
        } else {
            alStageIds.add(stage.getStage_id());
            pref.putStringSet(PreferenceKeys.stageIdKey, alStageIds);
        }

        title.setText(stage.getStage_name());
        Log.e("tvName",stage.getStage_name());

                ArrayList<Retailer> stageRetailers = new ArrayList<>();

                // A retailer whose stage is null, the text "null" or empty goes only to the stage
                // whose id equals "1999STAGE", ignoring case. Any other retailer joins the stage
                // whose id matches its stage, also ignoring case.
                for (int i=0;i<arrayListRetailers.size();i++){
                    if(arrayListRetailers.get(i).getStage()==null) {
                        if (stage.getStage_id().equalsIgnoreCase("1999STAGE"))
                            stageRetailers.add(arrayListRetailers.get(i));
                    }else {
                        if(arrayListRetailers.get(i).getStage().equalsIgnoreCase("null") || arrayListRetailers.get(i).getStage().equalsIgnoreCase("")){
                            if (stage.getStage_id().equalsIgnoreCase("1999STAGE"))
                                stageRetailers.add(arrayListRetailers.get(i));
                        }else if (arrayListRetailers.get(i).getStage().equalsIgnoreCase(stage.getStage_id()))
                          stageRetailers.add(arrayListRetailers.get(i));
                    }
                }


        // An empty stage shows a message built from the lowercased retailer label.
        if(ListUtils.isEmpty(stageRetailers)){
            Log.e("checkpoint","ListUtils.isEmpty(stageRetailers)");
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(context.getResources().getString(com.gz.vitalwires.R.string.no_retailer_stage,AppController.getInstance().getRetailerLabel().toLowerCase()+context.getString(com.gz.vitalwires.R.string.s)));
        }else {
            emptyView.setVisibility(View.GONE);
        }
        // For example, 3 matches with the label "Retailer" show "3 Retailer".
        descView.setText(stageRetailers.size()+" "+AppController.getInstance().getRetailerLabel());
        // The listener gets the filtered list of retailers, not the full list.
        if (clickListener != null)
            clickListener.onItemClick(position, stage,stageContainer,0, stageRetailers, null,null);

    }

}
