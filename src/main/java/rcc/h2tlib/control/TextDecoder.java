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
	
				if (ControlChar.isControlChar(c)) {
					if (ControlChar.getControlType(c) == '\001') {
						if (((c) == '\n')) { b.append(c); }// newLineChar
						else if (((c) == '\r')) { b.append(c); } // paraBreakChar
						else if (((c) == '\030')) { b.append("-"); } // hypenChar
						else if (((c) == '\036')) { b.append(" "); } // nBSpaceChar
						else if (((c) == '\037')) { b.append(" "); } // fixWidthSpaceChar						
					} else if (ControlChar.getControlType(c) == '\002') {
						if (((c) == '\t')) { b.append(" "); } // tabChar
						reader.skipBytes(14);
					} else if (ControlChar.getControlType(c) == '\003') {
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
