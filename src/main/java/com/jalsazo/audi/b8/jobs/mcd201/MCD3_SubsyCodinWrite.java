/*
 * Writes a coding value into a sub system that is reached through the master ECU, run as a
 * single-ECU diagnostic job. execute reads the coding value, sub system name and sub system id
 * from the request, and fills in whichever of name or id is missing, either from the master's
 * slave list or from a text-table lookup. It then runs three writes in order: the tester
 * fingerprint, the programming date, and the coding value keyed by the sub system. Each helper
 * stores its failure in the shared jobStatus field before throwing. execute finally copies that
 * status into a response that addResponse created up front through reflection, and sends the
 * result.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import asam.d.MCDDbLocation;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDSystemException;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode;
import com.evrirel.mcd.joblibrary.constants.rawvalue.ServiceId;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.SubsyCodinWrite.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.SubSystemHelper;
import com.evrirel.mcd.joblibrary.util.impl.SubSystemHelperImpl;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Writes the coding value of a sub system (slave) via the master ECU.
 */
public class MCD3_SubsyCodinWrite extends AbstractJalsaZoSingleEcuJobImpl {

  /**
   * job revision information
   */
  private static final String REVISION                          = "00.01.20160704";
  
  /**
   * Set to true in execute when the sub system name request parameter is two bytes long. When the
   * name lookup fails, writeCoding may then fall back to choosing the table key by sub system id.
   * Nothing here ever sets it back to false.
   */
  private boolean dedicatedSubSystemIdsSupported = false;
  
  /**
   * Created anew at the start of each execute from logger and vendorSpecific. writeCoding uses it
   * to select the table key of the coding write request.
   */
  private SubSystemHelper subSystemHelper = null;

  /**
   * creates the job with its revision and status code/information types
   */
  public MCD3_SubsyCodinWrite() {
    super(REVISION, OutputParameterValue.SubsyCodinWrite.JobStatusCode.class, OutputParameterValue.SubsyCodinWrite.JobStatusInformation.class);
  }

