/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDFlashSegmentIterator extends MCDObject {
    long getBinaryDataChunkSize();

    byte[] getFirstBinaryDataChunk() throws MCDException;

    byte[] getNextBinaryDataChunk() throws MCDException;

    boolean hasNextBinaryDataChunk() throws MCDException;
}
