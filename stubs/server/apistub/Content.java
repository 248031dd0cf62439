package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import apistub.ApiServer.Answer;
import apistub.ApiServer.Req;
import apistub.ApiServer.Route;

/**
 * Stand-in for the app's content server: news, strategies, guides, pictures, the database, server
 * list, Q&A, gifts, comments, likes and feedback. Lists come from stubs/data; what the app posts is
 * kept for the run.
 */
final class Content {

	private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
	private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final DateTimeFormatter OPEN_TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm");
	private static final String GAME_ID = "jianxiaqingyuan";
	private static final String QA_GAME_ID = "dhxysy";
	private static final String SEARCH_ALL_TYPES = "sjqy";

	private static final int NEWS_PAGE = 6;
	private static final int STRATEGY_PAGE = 6;
	private static final int SEARCH_PAGE = 20;
	private static final int IMAGES_PAGE = 4;
	private static final int DB_PAGE = 4;
	private static final int QA_PAGE = 5;
	private static final int COMMENT_PAGE = 20;
	/** My comments and replies to me: the screen pages on only after a first page of more than 20 rows. */
	private static final int PERSONAL_PAGE = 25;

	/** A comment or a reply, posted during the run or seeded. */
	private static final class Comment {
		int rid;
		String artid;
		int uid;
		String message;
		String rtime;
		int prid;
		int puid;
	}

	/** A gift with its codes; a code is handed out once. */
	private static final class Gift {
		JsonObject info;
		final List<String> codes = new ArrayList<>();
		final Map<String, String> handedOut = new LinkedHashMap<>();
		final Map<String, Integer> taoCount = new HashMap<>();

		String id() {
			return Json.str(info, "lbid");
		}

		int remain() {
			return codes.size() - handedOut.size();
		}
	}

	private final Accounts accounts;
	private final List<JsonObject> articles = new ArrayList<>();
	private final Map<String, JsonObject> articleById = new HashMap<>();
	private final JsonObject images;
	private final JsonArray database;
	private final JsonArray servers;
	private final JsonArray questions;
	private final JsonObject game;
	private final List<Gift> gifts = new ArrayList<>();
	private final JsonObject ads;

	private final List<Comment> comments = new ArrayList<>();
	private final Map<String, Integer> likes = new HashMap<>();
	private final List<Map<String, String>> feedback = new ArrayList<>();
	private int nextRid = 1;

	Content(File dataDir, Accounts accounts) throws IOException {
		this.accounts = accounts;
		for (JsonElement e : Json.read(dataDir, "articles.json").getAsJsonArray()) {
			JsonObject a = e.getAsJsonObject();
			articles.add(a);
			articleById.put(Json.str(a, "id"), a);
			likes.put(Json.str(a, "id"), Json.num(a, "zan"));
		}
		images = Json.read(dataDir, "images.json").getAsJsonObject();
		database = Json.read(dataDir, "database.json").getAsJsonArray();
		servers = Json.read(dataDir, "servers.json").getAsJsonArray();
		questions = Json.read(dataDir, "faq.json").getAsJsonArray();
		JsonObject giftData = Json.read(dataDir, "gifts.json").getAsJsonObject();
		game = giftData.getAsJsonObject("game");
		for (JsonElement e : giftData.getAsJsonArray("gifts")) {
			Gift g = new Gift();
			g.info = e.getAsJsonObject();
			for (JsonElement code : g.info.getAsJsonArray("codes")) {
				g.codes.add(code.getAsString());
			}
			for (int i = 0; i < Json.num(g.info, "taken") && i < g.codes.size(); i++) {
				g.handedOut.put(g.codes.get(i), "");
			}
			gifts.add(g);
		}
		ads = Json.read(dataDir, "ads.json").getAsJsonObject();
		for (JsonElement e : Json.read(dataDir, "comments.json").getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			Comment c = new Comment();
			c.rid = nextRid++;
			c.artid = Json.str(o, "artid");
			c.uid = Json.num(o, "uid");
			c.message = Json.str(o, "message");
			c.rtime = Json.str(o, "rtime");
			int reply = Json.num(o, "reply");
			if (reply > 0) {
				c.prid = reply;
				c.puid = comments.get(reply - 1).uid;
			}
			comments.add(c);
		}
	}

