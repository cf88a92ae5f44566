/*
 * Declares lookups that map between a text table's coded values and long names, for both runtime
 * parameters (MCDParameter) and database parameters (MCDDbParameter, MCDDbResponseParameter). It
 * holds no state and no call order; VendorSpecific implements it, so each vendor class supplies
 * the bodies.
 */
package com.evrirel.mcd.joblibrary.util.dserver;

import asam.d.MCDDbParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDParameter;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;

public interface McdTextTableHelper {

    /**
     * Returns the code as a long, which can hold the full unsigned 32-bit range that an int
     * cannot.
     */
    long getCodedValueUint32OfTextTableParameterByLongName(MCDParameter pSimpleParameter, final String pLongName)
            throws IllegalArgumentException;

    /**
     * VendorSpecific redeclares this method as abstract, so each vendor subclass must implement
     * it.
     */
    MCDTextTableElements getTextTableElementsOfDbResponseParameter(MCDDbResponseParameter pMcdDbResponseParameter);

    MCDTextTableElements getTextTableElementsOfDbParameter(MCDDbParameter pMcdDbParameter);

    MCDTextTableElements getTextTableElementsOfParameter(MCDParameter pMcdParameter);

    MCDTextTableElement getTextTableElementOfDbParameterByCodedValueUint32(MCDDbParameter pMcdDbParameter, long pCodedValue);

    MCDTextTableElement getTextTableElementOfDbParameterByLongName(MCDDbParameter pMcdDbParameter, final String pLongName);

    MCDTextTableElement getTextTableElementOfParameterByCodedValueUint32(MCDParameter pMcdParameter, long pCodedValue);

    MCDTextTableElement getTextTableElementOfParameterByLongName(MCDParameter pMcdParameter, final String pLongName);

    String getLongNameIDOfTextTableParameterValue(MCDParameter pSimpleParameter, final String pLongName)
            throws IllegalArgumentException;

}
