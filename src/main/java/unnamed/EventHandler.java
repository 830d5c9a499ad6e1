package unnamed;

/**
 * A handler of an event that a web page registers for; the web view layout keeps them by name.
 */
public abstract class EventHandler {
}
