/*
 * Checks the names given to HWP 5.0 record tags and the type codes and Korean names given to
 * control characters, including the fallback names for codes with no entry.
 */
package rcc.h2tlib.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import rcc.h2tlib.body.ControlChars;

class NamesTest {
	@Test
	void tagNames() {
		assertEquals("HWPTAG_PARA_TEXT", HwpTagNames.tagName(HwpTagNames.PARA_TEXT));
		assertEquals("HWPTAG_DOCUMENT_PROPERTIES", HwpTagNames.tagName(16));
		// 115 falls to a generic shape-component name, while 29 has no name and maps to the
		// unknown tag.
		assertEquals("HWPTAG_SHAPE_COMPONENT_UNKNOWN", HwpTagNames.tagName(115));
		assertEquals("HWPTAG_UNKNOWN", HwpTagNames.tagName(29));
	}

	@Test
	void controlNamesAndTypes() {
		// Expected types: 3 for the section definition, 2 for tab, 1 for paragraph break, and 0
		// for a code with no entry such as 1.
		assertEquals(3, ControlChar.getControlType(ControlChar.CTRL_SECTION_DEF));
		assertEquals(2, ControlChar.getControlType(ControlChar.CTRL_TAB));
		assertEquals(1, ControlChar.getControlType(ControlChar.CTRL_PARA_BREAK));
		assertEquals(0, ControlChar.getControlType((char) 1));
		assertEquals("구역 정의/단 정의", ControlChar.getControlName(ControlChar.CTRL_COLUMN_DEF));
		assertEquals("하이픈", ControlChar.getControlName(ControlChar.CTRL_HYPHEN));
		assertEquals("CTRL_UNKNOWN", ControlChar.getControlName((char) 0));

		// ControlChars keeps its own table: 0x1A has a name and 0x1B does not.
		assertEquals("찾아보기 표시", ControlChars.controlName((char) 0x1A));
		assertEquals("묶음빈칸", ControlChars.controlName(ControlChars.nonBreakingSpace));
		assertEquals("CTRL_UNKNOWN", ControlChars.controlName((char) 0x1B));
	}
}
