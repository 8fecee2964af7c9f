/*
 * Holds one role type: its id, active flag, code, type, description and default page. All six are
 * strings that start as "". Every field except defaultPage has a getter and a setter.
 */
package com.ixritix.collection;

/**
 * One role type of the master data.
 */
public class Role {

	private String id = "";
	private String isActive = "";
	private String roleTypeCode = "";
	private String type = "";
	private String typeDesc = "";
	/**
	 * defaultPage is written only through setDefaultPage.
	 */
	private String defaultPage = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getRoleTypeCode() {
		return roleTypeCode;
	}

	public void setRoleTypeCode(String roleTypeCode) {
		this.roleTypeCode = roleTypeCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	public void setDefaultPage(String defaultPage) {
		this.defaultPage = defaultPage;
	}

}
