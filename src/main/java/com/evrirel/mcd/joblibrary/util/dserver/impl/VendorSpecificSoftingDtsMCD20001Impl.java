package com.evrirel.mcd.joblibrary.util.dserver.impl;

import asam.d.MCDDbIdentDescription;
import asam.d.MCDDbLocation;
import asam.d.MCDDbParameter;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDTextTableElements;

import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.Conversions;
import com.evrirel.mcd.joblibrary.util.logging.Logger;
import com.softing.dts.DtsDbIdentDescription;
import com.softing.dts.DtsDbParameter;
import com.softing.dts.DtsDbResponseParameter;
import com.softing.dts.DtsParameter;
import com.softing.dts.DtsResponseParameter;

public class VendorSpecificSoftingDtsMCD20001Impl extends VendorSpecificImpl {

    public VendorSpecificSoftingDtsMCD20001Impl (Logger pLogger, AbstractJob pAbstractJob) {
        super(pLogger, pAbstractJob);
    }

    @Override  // See base class for documentation.
    public MCDDbResponseParameter getDbResponseParameterOfDbIdentDescription (MCDDbIdentDescription pDbIdentDescription,
        MCDDbLocation pDbLocation) {
        DtsDbIdentDescription dbIdentDescription = null;
        MCDDbResponseParameter dbResponseParameter = null;

        logger.trace("Entering getDbResponseParameterOfDbIdentDescription(...).");

        // Cast the parameter (of type MCDDbIdentDescription) to the Softing DTS implementation (of type DtsDbIdentDescription)
        // to get access to its "getDbResponseParameter()" method.
        try {
            // Unlike the other casts in this class, a failed cast here is caught and turned into a
            // null result.
            dbIdentDescription = (DtsDbIdentDescription) pDbIdentDescription;
        }
        catch(ClassCastException cce) {
            logger.debug("Error casting MCDDbIdentDescription to DtsDbIdentDescription!");
            logger.logThrowable(cce);
            return null;
        }

        // Determine the PARAM referenced by the OWN-IDENT.
        try {
            dbResponseParameter = dbIdentDescription.getDbResponseParameter();
        }
        catch(MCDException mcde) {
            logger.debug("Error determining the PARAM referenced by the IDENT-DESC of the OWN-IDENT!");
            logger.logThrowable(mcde);
            return null;
        }

        logger.trace("Leaving getDbResponseParameterOfDbIdentDescription(...).");

        return dbResponseParameter;
    }

    @Override  // See base class for documentation.
    public String getLongNameIDOfDbUnitOfDbParameter (MCDDbParameter pDbParameter) {
        // cast parameter to implementation of MCDDbParameter for Softing DTS
        DtsDbParameter dbParameter = null;
        String longNameID = null;

        logger.trace("Entering getLongNameIDOfDbUnitOfDbParameter(...).");

        // The cast is outside the try: a non-DTS parameter propagates ClassCastException, and only
        // MCDException yields null.
        dbParameter = (DtsDbParameter) pDbParameter;
        try {
            longNameID = dbParameter.getUnitTextID();
        }
        catch(MCDException mcde) {
            logger.debug("Error getting TI of to of unit of dbParameter!");
            logger.logThrowable(mcde);
            return null;
        }

        logger.trace("Leaving getLongNameIDOfDbUnitOfDbParameter(...).");

        return longNameID;
    }

    @Override  // See base class for documentation.
    public String getLongNameIDOfDbUnitOfParameter (MCDParameter pParameter) {
        // cast parameter to implementation of MCDParameter for Softing DTS
        DtsParameter parameter = null;
        String longNameID = null;

        logger.trace("Entering getLongNameIDOfDbUnitOfParameter(...).");

        // Same rule as the DB variant: ClassCastException propagates, and MCDException yields
        // null.
        parameter = (DtsParameter) pParameter;
        try {
            longNameID = parameter.getUnitTextID();
        }
        catch(MCDException mcde) {
            logger.debug("Error getting TI of to of unit of parameter!");
            logger.logThrowable(mcde);
            return null;
        }

        logger.trace("Leaving getLongNameIDOfDbUnitOfParameter(...).");

        return longNameID;
    }

