/*
 * Exposes the HWP text and property extraction API as a final class. Each of its methods calls the
 * same overload of HwpFileReader with the same arguments and adds no behavior of its own.
 */
package rcc.h2tlib.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hpsf.MarkUnsupportedException;
import org.apache.poi.hpsf.NoPropertySetStreamException;

public final class H2TParser extends HwpFileReader {
	@Override
	public boolean IsHanFile(String hwp) throws IOException {
		return super.IsHanFile(hwp);
	}

	@Override
	public boolean IsHanFile(String hwp, int ver) throws IOException {
		return super.IsHanFile(hwp, ver);
	}

	/**
	 * Stream overloads take an explicit format code and declare the POI property-set exceptions,
	 * while path overloads declare only IOException.
	 */
	@Override
	public boolean IsHanFile(InputStream in, int ver) throws IOException, MarkUnsupportedException, NoPropertySetStreamException {
		return super.IsHanFile(in, ver);
	}

	@Override
	public boolean GetMeta(String hwp, HWPMeta meta) throws IOException {
		return super.GetMeta(hwp, meta);
	}

	@Override
	public boolean GetMeta(String hwp, HWPMeta meta, int ver) throws IOException {
		return super.GetMeta(hwp, meta, ver);
	}

	@Override
	public boolean GetMeta(InputStream in, HWPMeta meta, int ver) throws IOException, MarkUnsupportedException, NoPropertySetStreamException {
		return super.GetMeta(in, meta, ver);
	}

	/**
	 * Without a format code, the path overloads try each supported format in turn.
	 */
	@Override
	public boolean GetText(String hwp, HWPMeta meta, String output) throws IOException {
		return super.GetText(hwp, meta, output);
	}

	@Override
	public boolean GetText(String hwp, HWPMeta meta, String output, int ver) throws IOException {
		return super.GetText(hwp, meta, output, ver);
	}

	/**
	 * A StringBuilder output receives the text in memory, while a String output names a file to
	 * write.
	 */
	@Override
	public boolean GetText(String hwp, HWPMeta meta, StringBuilder output) throws IOException {
		return super.GetText(hwp, meta, output);
	}

	@Override
	public boolean GetText(String hwp, HWPMeta meta, StringBuilder output, int ver) throws IOException {
		return super.GetText(hwp, meta, output, ver);
	}

	@Override
	public boolean GetText(InputStream in, HWPMeta meta, OutputStream output, int ver) throws IOException, MarkUnsupportedException, NoPropertySetStreamException {
		return super.GetText(in, meta, output, ver);
	}
}
