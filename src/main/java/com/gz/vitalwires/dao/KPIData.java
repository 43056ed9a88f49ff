package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown =true)
public class KPIData implements Serializable
{



	/**
	 * Every field defaults to an empty string, so the getters return "" instead of null unless a
	 * setter is passed null.
	 */
	private String name = "";
	private String value = "";
	private String valuePercent = "";


	public String getName ( )
	{

		return name;
	}

	public String getValue ( )
	{

		return value;
	}

	public String getValuePercent ( )
	{

		return valuePercent;
	}

	public void setName ( String name )
	{

		this.name = name;
	}

	public void setValue ( String value )
	{

		this.value = value;
	}

	public void setValuePercent ( String valuePercent )
	{

		this.valuePercent = valuePercent;
	}


}
