/*
 * Pairs a master table's name with its version string. Both start as "" and are changed only
 * through the setters.
 */
package com.ixritix.collection;

/**
 * The version of one master table.
 */
public class MasterVersionControl {

	private String table_name = "";
	private String version = "";

	public String getTable_name() {
		return table_name;
	}

	public void setTable_name(String table_name) {
		this.table_name = table_name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
