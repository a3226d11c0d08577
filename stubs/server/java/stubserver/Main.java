// A small working replacement for the app's backend, listening on 127.0.0.1 only: the HTTP API
// (accounts, profiles, relations, discover lists, coins, orders, notices, uploads; see
// HttpApi and Store) and the TCP socket server (SocketServer) on one shared Store.
// Run:  mvn -q compile exec:java -Dexec.mainClass=stubserver.Main [-Dexec.args="18080 18081"]
// Tests: Main.start(0, 0) and read httpPort() / socketPort() / baseUrl().
package stubserver;

import java.io.File;
import java.io.IOException;

public final class Main {
    private final Store store;
    private final HttpApi http;
    private final SocketServer socket;
    private final int httpPort;
    private final int socketPort;

    private Main(Store store, HttpApi http, SocketServer socket, int httpPort, int socketPort) {
        this.store = store;
        this.http = http;
        this.socket = socket;
        this.httpPort = httpPort;
        this.socketPort = socketPort;
    }

    /**
     * Starts both servers on a new Store (from the JSON file named by the system property
     * stubserver.data, if set). A port of 0 takes any free port.
     */
    public static Main start(int httpPort, int socketPort) throws IOException {
        String data = System.getProperty("stubserver.data");
        return start(httpPort, socketPort, new Store(data == null || data.isEmpty() ? null : new File(data)));
    }

    public static Main start(int httpPort, int socketPort, Store store) throws IOException {
        SocketServer socket = new SocketServer(store, socketPort);
        int boundSocket = socket.start();
        HttpApi http = new HttpApi(store, boundSocket);
        int boundHttp;
        try {
            boundHttp = http.start(httpPort);
        } catch (IOException e) {
            socket.stop();
            throw e;
        }
        store.setBaseUrl("http://127.0.0.1:" + boundHttp + "/");
        return new Main(store, http, socket, boundHttp, boundSocket);
    }

    public int httpPort() {
        return httpPort;
    }

    public int socketPort() {
        return socketPort;
    }

    /** The server root for the app's lorbetor.server setting, e.g. http://127.0.0.1:18080/. */
    public String baseUrl() {
        return store.baseUrl();
    }

    public Store store() {
        return store;
    }

    public SocketServer socket() {
        return socket;
    }

    public void stop() {
        http.stop();
        socket.stop();
    }

    /** Arguments: [httpPort [socketPort]], default 18080 and 18081. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        Main main = start(httpPort, socketPort);
        System.out.println("stubserver: HTTP " + main.baseUrl() + " socket 127.0.0.1:" + main.socketPort());
        Runtime.getRuntime().addShutdownHook(new Thread(main::stop));
        Thread.currentThread().join();
    }
}
