/*
 * Writes an indented, readable debug trace of diagnostic MCD objects (results, result states,
 * responses, requests, parameters, trouble codes, special data and text tables) to a Logger. The
 * dumps nest: dumpResult leads to the result state and the responses, each response leads to its
 * parameters, and each parameter leads to its nested parameters, its DTC or its text table
 * elements. Most of these steps pass pLevel + 1, and getIndentedLogMessage adds two spaces per
 * level. The Logger given to the constructor and the VendorSpecific helper set through
 * setVendorSpecific are shared by all dumps. The static server vendor from VendorSpecific decides
 * which known error codes are logged as debug notes instead of warnings. A boolean marks job
 * results, responses and requests so that their PDU and response-message reads are skipped.
 */
package com.evrirel.mcd.joblibrary.util.logging.impl;

import asam.d.MCDAccessKey;
import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDParameter;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode.Proprietary.DSA.ProdisMcd;
import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode.Proprietary.Siemens.SIDIS;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.dserver.DServerVendor;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;
import com.evrirel.mcd.joblibrary.util.logging.Logger;
import com.evrirel.mcd.joblibrary.util.logging.McdObjectDumper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * <p>
 * Title: McdObjectDumper
 * </p>
 * 
 * <p>
 * Description: Implementation of interface {@link com.evrirel.mcd.joblibrary.util.logging.McdObjectDumper}.
 * </p>
 * 
 * 
 */

public class McdObjectDumperImpl implements McdObjectDumper {
	
	// **** constants ******************************************************************************
	
	protected static final String LOG_MESSAGE_INDENTATION = "  ";
	
	// **** instance members ***********************************************************************
	
	private Logger							logger					= null;
	/**
	 * Null until setVendorSpecific is called. dumpResponse, dumpRequest, dumpParameter and
	 * dumpDbDiagTroubleCode call instance methods on it, so it must be set before those dumps
	 * format a PDU or value or look up a unit, text ID or text table. The server-vendor checks use
	 * the static VendorSpecific.getServerVendor() and do not depend on this field.
	 */
	protected VendorSpecific				vendorSpecific			= null;
	
	// **** constructors ***************************************************************************
	
	public McdObjectDumperImpl(Logger pLogger) {
		// Every dump method writes through this logger, and the trace-only branches also read its
		// log level, so it is expected to be non-null.
		logger = pLogger;
	}
	
	// **** setter methods *************************************************************************
	
	public void setVendorSpecific(VendorSpecific pVendorSpecific) {
		// Supplies the per-server helper that formats PDU values and looks up text IDs and text
		// table elements. It can be replaced between dumps because each call reads the field
		// afresh.
		vendorSpecific = pVendorSpecific;
	}
	
	// **** interface methods **********************************************************************
	
	/**
	 * Returns a log message for logging that is indented according to the specified level of
	 * indentation and contains the specified log message.
	 * 
	 * @param pLevel
	 *            Level of indentation, where level 0 means no indentation at all
	 * @param pLogMessage
	 *            Inner log message string
	 * @return Indented log message string
	 */
	protected static String getIndentedLogMessage(int pLevel, String pLogMessage) {
		
		// **** local variables *****************************************************************
		
		StringBuffer logMessage = null;
		
		// **** check and run implementation ****************************************************
		
		logMessage = new StringBuffer();
		
		// Appends LOG_MESSAGE_INDENTATION once per level, so level 2 with message "x" gives four
		// spaces followed by "x". A level of 0 or below adds nothing because the loop body never
		// runs.
		for( int i = 0; i < pLevel; i++ ) {
			logMessage.append(LOG_MESSAGE_INDENTATION);
		}
		
		logMessage.append(pLogMessage);
		
		return logMessage.toString();
	}
	
	/**
	 * Dumps one result from the top down: its error, its state, its type and service name, then
	 * its responses one level deeper. pIsJobResult is passed on unchanged so that job responses
	 * skip the response-message read. Only the state read is guarded here, so an MCDException from
	 * getError, getType, getServiceShortName or getResponses reaches the caller.
	 */
	public void dumpResult(MCDResult pResult, int pLevel, boolean pIsJobResult) throws MCDException
	{
		// **** local variables *****************************************************************
		
		MCDError error 						= null;
		MCDResultState resultState 			= null;
		int resultType 						= -1;
		String serviceShortName				= null;
		MCDResponses responses 				= null;
		
		// **** check and run implementation ****************************************************
		
		logger.debug(getIndentedLogMessage(pLevel, "Dumping result..."));
		
		// check for error
		if( pResult.hasError() ) {
			// An error on the result is logged as a warning plus the full MCDError, and the dump
			// goes on, so the state and the responses are still shown.
			logger.warn(getIndentedLogMessage(pLevel, "Result has error."));
			error = pResult.getError();
			logger.logMcdError(error);
		} else {
			logger.debug(getIndentedLogMessage(pLevel, "Result has no error."));
		}
		
		// result state
		try {
			// This try also covers the whole of dumpResultState, so a getter that fails inside it
			// is handled by the same vendor checks below.
			resultState = pResult.getResultState();
			dumpResultState(resultState, pLevel + 1);
		} catch( MCDException mcde ) {
			// Some PRODIS.MCD versions cannot deliver the result state of jobs
			if( VendorSpecific.getServerVendor().equals(DServerVendor.DSA)
					&& mcde.getError().getCode() == 53315
					&& mcde.getError().getVendorCode() == ProdisMcd.REQUESTED_ITEM_NOT_AVAILABLE ) {
				// Reached only for the vendor of the first check, with error code 53315 and the
				// matching vendor code. The exception is then reduced to a debug note and no stack
				// trace is logged.
				logger.debug(getIndentedLogMessage(pLevel, "Result state of jobs may be unavailable inside jobs with some "
						+ "versions of PRODIS.MCD."));
			}
			// Newer Softing DTS versions cannot deliver the result state of jobs either
			else if( VendorSpecific.getServerVendor().equals(DServerVendor.SOFTING) 
					&& mcde.getError().getCode() == 53337 ) {
				// The same downgrade for a second vendor, keyed on error code 53337 alone, with no
				// vendor-code test.
				logger.debug(getIndentedLogMessage(pLevel, "Result state of jobs may be unavailable inside jobs with "
						+ "newer versions of Softing DTS."));
			} else {
				// Any other failure, including a listed code from a different vendor, is logged as
				// a warning with the full throwable.
				logger.warn(getIndentedLogMessage(pLevel, "Error getting result state!"));
				logger.logThrowable(mcde);
			}
		}
		
		// result type
		resultType = pResult.getType();
		// McdEnumDecoder turns the integer result type into a readable name instead of printing
		// the raw number.
		logger.debug(getIndentedLogMessage(pLevel, "Type of result: " + McdEnumDecoder.decodeMcdResultType(resultType)));
		
		serviceShortName = pResult.getServiceShortName();
		logger.debug(getIndentedLogMessage(pLevel, "ShortName of service (or job): " + serviceShortName));
		
		// responses
		responses = pResult.getResponses();
		// Responses are dumped one level deeper than the result, and each single response goes one
		// level further in dumpResponses.
		dumpResponses(responses, pLevel + 1, pIsJobResult);
	}
	