    @Override  			// See base class for documentation.
    public String getLongNameIDOfTextTableParameterValue (MCDParameter pParameter, String pLongName)
        throws IllegalArgumentException {
        DtsResponseParameter responseParameter = null;
        String longNameID = null;

        // The LongNameID is determined separately for request and response parameters: response parameters use the
        // Softing DTS implementation, request parameters the base class implementation.

        logger.trace("Entering getLongNameIDOfTextTableElement(...).");

        if(pParameter instanceof MCDResponseParameter) {
            // Only response parameters take the DTS path. The cast throws ClassCastException for a
            // response parameter that is not a DtsResponseParameter. All other parameter kinds go
            // to the base class.
            responseParameter = (DtsResponseParameter) pParameter;
            try {
                longNameID = responseParameter.getValueTextID();
            }
            catch(MCDException mcde) {
            	logger.debug("Error getting TI of text table parameter value!");
            	logger.logThrowable(mcde);
            	return null;
            }
        }
        else {
            longNameID = super.getLongNameIDOfTextTableParameterValue(pParameter, pLongName);
        }

        logger.trace("Leaving getLongNameIDOfTextTableElement(...).");

        return longNameID;
    }

    @Override  // See base class for documentation.
    public MCDRequestParameter getTableStructParameterByTableKeyValue (MCDRequestParameters pRequestParameters,
        String pShortNameOfTableStructParameter, String pStringValueOfTableKey) throws MCDException {
        String shortNameOfTableRow = null;
        MCDRequestParameter requestParameterTable = null;
        long numberOfTableRows = 0;
        MCDRequestParameters requestParameterTableRows = null;
        MCDRequestParameter requestParameterTableStruct = null;

        logger.trace("Entering getTableStructParameterByTableKeyValue(...).");

        // The parameters representing the rows of a table are named TABROW_<table-key>, e.g. TABROW_0x0100, and belong to the
        // table parameter. This method computes the short name of the row parameter and looks it up in the table parameter.
        shortNameOfTableRow = Conversions.longName2ShortName("TABROW_", pStringValueOfTableKey);
        logger.debug("Getting TABLE-STRUCT parameter for TABLE-KEY \"" + pStringValueOfTableKey + "\" (" + shortNameOfTableRow + ")...");
        // get long parameter TABLE from RequestParameters
        requestParameterTable = pRequestParameters.getItemByName(pShortNameOfTableStructParameter);
        // get all rows of this table (as new Parameters object of sub-elements)
        requestParameterTableRows = requestParameterTable.getParameters();
        // debug log for number of rows
        if (logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
        	numberOfTableRows = requestParameterTableRows.getCount();
        	logger.debug("TABLE contains " + numberOfTableRows + " TABLE-ROW parameters.");
        }

        // get single table row
        requestParameterTableStruct = requestParameterTableRows.getItemByName(shortNameOfTableRow);

        logger.trace("Leaving getTableStructParameterByTableKeyValue(...).");

        return requestParameterTableStruct;
    }

    @Override  // See base class for documentation.
    public MCDResponseParameter getTableStructParameterByTableKeyValue (MCDResponseParameters pResponseParameters,
        String pShortNameOfTableStructParameter, String pStringValueOfTableKey) throws MCDException {
        String shortNameOfTableRow = null;
        MCDResponseParameter responseParameterTable = null;
        MCDResponseParameter responseParameterTableStruct = null;

        logger.trace("Entering getTableStructParameterByTableKeyValue(...).");

        // The short name of the row parameter (TABROW_<table-key>) is only computed for logging; the table parameter itself
        // is returned.
        shortNameOfTableRow = Conversions.longName2ShortName("TABROW_", pStringValueOfTableKey);
        logger.debug("Getting TABLE-STRUCT parameter for TABLE-KEY \"" + pStringValueOfTableKey + "\" (" + shortNameOfTableRow + ")...");
        // get long parameter TABLE from ResponseParameters
        responseParameterTable = pResponseParameters.getItemByName(pShortNameOfTableStructParameter);
        // Unlike the request variant, this returns the whole TABLE parameter rather than the row.
        // Callers must select the row themselves.
        responseParameterTableStruct = responseParameterTable;

        logger.trace("Leaving getTableStructParameterByTableKeyValue(...).");

        return responseParameterTableStruct;
    }

