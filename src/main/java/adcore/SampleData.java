/*
 * A cursor over a byte array with big-endian readers; position starts at 0 and every read advances
 * it, and reading past the array throws ArrayIndexOutOfBoundsException.
 */
package adcore;

/**
 * A byte array read from position up to limit.
 */
public final class SampleData {
    public final byte[] data;
    public int position;
    public final int limit;

    public SampleData(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates left to right, so the first byte read is the high byte: 0x01 0x02 gives
        // 258.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        // Four bytes, high byte first; a first byte of 0x80 or more gives a negative int.
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
