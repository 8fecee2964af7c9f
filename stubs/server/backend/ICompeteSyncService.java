package backend;

import com.google.gson.JsonArray;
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
				boolean mock = result.get("Mock").getAsBoolean();
				ICompetePackageService.resultRows(state, result, true, mock ? mockResults : results, mock ? mockDetails : details,
						mock ? mockOptions : options);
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
