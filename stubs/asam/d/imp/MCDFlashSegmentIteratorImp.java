/* Stand-in D-server (not part of the job library): an iterator over a flash segment's binary data, in chunks
 * of the size it was created with; the last chunk holds the rest. */
package asam.d.imp;

import java.util.Arrays;

import asam.d.MCDFlashSegmentIterator;

public class MCDFlashSegmentIteratorImp implements MCDFlashSegmentIterator {

    private final byte[] data;
    private final long size;
    private int position;

    MCDFlashSegmentIteratorImp(byte[] pData, long pSize) {
        this.data = pData;
        this.size = pSize;
    }

    public long getBinaryDataChunkSize() {
        return this.size;
    }

    public byte[] getFirstBinaryDataChunk() {
        this.position = 0;
        return getNextBinaryDataChunk();
    }

    public byte[] getNextBinaryDataChunk() {
        int start = this.position;
        this.position = (int) Math.min(start + this.size, this.data.length);
        return Arrays.copyOfRange(this.data, start, this.position);
    }

    public boolean hasNextBinaryDataChunk() {
        return this.position < this.data.length;
    }
}
