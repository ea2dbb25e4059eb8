/*
 * Names record tag ids as int constants and turns an id back into its tag name. The ids fall in
 * blocks counted from BEGIN (16): document information, paragraph records from 66, and control or
 * object records from 71. Because these are compile-time constants, their values are inlined into
 * callers such as HwpExtractor, which compares each record's tag id against PARA_TEXT. A changed
 * value therefore needs those callers recompiled.
 */
package rcc.h2tlib.control;

public class HwpTagNames {
	/**
	 * BEGIN and DOCUMENT_PROPERTIES share the value 16, and tagName returns the
	 * DOCUMENT_PROPERTIES name for it.
	 */
	public static final int BEGIN = 16;					// HWPTAG_BEGIN
	public static final int DOCUMENT_PROPERTIES = 16;	// HWPTAG_BEGIN + 0 : 문서 정보
	public static final int ID_MAPPINGS = 17;			// HWPTAG_BEGIN + 1	아이디 매핑 헤더
	public static final int BIN_DATA = 18;				// HWPTAG_BEGIN + 2	BINDATA
	public static final int FACE_NAME = 19;				// HWPTAG_BEGIN + 3	글꼴 설정
	public static final int BORDER_FILL = 20;			// HWPTAG_BEGIN + 4	테두리/배경 설정
	public static final int CHAR_SHAPE = 21;			// HWPTAG_BEGIN + 5	글자 모양
	public static final int TAB_DEF = 22;				// HWPTAG_BEGIN + 6
	/**
	 * NUMBERING and BULLET are BEGIN + 7 and BEGIN + 8, filling the run between TAB_DEF and
	 * PARA_SHAPE.
	 */
	public static final int NUMBERING = 23;
	public static final int BULLET = 24;
	public static final int PARA_SHAPE = 25;			// HWPTAG_BEGIN + 9	문단 모양
	public static final int STYLE = 26;					// HWPTAG_BEGIN + 10	스타일(문단 스타일/글자 스타일)
	/**
	 * DOC_DATA and DISTRIBUTE_DOC_DATA are BEGIN + 11 and BEGIN + 12.
	 */
	public static final int DOC_DATA = 27;
	public static final int DISTRIBUTE_DOC_DATA = 28;
	/**
	 * This is BEGIN + 14. The value 29 (BEGIN + 13) has no constant, so tagName reports it as
	 * unknown; LAYOUT_COMPATIBILITY follows at BEGIN + 15.
	 */
	public static final int COMPATIBLE_DOCUMENT = 30;
	public static final int LAYOUT_COMPATIBILITY = 31;

	/**
	 * This is BEGIN + 78, set apart from the document-information block and falling between
	 * MEMO_LIST (93) and CHART_DATA (95).
	 */
	public static final int FORBIDDEN_CHAR = 94;

	// 문단 정보
	public static final int PARA_HEADER = 66;			// HWPTAG_PARA_HEADER = HWPTAG_BEGIN + 50	문단 정보
	/**
	 * The only tag whose payload HwpExtractor keeps; every other record is read and discarded.
	 */
	public static final int PARA_TEXT = 67;				// HWPTAG_PARA_HEADER + 1	문단 텍스트
	public static final int PARA_CHAR_SHAPE = 68;		// HWPTAG_PARA_HEADER + 2	문단의 글자 모양 정보
	/**
	 * PARA_LINE_SEG and PARA_RANGE_TAG are PARA_HEADER + 3 and PARA_HEADER + 4.
	 */
	public static final int PARA_LINE_SEG = 69;
	public static final int PARA_RANGE_TAG = 70;

