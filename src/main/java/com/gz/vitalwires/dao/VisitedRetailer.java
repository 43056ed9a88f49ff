/*
 * Jackson bean for a retailer visit record that skips unknown JSON properties; its three String
 * fields start as empty strings, so a property missing from the input reads as "" rather than
 * null.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitedRetailer {
String id="",retailer_name="",is_visited="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public String getIs_visited() {
        return is_visited;
    }

    public void setIs_visited(String is_visited) {
        this.is_visited = is_visited;
    }
}
