package apistub;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** Stand-in for the app's servers: reads a multipart/form-data body (the avatar upload). */
final class Multipart {

	private Multipart() {
	}

	static void parse(String contentType, byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
		String boundary = null;
		for (String part : contentType.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				boundary = part.substring("boundary=".length()).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd > next) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			byte[] value = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
			String name = attribute(headers, "name");
			if (name != null) {
				if (attribute(headers, "filename") != null) {
					files.put(name, value);
				} else {
					fields.put(name, new String(value, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attribute(String headers, String attr) {
		String key = " " + attr + "=\"";
		int i = headers.indexOf(key);
		if (i < 0) {
			key = ";" + attr + "=\"";
			i = headers.indexOf(key);
		}
		if (i < 0) {
			return null;
		}
		int end = headers.indexOf('"', i + key.length());
		return end < 0 ? null : headers.substring(i + key.length(), end);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
