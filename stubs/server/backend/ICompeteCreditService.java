/*
 * Answers credit calls by dispatching a lowercase method name to a handler that reads positional
 * parameters or the JSON body and replies with rows wrapped under a "…Result" key, while unknown
 * methods give null. Every handler reads and changes the shared State: accounts, credit history,
 * assign history, discounts and purchases. A credit assignment checks every StudentDetails entry
 * and the total against the parent's balance before it moves any points, so a refused request
 * leaves all balances and history unchanged. makepayment always answers unpaid, and an in-app
 * purchase order credits points only when state.takePayment accepts that user and amount. A
 * discounted package purchase runs discountRefusal again and computes the price here, then hands
 * off to ICompetePackageService.commit, which checks the passcode and balance once more before it
 * debits.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: ICompeteCreditService.svc of the replacement. A parent's
 * children, credit histories, assigning a parent's credit points to its children, the balance, and
 * discount codes (the seed's), checked and then charged with the package's commit at the price
 * after discount. Payments are billing: every payment answers unpaid; an in-app purchase order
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
			return checkDiscount(request.param(0), request.param(1), request.param(2));
		case "downloadpurchasedpackagebyid":
			return downloadPurchasedPackageById(request.param(0), request.param(1), request.param(3), request.param(4));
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
	 * Why the code takes nothing off the package for the student, or null when it does: a code of
	 * the seed, a student who does not have the package yet, a priced package and, for a code
	 * limited to one package, that one.
	 */
	private String discountRefusal(Account student, JsonObject pack, JsonObject discount) {
		if (discount == null) {
			return "Invalid discount code";
		}
		if (student == null || !student.getRole().equals("Student")) {
			return "No student is registered with this id";
		}
		String packageId = Request.text(discount, "Package_id");
		if (pack == null || Double.parseDouble(Request.text(pack, "Price")) == 0
				|| !packageId.equals("") && !packageId.equals(Request.text(pack, "Package_id"))) {
			return "This discount code is not valid for this package";
		}
		if (state.getPurchase(student.getStudentId(), Request.text(pack, "Package_id")) != null) {
			return "You already have this package";
		}
		return null;
	}

	/**
	 * The package's price less the discount, in whole credit points and not below 0.
	 */
	private static double discountedPrice(JsonObject pack, JsonObject discount) {
		double price = Double.parseDouble(Request.text(pack, "Price"));
		double amount = Double.parseDouble(Request.text(discount, "DiscountAmount"));
		return Math.max(0, Math.round(Request.text(discount, "DiscountType").equals("Percentage") ? price * (100 - amount) / 100
				: price - amount));
	}

	/**
	 * CheckDiscount/{UserID}/{packageId}/{discountCode}: whether the code takes something off the
	 * package for the student, and the price after discount.
	 */
	private JsonObject checkDiscount(String userId, String packageId, String code) {
		Account account = state.getAccountByUserId(userId);
		JsonObject pack = state.getPackage(packageId);
		JsonObject discount = state.getDiscount(code);
		String refusal = discountRefusal(account, pack, discount);
		return wrap("CheckDiscountResult", row("DiscountAmount", refusal == null ? Request.text(discount, "DiscountAmount") : "0",
				"DiscountCouponCode", code, "DiscountType", refusal == null ? Request.text(discount, "DiscountType") : "",
				"IsValid", String.valueOf(refusal == null), "Message", refusal == null ? "Discount code applied" : refusal,
				"PackagePriceAfterDiscount", refusal == null ? State.points(discountedPrice(pack, discount)) : "",
				"StudentId", account == null ? "" : account.getStudentId()));
	}

	/**
	 * DownloadPurchasedPackageById/{packageId}/{StudentID}/{creditPoints}/{passcode}/
	 * {discountCode}/{discountedPrice}: the commit of a package bought with a discount code. The
	 * code is checked again and the price after discount computed here (the app's is not
	 * trusted); then the package's commit takes that price from the credit points (refused when
	 * they are too few) and records the package as the student's.
	 */
	private JsonObject downloadPurchasedPackageById(String packageId, String studentId, String passcode, String code) {
		Account student = state.getAccountById(studentId);
		JsonObject pack = state.getPackage(packageId);
		JsonObject discount = state.getDiscount(code);
		String refusal = discountRefusal(student, pack, discount);
		if (refusal == null) {
			return wrap("DownloadPurchasedPackageByIdResult", new ICompetePackageService(state).commit(student, pack, passcode,
					discountedPrice(pack, discount)));
		}
		JsonObject result = result("Failure", refusal, null, null);
		result.addProperty("Student_credit_points", State.points(student == null ? 0 : student.getCreditPoints()));
		return wrap("DownloadPurchasedPackageByIdResult", result);
	}
}
