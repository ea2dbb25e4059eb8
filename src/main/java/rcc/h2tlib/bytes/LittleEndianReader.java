/*
 * Reads little-endian numbers, 16-bit characters and raw bytes from a plain input stream. It has
 * the same methods and byte order as InflatingLittleEndianReader, but no decompression. Each read
 * pulls exactly the bytes it needs through a DataInputStream and assembles them low byte first.
 */
package rcc.h2tlib.bytes;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LittleEndianReader
{
	private DataInputStream reader;

	public LittleEndianReader(InputStream stream)
	{
		reader = new DataInputStream(stream);
	}

	public final void close() throws IOException
	{
		// Also closes the stream passed to the constructor.
		reader.close();
	}

	public final void readFully(byte[] buffer) throws IOException
	{
		reader.readFully(buffer);
	}

	/**
	 * Stores the bytes last-first: 01 02 03 in the stream lands as 03 02 01.
	 */
	public final void readFullyReversed(byte[] buffer) throws IOException
	{
		byte[] copy = new byte[buffer.length];
		reader.readFully(copy);
		for (int i = 0; i < copy.length; i++)
			buffer[i] = copy[copy.length - i - 1];
	}

	public final int readUnsignedByte() throws IOException
	{
		return reader.readUnsignedByte();
	}

	public final int readUnsignedShort() throws IOException
	{
		byte[] buffer = new byte[2];
		reader.readFully(buffer);
		int val = (((buffer[0] & 0xff) << 0) + ((buffer[1] & 0xff) << 8));
		return val;
	}

	public final long readUInt32() throws IOException
	{
		byte[] buffer = new byte[4];
		reader.readFully(buffer);
		// Bytes 78 56 34 12 give 0x12345678. FF FF FF FF goes negative here, and the mask below
		// turns it into 4294967295.
		int i = (((buffer[0] & 0xff) << 0) + ((buffer[1] & 0xff) << 8) + ((buffer[2] & 0xff) << 16) + ((buffer[3] & 0xff) << 24));
		return ((long) i) & 0xFFFFFFFFL; // 부호없는 32비트
	}

	public final char readChar() throws IOException
	{
		byte[] buffer = new byte[2];
		reader.readFully(buffer);
		// One UTF-16 code unit, low byte first: 41 00 gives 'A'.
		char val = (char) (((buffer[0] & 0xff) << 0) + ((buffer[1] & 0xff) << 8));
		return val;
	}

	/**
	 * Uses 2 * len bytes; a len of 0 or less gives an empty string.
	 */
	public final String readString(int len) throws IOException
	{
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < len; i++)
			str.append(readChar());
		return str.toString();	
	}
	
	public final long readFileOffset() throws IOException
	{
		return readUInt32();
	}

	public final long readDataSize() throws IOException
	{
		return readUInt32();
	}

	public final int readByteValue() throws IOException
	{
		return reader.readUnsignedByte();
	}

	public final int readWordValue() throws IOException
	{
		return readUnsignedShort();
	}

	public final long readUInt32Value() throws IOException
	{
		return readUInt32();
	}

	public final int readSignedByte() throws IOException
	{
		return reader.readByte();
	}

	/**
	 * Low byte first like readUnsignedShort, but signed: bytes FE FF give -2.
	 */
	public final int readShort() throws IOException
	{
		return (short) readUnsignedShort();
	}

	/**
	 * Same low-byte-first order. The value is sign-extended into the long.
	 */
	public final long readInt() throws IOException
	{
		return (int) readUInt32();
	}

	public final int readShortValue() throws IOException
	{
		return readShort();
	}

	/**
	 * Returns the count actually skipped, which may be smaller than requested.
	 */
	public final long skipBytes(long bytes) throws IOException
	{
		return reader.skip(bytes);
	}
}
