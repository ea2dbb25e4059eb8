/*
 * Extracts metadata and body text from an HWP 5 document stored as an OLE compound file. extract
 * first checks the 8-byte compound-file signature and opens the file system with POI. It accepts
 * only a FileHeader signed "HWP Document File" whose version starts with "5.", then fills meta
 * from the summary stream. If ostream is given and the document is not encrypted, it walks
 * BodyText/Section0, Section1 and so on, writing each paragraph-text record as UTF-8. The
 * compressed flag chooses between two otherwise matching record loops.
 */
package rcc.h2tlib.control;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.poi.hpsf.MarkUnsupportedException;
import org.apache.poi.hpsf.NoPropertySetStreamException;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import rcc.h2tlib.bytes.BitArray;
import rcc.h2tlib.bytes.InflatingLittleEndianReader;
import rcc.h2tlib.bytes.LittleEndianReader;
import rcc.h2tlib.bytes.StringUtils;
import rcc.h2tlib.parser.HWPMeta;

public class HwpExtractor {
	/**
	 * Returns false for a non-compound stream, a missing or unreadable header, or a wrong
	 * signature or version. It returns true once metadata is read, even if no text is written. A
	 * null istream raises an Exception that the outer catch rethrows unchecked.
	 */
	public boolean extract(InputStream istream, HWPMeta meta, OutputStream ostream) throws IOException, MarkUnsupportedException, NoPropertySetStreamException {
		try {
			if (istream == null) {
				throw new Exception("입력 스트림이 null 입니다.");
			}
			BufferedInputStream fis = new BufferedInputStream(istream);

			boolean isHwp = false;
			// The mark lets reset rewind the eight signature bytes, so POIFS reads the stream from
			// its start. read() returns -1 at end of input, which fails the comparison, so a
			// stream shorter than eight bytes returns false.
			fis.mark(8);
			try {
				if ((fis.read() != 0xD0) || (fis.read() != 0xCF) || (fis.read() != 0x11) || (fis.read() != 0xE0)
						|| (fis.read() != 0xA1) || (fis.read() != 0xB1) || (fis.read() != 0x1A) || (fis.read() != 0xE1)) {
					return false;
				}
			} catch (EOFException eofe) {
				// go on with POIFS parsing
			} catch (Exception e) {
				throw new Exception(e.toString());
			} finally {
				// Runs on every path, including the early return of false.
				fis.reset();
			}

			POIFSFileSystem poifs = new POIFSFileSystem(fis);
			FileHeader h = readFileHeader(poifs);
			if (h == null) {
				return false;
			}
			if (("HWP Document File".equals(h.signature)) && (!StringUtils.isNullOrEmpty(h.version)) && (h.version.startsWith("5."))) {
				isHwp = true;
			}
			if (!isHwp) {
				return false;
			}

			SummaryInfoReader sir = new SummaryInfoReader();
			sir.readSummary(poifs, meta);
			if (ostream == null) {
				return true;
			}
			// Encrypted documents produce no body output but still return true. Any compressed
			// value other than 1 takes the plain reader.
			if (h.encrypted == 0) {
				if (h.compressed == 1) {
					writeBodyText(poifs, ostream);
				} else {
					writeBodyTextUncompressed(poifs, ostream);
				}
			}
			return true;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Reads exactly the 40 bytes that FileHeader parses; any exception, such as a stream that is
	 * too short, yields null, so extract returns false.
	 */
	private FileHeader readFileHeader(POIFSFileSystem poifs) throws IOException {
		FileHeader result = null;

		LittleEndianReader reader = null;
		try {
			reader = new LittleEndianReader(poifs.createDocumentInputStream("FileHeader"));
			byte[] buffer = new byte[40];
			reader.readFully(buffer);

			result = new FileHeader(buffer);
		} catch (Exception ex) {
			result = null;
		} finally {
			if (reader != null) {
				reader.close();
			}
		}

		return result;
	}

	private void writeBodyText(POIFSFileSystem poifs, OutputStream ostream) throws Exception {
		InflatingLittleEndianReader reader = null;
		try {
			DirectoryEntry root = poifs.getRoot();
			DirectoryEntry bodyText = (DirectoryEntry) root.getEntry("BodyText");

			// Sections are probed by name from Section0 upward, and the loop stops at the first
			// missing number.
			for (int s = 0; bodyText.hasEntry("Section" + s); s++) {
				Entry e = bodyText.getEntry("Section" + s);
				reader = new InflatingLittleEndianReader(new DocumentInputStream((DocumentEntry) e));
				boolean eof = false;
				while (!eof) {
					try {
						byte[] buffer = new byte[4]; // 바이트 버퍼
						reader.readFullyReversed(buffer);
						BitArray bits = new BitArray(buffer);
						// Bits 0-9 hold the tag id and bits 20-31 the size. A size field of 0xFFF
						// means the real length follows as a 32-bit value.
						long tagId = bits.bitsToInt(0, 9);
						long size = bits.bitsToInt(20, 31);

						if (size == 0xFFF) {
							size = reader.readUInt32();
						}

						ByteArrayOutputStream record = new ByteArrayOutputStream();
						// Every record body is read in chunks of at most 8192 bytes so the stream
						// stays aligned on the next header, but only PARA_TEXT bytes are kept.
						buffer = new byte[(int) Math.min(8192, size)];
						long remaining = size;
						while (remaining > 0) {
							int n = (int) Math.min(buffer.length, remaining);
							if (n < buffer.length) {
								buffer = new byte[n];
							}
							reader.readFully(buffer);
							if (tagId == HwpTagNames.PARA_TEXT) {
								record.write(buffer, 0, n);
							}
							remaining -= n;
						}

						if (tagId == HwpTagNames.PARA_TEXT) {
							// Each paragraph-text record is decoded on its own and written at
							// once, so output is streamed record by record.
							ostream.write(TextDecoder.decodeBytes(record.toByteArray()).getBytes(Charset.forName("UTF-8")));
						}
					} catch (EOFException eofe) {
						eof = true;
					} 
				}

				reader.close();
			}
		} catch (Exception e) {
			// The new Exception keeps only the message text of the original.
			throw new Exception(e.toString());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	/**
	 * Mirrors writeBodyText line for line, except that it reads the section stream without
	 * inflating, so changes to record handling belong in both methods.
	 */
	private void writeBodyTextUncompressed(POIFSFileSystem poifs, OutputStream ostream) throws Exception {
		LittleEndianReader reader = null;
		try {
			DirectoryEntry root = poifs.getRoot();
			DirectoryEntry bodyText = (DirectoryEntry) root.getEntry("BodyText");

			for (int s = 0; bodyText.hasEntry("Section" + s); s++) {
				Entry e = bodyText.getEntry("Section" + s);
				reader = new LittleEndianReader(new DocumentInputStream((DocumentEntry) e));
				boolean eof = false;
				while (!eof) {
					try {
						byte[] buffer = new byte[4]; // 바이트 버퍼
						reader.readFullyReversed(buffer);
						BitArray bits = new BitArray(buffer);
						long tagId = bits.bitsToInt(0, 9);
						long size = bits.bitsToInt(20, 31);

						if (size == 0xFFF) {
							size = reader.readUInt32();
						}

						ByteArrayOutputStream record = new ByteArrayOutputStream();
						buffer = new byte[(int) Math.min(8192, size)];
						long remaining = size;
						while (remaining > 0) {
							int n = (int) Math.min(buffer.length, remaining);
							if (n < buffer.length) {
								buffer = new byte[n];
							}
							reader.readFully(buffer);
							if (tagId == HwpTagNames.PARA_TEXT) {
								record.write(buffer, 0, n);
							}
							remaining -= n;
						}

						if (tagId == HwpTagNames.PARA_TEXT) {
							ostream.write(TextDecoder.decodeBytes(record.toByteArray()).getBytes(Charset.forName("UTF-8")));
						}
					} catch (EOFException eofe) {
						eof = true;
					} 
				}

				reader.close();
			}
		} catch (Exception e) {
			throw new Exception(e.toString());
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException, and the erased cast lets any
		// Throwable, checked or not, pass through unchanged. The return type exists only so
		// callers can write throw.
		throw (T) thrown;
	}
}
