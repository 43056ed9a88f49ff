package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.dao.BrandsBean

import java.util.Comparator

/**
 * Orders brands by name, ignoring case. A null brand or a null name throws NullPointerException.
 */
class BrandComparator : Comparator<Any> {
    override fun compare(brand1: Any?, brand2: Any?): Int {
        val b1 = brand1 as BrandsBean?
        val b2 = brand2 as BrandsBean?
        return if (b2 != null && b1 != null) {
            b1.name!!.compareTo(b2.name!!,ignoreCase = true)
        } else {
            throw NullPointerException()
        }
    }
}
