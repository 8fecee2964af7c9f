package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's backend: grades a student's answers to a test or mock test as the app
 * grades them itself (TestActivity, MockTestActivity): a question is right when the options
 * chosen are exactly its right options; a wrong answer loses the test's (or section's) negative
 * part of the question's marks; a question left out scores nothing. The result is stored in State
 * with its percentile and the topper's score among all stored results of that test, and reward
 * points of one tenth of the percentile (none for no marks).
 *
 * A result holds: Result_id, Student_id, Test_id, Mock, Test_code, Subject_id, Exam_Pattern_id,
 * Grade_id, CreatedDate, Time_taken, Marks_obtained, TotalMarks, Ques_attempted, Not_attempted,
 * Ques_Corrected, Ques_Wrong, Percentile, ToppersScore, Reward_Points_gained, and details, one
 * per question: Detail_id, Question_id, Subject_id, Topic_id, Mock_part_id, Section_id, Marks,
 * Answer_Marks, Negative_Marks, IsAnswer, IsCorrect, Options (pairs of option id and row id).
 */
public class Grader {

	/**
	 * Grades answers (question id to an array of chosen option ids) to the test (mock false) or
	 * mock test (mock true), stores the result and returns it; null for an unknown test.
	 */
	public static JsonObject submit(State state, String studentId, String testId, boolean mock, JsonObject answers,
			String timeTaken, String date) {
		JsonObject test = mock ? state.getMockTest(testId) : state.getTest(testId);
		if (test == null) {
			return null;
		}
		JsonObject result = new JsonObject();
		result.addProperty("Result_id", state.nextId());
		result.addProperty("Student_id", studentId);
		result.addProperty("Test_id", testId);
		result.addProperty("Mock", mock);
		result.addProperty("Test_code", Request.text(test, mock ? "Mock_Test_code" : "Test_code"));
		result.addProperty("Subject_id", mock ? Request.text(PackageRows.parts(test).get(0), "Subject_id") : Request.text(test, "Subject_id"));
		result.addProperty("Exam_Pattern_id", Request.text(test, "Exam_Pattern_id"));
		result.addProperty("Grade_id", Request.text(test, "Grade_id"));
		result.addProperty("CreatedDate", date);
		result.addProperty("Time_taken", timeTaken);
		JsonArray details = new JsonArray();
		if (mock) {
			for (JsonObject part : PackageRows.parts(test)) {
				for (JsonElement section : part.getAsJsonArray("sections")) {
					JsonObject sectionObject = section.getAsJsonObject();
					for (String questionId : PackageRows.questionIds(sectionObject)) {
						details.add(grade(state, questionId, answers, sectionObject.get("Marks_per_ques").getAsDouble(),
								sectionObject.get("Negative_mark").getAsDouble(), Request.text(part, "Mock_part_id"),
								Request.text(sectionObject, "Section_id")));
					}
				}
			}
		} else {
			for (String questionId : PackageRows.questionIds(test)) {
				details.add(grade(state, questionId, answers, test.get("Question_marks").getAsDouble(),
						test.get("Negative_mark").getAsDouble(), "", ""));
			}
		}
		double marks = 0;
		double total = 0;
		int attempted = 0;
		int correct = 0;
		for (JsonElement detail : details) {
			JsonObject row = detail.getAsJsonObject();
			marks += row.get("Answer_Marks").getAsDouble() - row.get("Negative_Marks").getAsDouble();
			total += row.get("Marks").getAsDouble();
			attempted += row.get("IsAnswer").getAsBoolean() ? 1 : 0;
			correct += row.get("IsCorrect").getAsBoolean() ? 1 : 0;
		}
		result.addProperty("Marks_obtained", marks);
		result.addProperty("TotalMarks", total);
		result.addProperty("Ques_attempted", attempted);
		result.addProperty("Not_attempted", details.size() - attempted);
		result.addProperty("Ques_Corrected", correct);
		result.addProperty("Ques_Wrong", attempted - correct);
		result.add("details", details);
		state.getResults().add(result);
		double[] standing = standing(state, result);
		result.addProperty("Percentile", standing[0]);
		result.addProperty("ToppersScore", standing[1]);
		result.addProperty("Reward_Points_gained", marks > 0 ? Math.round(standing[0] / 10) : 0);
		return result;
	}

	private static JsonObject grade(State state, String questionId, JsonObject answers, double marks, double negative,
			String partId, String sectionId) {
		JsonObject question = state.getQuestion(questionId);
		Set<String> right = PackageRows.correctOptionIds(question);
		Set<String> options = new LinkedHashSet<String>();
		int count = question.getAsJsonArray("options").size();
		JsonArray chosen = answers.has(questionId) ? answers.getAsJsonArray(questionId) : new JsonArray();
		for (JsonElement option : chosen) {
			for (int i = 0; i < count; i++) {
				if (PackageRows.optionId(questionId, i).equals(option.getAsString())) {
					options.add(option.getAsString());
				}
			}
		}
		boolean answered = !options.isEmpty();
		boolean correct = answered && options.equals(right);
		JsonObject detail = new JsonObject();
		detail.addProperty("Detail_id", state.nextId());
		detail.addProperty("Question_id", questionId);
		detail.addProperty("Subject_id", Request.text(question, "Subject_id"));
		detail.addProperty("Topic_id", Request.text(question, "Topic_id"));
		detail.addProperty("Mock_part_id", partId);
		detail.addProperty("Section_id", sectionId);
		detail.addProperty("Marks", marks);
		detail.addProperty("Answer_Marks", correct ? marks : 0);
		detail.addProperty("Negative_Marks", answered && !correct ? negative * marks : 0);
		detail.addProperty("IsAnswer", answered);
		detail.addProperty("IsCorrect", correct);
		JsonArray optionRows = new JsonArray();
		for (String option : options) {
			JsonArray pair = new JsonArray();
			pair.add(option);
			pair.add(state.nextId());
			optionRows.add(pair);
		}
		detail.add("Options", optionRows);
		return detail;
	}

	/**
	 * The result's percentile (the share of the test's stored results that scored no more,
	 * itself included) and the test's top score.
	 */
	public static double[] standing(State state, JsonObject result) {
		double marks = result.get("Marks_obtained").getAsDouble();
		int count = 0;
		int notAbove = 0;
		double top = marks;
		for (JsonObject other : sameTest(state.getResults(), result)) {
			double otherMarks = other.get("Marks_obtained").getAsDouble();
			count++;
			if (otherMarks <= marks) {
				notAbove++;
			}
			top = Math.max(top, otherMarks);
		}
		return new double[] {Math.round(notAbove * 10000.0 / Math.max(count, 1)) / 100.0, top};
	}

	/**
	 * The result's rank among the stored results of its test: one more than those that scored
	 * more.
	 */
	public static int rank(State state, JsonObject result) {
		int rank = 1;
		for (JsonObject other : sameTest(state.getResults(), result)) {
			if (other.get("Marks_obtained").getAsDouble() > result.get("Marks_obtained").getAsDouble()) {
				rank++;
			}
		}
		return rank;
	}

	private static List<JsonObject> sameTest(List<JsonObject> results, JsonObject result) {
		List<JsonObject> same = new ArrayList<JsonObject>();
		for (JsonObject other : results) {
			if (Request.text(other, "Test_id").equals(Request.text(result, "Test_id"))
					&& other.get("Mock").getAsBoolean() == result.get("Mock").getAsBoolean()) {
				same.add(other);
			}
		}
		return same;
	}
}
