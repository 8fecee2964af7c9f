package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: ICompeteProfileService.svc of the replacement. Registration and
 * profile updates, login (wrong password, role, 402 while the email is unconfirmed, 401 on another
 * device unless the app asks to move the account), password reset, the confirmation link,
 * messages from students to their parents, and a parent linking a child. Facebook is a sign-in
 * service the replacement does not reach: it knows no Facebook user.
 */
public class ICompeteProfileService extends Service {

	public ICompeteProfileService(State state) {
		super(state);
	}

	@Override
	public String getName() {
		return "ICompeteProfileService.svc";
	}

	@Override
	public Object answer(String method, Request request) {
		switch (method) {
		case "userregistration":
			return wrap("UserRegistrationResult", one(userRegistration(request)));
		case "userloginnew1":
			return wrap("UserLoginNew1Result", one(userLogin(request.param(0), request.param(1), request.param(2), request.param(3), request.param(4))));
		case "userloginfb":
			return wrap("UserLoginFbResult", one(accountRecord(null, "Failure", "No account is linked with this Facebook login", "404")));
		case "forgetpassword":
			return forgetPassword(request.param(0));
		case "usercnflink":
			return wrap("UserCnfLinkResult", row("Message", confirmationLink(request.param(0))));
		case "confirmemail":
			return wrap("ConfirmEmailResult", row("Message", confirmEmail(request.param(0))));
		case "getmessage":
			return getMessage(request.query("Parent_User_id"), request.query("Message_date"));
		case "sendrequesttoparent":
			return sendRequestToParent(request.getBody());
		case "checkvaidemailid":
			return checkValidEmailId(request.param(0));
		case "addstudentinparent":
			return addStudentInParent(request.param(0), request.param(1), request.param(2));
		default:
			return null;
		}
	}

	private static JsonArray one(JsonObject row) {
		JsonArray array = new JsonArray();
		array.add(row);
		return array;
	}

	/**
	 * UserRegistration/{Id}/{Fname}/{Lname}/{Email}/{Password}/{Phone}/{Country}/{City}/{GradeId}/
	 * {ExamPatternId}/{ParentId}/{IsGuest}/{AgeGroupId}/{RoleTypeId}/{SubscriberUserIds}.
	 * Id "null" creates an account, any other Id updates that account. A student's ParentId is
	 * the email of the parent to link, or "null" for none.
	 */
	private JsonObject userRegistration(Request request) {
		String id = id(request.param(0));
		String email = text(request.param(3));
		String role = state.getRoleType(request.param(13));
		Account holder = state.getAccountByEmail(email);
		Account account = id == null ? null : state.getAccountById(id);
		if (id == null && role == null) {
			return accountRecord(null, "Failure", "Please select a valid role", "400");
		}
		if (id != null && account == null) {
			return accountRecord(null, "Failure", "No account is registered with this id", "404");
		}
		if (holder != null && holder != account) {
			return accountRecord(account, "Failure", "Email id " + email + " is already registered", "409");
		}
		String parentEmail = id(request.param(10));
		Account parent = parentEmail == null ? null : state.getAccountByEmail(parentEmail);
		boolean student = account == null ? role.equals("Student") : account.getRole().equals("Student");
		if (student && parentEmail != null && (parent == null || !parent.getRole().equals("Parent"))) {
			return accountRecord(account, "Failure", "No parent is registered with email id " + parentEmail, "404");
		}
		boolean created = account == null;
		if (created) {
			account = state.addAccount(role);
		}
		account.setFname(text(request.param(1)));
		account.setLname(text(request.param(2)));
		account.setEmail(email);
		account.setPassword(text(request.param(4)));
		account.setPhone(text(request.param(5)));
		account.setCountry(id(request.param(6)));
		account.setCity(text(request.param(7)));
		account.setGradeId(id(request.param(8)));
		account.setExamPatternIds(ids(request.param(9)));
		if (student) {
			account.setParentUserId(parent == null ? null : parent.getUserId());
		}
		account.setIsGuest(text(request.param(11)));
		account.setAgeGroupId(id(request.param(12)));
		account.setSubscriberIds(ids(request.param(14)));
		if (created) {
			return accountRecord(account, "Success", "Registration successful. A confirmation link has been sent to " + email + ".", "200");
		}
		return accountRecord(account, "Success", "Profile updated successfully", "200");
	}

	/**
	 * UserLoginNew1/{email}/{password}/{RoleTypeId}/{UDID}/{deviceChange}. deviceChange "0" moves
	 * the account to this device; "1" refuses another device with 401.
	 */
	private JsonObject userLogin(String email, String password, String roleId, String device, String deviceChange) {
		Account account = state.getAccountByEmail(email);
		String role = state.getRoleType(roleId);
		if (account == null || !account.getPassword().equals(password)) {
			return accountRecord(null, "Failure", "Invalid email id or password", "400");
		}
		if (!account.getRole().equals(role)) {
			return accountRecord(null, "Failure", "This email id is not registered for this login", "403");
		}
		if (!account.isConfirmed()) {
			return accountRecord(null, "Failure", "Your email id is not confirmed yet. Please open the confirmation link sent to " + account.getEmail() + ".", "402");
		}
		if (account.getDevice() != null && !account.getDevice().equals(device) && !deviceChange.equals("0")) {
			return accountRecord(null, "Failure", "Your account is already registered with another device.", "401");
		}
		account.setDevice(device);
		return accountRecord(account, "Success", "Login successful", "200");
	}

