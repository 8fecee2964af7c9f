/*
 * Gathers the data for one package in a single object: ten lists plus a packageDownload string.
 * The lists cover Package, Passage, QuestionOption, Test, PackageTests, QuestionAnswer,
 * QuestionBank, QuestionImage, QuestionPassage and TestQuestions. None of the fields has an
 * initializer, so every getter returns null until its setter runs. The question lists share field
 * names such as Question_id and Question_option_id, so a caller can tie options, answers, images
 * and passage links back to each QuestionBank entry.
 */
package com.ixritix.collection;

import java.util.ArrayList;

public class SamplePackage 
{
	/**
	 * Setters store the list reference they are given, so this object and the caller share one
	 * list, and changes made on either side are visible to both.
	 */
	private ArrayList<Package> arraylistPackage;
	private ArrayList<Passage> arraylistPassage;
	private ArrayList<QuestionOption> arraylistQuestionOption; 
	private ArrayList<Test> arraylistTest;
	private ArrayList<PackageTests> arraylistPackageTest;
	private ArrayList<QuestionAnswer> arraylistQuestionAnswer;
	private ArrayList<QuestionBank> arraylistQuestionBank;
	private ArrayList<QuestionImage> arraylistQuestionImage;
	private ArrayList<QuestionPassage> arraylistQuestionPassage;
	private ArrayList<TestQuestions> arraylistTestQuestion;
	
	/**
	 * packageDownload is a plain string, and like the lists it reads as null rather than "" before
	 * it is set.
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
	public void setArraylistPackageTest(ArrayList<PackageTests> arraylistPackageTest) {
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
	/**
	 * QuestionBank entries hold the question text; the other question lists carry a Question_id
	 * that matches it.
	 */
	public ArrayList<QuestionBank> getArraylistQuestionBank() {
		return arraylistQuestionBank;
	}
	public void setArraylistQuestionBank(ArrayList<QuestionBank> arraylistQuestionBank) {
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
