package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

/** Stand-in for the app's servers: small helpers to build the JSON answers and read the seed files. */
final class Json {

	private Json() {
	}

	/** An object from name, value pairs; values are strings, numbers, booleans, collections or JSON. */
	static JsonObject obj(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			o.add((String) pairs[i], value(pairs[i + 1]));
		}
		return o;
	}

	static JsonArray arr(Collection<?> items) {
		JsonArray a = new JsonArray();
		for (Object item : items) {
			a.add(value(item));
		}
		return a;
	}

	static JsonElement value(Object v) {
		if (v == null) {
			return JsonNull.INSTANCE;
		}
		if (v instanceof JsonElement) {
			return (JsonElement) v;
		}
		if (v instanceof Boolean) {
			return new JsonPrimitive((Boolean) v);
		}
		if (v instanceof Number) {
			return new JsonPrimitive((Number) v);
		}
		if (v instanceof Collection) {
			return arr((Collection<?>) v);
		}
		return new JsonPrimitive(v.toString());
	}

	static JsonElement read(File dataDir, String name) throws IOException {
		return JsonParser.parseString(ApiServer.readText(new File(dataDir, name)));
	}

	static String str(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int num(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}
}
