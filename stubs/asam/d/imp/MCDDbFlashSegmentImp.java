/* Stand-in D-server (not part of the job library): a flash segment of the database, with its binary data,
 * which creates the iterators over that data. */
package asam.d.imp;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDFlashSegmentIterator;

public class MCDDbFlashSegmentImp implements MCDDbFlashSegment {

    private final String name;
    private final byte[] binaryData;

    public MCDDbFlashSegmentImp(String pName, byte[] pBinaryData) {
        this.name = pName;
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

    public String getShortName() {
        return this.name;
    }

    public String getLongName() {
        return this.name;
    }

    public String getDescription() {
        return "";
    }

    public String getLongNameID() {
        return "";
    }

    public int getObjectType() {
        return 0;
    }

    public String getUniqueObjectIdentifier() {
        return this.name;
    }
}
