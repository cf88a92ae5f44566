/*
 * Runs a single-ECU diagnostic job that writes a programming date, a tester serial number and a
 * coding value through write-by-identifier services, then resets the ECU unless an input flag
 * suppresses the reset. execute builds a job result with one response via reflection, runs the
 * four steps in order, and finally writes the status into that response and sends the result. The
 * steps share the inherited jobStatus field. Each failing step sets its own code, and
 * setKnownErrors may replace that code based on byte index 2 of a failed reply. The date step only
 * records a failure, while the other steps throw, which skips the steps after them.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import asam.d.MCDDbLocation;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode;
import com.evrirel.mcd.joblibrary.constants.rawvalue.ServiceId;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.StandECUCodinWrite.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.GregorianCalendar;

/**
 * Description: This job writes the programming date, the tester serial number and the coding value
 * into the ECU and then resets the ECU.
 */
public class MCD3_StandECUCodinWrite extends AbstractJalsaZoSingleEcuJobImpl {

	private static final String REVISION = "00.01.20160704";
	

	/**
	 * Hands the revision string and the two status enum classes to the superclass, which uses them
	 * for the job's status code and status information.
	 */
	public MCD3_StandECUCodinWrite() {
		super(REVISION, OutputParameterValue.StandECUCodinWrite.JobStatusCode.class, OutputParameterValue.StandECUCodinWrite.JobStatusInformation.class);
	}


