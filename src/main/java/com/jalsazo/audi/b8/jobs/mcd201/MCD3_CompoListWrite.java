/*
 * Reads a list of yes/no flags from the job input "IPA_CompoListInput" and packs them eight per
 * byte into the ECU-coded field of the gateway component list write service. It then runs that
 * service synchronously and sets jobStatus from the outcome. execute calls prepareJobGuarded
 * first, then getCodedBits, then writeBits, and always runs finalizeJob and the closing log calls
 * in its finally block. The helpers set their own specific jobStatus before throwing
 * IllegalAccessException. execute swallows that exception so the status survives, and maps any
 * other exception to ERROR_WRITE_COMPONENT_LIST.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import asam.d.MCDDbRequestParameter;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.CompoListWrite.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.Conversions;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;

public class MCD3_CompoListWrite extends AbstractJalsaZoSingleEcuJobImpl {

    private static final String REVISION = "00.01.20160704-D4C7TNF";

    /**
     * Constructor
     */
    public MCD3_CompoListWrite() {
        super(REVISION, OutputParameterValue.CompoListWrite.JobStatusCode.class, OutputParameterValue.CompoListWrite.JobStatusInformation.class);
    }

    public void execute(final MCDRequestParameters pRequestParameters, final MCDJobApi pJobApi, final MCDLogicalLink pLogicalLink, final MCDSingleEcuJob pSingleEcuJob) {
        jobStatus = JobStatusCode.JOB_SUCCESS;
        try {
            prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);
            logger.debug("Catch Inputs..");
            boolean[] structIPA_CompoListInput = getCodedBits(pRequestParameters.getItemByName("IPA_CompoListInput")); // from a field element we get an array
            writeBits(structIPA_CompoListInput);
            logger.debug("success!");
            jobStatus = JobStatusCode.JOB_SUCCESS;
        } catch (final IllegalAccessException iae) {
            // NOOP
        } catch (final Exception e) {
            // Only exceptions other than IllegalAccessException land here, because that one is
            // caught silently above to keep the status a helper already chose.
            jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
            logger.logThrowable(e);
        } finally {
            // Runs on success, on the silent catch and on the error catch alike, so the job is
            // always finalized and its runtime logged.
            finalizeJob();
            logger.finalize(getCurrentJobRuntimeAsString());
            logger.exit();

        }
    }

    @Override
    protected int readInputParameters(final MCDRequestParameters pRequestParameters) {
        // Reads nothing and returns 0, because execute parses the input itself through
        // getCodedBits.
        return 0;
    }

    
    /**
     * Builds and sends the write request: it selects the component list record, grows its
     * ECU-coded field to one element per byte, and fills each element's eight bit parameters. On
     * failure it sets ERROR_WRITE_COMPONENT_LIST and throws IllegalAccessException.
     */
    private void writeBits(boolean[] pCodedBitsToWrite) throws IllegalAccessException {
    	MCDDiagComPrimitive writeDataByIdentifierGatewayComponentList = null;
    	MCDRequestParameters requestParameters = null;
    	MCDRequestParameter recordDataIdentifier = null;
    	MCDValue recordDataIdentifierValue = null;
    	MCDRequestParameter dataRecord = null;
    	MCDRequestParameters tableRowsDts = null;
    	MCDRequestParameter field = null;
    	short codingBytesToWrite = 0;
    	long currentNumberOfItems = 0;
    	MCDRequestParameters fieldElements = null;
    	MCDRequestParameter currentFieldElement = null;
    	MCDRequestParameters fieldElementParameters = null;
    	// Bit parameters go from Bit7 down to Bit0, so the first input flag of each byte goes into
    	// Bit7 and the eighth into Bit0.
    	String[] fieldElementParameterShortNames =  new String[]{"Param_ECUCodedBit7","Param_ECUCodedBit6","Param_ECUCodedBit5","Param_ECUCodedBit4","Param_ECUCodedBit3","Param_ECUCodedBit2","Param_ECUCodedBit1","Param_ECUCodedBit0"};
    	// Runs across all bytes without resetting, so it is the index into the input array and not
    	// a position within a byte.
    	int currentCodingBit = 0;
    	MCDRequestParameter currentFieldElementParameter = null;
    	MCDValue currentFieldElementParameterValue = null;
    	MCDResult result = null;
    	try {
	        logger.debug("Write component List..");
	        writeDataByIdentifierGatewayComponentList = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_WriteDataByIdentGatewCompoList");
	        requestParameters = writeDataByIdentifierGatewayComponentList.getRequest().getRequestParameters();
	        
	        recordDataIdentifier = requestParameters.getItemByName("Param_RecorDataIdent");
	        recordDataIdentifierValue = recordDataIdentifier.createValue();
	        recordDataIdentifierValue.setValueAsString("Gateway Component List");
	        recordDataIdentifier.setValue(recordDataIdentifierValue);
	        dataRecord = requestParameters.getItemByName("Param_DataRecor");
	        // data record holds table rows: select the row of the component list
	        if (dataRecord.getType() == 17) {
	            // When the data record's type code is 17, its nested parameters are rows, and the
	            // row named after the component list replaces the data record.
	            tableRowsDts = dataRecord.getParameters();
	            dataRecord = tableRowsDts.getItemByName(Conversions.longName2ShortName("TABROW_", "Gateway Component List"));
	            // A missing row raises IllegalArgumentException, which the generic catch at the
	            // end turns into ERROR_WRITE_COMPONENT_LIST plus IllegalAccessException.
	            if (dataRecord == null) {
	                throw new IllegalArgumentException(Conversions.longName2ShortName("TABROW_", "Gateway Component List") + " not found");
	            }
	        }
	        field = dataRecord.getParameters().getItemByName("Param_ECUCoded"); // the field is type of type END-OF-PDU-FIELD
	
	        // Rounds up to whole bytes: 10 flags give ceil(1.25) = 2 bytes, 16 give 2, and an
	        // empty input gives 0, so nothing is filled.
	        codingBytesToWrite = (short) Math.ceil(pCodedBitsToWrite.length / 8.0);
	        logger.debug("bits / bytes to be written: " + pCodedBitsToWrite.length + " / " + codingBytesToWrite);
	        logger.debug("Values of END-OF-PDU-FIELD parameter");
	        logger.debug("- ShortName                                     : " + field.getShortName());
	        logger.debug("- data type                                     : " + McdEnumDecoder.decodeMcdDataType(field.getType()));
	        logger.debug("- MinLength                                     : " + field.getDbObject().getMinLength());
	        logger.debug("- MaxLength                                     : " + field.getDbObject().getMaxLength());
	        logger.debug("- MAX-NUMBER-OF-ITEMS                           : " + ((MCDDbRequestParameter) field.getDbObject()).getMaxNumberOfItems());
	        logger.debug("- currentNumberOfItems (value before getCount()): " + field.getValue().getUint32());
	        // The field is then extended by the wanted byte count minus this existing count; for
	        // example, 2 wanted and 0 present adds 2 elements.
	        currentNumberOfItems = field.getParameters().getCount();
	        logger.debug("- currentNumberOfItems (value after  getCount()): " + field.getValue().getUint32());
	        logger.debug("- currentNumberOfItems (count)                  : " + currentNumberOfItems);
	
	        // extend the field to the number of coding bytes to write
	        field.addParameters(codingBytesToWrite - currentNumberOfItems);
	        
	        fieldElements = field.getParameters();
	        logger.debug(" length check: " + fieldElements.getCount() + " == " + codingBytesToWrite);
	        // Visits only the first codingBytesToWrite elements, one per byte, in order.
	        for (int currentCodingByte = 0; currentCodingByte < codingBytesToWrite; currentCodingByte++) {
	        	logger.debug(" Do loop: " + currentCodingByte);
	            currentFieldElement = fieldElements.getItemByIndex(currentCodingByte);
	            fieldElementParameters = currentFieldElement.getParameters();
	            for (int currentBit = 0; currentBit < fieldElementParameterShortNames.length; currentBit++) {
	            	// Positions past the end of the input only pad the last byte and are logged as
	            	// default.
	            	if( currentCodingBit < pCodedBitsToWrite.length) {
	            		logger.debug(" Do setParam(" + currentCodingBit + "): " + fieldElementParameterShortNames[currentBit] + " to " + pCodedBitsToWrite[currentCodingBit]);
	            	}
	            	else {
	            		logger.debug(" Do setParam(" + currentCodingBit + "): " + fieldElementParameterShortNames[currentBit] + " to " + "default");
	            	}
	            	//TODO: Check if order is right
	                currentFieldElementParameter = fieldElementParameters.getItemByName(fieldElementParameterShortNames[currentBit]);
	                currentFieldElementParameterValue = currentFieldElementParameter.createValue();
	                // With 10 flags, byte 1 gets flags 8 and 9 in Bit7 and Bit6, while Bit5 to
	                // Bit0 are padding and set to "no", as is any false flag.
	                if ( (currentCodingBit < pCodedBitsToWrite.length) && (pCodedBitsToWrite[currentCodingBit] == true) ){
	                	currentFieldElementParameterValue.setValueAsString("yes");
	                } else {
	                	// default is "no"
	                	currentFieldElementParameterValue.setValueAsString("no");
	                }
	                currentFieldElementParameter.setValue(currentFieldElementParameterValue);
	                currentCodingBit++;
	            }
	        }
			// dump complete request PDU (use this for debugging purpose only)
			try {
				// A failed dump is only logged, so it never stops the write that follows.
				mcdObjectDumper.dumpRequest(writeDataByIdentifierGatewayComponentList.getRequest(), 1, false);
			} catch (Exception e) {
				logger.logThrowable(e);
			}
			
			 // and finally execute it...
	        try { 
	        	result = writeDataByIdentifierGatewayComponentList.executeSync();
	
		        // Treated as negative when the result carries an error or its first response is
		        // not in the acknowledged state.
		        if (result.hasError() || responseNotAcknowledged(result)) {
		        	logger.debug("DiagnServi_WriteDataByIdentGatewCompoList has negative result!");
		        	printMCDResult(result);
		            jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
		            // jobStatus is already set; the catch below rethrows this unchanged, and
		            // execute swallows it.
		            throw new IllegalAccessException();
		        }
	        }
	        catch (MCDException mcde ) {
	        	logger.debug("Error executing service!");
	        	logger.logThrowable(mcde);
	        	jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
	        	// Service execution errors get the same status and signal as a negative response.
	        	throw new IllegalAccessException();
	        }

        } catch (IllegalAccessException  iae ){
        	// Passed through as is, so the generic catch below does not log it again or reset the
        	// status.
        	throw(iae);
        	
        } catch (Exception e ){
        	logger.debug("Error writing component list! ");
        	logger.logThrowable(e);
        	jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
        	// Any other failure, such as a missing parameter or row, is converted to the same
        	// status and exception.
        	throw new IllegalAccessException();
        	
        }

    }
    
    /**
     * Turns each element of the "Param_CompoListInput" field into one boolean, true only when its
     * Param_ECUCoded value string is exactly "yes". Any other text, such as "no", gives false. An
     * empty field yields an empty array. Any access error sets ERROR_DETERMINE_LIST and throws
     * IllegalAccessException.
     */
    private boolean[] getCodedBits(MCDRequestParameter pInputStruct) throws IllegalAccessException {
    	MCDRequestParameters fieldElements = null;
        MCDRequestParameter currentFieldElementParameter = null;
        long numberOfFieldElements = 0;

        try {
            logger.debug("Extract Inputs from Field..");
            fieldElements = pInputStruct.getParameters() // List of all parameters
                    .getItemByName("Param_CompoListInput") // get field
                    .getParameters(); // gets a List of Parameters that depends on the field´s count
            numberOfFieldElements = fieldElements.getCount();
            boolean[] result = new boolean[(int) numberOfFieldElements];

            for( int currentFieldElement = 0 ; currentFieldElement < numberOfFieldElements; currentFieldElement++){
                try {
                	currentFieldElementParameter = fieldElements.getItemByIndex(currentFieldElement).getParameters().getItemByName("Param_ECUCoded");
            		result[currentFieldElement] = "yes".equals(currentFieldElementParameter.getValue().getValueAsString()); // convert string to bool
            	} catch (Exception e) {
                	result[currentFieldElement] = false;
                	logger.debug("ERROR: Failed to access InputParameter! " + currentFieldElement);
                	// Rethrown so the outer catch reports the whole input as unreadable instead of
                	// returning a partial array.
                	throw(e);
            	}
            	logger.debug("  " + currentFieldElement + ": " + result[currentFieldElement]);
            }
            return result;
        
        } catch (Exception e){
        	logger.debug("Failed to access JobinputParameter! ");
        	logger.logThrowable(e);
        	jobStatus = JobStatusCode.ERROR_DETERMINE_LIST;
        	throw new IllegalAccessException();
        }
    }
    
    /**
     * Returns false only when the first response exists and has state 26625. No responses, a null
     * first response, any other state or an MCDException all count as not acknowledged, and later
     * responses are never checked.
     */
    private boolean responseNotAcknowledged(MCDResult pMCDResult) {
		try {
			MCDResponses responses;
			MCDResponse response;

			// 26625: state of an acknowledged response
			if ((responses = pMCDResult.getResponses()) == null || responses.getCount() < 1
					|| (response = responses.getItemByIndex(0)) == null || response.getState() != 26625) {
				return true;
			}
		} catch (final MCDException mcde) {
			logger.logThrowable(mcde);
			return true;
		}
		return false;
	}
    
}
