/*
 * Holds one package review: the student's id and name, a title, the review text, a rating, a date,
 * and message and status texts, all Strings starting empty. message, packageID, status and
 * studentID have only setters, so this class never hands them back out.
 */
package com.ixritix.collection;

/**
 * One user's review and rating of a package.
 */
public class UserReviewRating {

	private String message = "";
	private String packageID = "";
	/**
	 * Rating kept as text; callers that need a number must parse it.
	 */
	private String rating = "";
	private String review = "";
	private String reviewDate = "";
	private String status = "";
	private String studentID = "";
	private String studentName = "";
	private String title = "";

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getReview() {
		return review;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public String getReviewDate() {
		return reviewDate;
	}

	public void setReviewDate(String reviewDate) {
		this.reviewDate = reviewDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStudentID(String studentID) {
		this.studentID = studentID;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
