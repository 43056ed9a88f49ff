/*
 * Binds one Dispatch per row of the dispatch order layout. onCreateViewHolder inflates a binding
 * and wraps it in a ViewHolder. onBindViewHolder fills the date, retailer and amount text from the
 * list entry at that position. The adapter reads the caller's list directly, so the row count and
 * contents follow that list as it stands.
 */
package com.gz.vitalwires.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.Dispatch;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.ItemDispatchOrderBinding;

/**
 * Lists dispatches in the dispatch order row: date, retailer name and total value. The row's
 * selection box is not used here and stays hidden.
 */
public class DispatchListAdapter extends RecyclerView.Adapter<DispatchListAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list is stored by reference, not copied, so the caller must notify the adapter
     * after changing it.
     */
    private final ArrayList<Dispatch> dispatches;

    public DispatchListAdapter(Context context, ArrayList<Dispatch> dispatches) {
        this.context = context;
        this.dispatches = dispatches;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new ViewHolder(ItemDispatchOrderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Dispatch dispatch = dispatches.get(position);
        holder.binding.dateText.setText(dispatch.getDate());
        holder.binding.shipToText.setText(dispatch.getRetailerName());
        // The total is shown as received, after the currency symbol.
        holder.binding.amountText.setText(dispatch.getTotalValue() == null ? ""
                : Utils.getInstance().getCurrencySymbol(context) + dispatch.getTotalValue());
        // Set on every bind, so the box is hidden whatever the layout's default visibility.
        holder.binding.checkBox.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list each time RecyclerView asks.
        return dispatches.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDispatchOrderBinding binding;

        ViewHolder(ItemDispatchOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
