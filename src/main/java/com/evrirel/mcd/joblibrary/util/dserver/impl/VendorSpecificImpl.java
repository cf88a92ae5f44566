package com.evrirel.mcd.joblibrary.util.dserver.impl;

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
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDException;
import asam.d.MCDFlashSegmentIterator;
import asam.d.MCDInterval;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameter;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDService;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.Others;
import com.evrirel.mcd.joblibrary.constants.rawvalue.ServiceId;
import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;
import com.evrirel.mcd.joblibrary.util.logging.Logger;
import com.softing.dts.DtsDbResponseParameter;

/**
 * Default implementation of the vendor specific functionality of the D server. Subclasses supply the remaining
 * D server dependent parts.
 */
public abstract class VendorSpecificImpl extends VendorSpecific {

	/**
	 * Both fields are set by the constructor and used without null checks. A null logger fails at
	 * the first trace call, and a null job fails in createServiceByName.
	 */
	protected Logger logger = null;
	protected AbstractJob job = null;

	/**
	 * Constructor for a given logger and job and sub class implementation.
	 *
	 * @param pLogger Logger
	 * @param pAbstractJob AbstractJob
	 */
	public VendorSpecificImpl( final Logger pLogger, final AbstractJob pAbstractJob ) {
		this.logger = pLogger;
		this.job = pAbstractJob;
	}

	/**
	 * {@inheritDoc}
	 *
	 * The service is created by its short name through the object manager of the job; the logical link is not used.
	 */
	@Override
	public MCDService createServiceByName( final MCDLogicalLink pLogicalLink, final String pServiceShortName ) throws MCDException {

		MCDService service = null;

		logger.trace( "Entering createServiceByName(...)." );

		// The cast assumes the primitive with this short name is a service; a primitive of any
		// other kind throws ClassCastException.
		service = (MCDService) job.getMcdObjectManager().createManagedDiagComPrimitiveByName( pServiceShortName );

		logger.trace( "Leaving createServiceByName(...)." );

		return service;

	}

	/**
	 * {@inheritDoc}
	 *
	 * The positive response ID is derived from the request service ID. Returns 26626 for a negative response, 26625 for a
	 * positive response and 0 if the response fits neither.
	 */
	@Override
	public int determineResponseStateFromPdus( final byte[] pRequestPdu, final byte[] pResponsePdu )
	{
		byte requestServiceIdentifier = 0;
		byte firstByteOfResponsePdu = 0;
		byte expectedResponseServiceIdentifier = 0;

		// Both PDUs must hold at least one byte. An empty array throws
		// ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
		logger.trace( "Entering determineResponseStateFromPdus(...)." );

		/* get service identifier from first byte of request PDU */
		requestServiceIdentifier = pRequestPdu[0];
		/* get first byte of response PDU */
		firstByteOfResponsePdu = pResponsePdu[0];

		/* check if the first byte of the response is 0x7F -> negative response */
		if( firstByteOfResponsePdu == ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER ) {
			logger.debug( "Response is negative." );
			// The negative check comes first, so a response starting with the negative ID is
			// reported negative whatever the request was.
			return (26626);
		} else {
			/*
			 * determine service identifier expected in the response based on the provided request
			 * service identifier
			 */
			expectedResponseServiceIdentifier = (byte) (requestServiceIdentifier + Others.POSITIVE_RESPONSE_SERVICE_IDENTIFIER_OFFSET);
			/*
			 * check if the first byte of the response is the expected service identifier ->
			 * positive response
			 */
			if( firstByteOfResponsePdu == expectedResponseServiceIdentifier ) {
				// The expected ID is the request byte plus the offset, cast back to byte so it
				// wraps modulo 256 like the signed byte read from the response. For example, a sum
				// of 0xC0 becomes -64, the same as a response byte 0xC0.
				logger.debug( "Response is positive." );
				return (26625);
			} else {
				logger.error( "Error determining response state of current response!" );
			}
		}

		logger.trace( "Leaving determineResponseStateFromPdus(...)." );
		// Any other first byte gives 0; only this path logs the leaving trace.
		return (0);

	}

