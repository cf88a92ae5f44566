package com.evrirel.mcd.joblibrary.util.dserver;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDDbLocation;
import asam.d.MCDDbParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDErrorCodes;
import asam.d.MCDException;
import asam.d.MCDExecutionState;
import asam.d.MCDFlashSegmentIterator;
import asam.d.MCDInterval;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameter;
import asam.d.MCDService;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.dserver.impl.VendorSpecificDsaProdisMcdImpl;
import com.evrirel.mcd.joblibrary.util.dserver.impl.VendorSpecificSiemensSidis2Impl;
import com.evrirel.mcd.joblibrary.util.dserver.impl.VendorSpecificSiemensSidisImpl;
import com.evrirel.mcd.joblibrary.util.dserver.impl.VendorSpecificSoftingDtsImpl;
import com.evrirel.mcd.joblibrary.util.dserver.impl.VendorSpecificSoftingDtsMCD20001Impl;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.lang.reflect.Field;

/**
 * Abstract class to handle vendor-specific issues.
 */
public abstract class VendorSpecific implements McdTextTableHelper, TableHelper {

    // Predetermine server vendor
    private static DServerVendor serverVendor = DServerVendor.UNKNOWN;

    /**
     * Set only by the static initializer below and never cleared. Each stays false unless its
     * marker field exists.
     */
    protected static boolean isMcd20002Interface;
    protected static boolean isMcd300Interface;

    /*
     * Static initializer to determine the used MCD3D interface by looking up
     * the declared fields of the interface enumerations.
     */
    static {
        // Runs once at class load, so the interface flags are fixed before getInstance reads them.
        determineMcdInterface();
    }

    /**
     * Determines the MCD response state from the request and response pdus.
     * 
     * @param pReqPdu the request pdu
     * @param pRespPdu the response pdu
     * @return the response state
     */
    public abstract int determineResponseStateFromPdus(final byte[] pReqPdu, final byte[] pRespPdu);

    /**
     * Gets the corresponding MCDDbFlashJob object for a MCDDbFlashSession object.
     * 
     * @param pDbFlashSession one database flash session
     * @param pDbLocation location in MCD3D database
     * @return the database flash job of the flash session.
     */
    public abstract MCDDbFlashJob getDbFlashJobOfDbFlashSession(MCDDbFlashSession pDbFlashSession, MCDDbLocation pDbLocation)
            throws MCDException;

    /**
     * Gets the data primitive of an ident description using the database location.
     * 
     * @param pDbIdentDescription the corresponding ident description database object
     * @param pDbLocation location for database access
     * @return the database data primitive
     * @throws MCDException
     */
    public abstract MCDDbDataPrimitive getDbDataPrimitiveOfDbIdentDescription(MCDDbIdentDescription pDbIdentDescription,
            MCDDbLocation pDbLocation) throws MCDException;

    /**
     * Gets the database response parameter of an ident description.
     * 
     * @param pDbIdentDescription database ident description object
     * @param pDbLocation location for database access
     * @return the database response parameter
     */
    public abstract MCDDbResponseParameter getDbResponseParameterOfDbIdentDescription(MCDDbIdentDescription pDbIdentDescription,
            MCDDbLocation pDbLocation);

    /**
     * Gets the long name ID of a DTC.
     * 
     * @param pDiagTroubleCode dtc object
     * @return long name ID
     */
    public abstract String getLongNameIDOfDbDiagTroubleCode(MCDDbDiagTroubleCode pDiagTroubleCode);

    /**
     * Gets the long name ID of a DB parameter's unit string.
     * 
     * @param pDbParameter database parameter object
     * @return long name ID
     */
    public abstract String getLongNameIDOfDbUnitOfDbParameter(MCDDbParameter pDbParameter);

    /**
     * Gets the long name ID of a parameter's unit string.
     * 
     * @param pParameter parameter object
     * @return long name ID
     */
    public abstract String getLongNameIDOfDbUnitOfParameter(MCDParameter pParameter);

    /**
     * Returns the lower bound value of the given interval.
     * 
     * @param pMcdInterval MCDInterval returned by calling MCDTextTableElement.getLowerLimit()
     * @return bound value
     * 
     * @throws MCDException if the bound value of pMcdInterval cannot be determined.
     */
    public abstract MCDValue getLowerLimitFromInterval(MCDInterval pMcdInterval) throws MCDException;

    /**
     * This method is equivalent to getLowerLimitFromInterval, but handles the upper bound.
     * 
     * @param pMcdInterval MCDInterval returned by calling MCDTextTableElement.getUpperLimit()
     * @return bound value
     * 
     * @throws MCDException if the bound value of pMcdInterval cannot be determined.
     */
    public abstract MCDValue getUpperLimitFromInterval(MCDInterval pMcdInterval) throws MCDException;

