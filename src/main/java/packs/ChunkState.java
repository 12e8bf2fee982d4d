/*
 * Holds one mutable received flag per chunk, set at construction and changeable afterwards.
 */
package packs;

/**
 * One chunk of a slice; received once the store has delivered it.
 */
public class ChunkState {
    public boolean received;

    public ChunkState(boolean received) {
        this.received = received;
    }
}