	void register(Map<String, Route> routes) {
		routes.put("/s101/advertiseswitch", r -> Answer.json(ok("data", ads.get("switch"))));
		routes.put("/s101/lunboAll", this::carousel);
		routes.put("/wmgl/ifNewer", this::updateCounts);
		routes.put("/wmgl/qichebaojia", this::carOffers);
		routes.put("/s101/leadadve", r -> Answer.json(ok("data", ads.get("splash"))));
		routes.put("/wmgl/advertise", this::bottomAd);
		routes.put("/s101/gamezx", this::news);
		routes.put("/s101/imageArticle", this::imageArticle);
		routes.put("/wmgl/view", this::articlePage);
		routes.put("/wmgl/getReplyPersonNum", this::likesAndReplies);
		routes.put("/s101/tuijianlist", this::strategies);
		routes.put("/s100/strategySearch", this::search);
		routes.put("/wmgl/imgSpecail", this::funnyImages);
		routes.put("/s100/sjkhierarchy", this::dbHierarchy);
		routes.put("/s100/getSameClass", this::dbSameClass);
		routes.put("/s100/dh_sjkList", this::dbList);
		routes.put("/mdb/detail", this::dbPage);
		routes.put("/wmgl/htpz", this::guides);
		routes.put("/s100/dh_kaifu", this::serverList);
		routes.put("/wmgl/dtq", this::questions);
		routes.put("/s100/newlibaodetail", this::giftList);
		routes.put("/s100/newlibaodetail2", this::giftDetail);
		routes.put("/s100/getlibao", this::getGift);
		routes.put("/libao/tao", this::taoGift);
		routes.put("/wmgl/publicReply", this::publicReplies);
		routes.put("/wmgl/newReply", this::newReply);
		routes.put("/wmgl/personalReply", this::personalReplies);
		routes.put("/s100/feedbak", this::feedback);
	}

	private static JsonObject ok(Object... pairs) {
		JsonObject o = Json.obj("success", true, "msg", "数据获取成功。");
		JsonObject rest = Json.obj(pairs);
		for (Map.Entry<String, JsonElement> e : rest.entrySet()) {
			o.add(e.getKey(), e.getValue());
		}
		return o;
	}

	private static JsonObject fail(String msg) {
		return Json.obj("success", false, "msg", msg);
	}

	/** One page (cpi from 1) of a list; npi is the next page, or -1 once a page comes back empty. */
	private static <T> List<T> page(List<T> all, int cpi, int size) {
		int from = (Math.max(cpi, 1) - 1) * size;
		if (from >= all.size()) {
			return Collections.emptyList();
		}
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private static String npi(List<?> page, int cpi) {
		return page.isEmpty() ? "-1" : String.valueOf(Math.max(cpi, 1) + 1);
	}

	private static <T> List<JsonElement> map(List<T> items, Function<T, JsonElement> f) {
		List<JsonElement> out = new ArrayList<>();
		for (T t : items) {
			out.add(f.apply(t));
		}
		return out;
	}

	private List<JsonObject> articles(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject a : articles) {
			if (filter.test(a)) {
				out.add(a);
			}
		}
		if (order != null) {
			out.sort(order);
		}
		return out;
	}

	private static boolean isKind(JsonObject a, String kind) {
		return kind.equals(Json.str(a, "kind"));
	}

	private static Comparator<JsonObject> newestFirst() {
		return Comparator.comparing((JsonObject a) -> Json.str(a, "time")).reversed();
	}

