package unnamed;

/**
 * Event posted on the event bus after a follow or favorite was added or removed.
 */
public class CollectionChangedEvent {
}
