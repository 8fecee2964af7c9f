/*
 * Bundles four lists into one object: Package, TestQuestions, Test and PackageTests. Each list is
 * null until its setter runs. The setter keeps the caller's list itself, so later changes to that
 * list show through the getter.
 */
package com.ixritix.collection;

import java.util.ArrayList;

public class RecommendedPackageList 
{
	/**
	 * No list is created here, so callers must check for null before iterating.
	 */
	private ArrayList<Package> arrlstPackage;
	private ArrayList<TestQuestions> arrlstTestQuestion;
	private ArrayList<Test> arrlstTest;
	private ArrayList<PackageTests> arrlstPackageTest;
	
	public ArrayList<Package> getArrlstPackage() {
		return arrlstPackage;
	}
	public void setArrlstPackage(ArrayList<Package> arrlstPackage) {
		this.arrlstPackage = arrlstPackage;
	}
	public ArrayList<Test> getArrlstTest() {
		return arrlstTest;
	}
	public void setArrlstTest(ArrayList<Test> arrlstTest) {
		this.arrlstTest = arrlstTest;
	}
	public ArrayList<PackageTests> getArrlstPackageTest() {
		return arrlstPackageTest;
	}
	public void setArrlstPackageTest(ArrayList<PackageTests> arrlstPackageTest) {
		this.arrlstPackageTest = arrlstPackageTest;
	}
	public ArrayList<TestQuestions> getArrlstTestQuestion() {
		return arrlstTestQuestion;
	}
	public void setArrlstTestQuestion(ArrayList<TestQuestions> arrlstTestQuestion) {
		this.arrlstTestQuestion = arrlstTestQuestion;
	}

	

}
