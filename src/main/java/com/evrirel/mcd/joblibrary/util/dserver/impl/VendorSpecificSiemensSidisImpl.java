package com.evrirel.mcd.joblibrary.util.dserver.impl;

import asam.d.MCDDbIdentDescription;
import asam.d.MCDDbLocation;
import asam.d.MCDDbParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDTextTableElements;

import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.Conversions;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Adapter for the SIDIS toolset on top of the MCD-2D 2.0.2 base. PDUs exchanged with SIDIS carry a
 * CIF metadata prefix: 7 bytes before a request and 8 before a response. The methods here add or
 * strip that prefix so the base class only sees bare PDUs.
 */
public class VendorSpecificSiemensSidisImpl extends VendorSpecificMCD20002Impl {

    /**
     * Prefix layout 00-00-00-00-00-LO-HI, with LO-HI holding the request length.
     */
    public static final int NUMBER_OF_METADATA_BYTES_IN_CIF_REQUEST_PDUS = 7;

    /**
     * The content of these bytes is never read; they are only skipped.
     */
    public static final int NUMBER_OF_METADATA_BYTES_IN_CIF_RESPONSE_PDUS = 8;

    public VendorSpecificSiemensSidisImpl (Logger pLogger, AbstractJob pAbstractJob) {
        super(pLogger, pAbstractJob);
    }

    @Override  // See base class for documentation.
    public int determineResponseStateFromPdus (byte [] pRequestPdu, byte [] pResponsePdu) {
        byte [] requestPdu = null, responsePdu = null;

        logger.trace("Entering determineResponseStateFromPdus(...).");

        // There are NUMBER_OF_METADATA_BYTES_IN_CIF_REQUEST_PDUS additional bytes of meta-data stored in the form 00-00-00-00-00-LO-HI
        // at the beginning of the request PDU (LO-HI = 16 bit request length) and NUMBER_OF_METADATA_BYTES_IN_CIF_RESPONSE_PDUS
        // additional bytes of meta-data at the beginning of the response PDU.
        // This meta-data is ignored and only the actual PDUs are tested.
        requestPdu = new byte [pRequestPdu.length - NUMBER_OF_METADATA_BYTES_IN_CIF_REQUEST_PDUS];
        // Both inputs must already carry the CIF prefix, as built by createHexRequestPdu and
        // received from SIDIS. An array shorter than its prefix gives a negative size and throws
        // NegativeArraySizeException. Example: a 10-byte CIF request leaves a 3-byte PDU.
        System.arraycopy(pRequestPdu, NUMBER_OF_METADATA_BYTES_IN_CIF_REQUEST_PDUS, requestPdu, 0, requestPdu.length);
        responsePdu = new byte [pResponsePdu.length - NUMBER_OF_METADATA_BYTES_IN_CIF_RESPONSE_PDUS];
        System.arraycopy(pResponsePdu, NUMBER_OF_METADATA_BYTES_IN_CIF_RESPONSE_PDUS, responsePdu, 0, responsePdu.length);

        logger.trace("Leaving determineResponseStateFromPdus(...).");

        // The base comparison runs on the bare PDUs, so its byte offsets must not include the
        // metadata.
        return super.determineResponseStateFromPdus(requestPdu, responsePdu);
    }

    @Override  // See base class for documentation.
    public MCDDbResponseParameter getDbResponseParameterOfDbIdentDescription (MCDDbIdentDescription pDbIdentDescription,
        MCDDbLocation pDbLocation) {
        // Not supported for SIDIS, always returns null.
        MCDDbResponseParameter dbResponseParameter = null;

        logger.trace("Entering getDbResponseParameterOfDbIdentDescription(...).");

        logger.trace("Leaving getDbResponseParameterOfDbIdentDescription(...).");

        // Always null here. Callers must treat null as "no PARAM available" and not as an error in
        // the SDG data.
        return dbResponseParameter;
    }

    @Override  // See base class for documentation.
    public String getLongNameIDOfDbUnitOfDbParameter (MCDDbParameter pDbParameter) {
        // SIDIS does not return a long name ID respectively it always returns an empty string.
        return "";
    }

