package unnamed;

/**
 * Bandwidth estimate for track selection; the stand-in player transfers nothing, so there is nothing to measure.
 */
public class DefaultBandwidthMeter {
}
