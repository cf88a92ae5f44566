/*
 * Reads a gateway's component list through one diagnostic service and writes one output structure
 * for each allocated ECU. execute reads the yes/no inputs. readData fetches the allocation list
 * first, then fills the per-ECU arrays (coded, present, DTCs, protocols, bus type, bus number,
 * sleep), each sized to and indexed like that list. setDataToJobOutput then writes each allocation
 * row together with the same index from every array. Failures use IllegalAccessException as an
 * abort signal that is thrown only after jobStatus is set, so execute swallows it.
 */
package com.evrirel.mcd.joblibrary.jobs.impl;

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
import asam.d.MCDTextTableElement;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode.Proprietary.DSA.ProdisMcd;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.CompoListRead.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.dserver.DServerVendor;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps the results of the last read in instance fields, so setDataToJobOutput can write them from
 * readData and again from addOutputParameters.
 */
public class MCD3_CompoListRead extends AbstractJalsaZoSingleEcuJobImpl {

    private static final String REVISION = "00.01.20160704";
    /**
     * Default text stored for any per-ECU value that is not requested, cannot be read, or is
     * missing from a response.
     */
    private static final String UNKNOWN = "unknown";
    private static final String UNKNOWN_BUS_TYPE = "unknown bus type";
    /**
     * Written as a uint32 value wherever a bus number is not requested or not available.
     */
    private static final int UNKNOWN_BUS_NUMBER = 0x0000;
    /**
     * Replaces an ECU name that cannot be written to, or found in, the output parameter's text
     * table; it is always written together with UNKNOWN_ECU_TI.
     */
    private static final String UNKNOWN_ECU = "unknown ECU";
    private static final String UNKNOWN_ECU_TI = "MAS03634";
    /**
     * One entry per protocol, in the order ISOTP, TP20, TP16, KLine, Ether that readProtocols and
     * setDataToJobOutput both rely on; its length makes PROTOCOL_COUNT five.
     */
    private static final String[] PROTOCOL_DEFAULT_STRINGS = new String[] {UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN};
    private static final int PROTOCOL_COUNT = PROTOCOL_DEFAULT_STRINGS.length;

    /**
     * Set when the allocation list had to be read via "Gateway Component List allocation".
     */
    protected boolean useSystemID = false;
    /**
     * Each entry is {id, name, TI, node address, logical link short name}, in the index order that
     * setDataToJobOutput casts back; the list order defines the index used by every array below.
     */
    protected ArrayList<Object[]> allocation = null;
    /**
     * One row of PROTOCOL_COUNT values per allocation entry; every row filled with defaults refers
     * to the same protocolDefaultValues array instance.
     */
    protected MCDValue[][] protocols = null;
    /**
     * This array and the ones below hold exactly allocation.size() values, one per allocation
     * entry at the same index; setDataToJobOutput reads them by that index without bounds checks
     * of its own.
     */
    protected MCDValue[] componentList = null;
    protected MCDValue[] componentPresent = null;
    protected MCDValue[] componentDtcs = null;
    protected MCDValue[] componentSleep = null;
    protected MCDValue[] componentBusType = null;
    protected MCDValue[] componentBusNumber = null;

    /**
     * Standard constructor with {@link OutputParameterValue.CompoListRead.JobStatusCode} and
     * {@link OutputParameterValue.CompoListRead.JobStatusInformation}.
     */
    public MCD3_CompoListRead() {
        super(REVISION, OutputParameterValue.CompoListRead.JobStatusCode.class,
                OutputParameterValue.CompoListRead.JobStatusInformation.class);
    }

