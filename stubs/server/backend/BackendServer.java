/*
 * Stand-in for the SDK's backend (no real server can be had here): a small HTTP server on
 * 127.0.0.1 that serves every endpoint ApiService declares from its own in-memory state: accounts,
 * bearer-token sessions, phone OTP codes, email verification, products and accepted purchases.
 * A failure answers with a non-success HTTP status and a body {"status":"error","error":...,
 * "message":...}. An issued OTP code is printed to the log and returned by lastOtp(phone); an email
 * is confirmed by confirmEmail(email), as if the user had opened the verification mail.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendServer {
    public static final int PORT = 18080;
    private static BackendServer running;

    /** One account; a Play Now guest has no username until it is merged. */
    public static final class Account {
        public final int id;
        public final String uuid = UUID.randomUUID().toString();
        public String username = "";
        public String password = "";
        public String fullname;
        public String email;
        public String phone;
        public String birthday;
        public Integer gender;
        public String address;
        public boolean emailVerified;
        public boolean phoneVerified;
        String deviceId;
        String snsKey;
        String pendingOtp;
        boolean emailConfirmed;

        Account(int id) {
            this.id = id;
        }
    }

    /** A purchase the server accepted: its buyer, product, purchase token and game data. */
    public static final class AcceptedPurchase {
        public final int accountId;
        public final String productId;
        public final String purchaseToken;
        public final String gameData;

        AcceptedPurchase(int accountId, String productId, String purchaseToken, String gameData) {
            this.accountId = accountId;
            this.productId = productId;
            this.purchaseToken = purchaseToken;
            this.gameData = gameData;
        }
    }

    private static final class Failure extends Exception {
        final int httpStatus;
        final String error;

        Failure(int httpStatus, String error, String message) {
            super(message);
            this.httpStatus = httpStatus;
            this.error = error;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> products = new HashMap<>();
    private final Map<String, Boolean> config = new LinkedHashMap<>();
    private final Set<String> processedTokens = new HashSet<>();
    private final List<AcceptedPurchase> purchases = new ArrayList<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        reset();
    }

    /** Starts the server once per process and returns it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer();
            running.server.start();
            log("listening on http://127.0.0.1:" + PORT + "/");
        }
        return running;
    }

    /** Forgets every account, session, product, purchase and config change. */
    public synchronized void reset() {
        accounts.clear();
        sessions.clear();
        products.clear();
        processedTokens.clear();
        purchases.clear();
        config.clear();
        config.put("fullFormMerge", false);
        config.put("loginVisibilityGg", true);
        config.put("loginVisibilityFb", true);
        config.put("loginVisibilityPlayNow", true);
        config.put("loginVisibilityIdPass", true);
    }

    /** Sets one login-option flag of the config the SDK fetches. */
    public synchronized void setConfig(String name, boolean value) {
        config.put(name, value);
    }

    /** Puts a product on sale: the server's product id and the store product it is bought as. */
    public synchronized void addProduct(String productId, String storeProductId) {
        products.put(productId, storeProductId);
    }

    /** Creates a full account, as a user who registered earlier. */
    public synchronized Account addAccount(String username, String password) {
        Account account = newAccount();
        account.username = username;
        account.password = password;
        return account;
    }

    /** Creates the account a Google or Facebook sign-in with this token reaches. */
    public synchronized Account addSnsAccount(String provider, String accessToken) {
        Account account = newAccount();
        account.snsKey = provider + ":" + accessToken;
        account.username = provider + "_" + account.id;
        return account;
    }

    public synchronized Account findAccount(String username) {
        for (Account account : accounts) {
            if (account.username.equals(username)) return account;
        }
        return null;
    }

    /** The last OTP code sent to this phone, or null. */
    public synchronized String lastOtp(String phone) {
        for (Account account : accounts) {
            if (phone.equals(account.phone) && account.pendingOtp != null) return account.pendingOtp;
        }
        return null;
    }

    /** The user opens the verification mail sent to this address. */
    public synchronized void confirmEmail(String email) {
        for (Account account : accounts) {
            if (email.equals(account.email)) account.emailConfirmed = true;
        }
    }

    public synchronized List<AcceptedPurchase> acceptedPurchases() {
        return new ArrayList<>(purchases);
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private Account newAccount() {
        Account account = new Account(accounts.size() + 1);
        accounts.add(account);
        return account;
    }

    private String openSession(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JsonObject body = new JsonObject();
        if (!"GET".equals(method)) {
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
        }
        int status = 200;
        Map<String, Object> answer;
        try {
            synchronized (this) {
                answer = route(method, path, body, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            answer.put("status", "success");
        } catch (Failure failure) {
            status = failure.httpStatus;
            answer = new LinkedHashMap<>();
            answer.put("status", "error");
            answer.put("error", failure.error);
            answer.put("message", failure.getMessage());
        }
        log(method + " " + path + " -> " + status);
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> route(String method, String path, JsonObject body, String authorization) throws Failure {
        switch (method + " " + path) {
            case "POST /auth/login": return login(body);
            case "POST /auth/register": return register(body);
            case "POST /auth/playnow": return playNow(body);
            case "POST /auth/merge": return merge(body);
            case "POST /auth/forgot-password": return forgotPassword(body);
            case "GET /config": return data(new LinkedHashMap<>(config));
            case "POST /user/change-password": return changePassword(user(authorization), body);
            case "GET /user/me": return data(userDto(user(authorization)));
            case "PUT /user/me": return updateUser(user(authorization), body);
            case "POST /user/request-otp": return requestOtp(user(authorization));
            case "POST /user/verify-otp": return verifyOtp(user(authorization), body);
            case "POST /user/verify-email-request": return requestEmailVerification(user(authorization));
            case "GET /user/verify-email-status": return emailStatus(user(authorization));
            case "POST /user/transferIAP": return transferIap(user(authorization), body);
            default:
                if ("POST".equals(method) && path.startsWith("/auth/login/")) {
                    return snsLogin(path.substring("/auth/login/".length()), body);
                }
                if ("GET".equals(method) && path.startsWith("/product/")) {
                    return product(path.substring("/product/".length()));
                }
                throw new Failure(404, "NotFound", "No endpoint " + method + " " + path);
        }
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }

    /** The SDK sends every password Base64-encoded. */
    private static String password(JsonObject body, String name) throws Failure {
        try {
            return new String(Base64.getMimeDecoder().decode(text(body, name)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Failure(400, "InvalidPassword", "The password is not encoded");
        }
    }

    private Account user(String authorization) throws Failure {
        Account account = authorization == null ? null : sessions.get(authorization.replaceFirst("^Bearer ", ""));
        if (account == null) throw new Failure(401, "Unauthorized", "Please sign in again");
        return account;
    }

    private Map<String, Object> authResult(Account account) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", openSession(account));
        answer.put("uuid", account.uuid);
        answer.put("username", account.username);
        return answer;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        return answer;
    }

    private Map<String, Object> login(JsonObject body) throws Failure {
        Account account = findAccount(text(body, "username"));
        if (account == null || account.username.isEmpty() || !account.password.equals(password(body, "password"))) {
            throw new Failure(401, "InvalidCredentials", "Wrong user name or password");
        }
        return authResult(account);
    }

    private void checkNewCredentials(String username, String password) throws Failure {
        if (username.isEmpty() || password.isEmpty()) {
            throw new Failure(400, "MissingField", "A user name and a password are required");
        }
        if (findAccount(username) != null) {
            throw new Failure(409, "UsernameTaken", "This user name is already taken");
        }
    }

    private Map<String, Object> register(JsonObject body) throws Failure {
        String username = text(body, "username");
        String password = password(body, "password");
        checkNewCredentials(username, password);
        Account account = newAccount();
        account.username = username;
        account.password = password;
        account.fullname = text(body, "fullname");
        return authResult(account);
    }

    private Map<String, Object> playNow(JsonObject body) throws Failure {
        String deviceId = text(body, "device_id");
        if (deviceId.isEmpty()) throw new Failure(400, "MissingField", "A device id is required");
        for (Account account : accounts) {
            if (deviceId.equals(account.deviceId) && account.username.isEmpty()) return authResult(account);
        }
        Account guest = newAccount();
        guest.deviceId = deviceId;
        return authResult(guest);
    }

    private Map<String, Object> merge(JsonObject body) throws Failure {
        String uuid = text(body, "uuid");
        Account guest = null;
        for (Account account : accounts) {
            if (account.uuid.equals(uuid)) guest = account;
        }
        if (guest == null) throw new Failure(404, "AccountNotFound", "No guest account to register");
        if (!guest.username.isEmpty()) throw new Failure(409, "AlreadyRegistered", "This account is already registered");
        String username = text(body, "username");
        String password = password(body, "password");
        checkNewCredentials(username, password);
        guest.username = username;
        guest.password = password;
        guest.fullname = text(body, "fullname");
        return authResult(guest);
    }

    private Map<String, Object> snsLogin(String provider, JsonObject body) throws Failure {
        if (!provider.equals("google") && !provider.equals("facebook")) {
            throw new Failure(404, "UnknownProvider", "Unknown sign-in provider " + provider);
        }
        String accessToken = text(body, "access_token");
        if (accessToken.isEmpty()) throw new Failure(401, "InvalidToken", "The sign-in token is missing");
        String key = provider + ":" + accessToken;
        for (Account account : accounts) {
            if (key.equals(account.snsKey)) return authResult(account);
        }
        Account account = newAccount();
        account.snsKey = key;
        account.username = provider + "_" + account.id;
        return authResult(account);
    }

    private Map<String, Object> forgotPassword(JsonObject body) throws Failure {
        String email = text(body, "email");
        for (Account account : accounts) {
            if (!email.isEmpty() && email.equalsIgnoreCase(account.email)) {
                log("password reset mail sent to " + email);
                return new LinkedHashMap<>();
            }
        }
        throw new Failure(404, "EmailNotFound", "No account uses this email");
    }

    private Map<String, Object> changePassword(Account account, JsonObject body) throws Failure {
        if (!account.password.equals(password(body, "current_password"))) {
            throw new Failure(400, "WrongPassword", "The current password is wrong");
        }
        String newPassword = password(body, "new_password");
        if (newPassword.isEmpty() || !newPassword.equals(password(body, "confirm_password"))) {
            throw new Failure(400, "InvalidPassword", "The new password is not valid");
        }
        account.password = newPassword;
        return new LinkedHashMap<>();
    }

    private static Map<String, Object> userDto(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("username", account.username);
        user.put("email", account.email);
        user.put("displayName", account.fullname);
        user.put("phone", account.phone);
        user.put("fullname", account.fullname);
        user.put("birthday", account.birthday);
        user.put("gender", account.gender);
        user.put("address", account.address);
        user.put("emailVerified", account.emailVerified);
        user.put("phoneVerified", account.phoneVerified);
        user.put("idVerified", false);
        return user;
    }

    private Map<String, Object> updateUser(Account account, JsonObject body) {
        String email = text(body, "email");
        if (!email.equals(account.email == null ? "" : account.email)) {
            account.email = email.isEmpty() ? null : email;
            account.emailVerified = false;
            account.emailConfirmed = false;
        }
        String phone = text(body, "phone");
        if (!phone.equals(account.phone == null ? "" : account.phone)) {
            account.phone = phone.isEmpty() ? null : phone;
            account.phoneVerified = false;
            account.pendingOtp = null;
        }
        if (body.has("fullname")) account.fullname = text(body, "fullname");
        if (body.has("birthday")) account.birthday = text(body, "birthday");
        if (body.has("address")) account.address = text(body, "address");
        if (body.has("gender") && !body.get("gender").isJsonNull()) account.gender = body.get("gender").getAsInt();
        return data(userDto(account));
    }

    private Map<String, Object> expiresIn(int seconds) {
        Map<String, Object> expires = new LinkedHashMap<>();
        expires.put("expiresIn", seconds);
        return data(expires);
    }

    private Map<String, Object> requestOtp(Account account) throws Failure {
        if (account.phone == null) throw new Failure(400, "PhoneMissing", "Save a phone number first");
        account.pendingOtp = String.format("%06d", random.nextInt(1_000_000));
        log("OTP for " + account.phone + " is " + account.pendingOtp);
        return expiresIn(60);
    }

    private Map<String, Object> verifyOtp(Account account, JsonObject body) throws Failure {
        if (account.pendingOtp == null || !account.pendingOtp.equals(text(body, "otpCode"))) {
            throw new Failure(400, "InvalidOtp", "The code is not correct");
        }
        account.pendingOtp = null;
        account.phoneVerified = true;
        return new LinkedHashMap<>();
    }

    private Map<String, Object> requestEmailVerification(Account account) throws Failure {
        if (account.email == null) throw new Failure(400, "EmailMissing", "Save an email first");
        account.emailConfirmed = false;
        log("verification mail sent to " + account.email);
        return expiresIn(300);
    }

    private Map<String, Object> emailStatus(Account account) {
        if (account.emailConfirmed) account.emailVerified = true;
        return data(account.emailVerified);
    }

    private Map<String, Object> product(String productId) throws Failure {
        String storeProductId = products.get(productId);
        if (storeProductId == null) throw new Failure(404, "ProductNotFound", "No product " + productId);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("packageName", storeProductId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("product", product);
        return answer;
    }

    private Map<String, Object> transferIap(Account account, JsonObject body) throws Failure {
        String productId = text(body, "product_id");
        String token = text(body, "receipt");
        if (!products.containsValue(productId)) {
            throw new Failure(400, "ProductNotFound", "No product " + productId + " is on sale");
        }
        if (processedTokens.contains(token)) {
            throw new Failure(409, "TransactionAlreadyProcessed", "This purchase was already delivered");
        }
        processedTokens.add(token);
        purchases.add(new AcceptedPurchase(account.id, productId, token, text(body, "params")));
        log("purchase of " + productId + " accepted for account " + account.id);
        return new LinkedHashMap<>();
    }
}
