/*
 * Holds one account with fields for the server reply, the profile, linked ids and point totals. It
 * adds list-row state for the credit-assign list. Every String field starts as "", so getters
 * return empty text, not null, until a setter runs. Callers fill only the fields that matter for
 * their use, and nothing checks that related fields agree.
 */
package com.ixritix.collection;

/**
 * A student or parent account, as the server and the local tables hold it.
 */
public class Student {

	/**
	 * message and status carry the outcome of a request. statusCode is a separate field that is
	 * set on its own.
	 */
	private String message = "";
	private String status = "";
	private String ageGroupId = "";
	private String city = "";
	/**
	 * country and countryName are separate strings. Setting one never updates the other.
	 */
	private String country = "";
	private String countryName = "";
	private String email = "";
	/**
	 * examPatternId and strExamPatternId are independent fields. strExamPatternId has only a
	 * setter, so reads go through examPatternId.
	 */
	private String examPatternId = "";
	private String examPatternName = "";
	private String fname = "";
	/**
	 * gradeId and gradeName are kept side by side in the same way, and nothing keeps them in step.
	 */
	private String gradeId = "";
	private String gradeName = "";
	private String lname = "";
	private String parentEmailId = "";
	private String parentId = "";
	/**
	 * password is held as a plain String and returned unchanged by its getter.
	 */
	private String password = "";
	private String phone = "";
	private String studentId = "";
	private String subsCriberUserId = "";
	/**
	 * The point totals are text, so adding to them means parsing, for example "10" plus 5 gives
	 * 15, and then storing the result back as a String.
	 */
	private String totalCreditPoints = "";
	private String totalRewardPoints = "";
	private String userId = "";
	/**
	 * isGuest and isProfileComplete are text flags, so callers compare their string values.
	 */
	private String isGuest = "";
	private String statusCode = "";
	private String strExamPatternId = "";
	private String isProfileComplete = "";
	private String ageGroupName = "";
	/**
	 * position, checked and craditPoint belong to the credit-assign list only.
	 */
	private int position;
	/**
	 * checked is a primitive boolean that starts as false, so a new row starts unticked in the
	 * list.
	 */
	private boolean checked;
	/**
	 * craditPoint is kept apart from totalCreditPoints. Changing one never changes the other.
	 */
	private String craditPoint = "";
	/**
	 * id, userId, studentId and subsCriberUserId are four separate identifiers, and none is
	 * derived from another.
	 */
	private String id = "";
	private String roleTypeId = "";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAgeGroupId() {
		return ageGroupId;
	}

	public void setAgeGroupId(String ageGroupId) {
		this.ageGroupId = ageGroupId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getExamPatternId() {
		return examPatternId;
	}

	public void setExamPatternId(String examPatternId) {
		this.examPatternId = examPatternId;
	}

	public String getExamPatternName() {
		return examPatternName;
	}

	public void setExamPatternName(String examPatternName) {
		this.examPatternName = examPatternName;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getParentEmailId() {
		return parentEmailId;
	}

	public void setParentEmailId(String parentEmailId) {
		this.parentEmailId = parentEmailId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getSubsCriberUserId() {
		return subsCriberUserId;
	}

	public void setSubsCriberUserId(String subsCriberUserId) {
		this.subsCriberUserId = subsCriberUserId;
	}

	public String getTotalCreditPoints() {
		return totalCreditPoints;
	}

	public void setTotalCreditPoints(String totalCreditPoints) {
		this.totalCreditPoints = totalCreditPoints;
	}

	public String getTotalRewardPoints() {
		return totalRewardPoints;
	}

	public void setTotalRewardPoints(String totalRewardPoints) {
		this.totalRewardPoints = totalRewardPoints;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIsGuest() {
		return isGuest;
	}

	public void setIsGuest(String isGuest) {
		this.isGuest = isGuest;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setStrExamPatternId(String strExamPatternId) {
		this.strExamPatternId = strExamPatternId;
	}

	public String getIsProfileComplete() {
		return isProfileComplete;
	}

	public void setIsProfileComplete(String isProfileComplete) {
		this.isProfileComplete = isProfileComplete;
	}

	public String getAgeGroupName() {
		return ageGroupName;
	}

	public void setAgeGroupName(String ageGroupName) {
		this.ageGroupName = ageGroupName;
	}

	/**
	 * position is a primitive int that starts at 0. Rows must set it if they need distinct
	 * positions.
	 */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Returns the tick state of the credit-assign row. It uses the "is" form because the field is
	 * a boolean.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getCraditPoint() {
		return craditPoint;
	}

	public void setCraditPoint(String craditPoint) {
		this.craditPoint = craditPoint;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * roleTypeId is stored as text and is not checked against any role record.
	 */
	public String getRoleTypeId() {
		return roleTypeId;
	}

	public void setRoleTypeId(String roleTypeId) {
		this.roleTypeId = roleTypeId;
	}

}
