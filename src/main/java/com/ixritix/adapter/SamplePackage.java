/*
 * Bundles the data for one package as ten separately held lists of collection records, covering
 * packages, tests, passages, questions, answers, options, images and the links between them, plus
 * one download string. The class only stores values and hands them back, and it enforces no
 * relation between the lists, such as matching ids or sizes. Each list field stays null until its
 * setter is called, so callers that read before filling must handle null. Getters return the
 * stored list itself, not a copy, so changes a caller makes through a returned list are seen by
 * every other holder of this object.
 */
package com.ixritix.adapter;

import com.ixritix.collection.Package;
import com.ixritix.collection.PackageTests;
import com.ixritix.collection.Passage;
import com.ixritix.collection.QuestionAnswer;
import com.ixritix.collection.QuestionBank;
import com.ixritix.collection.QuestionImage;
import com.ixritix.collection.QuestionOption;
import com.ixritix.collection.QuestionPassage;
import com.ixritix.collection.Test;
import com.ixritix.collection.TestQuestions;

import java.util.ArrayList;

public class SamplePackage {
	
	/**
	 * Every setter keeps the caller's list object directly, so later changes the caller makes to
	 * that list show up here without another set call.
	 */
	private ArrayList<Package> arraylistPackage;
	private ArrayList<PackageTests> arraylistPackageTest;
	private ArrayList<Passage> arraylistPassage;
	private ArrayList<QuestionAnswer> arraylistQuestionAnswer;
	private ArrayList<QuestionBank> arraylistQuestionBank;
	private ArrayList<QuestionImage> arraylistQuestionImage;
	private ArrayList<QuestionOption> arraylistQuestionOption;
	private ArrayList<QuestionPassage> arraylistQuestionPassage;
	private ArrayList<Test> arraylistTest;
	private ArrayList<TestQuestions> arraylistTestQuestion;
	/**
	 * The only non-list field; it is null until setPackageDownload runs.
	 */
	private String packageDownload;

	public ArrayList<Package> getArraylistPackage() {
		return arraylistPackage;
	}

	public void setArraylistPackage(ArrayList<Package> arraylistPackage) {
		this.arraylistPackage = arraylistPackage;
	}

	public String getPackageDownload() {
		return packageDownload;
	}

	public void setPackageDownload(String packageDownload) {
		this.packageDownload = packageDownload;
	}

	public ArrayList<PackageTests> getArraylistPackageTest() {
		return arraylistPackageTest;
	}

	/**
	 * Passing null clears the stored list, and the next getter call then returns null.
	 */
	public void setArraylistPackageTest(
			ArrayList<PackageTests> arraylistPackageTest) {
		this.arraylistPackageTest = arraylistPackageTest;
	}

	public ArrayList<Passage> getArraylistPassage() {
		return arraylistPassage;
	}

	public void setArraylistPassage(ArrayList<Passage> arraylistPassage) {
		this.arraylistPassage = arraylistPassage;
	}

	public ArrayList<QuestionAnswer> getArraylistQuestionAnswer() {
		return arraylistQuestionAnswer;
	}

	public void setArraylistQuestionAnswer(
			ArrayList<QuestionAnswer> arraylistQuestionAnswer) {
		this.arraylistQuestionAnswer = arraylistQuestionAnswer;
	}

	public ArrayList<QuestionBank> getArraylistQuestionBank() {
		return arraylistQuestionBank;
	}

	public void setArraylistQuestionBank(
			ArrayList<QuestionBank> arraylistQuestionBank) {
		this.arraylistQuestionBank = arraylistQuestionBank;
	}

	public ArrayList<QuestionImage> getArraylistQuestionImage() {
		return arraylistQuestionImage;
	}

	public void setArraylistQuestionImage(
			ArrayList<QuestionImage> arraylistQuestionImage) {
		this.arraylistQuestionImage = arraylistQuestionImage;
	}

	public ArrayList<QuestionOption> getArraylistQuestionOption() {
		return arraylistQuestionOption;
	}

	public void setArraylistQuestionOption(
			ArrayList<QuestionOption> arraylistQuestionOption) {
		this.arraylistQuestionOption = arraylistQuestionOption;
	}

	public ArrayList<QuestionPassage> getArraylistQuestionPassage() {
		return arraylistQuestionPassage;
	}

	public void setArraylistQuestionPassage(
			ArrayList<QuestionPassage> arraylistQuestionPassage) {
		this.arraylistQuestionPassage = arraylistQuestionPassage;
	}

	/**
	 * Returns the same list instance that was passed to setArraylistTest, or null if it was never
	 * set.
	 */
	public ArrayList<Test> getArraylistTest() {
		return arraylistTest;
	}

	public void setArraylistTest(ArrayList<Test> arraylistTest) {
		this.arraylistTest = arraylistTest;
	}

	public ArrayList<TestQuestions> getArraylistTestQuestion() {
		return arraylistTestQuestion;
	}

	public void setArraylistTestQuestion(
			ArrayList<TestQuestions> arraylistTestQuestion) {
		this.arraylistTestQuestion = arraylistTestQuestion;
	}

}
