package apistub;

import com.cyviren.perfecttools.jxqy.utils.EncryptHelp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import apistub.ApiServer.Answer;
import apistub.ApiServer.Req;
import apistub.ApiServer.Route;

/**
 * Stand-in for the app's sign-in service: users live for the run (seeded from stubs/data/users.json).
 * Requests and answers of the encoded calls use EncryptHelp's encoding (reqdata / respdata).
 */
final class Accounts {

	private static final String AVATAR_URL = "http://bbs.toolsite.example/uc_server/avatar.php";
	private static final Pattern EMAIL = Pattern.compile(
			"^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");

	/** One account. */
	static final class User {
		int uid;
		String username;
		String password;
		String email;
		String token;
		byte[] avatar;
		int avatarVersion;

		String headSculpture() {
			return AVATAR_URL + "?uid=" + uid + "&size=middle" + (avatarVersion > 0 ? "&v=" + avatarVersion : "");
		}
	}

	private final Map<Integer, User> users = new LinkedHashMap<>();
	private int nextUid = 10001;

	Accounts(File dataDir) throws IOException {
		JsonArray seed = Json.read(dataDir, "users.json").getAsJsonArray();
		for (JsonElement e : seed) {
			JsonObject o = e.getAsJsonObject();
			User u = new User();
			u.uid = Json.num(o, "uid");
			u.username = Json.str(o, "username");
			u.password = o.has("password") ? Json.str(o, "password") : null;
			u.email = o.has("email") ? Json.str(o, "email") : null;
			users.put(u.uid, u);
			nextUid = Math.max(nextUid, u.uid + 1);
		}
	}

	void register(Map<String, Route> routes) {
		routes.put("/api/ureg", this::register);
		routes.put("/api/ulogin", this::login);
		routes.put("/api/lostpassword", this::lostPassword);
		routes.put("/api/modifyuname", this::modifyName);
		routes.put("/api/modifypwd", this::modifyPassword);
		routes.put("/api/modifymail", this::modifyMail);
		routes.put("/api/showPersonalCenter", this::personalCenter);
		routes.put("/api/searchuser", this::searchUser);
		routes.put("/uc_server/avatar.php", this::avatar);
	}

	synchronized User user(int uid) {
		return users.get(uid);
	}

