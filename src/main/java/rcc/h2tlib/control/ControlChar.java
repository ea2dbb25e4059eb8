/*
 * Names the character codes 0 to 31 and classifies them. isControlChar tests the range,
 * getControlType maps a code to a category number, and getControlName maps it to a readable label.
 * CTRL_SECTION_DEF and CTRL_COLUMN_DEF share code 2, and CTRL_FIELD_BEGIN and CTRL_FIELD_BEGIN_ALT
 * share code 3, so the code alone cannot tell those pairs apart.
 */
package rcc.h2tlib.control;

public class ControlChar
{
	public static final char CTRL_NUL = 0;
	public static final char CTRL_RESERVED_1 = 1;
	public static final char CTRL_SECTION_DEF = 2;
	public static final char CTRL_FIELD_BEGIN = 3;
	public static final char CTRL_COLUMN_DEF = 2;
	public static final char CTRL_FIELD_BEGIN_ALT = 3;
	public static final char CTRL_FIELD_END = 4;
	public static final char CTRL_TITLE_MARK = 8;
	public static final char CTRL_TAB = 9;
	public static final char CTRL_LINE_BREAK = 10;
	public static final char CTRL_DRAWING = 11;
	public static final char CTRL_PARA_BREAK = 13;
	public static final char CTRL_HIDDEN_COMMENT = 15;
	public static final char CTRL_HEADER_FOOTER = 16;
	public static final char CTRL_FOOTNOTE = 17;
	public static final char CTRL_AUTO_NUMBER = 18;
	public static final char CTRL_PAGE_CONTROL = 21;
	public static final char CTRL_FIND = 22;
	public static final char CTRL_RESERVED_23 = 23;
	public static final char CTRL_HYPHEN = 24;
	public static final char CTRL_NBSP = 30;
	public static final char CTRL_FIXED_WIDTH_SPACE = 31;

	/**
	 * A char is never negative, so this holds for exactly the codes 0 to 31.
	 */
	public static boolean isControlChar(char c)
	{
		if ((c >= 0 && c <= 31))
			return true;
		else
			return false;
	}

	/**
	 * 10, 13, 24, 30 and 31 give 1. 8 and 9 give 2. 2, 3, 4, 11, 15 to 18 and 21 to 23 give 3.
	 * Every other code, including 0 and 1, gives 0.
	 */
	public static char getControlType(char control)
	{
		if (control == 2)
			return 3;
		else if (control == 3)
			return 3;
		else if (control == 4)
			return 3;
		else if (control == 8)
			return 2;
		else if (control == 9)
			return 2;
		else if (control == 10)
			return 1;
		else if (control == 11)
			return 3;
		else if (control == 13)
			return 1;
		else if (control == 15)
			return 3;
		else if (control == 16)
			return 3;
		else if (control == 17)
			return 3;
		else if (control == 18)
			return 3;
		else if (control == 21)
			return 3;
		else if (control == 22)
			return 3;
		else if (control == 23)
			return 3;
		else if (control == 24)
			return 1;
		else if (control == 30)
			return 1;
		else if (control == 31)
			return 1;
		else
			return 0x00;
	}

	/**
	 * Covers the same codes as getControlType, so a new code needs a branch in both. All other
	 * codes give "CTRL_UNKNOWN".
	 */
	public static String getControlName(char control)
	{
		if (control == 2)
			return "구역 정의/단 정의";
		else if (control == 3)
			return "필드 시작";
		else if (control == 4)
			return "필드 끝";
		else if (control == 8)
			return "title mark";
		else if (control == 9)
			return "탭";
		else if (control == 10)
			return "한 줄 끝(line break)";
		else if (control == 11)
			return "그리기 개체/표";
		else if (control == 13)
			return "문단 끝(para break)";
		else if (control == 15)
			return "숨은 설명";
		else if (control == 16)
			return "머리말/꼬리말";
		else if (control == 17)
			return "각주/미주";
		else if (control == 18)
			return "자동번호(각주, 표 등)";
		else if (control == 21)
			return "페이지 컨트롤(감추기, 새 번호로 시작 등)";
		else if (control == 22)
			return "책갈피/찾아보기 표식";
		else if (control == 23)
			return "덧말/글자 겹침";
		else if (control == 24)
			return "하이픈";
		else if (control == 30)
			return "묶음 빈칸";
		else if (control == 31)
			return "고정폭 빈칸";
		else
			return "CTRL_UNKNOWN";
	}
}
