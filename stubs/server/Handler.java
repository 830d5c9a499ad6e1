// Stand-in for the app's backend: one endpoint's work.
package server;

/**
 * One endpoint of the stand-in server: reads the request and returns the answer, which the
 * router writes out as JSON.
 */
public interface Handler {

    Object handle(Req req) throws Exception;
}
