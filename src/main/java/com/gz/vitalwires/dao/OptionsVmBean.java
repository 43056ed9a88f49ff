package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown =true)
public class OptionsVmBean implements Serializable
{

	/**
	 * Fields are package-private, so classes in this package can read them without the getters.
	 */
	@SerializedName("brand_id")
	String brand_id ;
	@SerializedName("brand_name")
	String brand_name ;
	@SerializedName("category_id")
	String category_id ;
	@SerializedName("category_name")
	String category_name ;
	/**
	 * id is a primitive int and reads 0 when absent. The other ids are strings and stay null.
	 */
	@SerializedName("id")
	int id ;
	@SerializedName("ref_id")
	String ref_id ;
	/**
	 * value is kept as a string regardless of what kind of option it describes.
	 */
	@SerializedName("value")
	String value ;


	public String getBrand_id ( )
	{

		return brand_id;
	}


	public String getBrand_name ( )
	{

		return brand_name;
	}


	public String getCategory_id ( )
	{

		return category_id;
	}


	public String getCategory_name ( )
	{

		return category_name;
	}


	public int getId ( )
	{

		return id;
	}


	public String getRef_id ( )
	{

		return ref_id;
	}


	public String getValue ( )
	{

		return value;
	}


	public void setBrand_id ( String brand_id )
	{

		this.brand_id = brand_id;
	}


	public void setBrand_name ( String brand_name )
	{

		this.brand_name = brand_name;
	}


	public void setCategory_id ( String category_id )
	{

		this.category_id = category_id;
	}


	public void setCategory_name ( String category_name )
	{

		this.category_name = category_name;
	}


	public void setId ( int id )
	{

		this.id = id;
	}


	public void setRef_id ( String ref_id )
	{

		this.ref_id = ref_id;
	}


	public void setValue ( String value )
	{

		this.value = value;
	}

}