    /**
     * This method is equivalent to getLowerLimitFromInterval, but returns the lower interval type.
     * 
     * @param pMcdInterval MCDInterval returned by calling MCDTextTableElement.getLowerLimit()
     * @return the interval type of the lower interval border
     * 
     * @throws MCDException if the interval type of the lower interval border cannot be returned correctly.
     */
    public abstract int getLowerLimitIntervalTypeFromInterval(MCDInterval pMcdInterval) throws MCDException;

    /**
     * This method is equivalent to getLowerLimitIntervalTypeFromInterval, but returns the upper interval type.
     * 
     * @param pMcdInterval MCDInterval returned by calling MCDTextTableElement.getUpperLimit()
     * @return the interval type of the upper interval border
     * 
     * @throws MCDException if the interval type of the upper interval border cannot be returned correctly.
     */
    public abstract int getUpperLimitIntervalTypeFromInterval(MCDInterval pMcdInterval) throws MCDException;

    /**
     * Returns the text table element with the given coded value.
     * 
     * @param pTextTableElements the text table elements to search in
     * @param pCodedValueUint32 the coded value to search for
     * @return the matching text table element
     */
    public abstract MCDTextTableElement getTextTableElementByCodedValueUint32(MCDTextTableElements pTextTableElements,
            long pCodedValueUint32);

    public abstract MCDTextTableElements getTextTableElementsOfDbResponseParameter(MCDDbResponseParameter pMcdDbResponseParameter);

    /**
     * Converts a MCDValue (interface type) returned from any corresponding MCD3D interface
     * method into a String representation of the data it contains.
     * 
     * @param pMcdValue a MCDValue (interface type) returned from any corresponding MCD3D interface method
     * @return a representation of the MCDValue as java String object
     * 
     * @throws MCDException if the MCDValue cannot be converted correctly to its String representation.
     */
    public abstract String pduValue2String(MCDValue pMcdValue) throws MCDException;

    public abstract void setSuppressPositiveResponseUnchecked(MCDService pMcdService);

    public abstract boolean supportsSetSuppressPositiveResponseUnchecked();

    public abstract MCDService createServiceByName(MCDLogicalLink pLogicalLink, String pServiceName) throws MCDException;

    /**
     * Create a flash segment iterator for an MCD3D database flash segment object.
     * 
     * After successfully creating a flash segment iterator, it should be removed
     * again by the caller via removeFlashSegmentIterator().
     * 
     * @param pDbFlashSegment the flash segment to create the iterator for.
     * @param pChunkSize the chunk size
     * @return the newly created flash segment iterator.
     * 
     * @throws MCDException if an error during iterator creation occurs.
     */
    public abstract MCDFlashSegmentIterator createFlashSegmentIterator(MCDDbFlashSegment pDbFlashSegment, long pChunkSize)
            throws MCDException;

    /**
     * Pairs with createFlashSegmentIterator; each iterator created there is to be removed through
     * this method.
     */
    public abstract void removeFlashSegmentIterator(MCDDbFlashSegment pDbFlashSegment, MCDFlashSegmentIterator pFlashSegmentIterator)
            throws MCDException;

    public abstract long getBinaryDataChunkSize(MCDFlashSegmentIterator pFlashSegmentIterator);

    public abstract byte[] getFirstBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException;

    public abstract byte[] getNextBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException;

    public abstract boolean hasNextBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException;

    public abstract MCDDbFlashSecurities getDbFlashSecuritiesOfDbFlashDataBlock(MCDDbFlashDataBlock pMcdDbFlashDataBlock)
            throws MCDException;

    /**
     * Creates the request pdu to send to the server for the corresponding server vendor.
     * 
     * @param pReqPdu the actual request pdu
     * @return the request pdu to send to the server
     */
    public abstract byte[] createHexRequestPdu(final byte[] pReqPdu);

    /**
     * Extracts the response pdu from the response returned by the D server.
     * 
     * @param pRespPdu the response from the D server
     * @return the extracted response pdu
     */
    public abstract byte[] extractHexResponsePdu(final byte[] pRespPdu);


