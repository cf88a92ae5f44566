/* Stand-in D-server (not part of the job library): a flash segment of the database, with its binary data,
 * which creates the iterators over that data. */
package asam.d.imp;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDFlashSegmentIterator;

public class MCDDbFlashSegmentImp extends MCDDbObjectImp implements MCDDbFlashSegment {

    private final byte[] binaryData;

    public MCDDbFlashSegmentImp(String pName, byte[] pBinaryData) {
        super(pName);
        this.binaryData = pBinaryData;
    }

    public byte[] getBinaryData() {
        return this.binaryData;
    }

    public MCDFlashSegmentIterator createFlashSegmentIterator(long pSize) {
        return new MCDFlashSegmentIteratorImp(this.binaryData, pSize);
    }

    public void removeFlashSegmentIterator(MCDFlashSegmentIterator pIterator) {
    }
}
