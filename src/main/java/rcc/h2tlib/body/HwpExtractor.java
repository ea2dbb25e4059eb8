/*
 * Checks that a stream starts with the HWP 3.00 signature, then reads the 158-byte file header,
 * the summary block and an optional info block. Last, it writes the body text as UTF-8 to the
 * output stream. Every step consumes the same buffered stream in turn, so the reads must keep this
 * order. Password-protected files produce no text. Compressed bodies go through an inflating
 * reader and RecordTextParser, and plain bodies through SectionTextParser.
 */
package rcc.h2tlib.body;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import lombok.SneakyThrows;
import rcc.h2tlib.bytes.InflatingLittleEndianReader;
import rcc.h2tlib.bytes.LittleEndianReader;
import rcc.h2tlib.parser.HWPMeta;

public class HwpExtractor {
	/**
	 * Lets the checked Exception thrown below escape without being declared.
	 */
	@SneakyThrows
	public boolean extract(InputStream inputStream, HWPMeta summary,
			OutputStream output) throws IOException
	{
		if (inputStream == null)
			throw new Exception("입력 스트림이 null 입니다.");
		
		BufferedInputStream stream = new BufferedInputStream(inputStream);
		
		boolean isValidDoc = false;
		
		try {
			// A mark limit of 30 is enough because exactly 30 bytes are read before the reset.
			stream.mark(30);
			
			LittleEndianReader reader = new LittleEndianReader(stream);
			byte[] tmpInput = new byte[30];
			reader.readFully(tmpInput);
			// The signature is compared as ASCII, decoded with the platform default charset.
			String titleHeader = new String(tmpInput);
			
			if (titleHeader.startsWith("HWP Document File V3.00"))
				isValidDoc = true;
		}
		catch (EOFException eof) {
			// 파일이 끝났음.
		}
		catch (Exception e) {
			throw new Exception(e.toString());
		}
		finally {
			// Runs even after EOF, so the header read below starts again at byte 0.
			stream.reset();
		}
		
		// Input that is shorter than 30 bytes or has the wrong signature returns false, and
		// summary and output are left untouched.
		if (!isValidDoc)
			return isValidDoc;
		
		LittleEndianReader reader = new LittleEndianReader(stream);
		byte[] headerBuf = new byte[158];
		
		reader.readFully(headerBuf);
		
		LittleEndianReader headerReader = new LittleEndianReader(new ByteArrayInputStream(headerBuf));
		// Skips the 30-byte signature and a 96-byte block, which reaches offset 126. The password
		// word is at 126, the compression flag at 154 after 26 skipped bytes, and the info length
		// at 156, ending the 158-byte header.
		headerReader.skipBytes(30); 
		headerReader.skipBytes(96); 
		
		// get file props
		int password = headerReader.readUnsignedShort(); 
		headerReader.skipBytes(26);
		int compressFlag = headerReader.readUnsignedByte(); 
		headerReader.skipBytes(1); 
		int infoBlockLength = headerReader.readUnsignedShort(); 
		
		// When the caller wants neither metadata nor text, parsing stops after the header.
		if (summary == null && (output == null))
			return isValidDoc;
		
		SummaryReader summaryReader = new SummaryReader();
		// Runs even when summary is null, because its bytes must be consumed to reach the info
		// block.
		summaryReader.readSummary(reader, summary);
		
		if (infoBlockLength > 0) {
			byte[] infoBlock = new byte[infoBlockLength];
			// The info block is read and discarded only to advance the stream.
			reader.readFully(infoBlock);
		}
		
		if (output != null) {
			if (password== 0) {
				if (compressFlag == 0) {
					writeSection(reader, output);
				}
				else {
					// Wraps the buffered stream directly, so decompression begins right after the
					// info block.
					writeSection(new InflatingLittleEndianReader(stream), output);
				}
			}
		}
		
		return isValidDoc;
	}

	private void writeSection(InflatingLittleEndianReader reader, OutputStream output)
			throws IOException
	{
		byte[] tmp = null;
		// Skips seven tables, each a 16-bit entry count followed by 40-byte entries; a count of 3
		// skips 120 bytes. Then it skips one table of 238-byte entries.
		for (int i = 0; i < 7; i++) {
			int num = reader.readUnsignedShort();
			tmp = new byte[num * 40];
			reader.readFully(tmp);
		}

		int count = reader.readUnsignedShort();
		tmp = new byte[count * 238];
		reader.readFully(tmp);
		
		StringBuilder sb = new StringBuilder();
		RecordTextParser.parseRecords(reader, sb);
		
		output.write(sb.toString().getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * Same layout as the compressed variant, read from the plain reader.
	 */
	private void writeSection(LittleEndianReader reader, OutputStream output)
			throws IOException
	{
		byte[] tmp = null;
		for (int i = 0; i < 7; i++) {
			int num = reader.readUnsignedShort();
			tmp = new byte[num * 40];
			reader.readFully(tmp);
		}

		int count = reader.readUnsignedShort();
		tmp = new byte[count * 238];
		reader.readFully(tmp);
		
		StringBuilder sb = new StringBuilder();
		SectionTextParser.appendText(reader, sb);
		
		output.write(sb.toString().getBytes(Charset.forName("UTF-8")));
	}
}