	/**
	 * Returns the coded UINT32 value of the text table element with the given long name (VT).
	 *
	 * @throws IllegalArgumentException if the value cannot be determined.
	 */
	public long getCodedValueUint32OfTextTableParameterByLongName( final MCDParameter pParameter, final String pLongName )
		throws IllegalArgumentException
	{
		MCDTextTableElement textTableElement = null;

		MCDInterval interval = null;
		int lowerLimitIntervalType = -1;
		int upperLimitIntervalType = -1;

		MCDValue value_lowerLimit = null;
		MCDValue value_upperLimit = null;

		int lowerLimitDataType = -1;
		int upperLimitDataType = -1;

		long lowerLimit = 0;
		long upperLimit = 0;

		// Every failure below is reported as IllegalArgumentException, so MCDException never
		// leaves this method. A parameter type other than 18 or 25 also ends here as
		// IllegalArgumentException, thrown by getTextTableElementsOfDbParameter.
		textTableElement = this.getTextTableElementOfParameterByLongName( pParameter, pLongName );

		/* this supports only parameters of type eTEXTTABLE and eKEY */
		if( textTableElement == null ) {
			throw new IllegalArgumentException( "Error getting text table element for the given parameter and LONG-NAME (VT): " + pLongName );
		}

		try {
			interval = textTableElement.getInterval();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting interval of text table element (probably the COMPU-DEFAULT-VALUE)." );
			/*
			 * log the error only if it does not reflect the fact that the interval of a
			 * COMPU_DEFAULT_VALUE does not exist
			 */
			if( mcde.getError().getCode() != 57362 ) {
				// Code 57362 only keeps the stack trace out of the log; the method still throws
				// below.
				logger.logThrowable( mcde );
			}
			/* an element without interval cannot provide a coded value */
			throw new IllegalArgumentException( "Error getting interval of text table element (probably the COMPU-DEFAULT-VALUE)." );
		}

		try {
			lowerLimitIntervalType = interval.getLowerLimitIntervalType();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting INTERVAL-TYPE of LOWER-LIMIT of text table element." );
			logger.logThrowable( mcde );
			throw new IllegalArgumentException( "Error getting INTERVAL-TYPE of LOWER-LIMIT of text table element." );
		}

		try {
			upperLimitIntervalType = interval.getUpperLimitIntervalType();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting INTERVAL-TYPE of UPPER-LIMIT of text table element." );
			logger.logThrowable( mcde );
			throw new IllegalArgumentException( "Error getting INTERVAL-TYPE of UPPER-LIMIT of text table element." );
		}

		try {
			value_lowerLimit = interval.getLowerLimit();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting value of LOWER-LIMIT of text table element." );
			logger.logThrowable( mcde );
			throw new IllegalArgumentException( "Error getting value of LOWER-LIMIT of text table element." );
		}

		try {
			value_upperLimit = interval.getUpperLimit();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting value of UPPER-LIMIT of text table element." );
			logger.logThrowable( mcde );
			throw new IllegalArgumentException( "Error getting value of UPPER-LIMIT of text table element." );
		}

		/* determine data type of value of lower limit object */
		if( lowerLimitDataType == -1 ) {

			try {
				lowerLimitDataType = value_lowerLimit.getDataType();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting data type of value of LOWER-LIMIT of text table element." );
				logger.logThrowable( mcde );
				throw new IllegalArgumentException( "Error getting data type of value of LOWER-LIMIT of text table element." );
			}

			// Only data type 11 is accepted before getUint32 is called. Any other type is
			// rejected, not converted.
			if( lowerLimitDataType != 11 ) {
				logger.error( "The data type of value of LOWER-LIMIT (" + McdEnumDecoder.decodeMcdDataType( lowerLimitDataType )
					+ ") of the text table element does not match the expected data type " + McdEnumDecoder.decodeMcdDataType( 11 )
					+ "!" );
				throw new IllegalArgumentException( "The data type of value of LOWER-LIMIT (" + McdEnumDecoder.decodeMcdDataType( lowerLimitDataType )
					+ ") of the text table element does not match the expected data type " + McdEnumDecoder.decodeMcdDataType( 11 )
					+ "!" );
			}
		}

		if( upperLimitDataType == -1 ) {

			try {
				upperLimitDataType = value_upperLimit.getDataType();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting data type of value of UPPER-LIMIT of text table element." );
				logger.logThrowable( mcde );
				throw new IllegalArgumentException( "Error getting data type of value of UPPER-LIMIT of text table element." );
			}

			if( upperLimitDataType != 11 ) {
				logger.error( "The data type of value of UPPER-LIMIT (" + McdEnumDecoder.decodeMcdDataType( upperLimitDataType )
					+ ") of the text table element does not match the expected data type " + McdEnumDecoder.decodeMcdDataType( 11 )
					+ "!" );
				throw new IllegalArgumentException( "The data type of value of UPPER-LIMIT (" + McdEnumDecoder.decodeMcdDataType( upperLimitDataType )
					+ ") of the text table element does not match the expected data type " + McdEnumDecoder.decodeMcdDataType( 11 )
					+ "!" );
			}
		}

		try {
			lowerLimit = value_lowerLimit.getUint32();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting UINT32 value of LOWER-LIMIT of text table element." );
			logger.logThrowable( mcde );
			throw new IllegalArgumentException( "Error getting UINT32 value of LOWER-LIMIT of text table element." );
		}

		try {
			upperLimit = value_upperLimit.getUint32();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting UINT32 value of UPPER-LIMIT of text table element." );
			logger.logThrowable( mcde );
			throw new IllegalArgumentException( "Error getting UINT32 value of UPPER-LIMIT of text table element." );
		}

		/*
		 * the values of LOWER- and UPPER-LIMIT should be the same for a text table element and both
		 * interval types should be 27906
		 */
		if( (lowerLimitIntervalType != 27906)
			|| (upperLimitIntervalType != 27906)
			|| (lowerLimit != upperLimit) )
		{
			// Only a single-point element qualifies: both limit types must be 27906 and both
			// limits equal. Example: lower 3 and upper 3 returns 3, while lower 3 and upper 5
			// throws.
			throw new IllegalArgumentException(
				"The values or INTERVAL-TYPEs of the LOWER- or UPPER-LIMIT of the text table element do not match the expected values!" );
		}

		return (lowerLimit);

	}

