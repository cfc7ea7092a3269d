/*
 * Stands in for the real catalog (CMS) and ERP servers, which can't be had here. A small HTTP
 * server (the JDK's com.sun.net.httpserver) that answers the calls the app makes, as listed in
 * SERVER-API.md, from its own store seeded from seed.json beside this class: it checks passwords,
 * issues and checks OTPs, looks up and adds customers, records priced orders, and computes the
 * sales, commission, statement and customer reports from the orders, returns and statement lines
 * it holds. Catalog and ERP calls share one port; each path is served as the app builds it.
 * Tests start it with StubServer.start(0); README.md gives the command to run it alone.
 */
package com.norridex.ecat.stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers each HTTP request in handle, which folds a form or JSON body into one JsonObject and
 * calls route while holding the server's lock, the same lock the public accessors and
 * changeProduct take, so the seed lists and the token and OTP maps change one call at a time. The
 * constructor turns the seed's day and month offsets into dates relative to loading and prices the
 * seeded orders and returns, and each report is worked out again from those lists on every call.
 * Catalog syncs list records only when last_sync_date is earlier than catalogChangedAt, and a
 * RuntimeException while handling becomes a 400 envelope.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    // The app sends "dd-MM-yyyy" for sales orders and commissions, and "yyyy-MM-dd" (not always
    // zero-padded) for statements.
    private static final DateTimeFormatter DAY_MONTH_YEAR = DateTimeFormatter.ofPattern("d-M-y");
    private static final DateTimeFormatter YEAR_MONTH_DAY = DateTimeFormatter.ofPattern("y-M-d");
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer http;
    private final Seed seed;
    // When the catalog last changed (epoch seconds): at loading, then at each changeProduct.
    private long catalogChangedAt;
    private final LocalDateTime loadedAt;
    private final Map<String, User> loginTokens = new HashMap<>();
    private final Map<String, LocalDateTime> appTokens = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> media = new HashMap<>();
    private final Random random = new Random();
    private int nextLineId = 1;

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in catalog and ERP server on " + server.baseUrl());
    }

    private StubServer(int port) throws IOException {
        // java.time rather than System.currentTimeMillis: under Robolectric the latter reads the
        // test's paused clock in the classes it loads, while the app dates its requests by the
        // real clock.
        loadedAt = LocalDateTime.now();
        catalogChangedAt = Instant.now().getEpochSecond();
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create().fromJson(in, Seed.class);
        }
        LocalDate today = loadedAt.toLocalDate();
        for (Promotion promotion : seed.promotions) {
            promotion.start = today.plusDays(promotion.startDays).atStartOfDay();
            promotion.end = today.plusDays(promotion.endDays).atTime(23, 59, 59);
        }
        for (Order order : seed.orders) {
            order.name = orderName(order.id);
            order.created = loadedAt.minusDays(order.daysAgo);
            price(order, agent(order.agentErpId));
        }
        for (Return ret : seed.returns) {
            ret.date = today.minusDays(ret.daysAgo);
            ret.amount = unitPrice(agent(ret.agentErpId), product(ret.code)) * ret.qty;
        }
        for (StatementLine line : seed.statementLines) {
            line.date = today.minusDays(line.daysAgo);
        }
        for (Category category : seed.categories) {
            addMedia(category.image, category.video);
        }
        for (Product product : seed.products) {
            addMedia(product.image, product.video);
        }
        for (Video video : seed.videos) {
            addMedia(video.bannerImage, video.video);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The orders recorded so far, seeded ones first. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(seed.orders);
    }

    /** The OTP issued to a phone and not yet used, or null. */
    public synchronized Integer lastOtp(String phone) {
        Otp otp = otps.get(normalise(phone));
        return otp == null ? null : otp.code;
    }

    /**
     * Gives a product a new price, or withdraws it (active false). Later catalog syncs that name
     * an earlier date send the catalog again; the change time is put one second on, so a sync
     * answered in this same second still counts as before it.
     */
    public synchronized void changeProduct(String code, double price, boolean active) {
        Product product = product(code);
        product.price = price;
        product.active = active;
        catalogChangedAt = Instant.now().getEpochSecond() + 1;
    }

    /** The customer (ERP partner) with this phone, or null. */
    public synchronized Customer customer(String phone) {
        return customerByPhone(normalise(phone));
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = new JsonObject();
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                query(text).forEach(body::addProperty);
            } else if (!text.isEmpty()) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        query(exchange.getRequestURI().getRawQuery()), body, exchange.getRequestHeaders().getFirst("X-APP-TOKEN"));
            }
        } catch (RuntimeException e) {
            reply = json(400, envelope(400, "Bad request: " + e, null));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply route(String method, String rawPath, Map<String, String> query, JsonObject body, String appToken) {
        String path = rawPath.length() > 1 && rawPath.endsWith("/") ? rawPath.substring(0, rawPath.length() - 1) : rawPath;
        Matcher m;
        if (method.equals("GET")) {
            switch (path) {
                case "/api/v1/secured/products/sync.json": return syncProducts(query);
                case "/api/v1/secured/images/sync.json": return syncImages(query);
                case "/api/v1/secured/pricelists/sync.json": return syncPriceLists(query);
                case "/api/v1/secured/videos/sync.json": return syncVideos(query);
                case "/api/v1/secured/agents/sync.json": return syncAgents(query);
            }
            if ((m = match("/ecat/v1/check_phone/([^/]+)", path)) != null) return checkPhone(m.group(1));
            if ((m = match("/ecat/v1/commissions/agents/(\\d+)/projected_report", path)) != null) return projectedReport(Integer.parseInt(m.group(1)));
            if ((m = match("/ecat/v1/pricelists/partners/(\\d+)/products/(\\d+)", path)) != null) return partnerPriceLists(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            if ((m = match("/ecat/v1/reports/agents/(\\d+)", path)) != null) return customerReport(Integer.parseInt(m.group(1)));
            if ((m = match("/apk/([^/]+)", path)) != null) return apk(m.group(1));
            if (media.containsKey(path.substring(1))) return new Reply(200, media.get(path.substring(1)), placeholder(path.substring(1)));
        } else if (method.equals("POST")) {
            switch (path) {
                case "/api/v1/auth/login.json": return login(body);
                case "/app/v1/check_version": return checkVersion(body);
                case "/app/v1/access_token": return appToken(body);
                case "/ecat/v1/login_ecat": return loginByToken(appToken);
                case "/ecat/v1/otp": return issueOtp(body);
                case "/ecat/v1/otp/verify": return verifyOtp(body);
                case "/ecat/v1/create_user": return createUser(body);
                case "/ecat/v1/orders/process": return processOrder(body);
                case "/ecat/v1/orders/cancel": return cancelOrder(body);
                case "/ecat/v1/sa_orders": return salesOrders(body);
                case "/ecat/v1/commissions/agents/get": return commissions(body);
                case "/ecat/v1/commissions/agents/statement": return statement(body);
            }
            if ((m = match("/ecat/v1/commissions/agents/(\\d+)", path)) != null) return commissionDetails(Integer.parseInt(m.group(1)), body);
        }
        return json(404, envelope(404, "No such call: " + method + " " + rawPath, null));
    }

    // ---- catalog (CMS)

    private Reply login(JsonObject form) {
        User user = null;
        for (User u : seed.users) {
            if (u.username.equals(str(form, "username"))) user = u;
        }
        if (user == null || !user.password.equals(str(form, "password"))) {
            JsonObject error = new JsonObject();
            error.addProperty("status", 401);
            error.addProperty("message", "Failed to authenticate agent");
            return json(401, error);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        loginTokens.put(token, user);
        return json(200, loginResponse(token, user));
    }

    private Reply syncProducts(Map<String, String> query) {
        if (!authorised(query)) return unauthorised();
        boolean changed = since(query) < catalogChangedAt;
        User agent = "agent".equals(query.get("partner_type")) ? agent(parseInt(query.get("erp_id"))) : null;
        JsonArray categories = new JsonArray(), inactiveCategories = new JsonArray();
        JsonArray products = new JsonArray(), inactiveProducts = new JsonArray();
        JsonArray priceList = new JsonArray(), promos = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (Category c : changed ? seed.categories : Collections.<Category>emptyList()) {
            if (!c.active) {
                inactiveCategories.add(c.id);
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("color", c.color);
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("parent_id", c.parentId);
            o.addProperty("priority", c.priority);
            o.add("image", url(c.image));
            o.add("video", url(c.video));
            o.addProperty("video_active", c.video != null);
            categories.add(o);
        }
        for (Product p : changed ? seed.products : Collections.<Product>emptyList()) {
            if (!p.active) {
                inactiveProducts.add(p.id);
                continue;
            }
            Promotion promo = currentPromotion(p, now);
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("price", p.price);
            o.addProperty("old_price", promo == null ? p.price : p.price + promo.savings);
            o.addProperty("description", p.description);
            o.addProperty("start_date", promo == null ? 0 : epoch(promo.start));
            o.addProperty("end_date", promo == null ? 0 : epoch(promo.end));
            o.addProperty("code", p.code);
            o.addProperty("priority", p.priority);
            o.addProperty("category_id", p.categoryId);
            o.addProperty("favorite", false);
            o.addProperty("featured", p.featured);
            o.add("image", url(p.image));
            o.addProperty("erp_image_date", catalogChangedAt);
            o.addProperty("video_status", p.video != null);
            o.add("video", url(p.video));
            o.addProperty("public_price", p.publicPrice);
            o.addProperty("on_promotion", promo != null);
            o.addProperty("best_seller", p.bestSeller);
            o.addProperty("promoPriority", promo == null ? 0 : promo.priority);
            o.addProperty("savings", promo == null ? 0 : promo.savings);
            products.add(o);
            PriceList list = agent == null ? null : priceList(agent.pricelistId);
            if (list != null && list.surcharges.containsKey(String.valueOf(p.id))) {
                priceList.add(priceListRow(list, p));
            }
        }
        // Always the full list of running promotions: the app replaces its own with each list.
        for (Promotion promo : seed.promotions) {
            Product p = product(promo.productCode);
            if (p.active && currentPromotion(p, now) == promo) {
                JsonObject o = new JsonObject();
                o.addProperty("active", true);
                o.addProperty("created_at", promo.start.format(DATE_TIME));
                o.addProperty("end_date", promo.end.format(DATE));
                o.addProperty("end_datetime", promo.end.format(DATE_TIME));
                o.addProperty("erp_id", promo.erpId);
                o.addProperty("erp_updated_at", loadedAt.format(DATE_TIME));
                o.addProperty("id", promo.id);
                o.addProperty("priority", promo.priority);
                o.addProperty("product_code", p.code);
                o.addProperty("product_id", p.id);
                o.addProperty("product_name", p.name);
                o.addProperty("savings", promo.savings);
                o.addProperty("start_date", promo.start.format(DATE));
                o.addProperty("startDatetime", promo.start.format(DATE_TIME));
                o.addProperty("updated_at", loadedAt.format(DATE_TIME));
                promos.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("categories", categories);
        reply.add("inactive_categories", inactiveCategories);
        reply.add("inactive_products", inactiveProducts);
        reply.addProperty("latest_sync_date", String.valueOf(Instant.now().getEpochSecond()));
        reply.add("pricelist", priceList);
        reply.add("products", products);
        reply.add("promos", promos);
        return json(200, reply);
    }

    private Reply syncImages(Map<String, String> query) {
        if (!authorised(query)) return unauthorised();
        JsonArray images = new JsonArray();
        if (since(query) < catalogChangedAt) {
            for (Product p : seed.products) {
                if (p.active && p.image != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", p.id);
                    o.addProperty("erp_id", p.id);
                    o.addProperty("erp_image_date", catalogChangedAt);
                    o.add("image", url(p.image));
                    images.add(o);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("images", images);
        reply.addProperty("image_latest_sync_date", Instant.now().getEpochSecond());
        return json(200, reply);
    }

    private Reply syncPriceLists(Map<String, String> query) {
        if (!authorised(query)) return unauthorised();
        JsonArray rows = new JsonArray();
        User agent = "agent".equals(query.get("partner_type")) ? agent(parseInt(query.get("erp_id"))) : null;
        PriceList list = agent == null ? null : priceList(agent.pricelistId);
        if (list != null && since(query) < catalogChangedAt) {
            for (Map.Entry<String, Double> entry : list.surcharges.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("product_id", Integer.parseInt(entry.getKey()));
                o.addProperty("surcharge", entry.getValue());
                rows.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("pricelist", rows);
        reply.addProperty("pricelist_latest_sync_date", Instant.now().getEpochSecond());
        return json(200, reply);
    }

    private Reply syncVideos(Map<String, String> query) {
        if (!authorised(query)) return unauthorised();
        JsonArray videos = new JsonArray(), inactive = new JsonArray();
        if (since(query) < catalogChangedAt) {
            for (Video v : seed.videos) {
                if (!v.active) {
                    inactive.add(v.id);
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", v.id);
                o.addProperty("title", v.title);
                o.addProperty("description", v.description);
                o.addProperty("category", v.category);
                o.add("banner_image", url(v.bannerImage));
                o.add("video_name", url(v.video));
                videos.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("videos", videos);
        reply.add("inactive_videos", inactive);
        reply.addProperty("video_latest_sync_date", Instant.now().getEpochSecond());
        return json(200, reply);
    }

    /** The agents of the calling sales associate's team (their associate_id is its erp_sales_id). */
    private Reply syncAgents(Map<String, String> query) {
        if (!authorised(query)) return unauthorised();
        User caller = loginTokens.get(query.get("token"));
        JsonArray agents = new JsonArray();
        if (caller != null && caller.isSales && since(query) < catalogChangedAt) {
            for (User u : seed.users) {
                if (!u.isSales && u.associateId == caller.erpSalesId) {
                    JsonObject o = new JsonObject();
                    o.addProperty("associate_id", String.valueOf(u.associateId));
                    o.addProperty("erp_id", String.valueOf(u.erpId));
                    o.addProperty("phone_number", u.phoneNumber);
                    o.addProperty("remote_id", u.id);
                    o.addProperty("user_name", u.username);
                    o.addProperty("is_sales", u.isSales);
                    o.addProperty("first_name", u.firstName);
                    o.addProperty("last_name", u.lastName);
                    agents.add(o);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("agents", agents);
        reply.addProperty("agent_latest_sync_date", Instant.now().getEpochSecond());
        return json(200, reply);
    }

    private Reply apk(String packageName) {
        if (!seed.appVersions.containsKey(packageName)) return json(404, envelope(404, "Unknown package", null));
        return new Reply(200, "application/vnd.android.package-archive",
                ("placeholder package of " + packageName).getBytes(StandardCharsets.UTF_8));
    }

    // ---- ERP: app, login, OTP and customers

    private Reply checkVersion(JsonObject body) {
        AppVersion version = seed.appVersions.get(str(body, "package_name"));
        if (version == null) return refuse(404, "Unknown package");
        JsonObject data = new JsonObject();
        data.addProperty("major_version", version.majorVersion);
        data.addProperty("minor_version", version.minorVersion);
        return ok("OK", data);
    }

    /** An app token; asked for with a registered customer's partner_id, it logs that customer in. */
    private Reply appToken(JsonObject body) {
        String token = UUID.randomUUID().toString().replace("-", "");
        LocalDateTime expires = LocalDateTime.now().plusDays(1);
        appTokens.put(token, expires);
        Customer customer = body.has("partner_id") ? customerById(integer(body, "partner_id")) : null;
        if (customer != null && customer.appUser) {
            User user = new User();
            // The app reads a customer's login as a sales login with IS_CUSTOMER set (C_BUY orders,
            // the customer's password titles), and a sales login's erp_id is its erp_sales_id.
            user.id = user.erpId = user.erpSalesId = customer.partnerId;
            user.isSales = true;
            user.firstName = customer.name.split(" ")[0];
            user.lastName = customer.name.substring(user.firstName.length()).trim();
            user.phoneNumber = user.username = customer.phoneNumber;
            loginTokens.put(token, user);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("expires", expires.format(DATE_TIME));
        return ok("OK", data);
    }

    private Reply loginByToken(String token) {
        User user = token == null ? null : loginTokens.get(token);
        if (user == null) return json(401, envelope(401, "ACCESS TOKEN ERROR", null));
        return ok("OK", loginResponse(token, user));
    }

    private Reply issueOtp(JsonObject body) {
        String phone = normalise(str(body, "phone"));
        if (phone.isEmpty()) return refuse(400, "A phone number is required");
        Otp otp = new Otp();
        otp.code = 100000 + random.nextInt(900000);
        otp.expires = LocalDateTime.now().plusSeconds(body.has("duration") ? integer(body, "duration") : 900);
        otps.put(phone, otp);
        return ok("OTP sent to +" + phone, new JsonPrimitive(true));
    }

    private Reply verifyOtp(JsonObject body) {
        String phone = normalise(str(body, "phone"));
        Otp otp = otps.get(phone);
        if (otp == null || otp.expires.isBefore(LocalDateTime.now()) || otp.code != integer(body, "otp")) {
            return json(200, envelope(400, "Invalid or expired OTP", new JsonPrimitive(false)));
        }
        otps.remove(phone);
        return ok("OTP verified", new JsonPrimitive(true));
    }

    /**
     * message USER_IS_AGENT_OR_ASSOCIATE for a login user's phone, CUSTOMER for a registered app
     * customer, PARTNER for an ERP customer not yet registered in the app (data prefills the
     * registration), NOT_FOUND with no data for an unknown phone.
     */
    private Reply checkPhone(String rawPhone) {
        String phone = normalise(rawPhone);
        User user = userByPhone(phone);
        if (user != null) {
            JsonObject data = new JsonObject();
            data.addProperty("name", user.firstName + " " + user.lastName);
            data.addProperty("phone_number", user.phoneNumber);
            data.addProperty("age_group", "false");
            data.addProperty("gender", "false");
            data.addProperty("partner_type", user.isSales ? "associate" : "agent");
            data.addProperty("partner_id", user.erpId);
            data.add("partner_data_id", JsonNull.INSTANCE);
            return ok("USER_IS_AGENT_OR_ASSOCIATE", data);
        }
        Customer customer = customerByPhone(phone);
        if (customer == null) return ok("NOT_FOUND", null);
        return ok(customer.appUser ? "CUSTOMER" : "PARTNER", customerJson(customer));
    }

    /** Registers an app customer: completes the ERP partner with that phone, or adds a new one. */
    private Reply createUser(JsonObject body) {
        String phone = normalise(str(body, "phone_number"));
        String name = str(body, "name").trim();
        if (phone.isEmpty() || name.isEmpty()) return refuse(400, "Name and phone number are required");
        if (userByPhone(phone) != null) return refuse(409, "USER_IS_AGENT_OR_ASSOCIATE");
        Customer customer = customerByPhone(phone);
        if (customer != null && customer.appUser) return refuse(409, "Duplicate: phone number already registered");
        if (customer == null) customer = newCustomer(phone);
        customer.name = name;
        customer.gender = str(body, "gender");
        customer.ageGroup = str(body, "age_group");
        customer.appUser = true;
        return ok("User created", customerJson(customer));
    }

    // ---- ERP: orders

    /**
     * Parses the order command (optional "stg "/"test_layout " prefix, keyword, phones, then
     * "code qty" pairs, a remote order's receiving phone last) and records a draft order priced
     * from the catalog and the agent's price list.
     */
    private Reply processOrder(JsonObject body) {
        int senderErpId = integer(body, "erp_id");
        User sender = userByErpId(senderErpId);
        for (User u : seed.users) {
            // A sales associate's saved login gives its erp_sales_id as erp_id (AgentDataStructure).
            if (sender == null && u.isSales && u.erpSalesId == senderErpId) sender = u;
        }
        String[] words = str(body, "text").trim().split("\\s+");
        int i = words[0].equals("stg") || words[0].equals("test_layout") ? 1 : 0;
        if (i >= words.length) return refuse(400, "Empty order");
        String keyword = words[i++].toLowerCase(Locale.ROOT);
        List<String> phones = new ArrayList<>();
        Order order = new Order();
        order.lines = new ArrayList<>();
        for (; i < words.length; i++) {
            Product p = product(words[i]);
            if (p != null && i + 1 < words.length && words[i + 1].matches("\\d+")) {
                if (!p.active) return refuse(400, "Product " + p.code + " is no longer sold");
                Line line = new Line();
                line.code = p.code;
                line.qty = Integer.parseInt(words[++i]);
                if (line.qty <= 0) return refuse(400, "Quantity of " + p.code + " must be positive");
                order.lines.add(line);
            } else if (words[i].matches("\\+?\\d{9,13}")) {
                phones.add(normalise(words[i]));
            } else {
                return refuse(400, "Unknown product code or phone: " + words[i]);
            }
        }
        User agent;
        String customerPhone = null;
        int needed;
        switch (keyword) {
            case "s_lpp":
            case "s_ecat":
                needed = 2;
                break;
            case "jamii":
                needed = sender != null && sender.isSales ? 3 : 2;
                break;
            case "a_lpp":
            case "a_ecat":
                needed = 1;
                break;
            case "c_buy":
                needed = 0;
                break;
            default:
                return refuse(400, "Unknown order keyword: " + keyword);
        }
        if (phones.size() < needed) return refuse(400, "Missing phone number in the order");
        if (order.lines.isEmpty()) return refuse(400, "The order has no items");
        Customer customer;
        if (keyword.equals("c_buy")) {
            customer = customerById(senderErpId);
            if (customer == null) return refuse(400, "Unknown customer");
            agent = agent(customer.agentErpId);
        } else {
            if (sender == null) return refuse(400, "Unknown sender");
            if (keyword.startsWith("s_") && !sender.isSales) return refuse(400, keyword + " orders come from sales associates");
            if (keyword.startsWith("a_") && sender.isSales) return refuse(400, keyword + " orders come from agents");
            // A sales associate names the agent it orders for first.
            boolean forAgent = sender.isSales;
            if (forAgent) {
                User byPhone = userByPhone(phones.get(0));
                agent = byPhone == null || byPhone.isSales ? null : byPhone;
                if (agent == null) return refuse(400, "Unknown agent phone: " + phones.get(0));
            } else {
                agent = sender;
            }
            customerPhone = phones.get(forAgent ? 1 : 0);
            if (keyword.equals("jamii")) order.receiverPhone = phones.get(phones.size() - 1);
            customer = customerByPhone(customerPhone);
            if (customer == null) {
                // An ERP adds a walk-in customer as a partner known by phone only.
                customer = newCustomer(customerPhone);
                customer.name = customer.phoneNumber;
                customer.agentErpId = agent.erpId;
            }
        }
        order.id = seed.orders.get(seed.orders.size() - 1).id + 1;
        order.name = orderName(order.id);
        order.keyword = keyword;
        order.state = "draft";
        order.agentErpId = agent == null ? 0 : agent.erpId;
        order.customerId = customer.partnerId;
        order.created = LocalDateTime.now();
        price(order, agent);
        seed.orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("name", order.name);
        data.addProperty("amount_total", money(order.amountTotal));
        return ok("Order " + order.name + " received", data);
    }

    /** "Cancel <order name>" from the agent of a draft order. */
    private Reply cancelOrder(JsonObject body) {
        String[] words = str(body, "text").trim().split("\\s+");
        if (words.length != 2 || !words[0].equalsIgnoreCase("cancel")) return refuse(400, "Expected: Cancel <order name>");
        Order order = null;
        for (Order o : seed.orders) {
            if (o.name.equalsIgnoreCase(words[1])) order = o;
        }
        if (order == null) return refuse(404, "Unknown order " + words[1]);
        if (order.agentErpId != integer(body, "erp_id")) return refuse(403, "Order " + order.name + " is not yours");
        if (!order.state.equals("draft")) return refuse(400, "Order " + order.name + " is no longer a draft and cannot be cancelled");
        order.state = "cancel";
        return ok("Order " + order.name + " cancelled", null);
    }

    /**
     * The app sends is_sale 1 with an agent's erp_id, and 0 with a sales associate's erp_sales_id
     * (then the orders of the associate's agents).
     */
    private Reply salesOrders(JsonObject body) {
        int erpId = integer(body, "erp_id");
        boolean ofAgent = integer(body, "is_sale") == 1;
        LocalDate from = LocalDate.parse(str(body, "date_from"), DAY_MONTH_YEAR);
        LocalDate to = LocalDate.parse(str(body, "date_to"), DAY_MONTH_YEAR);
        List<Order> found = new ArrayList<>();
        for (Order o : seed.orders) {
            User agent = agent(o.agentErpId);
            boolean mine = ofAgent ? o.agentErpId == erpId : agent != null && agent.associateId == erpId;
            LocalDate day = o.created.toLocalDate();
            if (mine && !day.isBefore(from) && !day.isAfter(to)) found.add(o);
        }
        if (found.isEmpty()) return refuse(404, Collections.singletonList("NO_SALES_ORDERS"));
        found.sort(Comparator.comparing((Order o) -> o.created).reversed());
        JsonArray data = new JsonArray();
        for (Order o : found) {
            User agent = agent(o.agentErpId);
            Customer customer = customerById(o.customerId);
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(o.id));
            row.addProperty("create_date", o.created.format(DATE_TIME));
            row.addProperty("name", o.name);
            row.addProperty("state", o.state);
            row.addProperty("amount_total", money(o.amountTotal));
            row.addProperty("customer_name", customer.name);
            row.addProperty("agent_name", agent == null ? "" : agent.firstName + " " + agent.lastName);
            row.addProperty("customer_id", o.customerId);
            row.addProperty("agent_id", o.agentErpId);
            JsonArray lines = new JsonArray();
            for (Line l : o.lines) {
                JsonObject line = new JsonObject();
                line.addProperty("id", l.id);
                line.addProperty("name", l.name);
                line.addProperty("product_uom_qty", l.qty);
                line.addProperty("price_subtotal", money(l.priceSubtotal));
                line.addProperty("price_unit", money(l.priceUnit));
                lines.add(line);
            }
            row.add("sale_order_lines", lines);
            data.add(row);
        }
        return ok("OK", data);
    }

    // ---- ERP: reports

    /** The agent's commission periods that end on or after start_date, newest first. */
    private Reply commissions(JsonObject body) {
        User agent = agent(integer(body, "erp_id"));
        if (agent == null) return refuse(404, "Unknown agent");
        LocalDate from = LocalDate.parse(str(body, "start_date").split(" ")[0], DAY_MONTH_YEAR);
        List<Period> periods = new ArrayList<>(seed.commissionPeriods);
        periods.sort(Comparator.comparingInt(p -> p.monthsAgo));
        JsonArray data = new JsonArray();
        for (Period period : periods) {
            YearMonth month = YearMonth.from(loadedAt).minusMonths(period.monthsAgo);
            if (month.atEndOfMonth().isBefore(from)) continue;
            double sales = 0, returns = 0, commission = 0;
            for (Order o : confirmedOrders(agent, month)) {
                sales += o.amountTotal;
                commission += commission(o);
            }
            for (Return r : returns(agent, month)) {
                returns += r.amount;
                commission -= r.amount * tier(product(r.code).tier).rate;
            }
            JsonObject row = new JsonObject();
            row.addProperty("commission_period_id", period.id);
            row.addProperty("commission_period", month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
            row.addProperty("commission_band", band(sales - returns));
            row.addProperty("total_sales", money(sales));
            row.addProperty("total_returns", money(returns));
            row.addProperty("net_sales", money(sales - returns));
            row.addProperty("commission_earned", money(commission));
            data.add(row);
        }
        return ok("OK", data);
    }

    /** The commission on each confirmed order of the period, and minus that on each return. */
    private Reply commissionDetails(int erpId, JsonObject body) {
        User agent = agent(erpId);
        if (agent == null) return refuse(404, "Unknown agent");
        Period period = null;
        for (Period p : seed.commissionPeriods) {
            if (p.id == integer(body, "period_id")) period = p;
        }
        if (period == null) return refuse(404, "Unknown commission period");
        YearMonth month = YearMonth.from(loadedAt).minusMonths(period.monthsAgo);
        JsonArray data = new JsonArray();
        for (Order o : confirmedOrders(agent, month)) {
            data.add(commissionLine(commission(o), o.name, o.created.toLocalDate()));
        }
        for (Return r : returns(agent, month)) {
            data.add(commissionLine(-r.amount * tier(product(r.code).tier).rate, r.name, r.date));
        }
        return ok("OK", data);
    }

    /**
     * Statement lines, confirmed orders (debit) and returns (credit) of the agent between the
     * dates, each with the running balance since the agent's first entry.
     */
    private Reply statement(JsonObject body) {
        User agent = agent(integer(body, "erp_id"));
        if (agent == null) return refuse(404, "Unknown agent");
        LocalDate from = LocalDate.parse(str(body, "start_date"), YEAR_MONTH_DAY);
        LocalDate to = LocalDate.parse(str(body, "end_date"), YEAR_MONTH_DAY);
        List<StatementLine> entries = new ArrayList<>();
        for (StatementLine line : seed.statementLines) {
            if (line.agentErpId == agent.erpId) entries.add(line);
        }
        for (Order o : seed.orders) {
            if (o.agentErpId == agent.erpId && confirmed(o)) entries.add(statementLine(o.created.toLocalDate(), o.name, o.amountTotal, 0));
        }
        for (Return r : seed.returns) {
            if (r.agentErpId == agent.erpId) entries.add(statementLine(r.date, r.name, 0, r.amount));
        }
        entries.sort(Comparator.comparing(e -> e.date));
        double balance = 0;
        JsonArray data = new JsonArray();
        for (StatementLine e : entries) {
            balance += e.debit - e.credit;
            if (e.date.isBefore(from) || e.date.isAfter(to)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("f_trx_date", e.date.format(DATE));
            row.addProperty("f_trx_name", e.name);
            row.addProperty("f_debit", money(e.debit));
            row.addProperty("f_credit", money(e.credit));
            row.addProperty("f_balance", money(balance));
            data.add(row);
        }
        return ok("OK", data);
    }

    /**
     * One row per commission tier for this month: sales so far, the commission on them, and both
     * projected over the whole month at the pace of the days gone.
     */
    private Reply projectedReport(int erpId) {
        User agent = agent(erpId);
        if (agent == null) return refuse(404, "Unknown agent");
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        int daysInMonth = month.lengthOfMonth();
        int salesDays = today.getDayOfMonth();
        Map<Integer, Double> subtotals = new LinkedHashMap<>();
        for (Tier tier : seed.commissionTiers) subtotals.put(tier.tier, 0.0);
        for (Order o : confirmedOrders(agent, month)) {
            for (Line l : o.lines) {
                int tier = product(l.code).tier;
                subtotals.put(tier, subtotals.get(tier) + l.priceSubtotal);
            }
        }
        double projectedTotal = 0;
        for (double subtotal : subtotals.values()) projectedTotal += subtotal / salesDays * daysInMonth;
        JsonArray data = new JsonArray();
        for (Tier tier : seed.commissionTiers) {
            double subtotal = subtotals.get(tier.tier);
            double projected = subtotal / salesDays * daysInMonth;
            JsonObject row = new JsonObject();
            row.addProperty("commission_band", band(projectedTotal));
            row.addProperty("commission_rate", tier.rate);
            row.addProperty("can_earn_commission", tier.rate > 0);
            row.addProperty("tier_name", tier.name);
            row.addProperty("agent_type", agent.agentType);
            row.addProperty("days_in_month", daysInMonth);
            row.addProperty("sales_days", salesDays);
            row.addProperty("current_commission", money(subtotal * tier.rate));
            row.addProperty("projected_commission", money(projected * tier.rate));
            row.addProperty("projected_sales", money(projected));
            row.addProperty("price_subtotal", money(subtotal));
            data.add(row);
        }
        return ok("OK", data);
    }

    /** An agent sees its own price list; anyone else (a sales associate) sees them all. */
    private Reply partnerPriceLists(int partnerErpId, int productId) {
        Product product = null;
        for (Product p : seed.products) {
            if (p.id == productId && p.active) product = p;
        }
        if (product == null) return refuse(404, "Unknown product");
        User agent = agent(partnerErpId);
        JsonArray data = new JsonArray();
        for (PriceList list : seed.pricelists) {
            if (agent == null || list.id == agent.pricelistId) data.add(priceListRow(list, product));
        }
        return ok("OK", data);
    }

    /** The agent's customers, each with its latest order that was not cancelled. */
    private Reply customerReport(int erpId) {
        User agent = agent(erpId);
        if (agent == null) return refuse(404, "Unknown agent");
        Map<Integer, Order> latest = new LinkedHashMap<>();
        for (Order o : seed.orders) {
            Order known = latest.get(o.customerId);
            if (o.agentErpId == erpId && !o.state.equals("cancel") && (known == null || o.created.isAfter(known.created))) {
                latest.put(o.customerId, o);
            }
        }
        JsonArray data = new JsonArray();
        for (Order o : latest.values()) {
            Customer customer = customerById(o.customerId);
            JsonObject row = new JsonObject();
            row.addProperty("id", customer.partnerId);
            row.addProperty("cust_name", customer.name);
            row.addProperty("customer_id", String.valueOf(customer.partnerId));
            row.addProperty("mobile", customer.phoneNumber);
            row.addProperty("phone", customer.phoneNumber);
            row.addProperty("order_date", o.created.format(DATE_TIME));
            row.addProperty("last_order", o.name);
            row.addProperty("amount", money(o.amountTotal));
            data.add(row);
        }
        return ok("OK", data);
    }

    // ---- store helpers

    private Customer newCustomer(String phone) {
        Customer customer = new Customer();
        for (Customer c : seed.customers) {
            customer.partnerId = Math.max(customer.partnerId, c.partnerId + 1);
            customer.partnerDataId = Math.max(customer.partnerDataId, c.partnerDataId + 1);
        }
        customer.phoneNumber = "+" + phone;
        seed.customers.add(customer);
        return customer;
    }

    private void price(Order order, User agent) {
        order.amountTotal = 0;
        for (Line line : order.lines) {
            Product p = product(line.code);
            line.id = nextLineId++;
            line.name = "[" + p.code + "] " + p.name;
            line.priceUnit = unitPrice(agent, p);
            line.priceSubtotal = line.priceUnit * line.qty;
            order.amountTotal += line.priceSubtotal;
        }
    }

    /** The catalog price plus the surcharge of the agent's price list. */
    private double unitPrice(User agent, Product product) {
        PriceList list = agent == null ? null : priceList(agent.pricelistId);
        Double surcharge = list == null ? null : list.surcharges.get(String.valueOf(product.id));
        return product.price + (surcharge == null ? 0 : surcharge);
    }

    private double commission(Order order) {
        double commission = 0;
        for (Line l : order.lines) commission += l.priceSubtotal * tier(product(l.code).tier).rate;
        return commission;
    }

    private static boolean confirmed(Order order) {
        return order.state.equals("sale") || order.state.equals("done");
    }

    private List<Order> confirmedOrders(User agent, YearMonth month) {
        List<Order> found = new ArrayList<>();
        for (Order o : seed.orders) {
            if (o.agentErpId == agent.erpId && confirmed(o) && YearMonth.from(o.created).equals(month)) found.add(o);
        }
        return found;
    }

    private List<Return> returns(User agent, YearMonth month) {
        List<Return> found = new ArrayList<>();
        for (Return r : seed.returns) {
            if (r.agentErpId == agent.erpId && YearMonth.from(r.date).equals(month)) found.add(r);
        }
        return found;
    }

    private String band(double netSales) {
        String band = "";
        for (Band b : seed.commissionBands) {
            if (netSales >= b.minSales) band = b.name;
        }
        return band;
    }

    private Tier tier(int number) {
        for (Tier t : seed.commissionTiers) {
            if (t.tier == number) return t;
        }
        throw new IllegalStateException("No commission tier " + number);
    }

    private Promotion currentPromotion(Product product, LocalDateTime now) {
        Promotion best = null;
        for (Promotion p : seed.promotions) {
            if (p.productCode.equalsIgnoreCase(product.code) && !now.isBefore(p.start) && !now.isAfter(p.end)
                    && (best == null || p.priority < best.priority)) best = p;
        }
        return best;
    }

    private PriceList priceList(Integer id) {
        for (PriceList list : seed.pricelists) {
            if (id != null && list.id == id) return list;
        }
        return null;
    }

    private Product product(String code) {
        for (Product p : seed.products) {
            if (p.code.equalsIgnoreCase(code)) return p;
        }
        return null;
    }

    private User userByErpId(int erpId) {
        for (User u : seed.users) {
            if (u.erpId == erpId) return u;
        }
        return null;
    }

    /** A login user who is an agent, not a sales associate. */
    private User agent(int erpId) {
        User user = userByErpId(erpId);
        return user == null || user.isSales ? null : user;
    }

    private User userByPhone(String phone) {
        for (User u : seed.users) {
            if (normalise(u.phoneNumber).equals(phone)) return u;
        }
        return null;
    }

    private Customer customerByPhone(String phone) {
        for (Customer c : seed.customers) {
            if (normalise(c.phoneNumber).equals(phone)) return c;
        }
        return null;
    }

    private Customer customerById(int partnerId) {
        for (Customer c : seed.customers) {
            if (c.partnerId == partnerId) return c;
        }
        return null;
    }

    private boolean authorised(Map<String, String> query) {
        String token = query.get("token");
        LocalDateTime expires = token == null ? null : appTokens.get(token);
        return token != null && (loginTokens.containsKey(token) || (expires != null && expires.isAfter(LocalDateTime.now())));
    }

    private void addMedia(String image, String video) {
        if (image != null) media.put(image, "image/png");
        if (video != null) media.put(video, "video/mp4");
    }

    /** "07..." and "+2547..." both become "2547...". */
    private static String normalise(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.startsWith("0") ? "254" + digits.substring(1) : digits;
    }

    private static String orderName(int id) {
        return String.format(Locale.ROOT, "SO%05d", id);
    }

    private static long since(Map<String, String> query) {
        String date = query.get("last_sync_date");
        return date == null || date.isEmpty() ? 0 : Long.parseLong(date);
    }

    private static long epoch(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static int parseInt(String text) {
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int integer(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---- JSON shapes

    private static JsonObject loginResponse(String token, User user) {
        JsonObject agent = new JsonObject();
        agent.addProperty("id", user.id);
        agent.addProperty("associate_id", user.associateId);
        agent.addProperty("erp_id", user.erpId);
        agent.addProperty("erp_sales_id", user.erpSalesId);
        agent.addProperty("first_name", user.firstName);
        agent.addProperty("last_name", user.lastName);
        agent.addProperty("is_sales", user.isSales);
        agent.addProperty("phone_number", user.phoneNumber);
        agent.addProperty("username", user.username);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.add("agent", agent);
        return reply;
    }

    private static JsonObject customerJson(Customer customer) {
        JsonObject o = new JsonObject();
        o.addProperty("name", customer.name);
        o.addProperty("phone_number", customer.phoneNumber);
        o.addProperty("age_group", customer.ageGroup);
        o.addProperty("gender", customer.gender);
        o.addProperty("partner_type", "customer");
        o.addProperty("partner_id", customer.partnerId);
        o.addProperty("partner_data_id", customer.partnerDataId);
        return o;
    }

    private static JsonObject priceListRow(PriceList list, Product product) {
        Double surcharge = list.surcharges.get(String.valueOf(product.id));
        JsonObject o = new JsonObject();
        o.addProperty("pricelist_id", list.id);
        o.addProperty("pricelist_name", list.name);
        o.addProperty("product_id", product.id);
        o.addProperty("product_name", product.name);
        o.addProperty("surcharge", surcharge == null ? 0 : surcharge);
        o.addProperty("price_surcharge", surcharge == null ? 0 : surcharge);
        return o;
    }

    private static JsonObject commissionLine(double amount, String name, LocalDate date) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", money(amount));
        o.addProperty("name", name);
        o.addProperty("create_date", date.format(DATE));
        return o;
    }

    private static StatementLine statementLine(LocalDate date, String name, double debit, double credit) {
        StatementLine line = new StatementLine();
        line.date = date;
        line.name = name;
        line.debit = debit;
        line.credit = credit;
        return line;
    }

    private static JsonElement url(String url) {
        if (url == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        return o;
    }

    private static JsonObject envelope(int status, Object message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("message", GSON.toJsonTree(message));
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static Reply ok(String message, JsonElement data) {
        return json(200, envelope(200, message, data));
    }

    /** ERP calls answer HTTP 200 and carry their own status in the envelope. */
    private static Reply refuse(int status, Object message) {
        return json(200, envelope(status, message, null));
    }

    private static Reply unauthorised() {
        return json(401, envelope(401, "Invalid token", null));
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    /** The pairs of a URL's query or of a form body. */
    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** A 1x1 grey PNG for images, a few bytes naming the file for videos. */
    private static byte[] placeholder(String url) {
        if (!url.endsWith(".png")) return ("placeholder video " + url).getBytes(StandardCharsets.UTF_8);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                deflater.write(new byte[]{0, (byte) 0x9e, (byte) 0x9e, (byte) 0x9e});
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).put((byte) 2).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- the store's records (seed.json names their fields in snake_case; transient fields are
    // worked out when loading)

    private static class Reply {
        final int code;
        final String type;
        final byte[] bytes;

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Seed {
        Map<String, AppVersion> appVersions;
        List<Tier> commissionTiers;
        List<Band> commissionBands;
        List<Category> categories;
        List<Product> products;
        List<Promotion> promotions;
        List<PriceList> pricelists;
        List<Video> videos;
        List<User> users;
        List<Customer> customers;
        List<Order> orders;
        List<Return> returns;
        List<StatementLine> statementLines;
        List<Period> commissionPeriods;
    }

    private static class AppVersion {
        double majorVersion;
        double minorVersion;
    }

    private static class Tier {
        int tier;
        String name;
        double rate;
    }

    private static class Band {
        String name;
        double minSales;
    }

    private static class Category {
        int id;
        String name;
        String color;
        int parentId;
        int priority;
        String image;
        String video;
        boolean active = true;
    }

    private static class Product {
        int id;
        String name;
        String code;
        int categoryId;
        double price;
        double publicPrice;
        String description;
        int priority;
        boolean featured;
        boolean bestSeller;
        int tier;
        String image;
        String video;
        boolean active = true;
    }

    private static class Promotion {
        int id;
        int erpId;
        String productCode;
        double savings;
        int priority;
        int startDays;
        int endDays;
        transient LocalDateTime start;
        transient LocalDateTime end;
    }

    private static class PriceList {
        int id;
        String name;
        Map<String, Double> surcharges;
    }

    private static class Video {
        int id;
        String title;
        String description;
        String category;
        String bannerImage;
        String video;
        boolean active = true;
    }

    private static class User {
        int id;
        String username;
        String password;
        String firstName;
        String lastName;
        String phoneNumber;
        int erpId;
        int erpSalesId;
        int associateId;
        boolean isSales;
        Integer pricelistId;
        String agentType;
    }

    /** An ERP partner; appUser once registered through create_user. */
    public static class Customer {
        public int partnerId;
        public int partnerDataId;
        public String name;
        public String phoneNumber;
        public String gender;
        public String ageGroup;
        public int agentErpId;
        public boolean appUser;
    }

    /** A sale order; state draft, sale, done or cancel. */
    public static class Order {
        public int id;
        public String name;
        public String state;
        public String keyword;
        public int agentErpId;
        public int customerId;
        public String receiverPhone;
        public double amountTotal;
        public List<Line> lines;
        public transient LocalDateTime created;
        int daysAgo;
    }

    public static class Line {
        public int id;
        public String code;
        public String name;
        public int qty;
        public double priceUnit;
        public double priceSubtotal;
    }

    private static class Return {
        String name;
        int agentErpId;
        int daysAgo;
        String code;
        int qty;
        transient LocalDate date;
        transient double amount;
    }

    private static class StatementLine {
        int agentErpId;
        int daysAgo;
        String name;
        double debit;
        double credit;
        transient LocalDate date;
    }

    private static class Period {
        int id;
        int monthsAgo;
    }

    private static class Otp {
        int code;
        LocalDateTime expires;
    }
}
