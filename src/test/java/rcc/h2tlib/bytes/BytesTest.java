/*
 * Tests the byte helpers. ByteConverter packs big-endian, round-trips values and arrays, and
 * returns 0 or null for null or wrongly sized input. The plain and the inflating little-endian
 * readers must give the same values from one 21-byte sequence, the inflating one reading it after
 * raw deflation. BitArray numbers its bits from the low bit of the last byte, and StringUtils
 * splits file names and writes hex dumps.
 */
package rcc.h2tlib.bytes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.junit.jupiter.api.Test;

class BytesTest {
	/**
	 * Layout as the readers consume it: short 0x1234, short -2 (FE FF), int 0x12345678, int -2,
	 * unsigned int 4294967295 (four FF), three bytes read reversed, then 'A' 0x00 as a char. That
	 * is 2+2+4+4+4+3+2 = 21 bytes, so the next read runs past the end.
	 */
	static final byte[] LITTLE_ENDIAN = { 0x34, 0x12, (byte) 0xFE, (byte) 0xFF, 0x78, 0x56, 0x34, 0x12, (byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
			(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x01, 0x02, 0x03, 0x41, 0x00 };

	@Test
	void byteConverterIsBigEndianAndRoundTrips() {
		assertArrayEquals(new byte[] { 0x12, 0x34 }, ByteConverter.toBytes((short) 0x1234));
		assertArrayEquals(new byte[] { 0x12, 0x34, 0x56, 0x78 }, ByteConverter.toBytes(0x12345678));
		assertEquals(-2L, ByteConverter.toLong(ByteConverter.toBytes(-2L)));
		assertEquals('가', ByteConverter.toChar(ByteConverter.toBytes('가')));
		assertEquals(1.5f, ByteConverter.toFloat(ByteConverter.toBytes(1.5f)));
		assertEquals(-2.25, ByteConverter.toDouble(ByteConverter.toBytes(-2.25)));
		assertArrayEquals(new int[] { 1, -1 }, ByteConverter.toIntArray(ByteConverter.toBytes(new int[] { 1, -1 })));
		assertArrayEquals(new double[] { 0.5 }, ByteConverter.toDoubleArray(ByteConverter.toBytes(new double[] { 0.5 })));

		boolean[] flags = { true, false, true };
		// A boolean array is a four-byte big-endian count (3), then the flags packed from the high
		// bit down: true,false,true gives 1010 0000 = 0xA0.
		assertArrayEquals(new byte[] { 0, 0, 0, 3, (byte) 0xA0 }, ByteConverter.toBytes(flags));
		assertArrayEquals(flags, ByteConverter.toBooleanArray(ByteConverter.toBytes(flags)));
		// Both the empty string and null come back as null after the round trip.
		assertArrayEquals(new String[] { "ab", null, null }, ByteConverter.toStringArray(ByteConverter.toBytes(new String[] { "ab", "", null })));
	}

	@Test
	void byteConverterRejectsNullAndWrongLengths() {
		assertNull(ByteConverter.toBytes((int[]) null));
		// Three bytes is the wrong length for a short, so the result is 0, as it is for a null int
		// source.
		assertEquals(0, ByteConverter.toShort(new byte[3]));
		assertEquals(0, ByteConverter.toInt(null));
		assertNull(ByteConverter.toShortArray(new byte[3]));
		assertNull(ByteConverter.toLongArray(new byte[12]));
		assertNull(ByteConverter.toBooleanArray(new byte[3]));
		// The array claims one string of 5 bytes but only one byte follows, so the whole decode
		// gives null.
		assertNull(ByteConverter.toStringArray(new byte[] { 0, 0, 0, 1, 0, 0, 0, 5, 'a' }));
		assertEquals(0, ByteConverter.getFirstByte(new byte[0]));
	}

	@Test
	void readersReadLowByteFirst() throws Exception {
		ByteArrayOutputStream deflated = new ByteArrayOutputStream();
		// The true flag makes the Deflater write raw deflate data with no zlib header or checksum,
		// and the inflating reader must accept that.
		try (DeflaterOutputStream z = new DeflaterOutputStream(deflated, new Deflater(Deflater.BEST_COMPRESSION, true))) {
			z.write(LITTLE_ENDIAN);
		}
		LittleEndianReader plain = new LittleEndianReader(new ByteArrayInputStream(LITTLE_ENDIAN));
		InflatingLittleEndianReader inflating = new InflatingLittleEndianReader(new ByteArrayInputStream(deflated.toByteArray()));
		byte[] reversed = new byte[3];
		assertEquals(0x1234, plain.readShort());
		assertEquals(-2, plain.readShortValue());
		// FE FF FF FF reads as -2L, so readInt sign-extends even though it returns a long.
		// readUInt32 on four FF bytes gives 4294967295 instead.
		assertEquals(0x12345678L, plain.readInt());
		assertEquals(-2L, plain.readInt());
		assertEquals(4294967295L, plain.readUInt32());
		// The stored bytes 01 02 03 land in the array in reverse order.
		plain.readFullyReversed(reversed);
		assertArrayEquals(new byte[] { 3, 2, 1 }, reversed);
		assertEquals('A', plain.readChar());
		// All 21 bytes are used, so one more byte throws EOFException and does not return -1.
		assertThrows(EOFException.class, plain::readUnsignedByte);

		assertEquals(0x1234, inflating.readShort());
		assertEquals(-2, inflating.readShortValue());
		assertEquals(0x12345678L, inflating.readInt());
		assertEquals(-2L, inflating.readInt());
		assertEquals(4294967295L, inflating.readUInt32());
		inflating.readFullyReversed(reversed);
		assertArrayEquals(new byte[] { 3, 2, 1 }, reversed);
		assertEquals('A', inflating.readChar());
		assertThrows(EOFException.class, inflating::readUnsignedByte);
	}

	@Test
	void bitArrayCountsFromTheLowBitOfTheLastByte() {
		BitArray bits = new BitArray(new byte[] { 0x01, (byte) 0x80 });
		// The two bytes form 0x0180. Bit 7 is the 0x80 of the last byte and bit 8 is the 0x01 of
		// the first, so bits 7..8 read as binary 11 = 3. Bit 15 is the top bit of the first byte,
		// which is 0.
		assertEquals(3, bits.bitsToInt(7, 8));
		assertEquals(1, bits.getBit(7));
		assertEquals(0, bits.getBit(15));
		assertEquals("00000001 10000000", bits.toString());
	}

	@Test
	void stringUtilsNamesAndHexDumps() {
		// Only the directory and the last extension are dropped.
		assertEquals("a.tar", StringUtils.getBaseName("dir/a.tar.gz"));
		assertEquals("gz", StringUtils.getExtension("dir/a.tar.gz"));
		// A name with no dot, a leading dot or a trailing dot stays whole as the base name, with
		// an empty extension.
		for (String name : new String[] { "README", ".profile", "a." }) {
			assertEquals(name, StringUtils.getBaseName("dir/" + name));
			assertEquals("", StringUtils.getExtension("dir/" + name));
		}
		// Char codes are uppercase hex without zero padding ("41", not "0041"). Byte dumps pad to
		// two digits ("0A"). Each item is followed by a space.
		assertEquals("41 AC00 ", StringUtils.toHexChars("A가"));
		assertEquals("0x41 ", StringUtils.toHexCharsPrefixed("A"));
		assertEquals("FF 0A ", StringUtils.toHexBytes(new byte[] { -1, 10 }));
		assertEquals("0xFF ", StringUtils.toHexBytesPrefixed(new byte[] { -1 }));
		assertEquals(true, StringUtils.isNullOrEmpty(""));
	}
}
