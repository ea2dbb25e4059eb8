package rcc.h2tlib.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Hwp5Test {
	@TempDir
	Path dir;

	String text(byte[] document, HWPMeta meta) throws Exception {
		Path file = dir.resolve("doc.hwp");
		Files.write(file, document);
		StringBuilder text = new StringBuilder();
		assertTrue(new H2TParser().GetText(file.toString(), meta, text));
		return text.toString();
	}

	@Test
	void compressedSectionsGiveTheirParagraphTextInSectionOrder() throws Exception {
		byte[][] sections = new byte[11][];
		for (int i = 0; i < sections.length; i++) {
			sections[i] = TestDocs.paraText("S" + i + "\r");
		}
		sections[0] = TestDocs.concat(TestDocs.record(66, new byte[22]), TestDocs.paraText("첫 구역\tXXXXXX\t문단\r"),
				TestDocs.record(68, "no text".getBytes()), TestDocs.paraText("하이\u0018픈\u001e묶음\u001f고정\n줄\u000bXXXXXX\u000b끝\r"));
		assertEquals("첫 구역 문단\r하이-픈 묶음 고정\n줄끝\rS1\rS2\rS3\rS4\rS5\rS6\rS7\rS8\rS9\rS10\r",
				text(TestDocs.hwp5(TestDocs.HWP5_COMPRESSED, sections), null));
	}

	@Test
	void uncompressedBodyReadsRecordsOfExtendedSize() throws Exception {
		String longText = "가".repeat(0x1000) + "\r";
		byte[] document = TestDocs.hwp5(0, TestDocs.paraText("앞\r"), TestDocs.concat(TestDocs.paraText(longText), TestDocs.paraText("뒤\r")));
		assertEquals("앞\r" + longText + "뒤\r", text(document, null));
	}

	@Test
	void summaryGivesMetadataAndEncryptionHidesText() throws Exception {
		HWPMeta meta = new HWPMeta();
		assertEquals("", text(TestDocs.hwp5(TestDocs.HWP5_COMPRESSED | TestDocs.HWP5_ENCRYPTED, TestDocs.paraText("비밀\r")), meta));
		assertEquals("한글 제목", meta.getTitle());
		assertEquals("주제", meta.getSubject());
		assertEquals("홍길동", meta.getAuthor());
		assertEquals("2026년 12월 12일", meta.getCreatetime());
		assertEquals("키워드", meta.getKeyword());
		assertEquals("설명", meta.getComment());
		assertEquals(HWPVER.HWP5, meta.getVer());
	}
}
