package app.shared;

/**
 * A sink that takes sample bytes from a {@link ByteSource}.
 */
public interface SampleOutput {
    /**
     * Reads up to length bytes from source into the given part of the sample (0 is the main
     * data). allowEndOfInput lets the source end instead of failing.
     * @return the number of bytes taken.
     */
    int sampleData(ByteSource source, int length, boolean allowEndOfInput, int sampleDataPart);
}