	private static long millis(String time) {
		try {
			return LocalDateTime.parse(time, MINUTE).atZone(ZONE).toInstant().toEpochMilli();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String day(JsonObject a) {
		String time = Json.str(a, "time");
		return time.length() >= 10 ? time.substring(0, 10) : time;
	}

	private static String now() {
		return LocalDateTime.now(ZONE).format(MINUTE);
	}

	private static List<String> strings(JsonObject o, String name) {
		List<String> out = new ArrayList<>();
		JsonArray a = o.getAsJsonArray(name);
		if (a != null) {
			for (JsonElement e : a) {
				out.add(e.getAsString());
			}
		}
		return out;
	}

	private static boolean contains(String text, String keyword) {
		return text.toLowerCase().contains(keyword.toLowerCase());
	}

	// ---------------------------------------------------------------- home

	private Answer carousel(Req req) {
		List<JsonObject> items = articles(a -> a.has("carousel") && a.get("carousel").getAsBoolean()
				&& !strings(a, "pics").isEmpty(), null);
		return Answer.json(ok("npi", "-1", "items", map(items, a -> Json.obj(
				"img", strings(a, "pics").get(0), "title", Json.str(a, "title"), "artId", Json.str(a, "id")))));
	}

	/** Counts of news, gifts and strategies newer than the request's time (milliseconds). */
	private Answer updateCounts(Req req) {
		long since;
		try {
			since = Long.parseLong(req.get("time"));
		} catch (NumberFormatException e) {
			since = Instant.now().toEpochMilli();
		}
		final long after = since;
		int zx = articles(a -> isKind(a, "news") && millis(Json.str(a, "time")) > after, null).size();
		int gl = articles(a -> isKind(a, "strategy") && millis(Json.str(a, "time")) > after, null).size();
		int lb = 0;
		for (Gift g : gifts) {
			if (millis(Json.str(g.info, "time")) > after) {
				lb++;
			}
		}
		return Answer.json(ok("data", Json.obj("zx", String.valueOf(zx), "lb", String.valueOf(lb), "gl", String.valueOf(gl))));
	}

	/** The app posts for the switch of the grid's last item; a web view GETs the offers page itself. */
	private Answer carOffers(Req req) {
		if ("GET".equals(req.method)) {
			return adPage("cars");
		}
		return Answer.json(ok("data", ads.get("adsItem")));
	}

	private Answer bottomAd(Req req) {
		JsonObject bottom = ads.getAsJsonObject("bottom");
		return Answer.json(ok("status", bottom.get("status"), "imgLinkStatus", bottom.get("imgLinkStatus"),
				"data", bottom.get("data"), "data2", bottom.get("data2")));
	}

	// ---------------------------------------------------------------- articles

	private Answer news(Req req) {
		int cpi = req.getInt("cpi", 1);
		List<JsonObject> page = page(articles(a -> isKind(a, "news"), newestFirst()), cpi, NEWS_PAGE);
		List<JsonElement> items = map(page, a -> {
			int flag = Json.num(a, "flag");
			List<String> pics = strings(a, "pics");
			String pic = flag == 3 && pics.size() >= 3 ? String.join(",", pics.subList(0, 3))
					: !pics.isEmpty() ? pics.get(0) : "";
			return Json.obj("newsid", Json.str(a, "id"), "newstitle", Json.str(a, "title"), "newsdesc", Json.str(a, "desc"),
					"newspic", pic, "newstime", day(a), "newszuoz", Json.str(a, "author"),
					"newsflag", flag == 3 && pics.size() < 3 ? 1 : flag);
		});
		insertListAd(items, cpi, 0, 2);
		return Answer.json(ok("npi", npi(page, cpi), "gameview", GAME_ID, "gameName", Json.str(game, "gamesName"),
				"data", Json.obj("news", items)));
	}

	/** Page 1 of the news and strategy lists carries one of the ads of ads.json listAds. */
	private void insertListAd(List<JsonElement> items, int cpi, int which, int at) {
		JsonArray listAds = ads.getAsJsonArray("listAds");
		if (cpi <= 1 && items.size() > at && listAds != null && listAds.size() > which) {
			items.add(at, listAds.get(which));
		}
	}

	private Answer imageArticle(Req req) {
		JsonObject a = articleById.get(req.get("imgArtId"));
		if (a == null) {
			return Answer.json(fail("文章不存在"));
		}
		return Answer.json(ok("data", Json.obj("title", Json.str(a, "title"),
				"content", String.join("\n\t\t", strings(a, "content")), "updatetime", Json.str(a, "time"),
				"username", Json.str(a, "author"), "pictureurls", strings(a, "pics"))));
	}

	private Answer articlePage(Req req) {
		JsonObject a = articleById.get(req.get("artid"));
		if (a == null) {
			return Answer.status(404, "text/html; charset=utf-8", html("文章不存在", "", List.of("这篇文章不存在或已被删除。"), List.of()));
		}
		String meta = (Json.str(a, "author").isEmpty() ? "" : Json.str(a, "author") + "　") + Json.str(a, "time");
		return Answer.html(html(Json.str(a, "title"), meta, strings(a, "content"), strings(a, "pics")));
	}

	private static String html(String title, String meta, List<String> paragraphs, List<String> pictures) {
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
				.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
				.append("<title>").append(esc(title)).append("</title>")
				.append("<style>body{font-family:sans-serif;margin:12px;color:#333}h1{font-size:20px}")
				.append(".meta{color:#999;font-size:13px}img{max-width:100%;display:block;margin:8px 0}</style>")
				.append("</head><body><h1>").append(esc(title)).append("</h1>");
		if (!meta.isEmpty()) {
			sb.append("<p class=\"meta\">").append(esc(meta)).append("</p>");
		}
		for (String p : paragraphs) {
			sb.append("<p>").append(esc(p)).append("</p>");
		}
		for (String src : pictures) {
			sb.append("<img src=\"").append(esc(src)).append("\">");
		}
		return sb.append("</body></html>").toString();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Likes and comment count of an article; plusOne=1 adds a like. */
	private synchronized Answer likesAndReplies(Req req) {
		String artid = req.get("artid");
		if (artid.isEmpty()) {
			return Answer.json(fail("缺少文章id"));
		}
		int zan = likes.getOrDefault(artid, 0);
		if ("1".equals(req.get("plusOne"))) {
			zan++;
			likes.put(artid, zan);
		}
		int reply = 0;
		for (Comment c : comments) {
			if (c.artid.equals(artid)) {
				reply++;
			}
		}
		return Answer.json(ok("data", Json.obj("zan", String.valueOf(zan), "reply", String.valueOf(reply))));
	}

	/** flag 1: newest strategies first; flag 2: the most read first. */
	private Answer strategies(Req req) {
		int cpi = req.getInt("cpi", 1);
		Comparator<JsonObject> order = "2".equals(req.get("flag"))
				? Comparator.comparingInt((JsonObject a) -> Json.num(a, "hot")).reversed() : newestFirst();
		List<JsonObject> page = page(articles(a -> isKind(a, "strategy"), order), cpi, STRATEGY_PAGE);
		List<JsonElement> items = map(page, a -> Json.obj("glId", Json.str(a, "id"), "glName", Json.str(a, "title"),
				"gldesc", Json.str(a, "desc"), "gltime", day(a)));
		insertListAd(items, cpi, 1, 3);
		return Answer.json(ok("npi", npi(page, cpi), "data", Json.obj("flag", items)));
	}

	private Answer search(Req req) {
		final String keyword = req.get("keyws");
		int cpi = req.getInt("cpi", 1);
		List<JsonObject> found = keyword.isEmpty() ? new ArrayList<>() : articles(a -> contains(Json.str(a, "title"), keyword)
				|| contains(Json.str(a, "desc"), keyword) || contains(String.join("", strings(a, "content")), keyword),
				newestFirst());
		List<JsonObject> page = page(found, cpi, SEARCH_PAGE);
		return Answer.json(ok("npi", npi(page, cpi), "cxjg", map(page, a -> Json.obj(
				"title", Json.str(a, "title"), "aid", Json.str(a, "id"), "date", day(a)))));
	}

	private Answer funnyImages(Req req) {
		int cpi = req.getInt("cpi", 1);
		List<JsonObject> all = new ArrayList<>();
		for (JsonElement e : images.getAsJsonArray("items")) {
			all.add(e.getAsJsonObject());
		}
		List<JsonObject> page = page(all, cpi, IMAGES_PAGE);
		return Answer.json(ok("basePath", images.get("basePath"), "npi", npi(page, cpi),
				"data", map(page, o -> Json.obj("title", Json.str(o, "title"), "imgs", strings(o, "imgs")))));
	}

	/** Guides of one type (the request's type), grouped by section in seed order. */
	private Answer guides(Req req) {
		String type = req.get("type");
		Map<String, List<JsonElement>> sections = new LinkedHashMap<>();
		for (JsonObject a : articles(a -> isKind(a, "guide") && type.equals(Json.str(a, "type")), null)) {
			sections.computeIfAbsent(Json.str(a, "section"), k -> new ArrayList<>())
					.add(Json.obj("id", Json.str(a, "id"), "title", Json.str(a, "title")));
		}
		if (sections.isEmpty()) {
			return Answer.json(fail("暂无" + type + "数据"));
		}
		List<JsonElement> data = new ArrayList<>();
		for (Map.Entry<String, List<JsonElement>> e : sections.entrySet()) {
			data.add(Json.obj("items", e.getKey(), "list", e.getValue()));
		}
		return Answer.json(ok("data", data));
	}

	// ---------------------------------------------------------------- database

	private List<JsonObject> dbEntries(String clazz) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : database) {
			JsonObject c = e.getAsJsonObject();
			if (clazz.isEmpty() || clazz.equals(Json.str(c, "type"))) {
				for (JsonElement entry : c.getAsJsonArray("entries")) {
					out.add(entry.getAsJsonObject());
				}
			}
		}
		return out;
	}

	private Answer dbHierarchy(Req req) {
		List<JsonElement> data = new ArrayList<>();
		for (JsonElement e : database) {
			JsonObject c = e.getAsJsonObject();
			List<String> items = new ArrayList<>();
			items.add("全部");
			for (JsonElement entry : c.getAsJsonArray("entries")) {
				String sub = Json.str(entry.getAsJsonObject(), "sub");
				if (!items.contains(sub)) {
					items.add(sub);
				}
			}
			data.add(Json.obj("type", Json.str(c, "type"), "items", items));
		}
		return Answer.json(ok("data", data));
	}

	/** Entries of the request's class whose sub-class (or name) is its keyws. */
	private Answer dbSameClass(Req req) {
		String keyword = req.get("keyws");
		List<JsonElement> data = new ArrayList<>();
		for (JsonObject o : dbEntries(req.get("class"))) {
			if (keyword.equals(Json.str(o, "sub")) || (!keyword.isEmpty() && contains(Json.str(o, "name"), keyword))) {
				data.add(Json.obj("id", Json.str(o, "id"), "name", Json.str(o, "name"), "img", Json.str(o, "img")));
			}
		}
		return Answer.json(ok("data", data));
	}

	private Answer dbList(Req req) {
		int cpi = req.getInt("cpi", 1);
		List<JsonObject> page = page(dbEntries(req.get("class")), cpi, DB_PAGE);
		return Answer.json(ok("npi", npi(page, cpi), "jslist", map(page, o -> Json.obj("aid", Json.str(o, "id"),
				"name", Json.str(o, "name"), "img", Json.str(o, "img"), "descr", Json.str(o, "descr")))));
	}

	private Answer dbPage(Req req) {
		String aid = req.get("aid");
		for (JsonObject o : dbEntries("")) {
			if (aid.equals(Json.str(o, "id"))) {
				List<String> lines = new ArrayList<>();
				lines.add(Json.str(o, "descr"));
				lines.addAll(strings(o, "content"));
				return Answer.html(html(Json.str(o, "name"), Json.str(o, "sub"), lines, List.of(Json.str(o, "img"))));
			}
		}
		return Answer.status(404, "text/html; charset=utf-8", html("资料不存在", "", List.of("没有找到这条资料。"), List.of()));
	}

	// ---------------------------------------------------------------- servers and Q&A

	/** Opening times are days from today in servers.json; the status follows the real clock. */
	private Answer serverList(Req req) {
		String gname = req.get("gname");
		List<JsonElement> items = new ArrayList<>();
		if (gname.isEmpty() || GAME_ID.equals(gname)) {
			LocalDateTime now = LocalDateTime.now(ZONE);
			List<LocalDateTime> times = new ArrayList<>();
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : servers) {
				JsonObject s = e.getAsJsonObject();
				rows.add(s);
				times.add(LocalDate.now(ZONE).plusDays(Json.num(s, "day")).atTime(LocalTime.parse(Json.str(s, "time"))));
			}
			for (int i = 0; i < rows.size(); i++) {
				LocalDateTime t = times.get(i);
				String status = !t.isAfter(now) ? "已开服" : t.toLocalDate().equals(now.toLocalDate()) ? "今日开服" : "即将开服";
				items.add(Json.obj("time", t.format(OPEN_TIME), "status", status,
						"server", Json.str(rows.get(i), "server"), "platform", Json.str(rows.get(i), "platform")));
			}
		}
		return Answer.json(ok("items", items));
	}

