package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: ICompeteRedeemService.svc of the replacement. The reward
 * products by category, orders paid with a student's reward points, and the order history.
 */
public class ICompeteRedeemService extends Service {

	public ICompeteRedeemService(State state) {
		super(state);
	}

	@Override
	public String getName() {
		return "ICompeteRedeemService.svc";
	}

	@Override
	public Object answer(String method, Request request) {
		switch (method) {
		case "getredeemproductcategory":
			return wrap("GetRedeemProductCategoryResult", result("Success", "", "lstrpc", state.getProductCategories()));
		case "getproductlist":
			return wrap("GetProductListResult", result("Success", "", "lstrp", state.getProducts()));
		case "getproductlistbycategoryid":
			return getProductListByCategoryId(request.param(0), request.param(1), request.param(2));
		case "setredeemrequest":
			return wrap("SetRedeemRequestResult", setRedeemRequest(request.getBody()));
		case "getredeemhistory":
			return getRedeemHistory(request.param(0));
		default:
			return null;
		}
	}

	private JsonObject product(String productId) {
		for (JsonObject product : state.getProducts()) {
			if (Request.text(product, "ProductID").equals(productId)) {
				return product;
			}
		}
		return null;
	}

	/**
	 * GetProductListbyCAtegoryId/{categoryId}/{pageNo}/{recordCount}: one page (from 1) of the
	 * category's products.
	 */
	private JsonObject getProductListByCategoryId(String categoryId, String pageNo, String recordCount) {
		List<JsonObject> products = new ArrayList<JsonObject>();
		for (JsonObject product : state.getProducts()) {
			if (Request.text(product, "CategoryID").equals(categoryId)) {
				products.add(product);
			}
		}
		int count = Integer.parseInt(recordCount);
		int from = Math.min(products.size(), (Integer.parseInt(pageNo) - 1) * count);
		List<JsonObject> page = products.subList(from, Math.min(products.size(), from + count));
		return wrap("GetProductListbyCAtegoryIdResult", result("Success", "", "lstrp", page));
	}

	/**
	 * An order of RedeemRequestDetails (Product_id, Quentity) for Student_User_id: the reward
	 * points are taken and each line is recorded for the history. Refused as a whole when a
	 * product is unknown, a quantity is not a positive number, or the points are beyond the
	 * student's balance.
	 */
	private JsonObject setRedeemRequest(JsonObject body) {
		Account student = state.getAccountByUserId(Request.text(body, "Student_User_id"));
		if (student == null) {
			return result("Failure", "No student is registered with this id", null, null);
		}
		JsonArray details = body.has("RedeemRequestDetails") ? body.getAsJsonArray("RedeemRequestDetails") : new JsonArray();
		List<JsonObject> products = new ArrayList<JsonObject>();
		List<Integer> quantities = new ArrayList<Integer>();
		int total = 0;
		for (JsonElement detail : details) {
			JsonObject product = product(Request.text(detail.getAsJsonObject(), "Product_id"));
			if (product == null) {
				return result("Failure", "This product is not available", null, null);
			}
			int quantity;
			try {
				quantity = Integer.parseInt(Request.text(detail.getAsJsonObject(), "Quentity"));
			} catch (NumberFormatException e) {
				quantity = 0;
			}
			if (quantity <= 0) {
				return result("Failure", "Please enter a quantity", null, null);
			}
			products.add(product);
			quantities.add(quantity);
			total += quantity * Integer.parseInt(Request.text(product, "RewardPoints"));
		}
		if (total > student.getRewardPoints()) {
			return result("Failure", "You do not have enough reward points", null, null);
		}
		student.setRewardPoints(student.getRewardPoints() - total);
		String orderNo = state.nextId();
		String date = state.now();
		for (int i = 0; i < products.size(); i++) {
			JsonObject product = products.get(i);
			int points = quantities.get(i) * Integer.parseInt(Request.text(product, "RewardPoints"));
			state.getRedeemRequests().add(row("CategoryName", Request.text(product, "CategoryName"), "OrderNo", orderNo,
					"OrderStatus", "Pending", "ProductCode", Request.text(product, "ProductCode"),
					"ProductID", Request.text(product, "ProductID"), "Quantity", String.valueOf(quantities.get(i)),
					"RequestDate", date, "RequestID", state.nextId(), "RewardPoints", String.valueOf(points),
					"UserID", student.getUserId(), "UserName", (student.getFname() + " " + student.getLname()).trim()));
		}
		return result("Success", "Order submitted successfully", null, null);
	}

	private JsonObject getRedeemHistory(String userId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject request : state.getRedeemRequests()) {
			if (Request.text(request, "UserID").equals(userId)) {
				rows.add(request);
			}
		}
		return wrap("GetRedeemHistoryResult", wrap("lstrr", array(rows)));
	}
}
