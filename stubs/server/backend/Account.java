package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: one student or parent account of the replacement. Students and
 * parents share the record the app reads; role is the RoleType "Type" ("Student" or "Parent").
 * A parent's record carries its own UserID as its parent id; a student's parentUserId is the
 * UserID of the parent it is linked to, or null.
 */
public class Account {

	private String userId;
	private String studentId;
	private String role;
	private String fname = "";
	private String lname = "";
	private String email = "";
	private String password = "";
	private String phone = "";
	private String country;
	private String city = "";
	private String gradeId;
	private String ageGroupId;
	private List<String> examPatternIds = new ArrayList<String>();
	private List<String> subscriberIds = new ArrayList<String>();
	private String parentUserId;
	private String isGuest = "false";
	private double creditPoints = 0;
	private int rewardPoints = 0;
	/**
	 * A new account stays unconfirmed until its confirmation link is opened; login answers 402
	 * until then.
	 */
	private boolean confirmed = false;
	/**
	 * The device (ANDROID_ID) the account is bound to, or null before its first login.
	 */
	private String device;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getAgeGroupId() {
		return ageGroupId;
	}

	public void setAgeGroupId(String ageGroupId) {
		this.ageGroupId = ageGroupId;
	}

	public List<String> getExamPatternIds() {
		return examPatternIds;
	}

	public void setExamPatternIds(List<String> examPatternIds) {
		this.examPatternIds = examPatternIds;
	}

	public List<String> getSubscriberIds() {
		return subscriberIds;
	}

	public void setSubscriberIds(List<String> subscriberIds) {
		this.subscriberIds = subscriberIds;
	}

	public String getParentUserId() {
		return parentUserId;
	}

	public void setParentUserId(String parentUserId) {
		this.parentUserId = parentUserId;
	}

	public String getIsGuest() {
		return isGuest;
	}

	public void setIsGuest(String isGuest) {
		this.isGuest = isGuest;
	}

	public double getCreditPoints() {
		return creditPoints;
	}

	public void setCreditPoints(double creditPoints) {
		this.creditPoints = creditPoints;
	}

	public int getRewardPoints() {
		return rewardPoints;
	}

	public void setRewardPoints(int rewardPoints) {
		this.rewardPoints = rewardPoints;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}
}
