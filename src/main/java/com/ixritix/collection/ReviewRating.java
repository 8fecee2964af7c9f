/*
 * Holds summary figures for ratings along with a list of UserReviewRating entries. The four
 * summary values start as empty strings, while the list is null until it is set.
 */
package com.ixritix.collection;

import java.util.ArrayList;

public class ReviewRating {
	/**
	 * Averages and totals are kept as text. A caller doing arithmetic must parse them, and "" will
	 * not parse as a number.
	 */
	private String avgRating = "";
	private String totalDownload = "";
	private String totalRating = "";
	private String totalReview = "";
	
	private ArrayList<UserReviewRating> arraylistUserReviewRating;
	
	public String getAvgRating() {
		return avgRating;
	}
	public void setAvgRating(String avgRating) {
		this.avgRating = avgRating;
	}
	public String getTotalDownload() {
		return totalDownload;
	}
	public void setTotalDownload(String totalDownload) {
		this.totalDownload = totalDownload;
	}
	public String getTotalRating() {
		return totalRating;
	}
	public void setTotalRating(String totalRating) {
		this.totalRating = totalRating;
	}
	public String getTotalReview() {
		return totalReview;
	}
	public void setTotalReview(String totalReview) {
		this.totalReview = totalReview;
	}
	public ArrayList<UserReviewRating> getArraylistUserReviewRating() {
		return arraylistUserReviewRating;
	}
	public void setArraylistUserReviewRating(
			ArrayList<UserReviewRating> arraylistUserReviewRating) {
		this.arraylistUserReviewRating = arraylistUserReviewRating;
	}
}
