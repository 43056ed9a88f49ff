package com.gz.vitalwires;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.model.Response.IdValue;

import unnamed.ActivityHost2;

/**
 * Clears every selection and builds a new adapter over the same items, so no previously selected
 * state is drawn.
 */
class RetailerHistoryClickListener implements View.OnClickListener {
  final RecyclerView recyclerView;
  final RetailerHistoryActivity activity;

  RetailerHistoryClickListener(RetailerHistoryActivity activity, RecyclerView recyclerView) {
    this
        .activity = activity;
    this.recyclerView = recyclerView;
  }

  @Override
  public void onClick(View view) {
    for (IdValue dataModel : activity.items) {
      dataModel.setSelected(false);
    }
    activity.adapter = new ActivityHost2<>(activity, activity.items, null, 11, null,
        null);
    recyclerView.setAdapter(activity.adapter);
    activity.adapter.setClickListener(activity);
  }
}
