/*
 * Holds four lists for packages, package tests, tests and test questions, with a getter and setter
 * for each. No list is created here, so a getter returns null until its setter has been called.
 */
package com.ixritix.adapter;

import com.ixritix.collection.Package;
import com.ixritix.collection.PackageTests;
import com.ixritix.collection.Test;
import com.ixritix.collection.TestQuestions;

import java.util.ArrayList;

public class CustomPackage
{
   private ArrayList<Package> arraylistPackage;
   private ArrayList<PackageTests> arraylistPackageTest;
	private ArrayList<Test> arraylistTest;
	private ArrayList<TestQuestions> arraylistTestQuestion;
/**
 * Getters return the stored list itself, so changes through the returned reference show up in this
 * holder.
 */
public ArrayList<Package> getArraylistPackage() {
	return arraylistPackage;
}
public void setArraylistPackage(ArrayList<Package> arraylistPackage) {
	this.arraylistPackage = arraylistPackage;
}
public ArrayList<PackageTests> getArraylistPackageTest() {
	return arraylistPackageTest;
}
public void setArraylistPackageTest(ArrayList<PackageTests> arraylistPackageTest) {
	this.arraylistPackageTest = arraylistPackageTest;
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
