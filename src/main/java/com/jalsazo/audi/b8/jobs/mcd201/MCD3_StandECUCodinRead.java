/*
 * Runs a single-ECU diagnostic job that reads an ECU's tester serial data, coding value and coding
 * date, and returns them as one structured job result with a status code. execute drives the flow:
 * it sets up the job, fills the OPA_JobResul structure step by step, and finally writes the status
 * and sends the result. readTesterSerialNumber and readOutServiceData each run one read service
 * and copy what it returns into a named child of that structure. The shared jobStatus field starts
 * as success, and each failing step overwrites it, so the last failure to happen decides the
 * reported code.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import asam.d.MCDDbParameter;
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

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode.Proprietary.DSA.ProdisMcd;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.StandECUCodinRead.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.dserver.DServerVendor;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

public class MCD3_StandECUCodinRead extends AbstractJalsaZoSingleEcuJobImpl {

    /**
     * Revision string passed to the base class.
     */
    private static final String REVISION = "00.01.20160704";

    /**
     * Hands the base class the revision and the enum classes that hold this job's status codes and
     * status texts.
     */
    public MCD3_StandECUCodinRead() {
        super(REVISION, OutputParameterValue.StandECUCodinRead.JobStatusCode.class,
              OutputParameterValue.StandECUCodinRead.JobStatusInformation.class);
    }

	/**
	 * {@inheritDoc}
	 */
    public void execute(MCDRequestParameters pRequestParameters, MCDJobApi pJobApi, MCDLogicalLink pLogicalLink, MCDSingleEcuJob pSingleEcuJob) {
        try {
            // Reset on every run, because jobStatus is a field and would otherwise keep the code
            // from an earlier execution.
            jobStatus = JobStatusCode.JOB_SUCCESS;

            // Must run before anything below, which relies on mcdObjectManager, logger and the
            // other inherited state it prepares.
            prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);

            // --- Prepare Result & access Job Output Parameters ---
            MCDResult jobResult = createFinalResult();
            // The response created here is the one whose parameters setStatus writes at the end.
            MCDResponse jobResponse = addResponse(jobResult, true);
            // Every output below is written as a child of this OPA_JobResul structure.
            MCDResponseParameter jobResponseParam = jobResponse.getResponseParameters().getItemByName("OPA_JobResul");

            // HAL
            try {
                // Each read step sits in its own try block, so a failure in one step changes
                // jobStatus but still lets the later steps run.
                logger.debug("Main 1: read VWCodinRepaiShop-CodeOrSeriaNumbe");
                readTesterSerialNumber(jobResponseParam.getParameters().getItemByName("Param_VWCodinRepaiShopCodeOrTesteSeriaNumbe"));
            } catch (Exception mde) {
            	// readTesterSerialNumber has already written zeros into its outputs before
            	// anything that can fail, so the result still holds defaults here.
            	jobStatus = JobStatusCode.READ_CODE_SERIAL_FAILED; // tester serial number could not be read
                logger.logThrowable(mde);
            }

            // MUX 2
            try {
                logger.debug("Main 2: read VWCodinValue");
                // The response path walks Param_DataRecor, then Param_VWCodinValueRAW, then
                // Param_RawData, and the bytes found there go into Param_VWCodinValue.
                readOutServiceData("DiagnServi_ReadDataByIdentVariaCodin", "VW Coding Value", "Resp_ReadDataByIdentVariaCodin",
                                   new Object[] {"Param_VWCodinValueRAW", "Param_RawData"}, jobResponseParam.getParameters().getItemByName("Param_VWCodinValue"));
            } catch (Exception mde) {

                // On failure a three-byte zero field is written, so the output is never left
                // unset; the Softing length check below then sees this value.
                logger.error("Error reading coding value! Setting dummy value 00 00 00...");
				try {
				    MCDValue codingValue = mcdObjectManager.createManagedValue(3); // byte field
					codingValue.setBytefield(new byte[] {0, 0, 0});
					jobResponseParam.getParameters().getItemByName("Param_VWCodinValue").setValue(codingValue);
				} catch (MCDException mde2) {
					logger.error("Error setting dummy value for coding date!");
					logger.logThrowable(mde2);
				}

            	// This status is set even if writing the fallback value also failed.
            	jobStatus = JobStatusCode.READ_CODE_FAILED; // coding value could not be read
            	logger.logThrowable(mde);
            }

            // Runs only for the SOFTING vendor. The value read is compared against the MIN and MAX
            // length from the parameter's database definition.
            if (VendorSpecific.getServerVendor() == DServerVendor.SOFTING) {
            	logger.debug("[Softing-MCD] Checking for VW Coding Value violating MIN limit of MIN-MAX-LENGTH-TYPE parameter.");
                try {
                    MCDResponseParameter param_vwCodingValue = null;
                    MCDDbParameter dbParam_vwCodingValue = null;
                    MCDValue mcdVwCodingValue = null;

                    byte[] vwCodingValueTmp = null;
                    int vwCodingValueMinLength = 0;
                    int vwCodingValueMaxLength = 0;
                    byte[] vwCodingValueNew = null;

                    // get the VW Coding Value as MCDResponseParameter
                    param_vwCodingValue = jobResponseParam.getParameters().getItemByName("Param_VWCodinValue");

                    // The length limits come from the database definition of the output parameter,
                    // not from the value that was read.
                    dbParam_vwCodingValue = param_vwCodingValue.getDbObject();
                    vwCodingValueMinLength = dbParam_vwCodingValue.getMinLength();
                    vwCodingValueMaxLength = dbParam_vwCodingValue.getMaxLength();

                    // get the VWCodingValue as value to work properly
                    mcdVwCodingValue = param_vwCodingValue.getValue();
                    // If no byte field is present this throws; only an MCDException is caught
                    // below, and any other exception goes to the outer handler of execute.
                    vwCodingValueTmp = mcdVwCodingValue.getBytefield();

                    // Only a too-short value is changed. Example: with a minimum length of 4 and
                    // bytes {0x12,0x34,0x56}, the new value is {0x12,0x34,0x56,0x00}.
                    if (vwCodingValueTmp.length < vwCodingValueMinLength) {
                    	logger.debug("VW Coding Value violates MIN limit of MIN-MAX-LENGTH-TYPE parameter!");
                        vwCodingValueNew = new byte[vwCodingValueMinLength];

                        // fill up the "new" byte array with the content of the "old" one
                        for (int i = 0; i < (vwCodingValueTmp.length); ++i) {
                            // Copies the original bytes to the start, so the padding only adds
                            // bytes at the end.
                            vwCodingValueNew[i] = vwCodingValueTmp[i];
                        }
                        // fill up the "new" byte array with zeros (0)
                        for (int i = (vwCodingValueTmp.length); i < vwCodingValueNew.length; ++i) {
                            // Pads with zero bytes up to the minimum length.
                            vwCodingValueNew[i] = 0;
                        }

                        // bring the content of the coding value param back to the js
                        mcdVwCodingValue.setBytefield(vwCodingValueNew);
						// The changed MCDValue has to be set on the parameter again for the padded
						// bytes to reach the output.
						param_vwCodingValue.setValue(mcdVwCodingValue);
						// Replaces any earlier status with 9, the code for a MIN-length
						// replacement.
						jobStatus = 9; // MIN limit replacement

                    } // VW Coding Value violates MIN limit
                    else if (vwCodingValueTmp.length > vwCodingValueMaxLength) {
                    	// A value that is too long is only logged and is passed on unchanged.
                    	logger.warn("VW Coding Value violates MAX limit of MIN-MAX-LENGTH-TYPE parameter... check corresponding ODX data!");
                    }
                } catch (MCDException e) {
                	// An API failure during this check is only logged at debug level and does not
                	// change jobStatus.
                	logger.debug("Error replacing erroneous VW Coding Value!");
                } // check for MIN-MAX violation
            }

            // MUX 3
            try {
                logger.debug("Main 3: read CodinDate");
                // Reads the identifier keyed "VW Coding Date" through the ECU identification
                // service and copies Param_Date into Param_CodinDate.
                readOutServiceData("DiagnServi_ReadDataByIdentECUIdent", "VW Coding Date", "Resp_ReadDataByIdentECUIdent",
                                   new Object[] {"Param_Date"}, jobResponseParam.getParameters().getItemByName("Param_CodinDate"));
            } catch (Exception mde) {
            	//only when not supported by ECU instead of "real" error
            	if (mde instanceof MCDException &&
            		   (VendorSpecific.getServerVendor() == DServerVendor.SOFTING && ((MCDException) mde).getError().getCode() == 49172 ||
            		    VendorSpecific.getServerVendor() == DServerVendor.DSA && ((MCDException) mde).getError().getCode() == 58649 && ((MCDException) mde).getError().getVendorCode() == ProdisMcd.CONVERTED_VALUE_OUT_OF_ALL_SCALES)) {
            		// not supported by this ECU: ignore this error
            	}
            	else {
            		// Reached for any failure other than the two vendor and error-code pairs
            		// tested above, which count as "not supported" and leave jobStatus as it was.
            		logger.logThrowable(mde);
            		jobStatus = JobStatusCode.READ_DATE_FAILED; // coding date could not be read
            	}

            	// Whether the cause was an unsupported date or a real error, Param_CodinDate
            	// receives the fixed bytes {0,1,1}.
            	try {
				    MCDValue codingValue = mcdObjectManager.createManagedValue(3); // byte field
					codingValue.setBytefield(new byte[] {0, 1, 1});
					jobResponseParam.getParameters().getItemByName("Param_CodinDate").setValue(codingValue);
				} catch (MCDException mde2) {
					logger.error("Error setting dummy value for coding date!");
				}
            }

            // Must run before sending, because it writes the status code and text into the
            // response that is sent.
            setStatus(jobResponse, jobStatus);

            dumpAndSendFinalResult(jobResult);

            // Object cleanup and removal of the job context happen only on this normal path; the
            // outer catch blocks only log and close the logger.
            mcdObjectManager.cleanup();
            jobContext.remove();
            logger.finalize(getCurrentJobRuntimeAsString());
            logger.exit();

        } catch (MCDException e) {
            logger.logThrowable(e);
            logger.finalize(getCurrentJobRuntimeAsString());
            logger.exit();
        } catch (Exception e) {
            logger.logThrowable(e);
            logger.finalize(getCurrentJobRuntimeAsString());
            logger.exit();
        }
    }

    //TODO: additional check jobContext.isEnabled() after every relevant API call

    @Override
    protected int readInputParameters(MCDRequestParameters pRequestParameters) {
        // Returns 0 and reads nothing; this job takes its input only from the fixed keys used in
        // the read steps.
        return 0;
    }

    // Reads the tester serial number from the ECU and writes its parts into the target parameters
    private void readTesterSerialNumber(MCDResponseParameter targetParam) throws Exception {
        MCDValue value = null;
        // The output children sit under the target structure, here
        // Param_VWCodinRepaiShopCodeOrTesteSeriaNumbe.
        MCDResponseParameters targetParams = targetParam.getParameters();

        // Starts as zeros, which are written as defaults before any ECU traffic, so every numeric
        // output has a value even if the read fails later.
        long[] values = new long[]{0, 0, 0};

        //default all Values to 0
        value = mcdObjectManager.createManagedValue(11); // uint32
        // Type 11 is a uint32 value, as in setStatus.
        value.setUint32(values[0]);
        targetParams.getItemByName("Param_VWDevicNumbe").setValue(value);

        value = mcdObjectManager.createManagedValue(11);
        value.setUint32(values[1]);
        targetParams.getItemByName("Param_ImporNumbe").setValue(value);

        value = mcdObjectManager.createManagedValue(11);
        value.setUint32(values[2]);
        targetParams.getItemByName("Param_WorksNumbe").setValue(value);

        // This byte-field output is optional; if it does not exist, the error is ignored here and
        // again when it is written at the end.
        try {
            value = mcdObjectManager.createManagedValue(3); // byte field
            value.setBytefield(new byte[]{0, 0, 0, 0, 0, 0});
            targetParams.getItemByName("Param_RepaiShopCodeOrTesteSeriaNumbe").setValue(value);
        } catch (Exception mde) {
            //ignore if not available
        }

        MCDDiagComPrimitive service = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentECUIdent");

        MCDRequestParameter tableKeyParam = service.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
        value = tableKeyParam.createValue();
        // The record is chosen by its text key, set through the request parameter
        // Param_RecorDataIdent.
        value.setValueAsString("VW Coding Repair Shop Code Or Serial Number");
        tableKeyParam.setValue(value);

        printRequest(service);
        // Runs synchronously; the result is checked before any parameter is read from it.
        MCDResult result = service.executeSync();

        //TODO: failure handling
        try {
            // A result error, or a failed lookup of the expected response, ends the method with
            // IllegalArgumentException after the result has been printed.
            if (result.hasError()) {
                throw new IllegalArgumentException();
            }
            // The response found here is not kept; any exception from the lookup falls into the
            // catch below.
            result.getResponses().getItemByName("Resp_ReadDataByIdentECUIdent");
        } catch (Exception mde) {
            printMCDResult(result);
            throw new IllegalArgumentException("Error received on result ");
        }

        logger.debug("Read 3");
        // Param_DataRecor is the starting point; the block below descends one level when the
        // serial-number child exists.
        MCDResponseParameter responseParam = result.getResponses().getItemByName("Resp_ReadDataByIdentECUIdent").getResponseParameters()
                                                   .getItemByName("Param_DataRecor");

        try {
            // If the child is missing, responseParam stays on Param_DataRecor, and the three
            // numbers are then read directly from the record.
            responseParam = responseParam.getParameters().getItemByName("Param_RepaiShopCodeOrTesteSeriaNumbe");
        } catch (Exception mde) {
            logger.debug("Param_RepaiShopCodeOrTesteSeriaNumbe not found, expect new DataSet..");
        }

        boolean fieldValues = false;
        try {
            // Type 3 marks a byte field; a parameter with no value or data type leaves fieldValues
            // false and selects the three-number path.
            fieldValues = (responseParam.getValue().getDataType() == 3);
        } catch (Exception mde) {
            //no DataType -> old data format available
        }

        // Read before the branch but used only in the numeric branch.
        MCDResponseParameters responseParams = responseParam.getParameters();
        byte[] byteValue = null;
        if (fieldValues) {
            //use as byteValue
            byteValue = responseParam.getValue().getBytefield();
            // The packed bytes are decoded into the three numbers; both forms are then written to
            // the outputs.
            values = getTesterValues(byteValue);
        } else {

            // The record holds three separate uint32 children; they are packed into the six-byte
            // form so that both outputs are still filled.
            values = new long[]{
                    responseParams.getItemByName("Param_VWDevicNumbe").getValue().getUint32(),
                    responseParams.getItemByName("Param_ImporNumbe").getValue().getUint32(),
                    responseParams.getItemByName("Param_WorksNumbe").getValue().getUint32()};
            byteValue = getTesterByteValue(values);
        }

        MCDResponseParameter outputParam;

        // Reuses the MCDValue objects created by the default step above, so the defaults must have
        // been written first.
        outputParam = targetParams.getItemByName("Param_VWDevicNumbe");
        value = outputParam.getValue();
        value.setUint32(values[0]);
        outputParam.setValue(value);

        outputParam = targetParams.getItemByName("Param_ImporNumbe");
        value = outputParam.getValue();
        value.setUint32(values[1]);
        outputParam.setValue(value);

        outputParam = targetParams.getItemByName("Param_WorksNumbe");
        value = outputParam.getValue();
        value.setUint32(values[2]);
        outputParam.setValue(value);

        // Optional, as with the default write above.
        try {
            outputParam = targetParams.getItemByName("Param_RepaiShopCodeOrTesteSeriaNumbe");
            value = outputParam.getValue();
            value.setBytefield(byteValue);
            outputParam.setValue(value);
        } catch (Exception mde) {
            logger.debug("Job OutputParam Param_RepaiShopCodeOrTesteSeriaNumbe not found.. NO ERROR");
        }


    }

    /**
     * Unpacks six bytes (48 bits) into three fields: device takes 21 bits, importNo 10 bits and
     * works 17 bits. The array needs at least six entries; a shorter one throws
     * ArrayIndexOutOfBoundsException, and execute reports that as READ_CODE_SERIAL_FAILED.
     */
    private long[] getTesterValues(byte[] byteValue) {
        long[] longValue = new long[byteValue.length];
        for (int i = 0; i < longValue.length; i++) {
            longValue[i] = byteValue[i] & 0xFF; //& is necessary to cast negative numbers correctly
        }

        // Device is byte0, then byte1, then the top 5 bits of byte2. Example: bytes 01 02 03 04 05
        // 06 give 1<<13 | 2<<5 | 3>>>3 = 8256 (0x2040).
        long device = ((longValue[0]) << 13) | ((longValue[1]) << 5) | (longValue[2] >>> 3);
        // Import is the low 3 bits of byte2 followed by the top 7 bits of byte3; in the example,
        // (3&7)<<7 | 4>>>1 = 386.
        long importNo = (longValue[2] & 7) << 7 | (longValue[3] >>> 1);

        // Works is the low bit of byte3 followed by bytes 4 and 5; in the example, 0<<16 | 5<<8 |
        // 6 = 1286.
        long works = (longValue[3] & 1) << 16 | (longValue[4] << 8) | (longValue[5]);

        logger.debug("device: 0x" + Long.toHexString(device) + " import: 0x" + Long.toHexString(importNo) + " works: 0x" + Long.toHexString(works));

        return new long[]{device, importNo, works};
    }

    /**
     * The inverse of getTesterValues, using the same 21/10/17-bit split. Higher bits of each field
     * do not fit their slots and are lost in the casts to byte. Example: 8256, 386 and 1286 give
     * back 01 02 03 04 05 06.
     */
    private byte[] getTesterByteValue(long[] values) {
        byte[] result = new byte[]{0, 0, 0, 0, 0, 0};

        long device = values[0];
        long importNo = values[1];
        long works = values[2];

        // Shifting by 13 leaves the top 8 of the 21 device bits; the cast to byte drops anything
        // above them.
        result[0] = (byte) (device >>> 13);
        result[1] = (byte) ((device >>> 5) & 0xFF);
        long lowBits = device & 31;
        // The low 5 device bits go into the top of byte2 and the top 3 import bits into its
        // bottom; in the example, 0<<3 | 386>>>7 = 3.
        result[2] = (byte) ((lowBits << 3) | (importNo >>> 7));
        lowBits = importNo & 127;
        // The low 7 import bits, then bit 16 of works; in the example, 2<<1 | 0 = 4.
        result[3] = (byte) ((lowBits << 1) | ((works >>> 16) & 1));
        result[4] = (byte) (works >>> 8 & 0xFF);
        result[5] = (byte) (works & 0xFF);

        logger.debug("bytes: " + (Long.toHexString(result[0] & 0xFF) + " " + Long.toHexString(result[1] & 0xFF) + " " + Long.toHexString(result[2] & 0xFF) + " " +
                                  Long.toHexString(result[3] & 0xFF) + " " + Long.toHexString(result[4] & 0xff) + " " + Long.toHexString(result[5] & 0xff) + " ").toUpperCase());

        return result;
    }

    //extracted method for reading the outputs from MUX service and write them into the output params
    private void readOutServiceData(String serviceName, String key, String responseName, Object[] responsePath, MCDResponseParameter targetParam)
            throws MCDException {

        MCDValue value = null;
        logger.debug("Read " + key + " 1");
        // Builds a request for the named service and sets its Param_RecorDataIdent key, runs it,
        // checks the result, follows responsePath below Param_DataRecor, and writes the bytes it
        // finds there into targetParam.
        MCDDiagComPrimitive service = mcdObjectManager.createManagedDiagComPrimitiveByName(serviceName);
        MCDRequestParameter tableKeyParam = service.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
        // A key that is constant in the database keeps its predefined value, and the key text
        // passed in is then ignored.
        if (tableKeyParam.getDbObject().isConstant()) {
            value = tableKeyParam.getValue();
        } else {
            // A key that cannot be set by its text is always rethrown. For the two vendor and
            // error-code pairs tested here, it is first logged as unsupported, and the stack trace
            // is added only at TRACE log level.
            try {
                value = tableKeyParam.createValue();
                value.setValueAsString(key);
                tableKeyParam.setValue(value);
            } catch (MCDException mde) {
                if ((VendorSpecific.getServerVendor() == DServerVendor.SOFTING && mde.getError().getCode() == 49172) ||
                     (VendorSpecific.getServerVendor() == DServerVendor.DSA && (mde.getError().getCode() == 58649 && mde.getError().getVendorCode() == ProdisMcd.CONVERTED_VALUE_OUT_OF_ALL_SCALES))) {
                    logger.warn("The identification \"" + key + "\" is not supported by this ECU!");
                    if (logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) {
                        logger.logThrowable(mde);
                    }
                } else {
                    logger.logThrowable(mde);
                }
                // The caller checks the same error codes again to decide whether the failure
                // counts as a real error.
                throw mde;
            }
        }

        logger.debug("Read " + key + " 2 inputDataType: " + value.getDataType() + " name: " + tableKeyParam.getShortName());
        logger.debug("Read " + key + " 2b ID:" + value.getValueAsString());

        printRequest(service);
        // Runs synchronously; the result is checked before it is read.
        MCDResult result = service.executeSync();

        logger.debug("Read " + key + " 2");
        //TODO: failure handling
        try {
            // Only the coding-value service may go on despite a result error, and only if
            // Param_DataRecor, then Param_VWCodinValueRAW, then Param_RawData all exist and the
            // raw data carries no error. Every other failure becomes IllegalArgumentException.
            if (result.hasError()) {
                if (!serviceName.equals("DiagnServi_ReadDataByIdentVariaCodin")) {
                    throw new IllegalArgumentException();
                }

                MCDResponses responses = result.getResponses();
                if (responses == null) {
                    throw new IllegalArgumentException();
                }

                long numberOfResponses = responses.getCount();
                if (numberOfResponses == 0) {
                    throw new IllegalArgumentException();
                }

                MCDResponse response = responses.getItemByIndex(0);
                if (response == null) {
                    throw new IllegalArgumentException();
                }

                MCDResponseParameters responseParameters = response.getResponseParameters();
                if (responseParameters == null) {
                    throw new IllegalArgumentException();
                }

                MCDResponseParameter dataRecord = responseParameters.getItemByName("Param_DataRecor");
                if (dataRecord == null) {
                    throw new IllegalArgumentException();
                }

                responseParameters = dataRecord.getParameters();
                if (responseParameters == null) {
                    throw new IllegalArgumentException();
                }

                MCDResponseParameter vwCodinValueRaw = responseParameters.getItemByName("Param_VWCodinValueRAW");
                if (vwCodinValueRaw == null) {
                    throw new IllegalArgumentException();
                }

                responseParameters = vwCodinValueRaw.getParameters();
                if (responseParameters == null) {
                    throw new IllegalArgumentException();
                }

                MCDResponseParameter rawData = responseParameters.getItemByName("Param_RawData");
                if (rawData == null) {
                    throw new IllegalArgumentException();
                }

                if (rawData.hasError()) {
                    throw new IllegalArgumentException();
                }
            }
            // The response found here is not kept; any exception from looking up responseName is
            // turned below into IllegalArgumentException naming the key.
            result.getResponses().getItemByName(responseName);
        } catch (Exception mde) {
            logger.debug("Error received on result: " + key);
            printMCDResult(result);
            throw new IllegalArgumentException("Error received on result: " + key);
        }

        logger.debug("Read " + key + " 3");
        logger.debug("Response: " + vendorSpecific.pduValue2String(result.getResponses().getItemByIndex(0).getResponseMessage()));

        // The path in responsePath is followed starting from Param_DataRecor.
        MCDResponseParameter responseParam = result.getResponses().getItemByName(responseName).getResponseParameters().getItemByName("Param_DataRecor");

        // path entries are parameter names (String) or indices (Integer)
        if (responsePath != null) {
            // A String entry selects a child by name and an Integer entry selects it by index; an
            // entry of any other type is skipped and leaves the position unchanged.
            for (int i = 0; i < responsePath.length; i++) {
                if (responsePath[i] instanceof String) {
                    responseParam = responseParam.getParameters().getItemByName(((String) responsePath[i]));
                } else if (responsePath[i] instanceof Integer) { //TODO: test
                    responseParam = responseParam.getParameters().getItemByIndex(((Integer) responsePath[i]).longValue());
                }
            }
        }

        // The output is always a byte field, whatever the type of the source parameter.
        value = mcdObjectManager.createManagedValue(3); // byte field

        logger.debug("Read " + key + " 3a: " + responseParam.getType());
        // Per the comment there, type 17 is a structure; its children are collected into one byte
        // each by getBytefield.
        if (responseParam.getType() == 17) { // structure: collect the byte of each child
            value.setBytefield(getBytefield(responseParam));
        } else {
            value.setBytefield(responseParam.getValue().getBytefield());
        }

        logger.debug("Read " + key + " 3e");
        targetParam.setValue(value);
        logger.debug("Read " + key + " 4");
    }

    /**
     * Builds one byte per child by taking the child's uint32 value and keeping only its low 8
     * bits; for example, 0x1FF becomes 0xFF. A structure with no children gives an empty array.
     */
    private static byte[] getBytefield(MCDResponseParameter responseParam) throws MCDException {
        MCDResponseParameters params = responseParam.getParameters();
        // The count is cast to int to size the array.
        byte[] result = new byte[(int) (params.getCount())];
        for (long i = 0; i < params.getCount(); i++) {
            result[(int) i] = (byte) params.getItemByIndex(i).getValue().getUint32();
        }
        return result;
    }

    /**
     * Writes the status text and status code into the job response, then attaches the inherited
     * mcdError to the result if it is set. Every failure here is only logged, so sending the
     * result still goes ahead.
     */
    private void setStatus(MCDResponse jobResponse, int pJobStatus) {
    	MCDResponseParameters params = null;
    	MCDResponseParameter param = null;
    	MCDValue value = null;
    	MCDResult result = null;

    	try {
    		// The text is written first; its failure skips the status code, because both sit in
    		// the same outer try.
    		params = jobResponse.getResponseParameters();
    		param = params.getItemByName("OPA_JobStatuInfor");
    		value = mcdObjectManager.createManagedValue(14); // string
    		value.setValueAsString(getJobStatusInformation());
    		param.setValue(value);

    		// An inner try, so a failed status code does not hide a status text that was already
    		// written.
    		try {
				param = params.getItemByName("OPA_JobStatuCode");
				// Type 11 is a uint32 value.
				value = mcdObjectManager.createManagedValue(11); // uint32
				value.setUint32(pJobStatus);
				param.setValue(value);
				logger.debug("Set Code " + pJobStatus + " = " + param.getValue().getUint32());
			} catch (Exception e) {
				logger.debug("Set Status Code failed!");
				logger.logThrowable(e);
			}
    	} catch (Exception e) {
    		logger.debug("Set Status failed!");
    		logger.logThrowable(e);
    	}

    	try {
            if (mcdError != null) {
            	// Walks up the parent chain from the response to its MCDResponses and then to the
            	// owning MCDResult, where the error is set.
            	result = (MCDResult)((MCDResponses)jobResponse.getParent()).getParent();
        		result.setError(mcdError);
            }
    	} catch (Exception e) {
    		logger.debug("Set Error Object failed!");
			logger.logThrowable(e);
    	}
    }

    /**
     * Returns 0 and adds nothing, because the outputs are written directly inside execute.
     */
    @Override
    protected int addOutputParameters(MCDResponse pResponse) {
        return 0;
    }
}
