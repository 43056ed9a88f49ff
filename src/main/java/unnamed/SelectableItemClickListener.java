package unnamed;

import android.content.Context;
import android.view.View;

import com.gz.vitalwires.ChangeStageActivity;
import com.gz.vitalwires.model.Response.IdValue;

/**
 * Single choice: every item is deselected before this row's radio is checked and its position
 * recorded.
 */
class SelectableItemClickListener implements View.OnClickListener {


    final StageReasonAdapter.ItemHolder holder;
    final StageReasonAdapter adapter;
    final int position;


    SelectableItemClickListener(StageReasonAdapter stageReasonAdapter, StageReasonAdapter.ItemHolder holder, int position) {
        this.adapter = stageReasonAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for(IdValue item : adapter.items) {
            item.setSelected(Boolean.FALSE);

        }
        adapter.notifyDataSetChanged();
        holder.radioButton.setChecked(true);
        adapter.selectedPosition = position;

        Context context = adapter.context;
        // The chosen reason goes to ChangeStageActivity when that is the context, otherwise to
        // adapter.host.
        if (context instanceof ChangeStageActivity) {
            ((ChangeStageActivity) context).stageReason = adapter.items.get(position);
        } else {
            adapter.host.selectedReason = adapter.items.get(position);
        }
    }
}
