/*
 * Writes a component list to an ECU. execute reads the IPA_CompoListInput structure, and
 * getCodedBits turns each of its field elements into one boolean, true only for the value "yes".
 * writeBits then packs those booleans eight per byte into the Param_ECUCoded field of the
 * DiagnServi_WriteDataByIdentGatewCompoList service and runs it synchronously. Both helpers set
 * the inherited jobStatus to a specific error code before throwing IllegalAccessException, so
 * execute treats that exception as an already reported failure; any other exception becomes
 * ERROR_WRITE_COMPONENT_LIST. The final jobStatus is the value the base class reads when it fills
 * the status output parameters.
 */
package com.evrirel.mcd.joblibrary.jobs.impl;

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

public class MCD3_CompoListWrite extends AbstractJalsaZoSingleEcuJobImpl
{
  private static final String REVISION = "00.01.20160704";

  public MCD3_CompoListWrite()
  {
    // Passes the CompoListWrite code and text classes so the base class can map the numeric
    // jobStatus to its text by matching field names.
    super(REVISION, OutputParameterValue.CompoListWrite.JobStatusCode.class,
        OutputParameterValue.CompoListWrite.JobStatusInformation.class);
  }

  public void execute(MCDRequestParameters pRequestParameters, MCDJobApi pJobApi, MCDLogicalLink pLogicalLink,
      MCDSingleEcuJob pSingleEcuJob)
  {
    MCDRequestParameter iPaCompoListInput = null;
    boolean[] istBits = null;
    // jobStatus is an instance field, so it is reset at the start of each run rather than keeping
    // the previous run's code.
    jobStatus = JobStatusCode.JOB_SUCCESS;
    try
    {
      prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);
      // catch input parameters
      logger.debug("Catch Inputs..");
      iPaCompoListInput = pRequestParameters.getItemByName("IPA_CompoListInput");
      // get the coded bits from the INPUT struct
      istBits = getCodedBits(iPaCompoListInput);
      // write bits/bytes to ECU
      writeBits(istBits);
      logger.debug("success!");
      jobStatus = JobStatusCode.JOB_SUCCESS;
    }
    catch (IllegalAccessException iae)
    {
    }
    catch (Exception e)
    {
      // Only exceptions other than IllegalAccessException reach here; an IllegalAccessException is
      // caught above with no action because writeBits and getCodedBits have already set jobStatus
      // and logged before throwing it.
      jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
      logger.logThrowable(e);
    }
    finally
    {
      // Runs in finally so the job is finalized and the log closed whether the write succeeded or
      // failed.
      finalizeJob();
      logger.finalize(getCurrentJobRuntimeAsString());
      logger.exit();
    }
  }

  @Override
  protected int readInputParameters(MCDRequestParameters pRequestParameters)
  {
    // Inputs are read inside execute instead, so this override does nothing and returns 0.
    return 0;
  }

  private void writeBits(boolean[] pCodedBitsToWrite) throws IllegalAccessException
  {
    MCDDiagComPrimitive writeDataByIdentifierGatewayComponentList = null;
    MCDRequestParameters requestParameters = null;
    MCDRequestParameter recordDataIdentifier = null;
    MCDValue recordDataIdentifierValue = null;
    MCDRequestParameter dataRecord = null;
    MCDRequestParameters tableRowsDts = null;
    MCDRequestParameter field = null;
    short codingBytesToWrite = 0;
    long currentNumberOfItems = 0L;
    MCDRequestParameters fieldElements = null;
    MCDRequestParameter currentFieldElement = null;
    MCDRequestParameters fieldElementParameters = null;
    // Names of the eight bit parameters in each byte element; entry b of byte k receives input bit
    // 8 * k + b.
    final String[] fieldElementParameterShortNames = new String[] { "Param_ECUCodedBit0", "Param_ECUCodedBit1",
        "Param_ECUCodedBit2", "Param_ECUCodedBit3", "Param_ECUCodedBit4", "Param_ECUCodedBit5", "Param_ECUCodedBit6",
        "Param_ECUCodedBit7", };
    // Never reset between bytes, so it is always the index into the input array for the parameter
    // being set.
    int currentCodingBit = 0;
    MCDRequestParameter currentFieldElementParameter = null;
    MCDValue currentFieldElementParameterValue = null;
    MCDResult result = null;
    try
    {
      logger.debug("Write component List..");
      writeDataByIdentifierGatewayComponentList = mcdObjectManager
          .createManagedDiagComPrimitiveByName("DiagnServi_WriteDataByIdentGatewCompoList");
      requestParameters = writeDataByIdentifierGatewayComponentList.getRequest().getRequestParameters();
      recordDataIdentifier = requestParameters.getItemByName("Param_RecorDataIdent");
      recordDataIdentifierValue = recordDataIdentifier.createValue();
      recordDataIdentifierValue.setValueAsString("Gateway Component List");
      recordDataIdentifier.setValue(recordDataIdentifierValue);
      dataRecord = requestParameters.getItemByName("Param_DataRecor");
      // the data record may be a table structure; then the matching table row is used
      if (dataRecord.getType() == 17)
      {
        tableRowsDts = dataRecord.getParameters();
        // The row name is derived from the long name with the TABROW_ prefix; a missing row throws
        // IllegalArgumentException, which the outer catch turns into ERROR_WRITE_COMPONENT_LIST.
        dataRecord = tableRowsDts
            .getItemByName(Conversions.longName2ShortName("TABROW_", "Gateway Component List"));
        if (dataRecord == null)
        {
          throw new IllegalArgumentException(
              Conversions.longName2ShortName("TABROW_", "Gateway Component List") + " not found");
        }
      }
      field = dataRecord.getParameters().getItemByName("Param_ECUCoded");
      // calculate the number of bytes to write
      codingBytesToWrite = (short) Math.ceil(pCodedBitsToWrite.length / 8.);
      logger.debug("bits / bytes to be written: " + pCodedBitsToWrite.length + " / " + codingBytesToWrite);
      // extract current number of field elements
      // - dump parameter data
      logger.debug("Values of END-OF-PDU-FIELD parameter");
      logger.debug("- ShortName                                     : " + field.getShortName());
      logger.debug("- data type                                     : " + McdEnumDecoder.decodeMcdDataType(field.getType()));
      logger.debug("- MinLength                                     : " + field.getDbObject().getMinLength());
      logger.debug("- MaxLength                                     : " + field.getDbObject().getMaxLength());
      logger.debug(
          "- MAX-NUMBER-OF-ITEMS                           : " + ((MCDDbRequestParameter) field.getDbObject()).getMaxNumberOfItems());
      // Logs the field value before and after getCount so any change caused by the count call
      // shows up in the log.
      logger.debug(
          "- currentNumberOfItems (value before getCount()): " + field.getValue().getUint32());
      // - get current number
      currentNumberOfItems = field.getParameters().getCount();
      logger.debug("- currentNumberOfItems (value after  getCount()): " + field.getValue().getUint32());
      logger.debug("- currentNumberOfItems (count)                  : " + currentNumberOfItems);
      // add coded bits
      field.addParameters(codingBytesToWrite - currentNumberOfItems);
      fieldElements = field.getParameters();
      logger.debug(" length check: " + fieldElements.getCount() + " == " + codingBytesToWrite);
      for (int currentCodingByte = 0; currentCodingByte < codingBytesToWrite; currentCodingByte++)
      {
        logger.debug(" Do loop: " + currentCodingByte);
        currentFieldElement = fieldElements.getItemByIndex(currentCodingByte);
        fieldElementParameters = currentFieldElement.getParameters();
        for (int currentBit = 0; currentBit < fieldElementParameterShortNames.length; currentBit++)
        {
          if (currentCodingBit < pCodedBitsToWrite.length)
          {
            logger.debug(
                " Do setParam(" + currentCodingBit + "): " + fieldElementParameterShortNames[currentBit] + " to "
                    + pCodedBitsToWrite[currentCodingBit]);
          }
          else
          {
            // use default value, i.e. set all remaining bits to not coded
            logger
                .debug(" Do setParam(" + currentCodingBit + "): " + fieldElementParameterShortNames[currentBit]
                    + " to default");
          }
          currentFieldElementParameter = fieldElementParameters.getItemByName(fieldElementParameterShortNames[currentBit]);
          currentFieldElementParameterValue = currentFieldElementParameter.createValue();
          // Bits past the end of the input are written as "no": with 13 input bits,
          // Param_ECUCodedBit5 to Param_ECUCodedBit7 of the second byte (indices 13 to 15) get
          // "no".
          if ((currentCodingBit < pCodedBitsToWrite.length) && (pCodedBitsToWrite[currentCodingBit]))
          {
            currentFieldElementParameterValue.setValueAsString("yes");
          }
          else
          {
            currentFieldElementParameterValue.setValueAsString("no");
          }
          currentFieldElementParameter.setValue(currentFieldElementParameterValue);
          currentCodingBit++;
        }
      }
      // print predefined service
      try
      {
        // A failed dump is only logged, so it never stops the service from being sent.
        mcdObjectDumper.dumpRequest(writeDataByIdentifierGatewayComponentList.getRequest(), 1, false);
      }
      catch (Exception e)
      {
        logger.logThrowable(e);
      }
      // execute predefined Service
      try
      {
        result = writeDataByIdentifierGatewayComponentList.executeSync();
        // An error on the result and a first response that is not in the expected state both count
        // as failure.
        if (result.hasError() || responseNotAcknowledged(result))
        {
          logger.debug("DiagnServi_WriteDataByIdentGatewCompoList has negative result!");
          printMCDResult(result);
          jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
          throw new IllegalAccessException();
        }
      }
      catch (MCDException mcde)
      {
        logger.debug("Error executing service!");
        logger.logThrowable(mcde);
        jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
        throw new IllegalAccessException();
      }
    }
    catch (IllegalAccessException iae)
    {
      // Listed before the generic catch so an IllegalAccessException from the service step passes
      // through unchanged instead of being logged again as a general write error.
      throw iae;
    }
    catch (Exception e)
    {
      logger.debug("Error writing component list! ");
      logger.logThrowable(e);
      // Any other failure, such as the missing table row, ends as ERROR_WRITE_COMPONENT_LIST.
      jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
      throw new IllegalAccessException();
    }
  }

  private boolean[] getCodedBits(MCDRequestParameter inputStruct) throws IllegalAccessException
  {
    MCDRequestParameters fieldElements = null;
    MCDRequestParameter currentFieldElementParameter = null;
    long numberOfFieldElements = 0L;
    try
    {
      logger.debug("Extract Inputs from Field..");
      // Each element of Param_CompoListInput carries one Param_ECUCoded value, and the element
      // count becomes the array length, so input element i becomes bit i.
      fieldElements = inputStruct.getParameters().getItemByName("Param_CompoListInput").getParameters();
      numberOfFieldElements = fieldElements.getCount();
      boolean[] result = new boolean[(int) numberOfFieldElements];
      for (int currentFieldElement = 0; currentFieldElement < numberOfFieldElements; currentFieldElement++)
      {
        try
        {
          currentFieldElementParameter = fieldElements.getItemByIndex(currentFieldElement).getParameters()
              .getItemByName("Param_ECUCoded");
          // Only the exact string "yes" yields true; any other value yields false.
          result[currentFieldElement] = "yes".equals(currentFieldElementParameter.getValue().getValueAsString());
        }
        catch (Exception e)
        {
          result[currentFieldElement] = false;
          logger.debug("ERROR: Failed to access InputParameter! " + currentFieldElement);
          // Rethrown so the outer catch stops the whole read with ERROR_DETERMINE_LIST instead of
          // skipping the element.
          throw e;
        }
        logger.debug("  " + currentFieldElement + ": " + result[currentFieldElement]);
      }
      return result;
    }
    catch (Exception e)
    {
      logger.debug("Failed to access JobinputParameter! ");
      logger.logThrowable(e);
      jobStatus = JobStatusCode.ERROR_DETERMINE_LIST;
      throw new IllegalAccessException();
    }
  }

  /**
   * <p>
   * returns <code>true</code>, if the ECU did not acknowledge the diagnostic Service or some error occurred
   * trying to determine the response state.
   * </p>
   *
   * @param result
   *          - The result to be inspected
   * @return <code>true</code>, if the first response is missing or its state is not the expected one
   */
  private boolean responseNotAcknowledged(MCDResult result)
  {
    MCDResponses responses;
    MCDResponse response;
    try
    {
      if ((responses = result.getResponses()) == null)
      {
        return true;
      }
      if (responses.getCount() < 1)
      {
        return true;
      }
      if ((response = responses.getItemByIndex(0)) == null)
      {
        return true;
      }
      // 26625 is the only response state treated as acknowledged; any other state, and an
      // MCDException while reading, fall through to return true.
      if (response.getState() == 26625)
      {
        return false;
      }
    }
    catch (MCDException e)
    {
      logger.logThrowable(e);
    }
    return true;
  }
}
