package rcc.h2tlib.body;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import rcc.h2tlib.bytes.LittleEndianReader;

/**
 * Printable ASCII passes through, and codes 0x8000 and above become syllables. Every other code
 * (controls, 0x7F–0x7FFF) is silently dropped.
 */
public class HangulDecoder 
{
	/**
	 * Each position is a 5-bit field value and each entry is its index in Unicode syllable order;
	 * -1 marks a fill or unused value. For example, lead field 2 gives index 0.
	 */
	static int[] leadIndexMap = {
			-1, -1, /* unused */
			0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
			19, 20, /* valid */
			-1, -1, -1, -1, -1, -1, -1, -1, -1 /* padding */};
	
	static int[] medialIndexMap = {
			-1, -1, -1, /* unused */
			0, 1, 2, 3, 4, -1, -1, 5, 6, 7, 8, 9, 10, -1, -1, 11, 12, 13,
			14, 15, 16, -1, -1, 17, 18, 19, 20, -1, -1 /* padding */};

	static int[] finalIndexMap = {
			-1, /* unused */
			0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, -1, 17, 18,
			19, 20, 21, 22, 23, 24, 25, 26, 27, -1, -1 /* padding */};

    /** Decodes a buffer of 16-bit character codes into a String **/
    public static String decode(byte[] input) throws IOException {
    	ByteArrayInputStream stream = new ByteArrayInputStream(input);
    	LittleEndianReader reader = new LittleEndianReader(stream);
    	String output =  decodeStream(reader);
    	reader.close();
    	
    	return output;
    }

	/**
	 * Reads until EOFException, so the whole buffer is consumed. Other IOExceptions propagate.
	 */
	public static String decodeStream(LittleEndianReader reader)
			throws IOException
	{
		StringBuilder sb = new StringBuilder();

		boolean eos = false;

		while (!eos) {
			try {
				char c = reader.readChar();
				if (c >= ' ' && c <= '~') {
					sb.append(c);
				} else if (c >= 0x8000 && c <= 0xffff) {
					sb.append(composeSyllable(c));
				}
			} catch (EOFException e) {
				eos = true;
			}
		}
		
		return sb.toString();
	}

	public static char composeSyllable(char combined) {
		// The lead/medial/trail codes are packed into a 16-bit character in
		// C-V-C order, 5 bits each. The medial vowel and final consonant
		// codes are not contiguous (i.e. there are "gaps"), so each code is
		// mapped to its index through the tables above.
		//
		// The indexes are combined into a numeric offset after 0xac00 as
		// lead * 21*28 + medial * 28 + trail.

		int leadIndex = (combined & 0x7C00) >> 10;
		int medialIndex = (combined & 0x03E0) >> 5;
		int trailIndex = combined & 0x001F;

		// A fill or unused code has no index (-1). A lone consonant or vowel is written with a
		// fill code, and Java's Johab charset gives it as a compatibility jamo.
		if (leadIndexMap[leadIndex] < 0 || medialIndexMap[medialIndex] < 0 || finalIndexMap[trailIndex] < 0) {
			// Bytes are high then low, the order this charset expects for a two-byte code.
			return new String(new byte[] { (byte) (combined >> 8), (byte) combined }, Charset.forName("x-Johab")).charAt(0);
		}

		// Example: 0x8861 splits into lead 2, medial 3 and final 1. These map to indexes 0, 0 and
		// 0, giving 0xAC00.
		return (char) (0xAC00 + leadIndexMap[leadIndex] * 21 * 28
				+ medialIndexMap[medialIndex] * 28 + finalIndexMap[trailIndex]);
	}

}
