package unnamed;

/**
 * Event posted on the event bus when the gift packages changed, so their unread badge is read again.
 */
public class RefreshGiftEvent {
}
