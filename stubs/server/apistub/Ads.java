package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiServer.Answer;
import apistub.ApiServer.Req;
import apistub.ApiServer.Route;

/**
 * Stand-in for the ad SDK's server: the ad status, the notification ad and the app list (seeded from
 * stubs/data/ads.json "sdk"), and the statistics reports, kept for the run.
 */
final class Ads {

	private final JsonObject sdk;
	private final List<JsonObject> apps = new ArrayList<>();
	private final List<Map<String, String>> reports = new ArrayList<>();

	Ads(File dataDir) throws IOException {
		sdk = Json.read(dataDir, "ads.json").getAsJsonObject().getAsJsonObject("sdk");
		for (JsonElement e : sdk.getAsJsonArray("apps")) {
			apps.add(e.getAsJsonObject());
		}
	}

	void register(Map<String, Route> routes) {
		routes.put("/sdk/sdkadvstatus", this::status);
		routes.put("/sdk/sdkadvnotify", this::notifyAd);
		routes.put("/sdk/sdkadvlist", this::appList);
		routes.put("/sdk/sdkadvstatistics", this::statistics);
	}

	/** Ads are on for a host app that names its ad id. */
	private static boolean knownHost(Req req) {
		return !req.get("tortenex_id").isEmpty();
	}

	private Answer status(Req req) {
		boolean on = knownHost(req) && sdk.get("masterSwitch").getAsBoolean();
		return Answer.json(Json.obj("masterSwitch", on, "pushSwitch", sdk.get("pushSwitch"), "pushrate", sdk.get("pushrate")));
	}

	/** The apps this device has not reported as downloaded. */
	private synchronized List<JsonObject> appsFor(String device) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject app : apps) {
			if (count(device, "finish_download", Json.str(app, "packagename")) == 0) {
				out.add(app);
			}
		}
		return out;
	}

	private synchronized int count(String device, String type, String packageName) {
		int n = 0;
		for (Map<String, String> r : reports) {
			if (r.get("device_id").equals(device) && r.get("type").equals(type)
					&& (packageName == null || packageName.equals(r.get("packagename")))) {
				n++;
			}
		}
		return n;
	}

	/** The next app in turn for this device: its count of shown notifications picks it. */
	private Answer notifyAd(Req req) {
		String device = req.get("device_id");
		List<JsonObject> candidates = appsFor(device);
		boolean on = knownHost(req) && sdk.get("masterSwitch").getAsBoolean() && !candidates.isEmpty();
		JsonObject data = candidates.isEmpty() ? null : candidates.get(count(device, "show_notify", null) % candidates.size());
		return Answer.json(Json.obj("masterSwitch", on, "notifySwitch", sdk.get("notifySwitch"), "data", data));
	}

	private Answer appList(Req req) {
		if (!knownHost(req)) {
			return Answer.json(new JsonArray());
		}
		return Answer.json(Json.arr(appsFor(req.get("device_id"))));
	}

	private synchronized Answer statistics(Req req) {
		String type = req.get("type");
		if (type.isEmpty()) {
			return Answer.json(Json.obj("success", false, "msg", "缺少统计类型"));
		}
		Map<String, String> report = new LinkedHashMap<>();
		for (String name : new String[] { "type", "device_id", "tortenex_channel", "tortenex_id", "from", "packagename" }) {
			report.put(name, req.get(name));
		}
		report.put("time", LocalDateTime.now(ZoneId.of("Asia/Shanghai")).toString());
		reports.add(report);
		return Answer.json(Json.obj("success", true, "msg", "ok"));
	}
}
