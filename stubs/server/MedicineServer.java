/*
 * Stand-in for the app's own server, which can't be had: api.example (the /Json/... calls of
 * MedicineApi and the picture upload), images.example / img.example (the uploaded pictures),
 * the SMS gateway (an outbox read back with GET /sms?mobile=) and the panorama look-up of
 * sv.amap.com. JDK HttpServer + Gson on 127.0.0.1:80, and on 443 over TLS, where alone the /Json/
 * form calls are taken (the upload comes over http: on the host UploadTask's client can't do TLS).
 * TLS key: target/stub-tls.p12, made by keytool in the build; runs trust it through
 * javax.net.ssl.trustStore (pom.xml). Data in memory, seeded from stubs/server/seed.json. Runs and
 * tests reach it through stubs/hosts (-Djdk.net.hosts.file).
 * Start: java -Djdk.net.hosts.file=stubs/hosts -cp <test classes>:<gson> stubs.server.MedicineServer
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class MedicineServer {

    static final String SEED = "stubs/server/seed.json";
    /** api.example's TLS key and certificate, and its password (pom.xml makes it with keytool). */
    static final String TLS = "target/stub-tls.p12";
    static final char[] TLS_PASS = "stand-in".toCharArray();
    /** The pair HttpClientHelper.newBaseParams (and UploadTask's query) sends with every call. */
    static final String LOGIN_ID = "YOUR_LOGIN_ID", API_PWD = "YOUR_API_PASSWORD";
    static final String NO_DATE = "0001-01-01 00:00:00";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** PanoramaView divides longitude and latitude by this before sending them as x and y. */
    static final double PANO_SCALE = 0.002746582D;
    static final Gson GSON = new Gson();
    /** For refusals: their "data" is null (an entity-typed reply can't read "" as its entity). */
    static final Gson NULLS = new GsonBuilder().serializeNulls().create();

    // The records. Field names are the JSON keys of the app's entity classes (@SerializedName).
    static class User {
        String Sys_UserInfoID, UserName, UserAccount, Mobile, PhotoUrl, PhotoUrlSmall, Sys_CorpID, CorpName,
                CreateDate, ModifyDate, LastLoginDate;
        Integer UserType, UserSex, PointsTotal;
    }

    static class Corp {
        String Sys_CorpID, CorpName, Address, Longitude, Latitude, Remark, CorpTelephone, CreateDate, ModifyDate;
    }

    static class Box {
        String Dbuid, Userid, Projectcode, GenericDrugName, ProduceCompany, ProduceDate, TermOfValidity,
                ExpiryDate, DrugPicUrl, Remark, AddDate;
    }

    static class Recycle {
        String DrugRecycleId, UserId, UserName, Mobile, PhotoUrl, OperateUserId, RecycleCorpId, Remark, arrayPic,
                arrayPicSmall, AddDate, ModifyDate, AuditDate;
        Integer RecycleNumber, GetPoints, Status;
    }

    static class Point {
        String DrugRecyclePointInfoId, UserId, OperateUserId, PointsRemark, RecycleCorpId, RecycleCorpName, AddDate;
        Integer PointsDetail, PointsTotal;
    }

    static class Card {
        String DrugRecycleUserCardId, UserId, CorpId, ParentName, CardNumber, Remark, AddDate, ModifyDate;
    }

    static class Drug { String code, name, maker; }

    static class Pano { String id; double lat, lng; }

    static class Version { String version, log; }

    static class Seed {
        List<User> users;
        Map<String, String> passwords;
        List<Corp> corps;
        List<Drug> drugs;
        List<Pano> panoramas;
        Version version;
    }

    /** A refused call: its state and Chinese msg make the reply. */
    static class Refused extends RuntimeException {
        final int state;

        Refused(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    /** A success reply whose msg the app shows. */
    record Said(String msg, Object data) { }

    final Seed seed;
    final List<User> users;
    final Map<String, String> passwords;          // mobile -> password
    final Map<String, String> smsCodes = new HashMap<>();   // mobile -> last code sent
    final Set<String> verifiedMobiles = new HashSet<>();    // passed SendCodeVerify, may register
    final List<Box> boxes = new ArrayList<>();
    final List<Recycle> recycles = new ArrayList<>();
    final List<Point> points = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<String> suggestions = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();      // "/upload/<id>.jpg" -> bytes
    final Random random = new Random();

    MedicineServer(Seed seed) {
        this.seed = seed;
        users = new ArrayList<>(seed.users);
        passwords = new HashMap<>(seed.passwords);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : SEED);
    }

    /**
     * Starts the stand-in in a JVM of its own, ended with this one, unless something already
     * answers on 127.0.0.1:443. Not in the tests' JVM: Robolectric puts Conscrypt first among its
     * providers, and JSSE's server side can't work with Conscrypt's. Its output goes to
     * target/server.log.
     */
    public static synchronized void startOnce() throws IOException, InterruptedException {
        if (answers()) {
            return;
        }
        Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                MedicineServer.class.getName())
                .redirectErrorStream(true).redirectOutput(new File("target/server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 300 && server.isAlive() && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    static boolean answers() {
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (IOException free) {
            return false;
        }
    }

    public static synchronized HttpServer start(String seedFile) throws IOException {
        Seed seed;
        try (Reader in = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
        }
        MedicineServer server = new MedicineServer(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", server::handle);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", server::handle);
        https.start();
        System.out.println("MedicineServer listening on 127.0.0.1:80 and 443");
        return http;
    }

    static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get(TLS))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, TLS_PASS);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, TLS_PASS);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path, query);
                return;
            }
            if (!path.startsWith("/Json/") || !"POST".equals(ex.getRequestMethod())) {
                throw new Refused(404, "没有这个接口");
            }
            Object data;
            if (path.equals("/Json/Public/UploadPictureDo.aspx")) {
                checkApiAccount(query);
                data = upload(ex);
            } else {
                if (!(ex instanceof HttpsExchange)) {
                    throw new Refused(403, "接口只接受https");
                }
                Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                checkApiAccount(p);
                data = call(path.substring("/Json/".length()).replace(".aspx", ""), p);
            }
            Said said = data instanceof Said s ? s : new Said("", data);
            reply(ex, 200, said.msg(), said.data());
        } catch (Refused r) {
            reply(ex, r.state, r.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "服务器内部错误", null);
        }
    }

    void get(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        if (path.equals("/sms")) {
            String code = smsCodes.get(query.get("mobile"));
            send(ex, code == null ? 404 : 200, "text/plain; charset=utf-8", code == null ? "" : code);
        } else if (path.equals("/AnGeoPoitopanoServer")) {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(nearestPano(query)));
        } else if (files.containsKey(path)) {
            byte[] file = files.get(path);
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            send(ex, 200, type == null ? "application/octet-stream" : type, file);
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "");
        }
    }

    static void checkApiAccount(Map<String, String> p) {
        if (!LOGIN_ID.equals(p.get("vloginId")) || !API_PWD.equals(p.get("vpwd"))) {
            throw new Refused(401, "接口账号或密码不正确");
        }
    }

    static void reply(HttpExchange ex, int state, String msg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("state", state);
        body.put("msg", msg);
        body.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", (data == null ? NULLS : GSON).toJson(body));
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A form-encoded body or query string. */
    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    // ---- the calls (MedicineApi) ----

    Object call(String name, Map<String, String> p) {
        return switch (name) {
            case "Login/loginForMobile" -> login(p);
            case "Login/UserRegisterDo" -> register(p);
            case "Login/ValidateMobileIsExistsDo" -> {
                if (byMobile(mobile(p, "loginId")) != null) throw new Refused(400, "该手机号已注册");
                yield "";
            }
            case "Public/SendSMS" -> sendSms(mobile(p, "mobile"));
            case "Public/SendCodeVerify" -> {
                String mobile = mobile(p, "mobile");
                checkCode(mobile, need(p, "sncode"));
                verifiedMobiles.add(mobile);
                yield "";
            }
            case "Public/AppVersion" -> seed.version;
            case "Login/ForgetPassword" -> forgetPassword(p);
            case "Login/ResetPasswordDo" -> resetPassword(p);
            case "User/UpdateUserInfo" -> updateUserInfo(p);
            case "User/UpdateUserInfoPicUrl" -> {
                User u = user(need(p, "userId"));
                u.PhotoUrl = need(p, "photoUrl");
                u.PhotoUrlSmall = small(u.PhotoUrl);
                u.ModifyDate = now();
                yield "";
            }
            case "User/SuggestionReportAdd" -> {
                user(need(p, "userid"));
                suggestions.add(need(p, "content"));
                yield "";
            }
            case "User/SysCorpInfo" -> {
                String zone = opt(p, "zonename");
                yield page(seed.corps.stream().filter(c -> c.CorpName.contains(zone) || c.Address.contains(zone)).toList(), p);
            }
            case "DrugProductBox/DrugProductBoxList" -> boxList(p);
            case "DrugProductBox/DrugProductBoxDetail" -> boxDetail(p);
            case "DrugProductBox/DrugProductBoxAdd" -> boxAdd(p);
            case "DrugProductBox/DrugProductBoxEdit" -> {
                fillBox(box(need(p, "dbuid")), p);
                yield "";
            }
            case "DrugProductBox/DrugProductBoxDelete" -> {
                boxes.remove(box(need(p, "dbuid")));
                yield "";
            }
            case "DrugRecovery/DrugRecycleInfoAdd" -> newRecycle(user(need(p, "userId")), p).DrugRecycleId;
            case "DrugRecovery/DrugRecycleInfoAddandConfirm" -> {
                User operator = operator(need(p, "operateUserId"));
                Recycle r = newRecycle(user(need(p, "userId")), p);
                confirm(r, operator, r.RecycleNumber);
                yield r.DrugRecycleId;
            }
            case "DrugRecovery/DrugRecycleInfoList" -> recycleList(p);
            case "DrugRecovery/DrugRecycleInfoDetail" -> withOwner(recycle(need(p, "drugRecycleId")));
            case "DrugRecovery/DrugRecycleInfoConfirm" -> {
                Recycle r = recycle(need(p, "drugRecycleId"));
                if (r.Status == 1) throw new Refused(400, "该回收已确认");
                User operator = operator(need(p, "operateUserId"));
                int number = positive(p, "recycleNumber");
                r.Remark = opt(p, "remark");
                confirm(r, operator, number);
                yield "";
            }
            case "DrugRecovery/DrugRecycleInfoDelete" -> {
                Recycle r = recycle(need(p, "drugRecycleId"));
                if (r.Status == 1) throw new Refused(400, "已确认的回收不能删除");
                recycles.remove(r);
                yield "";
            }
            case "CreditsExchange/DrugRecyclePointInfoList" -> {
                String userId = user(need(p, "userId")).Sys_UserInfoID;
                yield page(newestFirst(points, x -> x.UserId.equals(userId)), p);
            }
            case "CreditsExchange/DrugRecycleUserPointsChange" ->
                    addPoints(user(need(p, "userId")), operator(need(p, "operateUserId")), num(p, "pointsDetail"),
                            opt(p, "pointsRemark"));
            case "CreditsExchange/UserandDrugPointInfo" -> user(need(p, "userId"));
            case "CreditsExchange/getUserInfoByMobileorCard" -> userByMobileOrCard(need(p, "mobileorCard"));
            case "DrugstoreCard/DrugRecycleUserCardList" -> {
                String userId = user(need(p, "userId")).Sys_UserInfoID, corpId = opt(p, "corpId");
                yield page(newestFirst(cards, c -> c.UserId.equals(userId) && (corpId.isEmpty() || c.CorpId.equals(corpId))), p);
            }
            case "DrugstoreCard/DrugRecycleUserCardAdd" -> cardAdd(p);
            case "DrugstoreCard/DrugRecycleUserCardDelete" -> {
                String id = need(p, "drugRecycleUserCardId");
                if (!cards.removeIf(c -> c.DrugRecycleUserCardId.equals(id))) throw new Refused(404, "会员卡不存在");
                yield "";
            }
            default -> throw new Refused(404, "没有这个接口");
        };
    }

    // -- accounts --

    User login(Map<String, String> p) {
        User u = byMobile(need(p, "loginId"));
        if (u == null || !need(p, "loginPwd").equals(passwords.get(u.Mobile))) {
            throw new Refused(400, "手机号或密码错误");
        }
        u.LastLoginDate = now();
        return u;
    }

    Said register(Map<String, String> p) {
        String mobile = mobile(p, "loginId"), password = need(p, "loginPwd");
        if (byMobile(mobile) != null) throw new Refused(400, "该手机号已注册");
        if (!verifiedMobiles.remove(mobile)) throw new Refused(400, "请先验证手机号");
        User u = new User();
        u.Sys_UserInfoID = id("us-");
        u.Mobile = u.UserAccount = mobile;
        u.UserName = u.PhotoUrl = u.PhotoUrlSmall = "";
        u.UserType = 9;
        u.UserSex = 0;
        u.PointsTotal = 0;
        u.CreateDate = u.ModifyDate = now();
        users.add(u);
        passwords.put(mobile, password);
        return new Said("注册成功", u.Sys_UserInfoID);
    }

    /**
     * Sends nothing, unlike a real SMS gateway, which would deliver the code to the phone as a
     * text message. Here the six-digit code keeps its leading zeros (42 becomes 000042), replaces
     * any earlier code for that mobile, and is only printed to standard output.
     */
    String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("SMS " + mobile + " " + code);
        return "";
    }

    void checkCode(String mobile, String code) {
        if (!code.equals(smsCodes.get(mobile))) throw new Refused(400, "验证码不正确");
    }

    String forgetPassword(Map<String, String> p) {
        String mobile = mobile(p, "loginId");
        if (byMobile(mobile) == null) throw new Refused(404, "该手机号未注册");
        checkCode(mobile, need(p, "sncode"));
        passwords.put(mobile, need(p, "loginPwd"));
        return "";
    }

    String resetPassword(Map<String, String> p) {
        User u = user(need(p, "userId"));
        if (!need(p, "oldPwd").equals(passwords.get(u.Mobile))) throw new Refused(400, "原密码不正确");
        passwords.put(u.Mobile, need(p, "newPwd"));
        return "";
    }

    String updateUserInfo(Map<String, String> p) {
        User u = user(need(p, "userId"));
        int sex = num(p, "UserSex");
        if (sex < 0 || sex > 2) throw new Refused(400, "性别不正确");
        u.UserSex = sex;
        u.UserName = opt(p, "UserName");
        u.ModifyDate = now();
        return "";
    }

    User userByMobileOrCard(String value) {
        User u = byMobile(value);
        for (Card c : cards) {
            if (u == null && c.CardNumber.equals(value)) u = user(c.UserId);
        }
        if (u == null) throw new Refused(404, "没有找到该用户");
        return u;
    }

    // -- drug box --

    List<Box> boxList(Map<String, String> p) {
        String userId = user(need(p, "userid")).Sys_UserInfoID;
        List<Box> list = page(newestFirst(boxes, b -> b.Userid.equals(userId)), p);
        list.forEach(MedicineServer::expiry);
        return list;
    }

    /** ExpiryDate: whole days from today to TermOfValidity (0 or less: expired). */
    static Box expiry(Box b) {
        b.ExpiryDate = "" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(b.TermOfValidity.substring(0, 10)));
        return b;
    }

    Box boxDetail(Map<String, String> p) {
        String userId = user(need(p, "userid")).Sys_UserInfoID, code = need(p, "projectcode");
        List<Box> own = newestFirst(boxes, b -> b.Userid.equals(userId) && b.Projectcode.equals(code));
        if (!own.isEmpty()) return expiry(own.get(0));
        for (Drug d : seed.drugs) {
            if (d.code.equals(code)) {
                Box b = new Box();
                b.Projectcode = code;
                b.GenericDrugName = d.name;
                b.ProduceCompany = d.maker;
                b.ProduceDate = b.TermOfValidity = NO_DATE;
                return b;
            }
        }
        throw new Refused(404, "没有找到该药品");
    }

    String boxAdd(Map<String, String> p) {
        Box b = new Box();
        b.Dbuid = id("db-");
        b.Userid = user(need(p, "userId")).Sys_UserInfoID;
        b.Projectcode = need(p, "projectcode");
        b.DrugPicUrl = opt(p, "drugPicUrl");
        b.AddDate = now();
        fillBox(b, p);
        boxes.add(b);
        return b.Dbuid;
    }

    /** The fields Add and Edit both take, checked before any is saved. */
    void fillBox(Box b, Map<String, String> p) {
        String name = need(p, "genericDrugName"), maker = need(p, "produceCompany");
        String produced = day(p, "produceDate"), term = day(p, "termOfValidity");
        if (produced.compareTo(term) > 0) throw new Refused(400, "生产日期不能晚于有效期");
        b.GenericDrugName = name;
        b.ProduceCompany = maker;
        b.ProduceDate = produced;
        b.TermOfValidity = term;
        b.Remark = opt(p, "remark");
    }

    Box box(String dbuid) {
        for (Box b : boxes) {
            if (b.Dbuid.equals(dbuid)) return b;
        }
        throw new Refused(404, "药品不存在");
    }

    // -- recycling and points --

    Recycle newRecycle(User owner, Map<String, String> p) {
        Recycle r = new Recycle();
        r.DrugRecycleId = id("dr-");
        r.UserId = owner.Sys_UserInfoID;
        r.RecycleNumber = positive(p, "recycleNumber");
        r.Remark = opt(p, "remark");
        r.arrayPic = opt(p, "arrayPic");
        List<String> smalls = new ArrayList<>();
        for (String pic : r.arrayPic.split(",")) {
            if (!pic.isEmpty()) smalls.add(small(pic));
        }
        r.arrayPicSmall = String.join(",", smalls);
        r.OperateUserId = r.RecycleCorpId = r.AuditDate = "";
        r.GetPoints = r.Status = 0;
        r.AddDate = r.ModifyDate = now();
        recycles.add(r);
        return r;
    }

    /** Confirms a record: its owner gets one point per recycled item. */
    void confirm(Recycle r, User operator, int number) {
        r.RecycleNumber = r.GetPoints = number;
        r.Status = 1;
        r.OperateUserId = operator.Sys_UserInfoID;
        r.RecycleCorpId = operator.Sys_CorpID;
        r.AuditDate = r.ModifyDate = now();
        addPoints(user(r.UserId), operator, number, "药品回收");
    }

    Point addPoints(User u, User operator, int change, String remark) {
        if (u.PointsTotal + change < 0) throw new Refused(400, "积分不足");
        u.PointsTotal += change;
        Point x = new Point();
        x.DrugRecyclePointInfoId = id("pt-");
        x.UserId = u.Sys_UserInfoID;
        x.OperateUserId = operator.Sys_UserInfoID;
        x.PointsDetail = change;
        x.PointsTotal = u.PointsTotal;
        x.PointsRemark = remark;
        x.RecycleCorpId = operator.Sys_CorpID;
        x.RecycleCorpName = corpName(operator.Sys_CorpID);
        x.AddDate = now();
        points.add(x);
        return x;
    }

    List<Recycle> recycleList(Map<String, String> p) {
        String userId = user(need(p, "userId")).Sys_UserInfoID;
        List<Recycle> list = switch (num(p, "type")) {
            case 9 -> newestFirst(recycles, r -> r.UserId.equals(userId));
            case 6 -> newestFirst(recycles, r -> r.Status == 1 && r.OperateUserId.equals(userId));
            default -> throw new Refused(400, "用户类型不正确");
        };
        list = page(list, p);
        list.forEach(this::withOwner);
        return list;
    }

    /** The record with its owner's name, mobile and photo as they are now. */
    Recycle withOwner(Recycle r) {
        User owner = user(r.UserId);
        r.UserName = owner.UserName;
        r.Mobile = owner.Mobile;
        r.PhotoUrl = owner.PhotoUrl;
        return r;
    }

    Recycle recycle(String id) {
        for (Recycle r : recycles) {
            if (r.DrugRecycleId.equals(id)) return r;
        }
        throw new Refused(404, "回收记录不存在");
    }

    // -- member cards --

    String cardAdd(Map<String, String> p) {
        Card c = new Card();
        c.UserId = user(need(p, "userId")).Sys_UserInfoID;
        c.CorpId = need(p, "corpId");
        c.ParentName = corpName(c.CorpId);
        if (c.ParentName == null) throw new Refused(404, "机构不存在");
        c.CardNumber = need(p, "cardNumber");
        if (cards.stream().anyMatch(x -> x.CardNumber.equals(c.CardNumber))) throw new Refused(400, "该卡号已被绑定");
        c.Remark = opt(p, "remark");
        c.DrugRecycleUserCardId = id("cd-");
        c.AddDate = c.ModifyDate = now();
        cards.add(c);
        return c.DrugRecycleUserCardId;
    }

    // ---- upload, panorama ----

    /** Keeps the MUpload picture and a copy 150 pixels on its longer side, named with -150. */
    String upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new Refused(400, "请以表单上传图片");
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "");
        byte[] picture = part(ex.getRequestBody().readAllBytes(), boundary, "MUpload");
        BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) throw new Refused(400, "没有收到图片");

        double scale = 150.0 / Math.max(image.getWidth(), image.getHeight());
        int w = Math.max(1, (int) Math.round(image.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(image.getHeight() * scale));
        BufferedImage copy = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = copy.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(copy, "jpg", out);

        String path = "/upload/" + UUID.randomUUID() + ".jpg";
        files.put(path, picture);
        files.put(small(path), out.toByteArray());
        return path;
    }

    /** The content of the multipart field called name, or null. */
    static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, both ways
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** {"PanoInfo":{"panoid":..}} for the nearest seeded panorama within radius metres, else {}. */
    Map<String, Object> nearestPano(Map<String, String> q) {
        Map<String, Object> reply = new HashMap<>();
        if (!"nearestpano".equals(q.get("type"))) return reply;
        try {
            double lng = Double.parseDouble(q.get("x")) * PANO_SCALE, lat = Double.parseDouble(q.get("y")) * PANO_SCALE;
            double best = Double.parseDouble(q.get("radius"));
            for (Pano pano : seed.panoramas) {
                double d = metres(lat, lng, pano.lat, pano.lng);
                if (d <= best) {
                    best = d;
                    reply.put("PanoInfo", Map.of("panoid", pano.id));
                }
            }
        } catch (RuntimeException badQuery) {
            // no panorama for a query without numbers
        }
        return reply;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    // ---- helpers ----

    User user(String id) {
        for (User u : users) {
            if (u.Sys_UserInfoID.equals(id)) return u;
        }
        throw new Refused(404, "用户不存在");
    }

    User operator(String id) {
        User u = user(id);
        if (u.UserType != 6) throw new Refused(403, "不是回收点操作员，无权操作");
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users) {
            if (u.Mobile.equals(mobile)) return u;
        }
        return null;
    }

    String corpName(String corpId) {
        for (Corp c : seed.corps) {
            if (c.Sys_CorpID.equals(corpId)) return c.CorpName;
        }
        return null;
    }

    static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) throw new Refused(400, "缺少参数 " + key);
        return value;
    }

    static String opt(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    static String mobile(Map<String, String> p, String key) {
        String mobile = need(p, key);
        if (!mobile.matches("\\d{11}")) throw new Refused(400, "手机号格式不正确");
        return mobile;
    }

    static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(need(p, key).trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "参数 " + key + " 应为整数");
        }
    }

    static int positive(Map<String, String> p, String key) {
        int n = num(p, key);
        if (n <= 0) throw new Refused(400, "数量应大于0");
        return n;
    }

    /** A date parameter (yyyy-MM-dd, time of day ignored) as the server writes dates. */
    static String day(Map<String, String> p, String key) {
        String value = need(p, key).trim();
        try {
            return LocalDate.parse(value.substring(0, Math.min(10, value.length()))) + " 00:00:00";
        } catch (DateTimeParseException e) {
            throw new Refused(400, "日期格式不正确：" + value);
        }
    }

    /** The items that match, newest (last added) first. */
    static <T> List<T> newestFirst(List<T> all, Predicate<T> match) {
        List<T> list = new ArrayList<>(all.stream().filter(match).toList());
        Collections.reverse(list);
        return list;
    }

    /** One page; pageIndex counts from 1. */
    static <T> List<T> page(List<T> list, Map<String, String> p) {
        int index = num(p, "pageIndex"), size = num(p, "pageSize");
        if (index < 1 || size < 1) throw new Refused(400, "页码不正确");
        long from = (long) (index - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    /** "/upload/a.jpg" -> "/upload/a-150.jpg". */
    static String small(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) + "-150" + path.substring(dot) : path + "-150";
    }

    static String id(String prefix) {
        return prefix + UUID.randomUUID().toString().toUpperCase();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
