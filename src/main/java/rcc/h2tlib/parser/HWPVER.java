/*
 * Integer format codes accepted as ver by HwpFileReader.
 */
package rcc.h2tlib.parser;

public class HWPVER {
	public static final int HML2 = 1;
	public static final int HWP5 = 2;
	public static final int HWP3 = 3;
}
