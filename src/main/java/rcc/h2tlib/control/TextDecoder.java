/*
 * Decodes one paragraph-text record by reading 16-bit characters until the data runs out. Ordinary
 * characters are copied as they are, and control characters are classed by
 * ControlChar.getControlType.
 */
package rcc.h2tlib.control;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

import rcc.h2tlib.bytes.LittleEndianReader;

public class TextDecoder {
	private LittleEndianReader reader;

	public TextDecoder(byte[] source) throws IOException {
		this.reader = new LittleEndianReader(new ByteArrayInputStream(source));
		skipHeader();
		this.reader.close();
	}

	private void skipHeader() {
	}

	/**
	 * HwpExtractor calls this once per PARA_TEXT record.
	 */
	public static String decodeBytes(byte[] source) throws IOException {
		LittleEndianReader reader = new LittleEndianReader(new ByteArrayInputStream(source));
		String text = decodeStream(reader);
		reader.close();

		return text;
	}

	public static String decodeStream(LittleEndianReader reader) throws IOException {
		StringBuilder b = new StringBuilder();
		boolean eof = false;
		while (!eof) {
			try {
				char c = reader.readChar();
	
				// Type 1 keeps line and paragraph breaks, turns the hyphen into '-' and both space
				// codes into ' ', and drops other codes. Types 2 and 3 skip seven more characters,
				// with a tab adding a space. Other types skip nothing.
				if (ControlChar.isControlChar(c)) {
					if (ControlChar.getControlType(c) == 1) {
						if (c == ControlChar.CTRL_LINE_BREAK) { b.append(c); }
						else if (c == ControlChar.CTRL_PARA_BREAK) { b.append(c); }
						else if (c == ControlChar.CTRL_HYPHEN) { b.append("-"); }
						else if (c == ControlChar.CTRL_NBSP) { b.append(" "); }
						else if (c == ControlChar.CTRL_FIXED_WIDTH_SPACE) { b.append(" "); }
					} else if (ControlChar.getControlType(c) == 2) {
						if (c == ControlChar.CTRL_TAB) { b.append(" "); }
						reader.skipBytes(14);
					} else if (ControlChar.getControlType(c) == 3) {
						reader.skipBytes(14);
					}
				} else {
	 				b.append(c);
				}
			} catch (EOFException eofe) {
				eof = true;
			} 
		}
		return b.toString();
	}
}