	/** The answer finder: questions of the request's type ("sjqy": every type) holding its keyws. */
	private Answer questions(Req req) {
		String type = req.get("type");
		String keyword = req.get("keyws");
		String gameid = req.get("gameid");
		int cpi = req.getInt("cpi", 1);
		List<JsonObject> found = new ArrayList<>();
		if (gameid.isEmpty() || QA_GAME_ID.equals(gameid) || GAME_ID.equals(gameid)) {
			for (JsonElement e : questions) {
				JsonObject q = e.getAsJsonObject();
				boolean typeMatches = type.isEmpty() || SEARCH_ALL_TYPES.equals(type) || type.equals(Json.str(q, "type"));
				boolean keywordMatches = keyword.isEmpty() || contains(Json.str(q, "question"), keyword)
						|| contains(Json.str(q, "answer"), keyword);
				if (typeMatches && keywordMatches) {
					found.add(q);
				}
			}
		}
		List<JsonObject> page = page(found, cpi, QA_PAGE);
		return Answer.json(ok("npi", npi(page, cpi), "data", map(page, q -> Json.obj(
				"question", Json.str(q, "question"), "answer", Json.str(q, "answer")))));
	}

	// ---------------------------------------------------------------- gifts

	private Gift gift(String lbid) {
		for (Gift g : gifts) {
			if (g.id().equals(lbid)) {
				return g;
			}
		}
		return null;
	}

