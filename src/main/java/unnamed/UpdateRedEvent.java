package unnamed;

/**
 * Event posted on the event bus when a newer app version was found, so the update badge shows.
 */
public class UpdateRedEvent {
}
