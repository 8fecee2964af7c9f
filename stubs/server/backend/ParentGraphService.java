package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: ParentGraphService.svc of the replacement, the graphs of a
 * child's performance that a parent sees, computed from the child's stored results of tests and
 * mock tests. A percentage is the marks got (right answers less negative marks, never below
 * nothing) out of the marks of the questions counted.
 */
public class ParentGraphService extends Service {

	private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August",
			"September", "October", "November", "December"};

	public ParentGraphService(State state) {
		super(state);
	}

	@Override
	public String getName() {
		return "ParentGraphService.svc";
	}

	@Override
	public Object answer(String method, Request request) {
		switch (method) {
		case "getexampatternlist_graph":
			return wrap("getExamPatternList_graphResult", wrap("pattern", array(examPatterns(request.param(0)))));
		case "gettestlist_graph":
			return testList("GetTestList_graphResult", testsBySubject(results(request.param(0), request.param(1), request.param(2))));
		case "gettopiclist_graph":
			return testList("GetTopicList_graphResult", topicsOfTest(request.param(0), request.param(1)));
		case "gettopicsubjectwise_graph":
			return testList("GetTopicSubjectWise_graphResult", topicsBySubject(results(request.param(0), request.param(1), request.param(2))));
		case "getalltopictestlist_graph":
			return testList("GetAllTopicTestList_graphResult", testsOfTopic(results(request.param(0), request.param(1), request.param(3)), request.param(2)));
		case "getallyearpercentahe_graph":
			return testList("GetAllYearPercentahe_graphResult", months(results(request.param(0), request.param(1), request.param(3)), request.param(2)));
		case "getallyearsmonthpercentahe_graph":
			return testList("GetAllYearsMonthPercentahe_graphResult", subjectsOfMonth(request.param(1), request.param(4),
					inMonth(results(request.param(0), request.param(1), request.param(4)), request.param(2), request.param(3))));
		case "getallmonthsubjectpercentahe_graph":
			return testList("GetAllMonthSubjectPercentahe_graphResult", topicsOfSubject(request.param(4),
					inMonth(results(request.param(0), request.param(1), request.param(5)), request.param(2), request.param(3))));
		default:
			return null;
		}
	}

	private static String text(JsonObject object, String key) {
		return Request.text(object, key);
	}

	private static JsonObject testList(String key, List<JsonObject> rows) {
		return wrap(key, wrap("testList", array(rows)));
	}

	private String studentId(String id) {
		Account student = state.getAccountById(id);
		return student == null ? id : student.getStudentId();
	}

	/**
	 * The child's results of the exam pattern (and grade, unless "null"), oldest first.
	 */
	private List<JsonObject> results(String studentId, String examPatternId, String gradeId) {
		List<JsonObject> results = new ArrayList<JsonObject>();
		for (JsonObject result : state.getResults()) {
			if (text(result, "Student_id").equals(studentId(studentId)) && text(result, "Exam_Pattern_id").equals(examPatternId)
					&& (id(gradeId) == null || text(result, "Grade_id").equals(gradeId))) {
				results.add(result);
			}
		}
		results.sort((first, second) -> text(first, "CreatedDate").compareTo(text(second, "CreatedDate")));
		return results;
	}

	private static List<JsonObject> details(JsonObject result) {
		List<JsonObject> details = new ArrayList<JsonObject>();
		for (JsonElement detail : result.getAsJsonArray("details")) {
			details.add(detail.getAsJsonObject());
		}
		return details;
	}

	/**
	 * The percentage of the given question details, as text.
	 */
	private static String percentage(List<JsonObject> details) {
		double got = 0;
		double marks = 0;
		for (JsonObject detail : details) {
			got += detail.get("Answer_Marks").getAsDouble() - detail.get("Negative_Marks").getAsDouble();
			marks += detail.get("Marks").getAsDouble();
		}
		return State.points(marks == 0 ? 0 : Math.round(Math.max(0, got) * 10000 / marks) / 100.0);
	}

	/**
	 * The 7-key row of the graph lists.
	 */
	private JsonObject row7(String subjectId, String testCode, String testId, String topicId, String percentage) {
		return row("SubjectID", subjectId, "SubjectName", state.getMasterName("Subject", "Subject_id", subjectId, "Subject_name"),
				"TestCode", testCode, "TestID", testId, "TopicName", state.getMasterName("Topic", "Topic_id", topicId, "Topic_name"),
				"TopicID", topicId, "TopicPercentage", percentage);
	}

	/**
	 * getExamPatternList_graph/{studentId}: the exam patterns (with the grade, for those that
	 * depend on one) in which the child has results.
	 */
	private List<JsonObject> examPatterns(String studentId) {
		Map<String, JsonObject> patterns = new LinkedHashMap<String, JsonObject>();
		for (JsonObject result : state.getResults()) {
			if (text(result, "Student_id").equals(studentId(studentId))) {
				String examPatternId = text(result, "Exam_Pattern_id");
				String dependent = state.getMasterName("Exam_Pattern", "Exam_Pattern_id", examPatternId, "IsGradeDependent");
				String gradeId = dependent.equalsIgnoreCase("true") ? text(result, "Grade_id") : "null";
				patterns.putIfAbsent(examPatternId + "|" + gradeId, row("Exam_Pattern_id", examPatternId,
						"Exam_Pattern_name", state.getMasterName("Exam_Pattern", "Exam_Pattern_id", examPatternId, "Exam_Pattern_name"),
						"IsGradeDependent", dependent.equalsIgnoreCase("true") ? "true" : "false", "grade_id", gradeId));
			}
		}
		return new ArrayList<JsonObject>(patterns.values());
	}

	/**
	 * GetTestList_graph: one row per test and subject (a mock test has a row for each subject of
	 * its parts), grouped by subject in the order of their ids.
	 */
	private List<JsonObject> testsBySubject(List<JsonObject> results) {
		Map<String, List<JsonObject>> bySubject = new LinkedHashMap<String, List<JsonObject>>();
		for (JsonObject result : results) {
			Map<String, List<JsonObject>> details = new LinkedHashMap<String, List<JsonObject>>();
			for (JsonObject detail : details(result)) {
				details.computeIfAbsent(text(detail, "Subject_id"), subject -> new ArrayList<JsonObject>()).add(detail);
			}
			for (Map.Entry<String, List<JsonObject>> subject : details.entrySet()) {
				bySubject.computeIfAbsent(subject.getKey(), key -> new ArrayList<JsonObject>()).add(row("SubjectID", subject.getKey(),
						"SubjectName", state.getMasterName("Subject", "Subject_id", subject.getKey(), "Subject_name"),
						"TestCode", text(result, "Test_code"), "TestID", text(result, "Test_id"),
						"TestPercentage", percentage(subject.getValue())));
			}
		}
		List<String> subjects = new ArrayList<String>(bySubject.keySet());
		subjects.sort((first, second) -> Long.compare(Long.parseLong(first), Long.parseLong(second)));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String subjectId : subjects) {
			rows.addAll(bySubject.get(subjectId));
		}
		return rows;
	}

	/**
	 * Rows per subject and topic of the given details, grouped by subject.
	 */
	private List<JsonObject> byTopic(List<JsonObject> details, String testCode, String testId) {
		Map<String, List<JsonObject>> byTopic = new LinkedHashMap<String, List<JsonObject>>();
		for (JsonObject detail : details) {
			byTopic.computeIfAbsent(text(detail, "Subject_id") + "|" + text(detail, "Topic_id"), key -> new ArrayList<JsonObject>()).add(detail);
		}
		List<String> keys = new ArrayList<String>(byTopic.keySet());
		keys.sort((first, second) -> Long.compare(Long.parseLong(first.split("\\|")[0]), Long.parseLong(second.split("\\|")[0])));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String key : keys) {
			String[] ids = key.split("\\|");
			rows.add(row7(ids[0], testCode, testId, ids[1], percentage(byTopic.get(key))));
		}
		return rows;
	}

	/**
	 * GetTopicList_graph/{studentId}/{testId}: the topics of the child's result of that test.
	 */
	private List<JsonObject> topicsOfTest(String studentId, String testId) {
		for (JsonObject result : state.getResults()) {
			if (text(result, "Student_id").equals(studentId(studentId)) && text(result, "Test_id").equals(testId)) {
				return byTopic(details(result), text(result, "Test_code"), testId);
			}
		}
		return new ArrayList<JsonObject>();
	}

	/**
	 * GetTopicSubjectWise_graph: every topic of the pattern's results, grouped by subject.
	 */
	private List<JsonObject> topicsBySubject(List<JsonObject> results) {
		List<JsonObject> details = new ArrayList<JsonObject>();
		for (JsonObject result : results) {
			details.addAll(details(result));
		}
		return byTopic(details, "", "");
	}

	/**
	 * GetAllTopicTestList_graph: the topic's percentage in each result that has it.
	 */
	private List<JsonObject> testsOfTopic(List<JsonObject> results, String topicId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject result : results) {
			List<JsonObject> details = new ArrayList<JsonObject>();
			for (JsonObject detail : details(result)) {
				if (text(detail, "Topic_id").equals(topicId)) {
					details.add(detail);
				}
			}
			if (!details.isEmpty()) {
				rows.add(row7(text(details.get(0), "Subject_id"), text(result, "Test_code"), text(result, "Test_id"), topicId,
						percentage(details)));
			}
		}
		return rows;
	}

	/**
	 * The results of that year (yyyy) and month (1 to 12).
	 */
	private static List<JsonObject> inMonth(List<JsonObject> results, String year, String month) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject result : results) {
			String date = text(result, "CreatedDate");
			if (date.startsWith(year + "-") && Integer.parseInt(date.substring(5, 7)) == Integer.parseInt(month)) {
				found.add(result);
			}
		}
		return found;
	}

	private static List<JsonObject> allDetails(List<JsonObject> results) {
		List<JsonObject> details = new ArrayList<JsonObject>();
		for (JsonObject result : results) {
			details.addAll(details(result));
		}
		return details;
	}

	/**
	 * GetAllYearPercentahe_graph: the percentage of each month of the year, all twelve.
	 */
	private List<JsonObject> months(List<JsonObject> results, String year) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (int month = 1; month <= 12; month++) {
			rows.add(row("Month", String.valueOf(month), "Month_Name", MONTHS[month - 1],
					"TopicPercentage", percentage(allDetails(inMonth(results, year, String.valueOf(month))))));
		}
		return rows;
	}

	/**
	 * The subjects of the exam pattern (and grade): those of the subject groups Pattern_Grade
	 * links to it.
	 */
	private List<String> subjectsOf(String examPatternId, String gradeId) {
		List<String> subjects = new ArrayList<String>();
		for (JsonElement link : state.getMasterRows("Pattern_Grade")) {
			JsonObject patternGrade = link.getAsJsonObject();
			if (text(patternGrade, "Exam_pattern_id").equals(examPatternId) && (id(gradeId) == null || text(patternGrade, "Grade_id").equals(gradeId))) {
				for (JsonElement subject : state.getMasterRows("Subject")) {
					String subjectId = text(subject.getAsJsonObject(), "Subject_id");
					if (text(subject.getAsJsonObject(), "Subject_grp_id").equals(text(patternGrade, "Subject_group_id")) && !subjects.contains(subjectId)) {
						subjects.add(subjectId);
					}
				}
			}
		}
		return subjects;
	}

	/**
	 * GetAllYearsMonthPercentahe_graph: the percentage of each subject of the exam pattern in the
	 * month (0 for a subject without results), then any other subject the results have.
	 */
	private List<JsonObject> subjectsOfMonth(String examPatternId, String gradeId, List<JsonObject> results) {
		List<String> subjects = subjectsOf(examPatternId, gradeId);
		List<JsonObject> details = allDetails(results);
		for (JsonObject detail : details) {
			if (!subjects.contains(text(detail, "Subject_id"))) {
				subjects.add(text(detail, "Subject_id"));
			}
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String subjectId : subjects) {
			List<JsonObject> ofSubject = new ArrayList<JsonObject>();
			for (JsonObject detail : details) {
				if (text(detail, "Subject_id").equals(subjectId)) {
					ofSubject.add(detail);
				}
			}
			rows.add(row7(subjectId, "", "", "", percentage(ofSubject)));
		}
		return rows;
	}

	/**
	 * GetAllMonthSubjectPercentahe_graph: the percentage of each topic of the subject in the month
	 * (0 for a topic without results).
	 */
	private List<JsonObject> topicsOfSubject(String subjectId, List<JsonObject> results) {
		List<JsonObject> details = allDetails(results);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement topic : state.getMasterRows("Topic")) {
			String topicId = text(topic.getAsJsonObject(), "Topic_id");
			if (text(topic.getAsJsonObject(), "Subject_id").equals(subjectId)) {
				List<JsonObject> ofTopic = new ArrayList<JsonObject>();
				for (JsonObject detail : details) {
					if (text(detail, "Topic_id").equals(topicId)) {
						ofTopic.add(detail);
					}
				}
				rows.add(row7(subjectId, "", "", topicId, percentage(ofTopic)));
			}
		}
		return rows;
	}
}
