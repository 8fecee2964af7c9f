/*
 * Plain holder for one subscriber: company name, image and web URLs, two ids, two status texts, a
 * float weight, an int position and a boolean checked flag. Strings start empty instead of null,
 * the numbers at 0 and the flag at false. Each getter returns its field as stored, with no checks
 * or conversion.
 */
package com.ixritix.collection;

/**
 * One subscriber (coaching company) of the master data.
 */
public class Subscriber {

	private String company_name = "";
	private String image_url = "";
	/**
	 * Active flag kept as text, as in SubjectGroup and Topic.
	 */
	private String isActive = "";
	private String subscriber_id = "";
	private String userID = "";
	/**
	 * A plain float, 0 until setWeight is called; no range is enforced here.
	 */
	private float weight;
	private String web_Url = "";
	/**
	 * Free-text status kept apart from isActive; nothing here keeps the two consistent.
	 */
	private String subscriberStatus = "";
	/**
	 * The six fields from user_Fname to password are only read; nothing sets them.
	 */
	private String user_Fname = "";
	private String user_Lname = "";
	private String email = "";
	private String contact_no = "";
	private String address = "";
	private String password = "";
	private int position;
	private boolean ischecked;

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getSubscriber_id() {
		return subscriber_id;
	}

	public void setSubscriber_id(String subscriber_id) {
		this.subscriber_id = subscriber_id;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public String getWeb_Url() {
		return web_Url;
	}

	public void setWeb_Url(String web_Url) {
		this.web_Url = web_Url;
	}

	public String getSubscriberStatus() {
		return subscriberStatus;
	}

	public void setSubscriberStatus(String subscriberStatus) {
		this.subscriberStatus = subscriberStatus;
	}

	public String getUser_Fname() {
		return user_Fname;
	}

	public String getUser_Lname() {
		return user_Lname;
	}

	public String getEmail() {
		return email;
	}

	public String getContact_no() {
		return contact_no;
	}

	public String getAddress() {
		return address;
	}

	public String getPassword() {
		return password;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean getIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

}