	private synchronized Answer giftList(Req req) {
		String gameid = req.get("gameid");
		if (!gameid.isEmpty() && !GAME_ID.equals(gameid)) {
			return Answer.json(ok("data", Json.obj("other", new ArrayList<>(), "games", new JsonObject())));
		}
		List<JsonElement> other = map(gifts, g -> Json.obj("lbName", Json.str(g.info, "lbName"), "lbid", g.id(),
				"lineirinfo", Json.str(g.info, "lineirinfo"), "lbSum", String.valueOf(g.codes.size()),
				"lbRemain", String.valueOf(g.remain())));
		return Answer.json(ok("data", Json.obj("other", other, "games", game)));
	}

	private synchronized Answer giftDetail(Req req) {
		Gift g = gift(req.get("lbid"));
		if (g == null) {
			return Answer.json(fail("礼包不存在"));
		}
		JsonObject local = Json.obj("lbGamePic", Json.str(g.info, "lbGamePic"), "lbName", Json.str(g.info, "lbName"),
				"lbSum", String.valueOf(g.codes.size()), "lbRemain", String.valueOf(g.remain()), "lbid", g.id(),
				"lbcontent", Json.str(g.info, "lbcontent"), "lbtime", Json.str(g.info, "lbtime"),
				"lbinstructions", Json.str(g.info, "lbinstructions"), "lbattention", Json.str(g.info, "lbattention"),
				"liscope", Json.str(g.info, "liscope"));
		return Answer.json(ok("data", Json.obj("local", local, "games", game)));
	}

