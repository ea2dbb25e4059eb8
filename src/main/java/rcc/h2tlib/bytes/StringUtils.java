/*
 * Small string helpers: a null-or-empty test, splitting a file name at its last dot, and hex dumps
 * of strings and byte arrays with one space after each value.
 */
package rcc.h2tlib.bytes;

import java.io.File;

public class StringUtils
{
	public static boolean isNullOrEmpty(String str)
	{
		if (str == null)
			return true;
		else if ("".equals(str))
			return true;
		else
			return false;
	}

	/**
	 * Looks only at the last path element. The dot must be neither the first nor the last
	 * character. "dir/a.tar.gz" gives "a.tar", while "README", ".profile" and "a." give the whole
	 * name.
	 */
	public static String getBaseName(String path)
	{
		File file = new File(path);
		int dotPosition = file.getName().lastIndexOf('.');
		if ((dotPosition > 0) && (dotPosition <= (file.getName().length() - 2)))
			return file.getName().substring(0, dotPosition);
		return file.getName();
	}

	/**
	 * Uses the same dot rule as getBaseName. "dir/a.tar.gz" gives "gz", while "README", ".profile"
	 * and "a." give an empty string.
	 */
	public static String getExtension(String path)
	{
		File file = new File(path);
		int dotPosition = file.getName().lastIndexOf('.');
		if ((dotPosition > 0) && (dotPosition <= (file.getName().length() - 2)))
			return file.getName().substring(dotPosition + 1);
		return "";
	}

	/**
	 * Each char becomes at least two uppercase hex digits and a space, so "A" gives "41 ". Chars
	 * above 0xFF print with more digits.
	 */
	public static String toHexChars(String string)
	{
		String result = "";
		for (int i = 0; i < string.length(); i++)
		{
			result += String.format("%02X ", Integer.valueOf(string.charAt(i)));
		}
		return result;
	}

	public static String toHexCharsPrefixed(String string)
	{
		String result = "";
		for (int i = 0; i < string.length(); i++)
		{
			result += String.format("0x%02X ", Integer.valueOf(string.charAt(i)));
		}
		return result;
	}

	/**
	 * Formatter prints a negative Byte as its unsigned value, so -1 gives "FF ". The result ends
	 * with a trailing space.
	 */
	public static String toHexBytes(byte[] bytes)
	{
		String result = "";
		for (int i = 0; i < bytes.length; i++)
		{
			result += String.format("%02X ", Byte.valueOf(bytes[i]));
		}
		return result;
	}

	public static String toHexBytesPrefixed(byte[] bytes)
	{
		String result = "";
		for (int i = 0; i < bytes.length; i++)
		{
			result += String.format("0x%02X ", Byte.valueOf(bytes[i]));
		}
		return result;
	}
}
