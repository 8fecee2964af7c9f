/*
 * Gathers the full set of reference lists the app works with into one holder: complexities,
 * countries, exam patterns, grades, languages, question types, subjects, topics, years, credit
 * prices and more. Every field is an ArrayList that starts as null and is reached only through its
 * getter and setter pair. Getters return the stored list itself rather than a copy, so changes
 * made through a returned list show up here. Setters keep whatever reference they are given,
 * including null.
 */
package com.ixritix.collection;

import java.util.ArrayList;

public class ICompeteVersionData {

	/**
	 * Every list field stays null until its setter runs, so a reader must check for null before
	 * iterating.
	 */
	private ArrayList<Complexity> arrlstComplexity;
	private ArrayList<Country> arrlstCountry;
	private ArrayList<Exam_Pattern> arrlstExam_Pattern;
	private ArrayList<Grade> arrlstGrade;
	private ArrayList<Language> arrlstLanguage;
	private ArrayList<OptionSequence> arrlstOption_sequence;
	private ArrayList<PatternGrade> arrlstPattern_Grade;
	private ArrayList<QuestionType> arrlstQuestion_type;
	/**
	 * The field is named arrlstRoleType, but it holds Role objects; its accessors use the same
	 * RoleType name.
	 */
	private ArrayList<Role> arrlstRoleType;
	private ArrayList<Subject> arrlstSubject;
	/**
	 * Holds Subscriber objects under the plural name arrlstSubscribers, and its accessors keep the
	 * plural.
	 */
	private ArrayList<Subscriber> arrlstSubscribers;
	private ArrayList<Topic> arrlstTopic;
	private ArrayList<Year> arrlstYear;
	private ArrayList<CreditPrice> arrlstCreditPrice;
	private ArrayList<SubjectGroup> arrlstSubjectGroup;
	
	/**
	 * The subject group pair comes first in the file but behaves like every other pair: the field
	 * is returned directly.
	 */
	public ArrayList<SubjectGroup> getArrlstSubjectGroup() {
		return arrlstSubjectGroup;
	}
	public void setArrlstSubjectGroup(ArrayList<SubjectGroup> arrlstSubjectGroup) {
		this.arrlstSubjectGroup = arrlstSubjectGroup;
	}
	/**
	 * Complexity is the record type whose level GraphTopicWiseColl turns into difficulty labels.
	 */
	public ArrayList<Complexity> getArrlstComplexity() {
		return arrlstComplexity;
	}
	public void setArrlstComplexity(ArrayList<Complexity> arrlstComplexity) {
		this.arrlstComplexity = arrlstComplexity;
	}
	public ArrayList<Country> getArrlstCountry() {
		return arrlstCountry;
	}
	public void setArrlstCountry(ArrayList<Country> arrlstCountry) {
		this.arrlstCountry = arrlstCountry;
	}
	public ArrayList<Exam_Pattern> getArrlstExam_Pattern() {
		return arrlstExam_Pattern;
	}
	public void setArrlstExam_Pattern(ArrayList<Exam_Pattern> arrlstExam_Pattern) {
		this.arrlstExam_Pattern = arrlstExam_Pattern;
	}
	public ArrayList<Grade> getArrlstGrade() {
		return arrlstGrade;
	}
	public void setArrlstGrade(ArrayList<Grade> arrlstGrade) {
		this.arrlstGrade = arrlstGrade;
	}
	public ArrayList<Language> getArrlstLanguage() {
		return arrlstLanguage;
	}
	public void setArrlstLanguage(ArrayList<Language> arrlstLanguage) {
		this.arrlstLanguage = arrlstLanguage;
	}
	public ArrayList<OptionSequence> getArrlstOption_sequence() {
		return arrlstOption_sequence;
	}
	/**
	 * The setter stores the passed list directly, so later edits the caller makes to that list are
	 * seen by this object.
	 */
	public void setArrlstOption_sequence(
			ArrayList<OptionSequence> arrlstOption_sequence) {
		this.arrlstOption_sequence = arrlstOption_sequence;
	}
	public ArrayList<PatternGrade> getArrlstPattern_Grade() {
		return arrlstPattern_Grade;
	}
	public void setArrlstPattern_Grade(ArrayList<PatternGrade> arrlstPattern_Grade) {
		this.arrlstPattern_Grade = arrlstPattern_Grade;
	}
	public ArrayList<QuestionType> getArrlstQuestion_type() {
		return arrlstQuestion_type;
	}
	public void setArrlstQuestion_type(
			ArrayList<QuestionType> arrlstQuestion_type) {
		this.arrlstQuestion_type = arrlstQuestion_type;
	}
	public ArrayList<Role> getArrlstRoleType() {
		return arrlstRoleType;
	}
	public void setArrlstRoleType(ArrayList<Role> arrlstRoleType) {
		this.arrlstRoleType = arrlstRoleType;
	}
	public ArrayList<Subject> getArrlstSubject() {
		return arrlstSubject;
	}
	public void setArrlstSubject(ArrayList<Subject> arrlstSubject) {
		this.arrlstSubject = arrlstSubject;
	}
	/**
	 * Returns the stored reference, which is null if setArrlstSubscribers was never called.
	 */
	public ArrayList<Subscriber> getArrlstSubscribers() {
		return arrlstSubscribers;
	}
	public void setArrlstSubscribers(ArrayList<Subscriber> arrlstSubscribers) {
		this.arrlstSubscribers = arrlstSubscribers;
	}
	public ArrayList<Topic> getArrlstTopic() {
		return arrlstTopic;
	}
	public void setArrlstTopic(ArrayList<Topic> arrlstTopic) {
		this.arrlstTopic = arrlstTopic;
	}
	public ArrayList<Year> getArrlstYear() {
		return arrlstYear;
	}
	public void setArrlstYear(ArrayList<Year> arrlstYear) {
		this.arrlstYear = arrlstYear;
	}
	/**
	 * Credit prices are held like the other lists, with no sorting or checking applied here.
	 */
	public ArrayList<CreditPrice> getArrlstCreditPrice() {
		return arrlstCreditPrice;
	}
	public void setArrlstCreditPrice(ArrayList<CreditPrice> arrlstCreditPrice) {
		this.arrlstCreditPrice = arrlstCreditPrice;
	}
	
}
