package com.evrirel.mcd.joblibrary.util.dserver;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

/**
 * Finds a table's struct parameter by the value of its key parameter.
 */
public interface TableHelper {

    /**
     * Returns response structure parameter of a table that has the table key parameter
     * set to the given table key value.
     * 
     * @param pResponseParameters the MCDResponseParameters object to search in.
     * @param pTableKeyLongName the key to search for.
     * @param pTableKeyString the value to search for.
     * @return the according MCDResponseParameter object if found, <code>null</code> if not.
     */
    MCDResponseParameter getTableStructParameterByTableKeyValue(MCDResponseParameters pResponseParameters, final String pTableKeyLongName,
            final String pTableKeyString) throws MCDException;

    /**
     * Same lookup over request parameters instead of response parameters.
     */
    MCDRequestParameter getTableStructParameterByTableKeyValue(MCDRequestParameters pRequestParameters, final String pTableKeyLongName,
            final String pTableKeyString) throws MCDException;
}
