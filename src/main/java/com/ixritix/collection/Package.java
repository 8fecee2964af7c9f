/*
 * Describes one package record: its ids, names, descriptions, price, rating, links and status.
 * Nearly every field is a String with a default, and the getter and setter pairs store values
 * without checking them. The defaults differ by field: most are empty, but yearId starts as the
 * text "null", isCustom and totalDownload start as "0", isSample starts as "false" and the int
 * isDownload starts at 0. Because flags and counts are strings, callers must parse or compare them
 * as text.
 */
package com.ixritix.collection;

public class Package {

	private String approveDate = "";
	private String companyName = "";
	private String examPatternId = "";
	private String gradeId = "";
	private String packDescription = "";
	private String packageImage = "";
	private String packageCode = "";
	private String isfeatured = "";
	/**
	 * The field starts with a capital letter, so setPackageId can assign to it without this, since
	 * the parameter packageId differs only in case.
	 */
	private String PackageId = "";
	private String rewardPoints = "";
	private String price = "";
	private String rating = "";
	private String reviews = "";
	private String status = "";
	private String subjectId = "";
	private String subscriberId = "";
	/**
	 * UserImageURl uses the same case trick as PackageId; its setter parameter userImageURl is a
	 * different identifier.
	 */
	private String UserImageURl = "";
	private String totalRating = "";
	private String valid_till = "";
	private String examPatternName = "";
	private String gradeName = "";
	/**
	 * The default is the four-letter text "null", not a null reference. A check for yearId == null
	 * is false until a setter stores a real null, so an unset year has to be detected by comparing
	 * against the text.
	 */
	private String yearId = "null";
	/**
	 * The text "0" is the default, so a new package reads as not custom only to code that compares
	 * against "0".
	 */
	private String isCustom = "0";
	/**
	 * Stored as the text "false"; Boolean.parseBoolean would read it as false.
	 */
	private String isSample = "false";
	private String samplePackageId = "";
	private String createdBy = "";
	/**
	 * The count is text that starts at "0", so it parses to 0 on a fresh object.
	 */
	private String totalDownload = "0";
	/**
	 * Empty until setPackageDetailUrl is called.
	 */
	private String PackageDetailUrl = "";
	private String TestCount = "";
	private String Package_Zip_Url = "";
	/**
	 * The only numeric field; it starts at 0 and is read through getIsDownload.
	 */
	int isDownload = 0;

	public String getIsfeatured() {
		return isfeatured;
	}

	public void setIsfeatured(String isfeatured) {
		this.isfeatured = isfeatured;
	}

	public String getTotalDownload() {
		return totalDownload;
	}

	/**
	 * The getter for PackageDetailUrl sits between the totalDownload getter and setter, but it is
	 * an independent pair.
	 */
	public String getPackageDetailUrl() {
		return PackageDetailUrl;
	}

	public void setPackageDetailUrl(String packageDetailUrl) {
		PackageDetailUrl = packageDetailUrl;
	}

	public void setTotalDownload(String totalDownload) {
		this.totalDownload = totalDownload;
	}

	public String getIsCustom() {
		return isCustom;
	}

	public void setIsCustom(String isCustom) {
		this.isCustom = isCustom;
	}

	public String getIsSample() {
		return isSample;
	}

	public void setIsSample(String isSample) {
		this.isSample = isSample;
	}

	public String getSamplePackageId() {
		return samplePackageId;
	}

	public void setSamplePackageId(String samplePackageId) {
		this.samplePackageId = samplePackageId;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getYearId() {
		return yearId;
	}

	public void setYearId(String yearId) {
		this.yearId = yearId;
	}

	/**
	 * Returns the int as stored; no value range is enforced by setIsDownload.
	 */
	public int getIsDownload() {
		return isDownload;
	}

	public void setIsDownload(int isDownload) {
		this.isDownload = isDownload;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getExamPatternName() {
		return examPatternName;
	}

	public void setExamPatternName(String examPatternName) {
		this.examPatternName = examPatternName;
	}

	public String getUserImageURl() {
		return UserImageURl;
	}

	public void setUserImageURl(String userImageURl) {
		UserImageURl = userImageURl;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getExamPatternId() {
		return examPatternId;
	}

	public void setExamPatternId(String examPatternId) {
		this.examPatternId = examPatternId;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getPackDescription() {
		return packDescription;
	}

	public void setPackDescription(String packDescription) {
		this.packDescription = packDescription;
	}

	public String getPackageImage() {
		return packageImage;
	}

	public void setPackageImage(String packageImage) {
		this.packageImage = packageImage;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getPackageId() {
		return PackageId;
	}

	public void setPackageId(String packageId) {
		PackageId = packageId;
	}

	public String getRewardPoints() {
		return rewardPoints;
	}

	/**
	 * The parameter is named packagePoints, but the value is stored in rewardPoints.
	 */
	public void setRewardPoints(String packagePoints) {
		this.rewardPoints = packagePoints;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getReviews() {
		return reviews;
	}

	public void setReviews(String reviews) {
		this.reviews = reviews;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getTotalRating() {
		return totalRating;
	}

	public void setTotalRating(String totalRating) {
		this.totalRating = totalRating;
	}

	/**
	 * valid_till is kept as raw text, and no date parsing happens in this class.
	 */
	public String getValid_till() {
		return valid_till;
	}

	public void setValid_till(String valid_till) {
		this.valid_till = valid_till;
	}

	public String getTestCount() {
		return TestCount;
	}

	public void setTestCount(String testCount) {
		TestCount = testCount;
	}

	public String getPackage_Zip_Url() {
		return Package_Zip_Url;
	}

	/**
	 * Package_Zip_Url is capitalised, so the lowercase parameter is a distinct name and no this is
	 * needed.
	 */
	public void setPackage_Zip_Url(String package_Zip_Url) {
		Package_Zip_Url = package_Zip_Url;
	}

}