    /**
     * Any exception thrown while preparing the job, building the response or reading data ends in
     * one of the catch blocks, and the job is finalized in every case.
     */
    public void execute(MCDRequestParameters pRequestParameters, MCDJobApi pJobApi,
            MCDLogicalLink pLogicalLink, MCDSingleEcuJob pSingleEcuJob) {
        MCDResult jobResult = null;
        MCDResponse jobResponse = null;
        MCDResponseParameter output = null;
        boolean listFlag = false;
        boolean presentFlag = false;
        boolean dtcsFlag = false;
        boolean protFlag = false;
        boolean busIdent = false;
        boolean sleepBit = false;

        // Starts from success; any later failure overwrites this before throwing, which is how the
        // catch below can leave the status as it is.
        jobStatus = JobStatusCode.JOB_SUCCESS;
        try {
            prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);
            jobResult = createFinalResult();
            jobResponse = addResponse(jobResult, true);
            // The output element is located once here; readData later appends one row per ECU to
            // it.
            output = jobResponse.getResponseParameters().getItemByName("OPA_CompoListOutpu")
                    .getParameters().getItemByName("Param_CompoListECUResul");

            // catch Inputs...
            logger.debug("Catch Inputs..");
            // An input counts as set only when its value reads exactly "yes"; any other value
            // gives false, and an input that can't be accessed gives the default passed here.
            listFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoList", true);
            presentFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoListPrese", true);
            dtcsFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoListDtcs", true);
            // useSystemID is not reset by execute, so this default follows whichever allocation
            // source the previous readData on this instance used; on a fresh instance it is false,
            // so the default is "no".
            if (useSystemID) {
                protFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoListDiagP", true);
            } else {
                protFlag = getBooleanInput(pRequestParameters, "IPA_ReadCompoListDiagP", false);
            }
            busIdent = getBooleanInput(pRequestParameters,
                    "IPA_ReadCompoListDatabIdent", false);
            sleepBit = getBooleanInput(pRequestParameters,
                    "IPA_ReadCompoListSleep", false);

            logger.debug("Flags:");
            logger.debug("- listFlag   : " + listFlag);
            logger.debug("- presentFlag: " + presentFlag);
            logger.debug("- dtcsFlag   : " + dtcsFlag);
            logger.debug("- protFlag   : " + protFlag);
            logger.debug("- useSystemID: " + useSystemID);
            logger.debug("- busIdent   : " + busIdent);
            logger.debug("- sleepBit   : " + sleepBit);

            // A "no" here reads nothing at all and ends with ERROR_RETRIEVING_LIST, because every
            // other value is keyed to the component list.
            if (listFlag) {
                readData(output, listFlag, presentFlag, dtcsFlag, protFlag,
                        busIdent, sleepBit);
                logger.debug("success!");
            } else {
                logger.error("Aborting due to IPA_ReadCompoList = \"no\"...this does NOT make any sense!");
                jobStatus = JobStatusCode.ERROR_RETRIEVING_LIST;
            }
        } catch (IllegalAccessException iae) {
            // already performed all necessary steps
        } catch (Exception e) {
            // Covers unexpected failures such as a missing OPA_CompoListOutpu parameter; the
            // IllegalAccessException catch above is empty because its thrower has already set a
            // more specific status.
            jobStatus = JobStatusCode.ERROR_DETERMINE_LIST;
            logger.logThrowable(e);
        } finally {
            // Runs on success and on every failure path, after jobStatus has reached its final
            // value.
            finalizeJob();
            logger.finalize(getCurrentJobRuntimeAsString());
            logger.exit();
        }
    }

    /**
     * Read ECU-allocation.
     *
     * @param allocationDID
     * @return list of arrays of ecu-data
     * @throws IllegalAccessException
     */
    private ArrayList<Object[]> readAllocationList(String allocationDID) throws IllegalAccessException {
        MCDResult result = null;
        ArrayList<Object[]> dataSet = null;

        try {
            logger.debug("Start reading allocation list: " + allocationDID);

            // Runs in strict mode: a missing service or a negative response sets
            // ERROR_ALLOCATION_LIST and throws IllegalAccessException, which the catch below
            // rethrows unchanged.
            result = executeComponentList(allocationDID, JobStatusCode.ERROR_ALLOCATION_LIST, false);

            MCDResponseParameters params;
            try {
                // The allocation elements are looked up under Param_NodeAddre first; if that
                // lookup throws MCDException, the elements are taken from Param_ECUIDs instead.
                params = result.getResponses().getItemByIndex(0).getResponseParameters()
                        .getItemByName("Param_DataRecor").getParameters()
                        .getItemByName("Param_NodeAddre").getParameters();
            } catch (MCDException mcde) {
                params = result.getResponses().getItemByIndex(0).getResponseParameters()
                        .getItemByName("Param_DataRecor").getParameters()
                        .getItemByName("Param_ECUIDs").getParameters();
            }
            dataSet = new ArrayList<Object[]>((int) params.getCount());

            MCDResponseParameter param, nameParam, nodeAddressParam, logicalLinkShortNameParam;
            MCDResponseParameters temps;
            MCDValue name, id, nodeAddress, logicalLinkShortName;
            String ti;
            long size = params.getCount();
            long k = 0;

            // Each element yields one row, so a response with n elements gives an allocation list
            // of size n; all other arrays are sized from that n.
            while (k < size) {
                param = params.getItemByIndex(k);
                temps = param.getParameters();

                nameParam = temps.getItemByName("Param_ECUName");
                name = nameParam.getValue();

                id = temps.getItemByName("Param_ECUID").getValue();

                nodeAddressParam = temps.getItemByName("Param_NodeAddre");
                nodeAddress = nodeAddressParam.getValue();

                logicalLinkShortNameParam = temps.getItemByName("Param_LOGICLINKSHORTNAME");
                logicalLinkShortName = logicalLinkShortNameParam.getValue();

                try {
                    // The TI is the long-name ID of the text-table entry matching the ECU name; if
                    // the lookup fails, only this row gets an empty TI and reading continues.
                    ti = vendorSpecific.getLongNameIDOfTextTableParameterValue(nameParam,
                            name.getValueAsString());
                } catch (Exception e) {
                    logger.debug("Failed to access TI from \"Param_ECUName\"! "
                            + name.getValueAsString());
                    ti = "";
                }
                // The order here must match the indices 0 to 4 that setDataToJobOutput casts back.
                dataSet.add(new Object[] {id, name, ti, nodeAddress, logicalLinkShortName});
                k++;
            }
        } catch (IllegalAccessException iae) {
            throw iae;
        } catch (Exception e) {
            // Any other failure, such as an element missing one of its four sub-parameters, aborts
            // the whole allocation read with ERROR_ECU_ALLOCATION.
            logger.logThrowable(e);
            jobStatus = JobStatusCode.ERROR_ECU_ALLOCATION;
            throw new IllegalAccessException();
        }

        return dataSet;
    }

    /**
     * Read protocol-IDs. If the service is missing or answers negatively, default values are used for:
     * <ol>
     * <li>ISOTP</li>
     * <li>TP20</li>
     * <li>TP16</li>
     * <li>KLine</li>
     * <li>Ether</li>
     * </ol>
     *
     * @param dataSet
     * @param protocolDefaultValues
     * @throws IllegalAccessException
     */
    private void readProtocols(MCDValue[][] dataSet, MCDValue[] protocolDefaultValues)
            throws IllegalAccessException {
        MCDResult result = null;

        try {
            logger.debug("Start reading Protocol data..");

            // Runs in tolerant mode, so a missing service arrives as UnsupportedOperationException
            // and a negative response as IllegalStateException, not as an abort.
            result = executeComponentList("Gateway Component List DiagProt",
                    JobStatusCode.ERROR_READ_DIAG_PROT, true);
        } catch (UnsupportedOperationException uoe) {
            // Every row then uses the same default array, and the job status stays unchanged.
            logger.debug(" missing Service, using Default Protocol Values..");
            for (int i = 0; i < dataSet.length; i++) {
                dataSet[i] = protocolDefaultValues;
            }
            return;
        } catch (IllegalStateException ise) {
            logger.debug(" negative response received, using Default Protocol Values..");
            for (int i = 0; i < dataSet.length; i++) {
                dataSet[i] = protocolDefaultValues;
            }
            return;
        } catch (IllegalAccessException iae) {
            throw iae;
        }

        try {
            MCDResponseParameter param;
            MCDResponseParameters params, temps;
            long count = 0;

            // The response holds one element per ECU under Param_ECUsDiagP, each with the five
            // protocol sub-parameters.
            params = result.getResponses().getItemByIndex(0).getResponseParameters()
                    .getItemByName("Param_DataRecor").getParameters()
                    .getItemByName("Param_ECUsDiagP").getParameters();
            long size = params.getCount();
            while (count < size) {
                param = params.getItemByIndex(count);
                temps = param.getParameters();
                logger.debug(" read Protocol bit " + count + ":"
                                + temps.getItemByName("Param_ISOTP").getValue().getValueAsString()
                                + ", "
                                + temps.getItemByName("Param_TP20").getValue().getValueAsString()
                                + ", "
                                + temps.getItemByName("Param_TP16").getValue().getValueAsString()
                                + ", "
                                + temps.getItemByName("Param_KLine").getValue().getValueAsString()
                                + ", "
                                + temps.getItemByName("Param_Ether").getValue().getValueAsString());
                // Element k fills row k; for example, 3 elements for a 5-entry allocation fill
                // rows 0 to 2, and the loop below gives rows 3 and 4 the defaults.
                dataSet[(int) count] = new MCDValue[] {
                        temps.getItemByName("Param_ISOTP").getValue(),
                        temps.getItemByName("Param_TP20").getValue(),
                        temps.getItemByName("Param_TP16").getValue(),
                        temps.getItemByName("Param_KLine").getValue(),
                        temps.getItemByName("Param_Ether").getValue()};
                // Stops once every allocation entry has a row, so a longer response is truncated.
                if (++count >= dataSet.length) {
                    break;
                }
            }

            for (int i = (int) count; i < dataSet.length; i++) {
                dataSet[i] = protocolDefaultValues;
            }
        } catch (Exception e) {
            // A failure while parsing a positive response is not tolerated: the job aborts with
            // ERROR_READ_DIAG_PROT.
            logger.logThrowable(e);
            jobStatus = JobStatusCode.ERROR_READ_DIAG_PROT;
            throw new IllegalAccessException();
        }
    }

    /**
     * Reads the allocation list and all requested component values, then commits them to the JobOutput.
     *
     * @param output
     * @param listFlag
     * @param presentFlag
     * @param dtcsFlag
     * @param protFlag
     * @param busIdent
     * @param sleepBit
     * @throws IllegalAccessException
     */
    private void readData(MCDResponseParameter output, boolean listFlag,
            boolean presentFlag, boolean dtcsFlag, boolean protFlag,
            boolean busIdent, boolean sleepBit) throws IllegalAccessException {
        // Each default value is created once and shared by every entry it fills; set later copies
        // the content rather than the instance into the output.
        MCDValue unknown = createMCDValueUnicode2String(UNKNOWN);
        MCDValue unknown_bus_type = createMCDValueUnicode2String(UNKNOWN_BUS_TYPE);
        MCDValue unknown_bus_number = createMCDValueUint32(UNKNOWN_BUS_NUMBER);
        MCDValue[] protocolDefaultValues = getProtocolDefaultValues();

        logger.debug("Start reading component data..");
        try {
            // Reading by ECU identification comes first; if it throws, the allocation DID is tried
            // instead.
            allocation = readAllocationList("Gateway_component_list_ECU_identification");
            if (jobStatus == JobStatusCode.JOB_SUCCESS) {
                useSystemID = false;
            }
        } catch (Exception e) {
            // The failed first attempt has already set an error status, so it is cleared here. The
            // fallback also changes the protocol input default to "yes" and replaces the caller's
            // protFlag. If this second read fails, its IllegalAccessException leaves readData with
            // the status set by readAllocationList.
            jobStatus = JobStatusCode.JOB_SUCCESS;
            useSystemID = true;
            allocation = readAllocationList("Gateway Component List allocation");
            protFlag = getBooleanInput(inputParameters, "IPA_ReadCompoListDiagP", true);
        }

        // Coded and present reads pass null defaults, so a missing service or a negative response
        // aborts the job instead of being filled in.
        if (listFlag) readComponentValue("Gateway Component List", "Param_ECUCoded",
                new String[] {"Param_ECUCodedBit0", "Param_ECUCodedBit1", "Param_ECUCodedBit2", "Param_ECUCodedBit3", "Param_ECUCodedBit4", "Param_ECUCodedBit5", "Param_ECUCodedBit6", "Param_ECUCodedBit7"},
                componentList = new MCDValue[allocation.size()], JobStatusCode.ERROR_RETRIEVING_LIST, null, null, unknown);
        else componentList = fillStringArray(allocation.size(), unknown);

        if (presentFlag) readComponentValue("Gateway Component List present", "Param_ECUsPrese",
                new String[] {"Param_ECUPreseBit0", "Param_ECUPreseBit1", "Param_ECUPreseBit2", "Param_ECUPreseBit3", "Param_ECUPreseBit4", "Param_ECUPreseBit5", "Param_ECUPreseBit6", "Param_ECUPreseBit7"},
                componentPresent = new MCDValue[allocation.size()], JobStatusCode.ERROR_ECU_PRESENT, null, null, unknown);
        else componentPresent = fillStringArray(allocation.size(), unknown);

        // DTC reads pass defaults, so a missing service or negative response fills the array with
        // "unknown" and the job goes on.
        if (dtcsFlag) readComponentValue("Gateway Component List dtc", "Param_ECUDtcs",
                new String[] {"Param_ECUDtcBit0", "Param_ECUDtcBit1", "Param_ECUDtcBit2", "Param_ECUDtcBit3", "Param_ECUDtcBit4", "Param_ECUDtcBit5", "Param_ECUDtcBit6", "Param_ECUDtcBit7"},
                componentDtcs = new MCDValue[allocation.size()], JobStatusCode.ERROR_READING_ECU_DTCS, unknown, unknown, unknown);
        else componentDtcs = fillStringArray(allocation.size(), unknown);

        // The array is allocated inline, so readProtocols fills the same instance that is stored
        // in protocols.
        if (protFlag) readProtocols(protocols = new MCDValue[allocation.size()][PROTOCOL_COUNT],
                protocolDefaultValues);
        else {
            protocols = new MCDValue[allocation.size()][PROTOCOL_COUNT];
            for (int i = 0; i < protocols.length; i++) {
                protocols[i] = protocolDefaultValues;
            }
        }

        if (busIdent) {
            // The same DID is read twice: one call takes Param_BusType into componentBusType and
            // the next takes Param_BusNumbe into componentBusNumber. Each call tolerates failure
            // with its own default.
            readComponentValue("Gateway_component_list_databus_identification", "Param_ECUDatabIdent",
                    new String[] {"Param_BusType"},
                    componentBusType = new MCDValue[allocation.size()], JobStatusCode.ERROR_READ_BUSIDENT, unknown_bus_type, unknown_bus_type, unknown_bus_type);

            readComponentValue("Gateway_component_list_databus_identification", "Param_ECUDatabIdent",
                    new String[] {"Param_BusNumbe"},
                    componentBusNumber = new MCDValue[allocation.size()], JobStatusCode.ERROR_READ_BUSIDENT, unknown_bus_number, unknown_bus_number, unknown_bus_number);
        } else {
            componentBusType = fillStringArray(allocation.size(), unknown_bus_type);
            componentBusNumber = fillStringArray(allocation.size(), unknown_bus_number);
        }

        if (sleepBit) readComponentValue("Gateway_Component_List_Sleepindication", "Param_ECUSleep",
                new String[] {"Param_SleepBit0", "Param_SleepBit1", "Param_SleepBit2", "Param_SleepBit3", "Param_SleepBit4", "Param_SleepBit5", "Param_SleepBit6", "Param_SleepBit7"},
                componentSleep = new MCDValue[allocation.size()], JobStatusCode.ERROR_READ_SLEEP, unknown, unknown, unknown);
        else componentSleep = fillStringArray(allocation.size(), unknown);

        // Runs only after every array has allocation.size() entries, which the row writer relies
        // on.
        setDataToJobOutput(output);
    }

    /**
     * @return one default value per protocol
     * @throws IllegalAccessException
     */
    private MCDValue[] getProtocolDefaultValues() throws IllegalAccessException {
        // The entries are built from PROTOCOL_DEFAULT_STRINGS in order, so index i matches the
        // protocol at position i of every protocol row.
        MCDValue[] list = new MCDValue[PROTOCOL_COUNT];

        for (int i = 0; i < PROTOCOL_COUNT; i++) {
            list[i] = createMCDValueUnicode2String(PROTOCOL_DEFAULT_STRINGS[i]);
        }
        return list;
    }

    private MCDValue createMCDValueUint32(long pValue) throws IllegalAccessException {
        MCDValue value;

        try {
            // 11: A_UINT32
            value = mcdObjectManager.createManagedValue(11);
            value.setUint32(pValue);
        } catch (MCDException mcde) {
            logger.debug("Failed to create MCDValue from jobApi! " + mcde.getLocalizedMessage());
            logger.logThrowable(mcde);
            // Any failure to create a value aborts with ERROR_ECU_ALLOCATION, whichever read
            // requested the value.
            jobStatus = JobStatusCode.ERROR_ECU_ALLOCATION;
            throw new IllegalAccessException();
        }
        return value;
    }

    private MCDValue createMCDValueUnicode2String(String text) throws IllegalAccessException {
        MCDValue value;

        try {
            // 14: A_UNICODE2STRING
            value = mcdObjectManager.createManagedValue(14);
            value.setValueAsString(text);
        } catch (MCDException mcde) {
            logger.debug("Failed to create MCDValue from jobApi! " + mcde.getLocalizedMessage());
            logger.logThrowable(mcde);
            // As in createMCDValueUint32, the status is always ERROR_ECU_ALLOCATION, whichever
            // default was being built.
            jobStatus = JobStatusCode.ERROR_ECU_ALLOCATION;
            throw new IllegalAccessException();
        }
        return value;
    }

    /**
     * Commits the collected data to JobOutput.
     *
     * @param output
     * @throws IllegalAccessException
     */
    private void setDataToJobOutput(MCDResponseParameter output) throws IllegalAccessException {
        MCDResponseParameters params, protocolParams;
        MCDValue nodeAddress, name, id, logicalLinkShortName;
        MCDValue[] protoSet;
        MCDTextTableElement texttableElement;
        MCDResponseParameter param_ecuName = null;
        MCDResponseParameter current;
        MCDValue value_ecuName;
        String ti;
        /**
         * ArrayList index "pointer"
         */
        int count = 0;
        Object[] set;

        logger.debug("Commit data to JobOutput");
        // count advances once per allocation entry and is the shared index into componentList,
        // componentPresent, componentDtcs, protocols, componentBusType, componentBusNumber and
        // componentSleep.
        for (Iterator<Object[]> iterator = allocation.iterator(); iterator.hasNext();) {
            set = iterator.next();

            try {
                id = (MCDValue) set[0];
                name = (MCDValue) set[1];
                ti = (String) set[2];
                nodeAddress = (MCDValue) set[3];
                logicalLinkShortName = (MCDValue) set[4];

                logger.debug("   " + count + ": " + name.getValueAsString() + " (0x"
                        + Long.toHexString(id.getUint32()).toUpperCase() + "), " + ti);

                // Each allocation entry appends a new element to the output; a failure after this
                // point aborts with the element already added.
                current = output.getParameters().addElement();

                logger.debug("Type of current: " + McdEnumDecoder.decodeMcdDataType(current.getType()));

                // 22: structure, the data lies in its last element
                if (current.getType() == 22) {
                    // For a structure element, the fields are read from its last child parameter;
                    // any other type is taken to hold the fields directly.
                    params = current.getParameters().getItemByIndex(
                            current.getParameters().getCount() - 1).getParameters();
                } else {
                    params = current.getParameters();
                }

                // The name is written first. If that setValue throws MCDException, the catch
                // further down writes UNKNOWN_ECU and its TI in place of the read name.
                param_ecuName = params.getItemByName("Param_ECUName");
                try {
                    param_ecuName.setValue(name);
                    tryToSetNameTi(params, ti);

                    // crosscheck the written name against the text table of the JobOutput parameter
                    if (VendorSpecific.getServerVendor() == DServerVendor.DSA) {
                        try {
                            // Only for the DSA server vendor, the written name must also match an
                            // element of the output parameter's text table.
                            texttableElement = vendorSpecific
                                    .getTextTableElementOfParameterByLongName(param_ecuName, name
                                            .getValueAsString());

                            // If no element matches, or the lookup throws the not-found error
                            // tested below, the name is replaced by UNKNOWN_ECU and
                            // UNKNOWN_ECU_TI.
                            if (texttableElement != null) {
                                logger.debug("Found text table element: "
                                        + texttableElement.getLongName());
                            } else {
                                logger.debug("Still in try...");
                                logger.debug("Unresolved ECU name \""
                                        + name.getValueAsString() + "\"... replaced by \""
                                        + UNKNOWN_ECU + "\".");
                                param_ecuName.getValue().setValueAsString(UNKNOWN_ECU);
                                tryToSetNameTi(params, UNKNOWN_ECU_TI);
                            }
                        } catch (MCDException mcde) {
                            // Only this exact code and vendor code pair counts as "not found"; any
                            // other MCDException from the lookup is just logged and the read name
                            // is kept.
                            if ((mcde.getError().getCode() == 49184)
                                    && (mcde.getError().getVendorCode() == ProdisMcd.ITEM_WITH_VALUE_NOT_FOUND_IN_COLLECTION)) {
                                logger.debug("Now in catch...");
                                logger.debug("Unresolved ECU name \""
                                        + name.getValueAsString() + "\"... replaced by \""
                                        + UNKNOWN_ECU + "\".");
                                param_ecuName.getValue().setValueAsString(UNKNOWN_ECU);
                                tryToSetNameTi(params, UNKNOWN_ECU_TI);
                            } else {
                                logger.logThrowable(mcde);
                            }
                        }
                    }
                } catch (MCDException mcde) {
                    logger.debug("Unresolved ECU name \""
                            + name.getValueAsString() + "\"... replaced by \"" + UNKNOWN_ECU + "\".");
                    // A fresh unicode string value is created because the element's own value
                    // could not take the read name.
                    value_ecuName = mcdObjectManager.createManagedValue(14);
                    value_ecuName.setValueAsString(UNKNOWN_ECU);
                    param_ecuName.setValue(value_ecuName);
                    tryToSetNameTi(params, UNKNOWN_ECU_TI);
                }

                // These three values go in as stored in the allocation row, while the component
                // values below go through set.
                params.getItemByName("Param_ECUID").setValue(id);
                params.getItemByName("Param_NodeAddre").setValue(nodeAddress);
                params.getItemByName("Param_LOGICLINKSHORTNAME").setValue(logicalLinkShortName);

                set(params.getItemByName("Param_ECUCoded"), componentList[count]);
                set(params.getItemByName("Param_ECUPrese"), componentPresent[count]);
                set(params.getItemByName("Param_ECUDtcs"), componentDtcs[count]);

                // The row has five entries in protocol order, whether it was read or filled with
                // defaults.
                protoSet = protocols[count];
                protocolParams = params.getItemByName("Param_ECUDiagP").getParameters();

                logger.debug("   protocolList: "
                                + protoSet[0].getValueAsString() + ","
                                + protoSet[1].getValueAsString() + ","
                                + protoSet[2].getValueAsString() + ","
                                + protoSet[3].getValueAsString() + ","
                                + protoSet[4].getValueAsString());
                set(protocolParams.getItemByName("Param_ISOTP"), protoSet[0]);
                set(protocolParams.getItemByName("Param_TP20"), protoSet[1]);
                set(protocolParams.getItemByName("Param_TP16"), protoSet[2]);
                set(protocolParams.getItemByName("Param_KLine"), protoSet[3]);
                set(protocolParams.getItemByName("Param_Ether"), protoSet[4]);

                // Bus type, bus number and sleep are each written separately and only logged on
                // failure, so an output element without these fields still receives the rest of
                // the row.
                try {
                    set(params.getItemByName("Param_BusType"), componentBusType[count]);
                } catch (Exception e) {
                    logger.debug("Failed to write Param_BusType to JobOutput!");
                    logger.logThrowable(e);
                }
                try {
                    set(params.getItemByName("Param_BusNumbe"), componentBusNumber[count]);
                } catch (Exception e) {
                    logger.debug("Failed to write Param_BusNumbe to JobOutput!");
                    logger.logThrowable(e);
                }
                try {
                    set(params.getItemByName("Param_ECUSleep"), componentSleep[count]);
                } catch (Exception e) {
                    logger.debug("Failed to Write Param_ECUSleep to JobOutput!");
                    logger.logThrowable(e);
                }

                count++;
            } catch (MCDException mcde) {
                // Any other MCDException while writing a row aborts the remaining rows with
                // ERROR_WRITE_COMPONENT_LIST.
                logger.debug("Failed to obmit current dataSet! ");
                logger.logThrowable(mcde);
                jobStatus = JobStatusCode.ERROR_WRITE_COMPONENT_LIST;
                throw new IllegalAccessException();
            }
        }
    }

    /**
     * Stores the TI in "Param_ECUNameTI", if that parameter exists.
     *
     * @param params
     * @param ti
     */
    private void tryToSetNameTi(MCDResponseParameters params, String ti) {
        MCDResponseParameter param;
        MCDValue target;

        try {
            // An output structure without Param_ECUNameTI is accepted: the TI is skipped and only
            // logged.
            param = params.getItemByName("Param_ECUNameTI");
        } catch (MCDException mcde) {
            logger.debug("Failed to store TI to JobOutput, missing \"Param_ECUNameTI\"! \"" + ti + "\"");
            return;
        }

        try {
            target = mcdObjectManager
                    .createManagedValue(14);
            // Failures here are logged and not thrown, so a failed TI write never stops the
            // caller's row.
            target.setValueAsString(ti);
            param.setValue(target);
        } catch (MCDException mcde) {
            logger.debug("Failed to store TI to JobOutput! \"" + ti + "\"");
            logger.logThrowable(mcde);
        }
    }

    /**
     * Copies the given value into a new managed value of the same type and assigns it to the parameter.
     *
     * @param param
     * @param mcdValue
     * @throws MCDException
     */
    private void set(MCDResponseParameter param, MCDValue mcdValue) throws MCDException {
        MCDValue target = null;

        // The new value takes its data type from the source and is filled through its string form,
        // so a uint32 default such as the bus number is written back as uint32.
        target = mcdObjectManager.createManagedValue(mcdValue.getDataType());
        target.setValueAsString(mcdValue.getValueAsString());
        param.setValue(target);
    }

    private static MCDValue[] fillStringArray(int size, MCDValue defaultValue) {
        // Every slot refers to the same defaultValue instance; it is also used for the uint32
        // bus-number default.
        MCDValue[] result = new MCDValue[size];

        for (int i = 0; i < result.length; i++) {
            result[i] = defaultValue;
        }
        return result;
    }

    /**
     * Reads a gateway component list and stores the values of the given field parameters in 'target'.
     * If both 'missingService' and 'negativeService' are set, a missing service or a negative response
     * fills 'target' with these values instead of aborting the job.
     *
     * @param didName
     * @param resultParam
     * @param fieldParamNames
     * @param target
     * @param failureState
     * @param missingService
     * @param negativeService
     * @param unknown
     * @throws IllegalAccessException
     */
    private void readComponentValue(String didName, String resultParam, String[] fieldParamNames,
            MCDValue[] target, int failureState, MCDValue missingService, MCDValue negativeService,
            MCDValue unknown) throws IllegalAccessException {
        MCDResult result = null;
        boolean noAccessException;
        int currentTarget;
        int count = 0;

        try {
            // Failures are tolerated only when both defaults are given; with either default null
            // the read is strict and aborts through IllegalAccessException.
            noAccessException = ((missingService != null) && (negativeService != null));
            result = executeComponentList(didName, failureState, noAccessException);
        } catch (UnsupportedOperationException uoe) {
            // Reached only in tolerant mode, since executeComponentList throws this only when its
            // last argument is true.
            for (currentTarget = 0; currentTarget < target.length; currentTarget++) {
                target[currentTarget] = missingService;
            }
            try {
                if (missingService != null) {
                    logger.debug("Error occured missing service: default value will be used: "
                            + missingService.getValueAsString());
                } else {
                    logger.debug("Error occured missing service: default value will be used: null!");
                }
            } catch (Exception e) {
            }
            return;
        } catch (IllegalStateException ise) {
            // A negative response fills every slot with negativeService and returns without
            // touching jobStatus.
            for (currentTarget = 0; currentTarget < target.length; currentTarget++) {
                target[currentTarget] = negativeService;
            }
            try {
                logger.debug("Error occured negative response: defaultvalue will be used: "
                        + negativeService.getValueAsString());
            } catch (Exception e) {
            }
            return;
        } catch (IllegalAccessException iae) {
            throw iae;
        }

        try {
            MCDResponseParameter param;
            MCDResponseParameters params, temps;
            long currentFieldElement;

            // The response holds an iterated parameter under resultParam; its elements are read in
            // order.
            params = result.getResponses().getItemByIndex(0).getResponseParameters()
                    .getItemByName("Param_DataRecor").getParameters()
                    .getItemByName(resultParam).getParameters();

            long numberOfFieldElements = params.getCount();

            // process elements of iterated parameter
            //
            for (currentFieldElement = 0; currentFieldElement < numberOfFieldElements; currentFieldElement++) {
                param = params.getItemByIndex(currentFieldElement);
                temps = param.getParameters();
                int currentFieldElementParameter = 0;

                // and process element parameters
                //
                for (currentFieldElementParameter = 0; currentFieldElementParameter < fieldParamNames.length; currentFieldElementParameter++) {
                    MCDResponseParameter temp = temps.getItemByName(fieldParamNames[currentFieldElementParameter]);

                    // Values are packed across elements: with eight bit names per element, element
                    // e bit b lands in target[e*8+b]. For example, 20 ECUs use elements 0 to 2,
                    // and the read stops after bit 3 of element 2. With one name per element,
                    // element e maps to target[e].
                    target[count++] = temp.getValue();

                    try {
                        logger.debug(currentFieldElement + " "
                                        + fieldParamNames[currentFieldElementParameter] + ": "
                                        + temp.getValue().getValueAsString());
                    } catch (Exception e) {
                    }

                    // Returns as soon as every ECU has a value, leaving any further elements or
                    // bits unread.
                    if (count >= target.length) {
                        return;
                    }
                }
            }

            // fill the remaining entries
            //
            for (currentTarget = count; currentTarget < target.length; currentTarget++) {
                // A response too short for the allocation list fills the rest with negativeService
                // in tolerant mode, or with unknown in strict mode.
                if (noAccessException) {
                    target[currentTarget] = negativeService;
                } else {
                    target[currentTarget] = unknown;
                }
            }

        } catch (Exception e) {
            logger.logThrowable(e);
            // The failure status is recorded even in tolerant mode, where reading continues and
            // only the slots from count onward get negativeService.
            jobStatus = failureState;

            if (!noAccessException) {
                throw new IllegalAccessException();
            }

            for (currentTarget = count; currentTarget < target.length; currentTarget++) {
                target[currentTarget] = negativeService;
            }
        }
    }

    /**
     * Executes DiagnServi_ReadDataByIdentGatewCompoList for the given identifier.
     * With 'externalError' a missing service throws {@link UnsupportedOperationException} and a negative
     * result throws {@link IllegalStateException}; otherwise 'errorState' is set and
     * {@link IllegalAccessException} is thrown.
     *
     * @param didValue
     * @param errorState
     * @param externalError
     * @return the positive result
     * @throws IllegalAccessException
     */
    private MCDResult executeComponentList(String didValue, int errorState, boolean externalError)
            throws IllegalAccessException {
        MCDResult result = null;
        MCDDiagComPrimitive readList;

        try {
            logger.debug("Execute DiagnServi_ReadDataByIdentGatewCompoList with "
                    + didValue);
            // If the service can't be created, tolerant callers see UnsupportedOperationException
            // and strict callers see errorState plus IllegalAccessException.
            readList = mcdObjectManager.createManagedDiagComPrimitiveByName(
                    "DiagnServi_ReadDataByIdentGatewCompoList");
        } catch (MCDException mcde) {
            if (externalError) {
                throw new UnsupportedOperationException();
            } else {
                logger.logThrowable(mcde);
                jobStatus = errorState;
                throw new IllegalAccessException();
            }
        }

        try {
            MCDRequestParameters requests;
            MCDRequestParameter did;
            MCDValue value;

            requests = readList.getRequest().getRequestParameters();
            did = requests.getItemByName("Param_RecorDataIdent");
            value = did.createValue();
            // The DID is passed as text, so didValue must be a valid string form of
            // Param_RecorDataIdent.
            value.setValueAsString(didValue);
            did.setValue(value);
            printRequest(readList);
            result = readList.executeSync();

            try {
                logger.debug("Response PDU: " + vendorSpecific.pduValue2String(
                        result.getResponses().getItemByIndex(0).getResponseMessage()));
            } catch (Exception e) {
                logger.logThrowable(e);
            }

            // A result counts as negative if it reports an error or its first response is missing
            // or not in the accepted state; see responseNotAcknowledged.
            if (result.hasError() || responseNotAcknowledged(result)) {
                logger.debug("DiagnServi_ReadDataByIdentGatewCompoList has negative result!");
                printMCDResult(result);
                if (externalError) {
                    throw new IllegalStateException();
                } else {
                    jobStatus = errorState;
                    throw new IllegalAccessException();
                }
            }
        } catch (IllegalAccessException iae) {
            throw iae;
        } catch (IllegalStateException ise) {
            // This explicit rethrow keeps the negative-response signal from being turned into
            // IllegalAccessException by the general catch below.
            throw ise;
        } catch (Exception e) {
            // Failures while building or executing the request abort even in tolerant mode, with
            // errorState.
            logger.logThrowable(e);
            jobStatus = errorState;
            throw new IllegalAccessException();
        }
        return result;
    }

    /**
     * @param inputs
     * @param inputParam
     * @param defaultValue
     * @return true if the input is "yes", the default value if the input can't be accessed
     */
    private boolean getBooleanInput(MCDRequestParameters inputs, String inputParam, boolean defaultValue) {
        try {
            return "yes".equals(inputs.getItemByName(inputParam).getValue().getValueAsString());
        } catch (MCDException mcde) {
            logger.debug("Failed to access JobInputParameter \"" + inputParam
                    + "\" defaultValue:" + defaultValue);
            logger.logThrowable(mcde);
            return defaultValue;
        }
    }

    /**
     * Checks whether the first response is missing or not acknowledged.
     *
     * @param result
     * @return true if no acknowledged response is available
     */
    private boolean responseNotAcknowledged(MCDResult result) {
        MCDResponses responses;
        MCDResponse response;

        try {
            // A result with no responses counts as not acknowledged.
            if (((responses = result.getResponses()) == null) || (responses.getCount() < 1)) {
                return true;
            }

            // Only a first response whose state equals this exact value counts as acknowledged;
            // any MCDException while checking is treated as not acknowledged.
            if (((response = responses.getItemByIndex(0)) == null)
                    || (response.getState() != 26625)) {
                return true;
            }
        } catch (MCDException mcde) {
            logger.logThrowable(mcde);
            return true;
        }
        return false;
    }

    /*
     * Writes the collected component data to the given response.
     */
    @Override
    protected int addOutputParameters(MCDResponse pResponse) {
        // The base class output is written first; the component rows are then added from the
        // fields left by the last readData.
        super.addOutputParameters(pResponse);
        try {
            // If no readData has run on this instance, allocation is still null and the resulting
            // exception is caught and logged below, so the response keeps only the base output.
            setDataToJobOutput(pResponse.getResponseParameters()
                    .getItemByName("OPA_CompoListOutpu").getParameters()
                    .getItemByName("Param_CompoListECUResul"));
        } catch (Exception e) {
            logger.error("Error setting \"OPA_CompoListOutpu\"!");
            logger.logThrowable(e);
        }
        // Returns 0 whether or not the rows could be written; a failure is only logged.
        return 0;
    }
}
