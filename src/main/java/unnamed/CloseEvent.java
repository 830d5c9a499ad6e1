package unnamed;

/**
 * Bus event: a buy request was saved and its house list opened, so the screens behind it close.
 */
public class CloseEvent {
}
