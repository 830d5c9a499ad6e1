// Stand-in for the app's backend: a small working server on a loopback port.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The stand-in backend, run in-process on a free loopback port. start() sets the system property
 * "meldezo.server" to its address; the app's HTTP layer sends every request there, keeping the
 * path, and the Router picks the handler by path. Data comes from /server/seed.json (Store).
 */
public final class StandInServer {

    public static final String PROPERTY = "meldezo.server";

    private static HttpServer server;
    private static ExecutorService executor;
    private static String url;
    private static Store store;
    private static Router router;

    private StandInServer() {
    }

    /** Starts the server once; later calls return the same address. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
            url = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
            store = new Store(url);
            router = new Router();
            StartupRoutes.register(router, store);
            executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "stand-in-server");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            server.setExecutor(executor);
            server.createContext("/", router);
            server.start();
        }
        System.setProperty(PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            System.clearProperty(PROPERTY);
        }
    }

    /** The running server's data (starting it if needed), for tests to read what the app posted. */
    public static synchronized Store store() {
        start();
        return store;
    }

    /** The running server's routes, to add or re-map endpoints. */
    public static synchronized Router router() {
        start();
        return router;
    }

    /** Reloads the seed data and forgets what the app posted. */
    public static void reset() {
        store().reset();
        router().resetHits();
    }

    /**
     * Sets one category's version in the data version answer, e.g. ("Region", 2) or
     * ("House.Trade.Price", 2), so the app's next check finds it changed and loads it again.
     */
    public static void setDataVersion(String category, float version) {
        store().setVersion(category, version);
    }

    /** Raises one category's version by one and returns the new version. */
    public static float bumpDataVersion(String category) {
        Store data = store();
        synchronized (data) {
            float next = data.version(category) + 1;
            data.setVersion(category, next);
            return next;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
