package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown =true)
public class LocationFetched implements Serializable
{


	/**
	 * Accuracy, distance and coordinates are kept as strings and must be parsed before use.
	 */
	private String accuracy;
	private String distance;
	private String entity_id;
	private String latitude;
	private String longitude;
	/**
	 * timeStamp is a primitive long, so it reads 0 when it was never set or was absent from the
	 * JSON.
	 */
	private long timeStamp;


	public String getAccuracy ( )
	{

		return accuracy;
	}


	public String getDistance ( )
	{

		return distance;
	}


	public String getEntity_id ( )
	{

		return entity_id;
	}


	public String getLatitude ( )
	{

		return latitude;
	}


	public String getLongitude ( )
	{

		return longitude;
	}


	public long getTimeStamp ( )
	{

		return timeStamp;
	}


	public void setAccuracy ( String accuracy )
	{

		this.accuracy = accuracy;
	}


	public void setDistance ( String distance )
	{

		this.distance = distance;
	}


	public void setEntity_id ( String entity_id )
	{

		this.entity_id = entity_id;
	}


	public void setLatitude ( String latitude )
	{

		this.latitude = latitude;
	}


	public void setLongitude ( String longitude )
	{

		this.longitude = longitude;
	}


	public void setTimeStamp ( long timeStamp )
	{

		this.timeStamp = timeStamp;
	}

}
