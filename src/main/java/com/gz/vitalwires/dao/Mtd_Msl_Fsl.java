package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown =true)
public class Mtd_Msl_Fsl
{


	/**
	 * These flags are primitive ints, so they read 0 when absent from the JSON.
	 */
	@SerializedName("is_cross_sell")
	private int is_cross_sell ;

	@SerializedName("is_fsl")
	private int is_fsl ;

	@SerializedName("is_msl")
	private int is_msl ;


	/**
	 * The map starts empty, is package-private, and carries no annotation.
	 */
	HashMap< Integer, Integer > serialNumbers = new HashMap<>( );


	public int getIs_cross_sell ( )
	{

		return is_cross_sell;
	}


	public int getIs_fsl ( )
	{

		return is_fsl;
	}


	public int getIs_msl ( )
	{

		return is_msl;
	}


	/**
	 * Returns the live map itself, so changes made through the result show up in this object.
	 */
	public HashMap< Integer, Integer > getSerial ( Integer key, Integer value )
	{

		return serialNumbers;
	}


	public void setIs_cross_sell ( int is_cross_sell )
	{

		this.is_cross_sell = is_cross_sell;
	}


	public void setIs_fsl ( int is_fsl )
	{

		this.is_fsl = is_fsl;
	}


	public void setIs_msl ( int is_msl )
	{

		this.is_msl = is_msl;
	}


	// Only updates serial numbers whose key is already present
	public void setSerialNumbers ( Integer key, Integer value )
	{

		if ( serialNumbers.containsKey( key ) )
		{
			serialNumbers.put( key, value );
		}
	}
}
