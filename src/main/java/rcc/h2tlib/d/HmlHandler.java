/*
 * Collects document properties and body text from an HWPML XML stream as a SAX callback handler.
 * startElement picks which buffer the next character data belongs to by setting currentTag.
 * characters appends into that buffer, and endElement clears or restores the tag. The root
 * element's name and Version attribute are kept for the caller to check the format. The buffers
 * only grow, so one instance serves one parse.
 */
package rcc.h2tlib.d;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class HmlHandler extends DefaultHandler
{
	/**
	 * Names the buffer that characters writes into; an empty value means text is dropped.
	 */
	String currentTag = "";
	String rootName = "";
	String version = "";
	StringBuilder title = new StringBuilder();
	StringBuilder subject = new StringBuilder();
	StringBuilder author = new StringBuilder();
	StringBuilder date = new StringBuilder();
	StringBuilder keywords = new StringBuilder();
	StringBuilder comments = new StringBuilder();
	StringBuilder text = new StringBuilder();

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs) {
		// Reset first, so text inside any element not listed below is dropped.
		currentTag = "";
		if ("TITLE".equals(qName)) {
			currentTag = "TITLE";
		} else if ("SUBJECT".equals(qName)) {
			currentTag = "SUBJECT";
		} else if ("AUTHOR".equals(qName)) {
			currentTag = "AUTHOR";
		} else if ("DATE".equals(qName)) {
			currentTag = "DATE";
		} else if ("KEYWORDS".equals(qName)) {
			currentTag = "KEYWORDS";
		} else if ("COMMENTS".equals(qName)) {
			currentTag = "COMMENTS";
		} else if ("HWPML".equals(qName)) {
			rootName = qName;
			for (int i = 0; i < attrs.getLength(); i++) {
				if ("Version".equals(attrs.getQName(i))) {
					version = attrs.getValue(i);
				}
			}
		} else if ("CHAR".equals(qName)) {
			currentTag = "CHAR";
		} else if ("TAB".equals(qName)) {
			// Inline markers add their text directly; capture of CHAR text resumes at their end
			// tag.
			text.append(" ");
		} else if ("LINEBREAK".equals(qName)) {
			text.append("\r\n");
		} else if ("HYPEN".equals(qName)) {
			text.append("-");
		} else if ("NBSPACE".equals(qName)) {
			text.append(" ");
		} else if ("FWSPACE".equals(qName)) {
			text.append(" ");
		} else if ("TITLEMARK".equals(qName) || "MARKPENBEGIN".equals(qName) || "MARKPENEND".equals(qName)) {
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		if ("P".equals(qName)) {
			text.append("\r\n");
		} else if ("TAB".equals(qName)) {
			// Returns to CHAR capture after an inline marker. For <CHAR>ab<TAB/>cd</CHAR> the text
			// gets "ab cd": TAB's start cleared the tag and added the space, and its end restores
			// CHAR for "cd".
			currentTag = "CHAR";
		} else if ("LINEBREAK".equals(qName)) {
			currentTag = "CHAR";
		} else if ("HYPEN".equals(qName)) {
			currentTag = "CHAR";
		} else if ("NBSPACE".equals(qName)) {
			currentTag = "CHAR";
		} else if ("FWSPACE".equals(qName)) {
			currentTag = "CHAR";
		} else if ("TITLEMARK".equals(qName)) {
			currentTag = "CHAR";
		} else if ("MARKPENBEGIN".equals(qName)) {
			currentTag = "CHAR";
		} else if ("MARKPENEND".equals(qName)) {
			currentTag = "CHAR";
		} else {
			currentTag = "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if ("TITLE".equals(currentTag)) {
			// SAX may deliver one text node in several calls, so each chunk is appended rather
			// than assigned.
			title.append(ch, start, length);
		} else if ("SUBJECT".equals(currentTag)) {
			subject.append(ch, start, length);
		} else if ("AUTHOR".equals(currentTag)) {
			author.append(ch, start, length);
		} else if ("DATE".equals(currentTag)) {
			date.append(ch, start, length);
		} else if ("KEYWORDS".equals(currentTag)) {
			keywords.append(ch, start, length);
		} else if ("COMMENTS".equals(currentTag)) {
			comments.append(ch, start, length);
		} else if ("CHAR".equals(currentTag)) {
			text.append(ch, start, length);
		}
	}
}
