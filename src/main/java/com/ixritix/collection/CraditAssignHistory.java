/*
 * Holds one credit assignment record: its id, date, student and parent user ids, points assigned
 * and balance. Every field is a String that starts as null, so callers must parse numeric values
 * such as the points or the balance themselves.
 */
package com.ixritix.collection;

public class CraditAssignHistory {

	
	private String Assign_id;
	private String Assign_date;
	private String Student_User_id;
	/**
	 * Points are kept as text, so a value like "10" is not checked to be numeric here.
	 */
	private String Points_assigned;
	private String Parent_User_id;
	private String Balance;
	
	
	public String getAssign_date() {
		return Assign_date;
	}
	public void setAssign_date(String assign_date) {
		Assign_date = assign_date;
	}
	public String getAssign_id() {
		return Assign_id;
	}
	public void setAssign_id(String assign_id) {
		Assign_id = assign_id;
	}
	public String getBalance() {
		return Balance;
	}
	public void setBalance(String balance) {
		Balance = balance;
	}
	public String getParent_User_id() {
		return Parent_User_id;
	}
	public void setParent_User_id(String parent_User_id) {
		Parent_User_id = parent_User_id;
	}
	public String getPoints_assigned() {
		return Points_assigned;
	}
	public void setPoints_assigned(String points_assigned) {
		Points_assigned = points_assigned;
	}
	public String getStudent_User_id() {
		return Student_User_id;
	}
	public void setStudent_User_id(String student_User_id) {
		Student_User_id = student_User_id;
	}
	
	
}
