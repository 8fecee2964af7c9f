package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: ICompeteCreditService.svc of the replacement. A parent's
 * children, credit histories, assigning a parent's credit points to its children, and the balance.
 * Payments are billing: every payment and paid download answers unpaid; an in-app purchase order
 * adds credit points only for a payment that a test registered (State.approvePayment).
 */
public class ICompeteCreditService extends Service {

	private static final String UNPAID = "The payment was not received";

	public ICompeteCreditService(State state) {
		super(state);
	}

	@Override
	public String getName() {
		return "ICompeteCreditService.svc";
	}

	@Override
	public Object answer(String method, Request request) {
		switch (method) {
		case "getchildrenbyparentid":
			return getChildrenByParentId(request.param(0));
		case "getcredithistory":
			return wrap("GetCreditHistoryResult", wrap("Credit_purchase_history", array(rowsOf(state.getCreditHistory(), "User_id", request.param(0)))));
		case "getcreditassignhistory":
			return wrap("GetCreditAssignHistoryResult", wrap("CreditAssignHistory", array(rowsOf(state.getCreditAssignHistory(), "Parent_User_id", request.param(0)))));
		case "insertcreditassignhistorynew":
			return wrap("InsertCreditAssignHistoryNewResult", insertCreditAssignHistory(request.getBody()));
		case "getupdatedcreditpoint":
			return getUpdatedCreditPoint(request.param(0));
		case "getinapppurchaseorder":
			return wrap("GetInAppPurchaseOrderResult", inAppPurchaseOrder(request.param(0), request.param(1), request.param(3), request.param(4)));
		case "makepayment":
			return wrap("MakePaymentResult", result("Failure", UNPAID, "Credit_purchase_history", null));
		case "checkdiscount":
			return checkDiscount(request.param(0), request.param(2));
		case "downloadpurchasedpackagebyid":
			return downloadPurchasedPackageById(request.param(1));
		default:
			return null;
		}
	}

