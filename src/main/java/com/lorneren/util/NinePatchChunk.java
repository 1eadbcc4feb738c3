/*
 * Decodes a serialized nine-patch chunk, read in native byte order, into stretch division arrays,
 * colors and padding. The parse reads a nonzero flag byte, three count bytes, two skipped ints,
 * four padding ints and one more skipped int, then the x divisions, y divisions and colors.
 */
package com.lorneren.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 9-patch chunk data.
 */
public class NinePatchChunk {

	public static final int FLAG_TRUE = 0x01;
	public static final int FLAG_FALSE = 0x00;

	private static final String TAG = LogUtils.makeTag("NinePatchChunk");


	public int[] xDivisions;


	public int[] yDivisions;


	public int[] colors;


	public final Rect padding = new Rect();

	private static void readInts(int[] array, ByteBuffer buffer) {
		for (int i = 0, count = array.length; i < count; i++) {
			array[i] = buffer.getInt();
		}
	}

	private static void checkPatchSize(int value) {
		// Division counts must be nonzero and even, so 4 passes while 3 or 0 throws.
		if (value == 0 || ((value & 0x01) != 0)) {
			throw new RuntimeException("invalid nine-patch: " + value);
		}
	}

	public static NinePatchChunk parse(byte[] chunkArray) {
		ByteBuffer buffer = ByteBuffer.wrap(chunkArray).order(ByteOrder.nativeOrder());

		if (buffer.get() == 0) {
			return null;
		}
		NinePatchChunk chunk = new NinePatchChunk();

		// get returns a signed byte, so a count of 0x80 or more is negative and the array
		// allocation throws; a chunk shorter than its counts require throws
		// BufferUnderflowException.
		chunk.xDivisions = new int[buffer.get()];
		chunk.yDivisions = new int[buffer.get()];
		chunk.colors = new int[buffer.get()];

		checkPatchSize(chunk.xDivisions.length);
		checkPatchSize(chunk.yDivisions.length);

		buffer.getInt();
		buffer.getInt();

		chunk.padding.left = buffer.getInt();
		chunk.padding.right = buffer.getInt();
		chunk.padding.top = buffer.getInt();
		chunk.padding.bottom = buffer.getInt();

		buffer.getInt();

		readInts(chunk.xDivisions, buffer);
		readInts(chunk.yDivisions, buffer);
		readInts(chunk.colors, buffer);

		return chunk;
	}
}
