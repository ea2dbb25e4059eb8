/*
 * Builds HWP 3.0 documents with plain text, inline control marks, fields, a table with nested cell
 * and caption lists, and nested header and footnote lists. It checks that compressed and
 * uncompressed bodies give the same text, and that a password leaves the text empty while the
 * summary is still read.
 */
package rcc.h2tlib.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rcc.h2tlib.parser.TestDocs.Para;

class Hwp3Test {
	@TempDir
	Path dir;

	/**
	 * The second paragraph mixes text with marks and fields. In the expected text, mark 9 gives a
	 * space, mark 24 gives '-', and the fields and marks after "끝" add two spaces. The third
	 * paragraph holds a table, a header and a footnote, each followed by its nested lists.
	 */
	static byte[] paragraphs() {
		byte[] table = new byte[84];
		table[80] = 2; // two cells
		// The 54 zero bytes after the table block are 27 per cell, for the two cells counted at
		// byte 80.
		return TestDocs.list(
				new Para().text("한글 문서 Text 123 \u8841\u8461\r"),
				new Para().text("AB").mark(26, 242).mark(25, 2).mark(22, 20).text("C").mark(9, 4).text("D").mark(24, 2).text("끝\u4000")
						.field(5, "FLD").field(6, "BM").mark(7, 80).mark(8, 92).mark(30, 0).mark(31, 0).text("E\r"),
				new Para().mark(10, 4).raw(table).raw(new byte[2 * 27])
						.raw(TestDocs.list(new Para().text("셀1\r"))).raw(TestDocs.list(new Para().text("셀2\r")))
						.raw(TestDocs.list(new Para().text("캡션\r")))
						.mark(16, 4).raw(new byte[10]).raw(TestDocs.list(new Para().text("머리\r")))
						.mark(17, 4).raw(new byte[14]).raw(TestDocs.list(new Para().text("각주\r")))
						.text("F\r"));
	}

	String text(boolean compressed, int password, HWPMeta meta) throws Exception {
		// Each compression and password pair gets its own file name.
		Path file = dir.resolve(compressed + "-" + password + ".hwp");
		Files.write(file, TestDocs.hwp3(compressed, password, paragraphs()));
		StringBuilder text = new StringBuilder();
		assertTrue(new H2TParser().GetText(file.toString(), meta, text));
		return text.toString();
	}

	@Test
	void uncompressedAndCompressedBodiesGiveTheSameText() throws Exception {
		// Nested list text comes out in document order as separate paragraphs (cells, caption,
		// header, footnote), before the outer paragraph's "F".
		String expected = "한글 문서 Text 123 ㄱㅏ\rABC D-끝伽  E\r셀1\r셀2\r캡션\r머리\r각주\rF\r";
		assertEquals(expected, text(false, 0, null));
		assertEquals(expected, text(true, 0, null));
	}

	@Test
	void summaryGivesMetadataAndPasswordHidesText() throws Exception {
		HWPMeta meta = new HWPMeta();
		// Password 1 gives empty text, but the summary is still read. The two keyword fields are
		// joined by a space, as are the three comment fields.
		assertEquals("", text(true, 1, meta));
		assertEquals("HWP3 제목", meta.getTitle());
		assertEquals("주제", meta.getSubject());
		assertEquals("김철수", meta.getAuthor());
		assertEquals("2026년", meta.getCreatetime());
		assertEquals("키1 키2", meta.getKeyword());
		assertEquals("설명1 설명2 설명3", meta.getComment());
		assertEquals(HWPVER.HWP3, meta.getVer());
	}
}