	/**
	 * Logs the five fields of a result state at a single level. A null state gives a warning and
	 * nothing else is read. No exception is caught here, so a failing getter ends the state dump
	 * and reaches the catch in dumpResult.
	 */
	public void dumpResultState(MCDResultState pResultState, int pLevel) throws MCDException
	{
		// **** local variables *****************************************************************
		
		int executionState 						= -1;
		int logicalLinkState 					= -1;
		int logicalLinkLockState 				= -1;
		int repetitionState 					= -1;
		int numberOfResults 					= -1;
		
		// **** check and run implementation ****************************************************
		
		if( pResultState == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "ResultState is null!"));
		} else {
			// execution state
			executionState = pResultState.getExecutionState();
			logger.debug(getIndentedLogMessage(pLevel, "MCDResultState.MCDExecutionState      : " + McdEnumDecoder.decodeMcdExecutionState(executionState)));
			
			// logical link state
			logicalLinkState = pResultState.getLogicalLinkState();
			logger.debug(getIndentedLogMessage(pLevel, "MCDResultState.MCDLogicalLinkState    : " 
					+ McdEnumDecoder.decodeMcdLogicalLinkState(logicalLinkState)));
			
			// logical link lock state
			logicalLinkLockState = pResultState.getLogicalLinkLockState();
			logger.debug(getIndentedLogMessage(pLevel, "MCDResultState.MCDLogicalLinkLockState: " 
					+ McdEnumDecoder.decodeMcdLockState(logicalLinkLockState)));
			
			// repetition state
			repetitionState = pResultState.getRepetitionState();
			logger.debug(getIndentedLogMessage(pLevel, "MCDResultState.MCDRepetitionState     : " 
					+ McdEnumDecoder.decodeMcdRepetitionState(repetitionState)));
			
			// number of results
			numberOfResults = pResultState.getNoOfResults();
			// The count is printed as reported and drives no loop here.
			logger.debug(getIndentedLogMessage(pLevel, "Number of results                     : " + numberOfResults));
		}
	}
	
	/**
	 * Iterates by index from 0 to getCount() - 1 and dumps each response one level deeper with the
	 * job flag unchanged. A count of 0 logs only the count, and a null collection logs a warning.
	 */
	public void dumpResponses(MCDResponses pResponses, int pLevel, boolean pIsJobResponse) throws MCDException
	{
		// **** local variables *****************************************************************
		
		long numberOfResponses = -1L;
		MCDResponse response = null;
		
		// **** check and run implementation ****************************************************
		
		if( pResponses == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "Responses is null!"));
		} else {
			numberOfResponses = pResponses.getCount();
			logger.debug(getIndentedLogMessage(pLevel, "Number of responses: " + numberOfResponses));
			
			// A failure from getItemByIndex or dumpResponse is not caught, so it stops the
			// remaining responses and reaches the caller.
			for( long i = 0; i < numberOfResponses; i++ ) {
				response = pResponses.getItemByIndex(i);
				logger.debug(getIndentedLogMessage(pLevel, "Dumping response with index " + i));
				dumpResponse(response, pLevel + 1, pIsJobResponse);
			}
		}
	}

	/**
	 * Dumps one response in this order: location key, state, names, error, the response message
	 * for non-job responses, and then its parameters one level deeper.
	 */
	public void dumpResponse(MCDResponse pResponse, int pLevel, boolean pIsJobResponse) throws MCDException
	{
		// **** local variables *****************************************************************
		
		MCDAccessKey accessKeyOfLocation 							= null;
		int responseState 											= -1;
		String shortName 											= null;
		String longName 											= null;
		String description 											= null;
		MCDError error 												= null;
		MCDValue responseMessageValue 								= null;
		int dataType 												= -1;
		String responseMessage 										= null;
		MCDResponseParameters responseParameters 					= null;
		
		// **** check and run implementation ****************************************************
		
		if( pResponse == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "Response is null!"));
		} else {
			// full qualifier (access key of location)
			accessKeyOfLocation = pResponse.getAccessKeyOfLocation();
			logger.debug(getIndentedLogMessage(pLevel, "AccessKey of location        : " 
					+ accessKeyOfLocation.getString()));
			
			// response state
			responseState = pResponse.getState();
			logger.debug(getIndentedLogMessage(pLevel, "Response state               : " 
					+ McdEnumDecoder.decodeMcdResponseState(responseState)));
			
			// short name
			shortName = pResponse.getShortName();
			logger.debug(getIndentedLogMessage(pLevel, "ShortName                    : " + shortName));
			
			// long name
			longName = pResponse.getLongName();
			// Blank texts are skipped: a long name of "  " trims to length 0 and produces no line.
			// The description below follows the same rule.
			if( longName.trim().length() > 0 ) {
				logger.debug(getIndentedLogMessage(pLevel, "LongName                     : " + longName));
			}
			
			// description
			description = pResponse.getDescription();
			if( description.trim().length() > 0 ) {
				logger.debug(getIndentedLogMessage(pLevel, "Description                  : " + description));
			}
			
			// check for error
			if( pResponse.hasError() ) {
				// A response error does not stop the dump, and the response parameters below are
				// still dumped.
				logger.warn(getIndentedLogMessage(pLevel, "Response has error."));
				error = pResponse.getError();
				logger.logMcdError(error);
			} else {
				logger.debug(getIndentedLogMessage(pLevel, "Response has no error."));
			}
			
			// "ResponseMessage" is only supported by normal (non-job) responses!
			if( ! pIsJobResponse ) {
				// response message
				try {
					// Reading the message has its own try, so a failure is logged and the
					// parameter dump below still runs.
					responseMessageValue = pResponse.getResponseMessage();
					
					if( responseMessageValue == null ) {
						logger.warn(getIndentedLogMessage(pLevel, "Response message is null!"));
					} else {
						// data type
						dataType = responseMessageValue.getDataType();
						logger.debug(getIndentedLogMessage(pLevel, "Data type of response message: " 
								+ McdEnumDecoder.decodeMcdDataType(dataType)));
						
						// response message as string
						if( dataType != 255 ) {
							// Data type 255 is not formatted. Any other type is turned into text
							// by the vendor helper, which needs vendorSpecific to be set.
							responseMessage = vendorSpecific.pduValue2String(responseMessageValue);
							logger.debug(getIndentedLogMessage(pLevel, "Response message             : " + responseMessage));
						}
					}
				} catch( MCDException mcde ) {
					// Unlike the result-state case, every failure here is logged at debug level
					// rather than as a warning, with the throwable attached.
					logger.debug(getIndentedLogMessage(pLevel, "Error getting response message!"));
					logger.logThrowable(mcde);
				}
			}
			
			// response parameters
			responseParameters = pResponse.getResponseParameters();
			// Parameters are reached even when the message read failed or was skipped for a job.
			// See dumpResponseParameters for the ordering rule.
			dumpResponseParameters(responseParameters, pLevel + 1);
		}
	}

	/**
	 * Dumps a request. For non-job requests it logs the PDU with its data type and formatted text,
	 * then it always dumps the request parameters one level deeper. A null request logs a warning
	 * and nothing else.
	 */
	public void dumpRequest(MCDRequest pRequest, int pLevel, boolean pIsJobRequest) throws MCDException {
		
		// **** local variables *****************************************************************
		
		MCDValue requestPduValue 						= null;
		int dataType 									= -1;
		String requestPDU 								= null;
		MCDRequestParameters requestParameters 			= null;
		
		// **** check and run implementation ****************************************************
		
		logger.debug(getIndentedLogMessage(pLevel, "Dumping request..."));
		
		if( pRequest == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "Request is null!"));
		} else {
			// "PDU" is only supported for normal (non-job) requests, not for job requests!
			
			if( ! pIsJobRequest ) {
				// PDU
				try {
					// If getPDU throws, requestPduValue stays null and the null branch below also
					// logs "Request PDU is null!", so one failure gives two warnings.
					requestPduValue = pRequest.getPDU();
				} catch( MCDException mcde ) {
					logger.warn(getIndentedLogMessage(pLevel, "Error getting PDU of request!"));
					
					// Error code 57366 adds a debug note explaining the gap. In this MCDException
					// branch the exception itself is never logged as a throwable, unlike the
					// generic branch below.
					if( mcde.getError().getCode() == 57366 ) {
						logger.debug(getIndentedLogMessage(pLevel, "Request PDU is unavailable/incomplete "
								+ "due to unset parameters (missing default values)."));
					}
				} catch( Exception e ) {
					// Catches any other exception from getPDU and logs it in full, so the request
					// parameters are still dumped.
					logger.warn(getIndentedLogMessage(pLevel, "Error getting PDU of request!"));
					logger.logThrowable(e);
				}
				
				if( requestPduValue == null ) {
					logger.warn(getIndentedLogMessage(pLevel, "Request PDU is null!"));
				} else {
					// data type
					dataType = requestPduValue.getDataType();
					logger.debug(getIndentedLogMessage(pLevel, "Data type of request PDU: " 
							+ McdEnumDecoder.decodeMcdDataType(dataType)));
					
					// PDU as string
					if( dataType != 255 ) {
						// As for response messages, data type 255 is not formatted and every other
						// type goes through the vendor helper.
						requestPDU = vendorSpecific.pduValue2String(requestPduValue);
						logger.debug(getIndentedLogMessage(pLevel, "Request PDU             : " + requestPDU));
					}
				}
			}
			
			// request parameters
			requestParameters = pRequest.getRequestParameters();
			// Request parameters are dumped even when the PDU could not be read.
			dumpRequestParameters(requestParameters, pLevel + 1);
		}
	}
	
	/**
	 * Dumps a request parameter collection in lexical order of the names when that is possible,
	 * and in index order when the names are not unique or there is at most one parameter. Each
	 * parameter goes through dumpParameter one level deeper, and nested parameters can call back
	 * into this method.
	 */
	public void dumpRequestParameters(MCDRequestParameters pRequestParameters, int pLevel) throws MCDException
	{
		// **** local variables *****************************************************************
		
		long numberOfRequestParameters 											 = 0L;
		String[] requestParameterNames 	 										 = null;
		MCDRequestParameter requestParameter 									 = null;
		
		
		// **** check and run implementation ****************************************************
		
		if( pRequestParameters == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "RequestParameters is null!"));
		} else {
			numberOfRequestParameters = pRequestParameters.getCount();
			logger.debug(getIndentedLogMessage(pLevel, "Number of request parameters: " + numberOfRequestParameters));
			
			// With Softing the names are collected via the parameters' short names, otherwise via getNames()
			if( VendorSpecific.getServerVendor().equals(DServerVendor.SOFTING) ) {
				// For this vendor the name array is filled from each parameter's short name, read
				// by index. The count is cast to int to size the array.
				requestParameterNames = new String[(int) numberOfRequestParameters];
				for( int i = 0; i < requestParameterNames.length; i++ ) {
					requestParameterNames[i] = pRequestParameters.getItemByIndex(i).getShortName();
				}
			} else {
				// For every other vendor the collection supplies the names directly.
				requestParameterNames = pRequestParameters.getNames();
			}
			
			// TreeSet sorts the names and drops duplicates, so its size shows whether the names
			// are unique. Names B, A, C give {A, B, C} with size 3, while X, X give {X} with size
			// 1.
			Set<String> requestParameterNamesSet = new TreeSet<String>(Arrays.asList(requestParameterNames));
			
			// dump in lexical order of the names, if these are unique
			if( requestParameterNamesSet.size() == numberOfRequestParameters && numberOfRequestParameters > 1 ) {
				// Example: three parameters named B, A, C are dumped as A, B, C with lexical
				// indices 0, 1, 2, each fetched with getItemByName. With names X, X the set size 1
				// differs from the count 2, so this branch is skipped and index order is used. A
				// single parameter also skips it.
				Iterator<String> requestParameterNamesIterator = requestParameterNamesSet.iterator();
				String requestParameterName = null;
				long currentRequestParameterIndex = 0L;
				
				// The set size equals the count here, so the iterator and the running index
				// normally run out on the same pass.
				while( requestParameterNamesIterator.hasNext() 
						|| currentRequestParameterIndex < pRequestParameters.getCount() ) {
					
					try {
						// The lookup is by name, so the printed lexical index is a position in the
						// sorted names, not the parameter's index in the collection.
						requestParameterName = requestParameterNamesIterator.next();
						requestParameter = pRequestParameters.getItemByName(requestParameterName);

						logger.debug(getIndentedLogMessage(pLevel, "Dumping request parameter with (lexical) index " 
								+ currentRequestParameterIndex));
						
						dumpParameter(requestParameter, pLevel + 1);
					} catch( Exception e ) {
						// A failure for one parameter is logged and the loop moves on to the next
						// name. The index loop below has no such catch, so there a failure reaches
						// the caller.
						logger.logThrowable(e);
					}
					
					currentRequestParameterIndex++;
				}
				
				// Returns so that the index-order loop below does not dump the same parameters a
				// second time.
				return;
			}
			
			// Used for counts of 0 or 1 and for duplicate names. It dumps in collection order and
			// prints the plain index.
			for( long i = 0; i < numberOfRequestParameters; i++ ) {
				requestParameter = pRequestParameters.getItemByIndex(i);
				logger.debug(getIndentedLogMessage(pLevel, "Dumping request parameter with index " + i));
				dumpParameter(requestParameter, pLevel + 1);
			}
		}
	}
	
	/**
	 * Does the same as dumpRequestParameters for response parameters: the same vendor-specific
	 * name collection, the same uniqueness test and the same lexical-order rule. Each parameter is
	 * passed to dumpParameter one level deeper.
	 */
	public void dumpResponseParameters(MCDResponseParameters pResponseParameters, int pLevel) throws MCDException
	{
		// **** local variables *****************************************************************
		
		long numberOfResponseParameters 										 = 0L;
		String[] responseParameterNames 	 									 = null;
		MCDResponseParameter responseParameter 									 = null;
		
		
		// **** check and run implementation ****************************************************
		
		if( pResponseParameters == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "ResponseParameters is null!"));
		} else {
			numberOfResponseParameters = pResponseParameters.getCount();
			logger.debug(getIndentedLogMessage(pLevel, "Number of response parameters: " + numberOfResponseParameters));
			
			// With Softing the names are collected via the parameters' short names, otherwise via getNames()
			if( VendorSpecific.getServerVendor().equals(DServerVendor.SOFTING) ) {
				responseParameterNames = new String[(int) numberOfResponseParameters];
				for( int i = 0; i < responseParameterNames.length; i++ ) {
					responseParameterNames[i] = pResponseParameters.getItemByIndex(i).getShortName();
				}
			} else {
				responseParameterNames = pResponseParameters.getNames();
			}
			
			// For example, response parameters named DATA, ACK, DATA give a set of size 2 against
			// a count of 3, so they are dumped in index order 0, 1, 2.
			Set<String> responseParameterNamesSet = new TreeSet<String>(Arrays.asList(responseParameterNames));
			
			// dump in lexical order of the names, if these are unique
			if( responseParameterNamesSet.size() == numberOfResponseParameters && numberOfResponseParameters > 1 ) {
				Iterator<String> responseParameterNamesIterator = responseParameterNamesSet.iterator();
				String responseParameterName = null;
				long currentResponseParameterIndex = 0L;
				
				while( responseParameterNamesIterator.hasNext() 
						|| currentResponseParameterIndex < pResponseParameters.getCount() ) {
					
					try {
						responseParameterName = responseParameterNamesIterator.next();
						responseParameter = pResponseParameters.getItemByName(responseParameterName);

						logger.debug(getIndentedLogMessage(pLevel, "Dumping response parameter with (lexical) index " 
								+ currentResponseParameterIndex));
						
						dumpParameter(responseParameter, pLevel + 1);
					} catch( Exception e ) {
						// As in the request version, a failing lookup or dump is logged and the
						// loop continues with the next name.
						logger.logThrowable(e);
					}
					
					currentResponseParameterIndex++;
				}
				
				return;
			}
			
			for( long i = 0; i < numberOfResponseParameters; i++ ) {
				responseParameter = pResponseParameters.getItemByIndex(i);
				logger.debug(getIndentedLogMessage(pLevel, "Dumping response parameter with index " + i));
				dumpParameter(responseParameter, pLevel + 1);
			}
		}
	}
	
	/**
	 * Dumps one parameter of either direction. It first keeps the request or response view for the
	 * type-specific steps. It then logs names, type, range info and value, and units for a fixed
	 * list of types. Last, container types recurse into their child collections, while text
	 * tables, DTCs and type 26 get their own handling. Several reads have their own try so that
	 * one failing read leaves the others running, and some vendor and code combinations are
	 * reduced to debug notes.
	 */
	public void dumpParameter(MCDParameter pParameter, int pLevel) throws MCDException
	{
		// **** local variables *****************************************************************
		
		MCDRequestParameter requestParameter 									 = null;
		MCDResponseParameter responseParameter 									 = null;
		String shortName 														 = null;
		String longName 														 = null;
		String description 														 = null;
		int parameterType 														 = -1;
		int valueRangeInfo 														 = -1;
		MCDValue value 															 = null;
		int dataType 															 = -1;
		long valueUint32 														 = -1;
		String valueAsString 													 = null;
		String unit 															 = null;
		String unitTI															 = null;
		MCDDbDiagTroubleCode dbDiagTroubleCode									 = null;
		MCDRequestParameters requestParameters 									 = null;
		MCDResponseParameters responseParameters 								 = null;
		String ti 																 = null;
		MCDTextTableElements textTableElements 									 = null;
		
		// **** check and run implementation ****************************************************
		
		if( pParameter == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "Parameter is null!"));
		} else {
			// One of requestParameter and responseParameter becomes non-null for the two known
			// subtypes. For any other MCDParameter both stay null, so the error check is skipped
			// and the container cases below dump no children.
			if( pParameter instanceof MCDRequestParameter ) {
				requestParameter = (MCDRequestParameter) pParameter;
			} else if( pParameter instanceof MCDResponseParameter ) {
				responseParameter = (MCDResponseParameter) pParameter;
			}
			
			// Only response parameters are checked for an error. An error is logged but does not
			// stop the dump.
			if( responseParameter != null ) {
				if( responseParameter.hasError() ) {
					logger.warn(getIndentedLogMessage(pLevel, "Response parameter has error."));
					MCDError error = responseParameter.getError();
					logger.logMcdError(error);
				} else {
					logger.debug(getIndentedLogMessage(pLevel, "Response parameter has no error."));
				}
			}
			
			// short name
			shortName = pParameter.getShortName();
			logger.debug(getIndentedLogMessage(pLevel, "ShortName           : " + shortName));
			
			// long name
			longName = pParameter.getLongName();
			if( longName.trim().length() > 0 ) {
				logger.debug(getIndentedLogMessage(pLevel, "LongName            : " + longName));
			}
			
			// description
			description = pParameter.getDescription();
			if( description.trim().length() > 0 ) {
				logger.debug(getIndentedLogMessage(pLevel, "Description         : " + description));
			}
			
			// parameter type
			parameterType = pParameter.getType();
			// The type is decoded with the data-type decoder and kept in parameterType for the
			// unit test and the final switch.
			logger.debug(getIndentedLogMessage(pLevel, "Type of parameter   : " + McdEnumDecoder.decodeMcdDataType(parameterType)));
			
			// range info
			// With Siemens, vendor error code 12288 means that no default value is available.
			try {
				// If this read fails, valueRangeInfo keeps its initial -1, which matches neither
				// 1542 nor 1538. The value error handling below then falls through to its branches
				// that log the full MCDError.
				valueRangeInfo = pParameter.getValueRangeInfo();
				logger.debug(getIndentedLogMessage(pLevel, "Range info of value : " 
						+ McdEnumDecoder.decodeMcdRangeInfo(valueRangeInfo)));
			} catch( MCDException mcde ) {
				logger.warn(getIndentedLogMessage(pLevel, "Error getting range info of value!"));
				
				// Only this vendor, with code 53315 and the listed vendor code, is reduced to a
				// debug note. Every other failure logs the MCDError after the warning.
				if( VendorSpecific.getServerVendor().equals(DServerVendor.SIEMENS)
						&& mcde.getError().getCode() == 53315 
						&& mcde.getError().getVendorCode() == SIDIS.UNKNOWN_ERROR_OCCURRED ) {
					logger.debug(getIndentedLogMessage(pLevel, "No MCDRangeInfo available due to missing default value."));
				} else {
					logger.logMcdError(mcde.getError());
				}
			}
			
			// value
			try {
				// A failing getValue leaves value null, and the null check after this block then
				// decides whether to warn a second time.
				value = pParameter.getValue();
			} catch( MCDException mcde ) {
				logger.warn(getIndentedLogMessage(pLevel, "Error getting value!"));
				
				// With range info 1542, codes 57366 and 57362 are noted at debug level and the
				// error itself is not logged.
				if( valueRangeInfo == 1542 
						&& ( mcde.getError().getCode() == 57366
								|| mcde.getError().getCode() == 57362 ) ) {
					
					logger.debug(getIndentedLogMessage(pLevel, "No value available with RangeInfo=" 
							+ McdEnumDecoder.decodeMcdRangeInfo(valueRangeInfo) + " due to missing default value."));

				} else if( VendorSpecific.getServerVendor().equals(DServerVendor.SIEMENS) 
						&& valueRangeInfo == 1538 
						&& mcde.getError().getCode() == 53315 ) {
					
					// For this vendor, with range info 1538 and code 53315, the vendor code
					// chooses between two debug notes, and the first one applies only to parameter
					// type 23. Any other vendor code still logs the full error.
					if( parameterType == 23 
							&& mcde.getError().getVendorCode() == SIDIS.UNKNOWN_ERROR_OCCURRED ) {
						
						logger.debug(getIndentedLogMessage(pLevel, "Value for parameters of type " 
								+ McdEnumDecoder.decodeMcdDataType(23) + " is unavailable "
								+ "with SIDIS."));
					}
					// vendor error code 12358: a TABLE-KEY is not set within the logical link
					else if( mcde.getError().getVendorCode() == SIDIS.TABLE_STRUCT_PARAMETER_CANT_DETERMINE_TABLE_ROW ) {
						logger.debug(getIndentedLogMessage(pLevel, "No TABLE-STRUCT available due to unset TABLE-KEY."));
					} else {
						logger.logMcdError(mcde.getError());
					}
				} else {
					logger.logMcdError(mcde.getError());
				}
			}
			
			// A null value is silent after range info 1542, as the empty branch below records. Any
			// other range info, including -1 after a failed read, gives a warning. Either way the
			// unit block is skipped, but the type switch further down still runs.
			if( value == null ) {
				if( valueRangeInfo == 1542 ) {
					// a missing value is expected for this range info
				} else {
					logger.warn(getIndentedLogMessage(pLevel, "value is null!"));
				}
			} else {
				// value type
				dataType = value.getDataType();
				logger.debug(getIndentedLogMessage(pLevel, "MCDDataType of value: " 
						+ McdEnumDecoder.decodeMcdDataType(dataType)));
				
				// Data type 255 prints nothing, 11 is read as an unsigned 32-bit number, and all
				// other types are printed as text.
				switch( dataType ) {
					case 255:
						// nothing to do
						break;
						
					case 11:
						valueUint32 = 0;
						
						try {
							// The value is logged in decimal and upper-case hex, so 4096 becomes
							// "4096 (0x1000)".
							valueUint32 = value.getUint32();
							logger.debug(getIndentedLogMessage(pLevel, "A_UINT32 value      : " + valueUint32 
									+ " (0x" + Long.toHexString(valueUint32).toUpperCase() + ")"));
						} catch( MCDException mcde ) {
							logger.warn(getIndentedLogMessage(pLevel, "Error getting A_UINT32 value!"));
							
							// avoid warnings for Softing's implementation limitations
							if( VendorSpecific.getServerVendor().equals(DServerVendor.SOFTING) 
									&& valueRangeInfo == 1538
									&& mcde.getError().getCode() == 57366 ) {
								
								logger.debug(getIndentedLogMessage(pLevel, "No value available due to missing default value."));
								
							} else 
							// avoid warnings for Siemens' implementation limitations
							if( VendorSpecific.getServerVendor().equals(DServerVendor.SIEMENS) 
									&& mcde.getError().getCode() == 53315 
									&& mcde.getError().getVendorCode() == SIDIS.VALUE_OF_MCD_VALUE_IS_UNDEFINED ) {
								
								logger.debug(getIndentedLogMessage(pLevel, "No value available due to missing default value."));
							} else {
								// Reached for any other vendor or code combination. The warning
								// above is then followed by the full error.
								logger.logMcdError(mcde.getError());
							}
						}
						break;
						
					default:
						// valueAsString is set only in this branch, and the text-table case
						// further down reuses it.
						try {
							// Data type 3 is formatted by the vendor helper. All other types in
							// this branch use getValueAsString.
							if( dataType == 3 ) {
								valueAsString = vendorSpecific.pduValue2String(value);
							} else {
								valueAsString = value.getValueAsString();
							}
							logger.debug(getIndentedLogMessage(pLevel, "Value as string     : " + valueAsString));
						} catch( MCDException mcde ) {
							// avoid warnings for Softing's implementation limitations
							if( ( VendorSpecific.getServerVendor().equals(DServerVendor.SOFTING) 
									&& valueRangeInfo == 1538
									&& mcde.getError().getCode() == 57366 )
									// avoid warnings for Siemens' implementation limitations
									|| ( VendorSpecific.getServerVendor().equals(DServerVendor.SIEMENS) 
									&& valueRangeInfo == 1538
									&& mcde.getError().getCode() == 53315 
									&& mcde.getError().getVendorCode() == SIDIS.VALUE_OF_MCD_VALUE_IS_UNDEFINED ) ) {
								
								logger.debug(getIndentedLogMessage(pLevel, "No value available due to missing default value."));
							} else {
								// Unlike the 32-bit branch, this warning is logged only when the
								// failure matches neither of the two listed vendor combinations.
								logger.warn(getIndentedLogMessage(pLevel, "Error getting value as String!"));
								logger.logMcdError(mcde.getError());
							}
						}
						break;
				}
				
				// Units are read only for types 1 to 14, 18 and 19. Types 15 to 17 and 20 and
				// above skip this block.
				if( parameterType == 1 
						|| parameterType == 2 
						|| parameterType == 19 
						|| parameterType == 3 
						|| parameterType == 4 
						|| parameterType == 5 
						|| parameterType == 6 
						|| parameterType == 7 
						|| parameterType == 8 
						|| parameterType == 9 
						|| parameterType == 10 
						|| parameterType == 11 
						|| parameterType == 12 
						|| parameterType == 13 
						|| parameterType == 14 
						|| parameterType == 18 ) {
					
					// unit
					try {
						// unit stays null when getUnit throws, which skips the block below. Code
						// 57362 is silent, and any other code logs the throwable.
						unit = pParameter.getUnit();
					} catch( MCDException mcde ) {
						if( mcde.getError().getCode() != 57362 ) {
							logger.logThrowable(mcde);
						}
					}
					
					// the unit may be null instead of the empty string for non-existent units
					if( unit != null ) {
						// unit TI
						unitTI = vendorSpecific.getLongNameIDOfDbUnitOfParameter(pParameter);
						// A blank unit prints nothing. A non-blank unit is printed as "unit (ID)"
						// when its text ID is non-blank, and alone otherwise.
						if( unit.trim().length() > 0 ) {
							if( unitTI != null && unitTI.trim().length() > 0 ) {
								logger.debug(getIndentedLogMessage(pLevel, "Unit (TI)           : " + unit + " (" + unitTI + ")"));
							} else {
								logger.debug(getIndentedLogMessage(pLevel, "Unit                : " + unit));
							}
						}
					}
				}
			}
			
			// Types 15, 16, 17, 21, 22, 23 and 24 hold nested parameters. They recurse one level
			// deeper through the request or response collection, which calls dumpParameter again
			// for each child.
			switch( parameterType ) {
				case 15:
					logger.debug(getIndentedLogMessage(pLevel, "Dumping parameters of FIELD " + shortName + "..."));
					if( requestParameter != null ) {
						requestParameters = requestParameter.getParameters();
						dumpRequestParameters(requestParameters, pLevel + 1);
					} else if( responseParameter != null ) {
						responseParameters = responseParameter.getParameters();
						dumpResponseParameters(responseParameters, pLevel + 1);
					}
					break;
					
				case 16:
					logger.debug(getIndentedLogMessage(pLevel, "Dumping parameters of MULTIPLEXER " + shortName + "..."));
					if( requestParameter != null ) {
						requestParameters = requestParameter.getParameters();
						dumpRequestParameters(requestParameters, pLevel + 1);
					} else if( responseParameter != null ) {
						responseParameters = responseParameter.getParameters();
						dumpResponseParameters(responseParameters, pLevel + 1);
					}
					break;
					
				case 17:
					logger.debug(getIndentedLogMessage(pLevel, "Dumping parameters of STRUCTURE " + shortName + "..."));
					if( requestParameter != null ) {
						// Only the request side of this type is guarded. A failure on the response
						// side reaches the caller.
						try {
							requestParameters = requestParameter.getParameters();
							dumpRequestParameters(requestParameters, pLevel + 1);
						} catch( MCDException mcde ) {
							// Siemens reports vendor error code 12358, if a referenced TABLE-KEY is not set
							// within the logical link.
							if( VendorSpecific.getServerVendor().equals(DServerVendor.SIEMENS) 
									&& mcde.getError().getCode() == 53315 
									&& mcde.getError().getVendorCode() == SIDIS.TABLE_STRUCT_PARAMETER_CANT_DETERMINE_TABLE_ROW ) {
								
								logger.debug(getIndentedLogMessage(pLevel, "No MCDParameters collection available for "
										+ "parameter of type " + McdEnumDecoder.decodeMcdDataType(17) 
										+ " (TABLE-STRUCT) due to unset value for referenced parameter of type " 
										+ McdEnumDecoder.decodeMcdDataType(25) + "."));
							} else {
								logger.logMcdError(mcde.getError());
							}
						}
					} else if( responseParameter != null ) {
						responseParameters = responseParameter.getParameters();
						dumpResponseParameters(responseParameters, pLevel + 1);
					}
					break;
					
				case 21:
					logger.debug(getIndentedLogMessage(pLevel, "Dumping parameters of ENVDATA " + shortName + "..."));
					if( requestParameter != null ) {
						requestParameters = requestParameter.getParameters();
						dumpRequestParameters(requestParameters, pLevel + 1);
					} else if( responseParameter != null ) {
						responseParameters = responseParameter.getParameters();
						dumpResponseParameters(responseParameters, pLevel + 1);
					}
					break;
					
				case 22:
					logger.debug(getIndentedLogMessage(pLevel, "Dumping parameters of END_OF_PDU " + shortName + "..."));
					if( requestParameter != null ) {
						requestParameters = requestParameter.getParameters();
						dumpRequestParameters(requestParameters, pLevel + 1);
					} else if( responseParameter != null ) {
						responseParameters = responseParameter.getParameters();
						dumpResponseParameters(responseParameters, pLevel + 1);
					}
					break;
					
				case 24:
					logger.debug(getIndentedLogMessage(pLevel, "Dumping parameters of ENVDATADESC " + shortName + "..."));
					if( requestParameter != null ) {
						requestParameters = requestParameter.getParameters();
						dumpRequestParameters(requestParameters, pLevel + 1);
					} else if( responseParameter != null ) {
						responseParameters = responseParameter.getParameters();
						dumpResponseParameters(responseParameters, pLevel + 1);
					}
					break;
					
				case 23:
					logger.debug(getIndentedLogMessage(pLevel, "Dumping parameters of TABLE " + shortName + "..."));
					if( requestParameter != null ) {
						// This is the same guard as for type 17, but keyed on a different vendor
						// code.
						try {
							requestParameters = requestParameter.getParameters();
							dumpRequestParameters(requestParameters, pLevel + 1);
						} catch( MCDException mcde ) {
							// Siemens reports vendor error code 12330, if the corresponding
							// table parameter within the logical link has no valid value.
							if( VendorSpecific.getServerVendor().equals(DServerVendor.SIEMENS) 
									&& mcde.getError().getCode() == 53315 
									&& mcde.getError().getVendorCode() == SIDIS.REFERENCED_DOP_HAS_ILLEGAL_TYPE ) {
							
								logger.debug(getIndentedLogMessage(pLevel, "No MCDParameters collection available for "
										+ "parameter of type " + McdEnumDecoder.decodeMcdDataType(23) 
										+ " due to missing default value for referenced parameter of type " 
										+ McdEnumDecoder.decodeMcdDataType(25) + "."));
							} else {
								logger.logMcdError(mcde.getError());
							}
						}
					} else if( responseParameter != null ) {
						responseParameters = responseParameter.getParameters();
						dumpResponseParameters(responseParameters, pLevel + 1);
					}
					break;
					
				case 18:
				case 25:
					// Types 18 and 25 look up a text ID for the printed value string. That string
					// is still null if the value was missing, its data type was 255 or 11, or its
					// conversion failed.
					ti = vendorSpecific.getLongNameIDOfTextTableParameterValue(
							pParameter, valueAsString);
					if( ti != null && ti.trim().length() > 0 ) {
						logger.debug(getIndentedLogMessage(pLevel, "TI                  : " + ti));
					}
					// Text table elements are fetched and dumped at the parameter's own level only
					// when the logger's level compares at or above TRACE. A null collection is
					// skipped without a warning.
					if( logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0 ) {
						textTableElements = vendorSpecific.getTextTableElementsOfParameter(pParameter);
						if( textTableElements != null ) {
							dumpTextTableElements(textTableElements, pLevel);
						}
					}
					break;
					
				case 20:
					// DTC details are read only from response parameters. A request parameter of
					// type 20 logs nothing here.
					if( responseParameter != null ) {
						logger.debug(getIndentedLogMessage(pLevel, "Dumping parameters of DTC " + shortName + " as DbDtc..."));
						try {
							// The DTC is dumped one level deeper. On failure the warning always
							// appears, but the throwable is logged only at TRACE or above.
							dbDiagTroubleCode = responseParameter.getDbDTC();
							dumpDbDiagTroubleCode(dbDiagTroubleCode, pLevel + 1);
						} catch( MCDException mcde ) {
							logger.warn(getIndentedLogMessage(pLevel, "Error getting DbDiagTroubleCode!"));
							if( logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0 ) {
								logger.logThrowable(mcde);
							}
						}
					}
					break;
					
				case 26:
					// Type 26 logs a warning and dumps nothing further.
					logger.warn(getIndentedLogMessage(pLevel, "Dumping of parameters of type LENGTHKEY is not yet implemented!"));
					break;
					
				default:
					break;
			}
		}
	}
	
	/**
	 * Dumps a database DTC: object ID, short name, numeric and display codes, text ID, DTC text
	 * and level. At TRACE or above it also dumps the special data groups. Only the object-ID read
	 * is guarded, so other getter failures reach the caller.
	 */
	public void dumpDbDiagTroubleCode(MCDDbDiagTroubleCode pMcdDbDiagTroubleCode, int pLevel) throws MCDException {
		
		// **** local variables *****************************************************************
		
		String uniqueObjectIdentifier 				= null;
		String shortName 							= null;
		long troubleCode 							= -1;
		String displayTroubleCode 					= null;
		String ti 			 						= null;
		String dtcText 								= null;
		long level 									= -1;
		MCDDbSpecialDataGroups dbSpecialDataGroups 	= null;

		// **** check and run implementation ****************************************************
		
		if( pMcdDbDiagTroubleCode == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "DbDiagTroubleCode is null!"));
		} else {
			// Code 57362 from the object-ID read is ignored silently. Any other code logs a debug
			// line and the throwable. A blank ID is not printed.
			try {
				uniqueObjectIdentifier = pMcdDbDiagTroubleCode.getUniqueObjectIdentifier();
				if( uniqueObjectIdentifier.trim().length() > 0 ) {
					logger.debug(getIndentedLogMessage(pLevel, "Unique Object ID    : " + uniqueObjectIdentifier));
				}
			} catch( MCDException mcde ) {
				if( mcde.getError().getCode() != 57362 ) {
					logger.debug("Error getting OID of DbDiagTroubleCode!");
					logger.logThrowable(mcde);
				}
			}
			
			// short name
			shortName = pMcdDbDiagTroubleCode.getShortName();
			logger.debug(getIndentedLogMessage(pLevel, "ShortName           : " + shortName));
			
			// trouble code
			troubleCode = pMcdDbDiagTroubleCode.getTroubleCode();
			// Printed in upper-case hex, so a trouble code of 4660 appears as 0x1234.
			logger.debug(getIndentedLogMessage(pLevel, "TroubleCode         : 0x" + Long.toHexString(troubleCode).toUpperCase()));
			
			// trouble code (string)
			displayTroubleCode = pMcdDbDiagTroubleCode.getDisplayTroubleCode();
			logger.debug(getIndentedLogMessage(pLevel, "DisplayTroubleCode  : " + displayTroubleCode));
			
			// text ID (TI)
			ti = vendorSpecific.getLongNameIDOfDbDiagTroubleCode(pMcdDbDiagTroubleCode);
			
			if( ti != null && ti.trim().length() > 0 ) {
				logger.debug(getIndentedLogMessage(pLevel, "TI                  : " + ti));
			}
			
			// DTC text
			dtcText = pMcdDbDiagTroubleCode.getDTCText();
			logger.debug(getIndentedLogMessage(pLevel, "DTCText             : " + dtcText));
			
			// level
			level = pMcdDbDiagTroubleCode.getLevel();
			logger.debug(getIndentedLogMessage(pLevel, "Level               : " + level));
			
			// Special data groups are dumped at the DTC's own level rather than one deeper, and
			// only when the log level compares at or above TRACE.
			if( logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0 ) {
				// DbSpecialDataGroups
				dbSpecialDataGroups = pMcdDbDiagTroubleCode.getDbSDGs();
				dumpDbSpecialDataGroups(dbSpecialDataGroups, pLevel);
			}
		}
	}
	
	/**
	 * Dumps each group by index one level deeper. A null collection gives a warning, and an empty
	 * one gives only its count.
	 */
	public void dumpDbSpecialDataGroups(MCDDbSpecialDataGroups pDbSpecialDataGroups, int pLevel) throws MCDException
	{
		// **** local variables *****************************************************************
		
		long numberOfDbSpecialDataGroups 							= -1;
		MCDDbSpecialDataGroup dbSpecialDataGroup 					= null;
		
		// **** check and run implementation ****************************************************
		
		if( pDbSpecialDataGroups == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "DbSpecialDataGroups is null!"));
		} else {
			numberOfDbSpecialDataGroups = pDbSpecialDataGroups.getCount();
			logger.debug(getIndentedLogMessage(pLevel, "Number of DbSpecialDataGroups: " + numberOfDbSpecialDataGroups));
			
			for( long i = 0; i < numberOfDbSpecialDataGroups; i++ ) {
				dbSpecialDataGroup = pDbSpecialDataGroups.getItemByIndex(i);
				logger.debug(getIndentedLogMessage(pLevel, "Dumping DbSpecialDataGroup with index " + i));
				dumpDbSpecialDataGroup(dbSpecialDataGroup, pLevel + 1);
			}
		}
	}
	
	/**
	 * Logs the number of entries and dumps each entry by index one level deeper. An entry can
	 * itself be a group, which dumpDbSpecialData passes back to this method.
	 */
	public void dumpDbSpecialDataGroup(MCDDbSpecialDataGroup pDbSpecialDataGroup, int pLevel) throws MCDException
	{
		// **** local variables *****************************************************************
		
		long numberOfDbSpecialData 									= -1;
		MCDDbSpecialData dbSpecialData 								= null;
		
		// **** check and run implementation ****************************************************
		
		if( pDbSpecialDataGroup == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "DbSpecialDataGroup is null!"));
		} else {
			numberOfDbSpecialData = pDbSpecialDataGroup.getCount();
			logger.debug(getIndentedLogMessage(pLevel, "Number of DbSpecialData: " + numberOfDbSpecialData));
			
			for( long i = 0; i < numberOfDbSpecialData; i++ ) {
				dbSpecialData = pDbSpecialDataGroup.getItemByIndex(i);
				logger.debug(getIndentedLogMessage(pLevel, "Dumping DbSpecialData with index " + i));
				dumpDbSpecialData(dbSpecialData, pLevel + 1);
			}
		}
		
	}
	
	/**
	 * Dispatches on the runtime type. An element is dumped at the same level and a nested group
	 * one level deeper. Any other subtype is ignored without output.
	 */
	public void dumpDbSpecialData(MCDDbSpecialData pDbSpecialData, int pLevel) throws MCDException
	{
		// **** local variables *****************************************************************
		
		MCDDbSpecialDataElement dbSpecialDataElement 				= null;
		MCDDbSpecialDataGroup dbSpecialDataGroup 					= null;
		
		// **** check and run implementation ****************************************************
		
		if( pDbSpecialData == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "DbSpecialData is null!"));
		} else if( pDbSpecialData instanceof MCDDbSpecialDataElement ) {
			dbSpecialDataElement = (MCDDbSpecialDataElement) pDbSpecialData;
			dumpDbSpecialDataElement(dbSpecialDataElement, pLevel);
		} else if( pDbSpecialData instanceof MCDDbSpecialDataGroup ) {
			dbSpecialDataGroup = (MCDDbSpecialDataGroup) pDbSpecialData;
			// The nested group is dumped at pLevel + 1, and dumpDbSpecialDataGroup indents its
			// entries one level further.
			dumpDbSpecialDataGroup(dbSpecialDataGroup, pLevel + 1);
		}
	}
	
	/**
	 * Logs semantic information, text ID and content as returned, with no blank check. A null
	 * string prints as "null" through concatenation.
	 */
	public void dumpDbSpecialDataElement(MCDDbSpecialDataElement pDbSpecialDataElement, int pLevel) throws MCDException
	{
		// **** local variables *****************************************************************
		
		String semanticInformation 									= null;
		String ti 													= null;
		String content 												= null;
		
		// **** check and run implementation ****************************************************
		
		if( pDbSpecialDataElement == null ) {
			logger.warn(getIndentedLogMessage(pLevel, "DbSpecialDataElement is null!"));
		} else {
			semanticInformation = pDbSpecialDataElement.getSemanticInformation();
			logger.debug(getIndentedLogMessage(pLevel, "Semantic information: " + semanticInformation));
			
			ti = pDbSpecialDataElement.getTextID();
			logger.debug(getIndentedLogMessage(pLevel, "TI                  : " + ti));
			
			content = pDbSpecialDataElement.getContent();
			logger.debug(getIndentedLogMessage(pLevel, "Content             : " + content));
		}
	}
	
    /**
     * Logs the count and dumps each text table element by index one level deeper. A null
     * collection gives a warning.
     */
    public void dumpTextTableElements(MCDTextTableElements pMcdTextTableElements, int pLevel) throws MCDException {
        
		// **** local variables *****************************************************************

    	long numberOfTextTableElements						= -1;
        MCDTextTableElement textTableElement				= null;
    	
		// **** check and run implementation ****************************************************

        if(pMcdTextTableElements==null) {
        	logger.warn(getIndentedLogMessage(pLevel, "TextTableElements is null!"));
        } else {
            // number of text table elements
        	numberOfTextTableElements = pMcdTextTableElements.getCount();
            logger.debug(getIndentedLogMessage(pLevel, "Number of TEXTTABLE elements: "+numberOfTextTableElements));
	    	for(long i=0; i<numberOfTextTableElements; i++) {
	    		textTableElement = pMcdTextTableElements.getItemByIndex(i);
	    		logger.debug(getIndentedLogMessage(pLevel, "Dumping TEXTTABLE element with index "+i));
	    		dumpTextTableElement(textTableElement, pLevel+1);
	        }
        }
    }
    
    /**
     * Dumps one text table element: the limit types and limits of its interval, then its long name
     * as value text and its text ID. The interval part and the text-ID part each have their own
     * try, so a failure in one does not skip the other.
     */
    public void dumpTextTableElement(MCDTextTableElement pMcdTextTableElement, int pLevel) throws MCDException {
        
		// **** local variables *****************************************************************
		
		MCDInterval interval 								= null;
		int lowerLimitIntervalType 							= -1;
		int upperLimitIntervalType 							= -1;
		MCDValue value										= null;
		int dataType 										= -1;
		String valueAsString 								= null;
		String vt		 									= null;
		String ti		 	 								= null;

		// **** check and run implementation ****************************************************

        if( pMcdTextTableElement == null ) {
            logger.warn(getIndentedLogMessage(pLevel, "TextTableElement is null!"));
        } else {
            // limit type and interval limits
            try {
				// One try covers the whole interval block, so a failure at any step ends it early.
				// Lines already logged stay, the remaining limit lines are skipped, and the
				// warning in the catch follows.
				interval = pMcdTextTableElement.getInterval();
				//limit type of lower limit
				lowerLimitIntervalType = interval.getLowerLimitIntervalType();
				logger.debug(getIndentedLogMessage(pLevel, "Limit type of lowerLimit : " + McdEnumDecoder.decodeMcdLimitType(lowerLimitIntervalType)));
				//limit type of upper limit
				upperLimitIntervalType = interval.getUpperLimitIntervalType();
				logger.debug(getIndentedLogMessage(pLevel, "Limit type of upperLimit : " + McdEnumDecoder.decodeMcdLimitType(upperLimitIntervalType)));
				//lower limit
				value = interval.getLowerLimit();
				if( value == null ) {
		        	logger.warn(getIndentedLogMessage(pLevel, "lowerLimit is null!"));
		        } else {
		            // data type of lower limit
		            dataType = value.getDataType();
		            logger.debug(getIndentedLogMessage(pLevel, "MCDDataType of lowerLimit: "+McdEnumDecoder.decodeMcdDataType(dataType)));
		            // value as string of lower limit
		            if( dataType != 255 ) {
		            	// A limit of data type 255 prints only its type, and any other limit is
		            	// printed with getValueAsString. The same variables are reused for the
		            	// upper limit.
		            	valueAsString = value.getValueAsString();
		            	logger.debug(getIndentedLogMessage(pLevel, "lowerLimit as string     : "+valueAsString));
		            }
		        }
	            //upper limit
	    		value = interval.getUpperLimit();
		        if( value == null ) {
		        	logger.warn(getIndentedLogMessage(pLevel, "upperLimit is null!"));
		        } else {
		            // data type of upper limit
		            dataType = value.getDataType();
		            logger.debug(getIndentedLogMessage(pLevel, "MCDDataType of upperLimit: "+McdEnumDecoder.decodeMcdDataType(dataType)));
		            // value as string of upper limit
		            if( dataType != 255 ) {
		            	valueAsString = value.getValueAsString();
		            	logger.debug(getIndentedLogMessage(pLevel, "upperLimit as string     : "+valueAsString));
		            }
		        }
			} catch( MCDException mcde ) {
				// the interval may be unavailable, e.g. for elements of a COMPU-DEFAULT-VALUE
				logger.warn(getIndentedLogMessage(pLevel, "MCDInterval of MCDTextTableElement is not available... "
						+ "probably a COMPU-DEFAULT-VALUE"));
			}
            
            // value text (VT) (long name)
            vt = pMcdTextTableElement.getLongName();
            // The long name is logged as value text even when it is empty, because no blank check
            // is made here.
            logger.debug(getIndentedLogMessage(pLevel, "VT                       : " + vt));
            
            // key text (TI) of value text (VT)
            try {
				ti = pMcdTextTableElement.getLongNameID();
				// A blank text ID is not printed.
				if( ti.trim().length() > 0 ) {
					logger.debug(getIndentedLogMessage(pLevel, "TI                       : " + ti));
				}
			} catch( MCDException mcde ) {
				// a missing TI is only logged when tracing
				if( logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0 
						|| mcde.getError().getCode() != 57362 ) {
					
					// At TRACE or above every failure is logged. Below TRACE only codes other than
					// 57362 are logged.
					logger.debug("Error getting TI of text table element with VT \"" + vt + "\"!");
					logger.logThrowable(mcde);
				}
			}
        }
    }
	
}
