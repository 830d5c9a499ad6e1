package unnamed;

/**
 * Event posted on the event bus when the customer's name was changed and saved in the session.
 */
public class NameChangedEvent {
}
