// Stand-in for the app's backend: the accounts it holds (sign-in, registration, memberships,
// freemium time and QR membership sharing).
//
// Account file format: one JSON object per account in <data folder>/accounts/<token>.json, read
// anew on every request (so a test may write or edit one while the server runs):
//   "email"        sign-in e-mail (matched ignoring case)
//   "salt", "passwordHash"  hex SHA-256 of salt + ":" + password
//   "names", "surnames", "mobile" (number or absent)
//   "token"        the account's private key / userToken (also the file name)
//   "membership"   paid level 1..3 (0 = freemium, what every new account gets)
//   "paidUntil"    "yyyy-MM-dd HH:mm:ss" end of the paid level; without it, or once past, the
//                  account counts as freemium (a test makes an account paid by writing both)
//   "bargain"      true for members with a deal (they see the next publications)
//   "sponsor"      optional object passed as is into the membership (login_ad, viewer_ad, ...)
//   "freeAssigned", "freeConsumed"  freemium time in milliseconds
//   "shareToken", "timesShared"     the account's QR share code and how often it was redeemed
//   "sharedLevel", "sharedFrom", "sharedTime", "sharedUntil"  a membership received by QR
// Nothing in the server sets "membership", "paidUntil", "bargain" or "sponsor".
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.function.Predicate;

final class Accounts {

    /** Freemium time a new account gets. */
    static final long FREE_TIME_MS = 30 * 60_000L;
    /** How long a membership received by QR lasts. */
    static final long SHARE_MS = 24 * 3_600_000L;

    static class Account {
        String email, salt, passwordHash, names, surnames, token;
        Long mobile;
        int membership;
        String paidUntil;
        boolean bargain;
        JsonObject sponsor;
        long freeAssigned, freeConsumed;
        String shareToken;
        int timesShared;
        int sharedLevel;
        String sharedFrom, sharedUntil;
        long sharedTime;
    }

    private final File dir;
    private final SecureRandom random = new SecureRandom();

