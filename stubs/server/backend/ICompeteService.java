package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: ICompeteService.svc of the replacement, the master tables and
 * the app version.
 */
public class ICompeteService extends Service {

	public ICompeteService(State state) {
		super(state);
	}

	@Override
	public String getName() {
		return "ICompeteService.svc";
	}

	@Override
	public Object answer(String method, Request request) {
		switch (method) {
		case "getmasterversioncontrol":
			return getMasterVersionControl();
		case "getupdatedversionoftables":
			return getUpdatedVersionOfTables(request.param(0));
		case "getappversioninfo":
			return getAppVersionInfo(request.param(0));
		default:
			return null;
		}
	}

	/**
	 * One Table_name / Version row per master table.
	 */
	private JsonObject getMasterVersionControl() {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String table : state.getMasterTables()) {
			rows.add(row("Table_name", table, "Version", state.getMasterVersion(table)));
		}
		return wrap("Master_version_controlResult", array(rows));
	}

	/**
	 * The rows of each table asked for: tables is "Name-version,Name-version,…"; names are
	 * matched without regard to case, unknown ones left out.
	 */
	private JsonObject getUpdatedVersionOfTables(String tables) {
		JsonObject result = new JsonObject();
		for (String asked : tables.split(",")) {
			int dash = asked.lastIndexOf('-');
			String name = (dash < 0 ? asked : asked.substring(0, dash)).trim();
			for (String table : state.getMasterTables()) {
				if (table.equalsIgnoreCase(name)) {
					result.add(table, state.getMasterRows(table));
				}
			}
		}
		return wrap("ICompeteDataResult", result);
	}

	private JsonObject getAppVersionInfo(String app) {
		JsonArray versions = new JsonArray();
		String version = state.getAppVersion(app);
		if (version != null) {
			versions.add(row("APP_VERSION", version));
		}
		return wrap("GetAppVersionInfoResult", versions);
	}
}
