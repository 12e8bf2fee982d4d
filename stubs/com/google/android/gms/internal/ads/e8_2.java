// Stand-in for the ad SDK's closed-caption reader: takes the SEI messages of one sample and writes
// the cc_data triplets of each ATSC A/53 caption message (ITU-T T.35, country 0xB5, provider 0x31,
// user id "GA94", type 3) to every sink as one sample at timeUs.
package com.google.android.gms.internal.ads;

import adcore.SampleData;
import adcore.SampleSink;

public final class e8_2 {
    private e8_2() {
    }

    public static void b(long timeUs, SampleData data, SampleSink[] sinks) {
        while (data.bytesLeft() > 1) {
            int type = readSize(data);
            int size = readSize(data);
            int next = data.position + size;
            if (size < 0 || size > data.bytesLeft()) {
                next = data.limit;
            } else if (type == 4 && size >= 8) {
                int country = data.readUnsignedByte();
                int provider = data.readUnsignedShort();
                int userId = provider == 0x31 ? data.readInt() : 0;
                int userType = data.readUnsignedByte();
                if (country == 0xB5 && provider == 0x31 && userId == 0x47413934 && userType == 3) {
                    int count = data.readUnsignedByte() & 0x1F;
                    data.position++; // em_data
                    int length = Math.min(count * 3, next - data.position);
                    int start = data.position;
                    for (SampleSink sink : sinks) {
                        if (sink != null) {
                            data.position = start;
                            sink.sampleData(data, length);
                            sink.sampleMetadata(timeUs, length);
                        }
                    }
                }
            }
            data.position = next;
        }
    }

    /** A value coded as 0xFF bytes (255 each) ended by a smaller byte; -1 when data runs out. */
    private static int readSize(SampleData data) {
        int value = 0;
        int b;
        do {
            if (data.bytesLeft() == 0) {
                return -1;
            }
            b = data.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
