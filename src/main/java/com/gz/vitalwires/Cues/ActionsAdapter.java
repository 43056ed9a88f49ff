package com.gz.vitalwires.Cues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.Cues.Bean.ActionsBean;
import com.gz.vitalwires.R;

import java.util.ArrayList;

import unnamed.AppHelpers;

/**
 * Lists the option buttons of one cue row. selectedPosition is that row's index in cuesAdapter and
 * is passed to handleAction on every click.
 */
public class ActionsAdapter extends RecyclerView.Adapter {

    /**
     * Must be a CuesActivity, because ActionClickListener casts it to call handleAction.
     */
    final Context context;
    ArrayList<ActionsBean> items;
    CuesAdapter cuesAdapter;

    public int selectedPosition;

    // data is passed into the constructor
    public ActionsAdapter(Context context, ArrayList<ActionsBean> items, CuesAdapter cuesAdapter, int selectedPosition) {
        this.context = context;
        this.items = items;
        LayoutInflater.from(context);
        this.cuesAdapter = cuesAdapter;
        this.selectedPosition = selectedPosition;
    }

    // inflates the cell layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.item_cues_actions, parent, false);
        return new ActionViewHolder(view);
    }

    // binds the data to the TextView in each cell
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;

        actionViewHolder.optionsView.setText(items.get(position).getLabel());
        // A new listener is set on every bind, so a recycled view always points at the item it
        // currently shows.
        actionViewHolder.optionsView.setOnClickListener(new ActionClickListener(this, position));

    }

    // returns the number of cells
    @Override
    public int getItemCount() {
        // A null list shows no options instead of throwing.
        if(items==null){
            return 0;
        }else {
            return items.size();
        }
    }

    // stores and recycles views as they are scrolled off screen
    class ActionViewHolder extends RecyclerView.ViewHolder {
        TextView optionsView;

        public ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            optionsView = itemView.findViewById(R.id.tv_options);


        }

    }
}
