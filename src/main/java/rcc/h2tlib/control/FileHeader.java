/*
 * Parses 40 header bytes into a trimmed 32-byte signature, a dotted four-part version and two flag
 * bits, compressed (bit 0) and encrypted (bit 1), then closes its reader.
 */
package rcc.h2tlib.control;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import rcc.h2tlib.bytes.BitArray;
import rcc.h2tlib.bytes.LittleEndianReader;

public class FileHeader {
	public String signature;
	public String version;
	public int compressed;
	public int encrypted;

	private LittleEndianReader reader;

	public FileHeader(byte[] source) throws IOException {
		reader = new LittleEndianReader(new ByteArrayInputStream(source));
		readHeader();
		reader.close();
	}

	private void readHeader() throws IOException {
		byte[] buffer = new byte[32]; // 바이트 버퍼
		reader.readFully(buffer);
		// Decoded with the platform default charset; trim drops leading and trailing characters up
		// to U+0020, including NULs, before HwpExtractor's exact match.
		this.signature = new String(buffer).trim();

		buffer = new byte[4];
		reader.readFullyReversed(buffer);
		this.version = String.valueOf(buffer[0]) + '.' + String.valueOf(buffer[1])
				+ '.' + String.valueOf(buffer[2]) + '.' + String.valueOf(buffer[3]);

		buffer = new byte[4];
		reader.readFullyReversed(buffer);
		BitArray bits = new BitArray(buffer);
		this.compressed = bits.getBit(0);
		this.encrypted = bits.getBit(1);
	}
}
