package com.gz.vitalwires;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Paging metadata read from JSON, with unknown fields ignored. All values are kept as strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pagination implements Serializable {

    @SerializedName("currentPage")
    private String currentPage;

    @SerializedName("pageCount")
    private String pageCount;

    @SerializedName("perPage")
    private String perPage;

    @SerializedName("totalCount")
    private String totalCount;

    /**
     * A null current page is reported as "0".
     */
    public String getCurrentPage() {
        if(currentPage == null){
            return "0";
        }
        return currentPage;
    }

    /**
     * A null page count is reported as "0".
     */
    public String getPageCount() {
        if(pageCount == null){
            return "0";
        }
        return pageCount;

    }

    /**
     * Unlike the page getters, this has no default and can return null.
     */
    public String getPerPage() {
        return perPage;

    }

    /**
     * This has no default and can return null.
     */
    public String getTotalCount() {
        return totalCount;

    }

    public void setCurrentPage(String currentPage){
        this.currentPage = currentPage;
    }

    public void setPageCount(String pageCount){
        this.pageCount = pageCount;
    }

    public void setPerPage(String perPage){
        this.perPage = perPage;
    }

    public void setTotalCount(String totalCount){
        this.totalCount = totalCount;
    }


}
