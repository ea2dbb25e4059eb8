/*
 * Turns a stream of paragraph records into plain text appended to one shared StringBuilder.
 * parseRecords reads a 43-byte paragraph header and skips the fixed-size blocks that follow it. It
 * then walks the paragraph's 16-bit characters, copying printable ones and dispatching control
 * characters by the name ControlChars gives them. Controls that hold nested paragraph lists
 * (tables, pictures, hidden comments, headers/footers, footnotes) call parseRecords again on the
 * same reader, so their text lands inline where the control sits. skipFully discards
 * variable-length payloads in bounded chunks.
 */
package rcc.h2tlib.body;

import java.io.EOFException;
import java.io.IOException;

import rcc.h2tlib.bytes.InflatingLittleEndianReader;

public class RecordTextParser {
	/**
	 * Loops until a header with count 0 or an EOFException. The reader and builder are shared with
	 * every recursive call, so on entry the reader must be positioned at a paragraph header.
	 */
	public static void parseRecords(InflatingLittleEndianReader reader, StringBuilder b) throws IOException {
		boolean eof = false;
		while (!eof) {
			try {
				// A fresh 43-byte buffer is used for each paragraph; readFully throws EOFException
				// if fewer bytes remain, and that ends the loop through the catch below.
				byte[] buffer = new byte[43];
				reader.readFully(buffer);
				FileHeader header = new FileHeader(buffer);
				if (header.count == 0) { // 글자수
					break; // 글자수가 0이면 문단 목록 끝
				} else {
					// When kind is 0, an extra 187 bytes are read and dropped before the
					// size-dependent block.
					if (header.kind == 0) {
						reader.readFully(new byte[187]);
					}
					// size counts 14-byte entries, so size 3 reads and drops 42 bytes.
					reader.readFully(new byte[header.size * 14]);

					// A per-character table is read only when count is above 1. Each entry is one
					// byte, and any byte other than 1 is followed by 31 more bytes, which are
					// dropped.
					if (header.count > 1) {
						for (int i = 0; i < header.count; i++) {
							int c = reader.readUnsignedByte();
							if (c != 1) {
								reader.readFully(new byte[31]);
							}
						}
					}

					// ii counts 16-bit units against header.count. Bytes read inline after a
					// control are added as bytes/2 (4 bytes adds 2, 80 adds 40), plus 1 for the
					// trailing char, so the loop stops on the paragraph's last unit. Payloads
					// consumed through skipFully or skipBytes are not counted.
					int ii = 0;
					while (ii < header.count) {
						char c = reader.readChar();
						ii++;
						if (ControlChars.isControl(c)) {
							// Each branch matches the exact string controlName returns. A control
							// whose name matches none of them reads nothing more and adds no text.
							if ( ControlChars.controlName(c).equals("필드 코드")) {
								// The 32-bit length counts as two units and gives how many payload
								// bytes follow the closing char; skipFully discards them.
								long fieldLength = reader.readUInt32();
								ii += 2;
								reader.readChar();
								ii++;
								skipFully(reader, fieldLength);
							} else if ( ControlChars.controlName(c).equals("책갈피")) {
								long bookmarkLength = reader.readUInt32();
								ii += 2;
								reader.readChar();
								ii++;
								skipFully(reader, bookmarkLength);
							} else if ( ControlChars.controlName(c).equals("날짜 형식")) {
								reader.readFully( new byte[80] );
								ii += 40;
								reader.readChar();
								ii++;
							} else if ( ControlChars.controlName(c).equals("날짜 코드")) {
								reader.readFully( new byte[92] );
								ii += 46;
								reader.readChar();
								ii++;
							} else if ( ControlChars.controlName(c).equals("탭")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
								b.append(" ");
							} else if ( ControlChars.controlName(c).equals("표/텍스트박스/수식/버튼/하이퍼텍스트")) {
								// 표
								reader.readFully(new byte[4]);
								ii+=2;
								reader.readChar();
								ii++;
								
								// These 78 bytes, the two shorts and the 2 skipped bytes are all
								// read without adding to ii.
								reader.skipBytes(78);
								int vert_arrange = reader.readUnsignedShort();
								int row = reader.readUnsignedShort();
								reader.skipBytes(2);
								
								// Nested content is parsed only when vert_arrange is 0. In that
								// case 27 bytes per row are dropped, then parseRecords runs row
								// times plus once more, and each run ends at its own zero-count
								// header.
								if (vert_arrange == 0) {
									reader.readFully(new byte[27 * row]);
									for (int i = 0; i < row; i++) {
										RecordTextParser.parseRecords(reader, b);
									}
									RecordTextParser.parseRecords(reader, b);
								}
							} else if ( ControlChars.controlName(c).equals("그림")) {
								// 그림
								reader.readFully(new byte[4]);
								ii+=2;
								reader.readChar();
								ii++;
								long pictureLength = reader.readUInt32();
								// Skips 348 fixed bytes plus pictureLength before the nested list;
								// a pictureLength of 100 skips 448 bytes.
								skipFully(reader, 348 + pictureLength);
								RecordTextParser.parseRecords(reader, b);
							} else if ( ControlChars.controlName(c).equals("문단 끝(para break)")) {
								// The paragraph-break control character itself is appended, so it
								// marks paragraph ends in the output.
								b.append(c);
							} else if ( ControlChars.controlName(c).equals("선")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
								reader.readFully(new byte[84]);
							} else if ( ControlChars.controlName(c).equals("숨은설명")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
								reader.readFully(new byte[4+4]);
								RecordTextParser.parseRecords(reader, b);
							} else if ( ControlChars.controlName(c).equals("머리말/꼬리말")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
								reader.readFully(new byte[2+8]);
								RecordTextParser.parseRecords(reader, b);
							} else if ( ControlChars.controlName(c).equals("각주/미주")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
								reader.readFully(new byte[6+8]);
								RecordTextParser.parseRecords(reader, b);
							} else if ( ControlChars.controlName(c).equals("번호 코드 넣기")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
							} else if ( ControlChars.controlName(c).equals("번호바꾸기 - 새번호로시작")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
							} else if ( ControlChars.controlName(c).equals("쪽번호달기")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
							} else if ( ControlChars.controlName(c).equals("홀수쪽시작/감추기")) {
								reader.readFully(new byte[4]);
								ii += 2;
								reader.readChar();
								ii++;
							}
							else if ( ControlChars.controlName(c).equals("메일머지 표시")) {
								reader.readFully(new byte[20]);
								ii += 10;
								reader.readChar();
								ii++;
							} 
							else if ( ControlChars.controlName(c).equals("글자겹침")) {
								reader.readFully(new byte[6]);
								ii += 3;
								reader.readChar();
								ii++;
							} 
							else if ( ControlChars.controlName(c).equals("하이픈")) {
								reader.readFully(new byte[2]);
								ii++;
								reader.readChar();
								ii++;
								b.append("-");
							}
							else if ( ControlChars.controlName(c).equals("제목/표/그림차례 표시")) {
								reader.readFully(new byte[2]);
								ii++;
								reader.readChar();
								ii++;
							} 
							else if ( ControlChars.controlName(c).equals("찾아보기 표시")) {
								reader.readFully(new byte[242]);
								ii += 121;
								reader.readChar();
								ii++;
							} 
							else if ( ControlChars.controlName(c).equals("개요 모양/번호")) {
								reader.readFully(new byte[12+48]);
								ii += 30;
								reader.readChar();
								ii++;
							} 
							else if ( ControlChars.controlName(c).equals("상호참조")) {
								long refLength = reader.readUInt32();
								ii += 2;
								reader.readChar();
								ii++;
								// Skips 46 bytes plus twice the amount by which refLength exceeds
								// 46, so refLength 50 skips 54 bytes. A refLength below 46 gives a
								// negative count, which skipFully treats as nothing to skip.
								skipFully(reader, 46 + (refLength - 46) * 2);
							} 
							else if ( ControlChars.controlName(c).equals("묶음빈칸")) {
								reader.readChar();
								ii++;
								b.append(" ");
							} else if ( ControlChars.controlName(c).equals("고정폭빈칸")) {
								reader.readChar();
								ii++;
								b.append(" ");
							} 
						} else {
							if ((c >= 32) && (c <= 126) ) {
								b.append(c);
							} else if ((c >= 0x4000) && (c <= 0x5317) ) { // 두 바이트 KSC5601 코드로 변환
								// Computes offset = c - 0x4000, then first byte 0xCA + offset/94
								// and second byte 0xA1 + offset%94. For c = 0x405F the offset is
								// 95, giving bytes 0xCB 0xA2; the top of the range, 0x5317, gives
								// 0xFD 0xFE.
								char offset = (char) (c  - 0x4000);
								byte r1 = (byte) (offset / 94 + 0xCA);
								byte r2 = (byte) (offset % 94 + 0xA1);
			                    byte[] n = new byte[]{r1 , r2};
				                // If the JVM has no charset named KSC5601, this throws
				                // UnsupportedEncodingException, an IOException that is not caught
				                // here and escapes parseRecords.
				                String gk = new String(n, "KSC5601");
								b.append( gk );
							} else if ((c >= 0x8000) && (c <= 0xFFFF) ) {
								// Units outside the three ranges (non-control units below 32, 127
								// to 0x3FFF, 0x5318 to 0x7FFF) add nothing.
								b.append(HangulDecoder.composeSyllable(c));
							}
						} 
					} 
				}
			} catch (EOFException eofe) {
				// An EOF, even in mid-paragraph, ends this call and keeps the text already in b.
				// In a nested call, the caller then resumes reading from the same reader.
				eof = true;
			}
		}
	}

	/**
	 * Reads and drops length bytes in chunks of at most 8192, shrinking the buffer for the last
	 * piece: a length of 10000 reads 8192 and then 1808. Zero or negative length reads nothing,
	 * and running out of input throws EOFException to the caller.
	 */
	private static void skipFully(InflatingLittleEndianReader reader, long length) throws IOException {
		byte[] chunk = new byte[(int) Math.min(8192, Math.max(length, 0))];
		long remaining = length;
		while (remaining > 0) {
			int n = (int) Math.min(chunk.length, remaining);
			if (n < chunk.length) {
				chunk = new byte[n];
			}
			reader.readFully(chunk);
			remaining -= n;
		}
	}
}
