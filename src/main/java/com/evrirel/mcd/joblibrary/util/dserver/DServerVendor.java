package com.evrirel.mcd.joblibrary.util.dserver;

/**
 * Identifies a D server vendor. The constructor is private, so only the static instances below
 * exist, and identity rests on the vendor index alone.
 */
public class DServerVendor {

    private int vendorIndex = 0;
    private String vendorName = null;
    private String mcdLogicalLinkClassName = null;

    private DServerVendor(int pVendorIndex, String pVendorName, String pMcdLogicalLinkClassName) {
        vendorIndex = pVendorIndex;
        vendorName = pVendorName;
        mcdLogicalLinkClassName = pMcdLogicalLinkClassName;
    }

    public final int getVendorIndex() {
        return vendorIndex;
    }

    public final String getVendorName() {
        return vendorName;
    }

    public final String getMcdLogicalLinkClassName() {
        return mcdLogicalLinkClassName;
    }

    /**
     * Important: This implementation compares the VENDOR INDIZES only!
     * The following must be true to return true here: (a) pObject must be of class DServerVendor
     * and (b) the objects' VENDOR INDIZES must be equal!
     * 
     * @param pObject
     * @return <code>true</code> if parameter pObject is of class DServerVendor 
     *  <b>and</b> vendor indizes of both objects are equal, <code>false</code> if not.
     */
    @Override
    public boolean equals(Object pObject) {
        if (!(pObject instanceof DServerVendor)) {
            return false;
        }
        if (((DServerVendor) pObject).getVendorIndex() == this.vendorIndex) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The index is the hash, which matches equals comparing only indices.
        return this.vendorIndex;
    }

    @Override
    public String toString() {
        return this.vendorName;
    }

    // Static instances used for server vendor identification
    public static final DServerVendor SOFTING = new DServerVendor(1, "Softing", "com.softing.dts.DtsLogicalLinkImpl");
    public static final DServerVendor DSA = new DServerVendor(2, "DSA", "asam.d.imp.MCDLogicalLinkImp");
    public static final DServerVendor SIEMENS = new DServerVendor(3, "Siemens", "cli.asam.d.impl.CiLogicalLink");
    public static final DServerVendor SIEMENS2 = new DServerVendor(4, "Siemens2",
            "com.siemens.asam.mcd.dkernel.runtimeprocessing.MCDLogicalLinkImpl");
    /**
     * The index Integer.MAX_VALUE keeps this apart from real vendors. The null class name never
     * equals a real logical link class name.
     */
    public static final DServerVendor UNKNOWN = new DServerVendor(Integer.MAX_VALUE, "UNKNOWN", null);

}
