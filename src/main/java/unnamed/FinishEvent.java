package unnamed;

/**
 * Bus event: a rent request was saved, so the request screens close.
 */
public class FinishEvent {
}
