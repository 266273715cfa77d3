/*
 * Stand-in for the school's registration server (the freshmenWeb service the app talks to),
 * which can't be had here. It answers the app's POSTs to freshmenWeb/{mpath}[/{ypath}] with JSON
 * {respcode, respmsg, ...} ("0000" = ok) from the data file school-data.json beside it, checks each
 * request's signature, keeps the updates in memory for the rest of the run, and serves the app
 * file that version/queryVersion announces under /files/.
 * Run: mvn -q test-compile exec:java [-Dexec.args="PORT DATAFILE"] (port 8080 by default).
 */
package school;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class SchoolServer {
	static final String DORM_KEY = "100200206", LIVING_GOODS = "100200209";

	private final HttpServer server;
	private final File dir;
	private final JsonObject data;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File file = new File(args.length > 1 ? args[1] : "stubs/server/school-data.json");
		System.out.println("school server at " + new SchoolServer(port, file).baseUrl());
	}

	public SchoolServer(int port, File dataFile) throws IOException {
		dir = dataFile.getAbsoluteFile().getParentFile();
		data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/freshmenWeb/", this::api);
		server.createContext("/files/", this::file);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The student's record as it stands now, updates included; null when unknown. */
	public synchronized JsonObject student(String admittednoticeno) {
		for (JsonElement e : data.getAsJsonArray("students")) {
			if (admittednoticeno != null && admittednoticeno.equals(text(e.getAsJsonObject(), "admittednoticeno"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private void api(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/freshmenWeb/".length());
		JsonObject req = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
				StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject answer;
		synchronized (this) {
			answer = signed(req) ? answer(path, req) : fail("9001", "签名错误");
		}
		send(exchange, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		if (!name.equals(text(data.getAsJsonObject("version"), "filename"))) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		send(exchange, "application/vnd.android.package-archive", Files.readAllBytes(new File(dir, name).toPath()));
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The signature is the MD5 (hex) of the request's text fields but signature, name=value in name order, joined by "&". */
	static boolean signed(JsonObject req) {
		TreeMap<String, String> fields = new TreeMap<>();
		for (Map.Entry<String, JsonElement> e : req.entrySet()) {
			if (!e.getKey().equals("signature") && e.getValue().isJsonPrimitive()) {
				fields.put(e.getKey(), e.getValue().getAsString());
			}
		}
		StringBuilder joined = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			joined.append(joined.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString().equalsIgnoreCase(text(req, "signature"));
		} catch (Exception e) {
			return false;
		}
	}

	private JsonObject answer(String path, JsonObject req) {
		if (path.equals("mainBusiness")) {
			return login(req);
		}
		if (path.equals("version/queryVersion")) {
			return version(req);
		}
		JsonObject student = student(text(req, "admittednoticeno"));
		if (student == null) {
			return fail("2001", "未查询到该生信息");
		}
		switch (path) {
		case "teacher/reportprocess":
			return progress(student);
		case "teacher/updateReportProcess":
			return update(student, req);
		case "reportdetail/studentinfo":
			return student.has("identity") ? ok(student.getAsJsonObject("identity")) : fail("2004", "未查询到该生身份信息");
		case "reportdetail/phoneQuery":
			return student.has("phonecard") ? withStudent(ok(student.getAsJsonObject("phonecard")), student)
					: fail("2002", "未查询到该生电话卡办理信息");
		case "reportdetail/payFeeQuery":
			JsonObject fees = withStudent(ok(student.has("bed") ? student.getAsJsonObject("bed") : null), student);
			fees.add("payQureyList", student.getAsJsonArray("fees"));
			return fees;
		case "reportdetail/ruzhuQuery":
			return student.has("bed") ? withStudent(ok(student.getAsJsonObject("bed")), student)
					: fail("2003", "未查询到该生的床位信息");
		case "reportdetail/lifeQuery":
			JsonObject goods = ok(null);
			goods.add("goodslist", student.getAsJsonArray("goods"));
			return goods;
		default:
			return fail("9404", "未知的请求 " + path);
		}
	}

	private JsonObject login(JsonObject req) {
		for (JsonElement e : data.getAsJsonArray("teachers")) {
			JsonObject teacher = e.getAsJsonObject();
			if (text(teacher, "account").equals(text(req, "account"))
					&& text(teacher, "password").equals(text(req, "password"))) {
				JsonObject answer = ok(teacher.getAsJsonObject("profile"));
				answer.addProperty("token", text(teacher, "token"));
				JsonArray menus = new JsonArray();
				for (JsonElement id : teacher.getAsJsonArray("menus")) {
					JsonObject menu = new JsonObject();
					menu.add("menu_id", id);
					menus.add(menu);
				}
				answer.add("menulist", menus);
				return answer;
			}
		}
		return fail("1001", "账号或密码错误");
	}

	private JsonObject version(JsonObject req) {
		JsonObject version = data.getAsJsonObject("version");
		if (text(version, "versionname").equals(text(req, "appversion"))) {
			return fail("8001", "已是最新版本");
		}
		JsonObject answer = ok(version);
		answer.addProperty("downloadurl", baseUrl() + "files");
		return answer;
	}

	/** No step done yet means registration has not started: the list is empty. */
	private JsonObject progress(JsonObject student) {
		JsonObject info = new JsonObject();
		info.addProperty("username", text(student, "name"));
		info.addProperty("admittednoticeno", text(student, "admittednoticeno"));
		info.addProperty("cardno", text(student, "cardno"));
		info.addProperty("info", text(student, "departname") + text(student, "profesname"));
		JsonObject done = student.getAsJsonObject("progress");
		JsonArray list = new JsonArray();
		for (JsonElement step : done.size() == 0 ? new JsonArray() : data.getAsJsonArray("steps")) {
			String menuId = step.getAsString();
			JsonObject row = new JsonObject();
			row.addProperty("menu_id", menuId);
			JsonObject record = done.getAsJsonObject(menuId);
			row.addProperty("isguidestr", record == null ? "0" : "1");
			if (record != null) {
				row.addProperty("guidestroper", text(record, "oper"));
				row.addProperty("guidestrtime", text(record, "time"));
			}
			if (menuId.equals(DORM_KEY)) {
				row.addProperty("state", lodgingPaid(student) ? "1" : "0");
			} else if (menuId.equals(LIVING_GOODS)) {
				row.addProperty("state", student.getAsJsonArray("goods").size() > 0 ? "1" : "0");
			}
			list.add(row);
		}
		JsonObject answer = ok(null);
		answer.add("studentinfo", info);
		answer.add("reportprocesslist", list);
		return answer;
	}

	private static boolean lodgingPaid(JsonObject student) {
		for (JsonElement e : student.getAsJsonArray("fees")) {
			JsonObject fee = e.getAsJsonObject();
			if ("02".equals(text(fee, "paynum"))) {
				return amount(text(fee, "payedamount")).compareTo(amount(text(fee, "payableamount"))) >= 0;
			}
		}
		return false;
	}

	private static BigDecimal amount(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private JsonObject update(JsonObject student, JsonObject req) {
		JsonObject teacher = null;
		for (JsonElement e : data.getAsJsonArray("teachers")) {
			if (text(e.getAsJsonObject(), "token").equals(text(req, "teacherid"))) {
				teacher = e.getAsJsonObject();
			}
		}
		if (teacher == null) {
			return fail("1002", "请先登录");
		}
		String menuId = text(req, "menu_id");
		if (!teacher.getAsJsonArray("menus").contains(JsonParser.parseString("\"" + menuId + "\""))) {
			return fail("1003", "您没有权限");
		}
		JsonObject record = new JsonObject();
		record.addProperty("oper", text(teacher.getAsJsonObject("profile"), "username"));
		record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		student.getAsJsonObject("progress").add(menuId, record);
		if (req.has("privateupdatepaylist")) {
			for (JsonElement paid : req.getAsJsonArray("privateupdatepaylist")) {
				for (JsonElement fee : student.getAsJsonArray("fees")) {
					if (text(fee.getAsJsonObject(), "paynum").equals(text(paid.getAsJsonObject(), "paynum"))) {
						fee.getAsJsonObject().addProperty("payedamount", text(paid.getAsJsonObject(), "payedamount"));
					}
				}
			}
		}
		return ok(null);
	}

	private static JsonObject withStudent(JsonObject answer, JsonObject student) {
		for (String key : new String[] { "name", "studyyear", "profesname", "studentno", "admittednoticeno",
				"departname", "classname", "cardno" }) {
			answer.addProperty(key, text(student, key));
		}
		return answer;
	}

	private static JsonObject ok(JsonObject fields) {
		JsonObject answer = fields == null ? new JsonObject() : fields.deepCopy();
		answer.addProperty("respcode", "0000");
		answer.addProperty("respmsg", "成功");
		return answer;
	}

	private static JsonObject fail(String code, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("respcode", code);
		answer.addProperty("respmsg", msg);
		return answer;
	}

	private static String text(JsonObject object, String key) {
		JsonElement e = object == null ? null : object.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
