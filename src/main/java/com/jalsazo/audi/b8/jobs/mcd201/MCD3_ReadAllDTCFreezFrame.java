/*
 * Reads one ECU's fault memory and builds a job result that lists each matching DTC with its
 * status record, its texts and, when enabled, its extended data records. execute fixes the order
 * of work. collectDTCs loads the database DTC table, then readOutStateMasks turns the job input
 * into targetState. extractDTCAndStateMap sends one read-by-status-mask request per set bit and
 * ORs the status bits per DTC number, and readExtendedDTCInfo appends one result element per kept
 * DTC. Instance fields carry state between these steps, jobStatus keeps the last error code
 * assigned, and the finally block writes count and status before sending the result.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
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
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.ReadAllDTCFreezFrame.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.AddWithContentHelper;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.impl.AddWithContentHelperImpl;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Subclasses pick duplicate filtering and the extended record selection through the protected
 * constructor. Every protected method is a step that execute calls in a fixed sequence. The maps,
 * the filter set and numberOfDTCs are instance state, and nothing in the class clears them between
 * execute calls.
 */
public class MCD3_ReadAllDTCFreezFrame extends AbstractJalsaZoSingleEcuJobImpl {

    /**
     * Passed to the base constructor together with the status code and status information enum
     * classes.
     */
    private static final String REVISION = "00.01.20160704";

    // bit order is important here
    protected static final String[] SRV_EXTENDED_RESPONSE = { "Param_StatuOfDTCBit0", "Param_StatuOfDTCBit1",
            "Param_StatuOfDTCBit2", "Param_StatuOfDTCBit3", "Param_StatuOfDTCBit4", "Param_StatuOfDTCBit5",
            "Param_StatuOfDTCBit6", "Param_StatuOfDTCBit7" };

    /**
     * DEFAULT_VALUES[i] is the default text for status bit i. readOutStateMasks sets bit i of
     * targetState when this text equals ON_OFF_MAPPING[i][0]. Only indices 2 ("Pending DTC") and 3
     * ("Confirmed DTC") match, so the default target is 0b1100 (0x0C).
     */
    protected static final String[] DEFAULT_VALUES = { "passive", "Test Not Failed This Operation Cycle",
            "Pending DTC", "Confirmed DTC", "Test Completed Since Last Clear", "Test Not Failed Since Last Clear",
            "Test Completed This Monitoring Cycle", "Warning Indicator Off" };

    /**
     * Row i holds the two texts of status bit i: [0] is the text for a set bit and [1] for a
     * cleared bit. getDTCStatus compares response values against [0], and setServiceInputStateBit
     * writes [0] for the requested bit and [1] for all others. Rows 4 and 6 hold the "Test Not
     * Completed" text in [0], so a set bit there means not completed, which matches the 0x10 and
     * 0x40 constants below.
     */
    protected static final String[][] ON_OFF_MAPPING = { { "active", "passive" },
            { "Test Failed This Operation Cycle", "Test Not Failed This Operation Cycle" },
            { "Pending DTC", "Not Pending DTC" }, { "Confirmed DTC", "Not Confirmed DTC" },
            { "Test Not Completed Since Last Clear", "Test Completed Since Last Clear" },
            { "Test Failed Since Last Clear", "Test Not Failed Since Last Clear" },
            { "Test Not Completed This Monitoring Cycle", "Test Completed This Monitoring Cycle" },
            { "Warning Indicator On", "Warning Indicator Off" } };

    // bit order is important here
    // order corresponds to 0x1902 DTC Status Mask
    protected static final String[] SERVICE_BIT_NAMING = { "Param_DTCStatuMaskStatuOfDTCBit0",
            "Param_DTCStatuMaskStatuOfDTCBit1", "Param_DTCStatuMaskStatuOfDTCBit2", "Param_DTCStatuMaskStatuOfDTCBit3",
            "Param_DTCStatuMaskStatuOfDTCBit4", "Param_DTCStatuMaskStatuOfDTCBit5", "Param_DTCStatuMaskStatuOfDTCBit6",
            "Param_DTCStatuMaskStatuOfDTCBit7" };

    // bit order is important here
    // order corresponds to User StateMask Bit substitution for 0x1902 DTC Status Mask
    protected static final String[] JOB_INPUT_BIT_NAMING = { "Param_DTCStatuTestFaile",
            "Param_DTCStatuTestFaileThisOperaCycle", "Param_DTCStatuPendiDTC", "Param_DTCStatuConfiDTC",
            "Param_DTCStatuTestNotComplSinceLastClear", "Param_DTCStatuTestFaileSinceLastClear",
            "Param_DTCStatuTestNotComplThisOperaCycle", "Param_DTCStatuWarniIndicReque" };

    /**
     * 0x10 is bit 4 and 0x40 is bit 6, the positions of the "Test Not Completed" rows in
     * ON_OFF_MAPPING and JOB_INPUT_BIT_NAMING. readOutStateMasks disables extended-data reads when
     * either bit is in targetState.
     */
    protected static final byte DTC_STATUS_MASK_TEST_NOT_COMPLETED_SINCE_LAST_CLEAR = 0x10;
    protected static final byte DTC_STATUS_MASK_TEST_NOT_COMPLETED_THIS_OPERATION_CYCLE = 0x40;

    /**
     * When true, filtered keeps only the first DTC seen for each display trouble code. The public
     * constructor leaves it false, so no DTC is dropped for a repeated display code.
     */
    protected boolean isFilterActive = false;

    /**
     * Written as text into the extended-data record number request parameter. A null value means
     * no extended-data request is sent for any DTC, and the state from the status-mask reads is
     * reported instead. readOutStateMasks sets it to null in the "test not completed" case.
     */
    protected String extendedDataRecordNumbersToRead = null;

    /**
     * Holds the bits whose job input is "don't care". It is -1, all bits set, when the
     * IPA_DTCStatuMask input structure cannot be found.
     */
    protected long subMask;
    /**
     * Holds the bits for which extractDTCAndStateMap sends a status-mask request; bit i
     * corresponds to index i of the bit naming arrays.
     */
    protected long targetState;

    /**
     * A set of display trouble codes that filtered has already let through. Being a TreeSet,
     * adding a code a second time has no effect.
     */
    protected Set<String> filterMap = new TreeSet<>();

    /**
     * Database DTCs keyed by numeric trouble code, filled by collectDTCs. They supply the display
     * code and DTC text. A number missing here makes readExtendedDTCInfo report the DTC under
     * "P000000".
     */
    protected Map<Long, MCDDbDiagTroubleCode> dtcToDisplayCode = new TreeMap<>();

    // DTC and status record per DTC from the read-by-status-mask response
    protected Map<Long, MCDResponseParameters> dtcToStruct = new TreeMap<>();

    /**
     * Holds Param_DTCStatuAvailMask from the most recent successful status-mask response. It stays
     * null if no request succeeded, and then setAvailibilityMask only logs the failure.
     */
    protected MCDValue availibilityMask = null;

    /**
     * Counts the result elements whose base fields were written by readExtendedDTCInfo. The
     * finally block of execute writes it to Param_NumbeOfDTCs, also when the run failed.
     */
    protected long numberOfDTCs = 0;

    /**
     * Fills a MUX branch of the result, chosen by short name, with the content of a response case
     * branch. It is built in the constructor with the job logger.
     */
    protected AddWithContentHelper addWithContentHelper = null;

    public MCD3_ReadAllDTCFreezFrame() { // normal behaviour
        this(false, "All DTC Extended Data Record Numbers");

    }

    /**
     * Lets subclasses choose whether repeated display codes are dropped and which extended record
     * numbers to request. Passing null as the second argument disables extended-data requests from
     * the start.
     */
    protected MCD3_ReadAllDTCFreezFrame(final boolean pIsFilterActive, final String pExtendedDataRecordNumbersToRead) {
        super(REVISION, OutputParameterValue.ReadAllDTCFreezFrame.JobStatusCode.class,
                OutputParameterValue.ReadAllDTCFreezFrame.JobStatusInformation.class);
        this.isFilterActive = pIsFilterActive;
        this.extendedDataRecordNumbersToRead = pExtendedDataRecordNumbersToRead;
        this.addWithContentHelper = new AddWithContentHelperImpl(logger);
    }

