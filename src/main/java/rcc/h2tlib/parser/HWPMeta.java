/*
 * Holds the document properties an extractor fills in, with ver set to the HWPVER code of the
 * format that was read.
 */
package rcc.h2tlib.parser;

public class HWPMeta {
	private String title;
	private String subject;
	private String author;
	private String createtime;
	private String keyword;
	private String comment;
	/**
	 * Stays 0, which matches no HWPVER code, until an extractor sets it; the string fields stay
	 * null until set.
	 */
	private int ver;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}
}
