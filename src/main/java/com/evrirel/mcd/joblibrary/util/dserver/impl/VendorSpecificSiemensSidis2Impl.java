/*
 * Adapts the generic MCD database and runtime objects to one vendor's behavior. Most methods are
 * thin wrappers that trace entry and exit around a single call, and several cast to the vendor's
 * _NSF extension interfaces to create services, read text IDs and set the
 * suppress-positive-response flag. Text ID, unit, caption and text table lookups turn MCDException
 * into a logged null or empty string, while the flash iterator, service creation, PDU conversion
 * and flash security wrappers let MCDException propagate. The most involved part maps a coded
 * UINT32 value to a text table element by testing each element's interval limits, and falls back
 * to an element whose interval could not be read. The class keeps no state of its own and uses
 * only the logger and job fields it inherits.
 */
package com.evrirel.mcd.joblibrary.util.dserver.impl;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDDbLocation;
import asam.d.MCDDbParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDDbUnit;
import asam.d.MCDDbUnit_NSF;
import asam.d.MCDException;
import asam.d.MCDFlashSegmentIterator;
import asam.d.MCDInterval;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameter;
import asam.d.MCDParameter_NSF;
import asam.d.MCDService;
import asam.d.MCDService_NSF;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.Conversions;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

/**
 * This class is the vendor specific class containing all vendor specific implementations for the Siemens MCD System 2 and the MCD-Certification 2 (MCD-CERT-2). 
 * 
 */
