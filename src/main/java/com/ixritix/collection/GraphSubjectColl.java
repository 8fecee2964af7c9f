/*
 * Holds one subject's result for a test: ids, code, name, maximum and minimum marks, marks
 * obtained, time taken, submit date and test code. It also holds a list of GraphTopicColl entries
 * for that subject's topics. All marks and times are Strings, so any comparison or total needs
 * parsing by the caller. Every field, including the topic list, is package-private and null until
 * set.
 */
package com.ixritix.collection;

import java.util.ArrayList;

public class GraphSubjectColl {
	
		String Subject_ID;
		/**
		 * Set through setTopicList and read through getTopicList, whose names differ from the
		 * field's; the list is kept by reference, not copied.
		 */
		ArrayList<GraphTopicColl> Topic_list;
		String Test_ID;
		String Topic_ID;
		
		String subject_code;
		String subject_name;
		/**
		 * Marks are text, for example "50", and are not checked to be numbers or to keep minimum
		 * below maximum.
		 */
		String Maximum_marks;
		String Minimum_Marks;
		String Marks_obtained;
		String Time_taken;
		
		String test_code;

		public ArrayList<GraphTopicColl> getTopicList() {
			return Topic_list;
		}
		public void setTopicList(ArrayList<GraphTopicColl> topic_list) {
			this.Topic_list = topic_list;
		}
		public String getSubject_code() {
			return subject_code;
		}
		public void setSubject_code(String subject_code) {
			this.subject_code = subject_code;
		}
		public String getSubject_name() {
			return subject_name;
		}
		public void setSubject_name(String subject_name) {
			this.subject_name = subject_name;
		}
		public String getTest_ID() {
			return Test_ID;
		}
		public void setTest_ID(String test_ID) {
			Test_ID = test_ID;
		}
		public String getTopic_ID() {
			return Topic_ID;
		}
		public void setTopic_ID(String topic_ID) {
			Topic_ID = topic_ID;
		}
		public String getSubject_ID() {
			return Subject_ID;
		}
		public void setSubject_ID(String subject_ID) {
			Subject_ID = subject_ID;
		}
		public String getMaximum_marks() {
			return Maximum_marks;
		}
		public void setMaximum_marks(String maximum_marks) {
			Maximum_marks = maximum_marks;
		}
		public String getMinimum_Marks() {
			return Minimum_Marks;
		}
		public void setMinimum_Marks(String minimum_Marks) {
			Minimum_Marks = minimum_Marks;
		}
		public String getMarks_obtained() {
			return Marks_obtained;
		}
		public void setMarks_obtained(String marks_obtained) {
			Marks_obtained = marks_obtained;
		}
		public String getTime_taken() {
			return Time_taken;
		}
		public void setTime_taken(String time_taken) {
			Time_taken = time_taken;
		}
		/**
		 * Declared among the accessors but behaves like the other fields: package-private and null
		 * until set.
		 */
		String SubmittedTestDate;
		public String getSubmittedTestDate() {
			return SubmittedTestDate;
		}
		public void setSubmittedTestDate(String submittedTestDate) {
			SubmittedTestDate = submittedTestDate;
		}
		public String getTest_code() {
			return test_code;
		}
		public void setTest_code(String test_code) {
			this.test_code = test_code;
		}
	
		
}