	private static List<JsonObject> rowsOf(List<JsonObject> rows, String key, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject row : rows) {
			if (Request.text(row, key).equals(value)) {
				found.add(row);
			}
		}
		return found;
	}

	/**
	 * GetChildrenByParentId/{parentUserID}: the students linked to that parent.
	 */
	private JsonObject getChildrenByParentId(String parentUserId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Account child : state.getChildren(parentUserId)) {
			rows.add(row("Fname", child.getFname(), "Lname", child.getLname(),
					"Total_credit_points", State.points(child.getCreditPoints()),
					"Total_reward_points", String.valueOf(child.getRewardPoints()),
					"Grade_name", state.getMasterName("Grade", "Grade_id", child.getGradeId(), "Grade_name"),
					"Student_id", child.getStudentId(), "UserID", child.getUserId(), "Email", child.getEmail(),
					"Password", child.getPassword(), "Phone", child.getPhone(),
					"Country", child.getCountry() == null ? "null" : child.getCountry(), "isGuest", child.getIsGuest(),
					"Age_Group_name", "", "Parent_id", child.getParentUserId(), "Exam_Pattern_name", examPatternNames(child)));
		}
		return wrap("GetChildrenByParentIdResult", result("Success", "", "GetStudentDetails", rows));
	}

	/**
	 * Moves Points_assigned from the parent to each child in StudentDetails and records each move.
	 * Refused as a whole when a child is not the parent's, a value is not a positive number, or the
	 * sum is beyond the parent's balance.
	 */
	private JsonObject insertCreditAssignHistory(JsonObject body) {
		Account parent = state.getAccountByUserId(Request.text(body, "Parent_User_id"));
		if (parent == null || !parent.getRole().equals("Parent")) {
			return result("Failure", "No parent is registered with this id", null, null);
		}
		JsonArray details = body.has("StudentDetails") ? body.getAsJsonArray("StudentDetails") : new JsonArray();
		List<Account> children = new ArrayList<Account>();
		List<Double> points = new ArrayList<Double>();
		double total = 0;
		for (JsonElement detail : details) {
			Account child = state.getAccountByUserId(Request.text(detail.getAsJsonObject(), "Student_User_id"));
			if (child == null || !parent.getUserId().equals(child.getParentUserId())) {
				return result("Failure", "This student is not linked with your account", null, null);
			}
			double assigned;
			try {
				assigned = Double.parseDouble(Request.text(detail.getAsJsonObject(), "Points_assigned"));
			} catch (NumberFormatException e) {
				assigned = 0;
			}
			if (!(assigned > 0)) {
				return result("Failure", "Please enter the credit points to assign", null, null);
			}
			children.add(child);
			points.add(assigned);
			total += assigned;
		}
		if (total > parent.getCreditPoints()) {
			return result("Failure", "You do not have enough credit points", null, null);
		}
		for (int i = 0; i < children.size(); i++) {
			Account child = children.get(i);
			parent.setCreditPoints(parent.getCreditPoints() - points.get(i));
			child.setCreditPoints(child.getCreditPoints() + points.get(i));
			state.getCreditAssignHistory().add(row("Assign_date", state.now(), "Assign_id", state.nextId(),
					"Balance", State.points(parent.getCreditPoints()), "Parent_User_id", parent.getUserId(),
					"Points_assigned", State.points(points.get(i)), "Student_User_id", child.getUserId()));
		}
		return result("Success", "Credit points assigned successfully", null, null);
	}

	/**
	 * GetInAppPurchaseOrder/{UserID}/{creditPoints}/{priceInt}/{amount}/{quantity}: credits
	 * creditPoints times quantity and records the purchase when a payment of that user and amount
	 * was received; otherwise unpaid.
	 */
	private JsonObject inAppPurchaseOrder(String userId, String creditPoints, String amount, String quantity) {
		Account account = state.getAccountByUserId(userId);
		if (account == null || !state.takePayment(userId, amount)) {
			return result("Failure", UNPAID, null, null);
		}
		double purchased = Double.parseDouble(creditPoints) * Double.parseDouble(quantity);
		account.setCreditPoints(account.getCreditPoints() + purchased);
		state.getCreditHistory().add(row("Balance", State.points(account.getCreditPoints()), "Credit_Purchase_id", state.nextId(),
				"Points_debit", "0", "Points_purchased", State.points(purchased), "Points_value", amount,
				"Purchase_date", state.now(), "User_id", userId));
		return result("Success", "Credit points purchased", null, null);
	}

	/**
	 * GetUpdatedCreditPoint/{email}: the account's credit balance.
	 */
	private JsonObject getUpdatedCreditPoint(String email) {
		Account account = state.getAccountByEmail(email);
		if (account == null) {
			return wrap("GetUpdatedCreditPointResult", result("Failure", "Email id does not exist", "CreditPrice", null));
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		rows.add(row("Credit_points", State.points(account.getCreditPoints())));
		return wrap("GetUpdatedCreditPointResult", result("Success", "", "CreditPrice", rows));
	}

	/**
	 * CheckDiscount/{UserID}/{packageId}/{discountCode}: the replacement holds no discount codes.
	 */
	private JsonObject checkDiscount(String userId, String code) {
		Account account = state.getAccountByUserId(userId);
		return wrap("CheckDiscountResult", row("DiscountAmount", "0", "DiscountCouponCode", code, "DiscountType", "",
				"IsValid", "false", "Message", "Invalid discount code", "PackagePriceAfterDiscount", "",
				"StudentId", account == null ? "" : account.getStudentId()));
	}

	/**
	 * DownloadPurchasedPackageById/{packageId}/{StudentID}/…: a paid download, answered unpaid
	 * with the student's unchanged balance.
	 */
	private JsonObject downloadPurchasedPackageById(String studentId) {
		Account account = state.getAccountById(studentId);
		JsonObject result = result("Failure", UNPAID, null, null);
		result.addProperty("Student_credit_points", State.points(account == null ? 0 : account.getCreditPoints()));
		return wrap("DownloadPurchasedPackageByIdResult", result);
	}
}
