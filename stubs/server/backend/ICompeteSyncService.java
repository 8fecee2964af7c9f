package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: ICompeteSyncService.svc of the replacement. SyncUserData gives
 * what the replacement holds of a student (its Student_id or UserID): the student record.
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

	private JsonObject syncUserData(String id) {
		Account student = state.getAccountById(id);
		List<JsonObject> syncData = new ArrayList<JsonObject>();
		if (student != null && student.getRole().equals("Student")) {
			JsonArray students = new JsonArray();
			students.add(accountRecord(student, "Success", "", "200"));
			syncData.add(wrap("obCreateStudentList", students));
		}
		return wrap("SyncUserDataResult", result("Success", "", "SyncData", syncData));
	}
}