	synchronized User user(String uid) {
		try {
			return users.get(Integer.parseInt(uid.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The fields of an encoded request (its reqdata). */
	static Map<String, String> decodeRequest(String reqdata) {
		Map<String, String> fields = new LinkedHashMap<>();
		try {
			for (NameValuePair pair : EncryptHelp.ParseUrlParams(EncryptHelp.decryptResponse(reqdata))) {
				fields.put(pair.getName(), pair.getValue());
			}
		} catch (RuntimeException e) {
			// not an encoded request: no fields
		}
		return fields;
	}

	/** An encoded answer: respdata=<the pairs in EncryptHelp's encoding>. */
	private static Answer encoded(String... pairs) {
		List<NameValuePair> list = new ArrayList<>();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			list.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		return Answer.text("respdata=" + EncryptHelp.encrypt(list).get(0).getValue());
	}

	private static Answer result(int code) {
		return encoded("result", String.valueOf(code));
	}

	private synchronized User byName(String name) {
		for (User u : users.values()) {
			if (u.username.equals(name)) {
				return u;
			}
		}
		return null;
	}

	private synchronized User byEmail(String email) {
		for (User u : users.values()) {
			if (u.email != null && u.email.equalsIgnoreCase(email)) {
				return u;
			}
		}
		return null;
	}

	static int nameLength(String name) {
		try {
			return name.getBytes(Charset.forName("GBK")).length;
		} catch (RuntimeException e) {
			int n = 0;
			for (char c : name.toCharArray()) {
				n += c < 0x80 ? 1 : 2;
			}
			return n;
		}
	}

	private synchronized Answer register(Req req) {
		String username = req.get("username");
		String password = req.get("password");
		String email = req.get("email");
		int length = nameLength(username);
		if (length < 3 || length > 15 || username.contains("=") || username.contains("&")) {
			return result(102);
		}
		if (!EMAIL.matcher(email).matches()) {
			return result(105);
		}
		if (password.length() < 6) {
			return result(109);
		}
		if (byName(username) != null) {
			return result(101);
		}
		if (byEmail(email) != null) {
			return result(104);
		}
		User u = new User();
		u.uid = nextUid++;
		u.username = username;
		u.password = password;
		u.email = email;
		users.put(u.uid, u);
		return encoded("result", "100", "uid", String.valueOf(u.uid), "username", u.username);
	}

	private synchronized Answer login(Req req) {
		String token = req.get("token");
		if (req.get("loginname").isEmpty() && !token.isEmpty()) {
			return loginByToken(req, token);
		}
		String name = req.get("loginname");
		String password = req.get("loginpwd");
		if (name.isEmpty() || password.isEmpty()) {
			return result(109);
		}
		User u = byName(name);
		if (u == null && name.contains("@")) {
			u = byEmail(name);
		}
		if (u == null) {
			return result(101);
		}
		if (u.password == null || !u.password.equals(password)) {
			return result(102);
		}
		return encoded("result", "100", "uid", String.valueOf(u.uid), "username", u.username);
	}

	private Answer loginByToken(Req req, String token) {
		for (User u : users.values()) {
			if (token.equals(u.token)) {
				return encoded("result", "100", "uid", String.valueOf(u.uid), "username", u.username);
			}
		}
		User u = new User();
		u.uid = nextUid++;
		u.token = token;
		String nickname = req.get("nickname");
		u.username = nickname.isEmpty() || byName(nickname) != null ? "玩家" + u.uid : nickname;
		users.put(u.uid, u);
		return encoded("result", "100", "uid", String.valueOf(u.uid), "username", u.username);
	}

	private synchronized Answer lostPassword(Req req) {
		String username = req.get("username");
		String email = req.get("email");
		User owner = byEmail(email);
		if (owner == null) {
			return result(102);
		}
		if (!owner.username.equals(username)) {
			return result(101);
		}
		return result(100);
	}

	private synchronized Answer modifyPassword(Req req) {
		return changePassword(user(req.get("uid")), req.get("oldpw"), req.get("newpw"));
	}

	private Answer changePassword(User u, String oldPassword, String newPassword) {
		if (u == null) {
			return result(101);
		}
		if (u.password != null && !u.password.equals(oldPassword)) {
			return result(102);
		}
		if (newPassword.equals(u.password)) {
			return result(103);
		}
		if (newPassword.length() < 6) {
			return result(999);
		}
		u.password = newPassword;
		return result(100);
	}

	private synchronized Answer modifyName(Req req) {
		User u = user(req.get("uid"));
		if (u == null) {
			return result(999);
		}
		String username = req.get("username");
		int length = nameLength(username);
		if (length < 3 || length > 15) {
			return result(102);
		}
		User other = byName(username);
		if (other != null && other != u) {
			return result(103);
		}
		u.username = username;
		return result(100);
	}

	private synchronized Answer modifyMail(Req req) {
		User u = user(req.get("uid"));
		if (u == null) {
			return result(104);
		}
		if (u.password == null || !u.password.equals(req.get("password"))) {
			return result(105);
		}
		String email = req.get("email");
		if (!EMAIL.matcher(email).matches()) {
			return result(101);
		}
		User other = byEmail(email);
		if (other != null && other != u) {
			return result(103);
		}
		u.email = email;
		return result(100);
	}

	private synchronized Answer personalCenter(Req req) {
		User u = user(req.get("uid"));
		if (u == null) {
			return Answer.json(Json.obj("success", false, "msg", "用户不存在"));
		}
		return Answer.json(Json.obj("success", true, "msg", "获取成功", "data", Json.obj(
				"ustatus", u.username == null ? "0" : "-1",
				"pstatus", u.password == null ? "0" : "-1",
				"mstatus", u.email == null ? "0" : "-1",
				"email", u.email == null ? "" : u.email,
				"headSculpture", u.headSculpture())));
	}

	private synchronized Answer searchUser(Req req) {
		User u = user(req.get("uid"));
		if (u == null) {
			return Answer.json(Json.obj("success", false, "msg", "用户不存在"));
		}
		return Answer.json(Json.obj("success", true, "msg", "查询成功", "data", Json.obj(
				"username", u.username, "headSculpture", u.headSculpture())));
	}

	/** POST (multipart uid, key, headSculpture): stores the picture, "1" / "0" / "-1"; GET: serves it. */
	private synchronized Answer avatar(Req req) {
		User u = user(req.get("uid"));
		if (!"POST".equals(req.method)) {
			if (u != null && u.avatar != null) {
				return Answer.bytes(Media.imageType(u.avatar), u.avatar);
			}
			return Answer.bytes("image/png", Media.placeholderPng("avatar-" + req.get("uid")));
		}
		byte[] picture = req.files.get("headSculpture");
		if (u == null || picture == null || picture.length == 0) {
			return Answer.text("0");
		}
		if (!Media.isImage(picture)) {
			return Answer.text("-1");
		}
		u.avatar = picture;
		u.avatarVersion++;
		return Answer.text("1");
	}
}