  /**
   * The status starts as JOB_SUCCESS and is changed only by failing steps. The last value written
   * is the one setStatus reports.
   */
  public void execute(MCDRequestParameters pRequestParameters, MCDJobApi pJobApi, MCDLogicalLink pLogicalLink, MCDSingleEcuJob pSingleEcuJob) {
    try {
      jobStatus = JobStatusCode.JOB_SUCCESS;
      prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);

      // EXECUTE THE JOB:
      {
    	subSystemHelper = new SubSystemHelperImpl(logger, vendorSpecific);
        MCDValue value_subSystemName = null;
        String subSystemName = null;
        MCDValue value_subSystemId = null;
        short subSystemId = 0;
        MCDValue codingValue = null;
        
        MCDRequestParameter param_SlaveSysteName = null;
        MCDDbRequestParameter dbParameter_SlaveSysteName = null;
        long lengthOfSubSystemNameDbParameter = 0;
        
        /////////////////////////
        Object[] resultAndResponse = addResponse(pLogicalLink.getDbObject().getDbLocation());
        MCDResult jobResult       = (MCDResult)resultAndResponse[0];
        MCDResponse jobResponse = (MCDResponse)resultAndResponse[1];
          
        addDebug("Main 1");
        try {
          codingValue   = pRequestParameters.getItemByName("IPA_VWSlaveCodinValue").getValue();
          param_SlaveSysteName = pRequestParameters.getItemByName("IPA_SlaveSysteName").getParameters().getItemByName("Param_SlaveSysteName");
          dbParameter_SlaveSysteName = (MCDDbRequestParameter) param_SlaveSysteName.getDbObject();
          lengthOfSubSystemNameDbParameter = dbParameter_SlaveSysteName.getByteLength();
          if (lengthOfSubSystemNameDbParameter == 2) {
            dedicatedSubSystemIdsSupported = true;
          } // else false
          
          // read subsystem id from request:
          try {
            // The id input is optional. When it is missing or unreadable, subSystemId stays 0 and
            // value_subSystemId stays null. The null later triggers the name-to-id lookup. The
            // cast keeps only the low 16 bits of the unsigned value.
            value_subSystemId = pRequestParameters.getItemByName("IPA_SlaveID").getValue();
            subSystemId = (short)value_subSystemId.getUint32();
          } catch (MCDException mcde) {
            // no info available
          }
          
          // read subsystem name from request:
          try {
            value_subSystemName     = param_SlaveSysteName.getValue();
            subSystemName = value_subSystemName.getValueAsString();
          } catch (Exception e) {
            subSystemName = null;
          }
          // A name counts as missing when it is null, made only of spaces, or equal to "unknown
          // Slave". removeAll strips the spaces, so "   " becomes "". A missing name is then taken
          // from the master's slave list entry whose id equals subSystemId, which is still 0 if no
          // id was given.
          if ((subSystemName == null) || (removeAll(subSystemName, ' ').length() == 0) || (subSystemName.equals("unknown Slave"))) {
            // extract sub system name with given sub system id
            value_subSystemName = extractSlaveName(subSystemId);
            subSystemName = value_subSystemName.getValueAsString();
            addDebug(" use extracted TextKey "+subSystemName+" from ID#:"+subSystemId);
          } else {
            // value_subSystemName is already set correctly!!!
            addDebug("  use given TextKey: "+subSystemName);
          }

          // prefer the id given in the request, otherwise look it up by the subsystem name
          try {
            // An id given in the request wins. If it cannot be read now, value_subSystemId is
            // cleared so the id is derived from the name below.
            if (value_subSystemId != null) {
              subSystemId = (short)value_subSystemId.getUint32();                
            }
          } catch (MCDException mcde) {
            value_subSystemId = null;
          }
          if (value_subSystemId == null) {
            try {
              // The name is matched against the text table of the name parameter, and its coded
              // value becomes the id. When nothing matches, the id falls back to 0 after a
              // warning.
              subSystemId = (short) vendorSpecific.getCodedValueUint32OfTextTableParameterByLongName(param_SlaveSysteName, subSystemName);
            } catch (IllegalArgumentException iae) {
              // no matching subsystem id for given name found => reset subsystem id
              logger.warn("Error determining subsystem id for given sub system name \""+subSystemName+"\".");
              subSystemId = 0;
            }
          }
          
          // Nonzero ids above 0x01FF are masked to nine bits, with a warning before and after. For
          // example, 0x0345 & 0x01FF gives 0x0145.
          if ( ((subSystemId != 0) && (subSystemId != 0xFFFF)) && (subSystemId > 0x01FF)) {
            logger.warn("The read subsystem id 0x"+Integer.toHexString(subSystemId).toUpperCase()+" exceeds the maximum value 0x"+Integer.toHexString(0x01FF).toUpperCase()+"!");
            subSystemId = (short) (subSystemId & 0x01FF);
            logger.warn("The subsystem id has been truncated to 0x"+Integer.toHexString(subSystemId).toUpperCase()+".");
          }
          // Without a coding value the method returns here, so none of the three writes run.
          if (codingValue == null) {
            return;
          }
          
    	    addDebug("Main 2");
    		addDebug("OP 1  set FingerPrint:");
    		// A fingerprint failure throws IllegalArgumentException. That jumps to the catch
    		// below, so the date and coding writes are both skipped.
    		setTesterFingerPrint(pRequestParameters);
    		
    		addDebug("OP 2  : write Date:");
    		// A failed date write does not stop the coding write. The status it left
    		// (ERROR_SET_DATE, or a code chosen by setKnownErrors) stays in jobStatus. Success
    		// never resets the status, so that value is reported even when coding then succeeds.
    		try {
    		  writeProgrammingDate();
    		} catch (IllegalArgumentException iae) {
    		  // a failed date write does not abort the coding
    		} catch (Exception e) {
    		  jobStatus=JobStatusCode.ERROR_SET_DATE;
    		  logger.logThrowable(e);
    		}
    		addDebug("OP 3  : write Coding:");
    		writeCoding(subSystemName, subSystemId, codingValue);
    		addDebug("Main END");          
          
        } catch (IllegalArgumentException iae) {
          logger.logThrowable(iae);
        } catch (Exception e) {
          logger.logThrowable(e);
          jobStatus = JobStatusCode.ERROR_GET_SUB_INFO;
        }
        setStatus(jobResponse, jobStatus);
        dumpAndSendFinalResult(jobResult);
        ////////////////////////
        
        mcdObjectManager.cleanup();
        jobContext.remove();
        logger.finalize(getCurrentJobRuntimeAsString());
        logger.exit();
      }
    } catch (Exception e) {
      logger.logThrowable(e);
      mcdObjectManager.cleanup();
      jobContext.remove();
      logger.finalize(getCurrentJobRuntimeAsString());
      logger.exit();
    }
  }
  
  /**
   * Output parameters are written directly by setStatus, so nothing is added here.
   */
  @Override
  protected int addOutputParameters(MCDResponse pResponse) {
    return 0;
  }
  
  /**
   * Input parameters are read inside execute, so nothing is read here.
   */
  @Override
  protected int readInputParameters(MCDRequestParameters pRequestParameters) {
    return 0;
  }
  
  //----------------------------------------------------------------------------------------------
  /**
   * the sub system ID will be translated by request and response telegram to e.g. "Emergency Call Control Module"
   * 
   * @param pSubSystemId ID of the sub system of which the name has to be extracted
   * @return the value of the sub system name matching the given ID
   * @throws Exception 
   */
  private MCDValue extractSlaveName(long pSubSystemId) throws Exception {
    // A null list raises a plain Exception, which execute reports as ERROR_GET_SUB_INFO.
    MCDResponseParameters slaveList = getSlaveList();
    if (slaveList == null) {
      throw new Exception();
    }
    
    // Entries are compared by Param_SlaveID as unsigned 32-bit values, and the first match's
    // Param_SlaveSyste value is returned. An entry that cannot be read is logged and skipped, so
    // one bad entry does not hide later matches.
    for ( long i=0; i<slaveList.getCount(); i++ ) {
      try {
        MCDResponseParameters slaveStruct = slaveList.getItemByIndex(i).getParameters();
        addDebug("Compare "+pSubSystemId+" == "+ (slaveStruct.getItemByName("Param_SlaveID").getValue().getUint32()));
        if ( ( slaveStruct.getItemByName("Param_SlaveID").getValue().getUint32() == pSubSystemId)) {
          return slaveStruct.getItemByName("Param_SlaveSyste").getValue();
        }
      } catch (Exception e) {
        logger.logThrowable(e);
      }
    }
    
    // No entry matched. The status is set before throwing so that execute keeps it.
    jobStatus = JobStatusCode.ERROR_GET_SUB_INFO;
    throw new IllegalArgumentException("No matching SlaveID found!");
  }
  
  private MCDResponseParameters getSlaveList() throws IllegalAccessException, MCDException  {
    MCDResponseParameters slaveCollection = null;
    
    logger.debug("2  Extract SlaveCollection");
    boolean error = false;
    try {
      // The first read passes storeError false, so its failures never touch jobStatus. Any
      // exception from it leads to a second read with storeError true, and only that read's
      // failure status is recorded.
      slaveCollection = getSlaveSystems("Identified SubSystem Numbers", false);
    } catch (Exception e) {
      logger.debug("DID 0608 failed (Identified SubSystem Numbers)!");
      error = true;
    }
    
    if (error) {
      slaveCollection = getSlaveSystems("Identified Slave Systems", true);
    }
    
    // An empty list sets jobStatus to JOB_SUCCESS and throws IllegalAccessException, so
    // extractSlaveName never loops over zero entries.
    if (slaveCollection != null && slaveCollection.getCount() == 0) {
      jobStatus = JobStatusCode.JOB_SUCCESS;
      throw new IllegalAccessException();
    }
    
    return slaveCollection;
  }
  
  /**
   * Reads the slave list from the master. It builds a read-by-identifier request for the given
   * identifier name, runs it, and rejects a 0x31 negative response or an unacknowledged response.
   * It then unwraps the data record into the list of entries. Every failure surfaces as
   * IllegalAccessException, and storeError decides whether jobStatus is updated.
   */
  private MCDResponseParameters getSlaveSystems(String did, boolean storeError) throws IllegalAccessException {
    MCDResponseParameters slaveCollection = null;
    MCDDiagComPrimitive identService = null;
    MCDResult identResult = null;
    MCDResponse identResponse = null;
    
    try {
      try {
        logger.debug("2 1 Create DiagnServi_ReadDataByIdentECUIdent");
        identService = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentECUIdent");
        
        // Set requested DID
        MCDRequestParameter didParam = identService.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
        MCDValue value;
        value = didParam.createValue();
        // The identifier is selected by its text name rather than a numeric value.
        value.setValueAsString(did);
        didParam.setValue(value);
      } catch (MCDException mcde) {
        logger.debug("2 2 Create DiagnServi_ReadDataByIdentECUIdent("+did+") FAILED!");
        logger.logThrowable(mcde);
        
        // fall back to the dedicated slave system service
        try {
          identService = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentIdentSlaveSyste");
        } catch (MCDException mcde2) {
          logger.debug("2 2 Create DiagnServi_ReadDataByIdentIdentSlaveSyste FAILED!");
          logger.logThrowable(mcde2);
          
          if(storeError) {
            jobStatus = JobStatusCode.ERROR_SERVICE_NOT_FOUND;
          }
          
          throw new IllegalAccessException();
        }
      }
      
      // Execute the read service
      logger.debug("2 3 Execute Service");
      printRequest(identService);
      identResult = identService.executeSync();
      // The plain Exception thrown here is handled by the generic catch at the end. That catch
      // logs the result and, when storeError is set, records ERROR_GET_SUB_INFO.
      if ( identResult.hasError() ) {
        throw new Exception();
      }
      // check for NRC 0x31
      if (checkNRC(identResult, 0x31)) {
        logger.debug("2 3b NRC 0x31 found!");
        printMCDResult(identResult);
        if(storeError) {
          jobStatus = JobStatusCode.ERROR_CALCULATE_SUB_INFO;
        }
        throw new IllegalAccessException();
      }
      
      logger.debug("2 4 Try to get pos Response..");
      if ( responseNotAcknowledged(identResult) ) {
        catchResponseInfo(identResult, null);
        if(storeError) {
          jobStatus = JobStatusCode.ERROR_GET_SUB_INFO;
        }
        throw new IllegalAccessException();
      }
      
      identResponse = identResult.getResponses().getItemByIndex(0);
      logger.debug("2 5 responsePDU: " + vendorSpecific.pduValue2String(identResponse.getResponseMessage()));
      
      MCDResponseParameter dataRecor = identResponse.getResponseParameters().getItemByName("Param_DataRecor");
      logger.debug("Data type of Data Record: " + McdEnumDecoder.decodeMcdDataType(dataRecor.getType()));
     
      // A data record of type 17 wraps the entries one level deeper, so the parameters of its
      // first child are taken. Otherwise the record's own parameters are the entries.
      if (dataRecor.getType() == 17) {
        slaveCollection = dataRecor.getParameters().getItemByIndex(0).getParameters();
      } else {
        slaveCollection = dataRecor.getParameters();
      }
      
      // An empty collection is returned at once; getSlaveList turns it into its empty-list case.
      if (slaveCollection.getCount() == 0) {
        return slaveCollection;
      }
      logger.debug("Data type of slaveCollection: " + McdEnumDecoder.decodeMcdDataType(slaveCollection.getItemByIndex(0).getType()));
      
      // If the first entry is of type 22, the real entries sit one level lower inside it, and that
      // level replaces the collection.
      if (slaveCollection.getItemByIndex(0).getType() == 22) {
        slaveCollection = slaveCollection.getItemByIndex(0).getParameters();
      }
      
      logger.debug("2 6 Check SlaveCollection amount: "+slaveCollection.getCount());
      
    } catch (IllegalAccessException iae){
      throw iae;
    
    } catch (Exception e) {
      catchResponseInfo(identResult, e);
      if(storeError) {
        jobStatus = JobStatusCode.ERROR_GET_SUB_INFO;
      }
      throw new IllegalAccessException();
    }
    
    return slaveCollection;
  }
  
  /**
   * True only when the first response has at least three bytes, its first byte equals
   * ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER and its third byte equals value. The byte is
   * compared as a signed value, which works for 0x31. Any exception yields false.
   */
  private boolean checkNRC(MCDResult result, long value) {
    boolean nrcFound = false;
    
    byte[] pdu;
    try {
      logger.debug("Check NRC "+value);
      pdu = result.getResponses().getItemByIndex(0).getResponseMessage().getBytefield();
      if((pdu.length >= 3) && (pdu[0] == ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER) && (pdu[2] == value)) {
        nrcFound = true;
      }
    } catch (Exception e) {
      logger.debug("Check NRC "+value+" FAILED!");
      logger.logThrowable(e);
      nrcFound = false;
    }
    return nrcFound;
  }
  
  /**
   * The exception may be null, as the unacknowledged-response path in getSlaveSystems passes; the
   * result is printed in both cases.
   */
  private void catchResponseInfo(MCDResult result, Exception e) {
    logger.logThrowable(e);
    printMCDResult(result);
  }
  
  /**
   * True means failure. That covers no responses at all, a null first response, a first response
   * whose state is not 26625, or an MCDException while reading them. Only the first response is
   * examined.
   */
  private boolean responseNotAcknowledged(MCDResult result) {
    MCDResponses responses = null;
    MCDResponse response = null;
    
    try {
      responses = result.getResponses();
      if (responses == null || responses.getCount() < 1) {
        return true;
      }
      response  = responses.getItemByIndex(0);
      if (response == null || response.getState() != 26625) {
        return true;
      }
    } catch (MCDException mcde) {
      logger.logThrowable(mcde);
      return true;
    }
    return false;
  }
  
  /**
   * Writes today's date under the "Programming Date" identifier. Setup errors and a failed or
   * unacknowledged execution both set ERROR_SET_DATE and throw IllegalArgumentException.
   */
  private void writeProgrammingDate() throws IllegalArgumentException, MCDException{
    MCDDiagComPrimitive writeDidService = null;
    try {
      // Uses the local clock in the default time zone.
      GregorianCalendar  calender = new GregorianCalendar() ;
      
      addDebug("setDate 1 ");
      writeDidService = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_WriteDataByIdentECUIdent");
      MCDRequestParameter tableKeyParamN = writeDidService.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
      MCDValue value = tableKeyParamN.createValue();
      value.setValueAsString("Programming Date");
      tableKeyParamN.setValue(value);
      
      addDebug("setDate 2 ");
      MCDRequestParameter tableKeyStruct = writeDidService.getRequest().getRequestParameters().getItemByName("Param_DataRecor");
      // A data record of type 17 holds table rows, so the TABROW_ProgrDate row is selected.
      // Otherwise the record itself carries Param_Date.
      if(tableKeyStruct.getType()==17) {
        tableKeyStruct = tableKeyStruct.getParameters().getItemByName("TABROW_ProgrDate");
      }
      
      addDebug("setDate 3 ");
      MCDRequestParameters dateParams = tableKeyStruct.getParameters().getItemByName("Param_Date").getParameters();
      // The year is cut to its last two digits through its text form, so 2024 becomes "24" and
      // then 24. Calendar.MONTH counts from zero, so March is 2 + 1 = 3.
      setDateParam(dateParams.getItemByName("Param_Year"), Integer.parseInt((calender.get(Calendar.YEAR)+"").substring(2)));
      setDateParam(dateParams.getItemByName("Param_Month"), calender.get(Calendar.MONTH)+1);
      setDateParam(dateParams.getItemByName("Param_Day"), calender.get(Calendar.DAY_OF_MONTH));
    } catch (Exception e) {
      jobStatus=JobStatusCode.ERROR_SET_DATE;
      logger.logThrowable(e);
      throw new IllegalArgumentException("Write Coding Date Failed");
    }
    
    MCDResult resultDate = null;
    
    addDebug("setDate 4 ");
    printRequest(writeDidService);
    // A null result, the error flag, or an unacknowledged response all count as failure.
    // setKnownErrors may replace the status and throw its own IllegalArgumentException, in which
    // case the throw below is not reached.
    if((resultDate = writeDidService.executeSync()) == null ||
       resultDate.hasError() ||
       responseNotAcknowledged(resultDate)) {
      addDebug("Execute DiagnServi_WriteDataByIdentECUIdent failed!!");
      printMCDResult(resultDate);
      jobStatus=JobStatusCode.ERROR_SET_DATE;
      setKnownErrors(resultDate);
      throw new IllegalArgumentException("Write Coding Date Failed");
    }
    
    addDebug("setDate success!");
  }
  
  /**
   * Writes the coding value. It creates the write service, then selects the record identifier's
   * table key from the sub system name, or from the id as a fallback. It picks the data record row
   * for that key, fills its raw bytes and executes. Each failure sets jobStatus and throws
   * IllegalArgumentException.
   */
  private void writeCoding(String pSubSystemName, short pSubSystemId, MCDValue codingValue) throws IllegalArgumentException, MCDException {
    MCDDiagComPrimitive writeDataByIdentVWSlaveCodinValue = null;
    MCDResult result = null;
    MCDRequest request = null;
    MCDRequestParameters requestParameters = null;
    MCDRequestParameter param_recordDataIdentifier = null;
    MCDRequestParameter param_dataRecord = null;
    MCDRequestParameter param_rawData = null;
    MCDValue value_rawData = null;
    String subSystemName = null;
    String tableKey = null;
    
    addDebug("writeCoding 1 ");
    
    try {
      writeDataByIdentVWSlaveCodinValue = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_WriteDataByIdentVWSlaveCodinValue");
      addDebug("Service created: DiagnServi_WriteDataByIdentVWSlaveCodinValue");
    } catch (MCDSystemException mcdse) {
      addDebug("Service not found: DiagnServi_WriteDataByIdentVWSlaveCodinValue");
      jobStatus=JobStatusCode.MASTER_ERROR;
      throw new IllegalArgumentException("Could Not Evaluate Identified Slave System Response From Master-ECU");
    }
    
    addDebug("writeCoding 2 ");
    if((request           = writeDataByIdentVWSlaveCodinValue.getRequest()) == null ||
       (requestParameters = request.getRequestParameters()) == null) {
      jobStatus=JobStatusCode.ERROR_SET_CODING;
      throw new IllegalArgumentException("Write Coding Value Failed");
    }
    
    // check key / subsystem name:
    addDebug("writeCoding 3 ");
    try {
      { // set subsystem name selection
        subSystemName = pSubSystemName;
        String LONGNAME_SUFFIX_SYSTEM_NAME = "_System_Name";
        // The suffix is dropped before matching, so "ABC_System_Name" becomes "ABC"; other names
        // stay unchanged.
        if (subSystemName.endsWith(LONGNAME_SUFFIX_SYSTEM_NAME)) {
          subSystemName = subSystemName.substring(0, subSystemName.length() - LONGNAME_SUFFIX_SYSTEM_NAME.length());
        }
        param_recordDataIdentifier = requestParameters.getItemByName("Param_RecorDataIdent");
        if (param_recordDataIdentifier == null) {
          jobStatus = JobStatusCode.ERROR_SET_CODING;
          throw new IllegalArgumentException("Write Coding Value Failed");
        }

        // set the table key matching the given subsystem name, or else the given subsystem id
        if (!subSystemHelper.findAndSetMatchingTextTableElementWithSubSystemLongName(writeDataByIdentVWSlaveCodinValue.getDbObject().getShortName(), param_recordDataIdentifier, subSystemName)) {
          logger.warn("Failed to find/set matching TABLE-KEY for \""+subSystemName+"\"!");
          if (!dedicatedSubSystemIdsSupported) {
            jobStatus = JobStatusCode.ERROR_SET_CODING;
            throw new IllegalArgumentException("Write Coding Value Failed");              
          } else {
            // try to find and set matching key to the provided sub system id pSubSystemId:
            logger.debug("Trying to find/set matching TABLE-KEY for subsystem id 0x"+Integer.toHexString(pSubSystemId).toUpperCase()+"...");
            if (!subSystemHelper.findAndSetMatchingTextTableElementWithSubSystemId(writeDataByIdentVWSlaveCodinValue.getDbObject().getShortName(), param_recordDataIdentifier, pSubSystemId)) {
              logger.error("Failed to find/set matching TABLE-KEY for subsystem id 0x"+Integer.toHexString(pSubSystemId).toUpperCase()+"...");            
              jobStatus = JobStatusCode.ERROR_SET_CODING;
              throw new IllegalArgumentException("Write Coding Value Failed");                
            }
          }
        }
        // The key read back from the parameter is used below to pick the data record row, so the
        // row matches the identifier actually selected.
        tableKey = param_recordDataIdentifier.getValue().getValueAsString();
      }
    } catch (Exception e) {
      addDebug("Set key failed!!");
      logger.logThrowable(e);
      jobStatus = JobStatusCode.ERROR_SET_CODING;
      throw new IllegalArgumentException("Write Coding Value Failed");
    }
    
    // set write value
    addDebug("writeCoding 4 ");
    // The identifier variable is reused only for this existence check. A missing Param_DataRecor
    // or coding value gives ERROR_CALCULATE_SUB_INFO.
    if(((param_recordDataIdentifier = requestParameters.getItemByName("Param_DataRecor")) == null) ||
        codingValue == null) {
      jobStatus = JobStatusCode.ERROR_CALCULATE_SUB_INFO;
      throw new IllegalArgumentException("Could Not Determine Sub System Information");
    }
    try {
      // .. try to write coding value by name:
      param_dataRecord = vendorSpecific.getTableStructParameterByTableKeyValue(requestParameters, "Param_DataRecor", tableKey);
      param_rawData = param_dataRecord.getParameters().getItemByName("Param_RawData");
    } catch (Exception e) {
      addDebug("----------> This error can occurs if TAB-ROW Name extraction is failed!\n\tThis algorithm is only necessary for DTS-Runtime!!!!!");
      logger.logThrowable(e);
      jobStatus = JobStatusCode.ERROR_SET_CODING;
      throw new IllegalArgumentException("Write Coding Value Failed");
    }
    value_rawData = param_rawData.createValue();
    // The coding value is copied as raw bytes, whatever type it was given as.
    value_rawData.setBytefield(codingValue.getBytefield());
    param_rawData.setValue(value_rawData);
    
    addDebug("writeCoding 5 ");
    
    
    printRequest(writeDataByIdentVWSlaveCodinValue);
    if ((result = writeDataByIdentVWSlaveCodinValue.executeSync()) == null ||
        result.hasError() ||
        responseNotAcknowledged(result)) {
      addDebug("Execute DiagnServi_WriteDataByIdentVWSlaveCodinValue failed!!");
      printMCDResult(result);
      jobStatus = JobStatusCode.ERROR_SET_CODING;
      setKnownErrors(result);
      throw new IllegalArgumentException("Write Coding Value Failed");
    }
    addDebug("writeCoding success! ");
  }
  
  /**
   * Returns text with every occurrence of sign removed, so removeAll(" a b ", ' ') gives "ab".
   * text must not be null; execute checks for null before calling.
   */
  private static String removeAll(String text, char sign) {
    StringBuffer sb = new StringBuffer();
    final int l = text.length();
    for (int i=0; i<l; i++) {
      if (text.charAt(i) != sign) {
        sb.append(text.charAt(i));
      }
    }
    return sb.toString();
  }
  
  /**
   * Maps the third byte of the first response: 0x31 gives CODING_NOT_SUPPORTED and 0x22 gives
   * INCORRECT_IGNITION_STATUS. Each is thrown as IllegalArgumentException out of this method,
   * since only MCDException is caught. Other codes, and messages shorter than three bytes, leave
   * the status as it was and return normally. The first byte is not checked.
   */
  private void setKnownErrors(MCDResult result) {
    byte[] pdu;
    try {
      pdu = result.getResponses().getItemByIndex(0).getResponseMessage().getBytefield();
      if (pdu.length < 3) {
        return;
      }
      if (pdu[2] == 0x31) {
        jobStatus = JobStatusCode.CODING_NOT_SUPPORTED;
        throw new IllegalArgumentException("Coding Not Supported / Incorrect Diagnostic Session");
      } else if (pdu[2] == 0x22) {
        jobStatus = JobStatusCode.INCORRECT_IGNITION_STATUS;
        throw new IllegalArgumentException("Incorrect Ignition Status Or Vehicle Condition");
      }
    } catch (MCDException mcde) {
      logger.logThrowable(mcde);
    }
  }
  
  /**
   * Writes the tester identity under "Repair Shop Code Or Tester Serial Number". Either the serial
   * input or the three number inputs are used. Any failure sets ERROR_FINGERPRINT unless
   * setKnownErrors chooses a more specific code.
   */
  private void setTesterFingerPrint(MCDRequestParameters pRequestParameters) throws IllegalArgumentException, MCDException {
    MCDDiagComPrimitive fingerPrintService = null;
    MCDValue ipaDeviceNumbe = null;
    MCDValue ipaImportNumbe = null;
    MCDValue ipaWorksNumbe = null;
    MCDValue ipaSerialNumbe = null;
    
    addDebug("set FingerPrint 1 ");
    try {
      fingerPrintService = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_WriteDataByIdentECUIdent");
      addDebug("Service created: DiagnServi_WriteDataByIdentECUIdent");
    } catch (MCDSystemException mcdse) {
      addDebug("Service not found: DiagnServi_WriteDataByIdentECUIdent");
      jobStatus=JobStatusCode.ERROR_FINGERPRINT;
      throw new IllegalArgumentException("Write Repair Shop Code Or Tester Serial Number Failed");
    }
    
    addDebug("set FingerPrint 2 ");
    MCDRequest request;
    MCDRequestParameters params;
    if ((request  = fingerPrintService.getRequest()) == null ||
        (params   = request.getRequestParameters()) == null) {
      jobStatus = JobStatusCode.ERROR_FINGERPRINT;
      throw new IllegalArgumentException("Write Repair Shop Code Or Tester Serial Number Failed");
    }
    
    addDebug("set FingerPrint 3 ");
    try {
      MCDRequestParameter keyParam = params.getItemByName("Param_RecorDataIdent");
      MCDValue key = keyParam.createValue();
      key.setValueAsString("Repair Shop Code Or Tester Serial Number");
      keyParam.setValue(key);
    } catch (Exception e) {
      addDebug("Set key failed!!");
      jobStatus = JobStatusCode.ERROR_FINGERPRINT;
      throw new IllegalArgumentException("Write Repair Shop Code Or Tester Serial Number Failed");
    }
    
    addDebug("set FingerPrint 4 ");
    MCDRequestParameter fingerParam = params.getItemByName("Param_DataRecor");
    MCDRequestParameters testerSerialNumber = null;
    
    testerSerialNumber = fingerParam.getParameters();
    // Type 17 again means table rows, so the TABROW_RepaiShopCodeOrTesteSeriaNumbe row holds the
    // fields.
    if (fingerParam.getType() == 17) {
      testerSerialNumber = testerSerialNumber.getItemByName("TABROW_RepaiShopCodeOrTesteSeriaNumbe").getParameters();
    }
    
    boolean deviceImportWorksNumbersGiven;
    // The three number inputs are all or nothing. If any one is missing, the flag is false and
    // none of them is used.
    try {
      ipaDeviceNumbe = pRequestParameters.getItemByName("IPA_VWDevicNumbe").getValue();
      ipaImportNumbe = pRequestParameters.getItemByName("IPA_ImporNumbe").getValue();
      ipaWorksNumbe = pRequestParameters.getItemByName("IPA_WorksNumbe").getValue();
      deviceImportWorksNumbersGiven = true;
    } catch (Exception e) {
      deviceImportWorksNumbersGiven = false;
      logger.logThrowable(e);
    }
    
    boolean serialNumberGiven;
    try {
      ipaSerialNumbe = pRequestParameters.getItemByName("IPA_Finge").getValue();
      serialNumberGiven = true;
    } catch (Exception e) {
      serialNumberGiven = false;
      logger.debug("Inputparameter IPA_Finge not found!");
    }

    try {
      // The serial is used when it is given and the numbers are either absent or all read as 0.
      // For example, 0/0/0 plus a serial uses the serial, while device 12 plus a serial uses the
      // numbers. With neither input the write fails.
      if( serialNumberGiven && (
              !deviceImportWorksNumbersGiven || (ipaDeviceNumbe != null && ipaDeviceNumbe.getUint32() == 0 && ipaImportNumbe != null && ipaImportNumbe.getUint32() == 0 && ipaWorksNumbe != null && ipaWorksNumbe.getUint32() == 0))) {
        testerSerialNumber.getItemByName("Param_RepaiShopCodeOrTesteSeriaNumbe").setValue(ipaSerialNumbe);
        addDebug("Use Param_RepaiShopCodeOrTesteSeriaNumbe");
      } else if(deviceImportWorksNumbersGiven) {
        testerSerialNumber.getItemByName("Param_VWDevicNumbe").setValue(ipaDeviceNumbe);
        testerSerialNumber.getItemByName("Param_ImporNumbe").setValue(ipaImportNumbe);
        testerSerialNumber.getItemByName("Param_WorksNumbe").setValue(ipaWorksNumbe);
        addDebug("Use Param_VWDevicNumbe Param_ImporNumbe Param_WorksNumbe");
      } else {
        jobStatus = JobStatusCode.ERROR_FINGERPRINT;
        throw new IllegalArgumentException("Write Repair Shop Code Or Tester Serial Number Failed");
      }
    } catch (MCDException mcde) {
      testerSerialNumber.getItemByName("Param_VWDevicNumbe").setValue(ipaDeviceNumbe);
      testerSerialNumber.getItemByName("Param_ImporNumbe").setValue(ipaImportNumbe);
      testerSerialNumber.getItemByName("Param_WorksNumbe").setValue(ipaWorksNumbe);
      addDebug("  use Param_RepaiShopCodeOrTesteSeriaNumbe");
    }
    
    MCDResult fingerPrintResult;
    
    printRequest(fingerPrintService);
    // Same failure test as the other writes: null result, error flag or unacknowledged response.
    if((fingerPrintResult = fingerPrintService.executeSync()) == null ||
        fingerPrintResult.hasError() ||
        responseNotAcknowledged(fingerPrintResult)) {
      printMCDResult(fingerPrintResult);
      addDebug("Execute DiagnServi_WriteDataByIdentECUIdent failed!!");
      jobStatus = JobStatusCode.ERROR_FINGERPRINT;
      setKnownErrors(fingerPrintResult);
      throw new IllegalArgumentException("Write Repair Shop Code Or Tester Serial Number Failed");
    }
    
    addDebug("set FingerPrint success! ");
  }
  
  /**
   * Sets the value as an unsigned 32-bit number. The debug line also shows the digits read as
   * hexadecimal, so 24 logs "24:  36".
   */
  private void setDateParam(MCDRequestParameter param, int pDateValue) throws MCDException {
    MCDValue value;
    value = param.createValue();
    logger.debug(pDateValue+":  "+new BigInteger(pDateValue+"", 16).intValue());
    value.setUint32(pDateValue);
    param.setValue(value);
  }
  
  private void addDebug(String text) {
    logger.debug(text);
  }
  
  
  /**
   * Writes the status information text and then the status code into the job response. A failure
   * on the information also skips the code, while a failure on the code alone is only logged. Any
   * mcdError is then attached to the owning result.
   */
  private void setStatus(MCDResponse jobResponse, int pJobStatusCode) {
    MCDValue value = null;
    MCDResponseParameters params = null;
    MCDResponseParameter param = null;
    
    try {
      params = jobResponse.getResponseParameters();
      param = params.getItemByName("OPA_JobStatuInfor");   // Job Status Information
      value = mcdObjectManager.createManagedValue(14);
      value.setValueAsString(getJobStatusInformation());
      
      param.setValue(value);
      
      try {
        param = params.getItemByName("OPA_JobStatuCode");   // Job Status Code
        value = mcdObjectManager.createManagedValue(11);
        
        value.setUint32(pJobStatusCode);
        param.setValue(value);
        logger.debug("Set Code "+pJobStatusCode+" = "+param.getValue().getUint32());
      } catch (Exception e) {
        logger.debug("Set Status Code failed!");
        logger.logThrowable(e);
      }
    } catch (Exception e) {
      logger.debug("Set Status failed!");
      logger.logThrowable(e);
    }
    
    // Set the Error Object....
    try {
      // The response's parent is the responses collection, and that collection's parent is the
      // result, so the error lands on the same result that is sent.
      if(mcdError != null) {
        ((MCDResult)((MCDResponses)jobResponse.getParent()).getParent()).setError(mcdError);
      }
    } catch (Exception e) {
      logger.debug("Set Error Object failed!");
      logger.logThrowable(e);
    }
  }
  
  /**
   * Creates a result and adds a response to it through whichever add method MCDResponses exposes,
   * returning the result at index 0 and the response at index 1. Two shapes are accepted: one
   * taking a db location and a boolean, or one taking only a location.
   */
  private Object[] addResponse(MCDDbLocation dbLocation) {
    MCDResult result;
    MCDResponses responses;
    Method method;
    
    Object[] list = new Object[2];
    
    try {
      Method[] methods = MCDResponses.class.getMethods();
      for (int i=0; i<methods.length; i++) {
        method = methods[i];
        Class<?>[] classes = method.getParameterTypes();
        // The first method in getMethods order that fits either shape is used. Parameter types are
        // matched with isAssignableFrom, so a parameter declared as a supertype of MCDDbLocation
        // also fits. The two-argument shape is invoked with true and paired with eNO_ERROR; the
        // one-argument shape is paired with eNO_ERROR_2_00_01.
        if ((classes.length == 2) && classes[0].isAssignableFrom(MCDDbLocation.class) && (classes[1].isAssignableFrom(boolean.class))) {
          method.setAccessible(true);
          result = mcdObjectManager.createManagedResult(1794, ErrorCode.MCD.eNO_ERROR, "", 0, "", 2049);
          responses = result.getResponses();
          list[0] = result;
          list[1] = method.invoke(responses, dbLocation, true);
          return list;
        } else if ((classes.length == 1) && classes[0].isAssignableFrom(MCDDbLocation.class)) {
          method.setAccessible(true);
          result = mcdObjectManager.createManagedResult(1794, ErrorCode.MCD.eNO_ERROR_2_00_01, "", 0, "", 2049);
          responses = result.getResponses();
          list[0] = result;
          list[1] = method.invoke(responses, dbLocation);
          return list;
        }
      }
    } catch (Exception e) {
      logger.logThrowable(e);
      throw new IllegalArgumentException("Can not MCDResponse#add(..) method! "+e.getMessage());
    }
    throw new IllegalArgumentException("Method MCDResponse#add(..) not found!");
  }
}