    // Identifies the vendor by the class name of the logical link implementation
    private static final DServerVendor determineServerVendor(Logger pLogger, MCDLogicalLink pLogicalLink) {

        Class<? extends MCDLogicalLink> mcdLogicalLinkClass = null;
        String mcdLogicalLinkClassName = null;

        pLogger.debug("Trying to determine D server vendor...");

        // A null pLogicalLink throws a NullPointerException here. Detection relies only on the
        // runtime class name of the link.
        mcdLogicalLinkClass = pLogicalLink.getClass();
        mcdLogicalLinkClassName = mcdLogicalLinkClass.getName();

        pLogger.debug("Class name of MCDLogicalLink instance: " + mcdLogicalLinkClassName);

        // Exact match. The same link class serves both DSA server lines, and isMcd300Interface
        // below only changes the log text.
        if (mcdLogicalLinkClassName.equals(DServerVendor.DSA.getMcdLogicalLinkClassName())) {
            if (isMcd300Interface) {
                pLogger.debug("...found VW-MCD 310.x server.");
            }
            else {
                pLogger.debug("...found DSA PRODIS.MCD 2.x server.");
            }
            serverVendor = DServerVendor.DSA;
            return serverVendor;
        }
        pLogger.debug("...NOT a VW-MCD 310.x or DSA PRODIS.MCD 2.x server.");

        // Exact match, tested before the SIEMENS substring test so that the broader test cannot
        // claim this class.
        if (mcdLogicalLinkClassName.equals(DServerVendor.SIEMENS2.getMcdLogicalLinkClassName())) {
            pLogger.debug("...found Siemens SIDIS 2.x server.");
            serverVendor = DServerVendor.SIEMENS2;
            return serverVendor;
        }

        // Substring match: any class name containing the SIEMENS class name is taken as SIEMENS.
        if (mcdLogicalLinkClassName.indexOf(DServerVendor.SIEMENS.getMcdLogicalLinkClassName()) != -1) {
            pLogger.debug("...found Siemens SIDIS 1.x server.");
            serverVendor = DServerVendor.SIEMENS;
            return serverVendor;
        }
        pLogger.debug("...NOT a Siemens SIDIS server.");

        if (mcdLogicalLinkClassName.equals(DServerVendor.SOFTING.getMcdLogicalLinkClassName())) {
            pLogger.debug("...found Softing DTS server.");
            serverVendor = DServerVendor.SOFTING;
            return serverVendor;
        }
        pLogger.debug("...NOT a Softing DTS server.");

        // The static serverVendor is not written on this path. getInstance still overwrites it
        // with UNKNOWN from the return value.
        pLogger.fatal("...unable to determine D server vendor!");
        return DServerVendor.UNKNOWN;

    }

    /**
     * Detects the vendor anew on every call and overwrites the static serverVendor shared by all
     * callers. Returns a new instance each time, or null when the vendor is UNKNOWN.
     */
    public static final VendorSpecific getInstance(final Logger pLogger, final AbstractJob pAbstractJob,
            final MCDLogicalLink pLogicalLink) {

        VendorSpecific vendorImpl = null;

        serverVendor = determineServerVendor(pLogger, pLogicalLink);

        if (serverVendor.equals(DServerVendor.DSA)) {
            vendorImpl = new VendorSpecificDsaProdisMcdImpl(pLogger, pAbstractJob);
        }
        else if (serverVendor.equals(DServerVendor.SIEMENS2)) {
            vendorImpl = new VendorSpecificSiemensSidis2Impl(pLogger, pAbstractJob);
        }
        else if (serverVendor.equals(DServerVendor.SIEMENS)) {
            vendorImpl = new VendorSpecificSiemensSidisImpl(pLogger, pAbstractJob);
        }
        else if (serverVendor.equals(DServerVendor.SOFTING)) {
            // The interface version is checked only for Softing; the other vendors use one
            // implementation regardless.
            if (!isMcd20002Interface()) {
                // Assume 2.00.01 from the absence of the MCDExecutionState.eALL_FAILED field
                pLogger.warn(
                        "Softing DTS with deprecated MCD3D 2.00.01 interface detected... you should upgrade your DTS installation!");
                vendorImpl = new VendorSpecificSoftingDtsMCD20001Impl(pLogger, pAbstractJob);
            }
            else {
                vendorImpl = new VendorSpecificSoftingDtsImpl(pLogger, pAbstractJob);
            }
        }
        else {
            // The null return reaches the caller, which must check for it.
            pLogger.fatal("Unable to determine vendor specific implementation class! Returning null... this might lead to errors!");
        }

        return vendorImpl;
    }

    /**
     * Returns UNKNOWN until getInstance or vendor detection has run, and afterwards the vendor
     * from the latest call.
     */
    public static final DServerVendor getServerVendor() {
        return serverVendor;
    }

    /**
     * Infers the MCD3D interface version from constant names present at runtime: eALL_FAILED in
     * MCDExecutionState marks 2.00.02, and eRT_VCI_ACCESS_LAYER_ALREADY_PREPARED in MCDErrorCodes
     * marks 3.00. The two flags are set independently, so both can be true.
     */
    private static final void determineMcdInterface() {

        Field[] fields = null;

        fields = MCDExecutionState.class.getDeclaredFields();
        // Scans every field even after a match, which only sets the same flag again.
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals("eALL_FAILED")) {
                isMcd20002Interface = true;
            }
        }

        fields = MCDErrorCodes.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals("eRT_VCI_ACCESS_LAYER_ALREADY_PREPARED")) {
                isMcd300Interface = true;
            }
        }

    }

    public static final boolean isMcd20002Interface() {
        return isMcd20002Interface;
    }

    public static final boolean isMcd300Interface() {
        return isMcd300Interface;
    }

}