	/**
	 * {@inheritDoc}
	 *
	 * The location parameter is not used.
	 */
	@Override
	public MCDDbDataPrimitive getDbDataPrimitiveOfDbIdentDescription( final MCDDbIdentDescription pDbIdentDescription, final MCDDbLocation pDbLocation )
		throws MCDException
	{
		return (pDbIdentDescription.getDbDataPrimitive());
	}

	/**
	 * {@inheritDoc}
	 *
	 * The location parameter is not used.
	 */
	@Override
	public MCDDbFlashJob getDbFlashJobOfDbFlashSession( final MCDDbFlashSession pDbFlashSession, final MCDDbLocation pDbLocation ) throws MCDException
	{
		return (pDbFlashSession.getDbFlashJob());
	}

	/**
	 * {@inheritDoc}
	 *
	 * Returns null if the TI cannot be determined.
	 */
	@Override
	public String getLongNameIDOfDbDiagTroubleCode( final MCDDbDiagTroubleCode pDbDiagTroubleCode ) {

		String ti = null;

		logger.trace( "Entering getLongNameIDOfDbDiagTroubleCode(...)." );

		try {
			ti = pDbDiagTroubleCode.getLongNameID();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting TI of TEXT of dbDiagTroubleCode!" );
			logger.logThrowable( mcde );
		}

		logger.trace( "Leaving getLongNameIDOfDbDiagTroubleCode(...)." );
		return ti;

	}

	/**
	 * {@inheritDoc}
	 *
	 * The database object of the parameter is resolved first and the long name ID of its unit is read from it.
	 */

	@Override
	public String getLongNameIDOfDbUnitOfParameter( final MCDParameter pParameter ) {

		MCDDbRequestParameter dbRequestParameter = null;
		MCDDbResponseParameter dbResponseParameter = null;

		String longNameID = null;

		logger.trace( "Entering getLongNameIDOfDbUnitOfParameter(...)." );

		/* parameter could be either request or response... */
		if( pParameter instanceof MCDRequestParameter ) {
			try {
				// If getDbObject fails, the null database parameter is still passed on to
				// getLongNameIDOfDbUnitOfDbParameter below.
				dbRequestParameter = (MCDDbRequestParameter) pParameter.getDbObject();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting dbObject of dbRequestParameter!" );
				logger.logThrowable( mcde );
			}
			logger.trace( "getLongNameIDOfDbUnitOfDbParameter(dbRequestParameter)." );
			longNameID = getLongNameIDOfDbUnitOfDbParameter( dbRequestParameter );
		} else if( pParameter instanceof MCDResponseParameter ) {
			try {
				dbResponseParameter = (MCDDbResponseParameter) pParameter.getDbObject();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting dbObject of dbResponseParameter!" );
				logger.logThrowable( mcde );
			}

			logger.trace( "getLongNameIDOfDbUnitOfDbParameter( dbResponseParameter )." );
			longNameID = getLongNameIDOfDbUnitOfDbParameter( dbResponseParameter );
		}

		logger.trace( "Leaving getLongNameIDOfDbUnitOfParameter(...)." );

		// A parameter that is neither a request nor a response parameter gives null.
		return (longNameID);

	}

	/**
	 * Returns the long name ID (TI) of the text table element of the given parameter with the given long name (VT), or
	 * null if it cannot be determined.
	 */
	public String getLongNameIDOfTextTableParameterValue( final MCDParameter pParameter, final String pLongName ) throws IllegalArgumentException
	{
		MCDTextTableElement textTableElement = null;
		String longNameID = null;

		logger.trace( "Entering getLongNameIDOfTextTableElement(...)." );

		// This can throw IllegalArgumentException when the parameter type is neither 18 nor 25.
		// Every other failure, including a missing element, gives null.
		textTableElement = this.getTextTableElementOfParameterByLongName( pParameter, pLongName );

		/*
		 * this supports only parameters of type eTEXTTABLE and eKEY and only returns the long name ID
		 * when a text table element with the given long name can be determined
		 */
		if( textTableElement == null ) {
			return (null);
		}

		try {
			longNameID = textTableElement.getLongNameID();
		} catch( final MCDException mcde ) {
			/*
			 * log the error only, if logLevel is at least TRACE or the error does not reflect the
			 * fact that the requested element is not available
			 */
			if( (logger.getLogLevel().compareTo( Logger.LogLevel.TRACE ) >= 0)
				|| (mcde.getError().getCode() != 57362) )
			{
				logger.debug( "Error getting TI of text table element with VT \"" + pLongName + "\"!" );
				logger.logThrowable( mcde );
			}
		}

		logger.trace( "Leaving getLongNameIDOfTextTableElement(...)." );

		return (longNameID);

	}

