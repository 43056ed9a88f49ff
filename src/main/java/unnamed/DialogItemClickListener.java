package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.ChangeStageActivity;
import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.MyScheduleDetailActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Handles clicks on rows of a StageAdapter dialog. Only the "dialog_stage" and "dialog_stock"
 * types do anything; any other type is ignored.
 */
class DialogItemClickListener implements View.OnClickListener{

    final StageAdapter.StageViewHolder holder;


    DialogItemClickListener(StageAdapter.StageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        if (holder.adapter.dialogType.equalsIgnoreCase("dialog_stage")) {
            // The stage name is read from the holder of the clicked view.
            StageAdapter.StageViewHolder childHolder = (StageAdapter.StageViewHolder) holder.adapter.recyclerView
                    .getChildViewHolder(view);
            String stageName = "" + childHolder.nameView.getText().toString();

            // Stays empty when no stage matches the name.
            String selectedStageId = "";

            // Matches by name, ignoring case; the first match wins.
            for (Stage item : holder.adapter.stages) {
                if (stageName.equalsIgnoreCase(item.getStage_name())) {
                    selectedStageId = item.getStage_id();
                    break;
                }
            }

            // Picking the stage that is already current only shows a toast.
            if (selectedStageId.equals(holder.adapter.selectedStageId)) {
                Utils.getInstance().showShortToast(holder.adapter.context,
                        holder.adapter.context.getResources().getString(R.string.stage_already_selected));
            } else {
                // These three activities show the reason sheet in place. Every other context opens
                // ChangeStageActivity, and its result returns to the dialog fragment with request
                // code 1111.
                if(holder.adapter.context instanceof RetailersActivity ||
                        holder.adapter.context instanceof DistributorDetailActivity ||
                        holder.adapter.context instanceof MyScheduleDetailActivity) {

                    showStageReasonDialog(selectedStageId);

                } else {

                    //start change activity
                    Intent intent = new Intent(holder.adapter.context, ChangeStageActivity.class);
                    // Brings a running instance to the front instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("SelectedStageId", selectedStageId);
                    intent.putExtra("SelectedStageName", stageName);
                    intent.putExtra("RetailerId", holder.adapter.selectedIndex);
                    intent.putExtra("RetailerName", holder.adapter.stageSource);
                    intent.putExtra("stageitem",holder.adapter.stages.get(holder.getPosition()).getreasons());
                    holder.adapter.dialogInfo.startActivityForResult(intent, 1111);

                }
            }
        } else if(holder.adapter.dialogType.equalsIgnoreCase("dialog_stock")) {
            // With stock flag "1", the promoter screen opens and the dialog stays up. Otherwise
            // the dialog is closed first, through closeListener when one is set.
            if(AppController.getStockFlag().equalsIgnoreCase("1")) {
                Intent intent = new Intent(holder.adapter.context, TakeStock_Promoter.class);
                if (holder.adapter.intent != null) {
                    // The retailer is forwarded only when the adapter carries an intent.
                    intent.putExtra("retailer", holder.adapter.intent.getSerializableExtra("retailer"));
                }
                intent.putExtra("stock_type", holder.adapter.stockTypes.get(holder.getAdapterPosition()).getType());
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                holder.adapter.context.startActivity(intent);
            } else {
                if(holder.adapter.dialogInfo.closeListener != null) {
                    holder.adapter.dialogInfo.closeListener.onClose(holder.adapter.dialogInfo.closeRequest);
                } else {
                    holder.adapter.dialogInfo.dismiss();
                }

                Intent intent = new Intent(holder.adapter.context, TakeStock_ProductListActivity.class);
                intent.putExtra("customer", holder.adapter.dialogInfo.customer);
                intent.putExtra("ordertype", holder.adapter.stockId);
                intent.putExtra("ManagerRetailerListViewFlag", holder.adapter.stockSelected);
                intent.putExtra("stock_type", holder.adapter.stockTypes.get(holder.getAdapterPosition()).getType());
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                holder.adapter.context.startActivity(intent);
            }
        }
    }

    /**
     * Dismisses the current dialog, then shows a StageReasonSheet with the stage, retailer and
     * reason lists as arguments.
     */
    private void showStageReasonDialog(String selectedStageId)
    {
        DialogFragment stageFragment = holder.adapter.dialogInfo;

        if (stageFragment.getDialog() != null) {
            stageFragment.getDialog().dismiss();
        }
        ArrayList<IdValue> id_value=(holder.adapter.stages.get(holder.getPosition()).getreasons());
        int retailerid= holder.adapter.selectedIndex;
        String currentStageid= holder.adapter.selectedStageId;
        ArrayList<Stage> arrStage = holder.adapter.stages;
        String retailername= holder.adapter.stageSource;
        Retailer event = holder.adapter.retailer;

        // Create and show the dialog.
        DialogFragment newFragment = new StageReasonSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("retailer_id", retailerid);
        bundle.putString("type", "dialog_stage");
        bundle.putString("selected_stage_id", selectedStageId);
        bundle.putString("current_stage_id", currentStageid);
        bundle.putSerializable("item_list", arrStage);
        bundle.putSerializable("retailer_name", retailername);
        bundle.putSerializable("predefined_list",id_value);
        bundle.putSerializable("customer",event);
        newFragment.setArguments(bundle);

        // The only caller runs inside a check for these three activity types, so the final cast to
        // DistributorDetailActivity holds.
        if(holder.adapter.context instanceof MyScheduleDetailActivity) {
            newFragment.show(((MyScheduleDetailActivity)holder.adapter.context).getSupportFragmentManager(),
                    "StageReasonDialogFragment");
        } else if(holder.adapter.context instanceof RetailersActivity) {
            newFragment.show(((RetailersActivity)holder.adapter.context).getSupportFragmentManager(),
                    "StageReasonDialogFragment");
        } else {
            newFragment.show(((DistributorDetailActivity)holder.adapter.context).getSupportFragmentManager(),
                    "StageReasonDialogFragment");
        }
    }
}