    @Override  // See base class for documentation.
    public MCDTextTableElements getTextTableElementsOfDbResponseParameter (MCDDbResponseParameter pDbResponseParameter) {
        DtsDbResponseParameter dbResponseParameter = null;
        MCDTextTableElements textTableElements = null;

        logger.trace("Entering getTextTableElementsOfDbResponseParameter(...).");

        // a) the parameter has to be cast to a DtsDbResponseParameter to be able to call the getTextTableElements() method
        // b) from the data base parameter the text table elements can be read
        try {
        	dbResponseParameter = (DtsDbResponseParameter) pDbResponseParameter;
        }
        catch (ClassCastException cce) {
        	logger.debug("Error casting parameter to implementation class!");
        	logger.logThrowable(cce);
        	return null;
        }
        try {
            // On MCDException the error is logged and null is returned; no exception reaches the
            // caller.
            textTableElements = dbResponseParameter.getTextTableElements();
        }
        catch (MCDException mcde) {
        	logger.debug("Error getting text table elements of data base parameter!");
        	logger.logMcdError(mcde.getError());
        }

        logger.trace("Leaving getTextTableElementsOfDbResponseParameter(...).");

        return textTableElements;
    }

    @Override  // See base class for documentation.
    public MCDTextTableElements getTextTableElementsOfParameter (MCDParameter pParameter) {
        int parameterType = 0;
        MCDDbParameter dbParameter = null;
        MCDDbRequestParameter dbRequestParameter = null;
        DtsDbResponseParameter dbResponseParameter = null;
        MCDTextTableElements textTableElements = null;

        logger.trace("Entering getTextTableElementsOfParameter(...).");

        // parameter type may only be eTEXTTABLE, check just to be sure
        try {
        	parameterType = pParameter.getType();
        }
        catch(MCDException mcde) {
        	logger.debug("Error getting type of parameter.");
        	logger.logThrowable(mcde);
        	return null;
        }
        // The type is checked before the DB object is fetched. A wrong type throws
        // IllegalArgumentException instead of returning null, unlike the other failure paths here.
        if (parameterType != 18) {  // eTEXTTABLE
            // functionality basically assumes that this block is never reached, so better be safe
            throw new IllegalArgumentException("getTextTableElementsOfParameter() may only be called or parameters of type eTEXTTABLE!");
        }
        // a) the data base parameter is read from the runtime parameter via the getDbObject() method
        // b) from the data base parameter the text table elements can be read
        try {
        	dbParameter = pParameter.getDbObject();
        }
        catch(MCDException mcde) {
        	logger.debug("Error getting database object of runtime parameter!");
        	logger.logThrowable(mcde);
        	return null;
        }
        // A parameter that is neither a request nor a response parameter falls through and returns
        // null.
        if (pParameter instanceof MCDRequestParameter) {
            dbRequestParameter = (MCDDbRequestParameter) dbParameter;
            try {
                textTableElements = dbRequestParameter.getTextTableElements();
            }
            catch (MCDException mcde) {
            	logger.debug("Error getting text table elements of data base parameter!");
            	logger.logMcdError(mcde.getError());
            }
        }
        else if (pParameter instanceof MCDResponseParameter) {
            // The DB object must be the DTS implementation, otherwise this cast throws
            // ClassCastException. The lookup and its error handling are delegated to
            // getTextTableElementsOfDbResponseParameter.
            dbResponseParameter = (DtsDbResponseParameter) dbParameter;
            textTableElements = getTextTableElementsOfDbResponseParameter(dbResponseParameter);
        }

        logger.trace("Leaving getTextTableElementsOfParameter(...).");

        return textTableElements;
    }

}
