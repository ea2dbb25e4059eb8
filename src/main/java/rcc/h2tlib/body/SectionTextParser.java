/*
 * Walks an uncompressed list of paragraphs and appends their readable text to a StringBuilder.
 * Each paragraph begins with a 43-byte header parsed by FileHeader, then fixed attribute blocks,
 * then count 16-bit characters. Control characters carry payloads of differing widths, so each
 * branch reads its payload and advances the loop counter by the 16-bit units used. Nested content
 * such as tables, pictures, notes and headers is read by recursive calls. Each call ends at a
 * paragraph with count 0 or at end of stream.
 */
package rcc.h2tlib.body;

import java.io.EOFException;
import java.io.IOException;

import rcc.h2tlib.bytes.LittleEndianReader;

public class SectionTextParser {
	/**
	 * Reads and discards in chunks of up to 4096 bytes. For example, 5000 bytes are read as 4096
	 * and then 904, and a count of 0 reads nothing.
	 */
	private static void skipFully(LittleEndianReader reader, long count)
			throws IOException
	{
		byte[] buf = new byte[(int) Math.min(count, 4096)];
		while (count > 0) {
			if (count < buf.length)
				buf = new byte[(int) count];
			reader.readFully(buf);
			count -= buf.length;
		}
	}

	public static void appendText(LittleEndianReader reader, StringBuilder builder)
			throws IOException
	{
		boolean eof = false;
		// The loop is left by the break on an empty paragraph or by the return on EOF.
		while(!eof){
			try {
				// header 43 byte
				byte[] tmpBuf = new byte[43];
				reader.readFully(tmpBuf);
				FileHeader fileHeader = new FileHeader(tmpBuf);
		
				// A count of 0 marks the end of a paragraph list, which lets a recursive call
				// return to its caller.
				if(fileHeader.count==0) break;
				
				// Only kind 0 paragraphs carry this extra 187-byte block.
				if(fileHeader.kind==0){ // paragraph includes letter's info
					byte[] tmp = new byte[187];
					reader.readFully(tmp);
				}
				
				// Holds size entries of 14 bytes each; a size of 2 skips 28 bytes.
				byte[] tmp = new byte[fileHeader.size*14];
				reader.readFully(tmp);
				
				// With more than one character, count entries follow, each a one-byte code plus 31
				// more bytes unless the code is 1.
				if(fileHeader.count>1){
					for(int i = 0; i < fileHeader.count; i++){
						int code = reader.readUnsignedByte();
						if(code!=1){
						tmp = new byte[31]; // omit the letter's info
						reader.readFully(tmp);
						}
					}
				}
		
				long size; // when 필드코드, 그림, 책갈피 등
				// i counts 16-bit units, so each branch adds the units its payload spans. For
				// example, 4 bytes add 2 and the repeated code character adds 1.
				for(int i=0; i<fileHeader.count;i++) {
					char ctrl = reader.readChar();
					
					if(ControlChars.isControl(ctrl)){
						// parse text
						if(ControlChars.controlName(ctrl).equals("필드 코드")){
							// The 32-bit length takes 2 units and the repeated code 1. The size
							// payload bytes are skipped without being counted in i.
							size = reader.readUInt32();
							i+=2;
							reader.readChar(); // inst
							i+=1;
							skipFully(reader, size);
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("책갈피")){
							size = reader.readUInt32();
							i+=2;
							reader.readChar(); // inst
							i+=1;
							skipFully(reader, size);
							continue;
						}
						// 80 bytes are 40 units.
						if(ControlChars.controlName(ctrl).equals("날짜 형식")){
							tmp = new byte[80];
							reader.readFully(tmp);
							i+=40;
							reader.readChar(); // inst
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("날짜 코드")){
							tmp = new byte[92];
							reader.readFully(tmp);
							i+=46;
							reader.readChar(); // char
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("탭")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							builder.append(" ");
							continue;
						}
						// After 78 skipped bytes, two shorts and 2 more skipped bytes, only
						// vert_arrange 0 leads into cells. Then row*27 bytes are skipped and row+1
						// nested lists are parsed; a row of 3 skips 81 bytes and recurses 4 times.
						if(ControlChars.controlName(ctrl).equals("표/텍스트박스/수식/버튼/하이퍼텍스트")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							reader.skipBytes(78);
							int vert_arrange = reader.readUnsignedShort();
							int row = reader.readUnsignedShort();
							reader.skipBytes(2);
							if(vert_arrange==0){
								tmp = new byte[row*27];
								reader.readFully(tmp);
								for(int k=0;k<row;k++){
									appendText(reader, builder);
								}
								appendText(reader, builder);
							}
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("그림")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							size = reader.readUInt32();
							// Skips size bytes of variable data plus 348 fixed bytes, then parses
							// the nested paragraph list that follows.
							skipFully(reader, size + 348);
							appendText(reader, builder);
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("문단 끝(para break)")){
							// Appends the 0x0D code itself, so paragraph ends appear as carriage
							// returns in the output.
							builder.append(ctrl);
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("선")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							tmp = new byte[84];
							reader.readFully(tmp);
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("숨은설명")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							tmp = new byte[8]; 
							reader.readFully(tmp);
							// An 8-byte block precedes the nested paragraph list.
							appendText(reader, builder);
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("머리말/꼬리말")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							tmp = new byte[10]; 
							reader.readFully(tmp);
							appendText(reader, builder);
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("각주/미주")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							tmp = new byte[14]; 
							reader.readFully(tmp);
							appendText(reader, builder);
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("번호 코드 넣기")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("번호바꾸기 - 새번호로시작")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("쪽번호달기")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("홀수쪽시작/감추기")){
							tmp = new byte[4];
							reader.readFully(tmp);
							i+=2;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("메일머지 표시")){
							tmp = new byte[20];
							reader.readFully(tmp);
							i+=10;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("글자겹침")){
							tmp = new byte[6];
							reader.readFully(tmp);
							i+=3;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("하이픈")){
							tmp = new byte[2];
							reader.readFully(tmp);
							i+=1;
							reader.readChar();
							i+=1;
							builder.append("-");
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("제목/표/그림차례 표시")){
							tmp = new byte[2];
							reader.readFully(tmp);
							i+=1;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("찾아보기 표시")){
							tmp = new byte[242];
							reader.readFully(tmp);
							i+=121;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("개요 모양/번호")){
							tmp = new byte[60];
							reader.readFully(tmp);
							i+=30;
							reader.readChar();
							i+=1;
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("상호참조")){
							size = reader.readUInt32();
							i+=2;
							reader.readChar();
							i+=1;
							// For example, a size of 50 skips 46 + 4*2 = 54 bytes.
							skipFully(reader, 46 + (size - 46) * 2);
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("묶음빈칸")){
							// Only the repeated code follows, with no other payload.
							reader.readChar();
							i+=1;
							builder.append(" ");
							continue;
						}
						if(ControlChars.controlName(ctrl).equals("고정폭빈칸")){
							reader.readChar();
							i+=1;
							builder.append(" ");
							continue;
						}
						// Unlisted control codes consume only their own character.
						continue;
					}
					
					if(ctrl >= 0x0020 && ctrl <= 0x007E){
						builder.append(ctrl); // Non-multi byte
						continue;
					}
		
					// The offset from 0x4000 selects a row (offset/94 + 0xCA) and a column
					// (offset%94 + 0xA1). For example, 0x4000+95 gives the bytes 0xCB, 0xA2.
					if(ctrl >= 0x4000 && ctrl <= 0x5317){ // KS C 5601 double-byte character
						char tmpChar = (char) (ctrl - 0x4000);
						byte tmp2 = (byte) (tmpChar / 94 + 0xCA);
						byte tmp1 = (byte) (tmpChar % 94 + 0xA1);
						byte[] tmpbuf = new byte[2];
						tmpbuf[0] = tmp2;
						tmpbuf[1] = tmp1;
						builder.append(new String(tmpbuf, "KSC5601"));
						continue;
					}

					// Characters between 0x7F and 0x3FFF, and between 0x5318 and 0x7FFF, fall
					// through every test and are dropped.
					if(ctrl >= 0x8000 && ctrl <= 0xFFFF){ // Hangul
						builder.append(HangulDecoder.composeSyllable(ctrl));
					}
				}
			}
			catch (EOFException e) {
				// End of stream ends this call. Any enclosing call that reads further also meets
				// EOF and returns.
				eof = true;
				return;
			}
		}
	}
}
