// Stand-in for the clinic's HTTPS server (not the real one): answers the app's endpoints from the data file named on its command line.
// Run: java stubs/server/ClinicServer.java [dataFile] [port] [keystore]   (defaults: stubs/server/clinic.data, 443, target/stand-in.p12)
// A missing keystore (PKCS12, password changeit) is made by keytool, with a self-signed certificate for the app's server name.
// All state changes (passwords, SMS codes, cash-outs) live in memory only; a restart reads the data file again.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ClinicServer {
    static final String PREFIX = "/JglzServer/";
    static final int PAGE_SIZE = 10;
    static final long START = System.currentTimeMillis() / 1000;

    static class Therapist {
        int id, role;
        String mobile, password, token, name;
    }

    static class Order {
        int id, tid, type, itemNumber, itemTime, source, confirm, star;
        long serveTime;
        BigDecimal itemPrice, totalAmount, getAmount;
        String orderNo, itemName, userName, userMobile, userAddress, userRemark, content, cancelReason, therapistName;
    }

    static class Entry {
        int id, tid, changeType, changeFlag, seq;
        BigDecimal amount;
        long createTime;
        String remark;
    }

    /** Already-written JSON text, so it is not quoted again when nested. */
    record Json(String text) {
        public String toString() { return text; }
    }

    static final List<Therapist> therapists = new ArrayList<>();
    static final List<Order> orders = new ArrayList<>();
    static final List<Entry> entries = new ArrayList<>();
    static final Map<String, String> codes = new HashMap<>(); // mobile -> unused SMS code
    static final Map<String, Long> lastSent = new HashMap<>(); // mobile -> when a code was last sent (ms)
    static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        String dataFile = args.length > 0 ? args[0] : "stubs/server/clinic.data";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        load(Path.of(dataFile));
        HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls(Path.of(args.length > 2 ? args[2] : "target/stand-in.p12"))));
        server.createContext("/", ClinicServer::exchange);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("Listening on port " + port);
    }

    static SSLContext tls(Path keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        if (!Files.exists(keystore)) {
            Files.createDirectories(keystore.toAbsolutePath().getParent());
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=api.clinic-service.example", "-ext", "SAN=dns:api.clinic-service.example",
                    "-storetype", "PKCS12", "-keystore", keystore.toString(), "-storepass", "changeit")
                    .inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool could not make " + keystore);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore.toFile())) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    // ---------------------------------------------------------------- data file

    static void load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            try {
                switch (f[0]) {
                    case "therapist" -> {
                        need(f, 7);
                        Therapist t = new Therapist();
                        t.id = Integer.parseInt(f[1]);
                        t.role = Integer.parseInt(f[2]);
                        t.mobile = f[3];
                        t.password = f[4];
                        t.token = f[5];
                        t.name = f[6];
                        therapists.add(t);
                    }
                    case "order" -> {
                        if (f.length != 21 && f.length != 22) throw new IllegalArgumentException("order needs 20 or 21 fields, found " + (f.length - 1));
                        Order o = new Order();
                        o.id = Integer.parseInt(f[1]);
                        o.tid = Integer.parseInt(f[2]);
                        o.type = Integer.parseInt(f[3]);
                        o.serveTime = time(f[4]);
                        o.orderNo = f[5];
                        o.itemName = f[6];
                        o.itemPrice = new BigDecimal(f[7]);
                        o.itemNumber = Integer.parseInt(f[8]);
                        o.itemTime = Integer.parseInt(f[9]);
                        o.totalAmount = new BigDecimal(f[10]);
                        o.getAmount = new BigDecimal(f[11]);
                        o.source = Integer.parseInt(f[12]);
                        o.confirm = Integer.parseInt(f[13]);
                        o.star = Integer.parseInt(f[14]);
                        o.userName = f[15];
                        o.userMobile = f[16];
                        o.userAddress = f[17];
                        o.userRemark = f[18];
                        o.content = f[19];
                        o.cancelReason = f[20];
                        o.therapistName = f.length == 22 ? f[21] : null;
                        orders.add(o);
                    }
                    case "entry" -> {
                        need(f, 8);
                        Entry e = new Entry();
                        e.id = Integer.parseInt(f[1]);
                        e.tid = Integer.parseInt(f[2]);
                        e.changeType = Integer.parseInt(f[3]);
                        e.changeFlag = Integer.parseInt(f[4]);
                        e.amount = new BigDecimal(f[5]);
                        e.createTime = time(f[6]);
                        e.remark = f[7];
                        e.seq = entries.size();
                        entries.add(e);
                    }
                    default -> throw new IllegalArgumentException("unknown record kind '" + f[0] + "'");
                }
            } catch (NumberFormatException ex) {
                System.err.println(file + " line " + (i + 1) + ": a number field does not parse");
                System.exit(1);
            } catch (IllegalArgumentException ex) {
                System.err.println(file + " line " + (i + 1) + ": " + ex.getMessage());
                System.exit(1);
            }
        }
    }

    static void need(String[] f, int count) {
        if (f.length != count) throw new IllegalArgumentException(f[0] + " needs " + (count - 1) + " fields, found " + (f.length - 1));
    }

    /** Epoch seconds, or "now-N" = N seconds before the server started. */
    static long time(String s) {
        return s.startsWith("now-") ? START - Long.parseLong(s.substring(4)) : Long.parseLong(s);
    }

    // ---------------------------------------------------------------- HTTP

    static void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> in = type != null && type.contains("application/json") ? parseJson(body) : parseForm(body);
            log(ex.getRequestMethod() + " " + path + fieldsForLog(in));
            String reply = "POST".equals(ex.getRequestMethod()) && path.startsWith(PREFIX) ? handle(path.substring(PREFIX.length()), in) : null;
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    static synchronized void log(String line) {
        System.out.println(line);
    }

    static String fieldsForLog(Map<String, String> in) {
        StringBuilder sb = new StringBuilder();
        in.forEach((k, v) -> sb.append(' ').append(k).append('=').append(k.equals("password") || k.equals("newPsw") ? "***" : v));
        return sb.toString();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // a badly escaped field counts as missing
            }
        }
        return m;
    }

    /** A flat JSON object of string/number/true/false/null values; anything else gives an empty map. */
    static Map<String, String> parseJson(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        int[] p = {0};
        try {
            expect(s, p, '{');
            if (peek(s, p) == '}') return m;
            while (true) {
                expect(s, p, '"');
                String key = jsonString(s, p);
                expect(s, p, ':');
                String value;
                if (peek(s, p) == '"') {
                    p[0]++;
                    value = jsonString(s, p);
                } else {
                    int start = p[0];
                    while (p[0] < s.length() && ",} \t\r\n".indexOf(s.charAt(p[0])) < 0) p[0]++;
                    value = s.substring(start, p[0]);
                }
                m.put(key, value);
                if (peek(s, p) == '}') return m;
                expect(s, p, ',');
            }
        } catch (RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    static char peek(String s, int[] p) {
        while (Character.isWhitespace(s.charAt(p[0]))) p[0]++;
        return s.charAt(p[0]);
    }

    static void expect(String s, int[] p, char c) {
        if (peek(s, p) != c) throw new IllegalArgumentException("expected " + c);
        p[0]++;
    }

    static String jsonString(String s, int[] p) {
        StringBuilder sb = new StringBuilder();
        for (char c = s.charAt(p[0]++); c != '"'; c = s.charAt(p[0]++)) {
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            char e = s.charAt(p[0]++);
            switch (e) {
                case 'n' -> sb.append('\n');
                case 't' -> sb.append('\t');
                case 'r' -> sb.append('\r');
                case 'b' -> sb.append('\b');
                case 'f' -> sb.append('\f');
                case 'u' -> {
                    sb.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16));
                    p[0] += 4;
                }
                default -> sb.append(e);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- endpoints

    /** The JSON reply for an endpoint, or null for an unknown path. */
    static synchronized String handle(String path, Map<String, String> in) {
        Json reply = switch (path) {
            case "api/login/post" -> login(in);
            case "api/regist/sendCode" -> sendCode(in);
            case "api/login/resetPsw" -> resetPsw(in);
            case "api/therapist/getTherapistOrderList" -> orderList(in);
            case "api/therapist/getTherapistOrderInfo" -> orderInfo(in);
            case "api/therapist/wallet" -> wallet(in);
            case "api/therapist/therapistAccountDetails" -> accountDetails(in);
            case "api/therapist/withdraw" -> withdraw(in);
            default -> null;
        };
        return reply == null ? null : reply.text();
    }

    static Json login(Map<String, String> in) {
        for (Therapist t : therapists) {
            if (t.mobile.equals(in.get("mobile")) && t.password.equals(in.get("password"))) {
                return obj("error_code", 0, "store_id", t.id, "role", t.role, "token", t.token);
            }
        }
        return obj("error_code", 1);
    }

    static Json sendCode(Map<String, String> in) {
        String mobile = in.getOrDefault("mobile", "");
        if (!mobile.matches("\\d{11}")) return obj("error_code", 1);
        if (byMobile(mobile) == null) return obj("error_code", 2);
        long now = System.currentTimeMillis();
        Long last = lastSent.get(mobile);
        if (last != null && now - last < 60_000) return obj("error_code", 3);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        lastSent.put(mobile, now);
        log("SMS " + mobile + " " + code);
        return obj("error_code", 0);
    }

    static Json resetPsw(Map<String, String> in) {
        String mobile = in.getOrDefault("mobile", "");
        String newPsw = in.getOrDefault("newPsw", "");
        Therapist t = byMobile(mobile);
        String code = codes.get(mobile);
        String message;
        if (mobile.isEmpty()) message = "1";
        else if (t == null) message = "2";
        else if (code == null) message = "3";
        else if (!code.equals(in.get("code"))) message = "4";
        else if (newPsw.isEmpty()) message = "5";
        else {
            t.password = newPsw;
            codes.remove(mobile);
            message = "6";
        }
        return obj("message", message);
    }

    static Json orderList(Map<String, String> in) {
        Integer tid = num(in, "tid"), type = num(in, "type"), role = num(in, "role"), page = num(in, "page");
        List<Json> items = new ArrayList<>();
        Therapist t = tid == null ? null : byId(tid);
        if (t == null || type == null || role == null || page == null || page < 0) return arr(items);
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.tid == tid && o.type == type) list.add(o);
        list.sort(Comparator.comparingLong((Order o) -> o.serveTime).reversed());
        for (Order o : pageOf(list, page)) {
            items.add(obj("id", o.id, "serveTime", o.serveTime, "therapist_confirm", o.confirm,
                    "therapist_get_amount", o.getAmount, "user_address", o.userAddress, "user_mobile", o.userMobile,
                    "service_item_name", o.itemName, "star_level", o.star, "order_no", o.orderNo,
                    "therapist_name", o.therapistName != null ? o.therapistName : t.name));
        }
        return arr(items);
    }

    static Json orderInfo(Map<String, String> in) {
        Integer id = num(in, "order_id");
        for (Order o : orders) {
            if (id != null && o.id == id) {
                int status = o.type == 1 ? 4 : o.type == 2 ? 6 : 10;
                return obj("id", o.id, "total_amount", o.totalAmount, "service_item_time", o.itemTime,
                        "therapist_source", o.source, "therapist_confirm", o.confirm, "status", status,
                        "user_address", o.userAddress, "therapist_get_amount", o.getAmount,
                        "service_item_price", o.itemPrice, "service_item_name", o.itemName,
                        "service_item_number", o.itemNumber, "star_level", o.star, "order_no", o.orderNo,
                        "content", o.content, "user_name", o.userName, "user_remark", o.userRemark,
                        "serveTime", o.serveTime, "user_mobile", o.userMobile, "cancel_reason", o.cancelReason);
            }
        }
        return obj();
    }

    static Json wallet(Map<String, String> in) {
        Integer tid = num(in, "tid");
        int finish = 0, cancel = 0, monthNumber = 0;
        BigDecimal monthAmount = BigDecimal.ZERO;
        ZonedDateTime monthStart = ZonedDateTime.now(ZoneId.systemDefault()).withDayOfMonth(1).toLocalDate().atStartOfDay(ZoneId.systemDefault());
        long from = monthStart.toEpochSecond(), to = monthStart.plusMonths(1).toEpochSecond();
        for (Order o : orders) {
            if (tid == null || o.tid != tid) continue;
            if (o.type == 3) cancel++;
            if (o.type != 2) continue;
            finish++;
            if (o.serveTime >= from && o.serveTime < to) {
                monthNumber++;
                monthAmount = monthAmount.add(o.getAmount);
            }
        }
        return obj("account", tid == null ? BigDecimal.ZERO : balance(tid), "finish", finish, "cancel", cancel,
                "monthOrderInfo", obj("monthAmount", monthAmount, "monthOrderNumber", monthNumber));
    }

    static Json accountDetails(Map<String, String> in) {
        Integer tid = num(in, "tid"), role = num(in, "role"), page = num(in, "page");
        List<Json> items = new ArrayList<>();
        if (tid == null || role == null || page == null || page < 0) return arr(items);
        List<Entry> list = new ArrayList<>();
        for (Entry e : entries) if (e.tid == tid) list.add(e);
        list.sort(Comparator.comparingLong((Entry e) -> e.createTime).thenComparingInt(e -> e.seq).reversed());
        for (Entry e : pageOf(list, page)) {
            items.add(obj("id", e.id, "change_amount", e.amount, "createTime", e.createTime,
                    "changeType", e.changeType, "changeFlag", e.changeFlag, "remark", e.remark));
        }
        return arr(items);
    }

    static Json withdraw(Map<String, String> in) {
        Integer tid = num(in, "tid"), role = num(in, "role");
        String token = in.getOrDefault("token", "");
        if (tid == null || role == null || token.isEmpty()) return obj("error_code", 1);
        Therapist t = byId(tid);
        if (t == null || t.role != role) return obj("error_code", 2);
        if (!t.token.equals(token)) return obj("error_code", 3);
        BigDecimal balance = balance(tid);
        if (balance.signum() <= 0) return obj("error_code", 4);
        Entry e = new Entry();
        e.id = entries.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        e.tid = tid;
        e.changeType = 2;
        e.changeFlag = 2;
        e.amount = balance;
        e.createTime = System.currentTimeMillis() / 1000;
        e.remark = "提现";
        e.seq = entries.size();
        entries.add(e);
        return obj("error_code", 0);
    }

    // ---------------------------------------------------------------- helpers

    static BigDecimal balance(int tid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Entry e : entries) {
            if (e.tid != tid) continue;
            if (e.changeFlag == 1) sum = sum.add(e.amount);
            if (e.changeFlag == 2) sum = sum.subtract(e.amount);
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** Items [10*page, 10*page+10) of a list. */
    static <T> List<T> pageOf(List<T> list, int page) {
        long from = Math.min(list.size(), (long) page * PAGE_SIZE);
        return list.subList((int) from, (int) Math.min(list.size(), from + PAGE_SIZE));
    }

    static Therapist byId(int id) {
        for (Therapist t : therapists) if (t.id == id) return t;
        return null;
    }

    static Therapist byMobile(String mobile) {
        for (Therapist t : therapists) if (t.mobile.equals(mobile)) return t;
        return null;
    }

    /** A form field as an integer, or null when missing or not a number. */
    static Integer num(Map<String, String> in, String key) {
        try {
            return Integer.valueOf(in.get(key).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Json obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            sb.append(value(kv[i])).append(':').append(value(kv[i + 1]));
        }
        return new Json(sb.append('}').toString());
    }

    static Json arr(List<Json> items) {
        return new Json("[" + String.join(",", items.stream().map(Json::text).toList()) + "]");
    }

    static String value(Object v) {
        if (v instanceof BigDecimal d) return d.stripTrailingZeros().toPlainString();
        if (v instanceof Number || v instanceof Json) return v.toString();
        StringBuilder sb = new StringBuilder("\"");
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
