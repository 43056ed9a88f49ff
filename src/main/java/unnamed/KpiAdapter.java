/*
 * Shows a list of KPIData as row_kpi rows. All per-row drawing is handed to KpiViewHolder.bind.
 * The adapter keeps the caller's list object, not a copy, and row count and contents are read from
 * it on every call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.KPIData;

import java.util.ArrayList;

/**
 * KPI strip of the activity list: one KpiViewHolder row per KPI.
 */
public class KpiAdapter extends RecyclerView.Adapter<KpiViewHolder> {
    private final Context context;
    private final ArrayList<KPIData> kpiList;

    public KpiAdapter(Context context, ArrayList<KPIData> kpiList) {
        this.context = context;
        this.kpiList = kpiList;
    }

    @NonNull
    @Override
    public KpiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent supplies layout params for the row's root but the row is not attached here;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_kpi, parent, false);
        return new KpiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KpiViewHolder holder, int position) {
        // Gives the holder the position and the whole list as well as this row's item; the list is
        // the same object passed to the constructor.
        holder.bind(context, position, kpiList.get(position), kpiList);
    }

    @Override
    public int getItemCount() {
        return kpiList.size();
    }
}
