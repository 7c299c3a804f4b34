// Stand-in for the app's backend: the web sign-in and registration pages the app opens in a
// custom tab, and the encryption of the user they hand back through the deep link.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class WebSignIn {

    private WebSignIn() {}

    /** The counterpart of PLPUtils.decryptResponse: AES/CBC/PKCS5Padding with its key and IV, then Base64. */
    static String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("2409573819283583".getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    static String loginPage(String email, String message) {
        return page("Iniciar sesión", message, "/auth/login-app.html",
                field("email", "Correo", "email", email) + field("password", "Contraseña", "password", "")
                        + "<p><a href=\"/auth/login-app/new.html\">Crear una cuenta</a></p>");
    }

    static String registerPage(Map<String, String> f, String message) {
        return page("Crear una cuenta", message, "/auth/login-app/new.html",
                field("names", "Nombres", "text", f.get("names")) + field("surnames", "Apellidos", "text", f.get("surnames"))
                        + field("email", "Correo", "email", f.get("email")) + field("password", "Contraseña", "password", "")
                        + field("mobile", "Móvil (opcional)", "tel", f.get("mobile")));
    }

    private static String page(String title, String message, String action, String fields) {
        return "<!DOCTYPE html><html lang=\"es\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + (message.isEmpty() ? "" : "<p class=\"error\">" + esc(message) + "</p>")
                + "<form method=\"post\" action=\"" + action + "\">" + fields + "<button type=\"submit\">Continuar</button></form></body></html>";
    }

    private static String field(String name, String label, String type, String value) {
        return "<p><label>" + label + " <input name=\"" + name + "\" type=\"" + type + "\" value=\"" + esc(value == null ? "" : value) + "\"></label></p>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