	/**
	 * These four getters only delegate to the interval. Unlike the element search, they pass
	 * MCDException on to the caller.
	 */
	@Override
	public MCDValue getLowerLimitFromInterval( final MCDInterval pInterval ) throws MCDException {
		return pInterval.getLowerLimit();
	}

	@Override
	public int getLowerLimitIntervalTypeFromInterval( final MCDInterval pInterval ) throws MCDException {
		return pInterval.getLowerLimitIntervalType();
	}

	@Override
	public MCDValue getUpperLimitFromInterval( final MCDInterval pInterval ) throws MCDException {
		return pInterval.getUpperLimit();
	}

	@Override
	public int getUpperLimitIntervalTypeFromInterval( final MCDInterval pInterval ) throws MCDException {
		return pInterval.getUpperLimitIntervalType();
	}

	/**
	 * Returns the request parameter with the given short name; the table key value is not used.
	 */
	public MCDRequestParameter getTableStructParameterByTableKeyValue( final MCDRequestParameters pRequestParameters,
		final String pShortNameOfTableStructParameter, final String pStringValueOfTableKey ) throws MCDException
	{

		MCDRequestParameter requestParameterTableStruct = null;

		logger.trace( "Entering getTableStructParameterByTableKeyValue(...)." );

		requestParameterTableStruct = pRequestParameters.getItemByName( pShortNameOfTableStructParameter );

		logger.trace( "Leaving getTableStructParameterByTableKeyValue(...)." );
		return (requestParameterTableStruct);
	}

	/**
	 * Returns the response parameter with the given short name; the table key value is not used.
	 */
	public MCDResponseParameter getTableStructParameterByTableKeyValue( final MCDResponseParameters pResponseParameters,
		final String pShortNameOfTableStructParameter, final String pStringValueOfTableKey ) throws MCDException
	{

		MCDResponseParameter responseParameterTableStruct = null;

		logger.trace( "Entering getTableStructParameterByTableKeyValue(...)." );

		responseParameterTableStruct = pResponseParameters.getItemByName( pShortNameOfTableStructParameter );

		logger.trace( "Leaving getTableStructParameterByTableKeyValue(...)." );
		return (responseParameterTableStruct);
	}

	/**
	 * The given parameter must be of type eTEXTTABLE or eKEY, which implies that it either must be a MCDRequestParameter, a MCDResponseParameter.
	 */
	public MCDTextTableElement getTextTableElementOfDbParameterByCodedValueUint32( final MCDDbParameter pDbParameter, final long pCodedValueUint32 ) {

		MCDTextTableElements textTableElements = null;
		MCDTextTableElement textTableElement = null;

		logger.trace( "Entering getTextTableElementOfDbParameterByCodedValueUint32(...)." );

		// This throws IllegalArgumentException for a parameter type other than 18 or 25. An
		// unreadable or empty element list and a value without a matching element both give null.
		textTableElements = this.getTextTableElementsOfDbParameter( pDbParameter );

		/*
		 * if no text table elements could be identified for this parameter, just return null
		 * respectively (no error)!
		 */
		if( textTableElements != null ) {

			textTableElement = getTextTableElementByCodedValueUint32( textTableElements, pCodedValueUint32 );

		}

		logger.trace( "Leaving getTextTableElementOfDbParameterByCodedValueUint32(...)." );

		return (textTableElement);

	}

	/**
	 * The given parameter must be of type eTEXTTABLE or eKEY, which implies that it either must be a MCDRequestParameter, a MCDResponseParameter.
	 */
	public MCDTextTableElement getTextTableElementOfDbParameterByLongName( final MCDDbParameter pDbParameter, final String pLongName ) {
		MCDTextTableElements textTableElements = null;
		MCDTextTableElement textTableElement = null;

		logger.trace( "Entering getTextTableElementOfDbParameterByLongName(...)." );

		textTableElements = this.getTextTableElementsOfDbParameter( pDbParameter );

		if( textTableElements != null ) {

			textTableElement = getTextTableElementByLongName( textTableElements, pLongName );

		}

		logger.trace( "Leaving getTextTableElementOfDbParameterByLongName(...)." );

		return (textTableElement);
	}