	/** Hands out the next free code; a signed-in user asking again gets the code already handed to them. */
	private synchronized Answer getGift(Req req) {
		Gift g = gift(req.get("lbid"));
		if (g == null) {
			return Answer.json(fail("礼包不存在"));
		}
		String uid = req.get("uid");
		boolean known = !uid.isEmpty() && !"0".equals(uid);
		if (known) {
			for (Map.Entry<String, String> e : g.handedOut.entrySet()) {
				if (e.getValue().equals(uid)) {
					return Answer.json(giftAnswer(g, "您已领取过该礼包", e.getKey()));
				}
			}
		}
		for (String code : g.codes) {
			if (!g.handedOut.containsKey(code)) {
				g.handedOut.put(code, known ? uid : "");
				return Answer.json(giftAnswer(g, "领取成功", code));
			}
		}
		return Answer.json(fail("礼包已经领完了"));
	}

	private static JsonObject giftAnswer(Gift g, String msg, String code) {
		return Json.obj("success", true, "msg", msg, "libaoName", Json.str(g.info, "lbName"),
				"libaocount", String.valueOf(g.remain()), "libaonum", code);
	}

	/** Picks, among the codes already handed out, the one picked the fewest times. */
	private synchronized Answer taoGift(Req req) {
		Gift g = gift(req.get("lbid"));
		if (g == null) {
			return Answer.json(fail("礼包不存在"));
		}
		String best = null;
		for (String code : g.handedOut.keySet()) {
			if (best == null || g.taoCount.getOrDefault(code, 0) < g.taoCount.getOrDefault(best, 0)) {
				best = code;
			}
		}
		if (best == null) {
			return Answer.json(fail("暂时没有可淘的号"));
		}
		int times = g.taoCount.getOrDefault(best, 0) + 1;
		g.taoCount.put(best, times);
		return Answer.json(Json.obj("success", true, "msg", "淘号成功", "lbName", Json.str(g.info, "lbName"),
				"lbsynums", String.valueOf(times), "lbsString", best));
	}

