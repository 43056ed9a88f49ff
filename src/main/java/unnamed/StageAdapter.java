package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.StockType;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * dialogType picks one of two modes: "dialog_stage" lists stages and "dialog_stock" lists
 * stockTypes. Each constructor fills only its own list and leaves the other null.
 */
public class StageAdapter extends RecyclerView.Adapter {
    Context context;
    String dialogType;
    DialogLauncher dialogInfo;
    private LayoutInflater inflater;
    Retailer retailer;
    ArrayList<Stage> stages;
    ArrayList<StockType> stockTypes;
    String selectedStageId;
    String stockId;
    String stageSource;
    int selectedIndex;
    Intent intent;
    RecyclerView recyclerView;
    boolean stockSelected;

    /**
     * Stage mode. dialogType is read from dialogInfo.type, so dialogInfo must not be null here.
     */
    public StageAdapter(Context context, DialogLauncher dialogInfo, ArrayList<Stage> stages, int selectedIndex, String selectedStageId, String stageSource, Retailer retailer) {
        this.context = context;
        this.stages = stages;
        this.selectedIndex = selectedIndex;
        this.selectedStageId = selectedStageId;
        this.stageSource = stageSource;
        this.dialogInfo = dialogInfo;
        this.inflater = LayoutInflater.from(context);
        this.dialogType = dialogInfo.type;
        this.retailer = retailer;
    }

    /**
     * Stock mode. dialogType comes from the type argument, not from dialogInfo.
     */
    public StageAdapter(Context context, DialogLauncher dialogInfo, ArrayList<StockType> stockTypes, int selectedIndex, String stockId, boolean stockSelected, String type, Intent intent) {
        this.context = context;
        this.stockTypes = stockTypes;
        this.selectedIndex = selectedIndex;
        this.stockId = stockId;
        this.stockSelected = stockSelected;
        this.dialogInfo = dialogInfo;
        this.inflater = LayoutInflater.from(context);
        this.dialogType = type;
        this.intent = intent;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_stage, parent, false);
        return new StageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        StageViewHolder stageViewHolder = (StageViewHolder) holder;
        // The match ignores case. Any other type binds nothing.
        if (dialogType.equalsIgnoreCase("dialog_stage"))
            stageViewHolder.bind(stages.get(position));
        else if (dialogType.equalsIgnoreCase("dialog_stock"))
            stageViewHolder.bind(stockTypes.get(position));
    }

    @Override
    public int getItemCount() {
        // A type that matches neither mode falls back to the stage list.
        if (dialogType.equalsIgnoreCase("dialog_stage"))
            return stages.size();
        else if (dialogType.equalsIgnoreCase("dialog_stock"))
            return stockTypes.size();
        else
            return stages.size();
    }

    public class StageViewHolder extends RecyclerView.ViewHolder {
        final StageAdapter adapter = StageAdapter.this;
        TextView nameView;
        TextView descriptionView;
        ImageView iconView;
        View rootView;

        public StageViewHolder(@NonNull View itemView) {
            super(itemView);

            this.nameView = itemView.findViewById(R.id.tv_stage_name);
            this.descriptionView = itemView.findViewById(R.id.tv_stage_description);
            this.iconView = itemView.findViewById(R.id.iv_stage);

            // Text colour and icon are set once, when the holder is created. In stock mode the
            // grey icon is used unless the stock flag is "1". bind() overwrites these for Stage
            // items but not for StockType items, so stock rows keep what is set here.
            if (StageAdapter.this.dialogType.equalsIgnoreCase("dialog_stock") && !AppController.getStockFlag().equalsIgnoreCase("1")) {
                nameView.setTextColor(StageAdapter.this.context.getResources().getColorStateList(R.color.black_to_orange));
                SharedAdapters.setImageResource(context, R.drawable.stage_right_grey, iconView);
            } else {
                nameView.setTextColor(StageAdapter.this.context.getResources().getColorStateList(R.color.blue_to_orangetext));
                SharedAdapters.setImageResource(context, R.drawable.stage_right, iconView);
            }
            this.rootView = itemView;
            rootView.setOnClickListener(new DialogItemClickListener(this));
        }

        public void bind(Object object) {
            if (object instanceof Stage) {
                Stage stage = (Stage) object;
                nameView.setText(stage.getStage_name());
                descriptionView.setText(stage.getDescription());
                // The selected stage gets a check icon and black text, and a null or empty
                // selectedStageId selects nothing. The else branch restores the defaults, because
                // holders are reused for other rows.
                if (!TextUtils.isEmpty(selectedStageId) && selectedStageId.equals(stage.getStage_id())) {
                    nameView.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    SharedAdapters.setImageResource(context, R.drawable.stage_check, iconView);
                } else {
                    nameView.setTextColor(context.getResources().getColorStateList(R.color.blue_to_orangetext));
                    SharedAdapters.setImageResource(context, R.drawable.stage_right, iconView);
                }
            } else if (object instanceof StockType) {
                StockType stockType = (StockType) object;
                // The title is shown in title case and the description as given.
                nameView.setText(Utils.getInstance().toTitleCase(stockType.getTitle()));
                descriptionView.setText(stockType.getDescription());
            }
        }
    }
}
