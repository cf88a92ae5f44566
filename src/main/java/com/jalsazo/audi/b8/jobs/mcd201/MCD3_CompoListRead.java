/*
 * Reads a vehicle gateway's component list and writes one output record for each allocated ECU.
 * execute reads five yes/no inputs and then calls readData. readData first fetches the allocation
 * list (ID, name, TI), which fixes the ECU count. It then reads the coded, present, DTC and
 * single-wire bitfields and the protocol flags into arrays that run parallel to that list, sending
 * the same read-by-identifier service with a different identifier string each time.
 * setDataToJobOutput walks the allocation list and copies each ECU's entries from those shared
 * fields into a new output element. Failures set the inherited jobStatus and are passed up as
 * IllegalAccessException, which execute swallows; unchecked UnsupportedOperationException and
 * IllegalStateException mark an optional read whose missing service or negative response is
 * replaced by defaults.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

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

import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.CompoListRead.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;

import java.util.ArrayList;

/**
 * Keeps the read results in instance fields so that setDataToJobOutput can run both from readData
 * and from the addOutputParameters hook.
 */
public class MCD3_CompoListRead extends AbstractJalsaZoSingleEcuJobImpl
{
  // Specify correct Patch Version!
  private static final String REVISION = "00.01.20160704-D4C7TNF";
  /**
   * Default protocol flags, in the order ISOTP, TP20, TP16, KLine, Ether, for every ECU whose
   * protocol data is not read or not delivered.
   */
  private static final String[] PROTOCOL_DEFAULT_STRINGS = { "yes", "yes", "no", "no", "no" };
  /**
   * Written by setDataToJobOutput in place of an ECU name that the output parameter refuses.
   */
  private static final String UNKNOWN_ECU = "unknown ECU";
  /**
   * TI stored together with UNKNOWN_ECU in that case.
   */
  private static final String UNKNOWN_ECU_TI = "MAS03634";

  /**
   * One entry per allocated ECU, as {MCDValue id, MCDValue name, String TI}; its size sets the
   * length of every array below, and they all share its index.
   */
  protected ArrayList<Object[]> allocation = null;
  /**
   * One row of five protocol values per ECU; rows filled with defaults all reference the same
   * array instance.
   */
  protected MCDValue protocols[][] = null;
  /**
   * Per-ECU values taken one bit parameter at a time from the component list responses, as done in
   * readComponentValue.
   */
  protected MCDValue[] componentList = null;
  protected MCDValue[] componentPresent = null;
  protected MCDValue[] componentDtcs = null;
  protected MCDValue[] componentSingleWire = null;

  /**
   * Creates a MCD3_CompoListRead object.
   */
  public MCD3_CompoListRead() {
    super(REVISION, OutputParameterValue.CompoListRead.JobStatusCode.class,
        OutputParameterValue.CompoListRead.JobStatusInformation.class);
  }

