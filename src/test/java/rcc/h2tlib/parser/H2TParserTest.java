/*
 * Exercises H2TParser's format detection, its writing of text to a file path or stream, and its
 * metadata-only read. The documents are built by TestDocs and HmlTest and written into a JUnit
 * temporary directory.
 */
package rcc.h2tlib.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rcc.h2tlib.parser.TestDocs.Para;

class H2TParserTest {
	@TempDir
	Path dir;

	final H2TParser parser = new H2TParser();

	/**
	 * Writes the bytes to a file in the temporary directory and returns its path as a string for
	 * the path-based parser methods.
	 */
	String write(String name, byte[] data) throws Exception {
		Path file = dir.resolve(name);
		Files.write(file, data);
		return file.toString();
	}

	@Test
	void detectsEachFormatAndNothingElse() throws Exception {
		String hwp5 = write("a.hwp", TestDocs.hwp5(0, TestDocs.paraText("다섯\r")));
		String hml = write("b.hml", HmlTest.INDENTED.getBytes(StandardCharsets.UTF_8));
		String hwp3 = write("c.hwp", TestDocs.hwp3(false, 0, TestDocs.list(new Para().text("셋\r"))));
		for (String file : new String[] { hwp5, hml, hwp3 }) {
			assertTrue(parser.IsHanFile(file));
		}
		assertTrue(parser.IsHanFile(hwp5, HWPVER.HWP5));
		assertFalse(parser.IsHanFile(hwp5, HWPVER.HWP3));
		assertTrue(parser.IsHanFile(hml, HWPVER.HML2));
		assertFalse(parser.IsHanFile(hml, HWPVER.HWP5));
		assertTrue(parser.IsHanFile(hwp3, HWPVER.HWP3));
		assertFalse(parser.IsHanFile(hwp3, HWPVER.HML2));
		try (InputStream in = Files.newInputStream(Path.of(hwp3))) {
			assertTrue(parser.IsHanFile(in, HWPVER.HWP3));
		}

		// An OLE container whose only stream is "Other" is not taken for HWP 5.0.
		POIFSFileSystem ole = new POIFSFileSystem();
		ole.createDocument(new ByteArrayInputStream(new byte[64]), "Other");
		ByteArrayOutputStream oleBytes = new ByteArrayOutputStream();
		ole.writeFilesystem(oleBytes);
		assertFalse(parser.IsHanFile(write("ole.doc", oleBytes.toByteArray())));
		// Plain text longer than an HWP 3.0 header, an empty file, a null path and an empty path
		// all return false. A missing file throws instead.
		assertFalse(parser.IsHanFile(write("plain.txt", "plain text, long enough to fill a whole HWP 3.0 header".getBytes())));
		assertFalse(parser.IsHanFile(write("empty", new byte[0])));
		assertFalse(parser.IsHanFile(null));
		assertFalse(parser.IsHanFile(""));
		assertThrows(FileNotFoundException.class, () -> parser.IsHanFile(dir.resolve("missing.hwp").toString()));
	}

	@Test
	void outputTargets() throws Exception {
		String hml = write("doc.hml", HmlTest.INDENTED.getBytes(StandardCharsets.UTF_8));
		Path out = dir.resolve("out.txt");
		assertTrue(parser.GetText(hml, new HWPMeta(), out.toString()));
		// Text written to a file path is UTF-8 with each paragraph ended by CRLF.
		assertEquals("하나 탭 묶음 고정\r\n둘\r\n줄-끝\r\n", Files.readString(out, StandardCharsets.UTF_8));

		Path none = dir.resolve("none.txt");
		// When the input is not a known format, the result is false and no output file is created.
		assertFalse(parser.GetText(write("plain.txt", "plain".getBytes()), new HWPMeta(), none.toString()));
		assertFalse(Files.exists(none));

		try (InputStream in = Files.newInputStream(Path.of(hml))) {
			// 99 is not a known version code, so a real HML stream is still refused.
			assertFalse(parser.GetText(in, new HWPMeta(), new ByteArrayOutputStream(), 99));
		}

		HWPMeta meta = new HWPMeta();
		// GetMeta fills the metadata without extracting text. TestDocs writes "김철수" as the third
		// summary field, which comes back as the author.
		assertTrue(parser.GetMeta(write("doc3.hwp", TestDocs.hwp3(true, 0, TestDocs.list(new Para().text("본문\r")))), meta));
		assertEquals("김철수", meta.getAuthor());
		assertEquals(HWPVER.HWP3, meta.getVer());
	}
}
