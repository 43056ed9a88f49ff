package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so the server can add
 * fields without breaking this class.
 */
@JsonIgnoreProperties(ignoreUnknown =true)
public class Feedback_distributor extends Task
{

	static final long serialVersionUID = 1L;
	private String activity_address;
	private String callState;
	private String callStatus;
	private String category;
	private String distributorId;
	private String distributorName;
	private String errorMessage;
	private String feedbackDate;
	private String feedbackId;
	private String imagepath;
	/**
	 * The flag is read and written through isError() and setError(), so Jackson exposes it as a
	 * property named "error", not "isError".
	 */
	boolean isError;
	private String latitude;
	private String locationAccuracy;
	private String longitude;
	private String nextVisitDate;
	private String rating;
	private String remarks;
	private String retailer_subtype;
	private String salesrepName;
	private String salesrepNumber;
	/**
	 * skuId is a primitive int, so it reads 0 until set, while every other field stays null.
	 */
	private int skuId;
	private String skuName;
	private String tsmName;
	private String tsmNumber;
	private String userId;
	/**
	 * Every new feedback gets the current time as its date, even when it is built by Jackson and
	 * no date arrives in the JSON.
	 */
	public Feedback_distributor()
	{

		super();
		Date date = new Date();
		// Locale.US keeps the digits and separators in ASCII whatever the device locale is. HH
		// gives a 24-hour clock.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		setFeedbackDate(dateFormat.format(date));
		super.setDate(feedbackDate);

	}

	public String getActivity_address()
	{

		return activity_address;
	}

	public String getCallState()
	{
		return callState;
	}

	public String getCallStatus()
	{
		return callStatus;
	}

	public String getCategory()
	{
		return category;
	}

	public String getDistributorId()
	{
		return distributorId;
	}

	public String getDistributorName()
	{
		return distributorName;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public String getFeedbackDate()
	{
		return feedbackDate;
	}

	public String getFeedbackId()
	{
		return feedbackId;
	}

	public String getImagepath()
	{
		return imagepath;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public String getLocationAccuracy()
	{
		return locationAccuracy;
	}

	public String getLongitude()
	{
		return longitude;
	}

	public String getNextVisitDate()
	{
		return nextVisitDate;
	}

	public String getRating()
	{
		return rating;
	}

	public String getRemarks()
	{
		return remarks;
	}

	public String getRetailer_subtype()
	{
		return retailer_subtype;
	}

	public String getSalesrepName()
	{
		return salesrepName;
	}

	public String getSalesrepNumber()
	{
		return salesrepNumber;
	}

	public int getSkuId()
	{
		return skuId;
	}

	public String getSkuName()
	{
		return skuName;
	}

	public String getTsmName()
	{
		return tsmName;
	}

	public String getTsmNumber()
	{
		return tsmNumber;
	}

	public String getUserId()
	{
		return userId;
	}

	public boolean isError()
	{
		return isError;
	}

	public void setActivity_address(String activity_address)
	{
		this.activity_address = activity_address;
	}

	public void setCallState(String callState)
	{
		this.callState = callState;
	}

	public void setCallStatus(String callStatus)
	{
		this.callStatus = callStatus;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setDistributorId(String distributorId)
	{
		this.distributorId = distributorId;
	}

	public void setDistributorName(String distributorName)
	{
		this.distributorName = distributorName;
	}

	public void setError(boolean isError)
	{
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/**
	 * Writes the date into both this field and Task's date so the two stay equal. Assigning
	 * feedbackDate directly would let them drift apart.
	 */
	public void setFeedbackDate(String feedbackDate)
	{
		this.feedbackDate = feedbackDate;
		super.setDate(feedbackDate);

	}

	public void setFeedbackId(String feedbackId)
	{
		this.feedbackId = feedbackId;
	}

	public void setImagepath(String imagepath)
	{
		this.imagepath = imagepath;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public void setLocationAccuracy(String locationAccuracy)
	{

		this.locationAccuracy = locationAccuracy;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public void setNextVisitDate(String nextVisitDate)
	{
		this.nextVisitDate = nextVisitDate;
	}

	public void setRating(String rating)
	{
		this.rating = rating;
	}

	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}

	public void setRetailer_subtype(String retailer_subtype)
	{
		this.retailer_subtype = retailer_subtype;
	}

	public void setSalesrepName(String salesrepName)
	{
		this.salesrepName = salesrepName;
	}

	public void setSalesrepNumber(String salesrepNumber)
	{
		this.salesrepNumber = salesrepNumber;
	}

	public void setSkuId(int skuId)
	{
		this.skuId = skuId;
	}

	public void setSkuName(String skuName)
	{
		this.skuName = skuName;
	}

	public void setTsmName(String tsmName)
	{
		this.tsmName = tsmName;
	}

	public void setTsmNumber(String tsmNumber)
	{
		this.tsmNumber = tsmNumber;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

}
