package com.gz.vitalwires;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.StockType;

import java.util.ArrayList;

import unnamed.StageAdapter;

/**
 * Lets the user pick a stock action, either add stock or reset stock, from a list.
 */
public class TakeStockPopUpActivity extends BaseActivity2 {

    private RecyclerView recyclerView;
    private ArrayList<StockType> stockTypes = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_stock_pop_up);
        initToolBar(this, getString(R.string.title_take_stock_product_list), null, 0, 0);

        StockType mModel1 = new StockType();
        mModel1.setType("reset_stock");
        mModel1.setTitle(getString(R.string.text_pop_up_take_stock_update_title));
        mModel1.setDescription(getString(R.string.text_pop_up_take_stock_update_description, AppController.getInstance().getRetailerLabel()));

        StockType mModel2 = new StockType();
        mModel2.setTitle(getString(R.string.text_pop_up_take_stock_add_stock_title));
        mModel2.setDescription(getString(R.string.text_pop_up_take_stock_add_stock_description, AppController.getInstance().getRetailerLabel()));
        mModel2.setType("stock_in");

        // The order added here is the display order: add stock first, reset second.
        stockTypes.add(mModel2);
        stockTypes.add(mModel1);

        recyclerView = findViewById(R.id.rv_item);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter runs in "dialog_stock" mode and receives this activity's launching intent.
        StageAdapter mAdapter = new StageAdapter(this, null, stockTypes, 0, null, false, "dialog_stock", getIntent());
        recyclerView.setAdapter(mAdapter);
    }
}
