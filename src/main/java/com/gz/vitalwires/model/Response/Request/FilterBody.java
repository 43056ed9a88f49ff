/*
 * Pairs a FilterRequest and a SortRequest in one body. Either may stay null, and Gson by default
 * leaves null fields out of the JSON it writes.
 */
package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the filtered customer list: the filter and the sort order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterBody {

    @SerializedName("filter")
    private FilterRequest filter;
    @SerializedName("sort")
    private SortRequest sort;

    public FilterRequest getFilter() {
        return filter;
    }

    public void setFilter(FilterRequest filter) {
        this.filter = filter;
    }

    public SortRequest getSort() {
        return sort;
    }

    public void setSort(SortRequest sort) {
        this.sort = sort;
    }
}
