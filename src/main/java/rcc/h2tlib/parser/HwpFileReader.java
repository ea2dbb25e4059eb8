/*
 * Extracts text and properties from HWP documents given as a file path or a stream. Path overloads
 * without a format code try HWP5, then HML2, then HWP3, and stop at the first that returns true.
 * IsHanFile and GetMeta are GetText calls with no text output. Each per-format path call opens the
 * file anew and buffers the text in memory, and the stream overload picks the reader for the code.
 */
package rcc.h2tlib.parser;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hpsf.MarkUnsupportedException;
import org.apache.poi.hpsf.NoPropertySetStreamException;

import rcc.h2tlib.bytes.StringUtils;

public class HwpFileReader {
	public boolean IsHanFile(String hwp) throws IOException {
		// Only a false result moves on to the next format; an exception from any attempt ends the
		// search and propagates.
		if (IsHanFile(hwp, HWPVER.HWP5)) {
			return true;
		}
		if (IsHanFile(hwp, HWPVER.HML2)) {
			return true;
		}
		if (IsHanFile(hwp, HWPVER.HWP3)) {
			return true;
		}
		return false;
	}

	public boolean IsHanFile(String hwp, int ver) throws IOException {
		// The cast selects the String-output overload; a null output writes no file, so only the
		// success flag matters.
		return GetText(hwp, null, (String) null, ver);
	}

	public boolean IsHanFile(InputStream in, int ver) throws IOException, MarkUnsupportedException, NoPropertySetStreamException {
		return GetText(in, null, null, ver);
	}

	/**
	 * For an HML file, HWP5 is tried first. If it returns false, HML2 then fills meta and returns
	 * true, and HWP3 is never tried.
	 */
	public boolean GetMeta(String hwp, HWPMeta meta) throws IOException {
		if (GetMeta(hwp, meta, HWPVER.HWP5)) {
			return true;
		}
		if (GetMeta(hwp, meta, HWPVER.HML2)) {
			return true;
		}
		if (GetMeta(hwp, meta, HWPVER.HWP3)) {
			return true;
		}
		return false;
	}

	public boolean GetMeta(String hwp, HWPMeta meta, int ver) throws IOException {
		return GetText(hwp, meta, (String) null, ver);
	}

	public boolean GetMeta(InputStream in, HWPMeta meta, int ver) throws IOException, MarkUnsupportedException, NoPropertySetStreamException {
		return GetText(in, meta, null, ver);
	}

	public boolean GetText(String hwp, HWPMeta meta, String output) throws IOException {
		if (GetText(hwp, meta, output, HWPVER.HWP5)) {
			return true;
		}
		if (GetText(hwp, meta, output, HWPVER.HML2)) {
			return true;
		}
		if (GetText(hwp, meta, output, HWPVER.HWP3)) {
			return true;
		}
		return false;
	}

	public boolean GetText(String hwp, HWPMeta meta, StringBuilder output) throws IOException {
		if (GetText(hwp, meta, output, HWPVER.HWP5)) {
			return true;
		}
		if (GetText(hwp, meta, output, HWPVER.HML2)) {
			return true;
		}
		if (GetText(hwp, meta, output, HWPVER.HWP3)) {
			return true;
		}
		return false;
	}

	public boolean GetText(String hwp, HWPMeta meta, String output, int ver) throws IOException {
		boolean complete = false;
		// Returns false without opening anything when the path is null or empty.
		if (StringUtils.isNullOrEmpty(hwp)) {
			return false;
		}

		FileInputStream in = null;
		FileOutputStream out = null;
		ByteArrayOutputStream baos = null;
		// Each call opens its own FileInputStream, so a format attempt that read part of the
		// stream leaves nothing behind for the next attempt.
		try {
			in = new FileInputStream(hwp);
			baos = new ByteArrayOutputStream();
			// Text goes to a memory buffer first, so the output file is created only when the
			// format matched.
			complete = GetText(in, meta, baos, ver);
			if (complete) {
				if (!StringUtils.isNullOrEmpty(output)) {
					out = new FileOutputStream(output);
					out.write(baos.toByteArray());
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing input file, is rethrown as an IOException: I/O
			// errors as they are, any other wrapped with it as the cause.
			throw sneakyThrow(e instanceof IOException ? e : new IOException(e));
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			if (baos != null) {
				baos.close();
			}
		}
		return complete;
	}

	public boolean GetText(String hwp, HWPMeta meta, StringBuilder output, int ver) throws IOException {
		boolean complete = false;
		if (StringUtils.isNullOrEmpty(hwp)) {
			return false;
		}

		FileInputStream in = null;
		ByteArrayOutputStream baos = null;
		try {
			in = new FileInputStream(hwp);
			// With no output builder, no buffer is allocated and the reader gets a null output
			// stream.
			if (output != null) {
				baos = new ByteArrayOutputStream();
			}
			complete = GetText(in, meta, baos, ver);
			if (complete && output != null) {
				// Only the format that succeeds appends, so a failed attempt in the auto-detect
				// loop leaves nothing ahead of the next format's output.
				output.append(baos.toString("UTF-8"));
			}
		} catch (Exception e) {
			throw sneakyThrow(e instanceof IOException ? e : new IOException(e));
		} finally {
			if (in != null) {
				in.close();
			}
			if (baos != null) {
				baos.close();
			}
		}
		return complete;
	}

	public boolean GetText(InputStream in, HWPMeta meta, OutputStream output, int ver) throws IOException, MarkUnsupportedException, NoPropertySetStreamException {
		// Dispatches on the format code: HML2 goes to the XML reader, HWP3 and HWP5 to their
		// extractors, and any other code returns false without reading.
		if (HWPVER.HML2 == ver) {
			rcc.h2tlib.d.HmlReader reader = new rcc.h2tlib.d.HmlReader();
			return reader.read(in, meta, output);
		}

		if (HWPVER.HWP3 == ver) {
			rcc.h2tlib.body.HwpExtractor hwp30 = new rcc.h2tlib.body.HwpExtractor();
			return hwp30.extract(in, meta, output);
		}

		if (HWPVER.HWP5 == ver) {
			rcc.h2tlib.control.HwpExtractor reader = new rcc.h2tlib.control.HwpExtractor();
			return reader.extract(in, meta, output);
		}
		return false;
	}

	// Rethrows any exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
