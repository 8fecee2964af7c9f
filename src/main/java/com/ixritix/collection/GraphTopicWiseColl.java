/*
 * Holds one topic's result row, with its ids, name and marks kept as strings, together with the
 * difficulty and question-count choices a user makes for that row. It also builds the two popup
 * lists that offer those choices. fillDifficultyLevel reads complexity records through
 * Constants.DB_CONNECTOR and turns each numeric level into a label, while fillQuestionCount uses a
 * fixed list. Both popup fields stay null until their fill method has run, so a caller must fill a
 * popup before showing it. The chosen texts start as "Select" and the two chosen indices start at
 * 0 until their setters change them.
 */
package com.ixritix.collection;

import android.content.Context;

import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;
import com.ixritix.customview.ListViewPopupWindow;

import java.util.ArrayList;

public class GraphTopicWiseColl
{
	/**
	 * Marks are stored as text and nothing in this class parses them, so any arithmetic on them is
	 * left to the caller.
	 */
	public String topic_name, topic_id, total_marks, mark_obtained, subject_id, test_id;
	int color;
	/**
	 * Starts false, so a new row is unselected.
	 */
	boolean selected = false;
	public ListViewPopupWindow difficultyLevelPopupWindow, questionCountPopupWindow;
	/**
	 * "Select" is the placeholder text shown until a level is chosen; the field is public and also
	 * has a getter and setter.
	 */
	public String difficultyLevel = "Select";
	private String numberOfQuestion = "Select";
	/**
	 * Stays empty until setDifficultyId is called; no method here fills it from the popup.
	 */
	private String difficultyId = "";
	/**
	 * Both start at 0; this class only stores them and none of its methods read them.
	 */
	int selecteddifficultyLevel = 0, selectedquestionCount = 0;

	public int getSelecteddifficultyLevel()
	{
		return selecteddifficultyLevel;
	}

	public void setSelecteddifficultyLevel(int selecteddifficultyLevel)
	{
		this.selecteddifficultyLevel = selecteddifficultyLevel;
	}

	public int getSelectedquestionCount()
	{
		return selectedquestionCount;
	}

	public void setSelectedquestionCount(int selectedquestionCount)
	{
		this.selectedquestionCount = selectedquestionCount;
	}

	public String getDifficultyId()
	{
		return difficultyId;
	}

	public void setDifficultyId(String difficultyId)
	{
		this.difficultyId = difficultyId;
	}

	public String getNumberOfQuestion()
	{
		return numberOfQuestion;
	}

	public void setNumberOfQuestion(String numberOfQuestion)
	{
		this.numberOfQuestion = numberOfQuestion;
	}

	public String getDifficultyLevel()
	{
		return difficultyLevel;
	}

	public void setDifficultyLevel(String difficultyLevel)
	{
		this.difficultyLevel = difficultyLevel;
	}

	public int getColor()
	{
		return color;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public String getTest_id()
	{
		return test_id;
	}

	public void setTest_id(String test_id)
	{
		this.test_id = test_id;
	}

	public String getSubject_id()
	{
		return subject_id;
	}

	public void setSubject_id(String subject_id)
	{
		this.subject_id = subject_id;
	}

	public String getTotal_marks()
	{
		return total_marks;
	}

	public void setTotal_marks(String total_marks)
	{
		this.total_marks = total_marks;
	}

	public String getMark_obtained()
	{
		return mark_obtained;
	}

	public void setMark_obtained(String mark_obtained)
	{
		this.mark_obtained = mark_obtained;
	}

	public String getTopic_name()
	{
		return topic_name;
	}

	public void setTopic_name(String topic_name)
	{
		this.topic_name = topic_name;
	}

	public String getTopic_id()
	{
		return topic_id;
	}

	public void setTopic_id(String topic_id)
	{
		this.topic_id = topic_id;
	}

	/**
	 * Builds difficultyLevelPopupWindow from two lists that are matched by position: labels in
	 * values and complexity ids in Ids.
	 */
	public void fillDifficultyLevel(Context context)
	{
		// Fill Difficulty Level
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();

		ArrayList<Complexity> arrlstComplexity = Constants.DB_CONNECTOR.getComplexityLebel();
		for (Complexity obj : arrlstComplexity)
		{
			// An id is added for every record, but a label is added only for levels 1 to 5. The
			// two lists therefore stay the same length only when every level is in that range:
			// levels 1, 3, 2 give ids [a, b, c] and labels [Easy, Intermediate, Medium].
			Ids.add(obj.getComplexityId());

			int key = obj.getComplexityLevel();
			switch (key)
			{
				case 1 :
					values.add("Easy");
					break;
				case 2 :
					values.add("Medium");
					break;
				case 3 :
					values.add("Intermediate");
					break;
				case 4 :
					values.add("Expert");
					break;
				case 5 :
					values.add("Master");
					break;
			}
		}
		// When the store returns no records, five built-in labels are used with ids "1" to "5", so
		// the popup is never empty.
		if (arrlstComplexity.isEmpty())
		{
			values.add("Easy");
			values.add("Medium");
			values.add("Intermediate");
			values.add("Expert");
			values.add("Master");
			Ids.add("1");
			Ids.add("2");
			Ids.add("3");
			Ids.add("4");
			Ids.add("5");
		}

		// Each call replaces any popup built earlier; "Difficulty" is passed as the popup's title
		// argument.
		difficultyLevelPopupWindow = new ListViewPopupWindow(context, R.layout.grade_popup_layout, values, Ids,
				"Difficulty");
	}

	/**
	 * Builds the question count popup: 10 to 50 questions, ids "1" to "5".
	 * questionCountPopupWindow stays null until this has run.
	 */
	public void fillQuestionCount(Context context)
	{
		// Fill Question Count
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();

		// Counts and ids pair by position: "10" goes with id "1" and "50" with id "5".
		values.add("10");
		values.add("20");
		values.add("30");
		values.add("40");
		values.add("50");
		Ids.add("1");
		Ids.add("2");
		Ids.add("3");
		Ids.add("4");
		Ids.add("5");
		// As with the difficulty popup, calling this again replaces the earlier window.
		questionCountPopupWindow = new ListViewPopupWindow(context, R.layout.grade_popup_layout, values, Ids,
				"Question");
	}
}
