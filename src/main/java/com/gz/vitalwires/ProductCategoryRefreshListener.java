package com.gz.vitalwires;

import android.view.View;
import android.widget.Toast;

import com.gz.vitalwires.db.DBManagerKotlin;

class ProductCategoryRefreshListener implements View.OnClickListener {
    final ProductCategory category;

    ProductCategoryRefreshListener(ProductCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // The progress dialog is shown before the category reload starts.
        Toast.makeText(category.getApplicationContext(), category.getString(R.string.refresh), Toast.LENGTH_SHORT).show();
        ProductCategory productCategory = category;
        productCategory.showProgressDialogWithText(productCategory.getString(R.string.please_wait));
        DBManagerKotlin.Companion.reloadCategories(productCategory);
    }
}
