/*
 * Defines the control codes 0 through 31 that can appear among the 16-bit characters of a
 * paragraph. It provides a range test and a lookup from a code to a Korean display name.
 * SectionTextParser compares those names to decide how many payload bytes each control carries.
 */
package rcc.h2tlib.body;

public class ControlChars {
	
	public static final char tab = 9;
	public static final char paraBreak = 0x0d;
	public static final char hyphen = 24;
	public static final char nonBreakingSpace = 30;
	public static final char fixedSpace = 31;
	
	/**
	 * Returns true for codes 0 through 31 inclusive, whether or not controlName has an entry for
	 * them.
	 */
	public static boolean isControl(char ch){
		if (ch>=0 && ch <=31)
			return true;
		
		return false;
	}

	/**
	 * Codes without an entry, such as 0 to 4, 0x0C and 0x1B, return CTRL_UNKNOWN. Callers match on
	 * the returned string, so renaming an entry changes which branch of SectionTextParser handles
	 * it.
	 */
	public static String controlName(char code){
		if(code == 0x0005)
			return "필드 코드";
		else if(code == 0x0006)
			return "책갈피";
		else if(code == 0x0007)
			return "날짜 형식";
		else if(code == 0x0008)
			return "날짜 코드";
		else if(code == 0x0009)	// 9 tab
			return "탭";
		else if(code == 0x000A)
			return "표/텍스트박스/수식/버튼/하이퍼텍스트";
		else if(code == 0x000B)
			return "그림";
		else if(code == 0x000D)	// 0x0d para break
			return "문단 끝(para break)";
		else if(code == 0x000E)
			return "선";
		else if(code == 0x000F)
			return "숨은설명";
		else if(code == 0x0010)
			return "머리말/꼬리말";
		else if(code == 0x0011)
			return "각주/미주";
		else if(code == 0x0012)
			return "번호 코드 넣기";
		else if(code == 0x0013)
			return "번호바꾸기 - 새번호로시작";
		else if(code == 0x0014)
			return "쪽번호달기";
		else if(code == 0x0015)
			return "홀수쪽시작/감추기";
		else if(code == 0x0016)
			return "메일머지 표시";
		else if(code == 0x0017)
			return "글자겹침";
		else if(code == 0x0018)	// 24 hyphen
			return "하이픈";
		else if(code == 0x0019)
			return "제목/표/그림차례 표시";
		else if(code == 0x001A)
			return "찾아보기 표시";
		else if(code == 0x001C)
			return "개요 모양/번호";
		else if(code == 0x001D)
			return "상호참조";
		else if(code == 0x001E)	// 30 no breaking space
			return "묶음빈칸";
		else if(code == 0x001F)	// 31 fixed space
			return "고정폭빈칸";
		else
			return "CTRL_UNKNOWN";
	}
}
