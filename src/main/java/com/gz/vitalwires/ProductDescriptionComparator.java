package com.gz.vitalwires;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.Comparator;

import unnamed.FunctionHolder;

/**
 * Comparator class for sorting list by product description.
 */
class ProductDescriptionComparator implements Comparator {

    ProductDescriptionComparator(FeedbackProductList list) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ProductLineItem item1 = (ProductLineItem) o1;
        ProductLineItem item2 = (ProductLineItem) o2;
        // Anything other than a ProductLineItem fails the cast with a ClassCastException.
        return FunctionHolder.compareItemDescription(item2, item1.getProduct().getDescription());
    }
}
