package app.shared;

/**
 * Where sample bytes are read from; handed through to a {@link SampleOutput}.
 */
public interface ByteSource {
}
