package rcc.h2tlib.parser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.Section;
import org.apache.poi.hpsf.Variant;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Builds HWP 5.0 and HWP 3.0 documents in memory for the tests.
 */
final class TestDocs {
	static final int HWP5_COMPRESSED = 1;
	static final int HWP5_ENCRYPTED = 2;

	static byte[] deflate(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
			z.write(data);
		}
		return out.toByteArray();
	}

	// HWP 5.0: an OLE file with FileHeader, the summary property set and BodyText/Section0..N
	static byte[] hwp5(int attributes, byte[]... sections) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem();
		ByteBuffer header = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
		header.put("HWP Document File".getBytes(StandardCharsets.US_ASCII));
		header.position(32);
		header.putInt(0x05000300).putInt(attributes);
		fs.createDocument(new ByteArrayInputStream(header.array()), "FileHeader");

		PropertySet ps = new PropertySet();
		Section s = ps.getFirstSection();
		s.setFormatID(new ClassID("{9FA2B660-1061-11D4-B4C6-006097C09D8C}"));
		String[] values = { "한글 제목", "주제", "홍길동", "키워드", "설명" };
		for (int i = 0; i < values.length; i++) {
			s.setProperty(i + 2, Variant.VT_LPWSTR, values[i]);
		}
		s.setProperty(20, Variant.VT_LPWSTR, "2026년 12월 12일");
		fs.createDocument(ps.toInputStream(), "\005HwpSummaryInformation");

		DirectoryEntry body = fs.getRoot().createDirectory("BodyText");
		for (int i = 0; i < sections.length; i++) {
			byte[] data = (attributes & HWP5_COMPRESSED) != 0 ? deflate(sections[i]) : sections[i];
			body.createDocument("Section" + i, new ByteArrayInputStream(data));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fs.writeFilesystem(out);
		fs.close();
		return out.toByteArray();
	}

	// one record: tag in bits 0-9, size in bits 20-31, or 0xFFF and a DWORD size after it
	static byte[] record(int tag, byte[] payload) {
		boolean extended = payload.length >= 0xFFF;
		ByteBuffer b = ByteBuffer.allocate(payload.length + (extended ? 8 : 4)).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(tag | (Math.min(payload.length, 0xFFF) << 20));
		if (extended) {
			b.putInt(payload.length);
		}
		return b.put(payload).array();
	}

	static byte[] paraText(String text) {
		return record(67, text.getBytes(StandardCharsets.UTF_16LE));
	}

	static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.writeBytes(part);
		}
		return out.toByteArray();
	}

	private static final int[] JOHAB_MEDIAL = { 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 18, 19, 20, 21, 22, 23, 26, 27, 28, 29 };

	// HWP 3.0 character codes, low byte first: Hangul syllables in Johab, anything else as it is
	static byte[] hchars(String text) {
		ByteBuffer b = ByteBuffer.allocate(text.length() * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (char c : text.toCharArray()) {
			if (c >= 0xAC00 && c <= 0xD7A3) {
				int i = c - 0xAC00, trail = i % 28;
				c = (char) (0x8000 | (i / 588 + 2) << 10 | JOHAB_MEDIAL[i / 28 % 21] << 5 | (trail < 17 ? trail + 1 : trail + 2));
			}
			b.putChar(c);
		}
		return b.array();
	}

	// HWP 3.0: signature, document info, the 1008-byte summary, a 3-byte info block, then the body
	static byte[] hwp3(boolean compressed, int password, byte[] paragraphs) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(Arrays.copyOf("HWP Document File V3.00 \u001a\u0001\u0002\u0003\u0004\u0005".getBytes(StandardCharsets.US_ASCII), 30));
		byte[] info = new byte[128];
		info[96] = (byte) password;
		info[124] = (byte) (compressed ? 1 : 0);
		info[126] = 3;
		out.writeBytes(info);
		for (String field : new String[] { "HWP3 제목", "주제", "김철수", "2026년", "키1", "키2", "설명1", "설명2", "설명3" }) {
			out.writeBytes(Arrays.copyOf(hchars(field), 112));
		}
		out.writeBytes(new byte[3]);

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < 7; i++) { // one font name a language
			body.writeBytes(new byte[] { 1, 0 });
			body.writeBytes(new byte[40]);
		}
		body.writeBytes(new byte[] { 1, 0 }); // one style
		body.writeBytes(new byte[238]);
		body.writeBytes(paragraphs);
		out.writeBytes(compressed ? deflate(body.toByteArray()) : body.toByteArray());
		return out.toByteArray();
	}

	// a paragraph list: the paragraphs, then a header whose character count is 0
	static byte[] list(Para... paras) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Para p : paras) {
			byte[] header = new byte[43];
			header[1] = (byte) p.count;
			header[2] = (byte) (p.count >> 8);
			header[3] = 1; // one line
			out.writeBytes(header);
			out.writeBytes(new byte[187 + 14]); // paragraph shape, line
			if (p.count > 1) {
				byte[] shapes = new byte[p.count];
				Arrays.fill(shapes, (byte) 1); // no character shape of its own
				out.writeBytes(shapes);
			}
			out.writeBytes(p.chars.toByteArray());
		}
		out.writeBytes(new byte[43]);
		return out.toByteArray();
	}

	static final class Para {
		final ByteArrayOutputStream chars = new ByteArrayOutputStream();
		int count;

		Para text(String text) {
			chars.writeBytes(hchars(text));
			count += text.length();
			return this;
		}

		// code, size bytes of 'X', code again: the paragraph counts them as 2 + size / 2 characters
		Para mark(int code, int size) {
			text(String.valueOf((char) code));
			text("X".repeat(size / 2));
			return text(String.valueOf((char) code));
		}

		// field or bookmark: code, DWORD length, code, then the data, counted as 4 characters
		Para field(int code, String data) {
			byte[] bytes = hchars(data);
			chars.writeBytes(hchars(String.valueOf((char) code)));
			chars.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(bytes.length).array());
			chars.writeBytes(hchars(String.valueOf((char) code)));
			chars.writeBytes(bytes);
			count += 4;
			return this;
		}

		// data that follows a control and is not counted among the characters
		Para raw(byte[] data) {
			chars.writeBytes(data);
			return this;
		}
	}
}
