package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * This is a filter request. Both dates are free-form strings, and this class enforces no format or
 * ordering on them.
 */
@JsonIgnoreProperties(ignoreUnknown =true)
public class HistoryFilterReq
{


	@SerializedName("from_date")
	private String  from_date ;

	@SerializedName("to_date")
	private String to_date ;

	/**
	 * The status and type lists start as null, not empty. Callers must tell "no filter sent"
	 * (null) apart from an empty list.
	 */
	@SerializedName("activity_type_ids")
	private List< String > activity_type_ids = null;

	@SerializedName("order_status")
	private List< String > order_status = null;

	@SerializedName("dispatch_status")
	private List< String > dispatch_status = null;

	@SerializedName("payment_status")
	private List< String > payment_status = null;


	public List< String > getActivity_type_ids ( )
	{

		return activity_type_ids;
	}


	public List< String > getDispatch_status ( )
	{

		return dispatch_status;
	}


	public String getFrom_date ( )
	{

		return from_date;
	}


	public List< String > getOrder_status ( )
	{

		return order_status;
	}


	public List< String > getPayment_status ( )
	{

		return payment_status;
	}


	public String getTo_date ( )
	{

		return to_date;
	}


	public void setActivity_type_ids ( List< String > activity_type_ids )
	{

		this.activity_type_ids = activity_type_ids;
	}


	public void setDispatch_status ( List< String > dispatch_status )
	{

		this.dispatch_status = dispatch_status;
	}


	public void setFrom_date ( String from_date )
	{

		this.from_date = from_date;
	}


	public void setOrder_status ( List< String > order_status )
	{

		this.order_status = order_status;
	}


	public void setPayment_status ( List< String > payment_status )
	{

		this.payment_status = payment_status;
	}


	public void setTo_date ( String to_date )
	{

		this.to_date = to_date;
	}

}
