package unnamed;

/**
 * Receiver of video decoder events; the stand-in player has no video renderer to send any.
 */
public interface VideoRendererEventListener {
}
