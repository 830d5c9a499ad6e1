package unnamed;

/**
 * Bus event: a screen-pop (popup) request for the home page.
 */
public class ScreenPopEvent {
}
