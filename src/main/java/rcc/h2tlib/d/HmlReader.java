/*
 * Parses an HWPML stream with HmlHandler. Only when the root is HWPML and its version starts with
 * "2." does it copy the collected properties into an HWPMeta and write the body text as UTF-8 to
 * the given stream.
 */
package rcc.h2tlib.d;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import rcc.h2tlib.parser.HWPMeta;
import rcc.h2tlib.parser.HWPVER;

public class HmlReader {
	public boolean read(InputStream in, HWPMeta meta, OutputStream out) throws IOException {
		try {
			boolean complete = false;
			if (in == null) {
				throw new Exception("입력 스트림이 null 입니다.");
			}

			HmlHandler handler = new HmlHandler();

			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.setValidating(false);
				// External entities are not resolved, so parsing reads only the given stream.
				factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				SAXParser saxParser = factory.newSAXParser();

				InputStream bis = new BufferedInputStream(in);
				// A parse error is caught below, so the result rests on what the handler saw
				// before it.
				saxParser.parse(bis, handler);
			} catch (Exception e) {
			}

			if (handler.rootName.equals("HWPML")) {
				// For example, Version "2.8" passes, while "3.0" returns false and leaves meta and
				// out untouched.
				if (handler.version.startsWith("2.")) {
					complete = true;
				}
			}

			if (!complete) {
				return complete;
			}

			if (meta != null || out != null) {
				if (meta != null) {
					meta.setTitle(handler.title.toString());
					meta.setSubject(handler.subject.toString());
					meta.setAuthor(handler.author.toString());
					meta.setCreatetime(handler.date.toString());
					meta.setKeyword(handler.keywords.toString());
					meta.setComment(handler.comments.toString());
					meta.setVer(HWPVER.HML2);
				}
				if (out != null) {
					out.write(handler.text.toString().getBytes(Charset.forName("UTF-8")));
				}
			}
			return complete;
		} catch (Exception e) {
			// The null-stream error and any failure while filling meta or out leave as the
			// original exception, not wrapped.
			throw sneakyThrow(e);
		}
	}

	// Rethrows any exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
