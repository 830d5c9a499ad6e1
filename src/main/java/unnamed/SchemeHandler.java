package unnamed;

/**
 * Handles the URLs of one scheme (tel, sms, ...) that a web page opens, instead of the web view.
 */
public abstract class SchemeHandler {

    private final String scheme;

    public SchemeHandler(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

    public abstract void handle(String url);
}
