package unnamed;

/**
 * Track selection that would switch quality by bandwidth.
 */
public class AdaptiveTrackSelection {

    /**
     * Makes adaptive selections using the given bandwidth meter; the stand-in player has no tracks to select.
     */
    public static final class Factory {

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