  /**
   * Executes the Job
   * 
   * @param pRequestParameters JAVA-Job Request Parameters
   * @param pJobApi JobApi for normal JobExecution
   * @param pLogicalLink ecu to communicate
   * @param pSingleEcuJob Mcd Job to execute
   */
  public void execute(MCDRequestParameters pRequestParameters, MCDJobApi pJobApi, MCDLogicalLink pLogicalLink,
      MCDSingleEcuJob pSingleEcuJob) {
    MCDResult jobResult = null;
    MCDResponse jobResponse = null;
    MCDResponseParameter output = null;
    boolean listFlag = false;
    boolean presentFlag = false;
    boolean dtcsFlag = false;
    boolean protFlag = false;
    boolean swireFlag = false;

    // Starts as success; every failure path below overwrites jobStatus before the finally block
    // runs.
    jobStatus = JobStatusCode.JOB_SUCCESS;
    try {
      // pre-execution: general
      prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);

      // pre-execution: job specific
      // prepare final result and "negative" reference response
      jobResult = createFinalResult();
      // The response is created before any ECU communication, so output already points at the
      // Param_CompoListECUResul field that setDataToJobOutput appends to.
      jobResponse = addResponse(jobResult, true);
      output =
          jobResponse.getResponseParameters().getItemByName("OPA_CompoListOutpu").getParameters().getItemByName(
              "Param_CompoListECUResul");

      // read input data
      logger.debug("Catch Inputs..");
      // A missing input counts as requested, so an absent IPA_ReadCompoList still lets the job
      // run.
      listFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoList", true);
      presentFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoListPrese", true);
      dtcsFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoListDtcs", true);
      protFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoListDiagP", true);
      swireFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoListSingl", true);

      logger.debug("Flags:");
      logger.debug("- listFlag   : " + listFlag);
      logger.debug("- presentFlag: " + presentFlag);
      logger.debug("- dtcsFlag   : " + dtcsFlag);
      logger.debug("- protFlag   : " + protFlag);
      logger.debug("- swireFlag  : " + swireFlag);

      // read data
      if (listFlag) {
        // readData is only reached with listFlag true, so from here its listFlag check always
        // takes the read branch.
        readData(output, listFlag, presentFlag, dtcsFlag, protFlag, swireFlag);
      }else {
        // The other reads are useless without the list, so the job stops here; the finally block
        // still finalizes it.
        logger.error("Aborting due to IPA_ReadCompoList = \"no\"...this does NOT make any sense!");
        jobStatus = JobStatusCode.ERROR_RETRIEVING_LIST;
        return;
      }

      logger.debug("success!");

    }catch (IllegalAccessException pIae) {
      // IMPORTANT: the global jobStatus has already been set!
    }catch (Exception pEx) {
      // Any unexpected failure, runtime errors included, is mapped to the generic determination
      // error.
      jobStatus = JobStatusCode.ERROR_DETERMINE_LIST;
      logger.logThrowable(pEx);
    } finally {
      // post-execution
      finalizeJob();
      // Together with finalizeJob, runs on every exit path, the early return included.
      logger.finalize(getCurrentJobRuntimeAsString());
      logger.exit();
    }
  }

  /**
   * Reads the allocation identifier and returns one {id, name, TI} entry per element of
   * Param_ECUIDs; the count returned here becomes the ECU count for every later read. This read
   * cannot be skipped, so any failure sets jobStatus and raises IllegalAccessException.
   */
  private ArrayList<Object[]> readAllocationList(String allocationDID) throws IllegalAccessException {
    MCDResult result = null;
    ArrayList<Object[]> dataSet = null;

    try {
      logger.debug("Start reading allocation list: " + allocationDID);
      // With externalError false, a missing service or a negative response becomes
      // ERROR_ALLOCATION_LIST with an IllegalAccessException instead of a default.
      result =
          executeComponentList(allocationDID, JobStatusCode.ERROR_ALLOCATION_LIST, false);

      MCDResponseParameters params =
          result.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("Param_DataRecor").getParameters()
              .getItemByName("Param_ECUIDs").getParameters();

      // Sets the initial capacity only; the long count is cast to int.
      dataSet = new ArrayList<Object[]>((int) params.getCount());
      for (long k = 0, size = params.getCount(); k < size; k++) {
        MCDResponseParameter param = params.getItemByIndex(k);
        MCDResponseParameters temps = param.getParameters();
        MCDResponseParameter nameParam = temps.getItemByName("Param_ECUName");
        MCDValue name = nameParam.getValue();
        MCDValue id = temps.getItemByName("Param_ECUID").getValue();

        String ti;
        try {
          // The TI is looked up from the text table behind the name parameter; a failed lookup
          // leaves an empty TI instead of aborting the job.
          ti = vendorSpecific.getLongNameIDOfTextTableParameterValue(nameParam, name.getValueAsString());

        }catch (Exception pE) {
          logger.debug("Failed to access TI from \"Param_ECUName\"! " + name.getValueAsString());
          ti = ""; // Dummy it
        }

        dataSet.add(new Object[] { id, name, ti });

        // Amount of allocated ECUs = amount of ActrValue elements for the other DID's
      }
      return dataSet;

    }catch (IllegalAccessException pIe) {
      // Rethrown unchanged so the status set by executeComponentList is not overwritten by the
      // generic handler below.
      throw pIe;

    }catch (Exception pE) {
      logger.logThrowable(pE);
      jobStatus = JobStatusCode.ERROR_ECU_ALLOCATION; // Specific job internal error return code.
      throw new IllegalAccessException();
    }
  }

  /**
   * Fills one five-value row per ECU from Param_ECUsDiagP. This read is optional, so a missing
   * service or a negative response gives every row the defaults instead of failing.
   */
  private void readProtocols(MCDValue[][] dataSet, MCDValue[] protocolDefaultValues) throws IllegalAccessException {
    MCDResult result = null;

    try {
      logger.debug("Start reading Protocol data..");
      // externalError true makes executeComponentList throw UnsupportedOperationException or
      // IllegalStateException for the two tolerated cases.
      result =
          executeComponentList("Gateway Component List DiagProt", JobStatusCode.ERROR_READ_DIAG_PROT, true);

    }catch (UnsupportedOperationException uoe) {
      logger.debug(" missing Service, using Default Protocol Values..");
      for (int i = 0; i < dataSet.length; i++) {
        // Every row references the same default array, so changing the defaults through one row
        // would change them for all.
        dataSet[i] = protocolDefaultValues;
      }
      return;

    }catch (IllegalStateException ise) {
      logger.debug(" negative response received, using Default Protocol Values..");
      for (int i = 0; i < dataSet.length; i++) {
        dataSet[i] = protocolDefaultValues;
      }
      return;

    }catch (IllegalAccessException iae) {
      throw iae;
    }

    try {
      MCDResponseParameters params =
          result.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("Param_DataRecor").getParameters().getItemByName(
              "Param_ECUsDiagP").getParameters();

      int i;
      for (i = 0; i < params.getCount(); i++) {
        MCDResponseParameter param = params.getItemByIndex(i);
        MCDResponseParameters temps = param.getParameters();

        logger.debug(" read Protocol bit " + i + ":" + temps.getItemByName("Param_ISOTP").getValue().getValueAsString() + ", "
            + temps.getItemByName("Param_TP20").getValue().getValueAsString() + ", "
            + temps.getItemByName("Param_TP16").getValue().getValueAsString() + ", "
            + temps.getItemByName("Param_KLine").getValue().getValueAsString() + ", "
            + temps.getItemByName("Param_Ether").getValue().getValueAsString());

        // The order must match PROTOCOL_DEFAULT_STRINGS and the indices 0 to 4 read in
        // setDataToJobOutput.
        MCDValue[] protoSet =
            new MCDValue[] { temps.getItemByName("Param_ISOTP").getValue(), temps.getItemByName("Param_TP20").getValue(),
                temps.getItemByName("Param_TP16").getValue(), temps.getItemByName("Param_KLine").getValue(),
                temps.getItemByName("Param_Ether").getValue() };
        dataSet[i] = protoSet;
        // Stops once every ECU has a row; response elements beyond the allocation count are
        // ignored.
        if ((i + 1) >= dataSet.length) {
          return;
        }
      }
      // Component count mismatch
      for (int x = i; x < dataSet.length; x++) {
        dataSet[x] = protocolDefaultValues;
      }

    }catch (Exception e) {
      logger.logThrowable(e);
      // Unlike the tolerated cases above, an unreadable response aborts the job.
      jobStatus = JobStatusCode.ERROR_READ_DIAG_PROT;
      throw new IllegalAccessException();
    }
  }


  /**
   * Runs the reads in a fixed order. The allocation list comes first because its size sets the
   * length of every other array; the bitfields and protocols follow, and everything is written to
   * output last. A disabled flag fills its array with "unknown" or the protocol defaults, so
   * setDataToJobOutput can index every array for each ECU.
   */
  private void readData(MCDResponseParameter output, boolean listFlag, boolean presentFlag, boolean dtcsFlag,
      boolean protFlag, boolean swireFlag) throws IllegalAccessException {
    MCDValue unknown = createMCDValueUnicode2String("unknown");
    MCDValue protocolDefaultValues[] = getProtocolDefaultValues(PROTOCOL_DEFAULT_STRINGS);

    logger.debug("Start reading component data..");

    // Read allocated ECUs
    allocation = readAllocationList("Gateway Component List allocation");

    if (listFlag) {
      String[] keys =
          new String[] { "Param_ECUCodedBit7", "Param_ECUCodedBit6", "Param_ECUCodedBit5", "Param_ECUCodedBit4",
              "Param_ECUCodedBit3", "Param_ECUCodedBit2", "Param_ECUCodedBit1", "Param_ECUCodedBit0" };
      componentList = new MCDValue[(allocation.size())];
      // No fallback values are passed, so a missing service or a negative list read aborts with
      // ERROR_RETRIEVING_LIST.
      readComponentValue("Gateway Component List", "Param_ECUCoded", keys, componentList,
          JobStatusCode.ERROR_RETRIEVING_LIST, null, null, unknown);
    }else {
      componentList = fillStringArray(allocation.size(), unknown);
    }

    if (presentFlag) {
      String[] keys =
          new String[] { "Param_ECUPreseBit7", "Param_ECUPreseBit6", "Param_ECUPreseBit5", "Param_ECUPreseBit4",
              "Param_ECUPreseBit3", "Param_ECUPreseBit2", "Param_ECUPreseBit1", "Param_ECUPreseBit0" };
      componentPresent = new MCDValue[(allocation.size())];
      // Like the list, the present read aborts the job on a missing service or a negative
      // response.
      readComponentValue("Gateway Component List present", "Param_ECUsPrese", keys, componentPresent,
          JobStatusCode.ERROR_ECU_PRESENT, null, null, unknown);
    }else {
      componentPresent = fillStringArray(allocation.size(), unknown);
    }

    if (dtcsFlag) {
      String[] keys =
          new String[] { "Param_ECUDtcBit7", "Param_ECUDtcBit6", "Param_ECUDtcBit5", "Param_ECUDtcBit4", "Param_ECUDtcBit3",
              "Param_ECUDtcBit2", "Param_ECUDtcBit1", "Param_ECUDtcBit0" };
      componentDtcs = new MCDValue[(allocation.size())];
      // Passing unknown for both fallbacks makes the DTC read tolerant: a missing service or a
      // negative response fills all slots with unknown and the job continues.
      readComponentValue("Gateway Component List dtc", "Param_ECUDtcs", keys, componentDtcs,
          JobStatusCode.ERROR_READING_ECU_DTCS, unknown, unknown, unknown);
    }else {
      componentDtcs = fillStringArray(allocation.size(), unknown);
    }

    if (protFlag) {
      protocols = new MCDValue[(allocation.size())][PROTOCOL_DEFAULT_STRINGS.length];
      readProtocols(protocols, protocolDefaultValues);
    }else {
      // The rows allocated here are immediately replaced by the shared default array.
      protocols = new MCDValue[(allocation.size())][PROTOCOL_DEFAULT_STRINGS.length];
      for (int i = 0; i < protocols.length; i++) {
        protocols[i] = protocolDefaultValues;
      }
    }

    if (swireFlag) {
      String[] keys =
          new String[] { "Param_ECUSinglBit7", "Param_ECUSinglBit6", "Param_ECUSinglBit5", "Param_ECUSinglBit4",
              "Param_ECUSinglBit3", "Param_ECUSinglBit2", "Param_ECUSinglBit1", "Param_ECUSinglBit0" };
      componentSingleWire = new MCDValue[(allocation.size())];
      // Tolerant in the same way as the DTC read.
      readComponentValue("Gateway Component List singlewire", "Param_ECUsSingl", keys, componentSingleWire,
          JobStatusCode.ERROR_READ_SINGLEWIRE, unknown, unknown, unknown);
    }else {
      componentSingleWire = fillStringArray(allocation.size(), unknown);
    }

    // Writes only after every array holds exactly allocation.size() entries.
    setDataToJobOutput(output);
  }

  /**
   * Builds one value per default string, in the same order; if one cannot be created, the job
   * aborts through createMCDValueUnicode2String.
   */
  private MCDValue[] getProtocolDefaultValues(String[] pProtocolDefaults) throws IllegalAccessException {
    MCDValue[] list = new MCDValue[pProtocolDefaults.length];
    for (int i = 0; i < pProtocolDefaults.length; i++) {
      list[i] = createMCDValueUnicode2String(pProtocolDefaults[i]);
    }
    return list;
  }

  /**
   * Creates a managed value with data type code 14, the code also used below for ECU names and
   * TIs, and sets it from text; a creation failure is reported as ERROR_ECU_ALLOCATION.
   */
  private MCDValue createMCDValueUnicode2String(String text) throws IllegalAccessException {
    try {
      MCDValue value = mcdObjectManager.createManagedValue(14);
      value.setValueAsString(text);
      return value;

    }catch (MCDException pE) {
      logger.debug("Failed to create MCDValue from jobApi! " + pE.getLocalizedMessage());
      logger.logThrowable(pE);
      jobStatus = JobStatusCode.ERROR_ECU_ALLOCATION;
      throw new IllegalAccessException();
    }
  }

  /**
   * Appends one output element per allocation entry, in allocation order, and copies the values at
   * the same index from every per-ECU array; count is that shared index. Any MCDException while
   * writing aborts with ERROR_WRITE_COMPONENT_LIST.
   */
  private void setDataToJobOutput(MCDResponseParameter output) throws IllegalAccessException {
    int count = 0;
    MCDResponseParameter current, param_ecuName = null;
    MCDResponseParameters params;
    MCDValue value_ecuName;

    logger.debug("Commit data to JobOutput");
    for (Object[] set : allocation) {
      try {
        MCDValue id = (MCDValue) set[0];
        MCDValue name = (MCDValue) set[1];
        String ti = (String) set[2];

        logger.debug("   " + count + ": " + name.getValueAsString() + " (0x" + Long.toHexString(id.getUint32()).toUpperCase()
            + "), " + ti);
        current = output.getParameters().addElement();
        logger.debug("Type of current: " + McdEnumDecoder.decodeMcdDataType(current.getType()));

        // For data type code 22 the ECU's parameters sit in the last child of the new element, so
        // the code descends one level; otherwise they are direct children.
        if (current.getType() == 22) {
          params =
              current.getParameters().getItemByIndex(current.getParameters().getCount() // Get last added, i.e. the
                  - 1).getParameters(); // new element
        }else {
          params = current.getParameters();
        }

        param_ecuName = params.getItemByName("Param_ECUName");
        // A name the output refuses raises MCDException; the ECU is then written as UNKNOWN_ECU
        // with UNKNOWN_ECU_TI instead of failing the whole list.
        try {
          // Normal expected behavior
          param_ecuName.setValue(name);
          tryToSetNameTi(params, ti);

        }catch (MCDException e) {
          // Handle error: Replace with a reasonable value, e.g. "unknown ECU"
          logger.debug("Unresolved ECU name \"" + name.getValueAsString() + "\"... replaced by \"" + UNKNOWN_ECU + "\".");
          value_ecuName = mcdObjectManager.createManagedValue(14);
          value_ecuName.setValueAsString(UNKNOWN_ECU);
          param_ecuName.setValue(value_ecuName);
          tryToSetNameTi(params, UNKNOWN_ECU_TI);
        }
        // The ID is written in both cases, after any name fallback.
        params.getItemByName("Param_ECUID").setValue(id);

        set(params.getItemByName("Param_ECUCoded"), componentList[count]);
        set(params.getItemByName("Param_ECUPrese"), componentPresent[count]);
        set(params.getItemByName("Param_ECUDtcs"), componentDtcs[count]);
        set(params.getItemByName("Param_ECUSingl"), componentSingleWire[count]);

        // Each row holds five values here, either read from the response or the five defaults.
        MCDValue[] protoSet = protocols[count];
        MCDResponseParameters protocolParams = params.getItemByName("Param_ECUDiagP").getParameters();

        logger.debug("   protocolList: " + protoSet[0].getValueAsString() + "," + protoSet[1].getValueAsString() + ","
            + protoSet[2].getValueAsString() + "," + protoSet[3].getValueAsString() + "," + protoSet[4].getValueAsString());
        set(protocolParams.getItemByName("Param_ISOTP"), protoSet[0]);
        set(protocolParams.getItemByName("Param_TP20"), protoSet[1]);
        set(protocolParams.getItemByName("Param_TP16"), protoSet[2]);
        set(protocolParams.getItemByName("Param_KLine"), protoSet[3]);
        set(protocolParams.getItemByName("Param_Ether"), protoSet[4]);
        // Advanced only after a complete record, which keeps count aligned with the allocation
        // entry.
        count++;

      }catch (MCDException pE) {
        logger.debug("Failed to obmit current dataSet! ");
        logger.logThrowable(pE);
        jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
        throw new IllegalAccessException();
      }
    }
  }

  /**
   * Best effort: a missing Param_ECUNameTI or a failed store is only logged, so this method never
   * aborts the job.
   */
  private void tryToSetNameTi(MCDResponseParameters params, String ti) {
    MCDResponseParameter param;
    try {
      param = params.getItemByName("Param_ECUNameTI");

    }catch (MCDException pE) {
      logger.debug("Failed to store TI to JobOutput, missing \"Param_ECUNameTI\"! \"" + ti + "\"");
      return; // Out
    }

    try {
      MCDValue target = mcdObjectManager.createManagedValue(14);
      target.setValueAsString(ti);
      param.setValue(target);

    }catch (MCDException pE) {
      logger.debug("Failed to store TI to JobOutput! \"" + ti + "\"");
      logger.logThrowable(pE);
    }
  }

  /**
   * Copies the value through its string form into a fresh managed value of the source's data type,
   * so each output parameter gets its own value object even where the source is a shared default.
   */
  private void set(MCDResponseParameter param, MCDValue mcdValue) throws MCDException {
    MCDValue target = null;
    target = mcdObjectManager.createManagedValue(mcdValue.getDataType());
    target.setValueAsString(mcdValue.getValueAsString());
    param.setValue(target);
  }

  /**
   * Every slot refers to the same defaultValue object; a size of zero gives an empty array.
   */
  private static MCDValue[] fillStringArray(int size, MCDValue defaultValue) {
    MCDValue[] result = new MCDValue[size];
    for (int i = 0; i < result.length; i++) {
      result[i] = defaultValue;
    }
    return result;
  }

  /**
   * Spreads a bitfield response over target. Each field element of resultParam carries eight bit
   * parameters, named in fieldParamNames from bit 7 down to bit 0, and each bit fills the next ECU
   * slot. With 10 ECUs, element 0 fills slots 0 to 7, element 1 fills slots 8 and 9 from bits 7
   * and 6, and the method returns. The read is tolerant only when both missingService and
   * negativeService are non-null.
   */
  private void readComponentValue(String didName, String resultParam, String[] fieldParamNames, MCDValue[] target,
      int failureState, MCDValue missingService, MCDValue negativeService, MCDValue unknown)
          throws IllegalAccessException {

    MCDResult result = null;
    int count = 0;
    boolean noAccessException;
    try {
      // Tolerant mode makes executeComponentList report a missing service or a negative response
      // through the unchecked exceptions handled below.
      noAccessException = ((missingService != null) && (negativeService != null));
      result = executeComponentList(didName, failureState, noAccessException);

    }catch (UnsupportedOperationException uoe) {
      for (int currentTarget = 0; currentTarget < target.length; currentTarget++) {
        // Reached only in tolerant mode, so missingService is non-null here.
        target[currentTarget] = missingService;
      }
      try {
        if (missingService != null) {
          logger.debug("Error occured missing service: default value will be used: " + missingService.getValueAsString());
        }else {
          logger.debug("Error occured missing service: default value will be used: null!");
        }
      }catch (Exception e) {
      }
      return;

    }catch (IllegalStateException ise) {
      for (int currentTarget = 0; currentTarget < target.length; currentTarget++) {
        target[currentTarget] = negativeService;
      }

      try {
        logger.debug("Error occured negative response: defaultvalue will be used: " + negativeService.getValueAsString());
      }catch (Exception e) {
      }

      return;

    }catch (IllegalAccessException iae) {
      throw iae;
    }

    try {
      MCDResponseParameters params =
          result.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("Param_DataRecor").getParameters().getItemByName(
              resultParam).getParameters();

      long numberOfFieldElements = params.getCount();

      for (long currentFieldElement = 0; currentFieldElement < numberOfFieldElements; currentFieldElement++) {
        MCDResponseParameter param = params.getItemByIndex(currentFieldElement);
        MCDResponseParameters temps = param.getParameters();

        for (int currentFieldElementParameter = 0; currentFieldElementParameter < fieldParamNames.length; currentFieldElementParameter++) {
          MCDResponseParameter temp = temps.getItemByName(fieldParamNames[currentFieldElementParameter]);
          target[count] = temp.getValue();
          count++;
          try {
            logger.debug(currentFieldElement + " " + fieldParamNames[currentFieldElementParameter] + ": "
                + temp.getValue().getValueAsString());
          }catch (Exception e) {
          }
          // Stops once every ECU has a value; any further bits in the response are not read.
          if (count >= target.length) {
            return;
          }
        }
      }

      // The response held fewer bits than ECUs: the remaining slots get negativeService when
      // tolerant and unknown otherwise.
      for (int currentTarget = count; currentTarget < target.length; currentTarget++) {
        if (noAccessException) {
          target[currentTarget] = negativeService;
        }else {
          target[currentTarget] = unknown;
        }
      }

    }catch (Exception e) {
      logger.logThrowable(e);
      // The failure status is recorded even in tolerant mode; the job then continues, slots
      // already filled keep their read values, and the rest get negativeService.
      jobStatus = failureState;
      if (!noAccessException) {
        throw new IllegalAccessException();
      }
      for (int currentTarget = count; currentTarget < target.length; currentTarget++) {
        target[currentTarget] = negativeService;
      }
    }
  }

  /**
   * Runs the gateway component-list read for one identifier string and returns the positive
   * result. With externalError true, a primitive that cannot be created raises
   * UnsupportedOperationException, and a negative or unacknowledged response raises
   * IllegalStateException, both without touching jobStatus, so the caller can substitute defaults.
   * Every other failure sets errorState and raises IllegalAccessException.
   */
  private MCDResult executeComponentList(String didValue, int errorState, boolean externalError)
      throws IllegalAccessException {

    MCDResult result = null;
    MCDDiagComPrimitive readList;

    try {
      logger.debug("Execute DiagnServi_ReadDataByIdentGatewCompoList with " + didValue);
      readList = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentGatewCompoList");

    }catch (MCDException pE) {
      if (externalError) {
        throw new UnsupportedOperationException();
      }

      logger.logThrowable(pE);
      jobStatus = errorState;
      throw new IllegalAccessException();
    }

    try {
      MCDRequestParameters requests = readList.getRequest().getRequestParameters();
      MCDRequestParameter did = requests.getItemByName("Param_RecorDataIdent");
      MCDValue value = did.createValue();
      // The identifier is set through its string form, namely the name passed by the caller.
      value.setValueAsString(didValue);
      did.setValue(value);

      printRequest(readList);
      result = readList.executeSync();

      // The PDU is logged for diagnosis only; a failure here does not change the result.
      try {
        logger.debug("Response PDU: " + vendorSpecific.pduValue2String(result.getResponses().getItemByIndex(0)
            .getResponseMessage()));
      }catch (Exception pE) {
        logger.logThrowable(pE);
      }

      if ((result.hasError()) || (responseNotAcknowledged(result))) {
        logger.debug("DiagnServi_ReadDataByIdentGatewCompoList has negative result!");
        printMCDResult(result);
        if (externalError) {
          throw new IllegalStateException();
        }
        jobStatus = errorState;
        throw new IllegalAccessException();
      }

      return result;

    }catch (IllegalAccessException pIae) {
      // Both are rethrown so the generic handler below does not turn them into errorState
      // failures.
      throw pIae;

    }catch (IllegalStateException pIse) {
      throw pIse;

    }catch (Exception pE) {
      // Any other failure, runtime exceptions during the request included, aborts the job whatever
      // externalError is.
      logger.logThrowable(pE);
      jobStatus = errorState;
      throw new IllegalAccessException();
    }
  }

  /**
   * Returns true only for the exact string "yes", so "no" or any other text gives false;
   * defaultValue is used only when the parameter cannot be accessed.
   */
  private boolean getBooleanInput(MCDRequestParameters inputs, String inputParam, boolean defaultValue) {
    try {
      return ("yes".equals(inputs.getItemByName(inputParam).getValue().getValueAsString()));

    }catch (MCDException pE) {
      logger.debug("Failed to access JobInputParameter \"" + inputParam + "\" defaultValue:" + defaultValue);
      logger.logThrowable(pE);
      return defaultValue;
    }
  }

  /**
   * A result counts as acknowledged only when its first response exists and has the state code
   * checked below; a null or empty response list, or an MCDException during the check, counts as
   * not acknowledged.
   */
  private boolean responseNotAcknowledged(MCDResult result) {
    try {
      MCDResponses responses;
      MCDResponse response;
      // any state other than 26625 counts as not acknowledged
      return ((responses = result.getResponses()) == null) || (responses.getCount() < 1)
          || ((response = responses.getItemByIndex(0)) == null)
          || (response.getState() != 26625);

    }catch (MCDException pE) {
      logger.logThrowable(pE);
      return true;
    }
  }

  /**
   * Overrides the base hook to write the component records into the given response as well. If no
   * allocation list was read, for example after an early failure, the loop over the null list
   * throws and the error is only logged. The method always returns 0.
   */
  @Override
  protected int addOutputParameters(MCDResponse pResponse) {
    super.addOutputParameters(pResponse);
    try {
      setDataToJobOutput(pResponse.getResponseParameters().getItemByName("OPA_CompoListOutpu").getParameters().getItemByName(
          "Param_CompoListECUResul"));

    }catch (Exception e) {
      logger.error("Error setting \"OPA_CompoListOutpu\"!");
      logger.logThrowable(e);
    }
    return 0;
  }

}
