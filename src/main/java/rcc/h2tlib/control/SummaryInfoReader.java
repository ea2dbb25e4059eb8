/*
 * Copies the title, subject, author, a creation-time string, keywords and comments from the
 * document's summary property-set stream into an HWPMeta, and marks it as HWP5. readSummary only
 * forwards to parseSummaryInformation. That method scans the first section's properties by id,
 * then writes all six strings whether or not they were found.
 */
package rcc.h2tlib.control;

import java.io.IOException;

import org.apache.poi.hpsf.MarkUnsupportedException;
import org.apache.poi.hpsf.NoPropertySetStreamException;
import org.apache.poi.hpsf.Property;
import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.wellknown.PropertyIDMap;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import rcc.h2tlib.parser.HWPMeta;
import rcc.h2tlib.parser.HWPVER;

public class SummaryInfoReader {
	public void readSummary(POIFSFileSystem poifs, HWPMeta meta) throws MarkUnsupportedException, NoPropertySetStreamException {
		parseSummaryInformation(poifs, meta);
	}
    private void parseSummaryInformation(POIFSFileSystem poifs, HWPMeta meta) throws MarkUnsupportedException, NoPropertySetStreamException {
        String title = "";
        String subject = "";
        String author = ""; // 작성자
        String createTime = ""; // 작성시각
        String keyword = "";
        String comment = "";
        DocumentInputStream dis = null;
        try {
            // The leading \005 is the first character of the stream's name, as with other
            // property-set streams.
            dis = poifs.createDocumentInputStream("\005HwpSummaryInformation");
            PropertySet ps = PropertySetFactory.create(dis);
            dis.close();

            // Only the first section is read, and when an id occurs more than once the later
            // property wins.
            Property[] props = ps.getSections().get(0).getProperties();
                for (int i = 0; i < props.length; i++) {
                Property p = props[i];
                long id = p.getID();
                Object value = p.getValue();

                // Each value is stored through toString, so values that are not strings come out
                // in their Java string form.
                if (id == PropertyIDMap.PID_TITLE) {
                    title = value.toString();
                }
                if (id == PropertyIDMap.PID_SUBJECT) {
                    subject = value.toString();
                }
                if (id == PropertyIDMap.PID_AUTHOR) {
                    author = value.toString();
                }
                if (id == 20) {
                    createTime = value.toString();
                }
                if (id == PropertyIDMap.PID_KEYWORDS) {
                    keyword = value.toString();
                }
                if (id == PropertyIDMap.PID_COMMENTS) {
                    comment = value.toString();
                }
            }
        } catch (IOException ioe) {
            // ignore; fields stay empty
        } finally {
            if (dis != null) {
                dis.close();
            }
        }
        // An IOException while opening or reading the stream is swallowed, leaving every field as
        // an empty string. A null meta discards the results; when meta is given, ver is set to
        // HWP5 even if nothing was found.
        if(meta!=null){
        	meta.setTitle(title);
        	meta.setSubject(subject);
        	meta.setAuthor(author);
        	meta.setCreatetime(createTime);
        	meta.setKeyword(keyword);
        	meta.setComment(comment);
        	meta.setVer(HWPVER.HWP5);
        }
    }	
}
