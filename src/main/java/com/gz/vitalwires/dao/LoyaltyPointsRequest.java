package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown =true)
public class LoyaltyPointsRequest {


    @SerializedName("end_date")
    private String end_date ;

    /**
     * id is a String while retailer_id is a boxed Integer.
     */
    @SerializedName("id")
    private String id ;

    /**
     * Being boxed, retailer_id can stay null when it is omitted, instead of silently becoming 0.
     */
    @SerializedName("retailer_id")
    private Integer retailer_id ;

    @SerializedName("start_date")
    private String start_date ;


    public String getEnd_date ( )
    {

        return end_date;
    }

    public String getId ( )
    {

        return id;
    }

    public Integer getRetailer_id ( )
    {

        return retailer_id;
    }

    public String getStart_date ( )
    {

        return start_date;
    }

    public void setEnd_date ( String end_date )
    {

        this.end_date = end_date;
    }

    public void setId ( String id )
    {

        this.id = id;
    }

    public void setRetailer_id ( Integer retailer_id )
    {

        this.retailer_id = retailer_id;
    }

    public void setStart_date ( String start_date )
    {

        this.start_date = start_date;
    }


}
