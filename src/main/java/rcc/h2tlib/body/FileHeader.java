package rcc.h2tlib.body;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import rcc.h2tlib.bytes.LittleEndianReader;

/**
 * Fields are read in declaration order, little-endian: 1+2+2+1+1+4+1 = 12 bytes. Any bytes after
 * the first 12 are ignored, so the 43-byte buffer from SectionTextParser uses only its start.
 */
public class FileHeader {
	
	public int kind; 			// 종류	1바이트 	0 -> 문단	1 -> 표	
	public int count; 			// 데이터 수	2바이트 	해당 개체의 수를 의미한다.	
	public int size; 			// 크기	2바이트 	개체 부속데이터 크기	
	public int type; 			// 타입	1바이트 	작성자 종류	
	public int level; 			// 레벨	1바이트 	문단 계층 구조일 경우 존재	
	public long length; 		// 데이터 길이	4바이터 	이어질 데이터의 크기
	public int flags; 			// 형식	1바이트 	데이터의 형식
	
	private LittleEndianReader reader;
	
	/**
	 * The reader is closed after parsing, and only the public fields carry the result.
	 */
	public FileHeader(byte[] header_buf) throws IOException {
		ByteArrayInputStream stream = new ByteArrayInputStream(header_buf);
		reader = new LittleEndianReader(stream);
		readHeader();
		reader.close();
	}

	private void readHeader() throws IOException {
		kind = reader.readUnsignedByte();
		count = reader.readUnsignedShort();
		size = reader.readUnsignedShort();
		type = reader.readUnsignedByte();
		level = reader.readUnsignedByte();
		length = reader.readUInt32();
		flags = reader.readUnsignedByte();
	}
}
