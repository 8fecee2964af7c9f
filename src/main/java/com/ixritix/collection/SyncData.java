/*
 * Bundles five lists into one object: Student, StudentQuestionOption, TestResultDetail,
 * StudentPackage and TestResult. Each list is null until it is set. Setters keep the caller's list
 * reference rather than a copy, so changes made through the getter or by the caller are shared.
 */
package com.ixritix.collection;

import java.util.ArrayList;

public class SyncData {
	private ArrayList<Student> arrlstStudent;
	/**
	 * StudentQuestionOption and StudentPackage, defined in this package, have string fields that
	 * start empty, so their ids read as "" unless a setter stores null.
	 */
	private ArrayList<StudentQuestionOption> arrlstStudentQuestionOption;
	private ArrayList<TestResultDetail> arrlstTestResultDetail;
	private ArrayList<StudentPackage> arrlstStudentPackage;
	private ArrayList<TestResult> arrlstTestResult;

	public ArrayList<StudentPackage> getArrlstStudentPackage() {
		return arrlstStudentPackage;
	}

	public void setArrlstStudentPackage(
			ArrayList<StudentPackage> arrlstStudentPackage) {
		this.arrlstStudentPackage = arrlstStudentPackage;
	}

	public ArrayList<Student> getArrlstStudent() {
		return arrlstStudent;
	}

	public void setArrlstStudent(ArrayList<Student> arrlstStudent) {
		this.arrlstStudent = arrlstStudent;
	}

	public ArrayList<StudentQuestionOption> getArrlstStudentQuestionOption() {
		return arrlstStudentQuestionOption;
	}

	public void setArrlstStudentQuestionOption(
			ArrayList<StudentQuestionOption> arrlstStudentQuestionOption) {
		this.arrlstStudentQuestionOption = arrlstStudentQuestionOption;
	}

	public ArrayList<TestResultDetail> getArrlstTestResultDetail() {
		return arrlstTestResultDetail;
	}

	public void setArrlstTestResultDetail(
			ArrayList<TestResultDetail> arrlstTestResultDetail) {
		this.arrlstTestResultDetail = arrlstTestResultDetail;
	}

	public ArrayList<TestResult> getArrlstTestResult() {
		return arrlstTestResult;
	}

	public void setArrlstTestResult(ArrayList<TestResult> arrlstTestResult) {
		this.arrlstTestResult = arrlstTestResult;
	}
}
