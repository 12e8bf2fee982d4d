package adcore;

/**
 * Marker for a listener registered with the player's ListenerRegistry.
 */
public interface PlayerListener {
}
