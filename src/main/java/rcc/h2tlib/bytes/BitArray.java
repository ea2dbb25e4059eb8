/*
 * Unpacks a byte array into one entry per bit so that bit ranges can be read back as integers. The
 * bytes are taken as one big-endian number, and its lowest bit lands at index 0.
 */
package rcc.h2tlib.bytes;

public class BitArray
{
	private byte[] bytes;
	private byte[] bits;

	public BitArray(byte[] bytes)
	{
		this.bytes = bytes;
		int bitpos = bytes.length * 8;
		bits = new byte[bitpos]; // one entry per bit, filled from the end
		for (int i = 0; i < bytes.length; i++)
			for (int bit = 7; bit >= 0; bit--)
				bits[--bitpos] = (byte) ((bytes[i] >>> bit) & 1);
	}

	/**
	 * Reads bits start to end inclusive, with start as the lowest bit. For bytes 01 80, bits 7 and
	 * 8 are both 1, so (7, 8) gives 3.
	 */
	public int bitsToInt(int start, int end)
	{
		int result = 0;
		int mask = 1;
		for (int i = start; i <= end; i++)
		{
			result += bits[i] * mask;
			mask *= 2;
		}
		return result;
	}

	public byte getBit(int index)
	{
		return bits[index];
	}

	public byte[] getBytes()
	{
		return bytes;
	}

	@Override
	public String toString()
	{
		String result = "";
		String separator = "";
		for (int i = bits.length - 1; i >= 0; i--)
		{
			separator = "";
			if (((i + 1) % 8) == 0)
			{
				if ((i + 1) == bits.length)
					separator = "";
				else
					separator = " ";
			}
			result += separator + bits[i];
		}
		return result;
	}
}
