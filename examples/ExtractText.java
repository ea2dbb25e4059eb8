import java.io.PrintStream;

import rcc.h2tlib.parser.H2TParser;
import rcc.h2tlib.parser.HWPMeta;

/**
 * Prints the format code, title, author and text of one HWP 5.0, HWP 3.0 or HML 2.x document.
 */
public class ExtractText {
	public static void main(String[] args) throws Exception {
		// UTF-8 with autoflush, so Hangul prints the same whatever the platform default charset
		// is.
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		HWPMeta meta = new HWPMeta();
		StringBuilder text = new StringBuilder();
		// False means none of the three formats was found, so nothing else is printed.
		if (!new H2TParser().GetText(args[0], meta, text)) {
			out.println(args[0] + ": no HWP/HML document");
			return;
		}
		out.println("format: " + meta.getVer());
		out.println("title: " + meta.getTitle());
		out.println("author: " + meta.getAuthor());
		// paragraphs end in CR (HWP) or CRLF (HML)
		out.println(text.toString().replace("\r\n", "\n").replace('\r', '\n'));
	}
}
