package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

import unnamed.ListUtils;

/**
 * Refreshes the stock list after a reload: clears the search, sets the filter indicator and empty
 * text, and rebinds the adapter.
 */
class TakeStockRefreshTask implements Runnable { final TakeStock_Promoter promoter;
    final int position; final ProgressDialog dialog;
    TakeStockRefreshTask(TakeStock_Promoter promoter,boolean reload, int position,ProgressDialog dialog)
    {
        this.promoter=promoter;
        this.position=position;
        this.dialog=dialog;
    }
        @Override
        public void run() {
            if(!TextUtils.isEmpty(promoter.searchQuery)){
                // Setting the query to "" without submitting only clears the box.
                promoter.searchView.setQuery("", false);
            }
            // The indicator pulses whenever any category, brand or custom filter is chosen, or
            // stockAction is 3.
            if(promoter.selectedCategoryIds.size()>0||promoter.selectedBrandIds.size()>0 || promoter.stockAction == 3 || promoter.selectedCustomOptions.size()>0){
                promoter.filterIndicator.setVisibility(View.VISIBLE);
                Utils.getInstance().startPulseAnimation(promoter.filterIndicator);
            }else{
                promoter.filterIndicator.setVisibility(View.GONE);
            }
            if (ListUtils.isEmpty(promoter.displayItems)) {
                promoter.emptyText.setVisibility(View.VISIBLE);
            } else {
                promoter.emptyText.setVisibility(View.GONE);
            }
            // The list views are updated even while the adapter is null; only the adapter refresh
            // is skipped.
            if (promoter.productAdapter != null) {
                promoter.productAdapter.showSearchResults( promoter.displayItems,promoter.retailer,position,dialog);
                promoter.productAdapter.notifyDataSetChanged();
            }
        }
    }
