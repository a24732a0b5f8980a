package com.yc.pedometer.bpprotocol;

/**
 * Checksum of the blood pressure band's frames: CRC-8 with the reflected polynomial 0x8C and
 * initial value 0 (the frames' constants in BpProtocolUtils carry it, e.g. BE B0 01 B0 gives CE).
 */
public class CRCUtils {

    /**
     * The CRC of every byte but the last, which is the frame's checksum slot.
     */
    public static byte calcCrc8ContainsCrc(byte[] data) {
        int crc = 0;
        // Stops one byte short, because the last byte is the checksum slot and must not feed the
        // CRC.
        for (int i = 0; i < data.length - 1; i++) {
            crc ^= data[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                // Shifts right and XORs 0x8C when a 1 bit drops out, which is the reflected,
                // LSB-first form.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
        }
        return (byte) crc;
    }
}
