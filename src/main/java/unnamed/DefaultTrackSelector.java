package unnamed;

/**
 * The track selector a player is made with, choosing tracks through the given selection factory.
 */
public class DefaultTrackSelector extends MappingTrackSelector {

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
