/*
 * Reads the summary block as nine 112-byte fields, 1008 bytes in all, and decodes each with
 * HangulDecoder. It then copies the results into the caller's HWPMeta and tags it as version 3.
 * The block is consumed in full even when summary is null, which keeps the stream aligned for
 * HwpExtractor.
 */
package rcc.h2tlib.body;

import java.io.IOException;

import rcc.h2tlib.bytes.LittleEndianReader;
import rcc.h2tlib.parser.HWPMeta;
import rcc.h2tlib.parser.HWPVER;

public class SummaryReader {
	public void readSummary(LittleEndianReader reader, HWPMeta summary)
			throws IOException
	{
		parseSummaryFields(reader, summary);
	}

	private void parseSummaryFields(LittleEndianReader reader,
			HWPMeta summary) throws IOException
	{
		String title="", subject="", author="", createtime="", keyword="", comment="";
		byte[] tmpBuf;
		
		// The field order is title, subject, author and creation time, then two keyword fields and
		// three comment fields.
		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		title = HangulDecoder.decode(tmpBuf);
		
		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		subject = HangulDecoder.decode(tmpBuf);

		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		author = HangulDecoder.decode(tmpBuf);
		
		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		createtime = HangulDecoder.decode(tmpBuf);
		
		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		
		keyword = HangulDecoder.decode(tmpBuf);
		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		// The parts are joined with a space even when empty, so two empty keyword fields give a
		// single space.
		keyword += " " + HangulDecoder.decode(tmpBuf);

		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		
		comment = HangulDecoder.decode(tmpBuf);
		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		comment += " " + HangulDecoder.decode(tmpBuf);
		tmpBuf = new byte[112];
		reader.readFully(tmpBuf);
		comment += " " + HangulDecoder.decode(tmpBuf);
		
		// Only the HWPMeta update depends on summary; the reads above happen regardless.
		if(summary != null){
			summary.setTitle(title);
			summary.setSubject(subject);
			summary.setAuthor(author);
			summary.setCreatetime(createtime);
			summary.setKeyword(keyword);
			summary.setComment(comment);
			summary.setVer(HWPVER.HWP3);
		}
	}

}
