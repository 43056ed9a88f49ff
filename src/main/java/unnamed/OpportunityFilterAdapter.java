package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.Opportunity.OpportunityFilterBean;
import com.gz.vitalwires.R;

import java.util.ArrayList;

/**
 * Lists filter groups. Each row holds its own nested list of options.
 */
public class OpportunityFilterAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<OpportunityFilterBean> filters;
    private final SparseBooleanArray expandedPositions = new SparseBooleanArray();

    public OpportunityFilterAdapter(Context context, ArrayList<OpportunityFilterBean> refreshList) {

        this.context = context;
        // The list is kept by reference, not copied, so changes by the caller appear after a
        // notify.
        filters = refreshList;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        filterViewHolder.labelView.setText(filters.get(position).getLabel());
        filterViewHolder.optionsContainer.setVisibility(expandedPositions.get(position) ? View.VISIBLE : View.GONE);

        if (filters.get(position).isSelected) {
            filterViewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the
            // indicator shows.
            filterViewHolder.indicatorView.setVisibility(View.INVISIBLE);
        }
        // A new layout manager and option adapter are built on every bind. The option adapter gets
        // this adapter, the row position and the indicator so it can update the row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        FilterDialogHolder adapter = new FilterDialogHolder(this, context, filters.get(position).getExpandFilterBeans(), position, filterViewHolder.indicatorView);
        filterViewHolder.optionsList.setLayoutManager(layoutManager);
        filterViewHolder.optionsList.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FilterViewHolder(AppHelpers.inflateView(parent, R.layout.item_filter, parent, false));
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;
        public ImageView indicatorView;
        private LinearLayout optionsContainer;
        private RecyclerView optionsList;

        public FilterViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.tvLabel);
            indicatorView = (ImageView) itemView.findViewById(R.id.ivfilterIndicator);
            optionsContainer = (LinearLayout) itemView.findViewById(R.id.lloptions);
            optionsList = (RecyclerView) itemView.findViewById(R.id.rvOptions);
            // Expansion is kept per position in the adapter, not in the filter data, and is
            // applied to the container on every bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (optionsContainer.getVisibility() == View.VISIBLE) {
                        optionsContainer.setVisibility(View.GONE);
                        expandedPositions.delete(pos);
                    } else {
                        optionsContainer.setVisibility(View.VISIBLE);
                        if (pos != RecyclerView.NO_POSITION) {
                            expandedPositions.put(pos, true);
                        }
                    }
                }
            });

        }
    }
}
