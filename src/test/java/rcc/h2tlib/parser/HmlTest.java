/*
 * Reads HML 2.x documents from UTF-8 XML in memory, passing the HML2 version directly. It checks
 * the paragraph text and every summary field, and that other version attributes are refused.
 */
package rcc.h2tlib.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class HmlTest {
	/**
	 * The indentation between elements must not reach the output. TAB, NBSPACE and FWSPACE each
	 * become a space, LINEBREAK ends a line with CRLF like a paragraph, and HYPEN becomes '-'.
	 */
	static final String INDENTED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HWPML Version=\"2.8\">\n  <HEAD>\n    <DOCSUMMARY>\n"
			+ "      <TITLE>제목</TITLE>\n      <SUBJECT>주제</SUBJECT>\n      <AUTHOR>이영희</AUTHOR>\n      <DATE>2026년</DATE>\n"
			+ "      <KEYWORDS>열쇠</KEYWORDS>\n      <COMMENTS>메모</COMMENTS>\n    </DOCSUMMARY>\n  </HEAD>\n  <BODY>\n    <SECTION>\n"
			+ "      <P><TEXT><CHAR>하나<TAB/>탭<NBSPACE/>묶음<FWSPACE/>고정</CHAR></TEXT></P>\n"
			+ "      <P><TEXT><CHAR>둘<LINEBREAK/>줄<HYPEN/>끝</CHAR></TEXT></P>\n    </SECTION>\n  </BODY>\n</HWPML>\n";

	/**
	 * Returns the parser's verdict and leaves the text as UTF-8 bytes in the given stream.
	 */
	static boolean read(String xml, HWPMeta meta, ByteArrayOutputStream text) throws Exception {
		return new H2TParser().GetText(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), meta, text, HWPVER.HML2);
	}

	@Test
	void indentedDocumentGivesSummaryAndParagraphs() throws Exception {
		HWPMeta meta = new HWPMeta();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		assertTrue(read(INDENTED, meta, text));
		assertEquals("하나 탭 묶음 고정\r\n둘\r\n줄-끝\r\n", text.toString(StandardCharsets.UTF_8));
		assertEquals("제목", meta.getTitle());
		assertEquals("주제", meta.getSubject());
		assertEquals("이영희", meta.getAuthor());
		assertEquals("2026년", meta.getCreatetime());
		assertEquals("열쇠", meta.getKeyword());
		assertEquals("메모", meta.getComment());
		assertEquals(HWPVER.HML2, meta.getVer());
	}

	@Test
	void otherVersionsAreNotThisFormat() throws Exception {
		// A version of 3.0, or no Version attribute at all, gives false, even with null metadata
		// and output.
		assertFalse(read(INDENTED.replace("Version=\"2.8\"", "Version=\"3.0\""), null, null));
		assertFalse(read(INDENTED.replace(" Version=\"2.8\"", ""), null, null));
	}
}
