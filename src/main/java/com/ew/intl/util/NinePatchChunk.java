/*
 * Parses a serialized nine-patch chunk, read in native byte order, into division arrays, colors
 * and a padding rect. parse reads a flag byte and three count bytes and checks both division
 * counts. It then reads the padding, skipping the unused words around it, and fills xDivs, yDivs
 * and colors in that order through readInts.
 */
package com.ew.intl.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * .9图相关工具，参考 {@link android.graphics.NinePatch}
 *
 */
public class NinePatchChunk {
    private static final String TAG = LogUtils.buildTag("NinePatchChunk");
    public static final int FLAG_TRUE = 1;
    public static final int FLAG_FALSE = 0;
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    public final Rect padding = new Rect();

    private static void readInts(int[] dst, ByteBuffer buffer) {
        int i = 0;

        for (int len = dst.length; i < len; i += 1) {
            dst[i] = buffer.getInt();
        }
    }

    private static void checkDivisionCount(int count) {
        if (count == 0 || (count & 1) != 0) { // count is 0 or odd number
            throw new RuntimeException("invalid nine-patch: " + count);
        }
    }

    public static NinePatchChunk parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.
            wrap(data).
            order(ByteOrder.nativeOrder());
        // The first byte is the serialized flag; 0 means there is no chunk, and parse returns
        // null.
        byte wasSerialized = buffer.get();

        if (wasSerialized == FLAG_FALSE) {
            return null;
        } else {
            NinePatchChunk chunk = new NinePatchChunk();
            // Each count is one signed byte, so a value above 127 reads as negative and the array
            // allocation throws.
            chunk.xDivs = new int[buffer.get()];
            chunk.yDivs = new int[buffer.get()];
            chunk.colors = new int[buffer.get()];
            checkDivisionCount(chunk.xDivs.length);
            checkDivisionCount(chunk.yDivs.length);
            // The skipped ints are read only to move the buffer position to the fields that
            // follow.
            buffer.getInt(); // skip
            buffer.getInt(); // skip
            chunk.padding.left = buffer.getInt();
            chunk.padding.right = buffer.getInt();
            chunk.padding.top = buffer.getInt();
            chunk.padding.bottom = buffer.getInt();
            buffer.getInt(); // skip

            readInts(chunk.xDivs, buffer);
            readInts(chunk.yDivs, buffer);
            readInts(chunk.colors, buffer);

            return chunk;
        }
    }
}