	@Override
	public void execute(MCDRequestParameters pRequestParameters, MCDJobApi pJobApi, MCDLogicalLink pLogicalLink, MCDSingleEcuJob pSingleEcuJob) {
		try {
			// Reset to success on every run; later code assigns jobStatus only on failure, so a
			// failed date write keeps its code even when all later steps succeed.
			jobStatus = JobStatusCode.JOB_SUCCESS;
			prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);
																				
			// Prepare result
			logger.debug("Preparing job result.");
			MCDResult jobResult = null;
			// addResponse returns the result at index 0 and its single response at index 1.
			// setStatus later fills in and attaches the status parameters on that response.
			Object[] resultAndResponse = addResponse(logicalLink.getDbObject().getDbLocation());	
			jobResult = (MCDResult) resultAndResponse[0];
			MCDResponse jobResponse = (MCDResponse) resultAndResponse[1];
			
			// Perform job
			try {
				logger.debug("Main 1: Writing date...");
				writeDate();
				
				logger.debug("Main 2: Writing fingerprint...");
				// Reached even after a failed date write, because writeDate catches its own
				// exceptions instead of throwing.
				writeTesterSerialNumber(pRequestParameters);
				
				logger.debug("Main 3: Writing coding value...");
				writeCodingValue(pRequestParameters);
				
				logger.debug("Main 4: Resetting ECU...");
				ecuReset();
				
			} catch (Exception e) { // the failed step has already set jobStatus; report it and finish
				// Sends the partial result with the failure code and performs the same cleanup as
				// the normal end, but skips the "Main end" log.
				setStatus(jobResponse, jobStatus);
				dumpAndSendFinalResult(jobResult);
				mcdObjectManager.cleanup();
				jobContext.remove();
				logger.finalize(getCurrentJobRuntimeAsString());
				logger.exit();
				return;
			}
			
			setStatus(jobResponse, jobStatus);
			
			// Finalize
			dumpAndSendFinalResult(jobResult);
			logger.debug("Main end");
			mcdObjectManager.cleanup();
			jobContext.remove();
			logger.finalize(getCurrentJobRuntimeAsString());
			logger.exit();	
						
		} catch (MCDException mcde) {
			// Failures outside the four steps end here, for example in prepareJobGuarded or in
			// addResponse when no add method is found. They are only logged: no status is written,
			// no result is sent, and neither mcdObjectManager.cleanup nor jobContext.remove runs.
			logger.logThrowable(mcde);
			logger.finalize(getCurrentJobRuntimeAsString());
			logger.exit();
		} catch (Exception e) {
			logger.logThrowable(e);
			logger.finalize(getCurrentJobRuntimeAsString());
			logger.exit();
		}
			
	}

	@Override
	protected int readInputParameters(MCDRequestParameters pRequestParameters) {
		// Reads nothing and returns 0; each write step looks up its own inputs by name when it
		// runs.
		return 0;
	}

	@Override
	protected int addOutputParameters(MCDResponse pResponse) {
		return 0;
	}
	
	
	/**
	 * Runs the key-off/on reset service unless suppressed. Setup or execution errors and error
	 * results set KEY_OFF_ON_RESET_FAILED and throw. A negative reply sets the same code but
	 * returns normally.
	 */
	private void ecuReset() throws Exception {
		MCDResult resetResult = null;
		try {			
			// check suppress reset
			try {
				// The comparison is case-sensitive, so only the exact text "TRUE" skips the reset.
				// If the parameter or its value is missing, the exception is logged and the reset
				// still runs.
				if("TRUE".equals(inputParameters.getItemByName("IPA_SupprECUResetAfterCodin").getValue().getValueAsString())) {
					logger.debug("Skip ECU Reset!");
					return;
				}
			}catch (Exception e) {
				logger.logThrowable(e);
			}
			
			// Execute
			MCDDiagComPrimitive resetService = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_ECUResetKeyOffOnReset");
			resetResult = resetService.executeSync();

		}catch (Exception e) {
			jobStatus = JobStatusCode.KEY_OFF_ON_RESET_FAILED;
			logger.logThrowable(e);
			// The thrown exception carries no cause or message; execute only needs it to stop,
			// since jobStatus already holds the code.
			throw new Exception();
		}
		
		// resetResult is never null here, because every path that leaves it unset either returns
		// or throws first.
		if (resetResult.hasError()) { 
			jobStatus = JobStatusCode.KEY_OFF_ON_RESET_FAILED;
			throw new Exception();
		}
		
		MCDResponse response;
		byte[] responsePDU;
		
		// check response
		try {
			// Get response (only one in a list)
			response = resetResult.getResponses().getItemByIndex(0);		
			
			// Get PDU from Response Message Parameter (byte array)
			responsePDU = response.getResponseMessage().getBytefield();
			
			// A missing, empty or negative-response PDU records the failure without throwing, so
			// execute continues to its normal status and finish path.
			if(responsePDU == null || responsePDU.length == 0 || responsePDU[0] == ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER) { 
				jobStatus = JobStatusCode.KEY_OFF_ON_RESET_FAILED;			
			}else {
				logger.debug("Sleeping for 2000 milliseconds...");
				try {
				    // 0x7D0 is 2000, which matches the log message. The wait happens only after a
				    // positive reply. An interrupt restores the thread's interrupt flag and the
				    // method returns normally.
				    Thread.sleep(0x7D0);
				} catch(InterruptedException ie) {
				    logger.error("Sleeping thread was interrupted unexpectedly!");
				    Thread.currentThread().interrupt();
				}
			}

		}catch (Exception e) {
			jobStatus = JobStatusCode.KEY_OFF_ON_RESET_FAILED;
			logger.logThrowable(e);
			throw new Exception();
		}
	}



	/**
	 * Writes the raw coding bytes from IPA_VWCodinValue. Any failure sets WRITING_CODE_FAILED,
	 * which setKnownErrors may refine, and throws so that the reset is skipped.
	 */
	private void writeCodingValue(MCDRequestParameters pRequestParameters) throws Exception {
		MCDResult writeResult = null;
		
		try {	
			// Prepare
			MCDDiagComPrimitive wdbi = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_WriteDataByIdentVariaCodin");
			
			MCDRequestParameter tableKeyParam = wdbi.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
			MCDValue tableKeyParamVal = tableKeyParam.createValue();
			// Chooses the data identifier by its text name, which determines the parameter
			// structure under Param_DataRecor.
			tableKeyParamVal.setValueAsString("VW Coding Value");
			tableKeyParam.setValue(tableKeyParamVal);

			MCDRequestParameter paramToWrite;
			MCDRequestParameters params = wdbi.getRequest().getRequestParameters().getItemByName("Param_DataRecor").getParameters();
			
			for(int i=0; i<params.getCount(); i++) {
				logger.debug("Param["+i+"]: "+params.getItemByIndex(i).getShortName());
			}
			// If the record has exactly one child whose type code is 17, Param_RawData is nested
			// inside the table row TABROW_VWCodinValue. Otherwise it sits directly in the record.
			if(params.getCount()==1 && params.getItemByIndex(0).getType() == 17) {
				paramToWrite = params.getItemByName("TABROW_VWCodinValue").getParameters().getItemByName("Param_RawData");
			}else {
				paramToWrite = params.getItemByName("Param_RawData");
			}

			MCDValue paramToWriteVal = paramToWrite.createValue();
			// Only the byte field of the input value is copied into a new value created from the
			// target parameter.
			paramToWriteVal.setBytefield(pRequestParameters.getItemByName("IPA_VWCodinValue").getValue().getBytefield());
			paramToWrite.setValue(paramToWriteVal);
			
			// Execute
			printRequest(wdbi);
			writeResult = wdbi.executeSync();

			// Check for error
			if (writeResult.hasError() || responseNotAcknowledged(writeResult)) { 
				logger.debug("Error1a");
				printMCDResult(writeResult);
				// This is set before setKnownErrors so that a recognised byte at index 2 of the
				// reply can replace it with a more specific code.
				jobStatus = JobStatusCode.WRITING_CODE_FAILED;
				setKnownErrors(writeResult);
				throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException iae) {
			// IllegalArgumentException marks a failure whose status is already set. Rethrowing it
			// separately stops the generic catch below from overwriting a code chosen by
			// setKnownErrors.
			throw iae;
		} catch (Exception e) {
			logger.debug("Error0");
			logger.logThrowable(e);
			jobStatus = JobStatusCode.WRITING_CODE_FAILED;
			throw e;
		}
	}

	
	/**
	 * Writes the tester serial number under the same ECU-ident service as the date, but with a
	 * different identifier. Failures set WRITING_CODE_SERIAL_FAILED, which setKnownErrors may
	 * refine, and throw.
	 */
	private void writeTesterSerialNumber(MCDRequestParameters pRequestParameters) throws Exception {		
		try {
			// Prepare
			MCDDiagComPrimitive wdbi = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_WriteDataByIdentECUIdent");
			
			MCDRequestParameter tableKeyParam = wdbi.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
			MCDValue tableKeyParamVal = tableKeyParam.createValue();
			tableKeyParamVal.setValueAsString("Repair Shop Code Or Tester Serial Number");
			tableKeyParam.setValue(tableKeyParamVal);
				
			MCDRequestParameters params = wdbi.getRequest().getRequestParameters().getItemByName("Param_DataRecor").getParameters();
			
			for(int i=0; i<params.getCount(); i++) {
				logger.debug("Param["+i+"]: "+params.getItemByIndex(i).getShortName());
			}
			
			MCDRequestParameters testerSerialNumber;
			// If the first child's short name starts with "TABROW_", the fields are inside that
			// table row. Otherwise they are direct children of the record.
			if(params.getCount()>0 && params.getItemByIndex(0).getShortName().startsWith("TABROW_")) {
				testerSerialNumber = params.getItemByName("TABROW_RepaiShopCodeOrTesteSeriaNumbe").getParameters();
			}else {
				testerSerialNumber = params;
			}
			// The three single values are tried first. The byte-value form is tried only when they
			// fail or are all zero, because && short-circuits. If both fail, the exception reaches
			// the generic catch below.
			if(!setSerialNumberSingleValues(pRequestParameters, testerSerialNumber) && !setSerialNumberByteValue(pRequestParameters, testerSerialNumber)) {
				throw new Exception("Failed to set TesterSerial Number!!");
			}
			
			// Execute
			MCDResult writeResult;
			printRequest(wdbi);
			writeResult = wdbi.executeSync();
			
			// Check for error
			if (writeResult.hasError() || responseNotAcknowledged(writeResult)) { 
				logger.debug("Error1b");
				printMCDResult(writeResult);
				jobStatus = JobStatusCode.WRITING_CODE_SERIAL_FAILED;
				setKnownErrors(writeResult);
				throw new IllegalArgumentException();
			}			
		
			
		} catch (IllegalArgumentException iae) {
			throw iae;
		} catch (Exception e) {
			jobStatus = JobStatusCode.WRITING_CODE_SERIAL_FAILED;
			logger.logThrowable(e);
			throw e;
		}
	}
	
	/**
	 * Copies the IPA_Finge input value directly into Param_RepaiShopCodeOrTesteSeriaNumbe. It
	 * returns false instead of throwing when either parameter is missing or the value is rejected.
	 */
	private boolean setSerialNumberByteValue(MCDRequestParameters pRequestParameters, MCDRequestParameters pTesterSerialNumber) {
		MCDValue ipaSerialNumber;
		try {
			ipaSerialNumber = pRequestParameters.getItemByName("IPA_Finge").getValue();
			pTesterSerialNumber.getItemByName("Param_RepaiShopCodeOrTesteSeriaNumbe").setValue(ipaSerialNumber);
			logger.debug("  use Param_RepaiShopCodeOrTesteSeriaNumbe");
			return true;
		} catch (Exception e) {
			ipaSerialNumber = null;
			logger.debug("Can not access ipaSerialNumbe Parameter!");
			return false;
		}
	}

	/**
	 * Copies three numeric inputs into their matching fields and returns true. A missing or
	 * unreadable input, or a rejected value, returns false so the caller can fall back to the byte
	 * form.
	 */
	private boolean setSerialNumberSingleValues(MCDRequestParameters pRequestParameters, MCDRequestParameters pTesterSerialNumber) {
		MCDValue ipaDeviceNumber;
		MCDValue ipaImportNumber;
		MCDValue ipaWorksNumber;
		try {
			ipaDeviceNumber = pRequestParameters.getItemByName("IPA_VWDevicNumbe").getValue();
			ipaImportNumber = pRequestParameters.getItemByName("IPA_ImporNumbe").getValue();
			ipaWorksNumber = pRequestParameters.getItemByName("IPA_WorksNumbe").getValue();	
			
			// If all three inputs are zero, this counts as not supplied and returns false before
			// anything is written. A single non-zero value is enough to use all three.
			if(ipaDeviceNumber.getUint32()==0 && ipaImportNumber.getUint32()==0 && ipaWorksNumber.getUint32()==0) {
				return false;
			}
			
			pTesterSerialNumber.getItemByName("Param_VWDevicNumbe").setValue(ipaDeviceNumber);
			pTesterSerialNumber.getItemByName("Param_ImporNumbe").setValue(ipaImportNumber);
			pTesterSerialNumber.getItemByName("Param_WorksNumbe").setValue(ipaWorksNumber);
			logger.debug("  use Param_VWDevicNumbe Param_ImporNumbe Param_WorksNumbe");
			return true;
		} catch (Exception e) {
			logger.debug("Can not access ipaDeviceNumbe, ipaImportNumbe, ipaWorksNumbe Parameter!");
			return false;
		}
	}

	
	/**
	 * Writes the current local date as year, month and day. Every failure only sets
	 * WRITING_DATE_FAILED and returns, so the later steps still run.
	 */
	private void writeDate() {
		MCDDiagComPrimitive wdbin;	
		boolean programmingDateSupported = true;
		MCDResult resultDate;
		MCDRequestParameters programmingDate = null;
		
		GregorianCalendar calendar = new GregorianCalendar();
		
		try {
			wdbin = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_WriteDataByIdentECUIdent");
			
			MCDRequestParameter tableKeyParam = wdbin.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
			MCDValue value = tableKeyParam.createValue();
			try {
				value.setValueAsString("Programming Date");
				tableKeyParam.setValue(value);
			} catch (MCDException mcde) {
				logger.warn("\"Programming Date\" is not supported by this ECU!");
				programmingDateSupported = false;
			}

			if(programmingDateSupported) {
				logger.debug("Main 1.1");
				MCDRequestParameters params = wdbin.getRequest().getRequestParameters().getItemByName("Param_DataRecor").getParameters();
				if(params.getCount()>0 && params.getItemByIndex(0).getShortName().startsWith("TABROW_")) {
					programmingDate = params.getItemByName("TABROW_ProgrDate").getParameters();
				}else {
					programmingDate = params;
				}

				logger.debug("Main 1.2");
				MCDRequestParameters dateParams = programmingDate.getItemByName("Param_Date").getParameters();
				// Takes the decimal year text from index 2 onward, so a four-digit year keeps its
				// last two digits. parseInt drops a leading zero, for example "05" becomes 5.
				setDateParam(dateParams, "Param_Year", Integer.parseInt((calendar.get(GregorianCalendar.YEAR)+"").substring(2)));
				// Calendar months start at 0, so 1 is added to get 1 to 12.
				setDateParam(dateParams, "Param_Month", calendar.get(GregorianCalendar.MONTH)+1);
				setDateParam(dateParams, "Param_Day", calendar.get(GregorianCalendar.DATE));
				
				// Execute
				logger.debug("Main 1.3");
				printRequest(wdbin);
				resultDate = wdbin.executeSync();

				if (resultDate.hasError() || responseNotAcknowledged(resultDate)) { 
					// A failed or unacknowledged date write is recorded but does not throw.
					// setKnownErrors runs after this assignment so its code can replace it.
					jobStatus = JobStatusCode.WRITING_DATE_FAILED;
					setKnownErrors(resultDate);
					printMCDResult(resultDate);
				}
			}
			
		} catch (Exception e) { // jobStatus only, fall thru
			jobStatus = JobStatusCode.WRITING_DATE_FAILED;
			logger.logThrowable(e);
		}
		
		
	}

	/**
	 * Reads byte index 2 of the first response PDU. If it equals 0x31 or 0x22, jobStatus is
	 * replaced with the matching code and the method returns true. Short PDUs, other bytes and
	 * read errors return false and leave jobStatus as it was.
	 */
	private boolean setKnownErrors(MCDResult result) {
		byte[] pdu;
		try {
			pdu = result.getResponses().getItemByIndex(0).getResponseMessage().getBytefield();
			// A PDU shorter than three bytes has no index 2, so it returns false before that byte
			// is read.
			if(pdu.length<3) {
				return false;
			}
			if(pdu[2]==(byte) 0x31) {
				jobStatus = JobStatusCode.CODING_NOT_SUPPORTED;
				return true;
			}else if(pdu[2]==(byte) 0x22) {
				jobStatus = JobStatusCode.INCORRECT_IGNITION_STATUS;
				return true;
			}
		} catch (Exception e) {
			logger.logThrowable(e);
		}
		return false;
	}

	/**
	 * Sets one numeric date field from a plain int.
	 */
	private void setDateParam(MCDRequestParameters dateParams, String paramName, int dateValue) throws MCDException {
		MCDRequestParameter param = dateParams.getItemByName(paramName);
		MCDValue value = param.createValue();
		// For logging only, the second number reads the decimal digits as hexadecimal, so a day of
		// 12 logs "12:  18". The value actually sent is dateValue unchanged.
		logger.debug(paramName+" "+dateValue+":  " +new BigInteger(""+(dateValue),16).intValue());
		value.setUint32(dateValue);
		param.setValue(value);
	}


	/**
	 * Writes the status information text and the numeric code into the job response, then attaches
	 * any inherited mcdError to the owning result. Each part catches its own failure.
	 */
	private void setStatus(MCDResponse jobResponse, int pJobStatus) {
		MCDResponseParameters params = null;
		// Set status information
		try {

			params = jobResponse.getResponseParameters();
			MCDResponseParameter param = params.getItemByName("OPA_JobStatuInfor");
			// The text value is created first. If the info parameter fails, the outer catch also
			// skips setting the code.
			MCDValue value = mcdObjectManager.createManagedValue(14);
			value.setValueAsString(getJobStatusInformation());
			param.setValue(value);

			
			// The code has its own try, so a failure here still lets the vendor error step below
			// run.
			try {
				// Set status code
				param = params.getItemByName("OPA_JobStatuCode");
				value = mcdObjectManager.createManagedValue(11);
				value.setUint32(pJobStatus);
				param.setValue(value);
				logger.debug("Set Code "+pJobStatus+" = "+param.getValue().getUint32());
			} catch (Exception e) {
				logger.debug("Set Status Code failed!");
				logger.logThrowable(e);
			}
			
		} catch (Exception e) {
			logger.debug("Set Status failed!");
			logger.logThrowable(e);
		}
		
		try {
			// Set vendor error
			if (mcdError != null) {
				// The response's parent is its responses collection, and that collection's parent
				// is the job result, which carries the error.
				MCDResult parent = (MCDResult) ((MCDResponses)jobResponse.getParent()).getParent();
				parent.setError(mcdError);
			}
		} catch (Exception e) {
			logger.debug("Set Error Object failed!");
			logger.logThrowable(e);
		}
	}
	
	
	// check if response is empty/missing or positive response flag is not set
	private boolean responseNotAcknowledged(MCDResult result) {
		// Defaults to "not acknowledged". A missing, empty or null first response, or any
		// MCDException, returns true. Exceptions of other types are not caught here and reach the
		// caller.
		boolean res = true;
		MCDResponses responses;
		MCDResponse response;

		try {
			responses = result.getResponses();
			if (responses == null) { return true; }  // check if responses is missing

			long numberOfResponses = responses.getCount();
			if (numberOfResponses<1) { return true; }  // check if responses is empty

			response = responses.getItemByIndex(0);
			if (response == null) { return true; }
			
			int responseState = response.getState();
			logger.debug("Response state: "+McdEnumDecoder.decodeMcdResponseState(responseState));

			// log PDU
			String responsePDU = vendorSpecific.pduValue2String(response.getResponseMessage());
			logger.debug("Response PDU: "+responsePDU);
				
			// Only the first response is checked. The result counts as acknowledged only when its
			// state equals 26625.
			res = (responseState!=26625);
		} catch (MCDException mcde) {
			logger.logThrowable(mcde);
			res = true;
		}
		
		return res;
	}
	
	// Finds MCDResponses#add(..) by reflection and creates a result with one job response
	private Object[] addResponse(MCDDbLocation dbLocation) {
		Object[] list = new Object[2];
		
		try {
			Method []  methods = MCDResponses.class.getMethods();
			
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];
								
				Class<?> [] classes = method.getParameterTypes();
				
				if (classes.length == 2) {
					// add(location, positive response flag)
					if (classes[0].isAssignableFrom(MCDDbLocation.class) && classes[1].isAssignableFrom(boolean.class)) {
						// Lets invoke work when the declaring class is not public. Both branches
						// build the result with the same arguments except the error code.
						method.setAccessible(true);
						
						MCDResult result = mcdObjectManager.createManagedResult(1794, ErrorCode.MCD.eNO_ERROR, "", 0, "", 2049);

						MCDResponses responses = result.getResponses();
						
						list[0] = result;
						list[1] = method.invoke(responses, new Object[]{dbLocation, Boolean.TRUE});
						
						return list;
					}
				}
				else if (classes.length == 1) {
					// add(location)
					if (classes[0].isAssignableFrom(MCDDbLocation.class)) {
						method.setAccessible(true);
						MCDResult result = mcdObjectManager.createManagedResult(1794, ErrorCode.MCD.eNO_ERROR_2_00_01, "", 0, "", 2049);
						
						MCDResponses responses = result.getResponses();
						
						list[0] = result;
						list[1] = method.invoke(responses, new Object[]{dbLocation});
						
						return list;
					}
				}
				
			}
		}catch (Exception e) {
			logger.logThrowable(e);
			// Any exception, including one thrown from invoke, is logged and wrapped, so callers
			// see only IllegalArgumentException.
			throw new IllegalArgumentException("Can not MCDResponse#add(..) method! " + e.getMessage());
		}
		
		
		// Reached only when no public method takes an MCDDbLocation, alone or followed by a
		// boolean.
		throw new IllegalArgumentException("Method MCDResponse#add(..) not found!");
	}

}
