package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @Code Params for custom field
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class CustomField_Retailer_Params implements Serializable {

	/**
	 * The String setters in this class turn null into an empty string; setOptions and setChild
	 * store null as given.
	 */
	@SerializedName("doc_type")
	private String doc_type;
	@SerializedName("options")
	private String[] options;
	@SerializedName("pattern")
	private String pattern;
	@SerializedName("rules")
	private String rules;

	// Nested child objects
	@SerializedName("child")
	private CustomField_Retailer_Child[] child;

	public CustomField_Retailer_Params() {
	}

	public CustomField_Retailer_Child[] getChild() {
		return child;
	}

	public String getDoc_type() {
		return doc_type;
	}

	public String[] getOptions() {
		return options;
	}

	public String getPattern() {
		return pattern;
	}

	public String getRules() {
		return rules;
	}

	public void setChild(CustomField_Retailer_Child[] child) {
		this.child = child;
	}

	public void setDoc_type(String doc_type) {
		if (doc_type != null) {
			this.doc_type = doc_type;
		} else {
			this.doc_type = "";
		}
	}

	public void setOptions(String[] options) {
		this.options = options;
	}

	public void setPattern(String pattern) {
		if (pattern != null) {
			this.pattern = pattern;
		} else {
			this.pattern = "";
		}
	}

	public void setRules(String rules) {
		if (rules != null) {
			this.rules = rules;
		} else {
			this.rules = "";
		}
	}

	/**
	 * Copies through the setters, so null strings in the source come out as "". The options and
	 * child arrays are shared with the source, not copied.
	 */
	public CustomField_Retailer_Params(CustomField_Retailer_Params params) {
		this.setDoc_type(params.getDoc_type());
		this.setOptions(params.getOptions());
		this.setPattern(params.getPattern());
		this.setRules(params.getRules());
		this.setChild(params.getChild());
	}
}