	// 문서 확장 정보(개체 정보)	
	public static final int CTRL_HEADER = 71;			// HWPTAG_CTRL_HEADER = HWPTAG_BEGIN + 55	컨트롤 헤더
	public static final int LIST_HEADER = 72;			// HWPTAG_CTRL_HEADER + 1	LIST_HEADER(문단 리스트)
	public static final int PAGE_DEF = 73;				// HWPTAG_CTRL_HEADER + 2	용지 설정
	/**
	 * From here the ids rise by one from CTRL_HEADER + 3 to CTRL_DATA at CTRL_HEADER + 16, with no
	 * gaps.
	 */
	public static final int FOOTNOTE_SHAPE = 74;
	public static final int PAGE_BORDER_FILL = 75;
	public static final int SHAPE_COMPONENT = 76;
	public static final int TABLE = 77;
	public static final int SHAPE_COMPONENT_LINE = 78;
	public static final int SHAPE_COMPONENT_RECTANGLE = 79;
	public static final int SHAPE_COMPONENT_ELLIPSE = 80;
	public static final int SHAPE_COMPONENT_ARC = 81;
	public static final int SHAPE_COMPONENT_POLYGON = 82;
	public static final int SHAPE_COMPONENT_CURVE = 83;
	public static final int SHAPE_COMPONENT_OLE = 84;
	public static final int SHAPE_COMPONENT_PICTURE = 85;
	public static final int SHAPE_COMPONENT_CONTAINER = 86;
	public static final int CTRL_DATA = 87;
	/**
	 * EQEDIT is CTRL_HEADER + 17. The value 89 has no constant, and the run resumes at 90.
	 */
	public static final int EQEDIT = 88;
	public static final int SHAPE_COMPONENT_TEXTART = 90;
	public static final int FORM_OBJECT = 91;
	public static final int MEMO_SHAPE = 92;
	public static final int MEMO_LIST = 93;

	/**
	 * This is CTRL_HEADER + 24, directly after FORBIDDEN_CHAR.
	 */
	public static final int CHART_DATA = 95;

	/**
	 * This is BEGIN + 99, well past the other object ids.
	 */
	public static final int SHAPE_COMPONENT_UNKNOWN = 115;