    /**
     * With filtering off, every DTC passes. With it on, the first call for a display code records
     * the code and returns false, and every later call with that code returns true.
     * readExtendedDTCInfo calls this in ascending DTC-number order before its environment-data
     * filter. So the lowest number with a code is recorded even if that filter drops it later.
     * Example: 0x100 and 0x200 both shown as "P012300" keep only 0x100.
     */
    protected boolean filtered(final String pDisplayTroubleCode) {
        if (!this.isFilterActive) {
            return false;
        }
        logger.debug("Filter: " + this.filterMap.contains(pDisplayTroubleCode));
        boolean isIn = this.filterMap.contains(pDisplayTroubleCode);
        if (isIn) {
            return true;
        } else {
            this.filterMap.add(pDisplayTroubleCode);
            return false;
        }
    }

    /**
     * Diese Methode wird aufgerufen, wenn der Job gestartet wird
     */
    public void execute(final MCDRequestParameters pRequestParameters, final MCDJobApi pJobApi,
            final MCDLogicalLink pLogicalLink, final MCDSingleEcuJob pSingleEcuJob) {

        MCDResponseParameter jobResultStructure = null;
        MCDResult jobResult = null;
        MCDResponse jobResponse = null;
        Map<Long, Long> dtcList = null;

        try {
            // jobStatus starts as success, and later steps only ever overwrite it with error
            // codes. The value left at the end is therefore the last error assigned, or success if
            // none was.
            jobStatus = JobStatusCode.JOB_SUCCESS;

            prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);

            logger.debug("Init..");
            jobResult = this.createFinalResult();
            jobResponse = this.addResponse(jobResult, true);
            logger.debug("Get JobOutput Structure..");
            // This structure is what readExtendedDTCInfo fills. setNumberOfDTCs later finds it
            // again through the same name.
            jobResultStructure = jobResponse.getResponseParameters().getItemByName("OPA_JobResul");

            // Collect DTC Mapping
            collectDTCs();

            // readOutStateMasks must run before extractDTCAndStateMap, which only requests the
            // bits set in targetState. It must also run before readExtendedDTCInfo, because it can
            // switch the extended-data requests off.
            logger.debug("----------------------- Read out State Mask from Input ----------------");
            // convert state to bitmask
            readOutStateMasks();
            logger.debug("----------------------- Request DTC for every Bit   ----------------");
            // Search Mapping for Bit & State
            // and for every DTC
            dtcList = extractDTCAndStateMap();
            printDTCResult(dtcList);

            // dtcList maps each DTC number to the OR of its status bits from all status-mask
            // responses. readExtendedDTCInfo also relies on dtcToStruct and availibilityMask,
            // which were filled in the same step, and on dtcToDisplayCode from collectDTCs.
            logger.debug("----------------------- Read extended Information   ----------------");
            // fill Extended Data Record if available and report
            readExtendedDTCInfo(jobResultStructure, dtcList, availibilityMask);

            logger.debug("success!");
        } catch (final IllegalAccessException ia) {

        } catch (final Exception e) {
            // Any other exception ends the run with the read error code. An IllegalAccessException
            // is only thrown after the failing step has set its own code, so the empty catch above
            // swallows it and keeps that code.
            jobStatus = JobStatusCode.ERROR_READ_DTC_INFORMATION;
            logger.logThrowable(e);
        } finally {
            try {
                // Runs even when an early step failed. setNumberOfDTCs and setStatus catch their
                // own exceptions, including the one caused by a null jobResponse when the failure
                // happened before addResponse.
                setNumberOfDTCs(jobResponse, this.numberOfDTCs);
                setStatus(jobResponse, jobStatus);
            } catch (final Exception e) {
                logger.logThrowable(e);
            }

            dumpAndSendFinalResult(jobResult);

            this.mcdObjectManager.cleanup();
            this.jobContext.remove();
            logger.finalize(getCurrentJobRuntimeAsString());
            logger.exit();
        }
    }

    /**
     * Returns 0 without reading anything. The input values are read directly from inputParameters
     * in readOutStateMasks and readExtendedDTCInfo.
     */
    @Override
    protected int readInputParameters(final MCDRequestParameters pRequestParameters) {
        return 0;
    }

    /**
     * Logs the merged map only when the logger level compares at or above DEBUG. An exception
     * while logging is caught here, so it cannot change the job outcome.
     */
    protected void printDTCResult(final Map<Long, Long> dtcList) {
        if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) < 0) {
            return;
        }
        try {
            this.logger.debug("---------------- Found DTC Mapping for TargetState "
                    + Long.toBinaryString(this.targetState) + " Submask: " + Long.toBinaryString(subMask)
                    + " --------");
            final Iterator<Map.Entry<Long, Long>> iter = dtcList.entrySet().iterator();

            while (iter.hasNext()) {
                final Map.Entry<Long, Long> entry = iter.next();
                this.logger.debug(
                        "DTC 0x" + Long.toHexString(entry.getKey()).toUpperCase() + " State "
                                + Long.toBinaryString(entry.getValue()));
            }
            this.logger.debug("---------------------------------------------------");
        } catch (final Exception e) {
            this.logger.logThrowable(e);
        }
    }

    /**
     * Extracts all DTCs for the given StateMask. Separately executes
     * DiagnServi_ReadDTCInforReporDTCByStatuMask for any Bit in the mask
     */
    protected Map<Long, Long> extractDTCAndStateMap() throws IllegalAccessException {
        // Creates one status-mask service and reuses it for each bit i from 0 to 7 that is set in
        // targetState. Each time it rewrites the eight mask inputs so only bit i is on, executes
        // the service, and merges every returned record into dtcList and dtcToStruct. Example: the
        // default targetState 0x0C sends two requests, one for bit 2 and one for bit 3.
        Map<Long, Long> dtcList = null;
        // request 19 02 0C
        MCDDiagComPrimitive service19020C = null;
        MCDRequestParameters srvInput = null;
        // bit is shifted in the loop header together with i, so it always equals 1 << i.
        int bit = 1;
        MCDResponseParameters readDTCResultParameters = null;
        MCDResponseParameters currentDTC = null;
        Long dtcValue = null;
        long dtcState = 0;

        this.logger.debug("Start readDTC by Status Mask");
        dtcList = new TreeMap<>();

        // create Service
        try {
            service19020C = this.mcdObjectManager
                    .createManagedDiagComPrimitiveByName("DiagnServi_ReadDTCInforReporDTCByStatuMask");
            srvInput = service19020C.getRequest().getRequestParameters();
        } catch (final Exception e) {
            // Without the service no bit can be read, so the whole step fails. execute swallows
            // the IllegalAccessException and keeps this status.
            this.jobStatus = JobStatusCode.ERROR_READ_DTC_INFORMATION;
            this.logger.debug("Create DiagnServi_ReadDTCInforReporDTCByStatuMask failed!");
            this.logger.logThrowable(e);
            throw new IllegalAccessException();
        }
        this.logger.debug("Iterate over all bits..");
        for (int i = 0; i < SERVICE_BIT_NAMING.length; i++, bit <<= 1) {

            try {
                this.logger.debug(Long.toBinaryString(this.targetState) + " & " + Long.toBinaryString(bit) + " = "
                        + Long.toBinaryString(this.targetState & bit));

                // Because bit equals 1 << i, this is true exactly when bit i of targetState is
                // set. A clear bit sends no request.
                if ((this.targetState & bit) == 1 << i) {
                    this.logger.debug("~~~~~~ Execute Request for Bitmask  " + Long.toBinaryString(bit)
                            + " ~~~~~~~~~~~~~");

                    // All eight mask inputs are rewritten here, so the previous iteration's
                    // setting is replaced rather than added to.
                    setServiceInputStateBit(srvInput, i);

                    readDTCResultParameters = executeReadbyStatusMask(service19020C);

                    // A response with no records gives size 0, and the inner loop stores nothing
                    // for this bit.
                    final long size = readDTCResultParameters.getCount();
                    // Iter Params and store DTCs
                    for (long k = 0; k < size; k++) {
                        this.logger.debug("iterate over results..(" + k + "-" + size + ")");
                        currentDTC = readDTCResultParameters.getItemByIndex(k).getParameters();
                        dtcValue = null;
                        // Store DTC
                        try {
                            // The DTC number comes from the database DTC linked to the parameter.
                            // When that lookup throws an MCDException, the raw 32-bit value of the
                            // same parameter is used instead.
                            dtcValue = new Long(
                                    currentDTC.getItemByName("Param_DTCUDS").getDbDTC().getTroubleCode());
                        } catch (final MCDException mcde) {
                            dtcValue = new Long(currentDTC.getItemByName("Param_DTCUDS").getValue().getUint32());
                        }

                        // Uses the same key as dtcList. When a DTC appears in several bit
                        // responses, the record from the latest one replaces the earlier record,
                        // while the status bits below are OR-merged. setDTCAndSet copies its
                        // fields from this map.
                        this.dtcToStruct.put(dtcValue, currentDTC);

                        // Read & Convert Status
                        dtcState = getDTCStatus(currentDTC);

                        // mergeState
                        if (dtcList.containsKey(dtcValue)) {
                            // Example: a DTC returned with state 0b0100 in the bit-2 request and
                            // 0b1000 in the bit-3 request is stored as 0b1100. Merged bits only
                            // accumulate and are never cleared.
                            dtcState |= dtcList.get(dtcValue).longValue();
                        }
                        // store DTC
                        dtcList.put(dtcValue, new Long(dtcState));
                        this.logger.debug("Store 0x" + Long.toHexString(dtcValue.longValue()) + " - "
                                + Long.toBinaryString(dtcState) + ")");
                    }
                }
            } catch (final IllegalAccessException ex) {
                // request failed for this bit, continue with the next one
            } catch (final Exception ex) {
                // Other failures for a bit are logged, and the loop moves on to the next bit. A
                // failed request reaches the empty catch above after executeReadbyStatusMask has
                // already logged it and set the read error status. That status then remains even
                // if later bits succeed.
                this.logger.logThrowable(ex);
            }
        }
        // The map is empty when no bit of targetState was set or every request failed.
        return dtcList;
    }

    // execute 1902 and return 19 Result Params
    protected MCDResponseParameters executeReadbyStatusMask(final MCDDiagComPrimitive service19020C)
            throws IllegalAccessException {
        // Executes the prepared primitive synchronously. A result is accepted when it has no error
        // or only the interpretation-failed error code, and the method then returns the children
        // of Param_DTCAndStatuRecor. Any other outcome, including an exception while reading the
        // response, sets the read error status and ends in an IllegalAccessException.
        MCDResult result19020C = null;
        MCDResponse response19020C = null;

        this.logger.debug("Sub 2");
        // execute request
        try {
            printRequest(service19020C);
            result19020C = service19020C.executeSync();
            try {
                // Logging the request and response PDUs is best effort; a failure here does not
                // affect the request outcome.
                this.logger.debug("ReadByStatuMask: Request  PDU:"
                        + this.vendorSpecific.pduValue2String(service19020C.getRequest().getPDU()));
                this.logger.debug("Response PDU: " + this.vendorSpecific.pduValue2String(
                        result19020C.getResponses().getItemByIndex(0).getResponseMessage()));
            } catch (final Exception e) {
                // ignore
            }

            // Progress is reported as 10 after each execution, so repeated bit requests report the
            // same value.
            this.jobApi.setProgress(this.logicalLink, this.job, (short) 10);
            this.logger.debug("Sub 3");
            if (result19020C.hasError()) {
                // error code 0xC028 is not treated as a failure
                if (result19020C.getError().getCode() != ErrorCode.MCD.VendorSpecific.SoftingDTS.ePAR_INTERPRETATION_FAILED) {
                    this.jobStatus = JobStatusCode.ERROR_READ_DTC_INFORMATION;
                    this.logger.debug("has Error: true");
                    this.logger.logMcdError(result19020C.getError());
                    // This exception is caught by the outer catch below. That catch logs the PDUs,
                    // and the code after it sets the same status again and throws a new
                    // IllegalAccessException.
                    throw new IllegalAccessException();
                }
            }

            response19020C = result19020C.getResponses().getItemByName("Resp_ReadDTCInforReporDTCByStatuMask");
            // The full response is dumped only when the log level compares at or above TRACE.
            if (this.logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) {
                this.mcdObjectDumper.dumpResponse(response19020C, 1, false);
            }

            // keep the availability mask for the job result
            try {
                // Each successful request overwrites the mask, so the value reported is the one
                // from the last successful bit request. A failure here is only logged, and the
                // records are still returned.
                this.availibilityMask = response19020C.getResponseParameters().getItemByName("Param_DTCStatuAvailMask")
                        .getValue();
            } catch (final Exception e) {
                this.logger.debug("Failed to get Availibility Mask");
                this.logger.logThrowable(e);
            }
            return response19020C.getResponseParameters().getItemByName("Param_DTCAndStatuRecor").getParameters();
        } catch (final Exception e2) {
            try {
                this.logger.debug(
                        "Request PDU : " + this.vendorSpecific.pduValue2String(service19020C.getRequest().getPDU()));
                if (result19020C != null) {

                    this.logger.debug(" Response:" + this.vendorSpecific.pduValue2String(
                            result19020C.getResponses().getItemByIndex(0).getResponseMessage()));
                }
            } catch (final Exception pe) {
                // ignore
            }
            this.logger.logThrowable(e2);
        }
        // Reached only after the catch above, so every failure path ends here with the read error
        // status.
        this.jobStatus = JobStatusCode.ERROR_READ_DTC_INFORMATION;
        throw new IllegalAccessException();
    }

    /**
     * Sets each of the eight status-mask request parameters to its text for "on" when its index
     * equals pOn, and to its text for "off" otherwise.
     */
    protected void setServiceInputStateBit(final MCDRequestParameters srvInput, final int pOn) throws Exception {
        MCDRequestParameter srvBitparam = null;
        MCDValue value = null;
        this.logger.debug("Set ServiceInputParameter for bit # " + pOn);
        for (int i = 0; i < SERVICE_BIT_NAMING.length; i++) {
            srvBitparam = srvInput.getItemByName(SERVICE_BIT_NAMING[i]);
            value = srvBitparam.getValue();
            // Example: pOn = 2 writes "Pending DTC" to bit 2 and the cleared texts, such as
            // "passive" and "Test Not Failed This Operation Cycle", to the other seven.
            value.setValueAsString(ON_OFF_MAPPING[i][i == pOn ? 0 : 1]);
            // The value is taken from the parameter, changed as text and written back. The
            // parameter keeps its own value type, so only the text has to match.
            srvBitparam.setValue(value);
        }
    }

    /*
     * Reads the extended data records per DTC and fills the job result
     */
    protected void readExtendedDTCInfo(final MCDResponseParameter jobResultStructure, final Map<Long, Long> dtcList,
            final MCDValue availMask) throws Exception {
        // Reads the environment-data filter input, writes the availability mask, then walks
        // dtcList in ascending DTC number. For each DTC it resolves the display code, applies
        // filtered, reads the extended record if enabled and applies the environment-data filter.
        // It then appends one element to Param_EOPFDTCInforParam, fills it, and copies the
        // environment-data entries into Param_EnvDatas. A failure for one DTC sets
        // ERROR_READ_EXTENDED, and the walk goes on with the next DTC.
        String filterKey = null;
        boolean envDataFilter = false;
        boolean withEnvDataFilter = false;
        Map.Entry<Long, Long> dtcEntry = null;
        long dtcValue = 0;
        long dtcState = 0;
        String displayTroubleCode = null;
        MCDResponseParameter structure = null;
        MCDResponseParameter parameter = null;
        MCDResponseParameter param_DTCAndStatuRecor = null;
        MCDResponseParameter param_DTCExtenDataRecorSTRUCT = null;
        MCDResponseParameter Param_EnvDatasEOPF = null;
        MCDResponseParameter paramSTRUC_DTCExtenDataRecor = null;
        MCDResponseParameters param_STRUC_DTCExtenDataRecorCollection = null;
        MCDResponseParameter muxParamDTCExtenDataRecor = null;

        // get EnvData Filter Info
        this.logger.debug("Start Read Extended DTC:");
        try {
            // There are three cases. "all DTCs" turns filtering off, and "DTCs with environment
            // data only" keeps DTCs whose extended record has entries. Any other value keeps only
            // the DTCs without entries.
            filterKey = this.inputParameters.getItemByName("IPA_FilteByReporEnvirData").getValue()
                    .getValueAsString();
            if ("all DTCs".equals(filterKey)) {
                withEnvDataFilter = false;
                envDataFilter = false;
            } else {
                envDataFilter = true;
                withEnvDataFilter = "DTCs with environment data only".equals(filterKey);
            }
        } catch (final MCDException mcde) {
            // A missing filter input turns environment-data filtering off, so every DTC is
            // reported.
            this.logger.debug("Failed setting EnvDataExist filter");
            this.logger.logThrowable(mcde);
            withEnvDataFilter = false;
            envDataFilter = false;
        }
        this.logger.debug(
                "Filtermode: EnvDataFilter = " + (envDataFilter ? "On" : "Off") + " : "
                        + (withEnvDataFilter ? "with Data" : "without Data"));

        try {
            // The mask is written once, before any DTC, so it appears in the result even when
            // dtcList is empty.
            setAvailibilityMask(jobResultStructure, availMask);

            this.logger.debug("Sub 5");
            // Iter DTC List
            final Iterator<Map.Entry<Long, Long>> iterator = dtcList.entrySet().iterator();

            // for every DTC
            // handle Request
            while (iterator.hasNext()) {
                // dtcList is a TreeMap, so DTC numbers arrive in ascending order.
                dtcEntry = iterator.next();
                dtcValue = dtcEntry.getKey().longValue();
                this.logger.debug("~~~~~~~~~ Extended Request for DTC 0x" + Long.toHexString(dtcValue)
                        + " ~~~~~~~~~~~~~");

                this.logger.debug("Iter DTCs (" + dtcValue + ") 1");
                // lookup Displayname

                displayTroubleCode = "";
                try {
                    // append String to result struct
                    this.logger.debug("Looking for DTC 0x" + Long.toHexString(dtcValue).toUpperCase());
                    // A DTC number missing from dtcToDisplayCode gives null here, and the call on
                    // it throws. The catch records ERROR_DTC_NOT_FOUND but still reports the DTC
                    // as "P000000", without passing it through filtered.
                    displayTroubleCode = this.dtcToDisplayCode.get(new Long(dtcValue)).getDisplayTroubleCode();
                    this.logger.debug("DTC: [" + displayTroubleCode + "]");

                    // filter only once less
                    if (filtered(displayTroubleCode)) {
                        continue;
                    }
                    this.logger.debug("Iter DTCs (" + dtcValue + ") 2");
                } catch (final Exception e) {
                    this.jobStatus = JobStatusCode.ERROR_DTC_NOT_FOUND;
                    displayTroubleCode = "P000000";
                }

                this.logger.debug("Iter DTCs (" + dtcValue + ") 3");
                try {
                    // fill extended information
                    MCDResult result1906 = null;
                    MCDResponseParameters parameters = null;
                    // Declared inside the loop, so each DTC starts with a count of zero and no
                    // record list. When no extended data is read, the reported count stays 0.
                    long completeDatasCounter = 0;
                    MCDResponseParameter eNVDAT_DTCExtenDataRecorFIELD = null;

                    if (this.extendedDataRecordNumbersToRead != null) {
                        // Returns null on a negative response. An MCDException from it is caught
                        // at the end of this DTC's try block, and no element is appended for the
                        // DTC.
                        result1906 = getExtendedResult(dtcValue);
                    }

                    // Without an extended result, a DTC is dropped only in the with-data-only
                    // mode. In the other modes it is still reported with its status-mask state.
                    if (result1906 == null && this.extendedDataRecordNumbersToRead != null) {
                        if (envDataFilter && withEnvDataFilter) {
                            continue;
                        }
                    }

                    if (result1906 != null) {
                        // parse extended info
                        this.logger.debug("Iter DTCs (" + dtcValue + ") 3a");
                        MCDResponseParameters responseParams = null;
                        responseParams = result1906.getResponses().getItemByIndex(0).getResponseParameters();
                        if (this.logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) {
                            try {
                                this.mcdObjectDumper.dumpResponseParameters(responseParams, 1);
                                this.logger.flush();
                            } catch (final MCDException mcde) {
                                this.logger.debug("Error dumping response parameters of 19 06!");
                                this.logger.logThrowable(mcde);
                            }
                        }

                        param_DTCAndStatuRecor = responseParams.getItemByName("Param_DTCAndStatuRecor");
                        param_DTCExtenDataRecorSTRUCT = responseParams.getItemByName("Param_DTCExtenDataRecor");

                        // For this DTC, the state from the extended response replaces the merged
                        // status-mask state.
                        dtcState = getDTCStatus(param_DTCAndStatuRecor.getParameters());
                        this.logger.debug("Iter DTCs (" + dtcValue + ") 4 "
                                + getInfo(param_DTCExtenDataRecorSTRUCT));

                        /*
                         * Only the first element of "Param_DTCExtenDataRecor" is used as the
                         * extended data record field.
                         */

                        eNVDAT_DTCExtenDataRecorFIELD = null;
                        // An empty record list leaves completeDatasCounter at 0 and parameters
                        // null. The DTC is then reported without environment data, unless the
                        // with-data-only filter drops it.
                        if (param_DTCExtenDataRecorSTRUCT.getParameters().getCount() == 0) {
                            // Empty extended data record
                            if (envDataFilter && withEnvDataFilter) {
                                // Skip, no data found
                                continue;
                            }
                        } else {
                            eNVDAT_DTCExtenDataRecorFIELD = param_DTCExtenDataRecorSTRUCT.getParameters()
                                    .getItemByIndex(0);
                            // The field content may be wrapped in a structure which
                            // contains the array of values
                            if (eNVDAT_DTCExtenDataRecorFIELD.getType() == 21) {
                                // eNVDAT_DTCExtenDataRecorFIELD is a wrapper parameter
                                eNVDAT_DTCExtenDataRecorFIELD = eNVDAT_DTCExtenDataRecorFIELD.getParameters()
                                        .getItemByIndex(0);
                            }

                            this.logger.debug("Iter DTCs (" + dtcValue + ") 5 "
                                    + getInfo(eNVDAT_DTCExtenDataRecorFIELD));

                            parameters = eNVDAT_DTCExtenDataRecorFIELD.getParameters();
                            // This entry count is the filter criterion below and also the starting
                            // value of Param_EnvDatasCount.
                            completeDatasCounter = parameters.getCount();

                            // handle EnviromentData filter
                            this.logger.debug("EnviromentData Exist-Filter " + (envDataFilter ? "" : "not ")
                                    + "found!");
                            // Example: in the with-data-only mode a DTC with 0 entries is skipped,
                            // and in the without-data mode a DTC with 2 entries is skipped.
                            if (envDataFilter) {
                                if (withEnvDataFilter) {
                                    if (completeDatasCounter <= 0) {
                                        continue;
                                    }
                                } else {
                                    if (completeDatasCounter > 0) {
                                        continue;
                                    }
                                }
                            }
                        }
                    } else {
                        /*
                         * no extended Request was send to get the Extended Info, so use the
                         * normal DTC & State from ReadByStatusMask
                         */
                        dtcState = dtcEntry.getValue();
                    }

                    // append new DTC to result struct
                    // version support
                    this.logger.debug("Iter DTCs (" + dtcValue + ") 11");

                    // addElement grows the result array before any field is filled. When the new
                    // element's getType() is 22, its last child is filled; otherwise the returned
                    // parameter itself is filled.
                    parameter = jobResultStructure.getParameters().getItemByName("Param_EOPFDTCInforParam")
                            .getParameters().addElement();
                    if (parameter.getType() == 22) {
                        structure = parameter.getParameters()
                                .getItemByIndex(parameter.getParameters().getCount() - 1);
                    } else {
                        structure = parameter;
                    }

                    // fill base info
                    setDTCSetInformation(structure, displayTroubleCode, dtcValue, dtcState);
                    // Copies the status-mask record for this DTC and sets the DTC texts.
                    // setActiveParam then takes bit 0 of the state chosen above.
                    setDTCAndSet(structure, dtcValue);
                    setActiveParam(dtcState, structure);

                    // Starts at the entry count of the extended record, and each environment-data
                    // entry omitted below lowers it by one. Example: 3 entries with one omitted
                    // are reported as 2.
                    MCDResponseParameter Param_EnvDatasCount = structure.getParameters()
                            .getItemByName("Param_EnvDatasCount");
                    MCDValue datasCountValue = this.mcdObjectManager
                            .createManagedValue(11);
                    datasCountValue.setUint32(completeDatasCounter);
                    Param_EnvDatasCount.setValue(datasCountValue);

                    // Counted once the base fields and the entry count are written, before the
                    // environment data. A later failure in the environment-data loop therefore
                    // still leaves the DTC counted.
                    this.numberOfDTCs++;

                    // A missing extended result marks the run as partly failed only when no
                    // environment-data filter is active; with a filter the status is left
                    // unchanged. This also applies to every DTC when
                    // extendedDataRecordNumbersToRead is null.
                    if (result1906 == null) {
                        // NO SNAPSHOTDATA FOUND SET Partlyok
                        if (!envDataFilter) {
                            this.jobStatus = JobStatusCode.ERROR_READ_EXTENDED;
                        }
                    } else {
                        // fill EnvironmentData
                        Param_EnvDatasEOPF = structure.getParameters().getItemByName("Param_EnvDatas");
                        // parameters is null when the extended record list was empty, and then no
                        // environment data is copied.
                        if (parameters != null) {
                            for (long dataID = 0; dataID < parameters.getCount(); dataID++) {
                                this.logger.debug("Iter DTCs (" + dtcValue + ") 12 ");

                                paramSTRUC_DTCExtenDataRecor = parameters.getItemByIndex(dataID);
                                this.logger.debug("Iter DTCs (" + dtcValue + ") 12b "
                                        + getInfo(paramSTRUC_DTCExtenDataRecor));

                                this.logger.debug("Iter DTCs (" + dtcValue + ") 13 ");
                                param_STRUC_DTCExtenDataRecorCollection = paramSTRUC_DTCExtenDataRecor
                                        .getParameters();
                                this.logger.debug("Iter DTCs (" + dtcValue + ") 13 : Iter pages over "
                                        + param_STRUC_DTCExtenDataRecorCollection.getCount() + " Elements");
                                // Each element of the record's collection is one MUX entry, copied
                                // into its own new Param_EnvDatas element.
                                for (int envDataInd = 0; envDataInd < param_STRUC_DTCExtenDataRecorCollection
                                        .getCount(); ++envDataInd) {
                                    try {
                                        this.logger.debug("Iter DTCs (" + dtcValue + ") 13 : Iter pages 1");

                                        // The MUX with sub-structures
                                        muxParamDTCExtenDataRecor = param_STRUC_DTCExtenDataRecorCollection
                                                .getItemByIndex(envDataInd);
                                        this.logger.debug("Iter DTCs (" + dtcValue + ") 13 : Iter pages 3 "
                                                + getInfo(muxParamDTCExtenDataRecor));
                                        // An entry with an error is dropped, unless its selected
                                        // case is Case_StandFreezFrameDynam, which is kept despite
                                        // the error.
                                        if (muxParamDTCExtenDataRecor.hasError() && !muxParamDTCExtenDataRecor
                                                .getParameters().getItemByIndex(0).getShortName()
                                                .equals("Case_StandFreezFrameDynam")) {
                                            this.logger
                                                    .debug("Omitting environment data with index " + envDataInd
                                                            + " ("
                                                            + muxParamDTCExtenDataRecor.getParameters()
                                                                    .getItemByIndex(0).getShortName()
                                                            + ") since it has error!");
                                            // Omitted entry is not counted
                                            datasCountValue
                                                    .setUint32(datasCountValue.getUint32() - 1);
                                            Param_EnvDatasCount.setValue(datasCountValue);
                                            continue;
                                        }
                                        // A MUX is copied only if it has exactly one selected
                                        // branch. With zero or several branches the entry is
                                        // dropped and removed from the count.
                                        long numberOfMuxBranches = muxParamDTCExtenDataRecor.getParameters()
                                                .getCount();
                                        if (numberOfMuxBranches != 1) {
                                            this.logger.debug("Omitting environment data with index "
                                                    + envDataInd + " due to MUX with unset MUX branch!");
                                            // Omitted entry is not counted
                                            datasCountValue
                                                    .setUint32(datasCountValue.getUint32() - 1);
                                            Param_EnvDatasCount.setValue(datasCountValue);
                                            continue;
                                        }

                                        MCDResponseParameter caseBranch = muxParamDTCExtenDataRecor
                                                .getParameters().getItemByIndex(0);
                                        this.logger.debug("Iter DTCs (" + dtcValue + ") 13 : Iter pages 4"
                                                + getInfo(caseBranch));

                                        this.logger.debug("SHORT-NAME of Param_EnvDatasEOPF: "
                                                + Param_EnvDatasEOPF.getShortName());
                                        this.logger.debug("Type of Param_EnvDatasEOPF: "
                                                + McdEnumDecoder.decodeMcdDataType(Param_EnvDatasEOPF.getType()));

                                        // One new Param_EnvDatas element is added per kept entry.
                                        // When its getType() is 22, its last child is used.
                                        MCDResponseParameter envDataSTRUCT = Param_EnvDatasEOPF.getParameters()
                                                .addElement();
                                        this.logger.debug(
                                                "SHORT-NAME of envDataSTRUCT: " + envDataSTRUCT.getShortName());
                                        this.logger.debug("Type of envDataSTRUCT: "
                                                + McdEnumDecoder.decodeMcdDataType(envDataSTRUCT.getType()));
                                        if (envDataSTRUCT.getType() == 22) {
                                            envDataSTRUCT = envDataSTRUCT.getParameters().getItemByIndex(
                                                    envDataSTRUCT.getParameters().getCount() - 1);
                                        }

                                        this.logger.debug(
                                                "SHORT-NAME of envDataSTRUCT: " + envDataSTRUCT.getShortName());
                                        this.logger.debug("Type of envDataSTRUCT: "
                                                + McdEnumDecoder.decodeMcdDataType(envDataSTRUCT.getType()));

                                        // The first element of envDataSTRUCT is the MUX
                                        MCDResponseParameter param_EnvDataMUX = envDataSTRUCT.getParameters()
                                                .getItemByIndex(0);
                                        this.logger.debug("SHORT-NAME of param_EnvDataMUX: "
                                                + param_EnvDataMUX.getShortName());
                                        this.logger.debug("Type of param_EnvDataMUX: "
                                                + McdEnumDecoder.decodeMcdDataType(param_EnvDataMUX.getType()));

                                        // When the first child's getType() is 17, its own first
                                        // child is used as the target MUX.
                                        if (param_EnvDataMUX.getType() == 17) {
                                            param_EnvDataMUX = param_EnvDataMUX.getParameters()
                                                    .getItemByIndex(0);
                                        }

                                        this.logger.debug("SHORT-NAME of param_EnvDataMUX: "
                                                + param_EnvDataMUX.getShortName());
                                        this.logger.debug("Type of param_EnvDataMUX: "
                                                + McdEnumDecoder.decodeMcdDataType(param_EnvDataMUX.getType()));

                                        // Fill in the MUX branch named like the case branch
                                        // of the response.
                                        this.logger.debug("Iter DTCs (" + dtcValue + ") 13 : Iter pages 2");

                                        // The database case names are only logged. A failure while
                                        // listing them leaves the copy below unaffected.
                                        try { // only for dumping
                                            final MCDDbParameter dbMux = param_EnvDataMUX.getDbObject();
                                            final MCDDbParameters cases = dbMux.getDbParameters();

                                            for (int i = 0; i < cases.getCount(); i++) {
                                                final MCDDbParameter currentCase = cases.getItemByIndex(i);
                                                this.logger.debug("CASE[" + i + "]: "
                                                        + currentCase.getShortName());

                                                final MCDDbParameters caseParams = currentCase.getDbParameters();
                                                for (int j = 0; j < caseParams.getCount(); j++) {
                                                    final MCDDbParameter currentCaseParam = caseParams
                                                            .getItemByIndex(j);
                                                    this.logger.debug(
                                                            " PARAM[" + j + "]: "
                                                                    + currentCaseParam.getShortName());
                                                }
                                            }

                                        } catch (final MCDException mcde) {
                                            this.logger.warn("Error dumping db MUX!");
                                            this.logger.logThrowable(mcde);
                                        }

                                        // Copies the response case branch's parameters into the
                                        // target MUX, under the branch with the same short name.
                                        this.addWithContentHelper.addMuxBranchWithContent(
                                                param_EnvDataMUX.getParameters(), caseBranch.getShortName(),
                                                caseBranch.getParameters());

                                        this.logger.debug("Iter DTCs (" + dtcValue + ") 13 : Iter pages 5");

                                    } catch (final Exception e) {
                                        // just try to add partially
                                        this.jobStatus = JobStatusCode.ERROR_READ_EXTENDED;
                                        // Only this environment-data entry is lost. The DTC stays
                                        // in the result, and the loop goes on with the next entry.
                                        this.logger.logThrowable(e);
                                    }
                                }
                            }
                        }
                    }
                } catch (final Exception e) {
                    // A failure anywhere in this DTC's handling is logged, and the walk continues
                    // with the next DTC.
                    this.jobStatus = JobStatusCode.ERROR_READ_EXTENDED;
                    this.logger.logThrowable(e);
                }
            }
        } catch (final Exception e) {
            // Only failures outside the per-DTC try blocks reach here. They end the walk over the
            // remaining DTCs.
            this.jobStatus = JobStatusCode.ERROR_READ_DTC_INFORMATION;
            this.logger.logThrowable(e);
        }
    }

    /**
     * Copies the availability mask into the result. A null mask makes getValueAsString throw, so
     * the failure is only logged and the field stays unset.
     */
    protected void setAvailibilityMask(final MCDResponseParameter jobResultStructure, final MCDValue availMask) {
        try {
            this.logger.debug("AvailibilityMask: " + availMask.getValueAsString());
            jobResultStructure.getParameters().getItemByName("Param_DTCStatuAvailMask").setValue(availMask);
        } catch (final Exception e) {
            this.logger.debug("Failed to set AvailibilityMask!");
            this.logger.logThrowable(e);
        }
    }

    /**
     * Resolves the structure to fill, then writes the display code text, the numeric DTC, the SAE
     * form of the display code and the full status byte.
     */
    protected void setDTCSetInformation(final MCDResponseParameter dtcInfoRecor, final String displayTroubleCode,
            final long dtcValue, final long dtcState) throws MCDException {
        MCDResponseParameter structure = null;
        MCDResponseParameter param = null;
        MCDValue value = null;
        this.logger.debug("setDTCSetInformation 4");

        for (int i = 0; i < dtcInfoRecor.getParameters().getCount(); ++i) {
            this.logger.debug(
                    "Parameter [" + i + "]: " + dtcInfoRecor.getParameters().getItemByIndex(i).getShortName());
        }
        this.logger.debug("Type of dtcInfoRecor: " + McdEnumDecoder.decodeMcdDataType(dtcInfoRecor.getType()));

        // Three cases: with getType() 22 the last child is filled, with a single child whose
        // getType() is 17 that child is filled, and otherwise the passed parameter is filled.
        if (dtcInfoRecor.getType() == 22) {
            structure = dtcInfoRecor.getParameters().getItemByIndex(dtcInfoRecor.getParameters().getCount() - 1);
        } else if (dtcInfoRecor.getParameters().getCount() == 1
                && dtcInfoRecor.getParameters().getItemByIndex(0).getType() == 17) {
            structure = dtcInfoRecor.getParameters().getItemByIndex(0);
        } else {
            structure = dtcInfoRecor;
        }

        this.logger.debug("Type of structure: " + McdEnumDecoder.decodeMcdDataType(structure.getType()));
        param = structure.getParameters().getItemByName("Param_DisplTroubCode");
        value = this.mcdObjectManager.createManagedValue(14);
        value.setValueAsString(displayTroubleCode);
        param.setValue(value);
        param = structure.getParameters().getItemByName("Param_TroubCodeValue");
        value = this.mcdObjectManager.createManagedValue(11);

        value.setUint32(dtcValue);
        param.setValue(value);
        param = structure.getParameters().getItemByName("Param_DisplTroubCodeValue");
        // Example: "P012345" becomes 0x012345 (74565) through toSae. An empty code or an unknown
        // prefix gives 0.
        value = this.mcdObjectManager.createManagedValue(11);

        // Convert the display trouble code to its SAE numeric form
        value.setUint32(toSae(displayTroubleCode));

        param.setValue(value);
        this.logger.debug("setDTCSetInformation 5");
        // Receives the full state value, unlike Param_Activ, which gets only bit 0.
        param = structure.getParameters().getItemByName("Param_StatuOfDTC");
        value = this.mcdObjectManager.createManagedValue(11);
        value.setUint32(dtcState);
        param.setValue(value);
        this.logger.debug("setDTCSetInformation 6");
    }

    /**
     * Copies the status-mask record of this DTC into the result field by field, then sets the DTC
     * text from the database and the text ID from the vendor layer. Each part has its own catch,
     * so one failing part does not stop the others.
     */
    protected void setDTCAndSet(final MCDResponseParameter dtcInfoRecor, final long dtcValue) {
        MCDResponseParameter structure = null;
        MCDResponseParameters params = null;
        MCDResponseParameter param = null;
        MCDResponseParameter sourceParam = null;
        long size = 0;
        MCDValue value = null;

        this.logger.debug("set DTC and Status Record 1");
        // Holds the record from the last status-mask response that listed this DTC. dtcList and
        // dtcToStruct receive the same keys in extractDTCAndStateMap, so a record exists for every
        // DTC in dtcList.
        final MCDResponseParameters sourceParams = this.dtcToStruct.get(new Long(dtcValue));

        try {
            if (dtcInfoRecor.getParameters().getCount() == 1
                    && dtcInfoRecor.getParameters().getItemByIndex(0).getType() == 17) {
                structure = dtcInfoRecor.getParameters().getItemByIndex(0);
            } else {
                structure = dtcInfoRecor;
            }
            params = structure.getParameters().getItemByName("Param_DTCAndStatuRecor").getParameters();
            size = sourceParams.getCount();
            for (long i = 0; i < size; i++) {
                try {
                    sourceParam = sourceParams.getItemByIndex(i);
                    // Fields are matched by short name. A source field with no counterpart in the
                    // result, or with a failing copy, is logged and skipped.
                    param = params.getItemByName(sourceParam.getShortName());
                    param.setValue(sourceParam.getValue());
                    this.logger.debug("set DTC and Status Record : " + sourceParam.getShortName() + " -> "
                            + param.getValue().getValueAsString());
                } catch (final Exception e) {
                    this.logger.debug("Failed to copy current DTC and Status Record! "
                            + ((sourceParam != null) ? sourceParam.getShortName() : ""));
                    this.logger.logThrowable(e);
                }
            }

        } catch (final Exception e) {
            this.logger.debug("Failed to copy DTC and Status Record! ");
            this.logger.logThrowable(e);
        }

        if (structure != null) {
            try {
                this.logger.debug("set Param_DTCText");
                param = structure.getParameters().getItemByName("Param_DTCText");
                final MCDDbDiagTroubleCode code = this.dtcToDisplayCode.get(new Long(dtcValue));
                value = this.mcdObjectManager.createManagedValue(14);
                // A DTC missing from the database gives the text "not Available".
                value.setValueAsString(code == null ? "not Available" : code.getDTCText());
                param.setValue(value);
            } catch (final Exception e2) {
                this.logger.debug("Failed to set DTC Text: ");
                this.logger.logThrowable(e2);
            }
        }

        if (structure != null) {
            try {
                this.logger.debug("set Param_DTCTextTI");
                param = structure.getParameters().getItemByName("Param_DTCTextTI");
                MCDResponseParameter dtcParam = sourceParams.getItemByName("Param_DTCUDS");

                String ti;

                try {
                    // A failed lookup gives "not Available". Its exception is logged only at TRACE
                    // level, since it is expected when the database entry is absent.
                    ti = this.vendorSpecific.getLongNameIDOfDbDiagTroubleCode(dtcParam.getDbDTC());
                } catch (final Exception e2) {
                    ti = "not Available";
                    this.logger.debug("Failed to set DTC Text TI, missing DTC-Dop Entry!!: ");
                    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) {
                        this.logger.logThrowable(e2);
                    }
                }

                // The value is created with the target parameter's own type, so the text is
                // converted to whatever that parameter holds.
                value = this.mcdObjectManager.createManagedValue(param.getType());
                // TI-ID of DTCText
                value.setValueAsString(ti == null ? "not Available" : ti);
                param.setValue(value);
            } catch (final Exception e2) {
                this.logger.debug("Failed to set DTC Text TI: ");
                this.logger.logThrowable(e2);
            } catch (final Throwable t) {
                this.logger.debug("Failed to set DTC Text TI: ");
                this.logger.logThrowable(t);
            }
        }
    }

    /**
     * Builds a new extended-data primitive for each call, sets the DTC number and the record
     * selection text, and executes it synchronously. It returns null when the first response is
     * not the positive response. Exceptions from creating or executing the primitive propagate to
     * readExtendedDTCInfo.
     */
    protected MCDResult getExtendedResult(final long dtcValue) throws MCDException {
        MCDDiagComPrimitive service1906;
        MCDResult result1906;
        MCDResponse response1906;
        MCDRequest request1906;
        MCDRequestParameter requestParam;
        MCDValue value;
        MCDValue val;

        // build & fill a DTC-Ext-Request to get the remaining info
        service1906 = this.mcdObjectManager
                .createManagedDiagComPrimitiveByName("DiagnServi_ReadDTCInforReporDTCExtenDataRecorByDTCNumbe");
        request1906 = service1906.getRequest();
        requestParam = request1906.getRequestParameters()
                .getItemByName("Param_DTCMaskRecorGroupOfDTC");
        // The value is created from the request parameter itself, so it has the parameter's type
        // before the number is set.
        value = requestParam.createValue();
        value.setUint32(dtcValue);
        requestParam.setValue(value);

        this.logger.debug("getExtendedResult DTCs 7");
        // set DTC Ext Data Rec
        requestParam = request1906.getRequestParameters().getItemByName("Param_DTCExtenDataRecorNumbe");
        val = requestParam.getValue();
        // Uses the text form of the record selection; with the public constructor this is "All DTC
        // Extended Data Record Numbers".
        val.setValueAsString(this.extendedDataRecordNumbersToRead);
        requestParam.setValue(val);

        printRequest(service1906);
        // execute Synchron
        result1906 = service1906.executeSync();
        try {
            this.logger.debug("Response PDU: " + this.vendorSpecific.pduValue2String(
                    result1906.getResponses().getItemByIndex(0).getResponseMessage()));
        } catch (final Exception e) {
            // ignore
        }
        this.logger.debug("getExtendedResult DTCs 8");

        // An error on the result is only logged here. The response name check below decides
        // whether the result is used.
        if (result1906.hasError()) {

            printMCDResult(result1906);
        }
        this.logger.debug("getExtendedResult DTCs 9");

        response1906 = result1906.getResponses().getItemByIndex(0);
        // A result with an error but a positive response name is still returned and parsed.
        if (!response1906.getShortName().equals("Resp_ReadDTCInforReporDTCExtenDataRecorByDTCNumbe")) {
            this.logger.debug("ERROR: getExtendedResult DTCs (x) negative response "
                    + "on DiagnServi_ReadDTCInforReporDTCExtenDataRecorByDTCNumbe");
            printMCDResult(result1906);
            try {
                this.logger.debug("Error: " + response1906.getResponseParameters()
                        .getItemByName("Param_NegatRespoCode").getValue().getValueAsString());
            } catch (final Exception e) {
            }
            return null;
        }
        return result1906;
    }

    /**
     * Builds targetState and subMask from the eight inputs of IPA_DTCStatuMask. "on" sets the
     * target bit, and "don't care" sets the subMask bit plus the target bit where the default text
     * is the set text (bits 2 and 3). Any other value leaves both bits clear. Without the input
     * structure, subMask becomes -1 and targetState 0x0C.
     */
    protected void readOutStateMasks() {
        MCDRequestParameter ipaMask;
        MCDRequestParameters ipaMaskParams;
        boolean oldBehaviour = false;
        String inputBitSetting;
        int bit = 1;
        try {
            this.logger.debug("Extract StateMask from JobInputparameter");
            ipaMask = this.inputParameters.getItemByName("IPA_DTCStatuMask");
            ipaMaskParams = ipaMask.getParameters();
            // StateMask found Init with 0
            this.subMask = 0;
            this.targetState = 0;
        } catch (final MCDException mcde) {
            this.logger.debug("No IPA_DTCStatuMask found! Default filtering used!");
            this.logger.logThrowable(mcde);
            ipaMaskParams = null;
            // Fallback activate bits per default
            oldBehaviour = true;
            this.subMask = -1;
            this.targetState = 0;
        }

        // Example: bit 0 set to "on", bit 3 set to "don't care" and the rest to other values give
        // targetState 0b1001 (9) and subMask 0b1000 (8).
        for (int i = 0; i < JOB_INPUT_BIT_NAMING.length; ++i) {
            if (oldBehaviour) {
                // Apply default Values for Bits
                // & set All Bits that have default value
                if (DEFAULT_VALUES[i].equals(ON_OFF_MAPPING[i][0])) {
                    this.targetState |= bit;
                }
                this.logger.debug("A_Bit " + i + " isSet to default with target: "
                        + DEFAULT_VALUES[i].equals(ON_OFF_MAPPING[i][0]));
            } else { // read the SSD Entry
                try {
                    // foreach Input Bit Name<->Index on Submask
                    // Set Bit in StateMask (Index corresponds to Input Bitwise)
                    if (ipaMaskParams != null) {
                        inputBitSetting = ipaMaskParams.getItemByName(JOB_INPUT_BIT_NAMING[i]).getValue()
                                .getValueAsString();
                        // User StateMask Both states are default
                        if ("don't care".equals(inputBitSetting)) {
                            this.subMask |= bit;
                            if (DEFAULT_VALUES[i].equals(ON_OFF_MAPPING[i][0])) {
                                this.targetState |= bit;
                            }
                            this.logger.debug("B_Bit " + i + " isSet to " + inputBitSetting + " with target: "
                                    + DEFAULT_VALUES[i].equals(ON_OFF_MAPPING[i][0]));
                        } else if ("on".equals(inputBitSetting)) {
                            this.targetState |= bit;

                            this.logger.debug("C_Bit " + i + " isSet to " + inputBitSetting + " with target: " + true);
                        } else {
                            // Any other value (e.g. "mute") leaves the bit unset
                            this.logger.debug("D_Bit " + i + " isSet to " + inputBitSetting + " with target: "
                                    + false);
                        }
                    }
                } catch (final MCDException mcde) {
                    // when the input is missing, keep bit empty!
                    this.logger.logThrowable(mcde);
                }
            }
            // Shifted after each index whatever the branch or exception, so bit stays equal to 1
            // << i.
            bit <<= 1;
        }

        // Check whether mask includes "test not complete" bits and if so then
        // deactivate retrieval of extended data
        if ((this.targetState & (DTC_STATUS_MASK_TEST_NOT_COMPLETED_SINCE_LAST_CLEAR
                | DTC_STATUS_MASK_TEST_NOT_COMPLETED_THIS_OPERATION_CYCLE)) != 0
                && this.extendedDataRecordNumbersToRead != null)
        {
            // Example: "on" at input bit 4 puts 0x10 into targetState, so no extended data is read
            // and every DTC keeps its status-mask state.
            this.logger.info("DTC status mask includes \"test not completed\" bits... "
                    + "deactivating reading of environment data.");
            setJobInfo("INFO: DTC status mask includes \"test not completed\" bits... "
                    + "deactivating reading of environment data.");
            // A null value here makes readExtendedDTCInfo skip getExtendedResult for every DTC.
            this.extendedDataRecordNumbersToRead = null;
        }

        this.logger.debug(
                "SubMask: " + Long.toBinaryString(this.subMask) + " TargetState "
                        + Long.toBinaryString(this.targetState));
    }

    // Extract StatusBits
    protected long getDTCStatus(MCDResponseParameters parameters) {
        // Builds an 8-bit status from the named bit parameters, used for both the status-mask
        // records and the extended response record. Bit i is set when the text of
        // SRV_EXTENDED_RESPONSE[i] equals ON_OFF_MAPPING[i][0], and a missing or unreadable
        // parameter leaves its bit 0. Example: Bit0 "active" and Bit3 "Confirmed DTC" with the
        // rest cleared give 0b1001 (9).
        int statusOfDTC = 0;
        long mask = 1;
        MCDResponseParameter param_currentStatusBit = null;
        MCDValue currentStatusBitValue = null;
        String currentStatusBitAsString = null;

        try {
            this.logger.debug("Extracting DTCState " + parameters.getCount());
        } catch (final Exception e) {
            // ignore
        }
        for (int i = 0; i < SRV_EXTENDED_RESPONSE.length; ++i) {
            try {
                param_currentStatusBit = null;
                try {
                    // An MCDException during the lookup leaves the parameter null, so the bit
                    // stays clear without being logged.
                    param_currentStatusBit = parameters.getItemByName(SRV_EXTENDED_RESPONSE[i]);
                } catch (final MCDException e) {
                    // dont print Exceptions
                }

                // only evaluate status bits that were found
                if (param_currentStatusBit != null) {

                    currentStatusBitValue = param_currentStatusBit.getValue();
                    currentStatusBitAsString = currentStatusBitValue.getValueAsString();
                    this.logger.debug("Compare Bit " + i + ":" + ON_OFF_MAPPING[i][0] + " == "
                            + currentStatusBitAsString);
                    // extract booleanValue from string
                    if (ON_OFF_MAPPING[i][0].equals(currentStatusBitAsString)) {
                        this.logger.debug(i + " " + SRV_EXTENDED_RESPONSE[i] + ": is ON (" + ON_OFF_MAPPING[i][0]
                                + ")");
                        statusOfDTC |= mask;
                    }
                }
            } catch (final Exception e) {
                this.logger.logThrowable(e);
                this.logger.debug(SRV_EXTENDED_RESPONSE[i] + " not found!");
            }
            // Shifted even after an exception, so later bits keep their positions.
            mask <<= 1;
        }
        this.logger.debug("DTC state: " + Long.toBinaryString(statusOfDTC));
        return statusOfDTC;
    }

    /**
     * Builds a one-line debug description, or " [--]" when any call on the parameter fails.
     */
    protected static String getInfo(final MCDResponseParameter param) {
        try {
            return " \t" + param.getShortName() + " \tHasValue:" + (param.getValue() != null) + " \tHasChilds:"
                    + param.getParameters().getCount();
        } catch (final Exception e) {
            return " [--]";
        }
    }

    /**
     * Loads the DTCs of the link's database location, keyed by trouble code; a later entry with
     * the same code replaces the earlier one. On failure it sets ERROR_GET_ALL_DTCS and throws,
     * which ends execute before any ECU request is sent.
     */
    protected void collectDTCs() throws IllegalAccessException {
        MCDDbDiagTroubleCode dbDTC = null;
        try {
            this.logger.debug("Collect DTC List");
            final MCDDbDiagTroubleCodes dtcs = this.logicalLink.getDbObject().getDbLocation().getDbDTCs(0, 0);

            for (int i = 0; i < dtcs.getCount(); i++) {
                dbDTC = dtcs.getItemByIndex(i);
                this.dtcToDisplayCode.put(new Long(dbDTC.getTroubleCode()), dbDTC);
            }
        } catch (final Exception e) {
            this.logger.logThrowable(e);
            this.jobStatus = JobStatusCode.ERROR_GET_ALL_DTCS;
            throw new IllegalAccessException();
        }
    }

    /**
     * Converts DTC from ISO15031-6 justification (e.g. "P000000") to SAE justification
     * (justification always as in 0xSbyte0 0xbyte1 0xbyte2, e.g. "0x000000")
     */
    static long toSae(final String pDisplayTroubleCode) {
        // Null or empty gives 0. Otherwise the letter and digit at the start are replaced by two
        // hex digits, from P0-P3 → 00-03, C0-C3 → 04-07, B0-B3 → 08-0B and U0-U3 → 0C-0F, and the
        // string is parsed as hex. Example: "U012345" becomes "0C12345", which is 0xC12345 =
        // 12657477. Any other prefix gives 0.
        if (pDisplayTroubleCode == null || "".equals(pDisplayTroubleCode)) {
            return 0;
        }

        final char[] ch = pDisplayTroubleCode.toCharArray();

        if (ch[0] == 'P' && ch[1] == '0') {
            ch[0] = '0';
            ch[1] = '0';
        } else if (ch[0] == 'P' && ch[1] == '1') {
            ch[0] = '0';
            ch[1] = '1';
        } else if (ch[0] == 'P' && ch[1] == '2') {
            ch[0] = '0';
            ch[1] = '2';
        } else if (ch[0] == 'P' && ch[1] == '3') {
            ch[0] = '0';
            ch[1] = '3';
        } else if (ch[0] == 'U' && ch[1] == '0') {
            ch[0] = '0';
            ch[1] = 'C';
        } else if (ch[0] == 'U' && ch[1] == '1') {
            ch[0] = '0';
            ch[1] = 'D';
        } else if (ch[0] == 'U' && ch[1] == '2') {
            ch[0] = '0';
            ch[1] = 'E';
        } else if (ch[0] == 'U' && ch[1] == '3') {
            ch[0] = '0';
            ch[1] = 'F';
        } else if (ch[0] == 'B' && ch[1] == '0') {
            ch[0] = '0';
            ch[1] = '8';
        } else if (ch[0] == 'B' && ch[1] == '1') {
            ch[0] = '0';
            ch[1] = '9';
        } else if (ch[0] == 'B' && ch[1] == '2') {
            ch[0] = '0';
            ch[1] = 'A';
        } else if (ch[0] == 'B' && ch[1] == '3') {
            ch[0] = '0';
            ch[1] = 'B';
        } else if (ch[0] == 'C' && ch[1] == '0') {
            ch[0] = '0';
            ch[1] = '4';
        } else if (ch[0] == 'C' && ch[1] == '1') {
            ch[0] = '0';
            ch[1] = '5';
        } else if (ch[0] == 'C' && ch[1] == '2') {
            ch[0] = '0';
            ch[1] = '6';
        } else if (ch[0] == 'C' && ch[1] == '3') {
            ch[0] = '0';
            ch[1] = '7';
        } else {
            return 0;
        }

        // The characters after the prefix must be hex digits; otherwise Long.parseLong throws a
        // NumberFormatException to the caller.
        return Long.parseLong(String.valueOf(ch), 16);
    }

    /**
     * Writes the status text and the status code in separate try blocks, so a failed code write
     * does not lose the text. Both are looked up in the top-level job response, not inside
     * OPA_JobResul.
     */
    protected void setStatus(final MCDResponse jobResponse, final int pJobStatus) {
        MCDResponseParameters params = null;
        MCDResponseParameter param = null;
        MCDValue value = null;

        try {
            params = jobResponse.getResponseParameters();
            param = params.getItemByName("OPA_JobStatuInfor");
            this.logger.debug("Type of OPA_JobStatuInfor: " + McdEnumDecoder.decodeMcdDataType(param.getType()));
            value = this.mcdObjectManager.createManagedValue(14);
            value.setValueAsString(getJobStatusInformation());
            param.setValue(value);
            try {
                param = params.getItemByName("OPA_JobStatuCode");
                value = this.mcdObjectManager.createManagedValue(11);
                value.setUint32(pJobStatus);
                param.setValue(value);
            } catch (final Exception e2) {
                this.logger.debug("Set Status Code failed!");
                this.logger.logThrowable(e2);
            }
        } catch (final Exception e) {
            this.logger.debug("Set Status failed!");
            this.logger.logThrowable(e);
        }
    }

    // Fill info into result
    protected void setNumberOfDTCs(final MCDResponse jobResponse, final long pNumberOfDTCs) {
        // Writes the count into Param_NumbeOfDTCs inside OPA_JobResul. Any failure, including a
        // null jobResponse, is only logged.
        MCDResponseParameters params = null;
        MCDResponseParameter param_jobResult = null;
        MCDResponseParameters params_jobResult = null;
        MCDResponseParameter param_numberOfDTCs = null;
        MCDValue value_numberOfDTCs = null;

        try {
            params = jobResponse.getResponseParameters();
            param_jobResult = params.getItemByName("OPA_JobResul");
            params_jobResult = param_jobResult.getParameters();
            param_numberOfDTCs = params_jobResult.getItemByName("Param_NumbeOfDTCs");
            value_numberOfDTCs = this.mcdObjectManager.createManagedValue(11);
            value_numberOfDTCs.setUint32(pNumberOfDTCs);
            param_numberOfDTCs.setValue(value_numberOfDTCs);
        } catch (final Exception e) {
            this.logger.debug("Set number of DTCs failed!");
            this.logger.logThrowable(e);
        }
    }

    // Sets Param_Activ from bit 0 of the DTC state
    protected void setActiveParam(final long dtcState, final MCDResponseParameter dtcInfoRecor) {
        // Writes bit 0 of the state into Param_Activ. Example: state 9 gives 1, and state 0x0C
        // gives 0. A single child whose getType() is 17 is filled instead of the passed parameter.
        MCDValue value = null;
        MCDResponseParameter structure = null;
        MCDResponseParameter param = null;

        try {
            this.logger.debug("Set DTC active bit Param");

            if (dtcInfoRecor.getParameters().getCount() == 1
                    && dtcInfoRecor.getParameters().getItemByIndex(0).getType() == 17) {
                structure = dtcInfoRecor.getParameters().getItemByIndex(0);
            } else {
                structure = dtcInfoRecor;
            }

            param = structure.getParameters().getItemByName("Param_Activ");
            value = this.mcdObjectManager.createManagedValue(11);
            value.setUint32(dtcState & 1);
            param.setValue(value);
        } catch (final Exception e) {
            this.logger.logThrowable(e);
        }
    }

    /**
     * Returns 0 without adding anything. The outputs are written into the response directly by
     * execute, readExtendedDTCInfo and the setters it calls.
     */
    @Override
    protected int addOutputParameters(final MCDResponse pResponse) {
        return 0;
    }
}
