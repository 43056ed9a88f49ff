package com.gz.vitalwires;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.Comparator;

import unnamed.FunctionHolder;

class ReturnLineItemComparator implements Comparator {
   ReturnLineItemComparator(ProcessReturnActivity activity) {
   }

   public int compare(Object ppi1, Object ppi2) {
      ProductLineItem p1 = (ProductLineItem)ppi1;
      ProductLineItem p2 = (ProductLineItem)ppi2;
      // p2 is passed whole and p1 supplies the description; swapping them changes the resulting
      // order.
      return FunctionHolder.compareItemDescription(p2, p1.getProduct().getDescription());
   }
}
