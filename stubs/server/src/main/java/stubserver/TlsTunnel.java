package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * https 代理：app 的 https 请求经 https.proxyHost 以 CONNECT 到这里，这里用运行时生成的证书讲 TLS，
 * 解密后的 HTTP 转给本服务器的 http 端口。证书与信任库每次启动时由 keytool 现做，不入库。
 */
class TlsTunnel {

    static final String PASSWORD = "stubpass";
    /** app 直连的 https 地址 */
    private static final String SAN = "ip:203.0.113.30,ip:203.0.113.10,ip:203.0.113.20,ip:203.0.113.2,dns:localhost";

    private final int httpPort;
    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final String trustStore;

    TlsTunnel(int httpPort) throws IOException {
        this.httpPort = httpPort;
        try {
            File dir = Files.createTempDirectory("stub-tls").toFile();
            File keyStore = new File(dir, "server.p12");
            File cert = new File(dir, "server.cer");
            File trust = new File(dir, "trust.p12");
            keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub", "-ext", "san=" + SAN, "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-alias", "stub", "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-keystore", trust.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD);
            trustStore = trust.getPath();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException("TLS setup failed", e);
        }
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "stub-tls");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int getPort() {
        return serverSocket.getLocalPort();
    }

    String getTrustStore() {
        return trustStore;
    }

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool: " + out);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                new Thread(() -> tunnel(client), "stub-tls-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            // 读 CONNECT 请求头，到空行为止
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            StubServer.log(head.toString().split("\r\n")[0]);
            OutputStream out = c.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(c, c.getInetAddress().getHostAddress(), c.getPort(), true);
            tls.setUseClientMode(false);
            try (Socket plain = new Socket("127.0.0.1", httpPort)) {
                Thread up = new Thread(() -> pipe(tls, plain));
                up.start();
                pipe(plain, tls);
                up.join();
            }
        } catch (Exception e) {
            StubServer.log("tls tunnel: " + e);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (Exception ignored) {
        }
    }
}
