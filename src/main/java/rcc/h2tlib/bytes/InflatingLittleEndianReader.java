/*
 * Reads little-endian numbers, 16-bit characters and raw bytes from a stream that is inflated on
 * the fly as raw deflate data. Each read pulls exactly the bytes it needs from the DataInputStream
 * and assembles them low byte first. close must be called last to release both the stream and the
 * inflater.
 */
package rcc.h2tlib.bytes;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class InflatingLittleEndianReader
{
	private DataInputStream reader;
	private Inflater inflater;

	public InflatingLittleEndianReader(InputStream stream)
	{
		// true selects nowrap mode: the input is bare deflate data with no zlib header or
		// checksum.
		inflater = new Inflater(true);
		reader = new DataInputStream(new InflaterInputStream(stream, inflater));
	}

	public final void close() throws IOException
	{
		// Also closes the stream passed to the constructor and frees the inflater, which the
		// InflaterInputStream does not end since it did not create it.
		reader.close();
		inflater.end();
	}

	public final void readFully(byte[] buffer) throws IOException
	{
		reader.readFully(buffer);
	}

	/**
	 * Reads buffer.length bytes and stores them last-first, so 01 02 03 lands as 03 02 01.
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
		// Low byte first: bytes 34 12 give 0x1234.
		int val = (((buffer[0] & 0xff) << 0) + ((buffer[1] & 0xff) << 8));
		return val;
	}

	public final long readUInt32() throws IOException
	{
		byte[] buffer = new byte[4];
		reader.readFully(buffer);
		// The int goes negative when the top byte has its high bit set. The mask below brings it
		// back into the range 0 to 4294967295.
		int i = (((buffer[0] & 0xff) << 0) + ((buffer[1] & 0xff) << 8) + ((buffer[2] & 0xff) << 16) + ((buffer[3] & 0xff) << 24));
		return ((long) i) & 0xFFFFFFFFL; // 부호없는 32비트
	}

	public final char readChar() throws IOException
	{
		byte[] buffer = new byte[2];
		reader.readFully(buffer);
		char val = (char) (((buffer[0] & 0xff) << 0) + ((buffer[1] & 0xff) << 8));
		return val;
	}

	/**
	 * Reads len two-byte characters, so it uses 2 * len bytes. A len of 0 or less gives an empty
	 * string.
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

	public final long readInt() throws IOException
	{
		// Same low-byte-first order, sign-extended into the long.
		return (int) readUInt32();
	}

	public final int readShortValue() throws IOException
	{
		return readShort();
	}

	/**
	 * May skip fewer bytes than asked, for example at the end of the data. The return value is the
	 * count actually skipped.
	 */
	public final long skipBytes(long bytes) throws IOException
	{
		return reader.skip(bytes);
	}
}