	/**
	 * The parameter must be of type eTEXTTABLE or eKEY, which implies that it either must be a MCDRequestParameter, a MCDResponseParameter.
	 */
	public MCDTextTableElement getTextTableElementOfParameterByCodedValueUint32( final MCDParameter pParameter, final long pCodedValueUint32 ) {
		MCDTextTableElements textTableElements = null;
		MCDTextTableElement textTableElement = null;

		logger.trace( "Entering getTextTableElementOfParameterByCodedValueUint32(...)." );

		// The same rules apply as for the database parameter variant, plus null when the database
		// object of the runtime parameter cannot be read.
		textTableElements = this.getTextTableElementsOfParameter( pParameter );

		/*
		 * if no text table elements could be identified for this parameter, just return null
		 * respectively (no error)!
		 */
		if( textTableElements != null ) {

			textTableElement = getTextTableElementByCodedValueUint32( textTableElements, pCodedValueUint32 );

		}

		logger.trace( "Leaving getTextTableElementOfParameterByCodedValueUint32(...)." );

		return (textTableElement);

	}

	/**
	 * The parameter must be of type eTEXTTABLE or eKEY, which implies that it either must be a MCDRequestParameter, a MCDResponseParameter.
	 */
	public MCDTextTableElement getTextTableElementOfParameterByLongName( final MCDParameter pParameter, final String pLongName ) {
		MCDTextTableElements textTableElements = null;
		MCDTextTableElement textTableElement = null;

		logger.trace( "Entering getTextTableElementOfParameterByLongName(...)." );

		textTableElements = this.getTextTableElementsOfParameter( pParameter );

		if( textTableElements != null ) {

			textTableElement = getTextTableElementByLongName( textTableElements, pLongName );

		}

		logger.trace( "Leaving getTextTableElementOfParameterByLongName(...)." );

		return (textTableElement);
	}

	/**
	 * Returns null when the type cannot be read, when the elements cannot be read, or when the
	 * object is neither a request nor a response database parameter. Throws
	 * IllegalArgumentException for any type other than 18 and 25.
	 */
	public MCDTextTableElements getTextTableElementsOfDbParameter( final MCDDbParameter pDbParameter ) {
		int parameterType = -1;

		MCDDbRequestParameter dbRequestParameter = null;
		MCDDbResponseParameter dbResponseParameter = null;

		MCDTextTableElements textTableElements = null;

		logger.trace( "Entering getTextTableElementsOfDbParameter(...)." );

		/* determine the type of the given parameter */
		try {
			parameterType = pDbParameter.getParameterType();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting type of parameter." );
			logger.logThrowable( mcde );
			return (null);
		}

		/*
		 * text table elements can only be determined for text table and key parameters -->
		 * throw IllegalArgumentException in other cases
		 */
		if( (parameterType != 18) && (parameterType != 25) ) {
			throw new IllegalArgumentException(
				"getTextTableElementsOfDbParameter() may only be called for parameters of type eTEXTTABLE/eKEY... detected parameter type: "
					+ McdEnumDecoder.decodeMcdDataType( parameterType ) );
		}

		/* get text table elements for parameter */
		if( pDbParameter instanceof MCDDbRequestParameter ) {

			dbRequestParameter = (MCDDbRequestParameter) pDbParameter;

			try {
				textTableElements = dbRequestParameter.getTextTableElements();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting text table elements of data base parameter!" );
				logger.logMcdError( mcde.getError() );
			}

		} else if( pDbParameter instanceof MCDDbResponseParameter ) {

			dbResponseParameter = (MCDDbResponseParameter) pDbParameter;
			// Response parameters are read through getTextTableElementsOfDbResponseParameter,
			// which a subclass can override.
			textTableElements = this.getTextTableElementsOfDbResponseParameter( dbResponseParameter );

		}

		logger.trace( "Leaving getTextTableElementsOfDbParameter(...)." );

		return (textTableElements);

	}

	/**
	 * {@inheritDoc}
	 *
	 * The text table elements are read through the D server implementation class DtsDbResponseParameter.
	 */

	@Override
	public MCDTextTableElements getTextTableElementsOfDbResponseParameter( final MCDDbResponseParameter pDbResponseParameter ) {

		DtsDbResponseParameter dbResponseParameter = null;
		MCDTextTableElements textTableElements = null;

		logger.trace( "Entering getTextTableElementsOfDbResponseParameter(...)." );

		/*
		 * cast response parameter object to implementation class to be able to call
		 * getTextTableElements()
		 */
		try {
			// A response parameter of another implementation class gives null here instead of an
			// exception.
			dbResponseParameter = (DtsDbResponseParameter) pDbResponseParameter;
		} catch( final ClassCastException cce ) {
			logger.debug( "Error casting parameter to implementation class!" );
			logger.logThrowable( cce );
			return (null);
		}

		try {
			textTableElements = dbResponseParameter.getTextTableElements();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting text table elements of data base parameter!" );
			logger.logMcdError( mcde.getError() );
		}

		logger.trace( "Leaving getTextTableElementsOfDbResponseParameter(...)." );

		return (textTableElements);

	}