	/**
	 * Compares tagId against each constant in turn and returns the matching "HWPTAG_" name. A
	 * constant added to the class also needs a branch here, or it reports as unknown.
	 */
	public static String tagName (int tagId) {
					
					  // 문서 정보
					if (tagId == DOCUMENT_PROPERTIES) { return "HWPTAG_DOCUMENT_PROPERTIES";} //	HWPTAG_BEGIN + 0 : 문서 정보
					else if (tagId == ID_MAPPINGS) { return "HWPTAG_ID_MAPPINGS";} //	HWPTAG_BEGIN + 1	아이디 매핑 헤더
					else if (tagId == BIN_DATA) { return "HWPTAG_BIN_DATA";} //	HWPTAG_BEGIN + 2	BINDATA
					else if (tagId == FACE_NAME) { return "HWPTAG_FACE_NAME";} //	HWPTAG_BEGIN + 3	글꼴 설정
					else if (tagId == BORDER_FILL) { return "HWPTAG_BORDER_FILL";} //	HWPTAG_BEGIN + 4	테두리/배경 설정
					else if (tagId == CHAR_SHAPE) { return "HWPTAG_CHAR_SHAPE";} //	HWPTAG_BEGIN + 5	글자 모양
					else if (tagId == TAB_DEF) { return "HWPTAG_TAB_DEF";} //	HWPTAG_BEGIN + 6
					else if (tagId == NUMBERING) { return "HWPTAG_NUMBERING";}
					else if (tagId == BULLET) { return "HWPTAG_BULLET";}
					else if (tagId == PARA_SHAPE) { return "HWPTAG_PARA_SHAPE";} //	HWPTAG_BEGIN + 9	문단 모양
					else if (tagId == STYLE) { return "HWPTAG_STYLE";} //	HWPTAG_BEGIN + 10	스타일(문단 스타일/글자 스타일)
					else if (tagId == DOC_DATA) { return "HWPTAG_DOC_DATA";}
					else if (tagId == DISTRIBUTE_DOC_DATA) { return "HWPTAG_DISTRIBUTE_DOC_DATA";}
					else if (tagId == COMPATIBLE_DOCUMENT) { return "HWPTAG_COMPATIBLE_DOCUMENT";}
					else if (tagId == LAYOUT_COMPATIBILITY) { return "HWPTAG_LAYOUT_COMPATIBILITY";}

					else if (tagId == FORBIDDEN_CHAR) { return "HWPTAG_FORBIDDEN_CHAR";}

							 // 문단 정보
					else if (tagId == PARA_HEADER) { return "HWPTAG_PARA_HEADER";} // HWPTAG_PARA_HEADER = HWPTAG_BEGIN + 50	문단 정보
					else if (tagId == PARA_TEXT) { return "HWPTAG_PARA_TEXT";} //	HWPTAG_PARA_HEADER + 1	문단 텍스트
					else if (tagId == PARA_CHAR_SHAPE) { return "HWPTAG_PARA_CHAR_SHAPE";} //	HWPTAG_PARA_HEADER + 2	문단의 글자 모양 정보
					else if (tagId == PARA_LINE_SEG) { return "HWPTAG_PARA_LINE_SEG";} // 	 HWPTAG_PARA_HEADER + 3
					else if (tagId == PARA_RANGE_TAG) { return "HWPTAG_PARA_RANGE_TAG";} //	 HWPTAG_PARA_HEADER + 4

							 // 문서 확장 정보(개체 정보)	
					else if (tagId == CTRL_HEADER) { return "HWPTAG_CTRL_HEADER";} // 	 HWPTAG_CTRL_HEADER = HWPTAG_BEGIN + 55	컨트롤 헤더
					else if (tagId == LIST_HEADER) { return "HWPTAG_LIST_HEADER";} // 	HWPTAG_CTRL_HEADER + 1	LIST_HEADER(문단 리스트)
					else if (tagId == PAGE_DEF) { return "HWPTAG_PAGE_DEF";} // 	HWPTAG_CTRL_HEADER + 2	용지 설정
					else if (tagId == FOOTNOTE_SHAPE) { return "HWPTAG_FOOTNOTE_SHAPE";}
					else if (tagId == PAGE_BORDER_FILL) { return "HWPTAG_PAGE_BORDER_FILL";}
					else if (tagId == SHAPE_COMPONENT) { return "HWPTAG_SHAPE_COMPONENT";}
					else if (tagId == TABLE) { return "HWPTAG_TABLE";}
					else if (tagId == SHAPE_COMPONENT_LINE) { return "HWPTAG_SHAPE_COMPONENT_LINE";}
					else if (tagId == SHAPE_COMPONENT_RECTANGLE) { return "HWPTAG_SHAPE_COMPONENT_RECTANGLE";}
					else if (tagId == SHAPE_COMPONENT_ELLIPSE) { return "HWPTAG_SHAPE_COMPONENT_ELLIPSE";}
					else if (tagId == SHAPE_COMPONENT_ARC) { return "HWPTAG_SHAPE_COMPONENT_ARC";}
					else if (tagId == SHAPE_COMPONENT_POLYGON) { return "HWPTAG_SHAPE_COMPONENT_POLYGON";}
					else if (tagId == SHAPE_COMPONENT_CURVE) { return "HWPTAG_SHAPE_COMPONENT_CURVE";}
					else if (tagId == SHAPE_COMPONENT_OLE) { return "HWPTAG_SHAPE_COMPONENT_OLE";}
					else if (tagId == SHAPE_COMPONENT_PICTURE) { return "HWPTAG_SHAPE_COMPONENT_PICTURE";}
					else if (tagId == SHAPE_COMPONENT_CONTAINER) { return "HWPTAG_SHAPE_COMPONENT_CONTAINER";}
					else if (tagId == CTRL_DATA) { return "HWPTAG_CTRL_DATA";}
					else if (tagId == EQEDIT) { return "HWPTAG_EQEDIT";}
					else if (tagId == SHAPE_COMPONENT_TEXTART) { return "HWPTAG_SHAPE_COMPONENT_TEXTART";}
					else if (tagId == FORM_OBJECT) { return "HWPTAG_FORM_OBJECT";}
					else if (tagId == MEMO_SHAPE) { return "HWPTAG_MEMO_SHAPE";} // 	메모 모양
					else if (tagId == MEMO_LIST) { return "HWPTAG_MEMO_LIST";} // 	메모 리스트

					else if (tagId == CHART_DATA) { return "HWPTAG_CHART_DATA";} // 	차트 데이터

					else if (tagId == SHAPE_COMPONENT_UNKNOWN) { return "HWPTAG_SHAPE_COMPONENT_UNKNOWN";}
					else {
						// Reached for any id without a branch, such as 0-15, 29, 89 or 116.
						return "HWPTAG_UNKNOWN";
					}
	}
}
