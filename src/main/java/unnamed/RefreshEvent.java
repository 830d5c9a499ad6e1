package unnamed;

/**
 * Bus event: the house requests changed, so the home page loads its recommendations again.
 */
public class RefreshEvent {
}
