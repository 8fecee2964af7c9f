package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend: ICompeteSyncService.svc of the replacement. SyncUserData gives
 * what the replacement holds of a student (its Student_id or UserID): the student record, the
 * packages they got, and their test and mock test results with the chosen options, the details
 * of each question and (mock tests) each part, in one SyncData entry.
 */
public class ICompeteSyncService extends Service {

	public ICompeteSyncService(State state) {
		super(state);
	}

	@Override
	public String getName() {
		return "ICompeteSyncService.svc";
	}

	@Override
	public Object answer(String method, Request request) {
		switch (method) {
		case "syncuserdata":
			return syncUserData(request.param(0));
		default:
			return null;
		}
	}

	private static String text(JsonObject object, String key) {
		return Request.text(object, key);
	}

	private static String points(JsonObject object, String key) {
		return State.points(object.get(key).getAsDouble());
	}

	private static String flag(JsonObject object, String key) {
		return object.get(key).getAsBoolean() ? "1" : "0";
	}

	/**
	 * A stored date (yyyy-MM-dd HH:mm:ss) in the form insertStudentPackage reads a download date
	 * in: MM/dd/yyyy hh:mm:ss a.
	 */
	private static String downloadDate(String date) {
		try {
			return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	private JsonObject syncUserData(String id) {
		Account student = state.getAccountById(id);
		List<JsonObject> syncData = new ArrayList<JsonObject>();
		if (student != null && student.getRole().equals("Student")) {
			String studentId = student.getStudentId();
			JsonArray students = new JsonArray();
			students.add(accountRecord(student, "Success", "", "200"));
			JsonObject data = wrap("obCreateStudentList", students);
			List<JsonObject> packages = new ArrayList<JsonObject>();
			for (JsonObject purchase : state.getPurchases()) {
				if (text(purchase, "Student_id").equals(studentId)) {
					packages.add(row("DownloadDate", downloadDate(text(purchase, "DownloadDate")), "PackageID", text(purchase, "Package_id"),
							"RewardPoints", text(purchase, "RewardPoints"), "StudentID", studentId,
							"StudentPackageID", text(purchase, "Student_package_id")));
				}
			}
			List<JsonObject> options = new ArrayList<JsonObject>();
			List<JsonObject> details = new ArrayList<JsonObject>();
			List<JsonObject> results = new ArrayList<JsonObject>();
			List<JsonObject> mockOptions = new ArrayList<JsonObject>();
			List<JsonObject> mockResults = new ArrayList<JsonObject>();
			List<JsonObject> mockDetails = new ArrayList<JsonObject>();
			List<JsonObject> mockParts = new ArrayList<JsonObject>();
			for (JsonObject result : state.getResults()) {
				if (!text(result, "Student_id").equals(studentId)) {
					continue;
				}
				String testId = text(result, "Test_id");
				boolean mock = result.get("Mock").getAsBoolean();
				double[] standing = Grader.standing(state, result);
				JsonObject resultRow = row(mock ? "Mock_Test_id" : "Test_id", testId, "Student_id", studentId,
						mock ? "Mock_result_id" : "Test_result_id", text(result, "Result_id"), "Marks_obtained", points(result, "Marks_obtained"),
						"Time_taken", text(result, "Time_taken"), "Ques_attempted", text(result, "Ques_attempted"),
						"Not_attempted", text(result, "Not_attempted"), "Reward_Points_gained", text(result, "Reward_Points_gained"),
						"Ques_Corrected", text(result, "Ques_Corrected"), "Ques_Wrong", text(result, "Ques_Wrong"),
						"Percentile", State.points(standing[0]), "ToppersScore", State.points(standing[1]),
						"TotalMarks", points(result, "TotalMarks"), "CreatedDate", ICompetePackageService.resultDate(text(result, "CreatedDate")),
						"IsActive", "true");
				(mock ? mockResults : results).add(resultRow);
				for (JsonElement element : result.getAsJsonArray("details")) {
					JsonObject detail = element.getAsJsonObject();
					String questionId = text(detail, "Question_id");
					if (mock) {
						mockDetails.add(row("Actual_question_marks", points(detail, "Marks"), "Question_id", questionId,
								"Mock_Test_id", testId, "Student_id", studentId, "Mock_Part_id", text(detail, "Mock_part_id"),
								"Section_id", text(detail, "Section_id"), "Time_taken", "", "Mock_result_details_id", text(detail, "Detail_id"),
								"IsAnswer", flag(detail, "IsAnswer"), "Negative_Marks", points(detail, "Negative_Marks"),
								"Answer_Marks", points(detail, "Answer_Marks"), "IsCorrect", text(detail, "IsCorrect")));
					} else {
						details.add(row("IsAnswer", flag(detail, "IsAnswer"), "IsActive", "true", "Answer_Marks", points(detail, "Answer_Marks"),
								"IsCorrect", flag(detail, "IsCorrect"), "Negative_Marks", points(detail, "Negative_Marks"),
								"Question_id", questionId, "Student_id", studentId, "Test_id", testId,
								"Test_result_details_id", text(detail, "Detail_id"), "Time_taken", ""));
					}
					for (JsonElement option : detail.getAsJsonArray("Options")) {
						String optionId = option.getAsJsonArray().get(0).getAsString();
						String rowId = option.getAsJsonArray().get(1).getAsString();
						if (mock) {
							mockOptions.add(row("Question_option_id", optionId, "Question_id", questionId, "Mock_Test_id", testId,
									"Student_id", studentId, "Student_mock_option_id", rowId));
						} else {
							options.add(row("Question_id", questionId, "Question_option_id", optionId, "Student_id", studentId,
									"Student_question_option_id", rowId, "Test_id", testId));
						}
					}
				}
				if (mock) {
					mockParts.addAll(ICompetePackageService.partResults(state, result));
				}
			}
			data.add("obCreatePackageList", array(packages));
			data.add("obStudentQuestionOptionList", array(options));
			data.add("obTestResultDetailList", array(details));
			data.add("obTestResultList", array(results));
			data.add("obMockQuestionOptionList", array(mockOptions));
			data.add("obMockResultList", array(mockResults));
			data.add("obMockResultDetailList", array(mockDetails));
			data.add("obMockPartList", array(mockParts));
			syncData.add(data);
		}
		return wrap("SyncUserDataResult", result("Success", "", "SyncData", syncData));
	}
}