    /**
     * Looks up hasCaption() and getCaption() by name at runtime, so no SIDIS-specific type is
     * needed at compile time. Returns null when a method is missing, when the SDG has no caption,
     * on any failure, or when the caption is null.
     */
    public MCDDbSpecialDataGroupCaption getSpecialDataGroupCaption (MCDDbSpecialDataGroup pDbSpecialDataGroup) {
        // Testing for the caption via the hasCaption() method and getting it via the getCaption() method, both looked up
        // via reflection, handling the exceptions thrown for SDGs with no caption.
        Class <? extends MCDDbSpecialDataGroup> mcdDbSpecialDataGroupClass = null;
        Method [] mcdDbSpecialDataGroupClassMethods = null;
        Method currentMethod = null;
        String currentMethodName = null;
        Method hasCaptionMethod = null, getCaptionMethod = null;
        boolean sdgHasCaption = false;
        MCDDbSpecialDataGroupCaption dbSpecialDataGroupCaption = null;

        logger.trace("Entering getSpecialDataGroupCaption(...).");

        // Look up the hasCaption() and getCaption() methods of the current SpecialDataGroup.
        mcdDbSpecialDataGroupClass = pDbSpecialDataGroup.getClass();
        mcdDbSpecialDataGroupClassMethods = mcdDbSpecialDataGroupClass.getMethods();
        for (int i = 0; i < mcdDbSpecialDataGroupClassMethods.length; i++) {
            currentMethod = mcdDbSpecialDataGroupClassMethods[i];
            currentMethodName = currentMethod.getName();
            if(currentMethodName.equals("hasCaption")) {
                hasCaptionMethod = currentMethod;
                // getMethods() returns only public methods, but the runtime class may itself be
                // non-public. Without setAccessible(true), invoke() can then fail with
                // IllegalAccessException. If several overloads share the name, the last one in the
                // array wins.
                hasCaptionMethod.setAccessible(true);
            }
            else {
                if(currentMethodName.equals("getCaption")) {
                    getCaptionMethod = currentMethod;
                    getCaptionMethod.setAccessible(true);
                }
                // else skip current method
            }
        }
        if(hasCaptionMethod == null) {
            logger.error("Error determining MCDDbSpecialDataGroup.hasCaption() method!");
            return null;
        }
        if(getCaptionMethod == null) {
            logger.error("Error determining MCDDbSpecialDataGroup.getCaption() method!");
            return null;
        }

        // Test the caption of the current SpecialDataGroup.
        try {
            // The (Object []) null cast passes "no arguments" explicitly rather than a single null
            // argument. A null Boolean result would throw NullPointerException on unboxing; the
            // generic Exception handler below catches it.
            sdgHasCaption = ((Boolean) hasCaptionMethod.invoke(pDbSpecialDataGroup, (Object []) null)).booleanValue();
            if(sdgHasCaption == false) {
                logger.debug("Skipping unexpected SDG without SDG-CAPTION.");
                return null;
            }
        }
        catch(InvocationTargetException ite) {
            logger.error("Error testing for SDG-CAPTION of SDG.");
            logger.logThrowable(ite);
            return null;
        }
        catch(IllegalArgumentException iare) {
            logger.error("Error testing for SDG-CAPTION of SDG.");
            logger.logThrowable(iare);
            return null;
        }
        catch(IllegalAccessException iace) {
            logger.error("Error testing for SDG-CAPTION of SDG.");
            logger.logThrowable(iace);
            return null;
        }
        catch(Exception e) {
            logger.debug("Error testing for SDG-CAPTION of SDG... skipping current SDG.");
            logger.logThrowable(e);
            return null;
        }

        // Get the caption of the current SpecialDataGroup.
        try {
            dbSpecialDataGroupCaption = (MCDDbSpecialDataGroupCaption) getCaptionMethod.invoke(pDbSpecialDataGroup, (Object []) null);
        }
        catch(InvocationTargetException ite) {
            logger.error("Error getting SDG-CAPTION of SDG.");
            logger.logThrowable(ite);
            return null;
        }
        catch(IllegalArgumentException iare) {
            logger.error("Error getting SDG-CAPTION of SDG.");
            logger.logThrowable(iare);
            return null;
        }
        catch(IllegalAccessException iace) {
            logger.error("Error getting SDG-CAPTION of SDG.");
            logger.logThrowable(iace);
            return null;
        }
        catch(Exception e) {
            logger.debug("Error getting SDG-CAPTION of SDG... skipping current SDG.");
            logger.logThrowable(e);
            return null;
        }

        // Make sure a caption was returned.
        if (dbSpecialDataGroupCaption == null) {
            logger.debug("Error getting SDG-CAPTION of SDG with index... skipping current SDG.");
            return null;
        }

        logger.trace("Leaving getSpecialDataGroupCaption(...).");

        return dbSpecialDataGroupCaption;
    }

