// Stand-in for the app's backend REST server (all the https://*.example:91/... URLs): a small HTTP
// server on this machine that answers by path, stores what the app posts in memory and reads what
// only an administrator would enter from the seed file /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** Leading context roots of the app's URLs; the server routes by what follows them. */
    private static final Set<String> CONTEXTS = new HashSet<>(Arrays.asList(
            "api", "app-api", "zhdj-api", "party-api", "portal-api", "service-api", "edu-api", "report-api", "zhdj"));
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] LEVELS = {"", "一般", "重要", "紧急"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String origin;
    private final File uploadDir;

    private final Map<String, List<JsonObject>> data = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private JsonObject appVersion = new JsonObject();

    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private static final class Part {
        String fileName;
        byte[] bytes;
    }

    /** One request: its form/query fields, uploaded files and the signed-in user. */
    private static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonObject user;
        String body = "";

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String uid() {
            return user == null ? "" : str(user, "id");
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        uploadDir.deleteOnExit();
        loadSeed();
        buildRoutes();
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend server did not start: " + e, e);
        }
    }

    public String origin() {
        return origin;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        BackendServer server = start(port);
        System.out.println("backend server at " + server.origin());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ seed

    private void loadSeed() throws IOException {
        String text;
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in != null) {
            try {
                text = new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } else {
            text = new String(Files.readAllBytes(new File("stubs/backend/seed.json").toPath()), StandardCharsets.UTF_8);
        }
        JsonObject seed = new JsonParser().parse(text.replace("{origin}", origin)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> list = coll(e.getKey());
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    JsonObject o = el.getAsJsonObject();
                    if (!o.has("viewCount") && o.has("title")) {
                        o.addProperty("viewCount", "0");
                    }
                    if (!o.has("createTime") && o.has("releaseDate")) {
                        o.addProperty("createTime", str(o, "releaseDate"));
                    }
                    if (!o.has("createTimeStr") && o.has("createTime") && o.get("createTime").getAsJsonPrimitive().isString()) {
                        o.addProperty("createTimeStr", str(o, "createTime"));
                    }
                    list.add(o);
                    int id = toInt(str(o, "id"), 0);
                    if (id >= nextId(e.getKey())) {
                        nextIds.put(e.getKey(), id + 1);
                    }
                }
            }
        }
        for (String c : new String[]{"news", "eduContents"}) {
            for (JsonObject o : coll(c)) {
                if (!o.has("staticPageUrl")) {
                    o.addProperty("staticPageUrl", origin + "/page/" + c + "/" + str(o, "id"));
                }
            }
        }
        if (seed.has("appVersion")) {
            appVersion = seed.getAsJsonObject("appVersion");
        }
    }

    // ------------------------------------------------------------------ route table

    private void buildRoutes() {
        // user and session
        open(this::login, "/appUser/login");
        route(r -> {
            sessions.values().removeIf(u -> u == r.user);
            return ok(null, 0);
        }, "/appUser/logout");
        route(this::updatePassword, "/appUser/updatePassword");
        open(this::sendCode, "/appUser/sendCode");
        open(this::forgetPassword, "/appUser/forgetPassword");
        route(r -> {
            JsonObject up = saveUpload(r);
            r.user.addProperty("logo", str(up, "url"));
            return ok(up, 1);
        }, "/appUser/setLogo");
        route(r -> ok(appVersion, 1), "/appUser/queryVersion");
        route(r -> ok(new JsonPrimitive("ch-" + token().substring(0, 16)), 1), "/appUser/loginCh");
        route(r -> list(r, "users", false, "areaCode^"), "/appUser/queryAddressList");
        route(r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject o : coll("partyOrganizations")) {
                JsonObject u = new JsonObject();
                u.addProperty("id", str(o, "id"));
                u.addProperty("mechanismName", str(o, "name"));
                rows.add(u);
            }
            return ok(rows, rows.size());
        }, "/appUser/queryUnitList");
        route(r -> {
            JsonObject org = find("partyOrganizations", r.p("id"));
            r.params.put("partyOrganizationName", org == null ? "-" : str(org, "name"));
            return list(r, "users", false, "partyOrganizationName");
        }, "/appUser/queryUnitAddressList");
        route(add("useCounts"), "/appUser/addFrequency");
        route(r -> {
            coll("pushRegistrations").removeIf(o -> str(o, "createUserId").equals(r.uid()));
            return add("pushRegistrations").handle(r);
        }, "/pushServer/user/report");

        // news, notices, education
        route(r -> list(r, "news", true, "categoryId"), "/appNews/queryList");
        route(r -> {
            r.params.put("push", "1");
            return list(r, "news", true, "push");
        }, "/appNews/queryPushList");
        open(r -> list(r, "rollingMessages", false), "/appNews/queryRollingMsgList");
        route(r -> praiseDetail(r, "news", null), "/appNews/queryDetail");
        route(r -> praiseDetail(r, "news", Boolean.TRUE), "/appNews/praise");
        route(r -> praiseDetail(r, "news", Boolean.FALSE), "/appNews/depraise");
        route(r -> list(r, "categories", false, "module"), "/appCategory/queryList");
        route(r -> list(r, "eduCategories", false), "/eduCategory/queryList");
        route(r -> list(r, "eduContents", true, "categoryId"), "/eduContent/queryList");
        route(r -> praiseDetail(r, "eduContents", null), "/eduContent/queryDetail");
        // The praise list is no view: the current state is set again, so nothing changes.
        route(r -> praiseDetail(r, "eduContents", praised("eduContents", r.p("id"), r.uid())), "/eduContent/queryPraise");
        route(r -> praiseDetail(r, "eduContents", !praised("eduContents", r.p("id"), r.uid())), "/eduContent/praise");
        route(add("studyRecords"), "/eduContent/addDuration");
        route(r -> list(r, "eduStudies", false, "categoryId"), "/eduStudy/queryList");
        route(detail("eduStudies"), "/eduStudy/queryDetail");
        open(this::serverMessages, "/welkin/message/list");
        route(this::noticeList, "/appMessageNotice/queryList");
        route(r -> {
            int n = 0;
            for (JsonObject o : coll("notices")) {
                if (!readers(o).contains(r.uid())) {
                    n++;
                }
            }
            return ok(new JsonPrimitive(String.valueOf(n)), n);
        }, "/appMessageNotice/queryUnreadCount");
        route(r -> list(r, "regulations", true, "category", "title~"), "/appRegulation/queryList");
        route(detail("regulations"), "/appRegulation/queryDetail");

        // meetings and leader board
        route(add("meetings"), "/appMeetingNotice/add");
        route(r -> list(r, "meetings", true), "/appMeetingNotice/queryList");
        route(this::meetingDetail, "/appMeetingNotice/queryDetail");
        route(this::meetingRepost, "/appMeetingNotice/repost");
        route(r -> {
            int n = 0;
            for (JsonObject o : coll("meetings")) {
                if (recipientIds(o).contains(r.uid()) && !readers(o).contains(r.uid())) {
                    n++;
                }
            }
            return ok(new JsonPrimitive(String.valueOf(n)), n);
        }, "/appMeetingNotice/queryUnreadCount");
        route(add("leaderMessages"), "/board/add");
        route(r -> list(r, "leaderMessages", true), "/board/queryList");
        route(detail("leaderMessages"), "/board/queryDetail");
        route(commentAdd("leaderMessages", "messageId"), "/board/reply");
        route(commentList("leaderMessages"), "/board/queryComment");

        // work logs, sink logs, folk diaries, areas
        route(add("workLogs"), "/appWork/add");
        route(update("workLogs"), "/appWork/update");
        route(r -> list(r, "workLogs", true, "areaCode^"), "/appWork/queryList");
        route(detail("workLogs"), "/appWork/queryDetail");
        route(commentAdd("workLogs", "id"), "/appWork/addWorkComment");
        route(commentList("workLogs"), "/appWork/queryCommentList");
        route(add("sinkLogs"), "/appWorkSink/add");
        route(update("sinkLogs"), "/appWorkSink/update");
        route(r -> list(r, "sinkLogs", true, "areaCode^"), "/appWorkSink/queryList");
        route(detail("sinkLogs"), "/appWorkSink/queryDetail");
        route(commentAdd("sinkLogs", "id"), "/appWorkSink/addWorkComment");
        route(commentList("sinkLogs"), "/appWorkSink/queryCommentList");
        route(add("diaries"), "/appDiary/add");
        route(update("diaries"), "/appDiary/update");
        route(r -> list(r, "diaries", true, "areaCode^"), "/appDiary/queryList");
        route(detail("diaries"), "/appDiary/queryDetail");
        route(commentAdd("diaries", "id"), "/appDiary/addComment");
        route(commentList("diaries"), "/appDiary/queryCommentList");
        route(r -> {
            String code = r.p("areaCode").isEmpty() ? str(r.user, "areaCode") : r.p("areaCode");
            r.params.put("areaCode", code);
            return list(r, "areas", false, "id^areaCode");
        }, "/appArea/queryAuthList");
        route(r -> {
            String code = r.p("areaCode").isEmpty() ? str(r.user, "areaCode") : r.p("areaCode");
            JsonArray rows = areaChildren(code);
            return ok(rows, rows.size());
        }, "/appArea/queryChildrenList");

        // uploads
        route(r -> ok(saveUpload(r), 1), "/file/pic", "/file/video", "/file/attachment", "/news/upload");

        // safety reports, work-status posts, Beidou device
        route(add("peaceReports"), "/appPeace/report");
        route(r -> list(r, "peaceReports", true, "createUserId=@me"), "/appPeace/queryUserList");
        route(this::notReportedTeams, "/appPeace/queryNotReportedTeam");
        route(this::peaceStatistics, "/appPeace/queryStatisticsDetail");
        route(r -> {
            JsonObject area = find("areas", r.p("areaCode").isEmpty() ? str(r.user, "areaCode") : r.p("areaCode"));
            if (area == null) {
                return fail("未找到该地区的北斗设备");
            }
            JsonObject rows = new JsonObject();
            rows.addProperty("firstIp", str(area, "firstIp"));
            rows.addProperty("secondIp", str(area, "secondIp"));
            return ok(rows, 1);
        }, "/beidou/queryDevice");
        // the Beidou SDK's card binding (form username, authCode, cardNumber): a card stays bound
        // to the first account that binds it
        open(r -> {
            JsonObject reply = new JsonObject();
            JsonObject bound = null;
            for (JsonObject o : coll("cardBindings")) {
                if (str(o, "cardNumber").equals(r.p("cardNumber"))) {
                    bound = o;
                }
            }
            if (r.p("username").isEmpty() || r.p("cardNumber").isEmpty()) {
                reply.addProperty("status", "FAIL");
                reply.addProperty("message", "参数不完整");
            } else if (bound != null && !str(bound, "username").equals(r.p("username"))) {
                reply.addProperty("status", "FAIL");
                reply.addProperty("message", "该卡已绑定其他账号");
            } else {
                if (bound == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("username", r.p("username"));
                    o.addProperty("authCode", r.p("authCode"));
                    o.addProperty("cardNumber", r.p("cardNumber"));
                    coll("cardBindings").add(o);
                }
                reply.addProperty("status", "OK");
                reply.addProperty("message", "成功绑定终端");
            }
            return reply;
        }, "/bdmob/sdkCardBinding");
        route(r -> list(r, "postTypes", false), "/appPost/queryPostType");
        route(r -> {
            coll("posts").removeIf(o -> str(o, "createUserId").equals(r.uid())
                    && sameDay(str(o, "reportDate"), r.p("reportDate")));
            return add("posts").handle(r);
        }, "/appPost/report");
        route(this::userPosts, "/appPost/queryUserPost");

        // village archives, standards, templates
        route(r -> {
            JsonArray rows = new JsonArray();
            // the user's area and the villages under it
            for (JsonObject a : coll("areas")) {
                if (str(a, "id").equals(r.p("areaCode")) || str(a, "parentCode").equals(r.p("areaCode"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("areaCode", str(a, "id"));
                    o.addProperty("areaName", str(a, "name"));
                    o.addProperty("situation", str(a, "situation"));
                    rows.add(o);
                }
            }
            return ok(rows, rows.size());
        }, "/appVillage/queryVillage");
        route(r -> list(r, "villageForces", false, "areaCode", "workTeamType"), "/appVillage/queryVillageForce");
        route(r -> list(r, "villagers", false, "areaCode"), "/appVillage/queryVillageVillager");
        route(r -> list(r, "templateCategories", false, "module"), "/intelliWork/queryCategory");
        route(r -> templates(r, false), "/intelliWork/queryUnfilledList");
        route(r -> templates(r, true), "/intelliWork/queryFilledList");
        route(this::templateDetail, "/intelliWork/queryDetail");
        route(this::templateFill, "/intelliWork/fill");
        route(r -> list(r, "standards", false, "classify"), "/standard/queryCategory");
        route(r -> {
            r.params.put("questionnaireId", r.p("id"));
            return list(r, "standardAnswers", true, "questionnaireId");
        }, "/standard/queryDetail");
        route(r -> {
            JsonObject st = find("standards", r.p("questionnaireId"));
            if (st == null) {
                return fail("标准不存在");
            }
            r.params.put("title", str(st, "title"));
            return add("standardAnswers").handle(r);
        }, "/standard/admit");
        route(r -> list(r, "partyOrganizations", false, "templeCategory"), "/appPartyOrganization/getByTempleCategory");

        // questionnaires, exams, credits, cadres
        route(r -> list(r, "questionnaires", false), "/question/queryList");
        route(r -> {
            JsonObject q = find("questionnaires", r.p("id"));
            if (q == null) {
                return fail("问卷不存在");
            }
            // The items, with the content of the user's last answer to each.
            JsonArray items = q.has("items") ? q.getAsJsonArray("items").deepCopy() : new JsonArray();
            JsonArray mine = answersOf(q, r.uid());
            for (JsonElement item : items) {
                for (JsonElement a : mine == null ? new JsonArray() : mine) {
                    if (a.isJsonObject() && str(a.getAsJsonObject(), "questionnaireItemId").equals(str(item.getAsJsonObject(), "id"))) {
                        item.getAsJsonObject().addProperty("content", str(a.getAsJsonObject(), "content"));
                    }
                }
            }
            return ok(items, items.size());
        }, "/question/queryItem");
        route(this::questionAdmit, "/question/admit");
        route(r -> list(r, "exams", false), "/examol/queryList");
        route(this::examDetail, "/examol/queryDetail");
        route(this::examChoose, "/examol/choose");
        route(this::examChoices, "/examol/queryChoices");
        route(this::creditList, "/eduCredit/queryPersonalList");
        route(this::creditDetail, "/eduCredit/queryPersonalDetail");
        route(r -> list(r, "cadres", false, "name~"), "/cadre/queryList");
        route(r -> list(r, "cadrePairs", false, "cadreId=id"), "/cadre/queryPairList");
        route(r -> list(r, "cadreVisits", true, "cadreId=id"), "/cadre/queryVisitList");

        // party map, statistics
        route(r -> list(r, "partyMapDW", false), "/partyMap/queryDWList");
        route(r -> list(r, "partyMapZZ", false), "/partyMap/queryZZList");
        route(r -> list(r, "partyMapDZ", false), "/partyMap/queryDZList");
        route(r -> list(r, "partyMembers", false), "/partyMap/queryPMList");
        route(this::memberStatistics, "/statistics/queryForUser");
        route(r -> periodReport(r, Calendar.YEAR), "/statistics/queryForYear");
        route(r -> periodReport(r, Calendar.MONTH), "/statistics/queryForMonth");
        route(r -> periodReport(r, Calendar.WEEK_OF_YEAR), "/statistics/queryForWeek");
        route(this::basicNumbers, "/statistics/queryForNum");
        route(this::topUsers, "/statistics/queryForTop");

        // seek help, experience
        route(add("seekHelps"), "/seekHelp/add");
        route(r -> list(r, "seekHelps", true), "/seekHelp/queryList");
        route(r -> {
            JsonObject reply = (JsonObject) detail("seekHelps").handle(r);
            // every field the detail screen reads, empty where nothing was posted (e.g. no target unit)
            for (String f : new String[]{"title", "content", "targetUnit", "imageUrl", "auditUserName"}) {
                if (reply.has("rows")) {
                    JsonObject v = reply.getAsJsonObject("rows");
                    v.addProperty(f, str(v, f));
                }
            }
            return reply;
        }, "/seekHelp/queryDetail");
        route(commentAdd("seekHelps", "seekHelpId"), "/seekHelp/comment");
        route(commentList("seekHelps"), "/seekHelp/queryComment");
        route(r -> list(r, "experiences", true), "/appExperience/queryList");
        route(detail("experiences"), "/appExperience/queryDetail");
        route(commentAdd("experiences", "id"), "/appExperience/addComment");
        route(commentList("experiences"), "/appExperience/queryCommentList");

        // health (bare paths prefixed by QNHttp)
        route(add("bloodPressure"), "/appHealth/addBloodPressure");
        route(add("heartRate"), "/appHealth/addHeartRate");
        route(add("bloodOxygen"), "/appHealth/addBloodOxygen");
        route(add("breathRate"), "/appHealth/addBreathRate");
        route(r -> list(r, "bloodPressure", true, "createUserId=@me"), "/appHealth/queryBloodPressureList");
        route(r -> list(r, "heartRate", true, "createUserId=@me"), "/appHealth/queryHeartRateList");
        route(r -> list(r, "bloodOxygen", true, "createUserId=@me"), "/appHealth/queryBloodOxygenList");
        route(r -> list(r, "breathRate", true, "createUserId=@me"), "/appHealth/queryBreathRateList");

        // group chat of the IM library (its envelope: success, msg, data)
        route(this::imInit, "/im-api/init");
        route(this::imSend, "/im-api/send");
        route(r -> {
            JsonObject up = saveUpload(r);
            JsonObject res = new JsonObject();
            res.addProperty("resourceId", str(up, "url").substring(str(up, "url").lastIndexOf('/') + 1));
            res.addProperty("capacity", up.get("size").getAsLong());
            return imOk(res);
        }, "/im-resource/upload");
    }

    private void route(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(p, new Route(h, false));
        }
    }

    private void open(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(p, new Route(h, true));
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replace(" ", "");
            if ("GET".equals(ex.getRequestMethod()) && serveStatic(ex, path)) {
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/json")) {
                r.body = new String(body, StandardCharsets.UTF_8);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            }
            // The IM library sends its token in a header.
            String imToken = ex.getRequestHeaders().getFirst("X-Token");
            if (imToken != null && !r.params.containsKey("token")) {
                r.params.put("token", imToken);
            }
            JsonElement reply;
            synchronized (this) {
                reply = dispatch(normalize(path), r);
            }
            if (reply == null) {
                send(ex, 404, "application/json;charset=utf-8",
                        gson.toJson(fail("接口不存在: " + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    gson.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement dispatch(String path, Req r) throws Exception {
        Route route = routes.get(path);
        if (route == null) {
            return null;
        }
        if (!route.open) {
            r.user = sessions.get(r.p("token"));
            if (r.user == null) {
                return fail(r.p("token").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            }
        }
        return route.handler.handle(r);
    }

    /** "/app-api/api/welkin/message/list" becomes "/welkin/message/list". */
    static String normalize(String path) {
        String p = path;
        while (true) {
            int slash = p.indexOf('/', 1);
            if (slash < 0 || !CONTEXTS.contains(p.substring(1, slash))) {
                return p;
            }
            p = p.substring(slash);
        }
    }

    private boolean serveStatic(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/im-resource/res/")) {
            path = "/upload/" + path.substring("/im-resource/res/".length());
        }
        if (path.startsWith("/upload/")) {
            File f = new File(uploadDir, path.substring("/upload/".length()));
            if (!f.isFile() || !f.getParentFile().equals(uploadDir)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = Files.probeContentType(f.toPath());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
            }
            return true;
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            String hex = path.substring(5, path.length() - 4);
            Color c;
            try {
                c = new Color(Integer.parseInt(hex, 16));
            } catch (NumberFormatException e) {
                c = Color.GRAY;
            }
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
            return true;
        }
        if (path.startsWith("/page/")) {
            String[] parts = path.split("/");
            JsonObject o = null;
            synchronized (this) {
                if (parts.length == 4) {
                    // a study file is named with its type's extension, e.g. /page/eduStudies/2.mp4
                    o = "appVersion".equals(parts[2]) ? appVersion : find(parts[2], parts[3].replaceFirst("\\..*$", ""));
                }
            }
            if (o == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if ("templates".equals(parts[2])) {
                send(ex, 200, "text/html;charset=utf-8", templatePage(o).getBytes(StandardCharsets.UTF_8));
            } else {
                String title = escape(str(o, "title").isEmpty() ? str(o, "name") : str(o, "title"));
                String text = escape(str(o, "content").isEmpty() ? str(o, "description") : str(o, "content"));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
                String type = java.net.URLConnection.guessContentTypeFromName(parts[3]);
                send(ex, 200, type == null ? "text/html;charset=utf-8" : type, html.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        }
        if (path.equals("/sms")) {
            // The SMS outbox of this stand-in: the last verification code sent to a telephone.
            Map<String, String> q = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), q);
            String code;
            synchronized (this) {
                code = smsCodes.get(q.get("telephone"));
            }
            send(ex, code == null ? 404 : 200, "text/plain", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    Part part = new Part();
                    part.fileName = fileName;
                    part.bytes = value;
                    r.files.put(name, part);
                } else {
                    r.params.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        String needle = " " + key + "=\"";
        int i = headers.indexOf(needle);
        if (i < 0) {
            needle = ";" + key + "=\"";
            i = headers.indexOf(needle);
        }
        if (i < 0) {
            return null;
        }
        int s = i + needle.length();
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ envelopes and store

    private static JsonObject ok(JsonElement rows, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "操作成功");
        o.addProperty("message", "操作成功");
        o.addProperty("total", total);
        if (rows != null) {
            o.add("rows", rows);
        }
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("total", 0);
        return o;
    }

    private List<JsonObject> coll(String name) {
        List<JsonObject> list = data.get(name);
        if (list == null) {
            list = new ArrayList<>();
            data.put(name, list);
        }
        return list;
    }

    private int nextId(String name) {
        Integer n = nextIds.get(name);
        return n == null ? 1 : n;
    }

    private String newId(String name) {
        int id = nextId(name);
        nextIds.put(name, id + 1);
        return String.valueOf(id);
    }

    private JsonObject find(String name, String id) {
        for (JsonObject o : coll(name)) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client sends the password plain or as its MD5 (ChangePasswordActivity); both are accepted. */
    private static boolean passwordMatches(JsonObject user, String sent) {
        String pw = str(user, "password");
        return !pw.isEmpty() && (pw.equals(sent) || md5(pw).equalsIgnoreCase(sent));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static Set<String> readers(JsonObject o) {
        Set<String> s = new HashSet<>();
        if (o.has("readers")) {
            for (JsonElement e : o.getAsJsonArray("readers")) {
                s.add(e.getAsString());
            }
        }
        return s;
    }

    private static void markRead(JsonObject o, String userId) {
        if (!o.has("readers")) {
            o.add("readers", new JsonArray());
        }
        if (!readers(o).contains(userId)) {
            o.getAsJsonArray("readers").add(userId);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ generic handler kinds

    /**
     * Lists a collection, filtered by the request's fields and paged by page/rows when sent.
     * Filter forms: "f" (field f equals param f), "f^" (field starts with param), "f~" (contains),
     * "f=p" / "f^p" (field f against param p), "f=@me" (field f equals the signed-in user's id).
     */
    private JsonObject list(Req r, String name, boolean newestFirst, String... filters) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : coll(name)) {
            if (matches(o, r, filters)) {
                hits.add(o);
            }
        }
        if (newestFirst) {
            Collections.reverse(hits);
        }
        int total = hits.size();
        int page = toInt(r.p("page"), 0);
        int rows = toInt(r.p("rows"), 10);
        List<JsonObject> shown = hits;
        if (page > 0 && rows > 0) {
            int from = Math.min((page - 1) * rows, total);
            shown = hits.subList(from, Math.min(from + rows, total));
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : shown) {
            out.add(view(name, o, r));
        }
        JsonObject reply = ok(out, total);
        reply.addProperty("hasMore", page > 0 && rows > 0 && page * rows < total);
        return reply;
    }

    private static boolean matches(JsonObject o, Req r, String[] filters) {
        for (String f : filters) {
            char op = '=';
            String field = f;
            String param = f;
            if (f.endsWith("^") || f.endsWith("~")) {
                op = f.charAt(f.length() - 1);
                field = f.substring(0, f.length() - 1);
                param = field;
            } else {
                for (int i = 1; i < f.length(); i++) {
                    char c = f.charAt(i);
                    if (c == '=' || c == '^' || c == '~') {
                        op = c;
                        field = f.substring(0, i);
                        param = f.substring(i + 1);
                        break;
                    }
                }
            }
            String want = "@me".equals(param) ? r.uid() : r.p(param);
            if (want.isEmpty() && !"@me".equals(param)) {
                continue;
            }
            String have = str(o, field);
            boolean hit = op == '^' ? have.startsWith(want) : op == '~' ? have.contains(want) : have.equals(want);
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /** A copy of a stored record as the app sees it, with the fields computed for the caller. */
    private JsonObject view(String name, JsonObject o, Req r) {
        JsonObject v = o.deepCopy();
        v.remove("password");
        v.remove("readers");
        v.remove("praisers");
        v.remove("answers");
        if ("meetings".equals(name)) {
            v.addProperty("readStatusStr", readers(o).contains(r.uid()) ? "已读" : "未读");
        } else if ("questionnaires".equals(name)) {
            v.remove("items");
            v.addProperty("countStatusStr", readers(o).contains(r.uid()) ? "已填写" : "未填写");
        } else if ("exams".equals(name)) {
            v.remove("questions");
            v.addProperty("totalQuestions", String.valueOf(o.has("questions") ? o.getAsJsonArray("questions").size() : 0));
            v.addProperty("isAnswered", answersOf(o, r.uid()) != null ? "已回答" : "未回答");
        }
        return v;
    }

    private Handler detail(String name) {
        return r -> {
            JsonObject o = find(name, r.p("id"));
            if (o == null) {
                return fail("记录不存在");
            }
            o.addProperty("viewCount", String.valueOf(toInt(str(o, "viewCount"), 0) + 1));
            if (!str(o, "createUserId").equals(r.uid())) {
                markRead(o, r.uid());
            }
            JsonObject v = view(name, o, r);
            if ("workLogs".equals(name) || "sinkLogs".equals(name)) {
                JsonArray readUsers = new JsonArray();
                for (String id : readers(o)) {
                    JsonObject u = new JsonObject();
                    u.addProperty("name", str(find("users", id), "name"));
                    readUsers.add(u);
                }
                v.add("readUserList", readUsers);
                v.addProperty("readStatus", readUsers.size() > 0 ? "1" : "0");
                v.addProperty("readStatusStr", readUsers.size() > 0 ? "已阅" : "未阅");
                // a log written without work items still lists them, as an empty list
                if (!v.has("itemList")) {
                    v.add("itemList", new JsonArray());
                }
            }
            return ok(v, 1);
        };
    }

    /** Stores the posted fields as a new record, stamped with its id, author, area and time. */
    private Handler add(String name) {
        return r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", newId(name));
            stamp(o, r, true);
            coll(name).add(o);
            return ok(new JsonPrimitive(str(o, "id")), 1);
        };
    }

    private Handler update(String name) {
        return r -> {
            JsonObject o = find(name, r.p("id"));
            if (o == null) {
                return fail("记录不存在");
            }
            if (!str(o, "createUserId").equals(r.uid())) {
                return fail("只能修改自己的记录");
            }
            stamp(o, r, false);
            return ok(null, 1);
        };
    }

    private void stamp(JsonObject o, Req r, boolean created) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!"token".equals(e.getKey()) && !"id".equals(e.getKey())) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        String time = now("yyyy-MM-dd HH:mm:ss");
        if (created) {
            o.addProperty("createUserId", r.uid());
            o.addProperty("createUserName", str(r.user, "name"));
            o.addProperty("userName", str(r.user, "name"));
            o.addProperty("createTime", time);
            o.addProperty("createTimeStr", time.substring(0, 16));
            o.addProperty("createTimeWeek", WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
            o.addProperty("viewCount", "0");
        }
        o.addProperty("updateTime", time);
        o.addProperty("updateTimeStr", time.substring(0, 16));
        // The area the record belongs to: a known village name posted with it, else the author's.
        JsonObject area = null;
        for (JsonObject a : coll("areas")) {
            if (str(a, "name").equals(str(o, "villageName")) || str(a, "name").equals(str(o, "village"))) {
                area = a;
            }
        }
        if (area == null && !o.has("areaCode")) {
            area = find("areas", str(r.user, "areaCode"));
        }
        if (area != null) {
            o.addProperty("areaCode", str(area, "id"));
            o.addProperty("areaName", str(area, "name"));
        }
        if (o.has("items")) {
            o.add("itemList", itemList(str(o, "items")));
        }
        if (o.has("reportType") && !o.has("reportTypeStr")) {
            for (JsonObject t : coll(o.has("channelType") ? "peaceTypes" : "postTypes")) {
                if (str(t, "reportType").equals(str(o, "reportType"))) {
                    o.addProperty("reportTypeStr", str(t, "reportTypeStr"));
                }
            }
        }
        if (o.has("level")) {
            o.addProperty("levelStr", LEVELS[Math.max(0, Math.min(3, toInt(str(o, "level"), 1)))]);
        }
        if (created && o.has("recipient")) {
            o.add("readers", new JsonArray());
        }
    }

    /** Work-log items [{content,categoryId}] and sink-log items [{type,director,situation,problem}]. */
    private JsonArray itemList(String items) {
        JsonArray out = new JsonArray();
        JsonElement parsed;
        try {
            parsed = new JsonParser().parse(items);
        } catch (RuntimeException e) {
            return out;
        }
        if (!parsed.isJsonArray()) {
            return out;
        }
        int n = 1;
        for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            it.addProperty("id", String.valueOf(n++));
            it.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
            if (it.has("categoryId")) {
                it.addProperty("categoryName", str(find("categories", str(it, "categoryId")), "name"));
            }
            for (JsonObject t : coll("sinkItemTypes")) {
                if (it.has("type") && str(t, "type").equals(str(it, "type"))) {
                    it.addProperty("typeStr", str(t, "typeStr"));
                }
            }
            out.add(it);
        }
        return out;
    }

    private Handler commentAdd(String name, String parentParam) {
        return r -> {
            JsonObject parent = find(name, r.p(parentParam));
            if (parent == null) {
                return fail("记录不存在");
            }
            if (r.p("content").isEmpty()) {
                return fail("评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", newId(name + "Comments"));
            c.addProperty("parentId", str(parent, "id"));
            c.addProperty("content", r.p("content"));
            c.addProperty("userId", r.uid());
            c.addProperty("userName", str(r.user, "name"));
            c.addProperty("createUserName", str(r.user, "name"));
            c.addProperty("name", str(r.user, "name"));
            c.addProperty("logo", str(r.user, "logo"));
            String time = now("yyyy-MM-dd HH:mm:ss");
            c.addProperty("createTime", time);
            c.addProperty("createTimeStr", time.substring(0, 16));
            coll(name + "Comments").add(c);
            return ok(null, 1);
        };
    }

    private Handler commentList(String name) {
        return r -> {
            r.params.put("parentId", r.p("id"));
            return list(r, name + "Comments", false, "parentId");
        };
    }

    private boolean praised(String name, String id, String userId) {
        JsonObject o = find(name, id);
        return o != null && o.has("praisers") && praisers(o).contains(userId);
    }

    private static List<String> praisers(JsonObject o) {
        List<String> s = new ArrayList<>();
        if (o.has("praisers")) {
            for (JsonElement e : o.getAsJsonArray("praisers")) {
                s.add(e.getAsString());
            }
        }
        return s;
    }

    /** Detail of a news/edu item with its praise state; set == TRUE praises, FALSE withdraws. */
    private JsonObject praiseDetail(Req r, String name, Boolean set) {
        JsonObject o = find(name, r.p("id"));
        if (o == null) {
            return fail("记录不存在");
        }
        List<String> who = praisers(o);
        if (set == null) {
            o.addProperty("viewCount", String.valueOf(toInt(str(o, "viewCount"), 0) + 1));
        } else if (set && !who.contains(r.uid())) {
            who.add(r.uid());
        } else if (!set) {
            who.remove(r.uid());
        }
        JsonArray arr = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (String id : who) {
            arr.add(id);
            names.append(names.length() > 0 ? "," : "").append(str(find("users", id), "name"));
        }
        o.add("praisers", arr);
        JsonObject v = view(name, o, r);
        v.addProperty("count", String.valueOf(who.size()));
        v.addProperty("isPraised", who.contains(r.uid()) ? "1" : "0");
        v.addProperty("praisePeople", names.toString());
        return ok(v, 1);
    }

    private JsonObject saveUpload(Req r) throws IOException {
        Part part = r.files.get("file");
        if (part == null && !r.files.isEmpty()) {
            part = r.files.values().iterator().next();
        }
        if (part == null) {
            throw new IOException("no file in the upload");
        }
        String safe = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = token().substring(0, 12) + "-" + (safe.isEmpty() ? "file" : safe);
        Files.write(new File(uploadDir, stored).toPath(), part.bytes);
        new File(uploadDir, stored).deleteOnExit();
        JsonObject up = new JsonObject();
        up.addProperty("url", origin + "/upload/" + stored);
        up.addProperty("name", part.fileName);
        up.addProperty("size", part.bytes.length);
        return up;
    }

    // ------------------------------------------------------------------ IM (group chat)

    /** Port of the MQTT broker, which runs on the host of this server. */
    private static final int MQTT_PORT = 1883;
    private org.eclipse.paho.client.mqttv3.MqttClient mqtt;

    private static JsonObject imOk(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "操作成功");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static boolean imMember(JsonObject group, String userId) {
        return group != null && group.has("memberIds")
                && group.getAsJsonArray("memberIds").contains(new JsonPrimitive(userId));
    }

    /** The user's groups, the user, the broker settings and the user id. */
    private JsonElement imInit(Req r) {
        JsonArray groups = new JsonArray();
        for (JsonObject g : coll("imGroups")) {
            if (imMember(g, r.uid())) {
                JsonObject v = new JsonObject();
                v.addProperty("id", str(g, "id"));
                v.addProperty("name", str(g, "name"));
                groups.add(v);
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", r.uid());
        user.addProperty("name", str(r.user, "name"));
        user.addProperty("avatar", str(r.user, "logo"));
        user.addProperty("areaName", str(r.user, "areaName"));
        user.addProperty("telephone", str(r.user, "telephone"));
        JsonObject broker = new JsonObject();
        broker.addProperty("protocol", "tcp");
        broker.addProperty("host", java.net.URI.create(origin).getHost());
        broker.addProperty("port", MQTT_PORT);
        JsonArray brokers = new JsonArray();
        brokers.add(broker);
        JsonObject terminal = new JsonObject();
        terminal.addProperty("username", str(r.user, "telephone"));
        terminal.addProperty("password", r.p("token"));
        terminal.add("brokers", brokers);
        terminal.addProperty("keepAliveInterval", 60);
        terminal.addProperty("willTopic", "im/will");
        terminal.addProperty("qos", 1);
        JsonObject data = new JsonObject();
        data.add("groups", groups);
        data.add("user", user);
        data.add("terminal", terminal);
        data.addProperty("userId", r.uid());
        return imOk(data);
    }

    /** Keeps a member's message and publishes it, with its sender, to the topic of its group. */
    private JsonElement imSend(Req r) throws Exception {
        JsonObject m = new JsonParser().parse(r.body).getAsJsonObject();
        if (!imMember(find("imGroups", str(m, "destinationId")), r.uid())) {
            return fail("您不在该群组中");
        }
        m.addProperty("sourceId", r.uid());
        m.addProperty("userName", str(r.user, "name"));
        m.addProperty("userAvatar", str(r.user, "logo"));
        coll("imMessages").add(m);
        if (mqtt == null || !mqtt.isConnected()) {
            mqtt = new org.eclipse.paho.client.mqttv3.MqttClient("tcp://" + java.net.URI.create(origin).getHost() + ":" + MQTT_PORT,
                    "backend-" + token().substring(0, 8), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
            mqtt.connect();
        }
        mqtt.publish(str(m, "destinationId"), gson.toJson(m).getBytes(StandardCharsets.UTF_8), 1, false);
        return imOk(null);
    }

    // ------------------------------------------------------------------ special handlers

    private JsonElement login(Req r) {
        String name = r.p("username");
        for (JsonObject u : coll("users")) {
            if ((str(u, "username").equals(name) || str(u, "telephone").equals(name)) && !name.isEmpty()
                    && passwordMatches(u, r.p("password"))) {
                String token = token();
                sessions.put(token, u);
                JsonObject rows = view("users", u, r);
                rows.addProperty("token", token);
                return ok(rows, 1);
            }
        }
        return fail("用户名或密码错误");
    }

    private JsonElement updatePassword(Req r) {
        if (!passwordMatches(r.user, r.p("oldPassword"))) {
            return fail("原密码错误");
        }
        if (r.p("newPassword").isEmpty()) {
            return fail("新密码不能为空");
        }
        r.user.addProperty("password", r.p("newPassword"));
        return ok(null, 0);
    }

    private JsonElement sendCode(Req r) {
        JsonObject o = new JsonObject();
        for (JsonObject u : coll("users")) {
            if (!r.p("telephone").isEmpty() && str(u, "telephone").equals(r.p("telephone"))) {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(r.p("telephone"), code);
                System.out.println("SMS to " + r.p("telephone") + ": verification code " + code);
                o.addProperty("code", "200");
                o.addProperty("msg", "验证码发送成功");
                return o;
            }
        }
        o.addProperty("code", "1");
        o.addProperty("msg", "该手机号未注册");
        return o;
    }

    private JsonElement forgetPassword(Req r) {
        JsonObject o = new JsonObject();
        String sent = smsCodes.get(r.p("telephone"));
        if (sent == null || !sent.equals(r.p("code"))) {
            o.addProperty("code", "1");
            o.addProperty("msg", "验证码错误");
            return o;
        }
        if (r.p("password").isEmpty()) {
            o.addProperty("code", "2");
            o.addProperty("msg", "密码不能为空");
            return o;
        }
        for (JsonObject u : coll("users")) {
            if (str(u, "telephone").equals(r.p("telephone"))) {
                u.addProperty("password", r.p("password"));
            }
        }
        smsCodes.remove(r.p("telephone"));
        o.addProperty("code", "");
        o.addProperty("msg", "密码修改成功");
        return o;
    }

    /** Server messages for the Beidou screens, in the code/data envelope. */
    private JsonElement serverMessages(Req r) {
        List<JsonObject> all = coll("serverMessages");
        int page = toInt(r.p("page"), 0);
        List<JsonObject> shown = all;
        if (page > 0 && !"true".equals(r.p("getAll"))) {
            int from = Math.min((page - 1) * 10, all.size());
            shown = all.subList(from, Math.min(from + 10, all.size()));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : shown) {
            JsonObject m = o.deepCopy();
            m.addProperty("id", toInt(str(o, "id"), 0));
            list.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", all.size());
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "1");
        reply.addProperty("msg", "成功");
        reply.add("data", d);
        return reply;
    }

    /** The user's notices, newest first; the ones listed count as read afterwards. */
    private JsonElement noticeList(Req r) {
        JsonObject reply = list(r, "notices", true);
        for (JsonElement e : reply.getAsJsonArray("rows")) {
            JsonObject o = find("notices", str(e.getAsJsonObject(), "id"));
            if (o != null) {
                markRead(o, r.uid());
            }
        }
        return reply;
    }

    private Set<String> recipientIds(JsonObject meeting) {
        Set<String> s = new HashSet<>();
        for (String id : str(meeting, "recipient").split(",")) {
            if (!id.trim().isEmpty()) {
                s.add(id.trim());
            }
        }
        return s;
    }

    private JsonElement meetingDetail(Req r) {
        JsonObject o = find("meetings", r.p("id"));
        if (o == null) {
            return fail("会议通知不存在");
        }
        markRead(o, r.uid());
        StringBuilder all = new StringBuilder();
        StringBuilder read = new StringBuilder();
        StringBuilder wait = new StringBuilder();
        int nRead = 0;
        int nWait = 0;
        Set<String> readers = readers(o);
        for (String id : recipientIds(o)) {
            String name = str(find("users", id), "name");
            all.append(name).append(',');
            if (readers.contains(id)) {
                read.append(name).append(',');
                nRead++;
            } else {
                wait.append(name).append(',');
                nWait++;
            }
        }
        JsonObject v = view("meetings", o, r);
        // A notice sent without a target unit has it empty (the screen tests isEmpty()).
        v.addProperty("targetUnit", str(o, "targetUnit"));
        // Name lists end with "," (the screen cuts the last character), even when empty.
        v.addProperty("recipient", all.length() == 0 ? "," : all.toString());
        v.addProperty("recipientCount", String.valueOf(nRead + nWait));
        v.addProperty("recipientHadRead", read.length() == 0 ? "," : read.toString());
        v.addProperty("recipientHadReadCount", String.valueOf(nRead));
        v.addProperty("recipientWaitRead", wait.length() == 0 ? "," : wait.toString());
        v.addProperty("recipientWaitReadCount", String.valueOf(nWait));
        return ok(v, 1);
    }

    private JsonElement meetingRepost(Req r) {
        JsonObject o = find("meetings", r.p("id"));
        if (o == null) {
            return fail("会议通知不存在");
        }
        if (!str(o, "createUserId").equals(r.uid())) {
            return fail("只有发布人可以重新通知");
        }
        o.addProperty("repostTime", now("yyyy-MM-dd HH:mm:ss"));
        return ok(null, 1);
    }

    private JsonArray areaChildren(String code) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : coll("areas")) {
            if (str(a, "parentCode").equals(code)) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(a, "id"));
                c.addProperty("text", str(a, "name"));
                JsonArray children = areaChildren(str(a, "id"));
                c.addProperty("hasChildren", children.size() > 0);
                c.add("children", children);
                rows.add(c);
            }
        }
        return rows;
    }

    private static boolean sameDay(String a, String b) {
        String[] x = a.split("-");
        String[] y = b.split("-");
        if (x.length != 3 || y.length != 3) {
            return a.equals(b);
        }
        for (int i = 0; i < 3; i++) {
            if (toInt(x[i], -1) != toInt(y[i], -2)) {
                return false;
            }
        }
        return true;
    }

    /** The user's area and the villages under it, split by whether anyone there reported safe today. */
    private List<JsonObject> teams(Req r, boolean reported) {
        String today = now("yyyy-MM-dd");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : coll("areas")) {
            if (!str(a, "id").startsWith(str(r.user, "areaCode"))) {
                continue;
            }
            boolean has = false;
            for (JsonObject p : coll("peaceReports")) {
                if (str(p, "areaCode").equals(str(a, "id")) && str(p, "createTime").startsWith(today)) {
                    has = true;
                }
            }
            if (has == reported) {
                out.add(a);
            }
        }
        return out;
    }

    private JsonElement notReportedTeams(Req r) {
        StringBuilder sb = new StringBuilder();
        List<JsonObject> teams = teams(r, false);
        for (JsonObject a : teams) {
            sb.append(sb.length() > 0 ? "，" : "").append(str(a, "name"));
        }
        return ok(new JsonPrimitive(sb.toString()), teams.size());
    }

    private JsonElement peaceStatistics(Req r) {
        String today = now("yyyy-MM-dd");
        JsonObject rows = new JsonObject();
        rows.addProperty("date", today);
        rows.addProperty("areaName", str(r.user, "areaName"));
        JsonArray reported = new JsonArray();
        for (JsonObject a : teams(r, true)) {
            for (JsonObject p : coll("peaceReports")) {
                if (str(p, "areaCode").equals(str(a, "id")) && str(p, "createTime").startsWith(today)) {
                    JsonObject t = new JsonObject();
                    t.addProperty("teamName", str(a, "name"));
                    t.addProperty("reportUserName", str(p, "createUserName"));
                    t.addProperty("createTimeText", str(p, "createTimeStr"));
                    t.addProperty("channelName", "1".equals(str(p, "channelType")) ? "网络" : "北斗");
                    t.addProperty("reportTypeName", str(p, "reportTypeStr"));
                    t.addProperty("reportAddress", str(p, "address"));
                    reported.add(t);
                    break;
                }
            }
        }
        JsonArray unreported = new JsonArray();
        for (JsonObject a : teams(r, false)) {
            JsonObject t = new JsonObject();
            t.addProperty("teamName", str(a, "name"));
            unreported.add(t);
        }
        rows.add("reportTeams", reported);
        rows.add("unReportTeams", unreported);
        return ok(rows, reported.size() + unreported.size());
    }

    /** The user's work-status posts in the month of startTime ("yyyy-M"), with day counts per type. */
    private JsonElement userPosts(Req r) {
        String[] ym = r.p("startTime").split("-");
        int year = ym.length > 0 ? toInt(ym[0], 0) : 0;
        int month = ym.length > 1 ? toInt(ym[1], 0) : 0;
        JsonArray postList = new JsonArray();
        Map<String, Integer> days = new LinkedHashMap<>();
        for (JsonObject t : coll("postTypes")) {
            days.put(str(t, "reportType"), 0);
        }
        for (JsonObject p : coll("posts")) {
            String[] d = str(p, "reportDate").split("-");
            if (!str(p, "createUserId").equals(r.uid()) || d.length != 3
                    || toInt(d[0], -1) != year || toInt(d[1], -1) != month) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("reportDate", str(p, "reportDate"));
            o.addProperty("reportType", str(p, "reportType"));
            postList.add(o);
            Integer n = days.get(str(p, "reportType"));
            days.put(str(p, "reportType"), n == null ? 1 : n + 1);
        }
        JsonArray daysList = new JsonArray();
        for (Map.Entry<String, Integer> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("reportType", e.getKey());
            o.addProperty("days", String.valueOf(e.getValue()));
            daysList.add(o);
        }
        JsonObject rows = new JsonObject();
        rows.add("postList", postList);
        rows.add("daysList", daysList);
        return ok(rows, postList.size());
    }

    private JsonObject fillOf(String templateId, String userId, String fillDate) {
        JsonObject last = null;
        for (JsonObject f : coll("templateFills")) {
            if (str(f, "templetId").equals(templateId) && str(f, "createUserId").equals(userId)
                    && (fillDate == null || fillDate.isEmpty() || str(f, "fillDate").equals(fillDate))) {
                last = f;
            }
        }
        return last;
    }

    /** Templates of a category that the user has (filled) or has not yet (unfilled) filled in. */
    private JsonElement templates(Req r, boolean filled) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : coll("templates")) {
            JsonObject fill = fillOf(str(t, "id"), r.uid(), null);
            if ((r.p("category").isEmpty() || str(t, "category").equals(r.p("category"))) && (fill != null) == filled) {
                hits.add(merged(t, fill));
            }
        }
        int total = hits.size();
        int page = toInt(r.p("page"), 0);
        int rows = toInt(r.p("rows"), 10);
        if (page > 0 && rows > 0) {
            int from = Math.min((page - 1) * rows, total);
            hits = hits.subList(from, Math.min(from + rows, total));
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : hits) {
            out.add(o);
        }
        JsonObject reply = ok(out, total);
        reply.addProperty("hasMore", page > 0 && page * rows < total);
        return reply;
    }

    private JsonObject merged(JsonObject template, JsonObject fill) {
        JsonObject v = template.deepCopy();
        int count = 0;
        for (JsonObject f : coll("templateFills")) {
            if (str(f, "templetId").equals(str(template, "id"))) {
                count++;
            }
        }
        v.addProperty("fillCount", String.valueOf(count));
        v.addProperty("alreadyCount", String.valueOf(count));
        v.addProperty("shouldCount", String.valueOf(coll("partyOrganizations").size()));
        v.addProperty("status", fill == null ? "0" : "1");
        v.addProperty("statusStr", fill == null ? "未填写" : "已填写");
        v.addProperty("publishStatus", "1");
        v.addProperty("publishStatusStr", "已发布");
        if (fill != null) {
            v.addProperty("fillDate", str(fill, "fillDate"));
            v.addProperty("fillUnit", str(fill, "fillUnit"));
            v.addProperty("fillPerson", str(fill, "fillPerson"));
            v.addProperty("filledContent", str(fill, "content"));
            v.addProperty("attachUrl", str(fill, "attachUrl"));
        }
        return v;
    }

    private JsonElement templateDetail(Req r) {
        JsonObject t = find("templates", r.p("templetId"));
        if (t == null) {
            return fail("模板不存在");
        }
        return ok(merged(t, fillOf(str(t, "id"), r.uid(), r.p("fillDate"))), 1);
    }

    private JsonElement templateFill(Req r) throws Exception {
        if (find("templates", r.p("templetId")) == null) {
            return fail("模板不存在");
        }
        JsonObject old = fillOf(r.p("templetId"), r.uid(), r.p("fillDate"));
        if (old != null) {
            coll("templateFills").remove(old);
        }
        return add("templateFills").handle(r);
    }

    /**
     * A template as a plain HTML form: fill unit, date and person, then one input per template field, with the
     * functions WebActivity calls. androidGetValue answers what /intelliWork/fill takes (content: the fields'
     * values as a JSON array); androidSetValue takes "unit,date,person,field1,field2,..." (a date as yyyy/MM/dd
     * or yyyy-MM-dd); ifNeedUpload tells whether the template asks for an attachment.
     */
    private static String templatePage(JsonObject t) {
        StringBuilder inputs = new StringBuilder();
        if (t.has("fields")) {
            for (JsonElement f : t.getAsJsonArray("fields")) {
                inputs.append("<p><label>").append(escape(f.getAsString())).append(" <input name=\"field\"></label></p>");
            }
        }
        String title = escape(str(t, "title"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + escape(str(t, "description")) + "</p><form>"
                + "<p><label>填报单位 <input id=\"fillUnit\"></label></p>"
                + "<p><label>填报日期 <input id=\"fillDate\" type=\"date\"></label></p>"
                + "<p><label>填报人 <input id=\"fillPerson\"></label></p>" + inputs + "</form><script>"
                + "function byId(id){return document.getElementById(id);}"
                + "function androidGetValue(){var c=[],f=document.getElementsByName('field');"
                + "for(var i=0;i<f.length;i++){c.push(f[i].value);}"
                + "return {fillDate:byId('fillDate').value,fillUnit:byId('fillUnit').value,"
                + "fillPerson:byId('fillPerson').value,content:JSON.stringify(c)};}"
                + "function androidSetValue(s){var v=s.split(','),f=document.getElementsByName('field');"
                + "byId('fillUnit').value=v[0];byId('fillDate').value=(v[1]||'').split('/').join('-');"
                + "byId('fillPerson').value=v[2]||'';for(var i=0;i<f.length;i++){f[i].value=v[3+i]||'';}}"
                + "function ifNeedUpload(){return " + "1".equals(str(t, "needUpload")) + ";}"
                + "</script></body></html>";
    }

    private JsonElement questionAdmit(Req r) {
        JsonObject q = find("questionnaires", r.p("questionnaireId"));
        if (q == null) {
            return fail("问卷不存在");
        }
        JsonElement answers;
        try {
            answers = new JsonParser().parse(r.p("content"));
        } catch (RuntimeException e) {
            return fail("答案格式错误");
        }
        if (!answers.isJsonArray()) {
            return fail("答案格式错误");
        }
        if (!q.has("answers")) {
            q.add("answers", new JsonObject());
        }
        q.getAsJsonObject("answers").add(r.uid(), answers);
        markRead(q, r.uid());
        return ok(null, 1);
    }

    private static JsonArray answersOf(JsonObject exam, String userId) {
        if (!exam.has("answers") || !exam.getAsJsonObject("answers").has(userId)) {
            return null;
        }
        return exam.getAsJsonObject("answers").getAsJsonArray(userId);
    }

    private JsonElement examDetail(Req r) {
        JsonObject e = find("exams", r.p("id"));
        if (e == null) {
            return fail("试卷不存在");
        }
        JsonObject v = view("exams", e, r);
        JsonArray questions = new JsonArray();
        for (JsonElement q : e.getAsJsonArray("questions")) {
            JsonObject c = q.getAsJsonObject().deepCopy();
            c.remove("answer");
            questions.add(c);
        }
        v.add("questions", questions);
        return ok(v, 1);
    }

    /** Takes the answers [{papersQuestionsId,choice}] from whichever field holds a JSON array. */
    private JsonElement examChoose(Req r) {
        JsonObject e = find("exams", r.p("id").isEmpty() ? r.p("examolId") : r.p("id"));
        if (e == null) {
            return fail("试卷不存在");
        }
        JsonArray answers = null;
        for (String v : r.params.values()) {
            if (v.trim().startsWith("[")) {
                try {
                    answers = new JsonParser().parse(v).getAsJsonArray();
                } catch (RuntimeException ignored) {
                    answers = null;
                }
            }
        }
        if (answers == null) {
            return fail("未提交答案");
        }
        if (!e.has("answers")) {
            e.add("answers", new JsonObject());
        }
        e.getAsJsonObject("answers").add(r.uid(), answers);
        return ok(null, 1);
    }

    private JsonElement examChoices(Req r) {
        JsonObject e = find("exams", r.p("id"));
        if (e == null) {
            return fail("试卷不存在");
        }
        JsonArray answers = answersOf(e, r.uid());
        Map<String, String> chosen = new HashMap<>();
        if (answers != null) {
            for (JsonElement a : answers) {
                if (a.isJsonObject()) {
                    chosen.put(str(a.getAsJsonObject(), "papersQuestionsId"), str(a.getAsJsonObject(), "choice"));
                }
            }
        }
        JsonArray list = new JsonArray();
        int right = 0;
        JsonArray questions = e.getAsJsonArray("questions");
        for (JsonElement q : questions) {
            JsonObject c = q.getAsJsonObject().deepCopy();
            String mine = chosen.containsKey(str(c, "id")) ? chosen.get(str(c, "id")) : "";
            // graded as the set of options ticked, in any order ("B、A" for "A、B")
            boolean correct = new HashSet<>(Arrays.asList(mine.split("、"))).equals(new HashSet<>(Arrays.asList(str(c, "answer").split("、"))));
            if (correct) {
                right++;
            }
            c.addProperty("choice", mine);
            c.addProperty("isCorrect", correct ? "1" : "0");
            list.add(c);
        }
        JsonObject rows = new JsonObject();
        rows.addProperty("correctRate", String.valueOf(questions.size() == 0 ? 0.0 : (double) right / questions.size()));
        rows.add("list", list);
        return ok(rows, list.size());
    }

    private JsonObject creditOf(JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : coll("credits")) {
            if (str(c, "userId").equals(str(user, "id"))) {
                rows.add(c);
            }
        }
        // Reported study time, a row a record: its period in hours (学时), a credit a 学时; summed
        // unrounded, only what is shown is rounded to 0.1.
        for (JsonObject s : coll("studyRecords")) {
            if (str(s, "createUserId").equals(str(user, "id"))) {
                String hours = String.valueOf(toInt(str(s, "duration"), 0) / 3600.0);
                JsonObject c = new JsonObject();
                c.addProperty("createTime", str(s, "createTime"));
                c.addProperty("title", "在线学习");
                c.addProperty("credit", hours);
                c.addProperty("period", hours);
                rows.add(c);
            }
        }
        double credit = 0;
        double period = 0;
        JsonArray items = new JsonArray();
        for (JsonObject c : rows) {
            credit += toDouble(str(c, "credit"));
            period += toDouble(str(c, "period"));
            JsonObject it = new JsonObject();
            it.addProperty("createTime", str(c, "createTime"));
            it.addProperty("title", str(c, "title"));
            it.addProperty("credit", number(toDouble(str(c, "credit"))));
            it.addProperty("period", number(toDouble(str(c, "period"))));
            items.add(it);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", str(user, "id"));
        o.addProperty("name", str(user, "name"));
        o.addProperty("areaName", str(user, "areaName"));
        o.addProperty("partyOrganizationName", str(user, "partyOrganizationName"));
        o.addProperty("year", now("yyyy"));
        o.addProperty("totalCredit", number(credit));
        o.addProperty("totalPeriod", number(period));
        o.add("items", items);
        return o;
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One decimal at most: 2.0 is "2", 0.25 is "0.3". */
    private static String number(double d) {
        double r = Math.round(d * 10) / 10.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    /** Everyone's credit, highest first. */
    private List<JsonObject> ranking() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : coll("users")) {
            all.add(creditOf(u));
        }
        all.sort((a, b) -> Double.compare(toDouble(str(b, "totalCredit")), toDouble(str(a, "totalCredit"))));
        return all;
    }

    /** The user's credit with their rank, and the ranking of everyone. */
    private JsonElement creditList(Req r) {
        List<JsonObject> all = ranking();
        JsonArray items = new JsonArray();
        JsonObject mine = creditOf(r.user);
        for (int i = 0; i < all.size(); i++) {
            JsonObject it = all.get(i).deepCopy();
            it.remove("items");
            items.add(it);
            if (str(it, "id").equals(r.uid())) {
                mine.addProperty("rank", String.valueOf(i + 1));
            }
        }
        mine.add("items", items);
        return ok(mine, items.size());
    }

    private JsonElement creditDetail(Req r) {
        JsonObject u = find("users", r.p("userId").isEmpty() ? r.uid() : r.p("userId"));
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject o = creditOf(u);
        List<JsonObject> all = ranking();
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i), "id").equals(str(u, "id"))) {
                o.addProperty("rank", String.valueOf(i + 1));
            }
        }
        o.remove("id");
        return ok(o, o.getAsJsonArray("items").size());
    }

    /** Party members by sex and age group. */
    private JsonElement memberStatistics(Req r) {
        int man = 0;
        int woman = 0;
        int young = 0;
        int middle = 0;
        int old = 0;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<JsonObject> members = coll("partyMembers");
        for (JsonObject m : members) {
            if ("女".equals(str(m, "sex"))) {
                woman++;
            } else {
                man++;
            }
            int age = year - toInt(str(m, "birthYear"), year);
            if (age < 35) {
                young++;
            } else if (age < 60) {
                middle++;
            } else {
                old++;
            }
        }
        int n = Math.max(1, members.size());
        JsonObject rows = new JsonObject();
        rows.addProperty("manNum", String.valueOf(man));
        rows.addProperty("womanNum", String.valueOf(woman));
        rows.addProperty("youngNum", String.valueOf(young));
        rows.addProperty("middleNum", String.valueOf(middle));
        rows.addProperty("oldNum", String.valueOf(old));
        rows.addProperty("youngNumStr", young * 100 / n + "%");
        rows.addProperty("middleNumStr", middle * 100 / n + "%");
        rows.addProperty("oldNumStr", old * 100 / n + "%");
        return ok(rows, members.size());
    }

    private static boolean inPeriod(String time, int field) {
        Date d;
        try {
            d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
        } catch (Exception e) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return false;
        }
        return field == Calendar.YEAR || c.get(field) == now.get(field);
    }

    /** Counts for this year / month / week: logs and diaries per village, fills and news views. */
    private JsonElement periodReport(Req r, int field) {
        JsonArray work = new JsonArray();
        JsonArray people = new JsonArray();
        for (JsonObject a : coll("areas")) {
            if (!str(a, "id").startsWith(str(r.user, "areaCode"))) {
                continue;
            }
            int w = 0;
            int p = 0;
            for (String c : new String[]{"workLogs", "sinkLogs", "diaries"}) {
                for (JsonObject o : coll(c)) {
                    if (str(o, "areaCode").equals(str(a, "id")) && inPeriod(str(o, "createTime"), field)) {
                        if ("diaries".equals(c)) {
                            p++;
                        } else {
                            w++;
                        }
                    }
                }
            }
            JsonObject wo = new JsonObject();
            wo.addProperty("areaName", str(a, "name"));
            wo.addProperty("totalNum", String.valueOf(w));
            work.add(wo);
            JsonObject po = new JsonObject();
            po.addProperty("areaName", str(a, "name"));
            po.addProperty("totalNum", String.valueOf(p));
            people.add(po);
        }
        // Views of the modules the report screens name, each counted over what its screens show
        // (news by category id, other records by collection); views carry no time, so all are counted.
        JsonArray zhdj = new JsonArray();
        zhdj.add(module("党建统县", views("news", "94")));
        zhdj.add(module("党建促脱", views("news", "97", "300")));
        zhdj.add(module("政策法规", views("regulations")));
        zhdj.add(module("党员教育", views("eduContents")));
        zhdj.add(module("党建新闻", views("news", "1", "2")));
        JsonArray qjhm = new JsonArray();
        qjhm.add(module("驻村动态", views("workLogs") + views("sinkLogs")));
        qjhm.add(module("先进工作经验", views("news", "95")));
        qjhm.add(module("心得晒单", views("experiences")));
        qjhm.add(module("公示栏", views("news", "31", "32")));
        qjhm.add(module("民情日记", views("diaries")));
        JsonObject rows = new JsonObject();
        rows.add("zhdjReport", zhdj);
        rows.add("qjhmReport", qjhm);
        rows.add("workDiaryReport", work);
        rows.add("peopleDiaryReport", people);
        return ok(rows, work.size());
    }

    /** The summed view counts of a collection's records, or of those in the given categories. */
    private int views(String name, String... categoryIds) {
        int n = 0;
        for (JsonObject o : coll(name)) {
            if (categoryIds.length == 0 || Arrays.asList(categoryIds).contains(str(o, "categoryId"))) {
                n += toInt(str(o, "viewCount"), 0);
            }
        }
        return n;
    }

    private static JsonObject module(String name, int views) {
        JsonObject o = new JsonObject();
        o.addProperty("moduleStr", name);
        o.addProperty("viewTotal", String.valueOf(views));
        return o;
    }

    private JsonElement basicNumbers(Req r) {
        JsonObject rows = new JsonObject();
        int teamUsers = 0;
        for (JsonObject u : coll("users")) {
            if (str(u, "areaCode").startsWith(str(r.user, "areaCode"))) {
                teamUsers++;
            }
        }
        rows.addProperty("peopleDiaryNum", String.valueOf(coll("diaries").size()));
        rows.addProperty("teamUserNum", String.valueOf(teamUsers));
        rows.addProperty("userTotal", String.valueOf(coll("users").size()));
        rows.addProperty("workDiaryNum", String.valueOf(coll("workLogs").size() + coll("sinkLogs").size()));
        return ok(rows, 1);
    }

    /** Users ranked by the logs and diaries they wrote. */
    private JsonElement topUsers(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : coll("users")) {
            int n = 0;
            for (String c : new String[]{"workLogs", "sinkLogs", "diaries"}) {
                for (JsonObject o : coll(c)) {
                    if (str(o, "createUserId").equals(str(u, "id"))) {
                        n++;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(u, "id"));
            o.addProperty("name", str(u, "name"));
            o.addProperty("areaName", str(u, "areaName"));
            o.addProperty("logo", str(u, "logo"));
            o.addProperty("num", String.valueOf(n));
            all.add(o);
        }
        all.sort((a, b) -> toInt(str(b, "num"), 0) - toInt(str(a, "num"), 0));
        JsonArray rows = new JsonArray();
        for (JsonObject o : all) {
            rows.add(o);
        }
        return ok(rows, rows.size());
    }
}