    Accounts(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    List<Account> all() {
        List<Account> accounts = new ArrayList<>();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) for (File f : files) {
            try {
                accounts.add(StubServer.GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Account.class));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return accounts;
    }

    Account find(Predicate<Account> p) {
        return all().stream().filter(p).findFirst().orElse(null);
    }

    Account byToken(String token) { return token == null || token.isEmpty() ? null : find(a -> token.equals(a.token)); }

    Account byEmail(String email) { return email == null ? null : find(a -> a.email.equalsIgnoreCase(email.trim())); }

    Account byShareToken(String token) { return token == null ? null : find(a -> token.equals(a.shareToken)); }

    void save(Account a) throws IOException {
        Files.write(new File(dir, a.token + ".json").toPath(),
                new GsonBuilder().setPrettyPrinting().create().toJson(a).getBytes(StandardCharsets.UTF_8));
    }

    // ---- answers read by UserDeserializer (status "ok"/"error") ----

    static JsonObject userError(String message) { return Json.o("status", "error", "message", message); }

    JsonObject user(Account a, String message) {
        return Json.o("status", "ok", "message", message, "userNames", a.names, "userSurnames", a.surnames,
                "userMobile", a.mobile, "userPrivateKey", a.token, "freemium", level(a) == 0);
    }

    JsonObject login(String email, String password) {
        Account a = byEmail(email);
        if (a == null || password == null || !a.passwordHash.equals(hash(a.salt, password))) return userError("Correo o contraseña incorrectos");
        return user(a, "Bienvenido, " + a.names);
    }

    JsonObject register(String email, String password, String names, String surnames, String mobile) throws IOException {
        if (blank(email) || blank(password) || blank(names)) return userError("Faltan datos obligatorios");
        if (byEmail(email) != null) return userError("El correo ya está registrado");
        Account a = new Account();
        a.email = email.trim();
        a.names = names.trim();
        a.surnames = surnames == null ? "" : surnames.trim();
        a.mobile = blank(mobile) ? null : Long.valueOf(mobile.trim());
        a.token = newToken();
        a.salt = newToken();
        a.passwordHash = hash(a.salt, password);
        a.freeAssigned = FREE_TIME_MS;
        save(a);
        return user(a, "Registro completado");
    }

    JsonObject update(String token, String password, String names, String surnames) throws IOException {
        Account a = byToken(token);
        if (a == null) return userError("La sesión del usuario ha expirado");
        if (names != null) a.names = names;
        if (surnames != null) a.surnames = surnames;
        if (!blank(password)) a.passwordHash = hash(a.salt, password);
        save(a);
        return user(a, "Datos actualizados");
    }

    // ---- answers read as PLPResponse (status "success"/"error", payload in "data") ----

    static JsonObject error(String message) { return Json.o("status", "error", "data", Json.o("message", message)); }

    static JsonObject success(JsonObject data) { return Json.o("status", "success", "data", data); }

    /** GET when consumed is null; PUT adds the consumed increment. */
    JsonObject freeTime(String token, String consumed) throws IOException {
        Account a = byToken(token);
        if (a == null) return error("La sesión del usuario ha expirado");
        if (consumed != null) {
            a.freeConsumed += Long.parseLong(consumed);
            save(a);
        }
        return success(Json.o("message", "", "timeAssigned", a.freeAssigned, "timeConsumed", a.freeConsumed));
    }

    /** A membership received by QR that has run out is reported once as an error, then dropped. */
    JsonObject memberships(String token) throws IOException {
        Account a = byToken(token);
        if (a == null) return error("La sesión del usuario ha expirado");
        if (a.sharedUntil != null && !sharedActive(a)) {
            a.sharedUntil = a.sharedFrom = null;
            a.sharedLevel = 0;
            a.sharedTime = 0;
            save(a);
            return error("La membresía compartida ha expirado");
        }
        return success(Json.o("message", "", "membership", membership(a)));
    }

    JsonObject share(String token, String base) throws IOException {
        Account a = byToken(token);
        if (a == null) return error("La sesión del usuario ha expirado");
        if (ownLevel(a) == 0) return error("Solo una membresía pagada puede compartirse");
        if (a.shareToken == null) {
            a.shareToken = newToken();
            save(a);
        }
        return success(Json.o("message", "", "QR", Json.o("url", base + "/api/qr/" + a.shareToken + ".png",
                "time", human(SHARE_MS), "timesShared", String.valueOf(a.timesShared))));
    }

    JsonObject redeem(String token, String type, String data) throws IOException {
        Account a = byToken(token);
        if (a == null) return error("La sesión del usuario ha expirado");
        if (!"QR".equals(type)) return error("Tipo de membresía no válido");
        Account sharer = byShareToken(data);
        if (sharer == null) return error("El código QR no es válido");
        if (sharer.token.equals(a.token)) return error("No puedes usar tu propio código QR");
        if (ownLevel(sharer) == 0) return error("La membresía de este código ya no está activa");
        a.sharedLevel = ownLevel(sharer);
        a.sharedFrom = (sharer.names + " " + sharer.surnames).trim();
        a.sharedTime = SHARE_MS;
        a.sharedUntil = Json.time(LocalDateTime.now().plus(Duration.ofMillis(SHARE_MS)));
        save(a);
        sharer.timesShared++;
        save(sharer);
        return success(Json.o("message", "Membresía compartida por " + a.sharedFrom, "membership", membership(a)));
    }

    // ---- membership ----

    int ownLevel(Account a) {
        return a.membership > 0 && a.paidUntil != null && Json.time(a.paidUntil).isAfter(LocalDateTime.now()) ? a.membership : 0;
    }

    boolean sharedActive(Account a) {
        return a.sharedUntil != null && Json.time(a.sharedUntil).isAfter(LocalDateTime.now());
    }

    private boolean usesShared(Account a) { return sharedActive(a) && a.sharedLevel >= ownLevel(a); }

    int level(Account a) { return usesShared(a) ? a.sharedLevel : ownLevel(a); }

    /** End of the membership in force (now for freemium): the catalogue's cut-off date. */
    LocalDateTime until(Account a) {
        return usesShared(a) ? Json.time(a.sharedUntil) : ownLevel(a) > 0 ? Json.time(a.paidUntil) : LocalDateTime.now();
    }

    /** Shape of vos.Membership: durations in milliseconds, dates as "yyyy-MM-dd HH:mm:ss"; "QR": may share it by QR (own paid level). */
    JsonObject membership(Account a) {
        LocalDateTime until = until(a);
        long left = Math.max(0, Duration.between(LocalDateTime.now(), until).toMillis());
        JsonObject m = Json.o("userMembership", level(a), "bargain", a.bargain, "totalTime", usesShared(a) ? a.sharedTime : left,
                "expiresIn", left, "expiresAt", Json.time(until), "source", usesShared(a) ? a.sharedFrom : "",
                "timeForHumans", human(left), "QR", ownLevel(a) > 0);
        if (a.sponsor != null) m.add("sponsor", a.sponsor);
        return m;
    }

    static String human(long ms) {
        long days = ms / 86_400_000L, hours = ms / 3_600_000L;
        return days > 1 ? days + " días" : hours > 0 ? hours + " horas" : ms / 60_000L + " minutos";
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static String hash(String salt, String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