public class VendorSpecificSiemensSidis2Impl extends VendorSpecificMCD20002Impl
{
	/**
	 * Constructor; for a detailed discription see constructors function in super class
	 * {@link VendorSpecificMCD20002Impl#VendorSpecificMCD20002Impl(Logger, AbstractJob)}.
	 * 
	 * @param pLogger
	 *            Delegate logger.
	 * 
	 * @param pAbstractJob
	 *            Base job that supports some user callback functions.
	 */
    public VendorSpecificSiemensSidis2Impl(Logger pLogger, AbstractJob pAbstractJob)
    {
        // Both collaborators are passed up unchanged; the methods below use the inherited logger
        // for tracing, and createServiceByName uses the inherited job for its MCD object manager.
        super(pLogger, pAbstractJob);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDService createServiceByName(MCDLogicalLink pLogicalLink, String pServiceShortName) throws MCDException
    {
    	
    	MCDService mcdWorkingObject = null;
    	// The service is created through the job's object manager, and any MCDException it raises
    	// propagates. The cast to MCDService_NSF throws ClassCastException if the manager returns
    	// a primitive of another kind.
    	logger.trace("Entering createServiceByName(...).");
        
        /*
         * create job by NON_STANDARD_FUNCTION (createManagedDiagComPrimitiveByName)
         */
        // create an MCD coded service job
        mcdWorkingObject = (MCDService_NSF) job.getMcdObjectManager().createManagedDiagComPrimitiveByName(pServiceShortName); 
        
        logger.trace("Leaving createServiceByName(...).");
        
        return mcdWorkingObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDFlashSegmentIterator createFlashSegmentIterator(MCDDbFlashSegment pDbFlashSegment, long pSize) throws MCDException
    {
    	logger.trace("Entering createFlashSegmentIterator(...)");
    	MCDFlashSegmentIterator flashSegmentIterator = null;
    	// pSize is not checked here and goes to the segment as given; any MCDException from the
    	// segment propagates to the caller.
    	flashSegmentIterator = pDbFlashSegment.createFlashSegmentIterator(pSize);
    	logger.trace("Leaving createFlashSegmentIterator(...)");
    	return flashSegmentIterator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeFlashSegmentIterator(MCDDbFlashSegment pDbFlashSegment, MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException
    {
    	logger.trace("Entering removeFlashSegmentIterator(...)");
    	// Like createFlashSegmentIterator, this delegates to the MCDDbFlashSegment it is given, so
    	// the iterator and the segment it came from are passed in together.
    	pDbFlashSegment.removeFlashSegmentIterator(pFlashSegmentIterator);
    	logger.trace("Leaving removeFlashSegmentIterator(...)");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getBinaryDataChunkSize(MCDFlashSegmentIterator pFlashSegmentIterator)
    {
    	long binaryDataChunkSize = 0;
    	logger.trace("Entering getBinaryDataChunkSize(...)");
    	// The iterator's chunk size getter declares no checked exception, so unlike the chunk
    	// getters below this method needs no throws clause.
    	binaryDataChunkSize = pFlashSegmentIterator.getBinaryDataChunkSize();
    	logger.trace("Leaving getBinaryDataChunkSize(...)");
    	return binaryDataChunkSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] getFirstBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException
    {
    	byte[] binaryDataChunk = null;
    	logger.trace("Entering getFirstBinaryDataChunk(...)");
    	// The byte array comes back from the iterator as is, without copying or length checks
    	// here; MCDException propagates.
    	binaryDataChunk = pFlashSegmentIterator.getFirstBinaryDataChunk();
    	logger.trace("Leaving getFirstBinaryDataChunk(...)");
    	return binaryDataChunk;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] getNextBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException
    {
    	byte[] binaryDataChunk = null;
    	logger.trace("Entering getNextBinaryDataChunk(...)");
    	// Same pass-through as getFirstBinaryDataChunk, reading the next chunk from the iterator's
    	// current position.
    	binaryDataChunk = pFlashSegmentIterator.getNextBinaryDataChunk();
    	logger.trace("Leaving getNextBinaryDataChunk(...)");
    	return binaryDataChunk;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasNextBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException
    {
    	boolean hasNextBinaryDataChunk = false;
    	logger.trace("Entering hasNextBinaryDataChunk(...)");
    	// The answer comes straight from the iterator; MCDException propagates rather than being
    	// mapped to false.
    	hasNextBinaryDataChunk = pFlashSegmentIterator.hasNextBinaryDataChunk();
    	logger.trace("Leaving hasNextBinaryDataChunk(...)");
    	return hasNextBinaryDataChunk;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbDataPrimitive getDbDataPrimitiveOfDbIdentDescription(MCDDbIdentDescription pDbIdentDescription, MCDDbLocation pDbLocation)
    {
    	MCDDbDataPrimitive dbDataPrimitiveOfDbIdentDescription = null;
    	logger.trace("Entering getDbDataPrimitiveOfDbIdentDescription(...).");
        
    	try
        {
        	// The data primitive is resolved for the given location. A failure is logged at debug
        	// level and returns null, so callers must test the result for null.
        	dbDataPrimitiveOfDbIdentDescription = pDbIdentDescription.getDbDataPrimitiveByLocation(pDbLocation);
        }
        catch(MCDException mcde)
        {
        	logger.debug("Error determining the DIAG-COMM referenced by the IDENT-DESC of the OWN-IDENT!");
        	logger.logThrowable(mcde);
        	return null;
        }
    	
    	logger.trace("Leaving getDbDataPrimitiveOfDbIdentDescription(...).");
        
        return dbDataPrimitiveOfDbIdentDescription;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbResponseParameter getDbResponseParameterOfDbIdentDescription(MCDDbIdentDescription pDbIdentDescription, MCDDbLocation pDbLocation)
    {
    	MCDDbResponseParameter dbResponseParameterOfDbIdentDescription = null;
    	logger.trace("Entering getDbResponseParameterOfDbIdentDescription(...).");
        
    	try
        {
        	// The response parameter is read from the ident description alone, and MCDException
        	// again becomes a debug log and a null result.
        	dbResponseParameterOfDbIdentDescription = pDbIdentDescription.getDbResponseParameter();
        }
        catch(MCDException mcde)
        {
        	logger.debug("Error determining the PARAM referenced by the IDENT-DESC of the OWN-IDENT!");
        	logger.logThrowable(mcde);
        	return null;
        }
    	
    	logger.trace("Leaving getDbResponseParameterOfDbIdentDescription(...).");
        
        return dbResponseParameterOfDbIdentDescription;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLongNameIDOfDbDiagTroubleCode(MCDDbDiagTroubleCode pDbDiagTroubleCode)
    {
    	String longNameIDOfDbDiagTroubleCode = null;
    	logger.trace("Entering getLongNameIDOfDbDiagTroubleCode(...).");
    	
    	// The long-name ID of a trouble code is its text ID. This getter declares no checked
    	// exception, so nothing is caught here.
    	longNameIDOfDbDiagTroubleCode = pDbDiagTroubleCode.getDiagTroubleCodeTextID();
    	
    	logger.trace("Leaving getLongNameIDOfDbDiagTroubleCode(...).");
        
        return longNameIDOfDbDiagTroubleCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLongNameIDOfTextTableParameterValue(MCDParameter pParameter, String pLongName) throws IllegalArgumentException
    {
        String longNameIDOfTextTableParameterValue = null;
        MCDParameter_NSF parameterNSF = null;
        MCDTextTableElement textTableElement = null;
        
         // The cast below throws ClassCastException for a parameter that does not implement
         // MCDParameter_NSF; only MCDException is caught in this method.
         logger.trace("Entering getLongNameIDOfTextTableParameterValue(...).");
        
        // cast to parameter_NSF needed
        parameterNSF = (MCDParameter_NSF) pParameter;
        
        try
        {
        	// If the element cannot be read, an error is logged and the method returns null. This
        	// differs from the missing-ID case below, which yields an empty string.
        	textTableElement = parameterNSF.getTextTableElement_NSF();
        }
        catch (MCDException mcde)
        {
        	logger.error("Error getting texttable element of parameter.");
        	logger.logThrowable(mcde);
        	return null;
        }
        
        try
        {
        	longNameIDOfTextTableParameterValue = textTableElement.getLongNameID();
        }
        catch (MCDException mcde)
        {
        	// Empty string can be assumed as valid result if no long name id is available.
             if ((logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) || (!(mcde.getError().getCode() == 57362)))            
              {
            	// This is logged only when the logger's level compares at or above TRACE in
            	// Logger.LogLevel's ordering, or when the error code is anything other than 57362.
            	// For code 57362 at a lower level the failure stays silent.
            	logger.debug("Error getting TI of text table element with VT \"" + pLongName + "\"!");
            	logger.logThrowable(mcde);
              }
        		
        	// Every MCDException from getLongNameID ends here with an empty string, whether or not
        	// it was logged, so the caller cannot tell a missing ID from a read error.
        	longNameIDOfTextTableParameterValue = "";
        }
        
        logger.trace("Leaving getLongNameIDOfTextTableParameterValue(...).");
        
        return longNameIDOfTextTableParameterValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLongNameIDOfDbUnitOfDbParameter(MCDDbParameter pDbParameter)
    {
    	MCDDbUnit dbUnit = null;
    	MCDDbUnit_NSF dbUnit_NSF = null;
        String longNameIDOfDbUnitOfDbParameter = null;
    	
    	logger.trace("Entering getLongNameIDOfDbUnitOfDbParameter(...).");
    	
    	// get unit from parameter
    	try
    	{
    		// A unit that cannot be read produces an error log and a null result.
    		dbUnit = pDbParameter.getDbUnit();
    	}
        catch (MCDException mcde)
        {
        	logger.error("Error getting dbUnit of dbParameter.");
        	logger.logThrowable(mcde);
        	return null;
        }
    	
    	// get long name id of unit
    	dbUnit_NSF = (MCDDbUnit_NSF) dbUnit;
    	// The cast throws ClassCastException if the unit does not implement MCDDbUnit_NSF. The NSF
    	// getter declares no checked exception, so nothing more is caught.
    	longNameIDOfDbUnitOfDbParameter = dbUnit_NSF.getLongNameID_NSF();
    		
    	logger.trace("Leaving getLongNameIDOfDbUnitOfDbParameter(...).");
        
        return longNameIDOfDbUnitOfDbParameter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLongNameIDOfDbUnitOfParameter(MCDParameter pParameter)
    {
    	String longNameIDOfDbUnitOfDbParameter = null;
    	
    	logger.trace("Entering getLongNameIDOfDbUnitOfParameter(...).");
    	
    	// get TI of the unit directly from the parameter
    	try
    	{
    		// The unit's text ID is read directly from the runtime parameter through its vendor
    		// extension, with no database unit involved. On MCDException the result is an empty
    		// string, whereas getLongNameIDOfDbUnitOfDbParameter returns null on failure. A
    		// parameter that is not an MCDParameter_NSF throws ClassCastException.
    		longNameIDOfDbUnitOfDbParameter = ((MCDParameter_NSF) pParameter).getUnitTextId_NSF();
    	}
        catch (MCDException mcde)
        {
        	logger.debug("Error getting TI of unit of parameter!");
        	logger.logThrowable(mcde);
        	longNameIDOfDbUnitOfDbParameter = "";
        }
    	
    	logger.trace("Leaving getLongNameIDOfDbUnitOfParameter(...).");
        
        return longNameIDOfDbUnitOfDbParameter;
    }

    /**
     * Returns the SDG-CAPTION of the given SDG, or {@code null} if it has none or it cannot be read.
     */
    public MCDDbSpecialDataGroupCaption getSpecialDataGroupCaption(MCDDbSpecialDataGroup pDbSpecialDataGroup)
    {
    	MCDDbSpecialDataGroupCaption caption = null;
    	logger.trace("Entering getSpecialDataGroupCaption(...).");
        
    	try
        {
       		// hasCaption is checked first, so an SDG without a caption returns null with a debug
       		// message and never reaches getCaption. This check catches any Exception, runtime ones
       		// included, while the getCaption call below catches only MCDException.
       		if(pDbSpecialDataGroup.hasCaption() == false)
    		{
    			logger.debug("Skipping unexpected SDG without SDG-CAPTION.");
    			return null;
    		}
        }
        catch(Exception e)
        {
        	logger.debug("Error getting SDG-CAPTION of SDG... skipping current SDG.");
        	logger.logThrowable(e);
        	
        	return null;
        }
    	
        try
        {
        	caption = pDbSpecialDataGroup.getCaption();
        }
        catch(MCDException mcde)
        {
        	logger.debug("Error getting SDG-CAPTION of SDG... skipping current SDG.");
        	logger.logThrowable(mcde);
        	return null;
        }
        
        // A null caption is treated as a failure, so every failing path returns null and the
        // caller can skip the SDG on a null result.
        if(caption == null)
        {
        	logger.debug("Error getting SDG-CAPTION of SDG with index... skipping current SDG.");
        	return null;
        }
        	
    	logger.trace("Leaving getSpecialDataGroupCaption(...).");
        
        return caption;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDTextTableElement getTextTableElementByCodedValueUint32(MCDTextTableElements pTextTableElements, long pCodedValueUint32)
    {
        long numberOfTextTableElements = 0;
        MCDTextTableElement textTableElement = null;
        MCDTextTableElement textTableElementOfCompuDefaultValue = null;
        MCDInterval interval = null;
        int lowerLimitIntervalType = -1;
        int upperLimitIntervalType = -1;
        MCDValue value_lowerLimit = null;
        MCDValue value_upperLimit = null;
        // The data types start at -1 and keep their value across loop iterations. The UINT32 check
        // below therefore runs only until one element's limit yields a data type; later elements
        // are not checked.
        int lowerLimitDataType = -1;
        int upperLimitDataType = -1;
        // The limits also keep their value across iterations, so a null limit value leaves the
        // previous element's number in place. The match test ignores a limit whose interval type
        // is 27907.
        long lowerLimit = 0;
        long upperLimit = 0;
        // foundMatch tells a break on a match apart from the loop running out, because
        // textTableElement holds the last element read in both cases.
        boolean foundMatch = false;
        
        logger.trace("Entering getTextTableElementByCodedValueUint32(...).");
        
        // A null collection returns null before anything is read or traced.
        if(pTextTableElements == null)
        {
        	// Nothing to do...
        	return null;
        }
    	
    	try
        {
        	// If the count cannot be read, the method logs at debug level and returns null without
        	// trying any element.
        	numberOfTextTableElements = pTextTableElements.getCount();
        }
        catch (MCDException mcde)
        {
        	logger.debug("Error determining number of text table elements of database parameter.");
        	logger.logThrowable(mcde);
        	return null;
        }
        
        // Elements are tried in index order and the first interval containing the value wins, so
        // overlapping intervals resolve to the lowest index.
        for(int i = 0; i<numberOfTextTableElements; i++)
        {
	        try
	        {
	        	// An element that cannot be fetched is skipped, and the loop goes on with the next
	        	// index.
	        	textTableElement = pTextTableElements.getItemByIndex(i);
	        }
	        catch (MCDException mcde)
	        {
	        	logger.debug("Error getting text table element with index " + i + ".");
	        	logger.logThrowable(mcde);
	        	// process next index
	        	continue;
	        }
	        
	        try
	        {
            	// An element whose interval cannot be read is remembered as the fallback
            	// COMPU-DEFAULT-VALUE candidate. If several elements fail this way, the last one
            	// is kept.
            	interval = textTableElement.getInterval();
	        }
	        catch (MCDException mcde)
	        {
	        	// A missing interval does also occur for the COMPU_DEFAULT value.
	        	logger.debug("Error getting interval of text table element with index " + i + " (probably the COMPU-DEFAULT-VALUE).");
	        	// the stack trace is only logged for unexpected error codes
	        	if(mcde.getError().getCode() != 57362)
	        	{
	        		// Error code 57362 is the one case whose stack trace is not logged; every
	        		// other code is logged in full.
	        		logger.logThrowable(mcde);
	        	}
	        	
	        	// This text table element COULD be the COMPU-DEFAULT-VALUE.
	        	textTableElementOfCompuDefaultValue = textTableElement;
	        	// process next index
	        	continue;
	        }
	        
	        try
	        {
	        	// If either interval type cannot be read, only the current element is skipped.
	        	lowerLimitIntervalType = getLowerLimitIntervalTypeFromInterval(interval);
	        }
	        catch (MCDException mcde)
	        {
	        	logger.debug("Error getting INTERVAL-TYPE of LOWER-LIMIT of text table element with index " + i + ".");
	        	logger.logThrowable(mcde);
	        	// process next index
	        	continue;
	        }
	        
	        try
	        {
	        	upperLimitIntervalType = getUpperLimitIntervalTypeFromInterval(interval);
	        }
	        catch (MCDException mcde)
	        {
	        	logger.debug("Error getting INTERVAL-TYPE of UPPER-LIMIT  of text table element with index " + i + ".");
	        	logger.logThrowable(mcde);
	        	// process next index
	        	continue;
	        }
	        
	            try
	            {
	            	value_lowerLimit = getLowerLimitFromInterval(interval);
	            	
	            	// The data type check runs only while lowerLimitDataType is still -1. If
	            	// getDataType throws, the check is retried on the next element with a non-null
	            	// lower limit.
	            	if((value_lowerLimit != null) && (lowerLimitDataType == -1))
	                {
	            		/*
	            		 * this may only happen for the first found TEXT-TABLE-ELEMENT
	            		 * NOTE: this check only works properly if we assume that the first TEXT-TABLE-ELEMENT is the TEXT-TABLE-ELEMENT of a 
	            		 * 		real PHYS-CONST row (e.g. the unit real PHYS-CONST-ROW with index 1 in the unit text table)!
	            		 */
	            		try
	        	        {
	            			lowerLimitDataType = value_lowerLimit.getDataType();
	        	        }
	        	        catch (MCDException mcde)
	        	        {
	        	        	logger.debug("Error getting data type of value of LOWER-LIMIT of text table element with index " + i + ".");
	        	        	logger.logThrowable(mcde);
	        	        	// process next index
	        	        	continue;
	        	        }
	            		
	            		// 11 is the expected UINT32 data type
	            		if(lowerLimitDataType != 11)
	            		{
	            			// The data type differs from the expected... this seems to be an invalid text table... nothing to do...
	            			logger.error("The data type of value of LOWER-LIMIT (" + McdEnumDecoder.decodeMcdDataType(lowerLimitDataType) + ") of the text table element " +  
	            						 "with index " + i + " does not match the expected data type " + McdEnumDecoder.decodeMcdDataType(11) + "!");
	            			// A data type other than 11 aborts the whole search with null, even if
	            			// a fallback element was already remembered.
	            			return null;
	            		}
	                }
            	
	            	if(value_lowerLimit != null)
	            	{
	    	        	try
	    		        {
	    	        		// getUint32 returns the limit as a long, so values up to 4294967295
	    	        		// keep their unsigned magnitude in the comparisons below.
	    	        		lowerLimit = value_lowerLimit.getUint32();
	    		        }
	    		        catch (MCDException mcde)
	    		        {
	    		        	logger.debug("Error getting UINT32 value of LOWER-LIMIT of text table element with index " + i + ".");
	    		        	logger.logThrowable(mcde);
	    		        	// process next index
	    		        	continue;
	    		        }
	            	}
	            }
	        	catch (MCDException mcde)
		        {
		        	// This outer catch covers a failure of getLowerLimitFromInterval itself. The
		        	// inner catches cover the data type and value reads, and all of them skip to
		        	// the next index.
		        	logger.debug("Error getting value of LOWER-LIMIT of text table element with index " + i + ".");
		        	logger.logThrowable(mcde);
		        	// process next index
		        	continue;
		        }
	            
	            try
	            {
	            	// The upper limit goes through the same steps as the lower one, with its own
	            	// first-time data type check.
	            	value_upperLimit = getUpperLimitFromInterval(interval);
	            	
	            	if((value_upperLimit != null) && (upperLimitDataType == -1))
	                {
	            		/*
	            		 * this may only happen for the first found TEXT-TABLE-ELEMENT
	            		 * NOTE: this check only works properly if we assume that the first TEXT-TABLE-ELEMENT is the TEXT-TABLE-ELEMENT of a 
	            		 * 		real PHYS-CONST row (e.g. the unit real PHYS-CONST-ROW with index 1 in the unit text table)!
	            		 */
	            		try
	        	        {
	            			upperLimitDataType = value_upperLimit.getDataType();
	        	        }
	        	        catch (MCDException mcde)
	        	        {
	        	        	logger.debug("Error getting data type of value of UPPER-LIMIT of text table element with index " + i + ".");
	        	        	logger.logThrowable(mcde);
	        	        	// process next index
	        	        	continue;
	        	        }
	            		
	            		// 11 is the expected UINT32 data type
	            		if(upperLimitDataType != 11)
	            		{
	            			// The data type differs from the expected... this seems to be an invalid text table... nothing to do...
	            			logger.error("The data type of value of UPPER-LIMIT (" + McdEnumDecoder.decodeMcdDataType(upperLimitDataType) + ") of the text table element " +  
	            						 "with index " + i + " does not match the expected data type " + McdEnumDecoder.decodeMcdDataType(11) + "!");
	            			// As with the lower limit, a wrong data type ends the search with null
	            			// rather than skipping the element.
	            			return null;
	            		}
	                }
            	
	            	if(value_upperLimit != null)
	            	{
	    	        	try
	    		        {
	    	        		upperLimit = value_upperLimit.getUint32();
	    		        }
	    		        catch (MCDException mcde)
	    		        {
	    		        	logger.debug("Error getting UINT32 value of UPPER-LIMIT of text table element with index " + i + ".");
	    		        	logger.logThrowable(mcde);
	    		        	// process next index
	    		        	continue;
	    		        }
	            	}
	            }
	        	catch (MCDException mcde)
		        {
		        	logger.debug("Error getting value of UPPER-LIMIT of text table element with index " + i + ".");
		        	// If the upper limit value cannot be read, the element is skipped, and any
		        	// lower limit already read stays in lowerLimit for the next element.
		        	logger.logThrowable(mcde);
		        	// process next index
		        	continue;
		        }
        		
                // match? (interval types: 27906 closed, 27905 open, 27907 infinite)
                if(
                   (
        			(
        			    (lowerLimitIntervalType == 27906) && (pCodedValueUint32 >= lowerLimit)
        			 ) 
        			|| 
        			(
        			    (lowerLimitIntervalType == 27905) && (pCodedValueUint32 > lowerLimit)
        			)
                	||
                	(
                		(lowerLimitIntervalType == 27907)
                	)
                   ) 
                   &&
                   (
               			(
               				(upperLimitIntervalType == 27906) && (pCodedValueUint32 <= upperLimit)
               			) 
               			|| 
               			(
               			    (upperLimitIntervalType == 27905) && (pCodedValueUint32 < upperLimit)
               			)
               			||
               			(
               				(upperLimitIntervalType == 27907)
               			)

                   )
                  )
                {
                	// found a match --> leave loop
                	foundMatch = true;
                	// Worked example: for value 5, an element with lower 3 closed (27906) and
                	// upper 5 open (27905) fails because 5 < 5 is false. An element with lower 5
                	// closed and upper infinite (27907) matches, because 5 >= 5 holds and the
                	// upper side needs no comparison. A limit whose type is none of these three
                	// values never matches.
                	break;
                }
        }
        
        // The fallback element is returned only when no interval matched, so an element with a
        // readable, matching interval always takes precedence.
        if(foundMatch == false)
        {
        	if(textTableElementOfCompuDefaultValue != null)
        	{
        		logger.debug("No match found... returning COMPU-DEFAULT-VALUE.");
        		return textTableElementOfCompuDefaultValue;
        	}
        	else
        	{
        		// With no match and no fallback the result is null, and the leaving trace is not
        		// written.
        		return null;
        	}
        }
            
        
        logger.trace("Leaving getTextTableElementByCodedValueUint32(...).");
        
        // After a break, textTableElement is the element at the matching index.
        return textTableElement;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDTextTableElement getTextTableElementOfDbParameterByCodedValueUint32(MCDDbParameter pDbParameter, long pCodedValueUint32)
    {
    	MCDTextTableElements textTableElements = null;
    	MCDTextTableElement textTableElement = null;
        
        logger.trace("Entering getTextTableElementOfDbParameterByCodedValueUint32(...).");
        
        // get the TextTableElements
        textTableElements = getTextTableElementsOfDbParameter(pDbParameter);
        
        if(textTableElements != null)
        {
        	// Only a non-null collection is searched, so a failed lookup ends as a null result
        	// rather than an exception.
        	textTableElement = getTextTableElementByCodedValueUint32(textTableElements, pCodedValueUint32);
        }
        else
        {
        	// The IllegalArgumentException that getTextTableElementsOfDbParameter throws for a
        	// wrong parameter type is not caught here and propagates to the caller.
        	logger.debug("TexttableElements is null!");
        }
            
        
        logger.trace("Leaving getTextTableElementOfDbParameterByCodedValueUint32(...).");
        
        return textTableElement;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDTextTableElements getTextTableElementsOfDbParameter(MCDDbParameter pDbParameter)
    {
        int parameterType = 0;
    	MCDTextTableElements textTableElements = null;
        
        logger.trace("Entering getTextTableElementsOfDbParameter(...).");
        
        /*
         * Get parameters type
         */
        try
        {
        	// If the type cannot be read, the method logs and returns null before the type check.
        	parameterType = pDbParameter.getParameterType();
        }
        catch (MCDException mcde)
        {
        	logger.debug("Error getting type of parameter.");
        	logger.logThrowable(mcde);
        	return null;
        }
        
        /*
         * The parameter type must be eTEXTTABLE(TEXTTABLE) or eKEY(KEY)
         */
        if( (parameterType != 18) && (parameterType != 25))
        {
        	// Types 18 and 25 are the TEXTTABLE and KEY types named above. Any other type is
        	// treated as a caller error and thrown, unlike the MCDException paths, which return
        	// null.
        	throw new IllegalArgumentException("getTextTableElementsOfDbParameter() may only be called for parameters of type eTEXTTABLE/eKEY... " +
        										"detected parameter type: " + McdEnumDecoder.decodeMcdDataType(parameterType));
        }
        
        /*
         * Get the text table elements
         */
        try
        {
        	// A read failure here is logged at error level and returns null.
        	textTableElements = pDbParameter.getTextTableElements();
        }
        catch (MCDException mcde)
        {
        	logger.error("Error getting textTableElements of dbParameter.");
        	logger.logThrowable(mcde);
        	return null;
        }
        
        logger.trace("Leaving getTextTableElementsOfDbParameter(...).");
        
        return textTableElements;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDTextTableElements getTextTableElementsOfDbResponseParameter(MCDDbResponseParameter pDbResponseParameter)
    {
        MCDTextTableElements textTableElements = null;
        
        logger.trace("Entering getTextTableElementsOfDbResponseParameter(...).");
        
        /*
         * get the text table elements
         */
        try
        {
        	textTableElements = pDbResponseParameter.getTextTableElements();
        }
        catch (MCDException mcde)
        {
        	// After a failure the variable keeps its initial null, so the method still writes the
        	// leaving trace and returns null.
        	logger.debug("Error getting text table elements of data base parameter!");
        	logger.logThrowable(mcde);
        }
        
        logger.trace("Leaving getTextTableElementsOfDbResponseParameter(...).");
        
        return textTableElements;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String pduValue2String(MCDValue pPduValue) throws MCDException
    {
        // The PDU's byte field is converted by Conversions.byteArray2String. No trace is logged,
        // and MCDException from getBytefield propagates.
        return Conversions.byteArray2String(pPduValue.getBytefield());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSuppressPositiveResponseUnchecked(MCDService pMCDService)
    {
    	MCDService_NSF mcdServiceNSF = null;
        
        logger.trace("Entering setSuppressPositiveResponseUnchecked(...)");
        
        // cast to MCDService_NSF needed
        mcdServiceNSF = (MCDService_NSF) pMCDService;
        
        // The cast above throws ClassCastException for a service that does not implement
        // MCDService_NSF.
        try
        {
        	// The flag is always set to true; this method gives no way to clear it.
        	mcdServiceNSF.setSuppressPositiveResponseUnchecked_NSF(true);
        }
        catch (MCDException e)
        {
        	logger.error("Error setting SPR flag for service.");
        	logger.logThrowable(e);
        	// initCause returns Throwable, so the cast restores the UnsupportedOperationException
        	// type for the throw, and the original MCDException is kept as its cause.
        	throw (UnsupportedOperationException) new UnsupportedOperationException("Error setting the SPR flag!").initCause(e);
        }

        logger.trace("Leaving setSuppressPositiveResponseUnchecked(...)");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean supportsSetSuppressPositiveResponseUnchecked()
    {
    	logger.trace("Entering supportsSetSuppressPositiveResponseUnchecked()");
    	logger.trace("Leaving supportsSetSuppressPositiveResponseUnchecked()");
    	// A true result does not guarantee success: setSuppressPositiveResponseUnchecked can still
    	// throw UnsupportedOperationException when the vendor call fails.
    	return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbFlashSecurities getDbFlashSecuritiesOfDbFlashDataBlock(MCDDbFlashDataBlock pDbFlashDataBlock) throws MCDException
    {
    	MCDDbFlashSecurities dbFlashSecurities = null;
    	
    	logger.trace("Entering getDbFlashSecuritiesOfDbFlashDataBlock(...).");
        
        // Nothing is caught here, so MCDException from the data block propagates to the caller.
        dbFlashSecurities = pDbFlashDataBlock.getDbSecurities();
        
        logger.trace("Leaving getDbFlashSecuritiesOfDbFlashDataBlock(...).");
        
        return dbFlashSecurities;
    }
}