	// ---------------------------------------------------------------- comments

	private JsonObject commentJson(Comment c) {
		Accounts.User u = accounts.user(c.uid);
		Accounts.User p = c.puid == 0 ? null : accounts.user(c.puid);
		JsonObject a = articleById.get(c.artid);
		return Json.obj("rid", String.valueOf(c.rid), "gameid", GAME_ID, "artid", c.artid,
				"title", a == null ? "" : Json.str(a, "title"), "uid", String.valueOf(c.uid),
				"sculpture", u == null ? "" : u.headSculpture(), "name", u == null ? "游客" : u.username,
				"rtime", c.rtime, "message", c.message, "prid", String.valueOf(c.prid), "puid", String.valueOf(c.puid),
				"psculpture", p == null ? "" : p.headSculpture(), "pname", p == null ? "" : p.username);
	}

	private Answer commentPage(List<Comment> found, int cpi, int size, String emptyMsg) {
		Collections.reverse(found);
		List<Comment> page = page(found, cpi, size);
		if (page.isEmpty()) {
			return Answer.json(Json.obj("success", false, "msg", emptyMsg, "npi", "-1", "data", new ArrayList<>()));
		}
		return Answer.json(ok("npi", npi(page, cpi), "data", map(page, this::commentJson)));
	}

