/*
 * Holds one country record as six independent string properties, each read and written through its
 * own getter and setter. Nothing ties the fields together or checks them, so callers decide which
 * ones to fill.
 */
package com.ixritix.collection;

/**
 * One country of the master data.
 */
public class Country {

	/**
	 * Every field, the id included, is a String that starts as "". A Country that was built but
	 * never filled therefore reports empty text, not null, from each getter.
	 */
	private String countryId = "";
	private String countryName = "";
	private String countryCode = "";
	private String countryDesc = "";
	private String status = "";
	private String isdCode = "";

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryDesc() {
		return countryDesc;
	}

	public void setCountryDesc(String countryDesc) {
		this.countryDesc = countryDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsdCode() {
		return isdCode;
	}

	public void setIsdCode(String isdCode) {
		this.isdCode = isdCode;
	}

}