	/**
	 * Returns null when the database object cannot be read. The type check and its
	 * IllegalArgumentException come from getTextTableElementsOfDbParameter.
	 */
	public MCDTextTableElements getTextTableElementsOfParameter( final MCDParameter pParameter ) {

		MCDDbParameter dbParameter = null;

		MCDTextTableElements textTableElements = null;

		logger.trace( "Entering getTextTableElementsOfParameter(...)." );

		/*
		 * text table elements can be retrieved from database parameter --> retrieve the requested
		 * database object from the given runtime parameter
		 */
		try {
			dbParameter = pParameter.getDbObject();
		} catch( final MCDException mcde ) {
			logger.debug( "Error getting database object of runtime parameter!" );
			logger.logMcdError( mcde.getError() );
			return (null);
		}

		textTableElements = this.getTextTableElementsOfDbParameter( dbParameter );

		logger.trace( "Leaving getTextTableElementsOfParameter(...)." );

		return (textTableElements);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MCDTextTableElement getTextTableElementByCodedValueUint32( final MCDTextTableElements pTextTableElements, final long pCodedValueUint32 ) {

		long numberOfTextTableElements = 0;

		MCDTextTableElement textTableElement = null;
		MCDTextTableElement textTableElementOfCompuDefaultValue = null;

		MCDInterval interval = null;
		int lowerLimitIntervalType = -1;
		int upperLimitIntervalType = -1;

		MCDValue value_lowerLimit = null;
		MCDValue value_upperLimit = null;

		int lowerLimitDataType = -1;
		int upperLimitDataType = -1;

		long lowerLimit = 0;
		long upperLimit = 0;

		boolean foundMatch = false;

		logger.trace( "Entering getTextTableElementByCodedValueUint32(...)." );

		/*
		 * if no text table elements could be identified for this parameter, just return null
		 * respectively (no error)!
		 */
		if( pTextTableElements == null ) {
			return (null);
		}

		try {
			numberOfTextTableElements = pTextTableElements.getCount();
		} catch( final MCDException mcde ) {
			logger.debug( "Error determining number of text table elements of database parameter." );
			logger.logThrowable( mcde );
			return (null);
		}

		for( int i = 0; i < numberOfTextTableElements; i++ ) {

			try {
				textTableElement = pTextTableElements.getItemByIndex( i );
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting text table element with index " + i + "." );
				logger.logThrowable( mcde );
				// A skipped index leaves textTableElement at the previous item. This causes no
				// harm because that variable is returned only after a match.
				continue;
			}

			try {
				interval = textTableElement.getInterval();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting interval of text table element with index " + i + " (probably the COMPU-DEFAULT-VALUE)." );
				/*
				 * log the error only if it does not reflect the fact that the interval of a
				 * COMPU_DEFAULT_VALUE does not exist
				 */
				if( mcde.getError().getCode() != 57362 ) {
					logger.logThrowable( mcde );
				}
				/*
				 * an element without interval is taken as the COMPU-DEFAULT-VALUE
				 */
				textTableElementOfCompuDefaultValue = textTableElement;
				// Any getInterval failure makes the element the default, not only code 57362,
				// which just suppresses the stack trace. A later element without an interval
				// replaces an earlier one.
				continue;
			}

			try {
				lowerLimitIntervalType = interval.getLowerLimitIntervalType();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting INTERVAL-TYPE of LOWER-LIMIT of text table element with index " + i + "." );
				logger.logThrowable( mcde );
				continue;
			}

			try {
				upperLimitIntervalType = interval.getUpperLimitIntervalType();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting INTERVAL-TYPE of UPPER-LIMIT  of text table element with index " + i + "." );
				logger.logThrowable( mcde );
				continue;
			}

			try {
				value_lowerLimit = interval.getLowerLimit();

				/* determine data type of value of lower limit object */
				if( (value_lowerLimit != null) && (lowerLimitDataType == -1) ) {

					// lowerLimitDataType keeps its value across iterations, so the data type is
					// read and checked only for the first element that has a lower limit; the
					// lower limits of later elements go straight to getUint32 without that check.
					try {
						lowerLimitDataType = value_lowerLimit.getDataType();
					} catch( final MCDException mcde ) {
						logger.debug( "Error getting data type of value of LOWER-LIMIT of text table element with index " + i + "." );
						logger.logThrowable( mcde );
						continue;
					}

					/*
					 * if data type of value of lower limit is not the expected one, log error and
					 * return null
					 */
					if( lowerLimitDataType != 11 ) {
						// A wrong data type ends the whole search with null, even when a
						// COMPU-DEFAULT-VALUE element has already been seen.
						logger.error( "The data type of value of LOWER-LIMIT (" + McdEnumDecoder.decodeMcdDataType( lowerLimitDataType )
							+ ") of the text table element with index " + i + " does not match the expected data type "
							+ McdEnumDecoder.decodeMcdDataType( 11 ) + "!" );
						return (null);
					}
				}

				if( value_lowerLimit != null ) {
					try {
						lowerLimit = value_lowerLimit.getUint32();
					} catch( final MCDException mcde ) {
						logger.debug( "Error getting UINT32 value of LOWER-LIMIT of text table element with index " + i + "." );
						logger.logThrowable( mcde );
						continue;
					}
				}
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting value of LOWER-LIMIT of text table element with index " + i + "." );
				logger.logThrowable( mcde );
				continue;
			}

			try {
				value_upperLimit = interval.getUpperLimit();

				/* determine data type of value of upper limit object */
				if( (value_upperLimit != null) && (upperLimitDataType == -1) ) {

					// As with the lower limit, upperLimitDataType is set once and then carried
					// over, so only the first element with an upper limit has its data type
					// checked.
					try {
						upperLimitDataType = value_upperLimit.getDataType();
					} catch( final MCDException mcde ) {
						logger.debug( "Error getting data type of value of UPPER-LIMIT of text table element with index " + i + "." );
						logger.logThrowable( mcde );
						continue;
					}

					/*
					 * if data type of value of upper limit is not the expected one, log error and
					 * return null
					 */
					if( upperLimitDataType != 11 ) {
						logger.error( "The data type of value of UPPER-LIMIT (" + McdEnumDecoder.decodeMcdDataType( upperLimitDataType )
							+ ") of the text table element with index " + i + " does not match the expected data type "
							+ McdEnumDecoder.decodeMcdDataType( 11 ) + "!" );
						return (null);
					}
				}

				if( value_upperLimit != null ) {
					try {
						upperLimit = value_upperLimit.getUint32();
					} catch( final MCDException mcde ) {
						logger.debug( "Error getting UINT32 value of UPPER-LIMIT of text table element with index " + i + "." );
						logger.logThrowable( mcde );
						continue;
					}
				}
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting value of UPPER-LIMIT of text table element with index " + i + "." );
				logger.logThrowable( mcde );
				continue;
			}

			/*
			 * check if the given coded value lies within the interval of the text table element
			 * (depending on interval type)
			 */
			if( (((lowerLimitIntervalType == 27907) || ((lowerLimitIntervalType == 27905) && (pCodedValueUint32 > lowerLimit)) || ((lowerLimitIntervalType == 27906) && (pCodedValueUint32 >= lowerLimit))) && ((upperLimitIntervalType == 27907)
				|| ((upperLimitIntervalType == 27905) && (pCodedValueUint32 < upperLimit)) || ((upperLimitIntervalType == 27906) && (pCodedValueUint32 <= upperLimit)))) )
			{
				// Each side is tested by its own type: 27907 ignores the limit, 27905 needs a
				// strict comparison and 27906 includes the limit; any other type fails that side.
				// Example: lower type 27906 with limit 5 and upper type 27905 with limit 10 match
				// the coded values 5 to 9 but not 10. The first element in table order that
				// matches wins.
				foundMatch = true;
				break;
			}

		}

		/*
		 * if the search returned no match but a text table element (which is the value of a
		 * COMPU-DEFAULT-VALUE) was found, return this text table element
		 */
		if( !foundMatch ) {
			// A match from the loop takes precedence over the default element; without either the
			// result is null.
			if( textTableElementOfCompuDefaultValue != null ) {
				logger.debug( "No match found... returning COMPU-DEFAULT-VALUE." );
				return (textTableElementOfCompuDefaultValue);
			} else {
				return (null);
			}
		}

		logger.trace( "Leaving getTextTableElementByCodedValueUint32(...)." );

		return (textTableElement);

	}

	/**
	 * Helper method to determine text table elements by their long name (VT).
	 *
	 * @param pTextTableElements MCDTextTableElements
	 * @param pLongName String
	 *
	 *
	 * @return the MCDTextTableElement or null
	 */
	private MCDTextTableElement getTextTableElementByLongName( final MCDTextTableElements pTextTableElements, final String pLongName ) {
		long numberOfTextTableElements = 0;

		MCDTextTableElement textTableElement = null;

		String longName = null;

		boolean foundMatch = false;

		logger.trace( "Entering getTextTableElementByLongName(...)." );

		/*
		 * if no text table elements could be identified for this parameter, just return null
		 * respectively (no error)!
		 */
		if( pTextTableElements == null ) {
			return (null);
		}

		try {
			numberOfTextTableElements = pTextTableElements.getCount();
		} catch( final MCDException mcde ) {
			logger.debug( "Error determining number of text table elements of database parameter." );
			logger.logThrowable( mcde );
			return (null);
		}

		for( int i = 0; i < numberOfTextTableElements; i++ ) {

			try {
				textTableElement = pTextTableElements.getItemByIndex( i );
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting text table element with index " + i + "." );
				logger.logThrowable( mcde );
				continue;
			}

			try {
				longName = textTableElement.getLongName();
			} catch( final MCDException mcde ) {
				logger.debug( "Error getting longName (VT) of text table element with index " + i + "." );
				logger.logThrowable( mcde );
				continue;
			}

			/* check, if long name of text table element is equal to given long name */
			if( longName.equals( pLongName ) ) {
				// The comparison is exact and case-sensitive. With duplicate long names the first
				// in table order wins, and a null pLongName never matches.
				foundMatch = true;
				break;
			}

		}

		if( !foundMatch ) {
			return (null);
		}

		logger.trace( "Leaving getTextTableElementByLongName(...)." );

		return (textTableElement);

	}

	/**
	 * {@inheritDoc}
	 *
	 * Returns the string representation of the PDU value as given by MCDValue.getValueAsString().
	 */
	@Override
	public String pduValue2String( final MCDValue pPduValue ) throws MCDException {

		return pPduValue.getValueAsString();
	}

	/**
	 * {@inheritDoc}
	 *
	 * The request PDU is returned unchanged.
	 */
	@Override
	public byte[] createHexRequestPdu( final byte[] pRequestPdu ) {

		logger.trace( "Entering createHexRequestPdu(...)." );

		logger.trace( "Leaving createHexRequestPdu(...)." );
		return (pRequestPdu);
	}

	/**
	 * {@inheritDoc}
	 *
	 * The response PDU is returned unchanged.
	 */
	@Override
	public byte[] extractHexResponsePdu( final byte[] pResponsePdu ) {

		logger.trace( "Entering extractHexResponsePdu(...)." );
		logger.trace( "Leaving extractHexResponsePdu(...)." );

		return (pResponsePdu);
	}

	@Override
	public void setSuppressPositiveResponseUnchecked( final MCDService pMCDService ) {
		throw new UnsupportedOperationException( "Unchecked setting of the SPR flag is NOT supported by this D server!" );
	}

	/**
	 * Returns false to match setSuppressPositiveResponseUnchecked, which always throws.
	 */
	@Override
	public boolean supportsSetSuppressPositiveResponseUnchecked() {
		return false;
	}

	/**
	 * All six flash segment iterator methods throw UnsupportedOperationException whatever their
	 * arguments.
	 */
	@Override
	public MCDFlashSegmentIterator createFlashSegmentIterator( final MCDDbFlashSegment pDbFlashSegment, final long pSize ) throws MCDException {
		throw new UnsupportedOperationException( "The MCD 3D 3.0.0 flash segment iterator interface is NOT supported by this D server!" );
	}

	@Override
	public void removeFlashSegmentIterator( final MCDDbFlashSegment pDbFlashSegment, final MCDFlashSegmentIterator pFlashSegmentIterator )
		throws MCDException
	{
		throw new UnsupportedOperationException( "The MCD 3D 3.0.0 flash segment iterator interface is NOT supported by this D server!" );
	}

	@Override
	public long getBinaryDataChunkSize( final MCDFlashSegmentIterator pFlashSegmentIterator ) {
		throw new UnsupportedOperationException( "The MCD 3D 3.0.0 flash segment iterator interface is NOT supported by this D server!" );
	}

	@Override
	public byte[] getFirstBinaryDataChunk( final MCDFlashSegmentIterator pFlashSegmentIterator ) throws MCDException {
		throw new UnsupportedOperationException( "The MCD 3D 3.0.0 flash segment iterator interface is NOT supported by this D server!" );
	}

	@Override
	public byte[] getNextBinaryDataChunk( final MCDFlashSegmentIterator pFlashSegmentIterator ) throws MCDException {
		throw new UnsupportedOperationException( "The MCD 3D 3.0.0 flash segment iterator interface is NOT supported by this D server!" );
	}

	@Override
	public boolean hasNextBinaryDataChunk( final MCDFlashSegmentIterator pFlashSegmentIterator ) throws MCDException {
		throw new UnsupportedOperationException( "The MCD 3D 3.0.0 flash segment iterator interface is NOT supported by this D server!" );
	}

	/**
	 * Not supported by this D server.
	 */
	@Override
	public MCDDbFlashSecurities getDbFlashSecuritiesOfDbFlashDataBlock( final MCDDbFlashDataBlock pDbFlashDataBlock ) throws MCDException {
		throw new UnsupportedOperationException( "Getting SECURITYS from DATABLOCK is NOT supported by this D server!" );
	}

}
