package com.gz.vitalwires;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.Comparator;

import unnamed.FunctionHolder;

class ProductLineItemComparator implements Comparator {
    ProductLineItemComparator(PromotionalProductList promotionalProductList) {
    }

    public int compare(Object obj, Object obj2) {
        // The second item is passed first, against the first item's description, so this argument
        // order sets the sort direction.
        return FunctionHolder.compareItemDescription((ProductLineItem) obj2, ((ProductLineItem) obj).getProduct().getDescription());
    }
}
