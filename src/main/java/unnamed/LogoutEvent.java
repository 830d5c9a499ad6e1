package unnamed;

/**
 * Event posted on the event bus when the user has logged out (the session is already cleared).
 */
public class LogoutEvent {
}