    @Override  // See base class for documentation.
    public MCDRequestParameter getTableStructParameterByTableKeyValue (MCDRequestParameters pRequestParameters,
        String pShortNameOfTableStructParameter, String pStringValueOfTableKey) throws MCDException {
        MCDRequestParameter requestParameterTableStruct = null;
        MCDRequestParameters requestParametersTableStruct = null;
        long numberOfTableStructParameters = 0;
        MCDRequestParameter nestedRequestParameterTableStruct = null;
        String shortNameOfNestedRequestParameterTableStruct = null;

        logger.trace("Entering getTableStructParameterByTableKeyValue(...).");

        // SIDIS may return nested levels of REQUEST parameters instead of one level.
        // The workaround introduced here assumes a nested table struct with one parameter which has the same short name as the outer
        // table struct parameter.

        requestParameterTableStruct = pRequestParameters.getItemByName(pShortNameOfTableStructParameter);
        requestParametersTableStruct = requestParameterTableStruct.getParameters();
        numberOfTableStructParameters = requestParametersTableStruct.getCount();
        // The nested level is unwrapped only when there is exactly one child and its short name
        // equals the outer one. In every other case, including an empty struct, the outer
        // parameter is returned unchanged.
        if(numberOfTableStructParameters == 1) {
            nestedRequestParameterTableStruct =
                requestParametersTableStruct.getItemByIndex(0);
            shortNameOfNestedRequestParameterTableStruct =
                nestedRequestParameterTableStruct.getShortName();
            if(shortNameOfNestedRequestParameterTableStruct.equals(pShortNameOfTableStructParameter)) {
                logger.debug("Found nested parameter with matching SHORT-NAME... assuming IS-VISIBLE=true... returning nested parameter.");
                requestParameterTableStruct =
                    nestedRequestParameterTableStruct;
            }
        }

        logger.trace("Leaving getTableStructParameterByTableKeyValue(...).");

        return requestParameterTableStruct;
    }

    @Override  // See base class for documentation.
    public MCDResponseParameter getTableStructParameterByTableKeyValue (MCDResponseParameters pResponseParameters,
        String pShortNameOfTableStructParameter, String pStringValueOfTableKey) throws MCDException {
        MCDResponseParameter responseParameterTableStruct = null;
        MCDResponseParameters responseParametersTableStruct = null;
        long numberOfTableStructParameters = 0;
        MCDResponseParameter nestedResponseParameterTableStruct = null;
        String shortNameOfNestedResponseParameterTableStruct = null;

        logger.trace("Entering getTableStructParameterByTableKeyValue(...).");

        // SIDIS may return nested levels of RESPONSE parameters instead of one level.
        // The workaround introduced here assumes a nested table struct with one parameter which has the same short name as the outer
        // table struct parameter.

        responseParameterTableStruct =
            pResponseParameters.getItemByName(pShortNameOfTableStructParameter);
        responseParametersTableStruct =
            responseParameterTableStruct.getParameters();
        numberOfTableStructParameters = responseParametersTableStruct.getCount();
        // Same rule as the request variant: unwrap only for a single child with an identical short
        // name. Otherwise the outer parameter is returned.
        if(numberOfTableStructParameters == 1) {
            nestedResponseParameterTableStruct =
                responseParametersTableStruct.getItemByIndex(0);
            shortNameOfNestedResponseParameterTableStruct =
                nestedResponseParameterTableStruct.getShortName();
            if(shortNameOfNestedResponseParameterTableStruct.equals(pShortNameOfTableStructParameter)) {
                logger.debug("Found nested parameter with matching SHORT-NAME... assuming IS-VISIBLE=true... returning nested parameter.");
                responseParameterTableStruct =
                    nestedResponseParameterTableStruct;
            }
        }

        logger.trace("Leaving getTableStructParameterByTableKeyValue(...).");

        return responseParameterTableStruct;
    }

