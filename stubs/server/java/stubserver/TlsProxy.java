// Stand-in for the app's backend: its https side. A CONNECT proxy on 127.0.0.1 (the JVM's
// https.proxyHost/https.proxyPort point at it) that ends TLS with the stand-in's own certificate
// and relays the plain HTTP to the stand-in's HTTP port, so https URLs on the placeholder hosts
// reach the stand-in. The key store <data folder>/stub-tls.p12 (made with the JDK's keytool on
// first start) is also the trust store the tests name in javax.net.ssl.trustStore.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class TlsProxy {

    static final String PASSWORD = "stubtls";

    final ServerSocket server;
    final SSLContext tls;
    final int target;

    TlsProxy(int port, int target, File keyStore) throws Exception {
        if (!keyStore.exists()) keytool(keyStore);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) { ks.load(in, PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        this.target = target;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        thread(() -> { while (true) { Socket s = server.accept(); thread(() -> tunnel(s)); } });
    }

    static void keytool(File keyStore) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=kiosk.example", "-validity", "36500",
                "-ext", "SAN=dns:kiosk.example,dns:www.kiosk.example,dns:www.magazines.example",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed making " + keyStore);
    }

    /** Reads the CONNECT head, then relays TLS-decrypted bytes both ways to the HTTP port. */
    void tunnel(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) { client.close(); return; }
            head.write(b);
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
        secure.setUseClientMode(false);
        Socket plain = new Socket("127.0.0.1", target);
        thread(() -> copy(secure, plain));
        thread(() -> copy(plain, secure));
    }

    static void copy(Socket from, Socket to) throws IOException {
        try { from.getInputStream().transferTo(to.getOutputStream()); } finally { from.close(); to.close(); }
    }

    interface Job { void run() throws Exception; }

    static void thread(Job job) {
        Thread t = new Thread(() -> { try { job.run(); } catch (Exception ignored) { } });
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try { server.close(); } catch (IOException ignored) { }
    }
}
