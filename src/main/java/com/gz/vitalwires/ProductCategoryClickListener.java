package com.gz.vitalwires;

import android.view.View;
import android.widget.Toast;

/**
 * Shows the click string as a short toast using the application context.
 */
class ProductCategoryClickListener implements View.OnClickListener {
    final ProductCategory category;

    ProductCategoryClickListener(ProductCategory productCategory) {
        this.category = productCategory;
    }

    public void onClick(View view) {
        Toast.makeText(this.category.getApplicationContext(), this.category.getString(R.string.click), Toast.LENGTH_SHORT).show();
    }
}
