/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbFlashSegment extends MCDDbObject {
    MCDFlashSegmentIterator createFlashSegmentIterator(long pSize) throws MCDException;

    byte[] getBinaryData() throws MCDException;

    void removeFlashSegmentIterator(MCDFlashSegmentIterator pIterator) throws MCDException;
}
