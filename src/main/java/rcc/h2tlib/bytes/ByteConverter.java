/*
 * Encodes primitives, their arrays and strings into big-endian byte arrays, and decodes them back.
 * Array encoders join the fixed-size encoding of each element. Boolean and String arrays start
 * with a 4-byte element count, which the matching decoders read first. Encoders pass null through
 * as null. Scalar decoders return 0 or false when the input is null or not exactly the right size.
 * Array decoders return null for null, misaligned or truncated input.
 */
package rcc.h2tlib.bytes;

/**
 * Helper class to handle conversion between bytes and primitives or a few other common classes.
 * 
 */
public class ByteConverter
{
	public static byte[] toBytes(byte value)
	{
		return new byte[] { value };
	}

	public static byte[] toBytes(byte[] value)
	{
		return value;
	}

	/**
	 * High byte first: 0x1234 becomes 12 34.
	 */
	public static byte[] toBytes(short value)
	{
		return new byte[] { (byte) ((value >> 8) & 0xff), (byte) ((value >> 0) & 0xff) };
	}

	/**
	 * Each element's two bytes go at offset i * 2, so {1, 2} gives 00 01 00 02. An empty array
	 * gives an empty result.
	 */
	public static byte[] toBytes(short[] value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			byte[] result = new byte[value.length * 2];
			for (int i = 0; i < value.length; i++)
			{
				System.arraycopy(toBytes(value[i]), 0, result, i * 2, 2);
			}
			return result;
		}
	}

	public static byte[] toBytes(char value)
	{
		return new byte[] { (byte) ((value >> 8) & 0xff), (byte) ((value >> 0) & 0xff) };
	}

	public static byte[] toBytes(char[] value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			byte[] result = new byte[value.length * 2];
			for (int i = 0; i < value.length; i++)
			{
				System.arraycopy(toBytes(value[i]), 0, result, i * 2, 2);
			}
			return result;
		}
	}

	public static byte[] toBytes(int value)
	{
		return new byte[] { (byte) ((value >> 24) & 0xff), (byte) ((value >> 16) & 0xff), (byte) ((value >> 8) & 0xff), (byte) ((value >> 0) & 0xff) };
	}

	public static byte[] toBytes(int[] value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			byte[] result = new byte[value.length * 4];
			for (int i = 0; i < value.length; i++)
			{
				System.arraycopy(toBytes(value[i]), 0, result, i * 4, 4);
			}
			return result;
		}
	}

	public static byte[] toBytes(long value)
	{
		return new byte[] { (byte) ((value >> 56) & 0xff), (byte) ((value >> 48) & 0xff), (byte) ((value >> 40) & 0xff), (byte) ((value >> 32) & 0xff), (byte) ((value >> 24) & 0xff), (byte) ((value >> 16) & 0xff), (byte) ((value >> 8) & 0xff), (byte) ((value >> 0) & 0xff) };
	}

	public static byte[] toBytes(long[] value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			byte[] result = new byte[value.length * 8];
			for (int i = 0; i < value.length; i++)
			{
				System.arraycopy(toBytes(value[i]), 0, result, i * 8, 8);
			}
			return result;
		}
	}

	/**
	 * Raw bits keep the exact NaN pattern, and the int overload turns them into four big-endian
	 * bytes.
	 */
	public static byte[] toBytes(float value)
	{
		return toBytes(Float.floatToRawIntBits(value));
	}

	public static byte[] toBytes(float[] value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			byte[] result = new byte[value.length * 4];
			for (int i = 0; i < value.length; i++)
			{
				System.arraycopy(toBytes(value[i]), 0, result, i * 4, 4);
			}
			return result;
		}
	}

	public static byte[] toBytes(double value)
	{
		return toBytes(Double.doubleToRawLongBits(value));
	}

	public static byte[] toBytes(double[] value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			byte[] result = new byte[value.length * 8];
			for (int i = 0; i < value.length; i++)
			{
				System.arraycopy(toBytes(value[i]), 0, result, i * 8, 8);
			}
			return result;
		}
	}

	public static byte[] toBytes(boolean value)
	{
		return new byte[] { (byte) (value ? 1 : 0) };
	}

	/**
	 * Writes a 4-byte count, then packs the flags eight to a byte with the first flag in the high
	 * bit. {true, false, true} gives 00 00 00 03 A0.
	 */
	public static byte[] toBytes(boolean[] value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			int len = value.length;

			byte[] lenBytes = toBytes(len);
			// Rounds the byte count up, so 9 flags take 2 bytes and 8 flags take 1.
			int lenTemp = len / 8 + ((len % 8 == 0) ? 0 : 1);
			byte[] result = new byte[lenBytes.length + lenTemp];

			System.arraycopy(lenBytes, 0, result, 0, lenBytes.length);

			int position = lenBytes.length;
			int bits = 7;
			for (int i = 0; i < value.length; i++)
			{
				// Only ORs bits in, so it relies on the new array being zero-filled. A trailing
				// partial byte keeps zeros in its low bits.
				result[position] |= (value[i] ? 1 : 0) << (bits--);

				if (bits < 0)
				{
					position++;
					bits = 7;
				}
			}
			return result;
		}
	}

	/**
	 * Uses the platform default charset, the same one toText decodes with.
	 */
	public static byte[] toBytes(String value)
	{
		return (value == null) ? null : value.getBytes();
	}

	/**
	 * The layout is a 4-byte count, then one 4-byte length per entry, then all string bytes back
	 * to back. {"ab", null} gives 00 00 00 02, then 00 00 00 02, then 00 00 00 00, then the two
	 * bytes of "ab": 14 bytes in all.
	 */
	public static byte[] toBytes(String[] value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			// position first totals the output size: the header and length table, then each
			// string's bytes.
			int position = 0;
			int size = value.length;

			byte[] sizeBytes = toBytes(size);
			position += sizeBytes.length;

			int[] lengths = new int[value.length];
			position += lengths.length * 4;

			byte[][] stringBytes = new byte[value.length][];
			for (int i = 0; i < value.length; i++)
			{
				if (value[i] != null)
				{
					stringBytes[i] = toBytes(value[i]);
					lengths[i] = stringBytes[i].length;
					position += stringBytes[i].length;
				}
				else
				{
					// A null entry is stored as length 0 with no bytes, the same as an empty
					// string.
					lengths[i] = 0;
					stringBytes[i] = new byte[0];
				}
			}
			byte[] result = new byte[position];

			// The fixed offset 4 matches the 4 bytes that toBytes(int) always yields.
			System.arraycopy(sizeBytes, 0, result, 0, 4);
			byte[] lengthsBytes = toBytes(lengths);
			System.arraycopy(lengthsBytes, 0, result, 4, lengthsBytes.length);
			int resultPos = 4 + lengthsBytes.length;

			for (byte[] strBytes : stringBytes)
			{
				System.arraycopy(strBytes, 0, result, resultPos, strBytes.length);
				resultPos += strBytes.length;
			}
			return result;
		}
	}

	public static byte getFirstByte(byte[] value)
	{
		return (value == null || value.length == 0) ? 0 : value[0];
	}

	public static byte[] toByteArray(byte[] value)
	{
		return value;
	}

	/**
	 * Accepts exactly two bytes; any other length, or null, gives 0, which looks the same as an
	 * encoded zero. Masking with 0xff stops negative bytes from sign-extending, so FF FE gives -2.
	 */
	public static short toShort(byte[] value)
	{
		return ((value != null && value.length == 2) ? ((short) (((value[0] & 0xff) << 8) + ((value[1] & 0xff) << 0))) : 0);
	}

	/**
	 * Odd lengths and null give null, and an empty array gives an empty result. Each pair is
	 * decoded by toShort.
	 */
	public static short[] toShortArray(byte[] value)
	{
		if (value == null || value.length % 2 != 0)
		{
			return null;
		}
		else
		{
			short[] result = new short[value.length / 2];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = toShort(new byte[] { value[i * 2], value[i * 2 + 1] });
			}
			return result;
		}
	}

	public static char toChar(byte[] value)
	{
		return ((value != null && value.length == 2) ? ((char) (((value[0] & 0xff) << 8) + ((value[1] & 0xff) << 0))) : 0);
	}

	public static char[] toCharArray(byte[] value)
	{
		if (value == null || value.length % 2 != 0)
		{
			return null;
		}
		else
		{
			char[] result = new char[value.length / 2];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = toChar(new byte[] { value[i * 2], value[i * 2 + 1] });
			}
			return result;
		}
	}

	/**
	 * Needs exactly four bytes, otherwise the result is 0. For example, 00 00 01 00 gives 256.
	 */
	public static int toInt(byte[] value)
	{
		return ((value != null && value.length == 4) ? (((value[0] & 0xff) << 24) + ((value[1] & 0xff) << 16) + ((value[2] & 0xff) << 8) + ((value[3] & 0xff) << 0)) : 0);
	}

	public static int[] toIntArray(byte[] value)
	{
		if (value == null || value.length % 4 != 0)
		{
			return null;
		}
		else
		{
			int[] result = new int[value.length / 4];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = toInt(new byte[] { value[i * 4], value[i * 4 + 1], value[i * 4 + 2], value[i * 4 + 3] });
			}
			return result;
		}
	}

	public static long toLong(byte[] value)
	{
		// Each byte is widened to long before shifting. An int shifted by 56 would only move 24
		// places.
		return ((value != null && value.length == 8) ? (((long) (value[0] & 0xff) << 56) + ((long) (value[1] & 0xff) << 48) + ((long) (value[2] & 0xff) << 40) + ((long) (value[3] & 0xff) << 32) + ((long) (value[4] & 0xff) << 24) + ((long) (value[5] & 0xff) << 16) + ((long) (value[6] & 0xff) << 8) + ((long) (value[7] & 0xff) << 0)) : 0L);
	}

	public static long[] toLongArray(byte[] value)
	{
		if (value == null || value.length % 8 != 0)
		{
			return null;
		}
		else
		{
			long[] result = new long[value.length / 8];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = toLong(new byte[] { value[i * 8], value[i * 8 + 1], value[i * 8 + 2], value[i * 8 + 3], value[i * 8 + 4], value[i * 8 + 5], value[i * 8 + 6], value[i * 8 + 7] });
			}
			return result;
		}
	}

	public static float toFloat(byte[] value)
	{
		return ((value != null && value.length == 4) ? Float.intBitsToFloat(toInt(value)) : 0);
	}

	public static float[] toFloatArray(byte[] value)
	{
		if (value == null || value.length % 4 != 0)
		{
			return null;
		}
		else
		{
			float[] result = new float[value.length / 4];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = toFloat(new byte[] { value[i * 4], value[i * 4 + 1], value[i * 4 + 2], value[i * 4 + 3] });
			}
			return result;
		}
	}

	public static double toDouble(byte[] value)
	{
		return value != null && value.length == 8 ? Double.longBitsToDouble(toLong(value)) : 0;
	}

	public static double[] toDoubleArray(byte[] value)
	{
		if (value == null || value.length % 8 != 0)
		{
			return null;
		}
		else
		{
			double[] result = new double[value.length / 8];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = toDouble(new byte[] { value[i * 8], value[i * 8 + 1], value[i * 8 + 2], value[i * 8 + 3], value[i * 8 + 4], value[i * 8 + 5], value[i * 8 + 6], value[i * 8 + 7] });
			}
			return result;
		}
	}

	/**
	 * Any nonzero first byte is true; null or empty input gives false.
	 */
	public static boolean toBoolean(byte[] value)
	{
		return !(value == null || value.length == 0) && value[0] != 0;
	}

	/**
	 * Reverses toBytes(boolean[]). The first four bytes give the count, then the flags are read
	 * from the high bit of each following byte downward.
	 */
	public static boolean[] toBooleanArray(byte[] value)
	{
		if (value == null || value.length < 4)
		{
			return null;
		}
		else
		{
			boolean[] result = new boolean[toInt(new byte[] { value[0], value[1], value[2], value[3] })];

			int position = 4;
			int bits = 7;
			for (int i = 0; i < result.length; i++)
			{
				// bits counts down from 7 to 0 inside the current byte. After bit 0, position
				// moves to the next byte.
				result[i] = ((value[position] >> (bits--)) & 1) == 1;
				if (bits < 0)
				{
					position++;
					bits = 7;
				}
			}
			return result;
		}
	}

	public static String toText(byte[] value)
	{
		return (value == null) ? null : new String(value);
	}

	/**
	 * Reverses toBytes(String[]). Returns null when the count, the length table or any string
	 * would run past the end. Entries of length 0 are left null, so both null and empty strings
	 * come back as null.
	 */
	public static String[] toStringArray(byte[] value)
	{
		if (value == null || value.length < 4)
		{
			return null;
		}
		else
		{
			byte[] tempBytes = new byte[4];
			System.arraycopy(value, 0, tempBytes, 0, 4);

			int length = toInt(tempBytes);
			// The count header must leave room for one 4-byte length per entry.
			if (value.length < 4 + length * 4)
			{
				return null;
			}
			else
			{
				tempBytes = new byte[length * 4];
				System.arraycopy(value, 4, tempBytes, 0, tempBytes.length);
				int[] lengths = toIntArray(tempBytes);
				if (lengths == null)
				{
					return null;
				}
				else
				{
					String[] result = new String[length];
					// String data begins after the count and the length table.
					int position = 4 + length * 4;
					for (int i = 0; i < length; i++)
					{
						if (lengths[i] > 0)
						{
							if (value.length < position + lengths[i])
							{
								return null;
							}
							else
							{
								tempBytes = new byte[lengths[i]];
								System.arraycopy(value, position, tempBytes, 0, lengths[i]);
								position += lengths[i];
								result[i] = toText(tempBytes);
							}
						}
					}
					return result;
				}
			}
		}
	}
}