	private JsonObject forgetPassword(String email) {
		Account account = state.getAccountByEmail(email);
		JsonObject row;
		if (account == null) {
			row = row("MailMessage", "Email id does not exist", "MailStatus", "Failure");
		} else {
			row = row("MailMessage", "A password reset mail has been sent to " + account.getEmail(), "MailStatus", "Success");
		}
		return wrap("ForgetPasswordResult", one(row));
	}

	/**
	 * usercnflink/{email}/{RoleTypeId}: sends the confirmation link again.
	 */
	private String confirmationLink(String email) {
		Account account = state.getAccountByEmail(email);
		if (account == null) {
			return "Email id does not exist";
		}
		if (account.isConfirmed()) {
			return "Your email id is already confirmed. Please login.";
		}
		return "A confirmation link has been sent to " + account.getEmail() + ".";
	}

	/**
	 * ConfirmEmail/{email}: the confirmation link that the mail carries.
	 */
	private String confirmEmail(String email) {
		Account account = state.getAccountByEmail(email);
		if (account == null) {
			return "Email id does not exist";
		}
		account.setConfirmed(true);
		return "Your email id is confirmed. Please login.";
	}

	/**
	 * GetMessage?Parent_User_id=…&Message_date=…: the parent's messages, newest first; a date
	 * (yyyy-MM-dd) keeps that day's only, "null" keeps all.
	 */
	private JsonObject getMessage(String parentUserId, String date) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject message : state.getMessages()) {
			String created = Request.text(message, "CreatedDate");
			if (Request.text(message, "Parent_User_id").equals(parentUserId) && (id(date) == null || created.startsWith(date))) {
				rows.add(message);
			}
		}
		rows.sort((first, second) -> Request.text(second, "CreatedDate").compareTo(Request.text(first, "CreatedDate")));
		return wrap("GetMessageResult", result("Success", "", "Student_parent_request", rows));
	}

	/**
	 * Stores a student's message for the parent the student is linked to, and answers with that
	 * message only.
	 */
	private JsonObject sendRequestToParent(JsonObject body) {
		Account student = state.getAccountByUserId(Request.text(body, "Student_User_id"));
		if (student == null) {
			return wrap("SendRequestToParentResult", result("Failure", "No student is registered with this id", "Student_parent_request", null));
		}
		if (student.getParentUserId() == null) {
			return wrap("SendRequestToParentResult", result("Failure", "No parent is linked with your account", "Student_parent_request", null));
		}
		JsonObject message = row("CreatedDate", state.now(), "IsChecked", "false", "Message_id", state.nextId(),
				"Message_text", Request.text(body, "Message_text"), "Parent_User_id", student.getParentUserId(),
				"Student_User_id", student.getUserId());
		state.getMessages().add(message);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		rows.add(message);
		return wrap("SendRequestToParentResult", result("Success", "Message sent successfully", "Student_parent_request", rows));
	}

	/**
	 * CheckVaidEmailID/{childEmail}/: whether a student with that email can be added.
	 */
	private JsonObject checkValidEmailId(String email) {
		Account student = state.getAccountByEmail(email);
		JsonObject row;
		if (student == null || !student.getRole().equals("Student")) {
			row = row("Message", "No student is registered with this email id", "Status", "Failure", "Email", email);
		} else {
			row = row("Message", "Please enter the student's password", "Status", "Success", "Email", student.getEmail());
		}
		return wrap("CheckVaidEmailIDResult", one(row));
	}

	/**
	 * AddStudentInParent/{parentUserID}/{childEmail}/{childPassword}: links the child to the
	 * parent when the child's password is right.
	 */
	private JsonObject addStudentInParent(String parentUserId, String email, String password) {
		Account parent = state.getAccountByUserId(parentUserId);
		Account student = state.getAccountByEmail(email);
		String message;
		if (parent == null || !parent.getRole().equals("Parent")) {
			message = "No parent is registered with this id";
		} else if (student == null || !student.getRole().equals("Student")) {
			message = "No student is registered with this email id";
		} else if (!student.getPassword().equals(password)) {
			message = "Invalid password";
		} else if (student.getParentUserId() != null && !student.getParentUserId().equals(parent.getUserId())) {
			message = "This student is already linked with another parent";
		} else {
			student.setParentUserId(parent.getUserId());
			message = "Success";
		}
		return wrap("AddStudentInParentResult", one(row("Message", message, "Status", message.equals("Success") ? "Success" : "Failure")));
	}
}
