package com.prisavo.client;

/**
 * The page checksum of WaveFileReader's stream: a CRC-32 fed in pieces, each call going on from
 * the value the last one returned (0 to start).
 */
public final class Crc32 {
    // The code doesn't give the polynomial. The page layout it reads (the checksum at byte 22,
    // cleared before the sum) is the Ogg page's, whose CRC-32 is MSB first with polynomial
    // 0x04C11DB7, no reflection and no final xor.
    private static final int POLYNOMIAL = 0x04C11DB7;
    private static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i << 24;
            for (int bit = 0; bit < 8; bit++) {
                r = (r & 0x80000000) != 0 ? (r << 1) ^ POLYNOMIAL : r << 1;
            }
            TABLE[i] = r;
        }
    }

    private Crc32() {
    }

    public static int update(int crc, byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            crc = (crc << 8) ^ TABLE[((crc >>> 24) ^ data[i]) & 0xff];
        }
        return crc;
    }
}
