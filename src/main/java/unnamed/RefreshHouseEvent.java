package unnamed;

/**
 * Bus event: a buy request was saved, so the lists that show requests load again.
 */
public class RefreshHouseEvent {
}
