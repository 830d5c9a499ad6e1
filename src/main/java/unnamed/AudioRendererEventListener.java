package unnamed;

/**
 * Receiver of audio decoder events; the stand-in player has no audio renderer to send any.
 */
public interface AudioRendererEventListener {
}