    @Override  // See base class for documentation.
    public MCDTextTableElements getTextTableElementsOfDbResponseParameter (MCDDbResponseParameter pDbResponseParameter) {
        MCDTextTableElements textTableElements = null;

        logger.trace("Entering getTextTableElementsOfDbResponseParameter(...).");

        // MCDDbResponseParameter.getTextTableElements() is not implemented by SIDIS
        logger.warn("MCDDbResponseParameter.getTextTableElements() is NOT implemented in SIDIS!");

        logger.trace("Leaving getTextTableElementsOfDbResponseParameter(...).");

        // Always null. The warning is logged on every call.
        return textTableElements;
    }

    @Override  // See base class for documentation.
    public byte [] createHexRequestPdu (byte [] pRequestPdu) {
        byte [] cifRequestPdu = null;

        logger.trace("Entering createHexRequestPdu(...).");

        logger.debug("Request PDU (SIDIS): " + Conversions.byteArray2String(pRequestPdu));

        // For SIDIS toolset a CIF request PDU consists of the "native" request PDU prefixed by a byte sequence that has the following form:
        // 00-00-00-00-00-LO-HI
        // The two bytes LO-HI contain the length of the request PDU in the little endian format.
        cifRequestPdu = new byte [NUMBER_OF_METADATA_BYTES_IN_CIF_REQUEST_PDUS + pRequestPdu.length];
        cifRequestPdu[0] = 0x00; cifRequestPdu[1] = 0x00; cifRequestPdu[2] = 0x00; cifRequestPdu[3] = 0x00; cifRequestPdu[4] = 0x00;
        // The length of the bare PDU is written little endian, low byte first, at offsets 5 and 6.
        // Offsets 0 to 4 stay zero.
        cifRequestPdu[5] = (byte) (pRequestPdu.length & 0x00FF);  // short
        // Worked number: a 300-byte PDU (0x012C) gives byte 5 = 0x2C and byte 6 = 0x01. Only the
        // low 16 bits of the length are stored, so a PDU of 65536 bytes or more gets a truncated
        // length field.
        cifRequestPdu[6] = (byte) ((pRequestPdu.length >>> 8) & 0x00FF);  // short
        System.arraycopy(pRequestPdu, 0, cifRequestPdu,
            NUMBER_OF_METADATA_BYTES_IN_CIF_REQUEST_PDUS, cifRequestPdu.length - NUMBER_OF_METADATA_BYTES_IN_CIF_REQUEST_PDUS);

        logger.debug("Request PDU (CIF)  : " + Conversions.byteArray2String(cifRequestPdu));

        logger.trace("Entering createHexRequestPdu(...).");

        return cifRequestPdu;
    }

    @Override  // See base class for documentation.
    public byte [] extractHexResponsePdu (byte [] pResponsePdu) {
        byte [] responsePdu = null;

        logger.trace("Entering extractHexResponsePdu(...).");

        logger.debug("Response PDU (CIF)  : " + Conversions.byteArray2String(pResponsePdu));

        // For SIDIS toolset a CIF response PDU consists of the "native" response PDU prefixed by
        // NUMBER_OF_METADATA_BYTES_IN_CIF_RESPONSE_PDUS bytes of meta-data.
        responsePdu = new byte [pResponsePdu.length - NUMBER_OF_METADATA_BYTES_IN_CIF_RESPONSE_PDUS];
        // Everything after the 8 metadata bytes is returned as is. A response shorter than 8 bytes
        // throws NegativeArraySizeException.
        System.arraycopy(pResponsePdu, NUMBER_OF_METADATA_BYTES_IN_CIF_RESPONSE_PDUS, responsePdu,
            0, responsePdu.length);

        logger.debug("Response PDU (SIDIS): " + Conversions.byteArray2String(responsePdu));

        logger.trace("Entering extractHexResponsePdu(...).");

        return responsePdu;
    }

}