	private synchronized Answer publicReplies(Req req) {
		String artid = req.get("artid");
		List<Comment> found = new ArrayList<>();
		for (Comment c : comments) {
			if (c.artid.equals(artid)) {
				found.add(c);
			}
		}
		return commentPage(found, req.getInt("cpi", 1), COMMENT_PAGE, "暂无评论");
	}

	/** type=me: the user's comments; type=notme: replies to the user by others. */
	private synchronized Answer personalReplies(Req req) {
		int uid = req.getInt("uid", 0);
		boolean mine = "me".equals(req.get("type"));
		List<Comment> found = new ArrayList<>();
		if (accounts.user(uid) != null) {
			for (Comment c : comments) {
				if (mine ? c.uid == uid : c.puid == uid && c.uid != uid) {
					found.add(c);
				}
			}
		}
		return commentPage(found, req.getInt("cpi", 1), PERSONAL_PAGE, mine ? "您还没有发表过评论" : "还没有人回复您");
	}

	private synchronized Answer newReply(Req req) {
		String artid = req.get("artid");
		String message = req.get("message");
		int uid = req.getInt("uid", 0);
		if (artid.isEmpty() || message.isEmpty() || accounts.user(uid) == null) {
			return Answer.json(Json.obj("success", false, "notice", "false",
					"msg", accounts.user(uid) == null ? "请先登录" : "回复内容不能为空"));
		}
		Comment c = new Comment();
		c.rid = nextRid++;
		c.artid = artid;
		c.uid = uid;
		c.message = message;
		c.rtime = now();
		int prid = req.getInt("partid", 0);
		for (Comment parent : comments) {
			if (parent.rid == prid) {
				c.prid = prid;
				c.puid = parent.uid;
			}
		}
		if (c.prid == 0 && req.getInt("puid", 0) != 0 && accounts.user(req.getInt("puid", 0)) != null) {
			c.puid = req.getInt("puid", 0);
		}
		comments.add(c);
		return Answer.json(Json.obj("success", true, "notice", "success", "msg", "回帖成功", "rid", String.valueOf(c.rid)));
	}

	// ---------------------------------------------------------------- feedback

	private synchronized Answer feedback(Req req) {
		String info = req.get("info");
		if (info.isEmpty()) {
			return Answer.json(fail("反馈内容不能为空"));
		}
		Map<String, String> entry = new LinkedHashMap<>();
		entry.put("info", info);
		entry.put("qq", req.get("qq"));
		entry.put("phone", req.get("phone"));
		entry.put("source", req.get("source"));
		entry.put("time", now());
		feedback.add(entry);
		return Answer.json(Json.obj("success", true, "msg", "感谢您的反馈"));
	}

	// ---------------------------------------------------------------- ad pages

	/** /ad/<id>.html: the page of an ad of ads.json pages; other .html paths a plain page. */
	Answer page(Req req) {
		return adPage(req.path.substring(req.path.lastIndexOf('/') + 1).replaceAll("\\.html?$", ""));
	}

	private Answer adPage(String name) {
		JsonObject pages = ads.getAsJsonObject("pages");
		JsonObject p = pages == null ? null : pages.getAsJsonObject(name);
		if (p == null) {
			return Answer.html(html("推广", "", List.of("页面内容正在准备中。"), List.of()));
		}
		return Answer.html(html(Json.str(p, "title"), "", List.of(Json.str(p, "text")),
				List.of("http://img.example/jxqy/ads/page_" + name + ".png")));
	}
}
