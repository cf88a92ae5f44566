/*
 * Reads the subsystem (slave) identification of an ECU and returns it as one job response. execute
 * builds an empty result, then getSlaveList calls getSlaveSystems to read the slave list, first
 * with the "Identified SubSystem Numbers" DID and, if that fails, with "Identified Slave Systems".
 * For each list entry, operateSlaveEntry adds an element to OPA_JobResul and fills in the ID, the
 * internal name and the segment, present and coded fields. executeSlaveServices then runs one read
 * service per RESULT_LIST row through executeSlaveIdentDS. IllegalAccessException is the internal
 * signal that the status or failure text has already been written. The finally block always writes
 * the slave count and status, then sends the result and cleans up.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import asam.d.MCDDbLocation;
import asam.d.MCDDbResponseParameter;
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

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode;
import com.evrirel.mcd.joblibrary.constants.rawvalue.ServiceId;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.ReadSubsyIdent.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.SubSystemHelper;
import com.evrirel.mcd.joblibrary.util.impl.SubSystemHelperImpl;

import java.lang.reflect.Method;

/**
 * logger, jobStatus, jobApi, logicalLink, mcdObjectManager, mcdObjectDumper, vendorSpecific and
 * jobContext are not declared here; they come from the superclass chain and are shared by every
 * method below.
 */
public class MCD3_SubsyIdent extends AbstractJalsaZoSingleEcuJobImpl {

    /**
     * Handed to the superclass constructor as this job's revision string.
     */
    private static final String REVISION = "00.01.20160704";

    /**
     * NOT_SUPPORTED is written when a slave is unknown, its service or table key cannot be found,
     * or the ECU answers with NRC 0x31. NOT_AVAILABLE is written when a service ran but its answer
     * could not be used.
     */
    private static final String NOT_SUPPORTED_MESSAGE = "NOT_SUPPORTED";
    private static final String NOT_AVAILABLE_MESSAGE = "NOT_AVAILABLE";

    /**
     * Static, so the value is shared by every instance of this class. This class only reads it:
     * when true, the FAZIT identification service is skipped and NOT_AVAILABLE is written in its
     * place.
     */
    protected static boolean fastMode = false;

	/**
	 * Each of the eight rows pairs an output parameter name in a slave's result structure (index
	 * 0) with the read service that fills it (index 1). executeSlaveServices walks the rows in
	 * this order for every slave.
	 */
	private static final String[][] RESULT_LIST = {
			{ "Param_SlaveSysteName", "DiagnServi_ReadDataByIdentVWSlaveSysteName" },
			{ "Param_VWSlaveSparePartNumbe", "DiagnServi_ReadDataByIdentVWSlaveSparePartNumbe" },
			{ "Param_VWSlaveHardwNumbe", "DiagnServi_ReadDataByIdentVWSlaveHardwNumbe" },
			{ "Param_VWSlaveSoftwVersiNumbe", "DiagnServi_ReadDataByIdentVWSlaveSoftwVersiNumbe" },
			{ "Param_VWSlaveHardwVersiNumbe", "DiagnServi_ReadDataByIdentVWSlaveHardwVersiNumbe" },
			{ "Param_VWSlaveSeriaNumbe", "DiagnServi_ReadDataByIdentVWSlaveSeriaNumbe" },
			{ "Param_VWSlaveCodinValue", "DiagnServi_ReadDataByIdentVWSlaveCodinValue" },
			{ "Param_SlaveFAZITIdentStrin", "DiagnServi_ReadDataByIdentVWSlaveFAZITIdentStrin" } };

    /**
     * Set to true by operateSlaveEntry when the internal-name DB parameter is 2 bytes long, and
     * never set back to false in this class. Once one slave sets it, later slaves handled by the
     * same instance keep the ID-based name and table-key lookups.
     */
    private boolean dedicatedSubSystemIdsSupported = false;

    /**
     * Created anew in each execute call and used by executeSlaveIdentDS to select a service's
     * table key by subsystem name or ID.
     */
    private SubSystemHelper subSystemHelper = null;

    /**
     * Creates the job with its revision and the enum classes for job status
     * code and job status information.
     */
    public MCD3_SubsyIdent() {
        super(REVISION, OutputParameterValue.ReadSubsyIdent.JobStatusCode.class,
                OutputParameterValue.ReadSubsyIdent.JobStatusInformation.class);
    }

    /**
     * Overridden Job execute method that is called by the adapter. This
     * implements the Audi specific job functions.
     *
     * @param pRequestParameters the input parameters for the job
     * @param pJobApi            the JobApi instance
     * @param pLogicalLink       the logical link over which the job should run
     */
    public void execute(MCDRequestParameters pRequestParameters,
                        MCDJobApi pJobApi, MCDLogicalLink pLogicalLink, MCDSingleEcuJob pSingleEcuJob) {
        // Counts only the slaves whose operateSlaveEntry returned normally. The finally block
        // writes it as OPA_NumbeOfIdentSubsy, so an early exit reports 0.
        int slaveSystemCounter = 0;
        MCDResult jobResult = null;
        MCDResponse jobResponse = null;

        jobApi = pJobApi; // NOTE: needed by super class
        try {

            // Starts as success. Helpers overwrite it with error codes, and the finally block
            // writes whatever value it holds at that point.
            jobStatus = JobStatusCode.JOB_SUCCESS;
            prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink,
                    pSingleEcuJob);

            // Built from the logger and vendorSpecific objects after prepareJobGuarded has run, so
            // it uses the objects prepared for this run.
            subSystemHelper = new SubSystemHelperImpl(logger, vendorSpecific);

            logger.debug("1  Init Job");
            // addResponse returns the new result at index 0 and its top-level response at index 1.
            // Both are needed in the finally block, so they stay null if this call throws.
            Object[] resultAndResponse = addResponse(
                    logicalLink.getDbObject().getDbLocation());
            jobResult = (MCDResult) resultAndResponse[0];
            jobResponse = (MCDResponse) resultAndResponse[1];

            // Throws IllegalAccessException when the list is empty or cannot be read. The catch
            // below swallows it silently, which skips the loop.
            MCDResponseParameters slaveCollection = getSlaveList();
            logger.debug("3  Operate slaves..");
            // Each entry is handled on its own, so one failing slave is logged and the remaining
            // entries still run. The counter only grows when the entry completed.
            for (int j = 0; j < slaveCollection.getCount(); j++) {
                try {
                    operateSlaveEntry(jobResponse, slaveCollection.getItemByIndex(j));
                    slaveSystemCounter++;
                } catch (UnsupportedOperationException e) {
                    // DO NOTHING
                } catch (Exception e) {
                    logger.debug("Current Slave operation canceled!");
                    logger.logThrowable(e);
                }

            }

            // Sets success again after the loop, so an ERROR_SLAVE_RESPONSE stored by a failed
            // slave entry is replaced here. Only codes set on the slave-list path, which leaves by
            // exception before this line, reach the output.
            jobStatus = JobStatusCode.JOB_SUCCESS;
        } catch (IllegalAccessException e) {
            // DO NOTHING
        } catch (Exception e) { // should not occur
            logger.logThrowable(e);
        } finally {
            // Each write has its own try, so a failure (for example a null jobResponse when
            // addResponse threw) does not stop the status write or the final send.
            try {
                setNumberOfSlaves(jobResponse, slaveSystemCounter);
            } catch (Exception e) {
                logger.logThrowable(e);
            }
            try {
                setStatus(jobResponse, jobStatus);
            } catch (Exception e) {
                logger.logThrowable(e);
            }
            // The result is sent before the object manager's cleanup because the result, its
            // responses and their values were created through that manager.
            dumpAndSendFinalResult(jobResult);
            mcdObjectManager.cleanup();
            jobContext.remove();
            logger.finalize(getCurrentJobRuntimeAsString());
            logger.exit();
        } // try - finally cleanup
    }

    /**
     * This job has no input parameters, so nothing is read.
     *
     * @param pRequestParameters the request parameters
     * @return always 0
     */
    @Override
    protected int readInputParameters(MCDRequestParameters pRequestParameters) {
        return 0;
    }

    /**
     * Returns the slave list.
     *
     * @return responseParameters of DiagnServi_ReadDataByIdentECUIdent
     * @throws IllegalAccessException
     */
    private MCDResponseParameters getSlaveList()
            throws IllegalAccessException, MCDException {
        MCDResponseParameters slaveCollection;
        logger.debug("2  Extract SlaveCollection");

        // Try first to use DID 0608, then if DID 0608 failed use the
        // obsolete 0606 instead.

        try {
            // The first attempt passes storeError=false, so its failure leaves jobStatus
            // untouched. Any exception, including IllegalAccessException, then triggers the second
            // attempt, which does record its error code.
            slaveCollection = getSlaveSystems("Identified SubSystem Numbers", false);
        } catch (Exception e) {
            logger.debug("DID 0608 failed (Identified SubSystem Numbers)!");
            slaveCollection = getSlaveSystems("Identified Slave Systems", true);
        }


        // check for empty slavecollection
        if ((slaveCollection != null) && (slaveCollection.getCount() == 0)) {
            jobStatus = JobStatusCode.JOB_SUCCESS;
            throw new IllegalAccessException();
        }


        return slaveCollection;
    }

    /**
     * @param jobResponse
     * @param slave
     * @throws IllegalAccessException
     * @throws UnsupportedOperationException
     */
    private void operateSlaveEntry(MCDResponse jobResponse,
                                   MCDResponseParameter slave)
            throws IllegalAccessException, UnsupportedOperationException {
        MCDResponseParameter responseParam_segmentNumber = null;
        MCDResponseParameter responseParam_subSystemPresent = null;
        MCDResponseParameter responseParam_subSystemCoded = null;
        MCDResponseParameter responseParam_reserVw8012730 = null;

        // New parameters in case of response Identified SubSystem Numbers
        // (DID 0608)
        byte segmentNumber = -1;
        String subSystemPresent = null;
        String subSystemCoded = null;
        byte reserVw8012730 = 0;
        boolean isVw80127V30 = false;

        MCDValue value_subSystemName = null;
        String subSystemName = null;
        MCDValue value_subSystemId = null;
        short subSystemId = 0;

        MCDDbResponseParameter dbParameterSubSystemNames = null;
        long lengthOfSubSystemNameDbParameter = 0;
        MCDTextTableElement subSystemNameFromId = null;

        MCDResponseParameter outputParam_segmentNumber = null;
        MCDResponseParameter outputParam_subSystemPresent = null;
        MCDResponseParameter outputParam_subSystemCoded = null;

        boolean unknownSlave = false;


        MCDValue value_segmentNumber = null;
        MCDValue value_subSystemPresent = null;
        MCDValue value_subSystemCoded = null;


        // Any exception in this block, including the UnsupportedOperationException used to skip a
        // slave, ends in the catch at the bottom. That catch sets ERROR_SLAVE_RESPONSE and
        // rethrows as IllegalAccessException, so execute logs the entry and leaves it out of the
        // count.
        try {
            logger.debug("4  Extract  Param_SlaveSyste");
            MCDResponseParameters slaveParameters = slave.getParameters();

            // DEBUGING
            for (long i = 0; i < slaveParameters.getCount(); i++) {
                logger.debug("Parameter[" + i + "]: "
                        + slaveParameters.getItemByIndex(i).getShortName());
            }

            // Get Syste Name
            value_subSystemName = slaveParameters.getItemByName("Param_SlaveSyste").getValue();
            subSystemName = value_subSystemName.getValueAsString();

            // ID handling
            value_subSystemId = slaveParameters.getItemByName("Param_SlaveID").getValue();
            // The short cast keeps only the low 16 bits of the read value; for example, 0x00010203
            // becomes 0x0203.
            subSystemId = (short) value_subSystemId.getUint32();

            // Get Param_ReserVW8012730 (if available).
            try {
                // This parameter is optional: only MCDException is caught, and then the entry is
                // treated as the non-flagged kind. A value of 1 selects the path that reads
                // segment number, present and coded.
                responseParam_reserVw8012730 = slaveParameters
                        .getItemByName("Param_ReserVW8012730");
                reserVw8012730 = (byte) responseParam_reserVw8012730
                        .getValue().getUint32();
                if (reserVw8012730 == 1) {
                    isVw80127V30 = true;
                    logger.debug("isVw80127V30 = true");
                }
            } catch (MCDException mcde) {
                logger.logThrowable(mcde);
                isVw80127V30 = false;
                logger.debug("isVw80127V30 = false");
            }

            if (isVw80127V30) {
                // Get Segment Number.
                responseParam_segmentNumber = slaveParameters
                        .getItemByName("Param_SegmeNumbe");
                // Get Param_SubsyPrese (subSystem present) TYPE
                // is MCDENUMITEM.
                responseParam_subSystemPresent = slaveParameters
                        .getItemByName("Param_SubsyPrese");
                // Get Param_SubsyCoded (subSystem coded) TYPE
                // is MCDENUMITEM.
                responseParam_subSystemCoded = slaveParameters
                        .getItemByName("Param_SubsyCoded");

                // The segment number keeps only its low 8 bits through the byte cast. The present
                // and coded values are read as their text form, such as "yes" or "no".
                segmentNumber = (byte) responseParam_segmentNumber
                        .getValue().getUint32();
                subSystemPresent = responseParam_subSystemPresent
                        .getValue().getValueAsString();
                subSystemCoded = responseParam_subSystemCoded.getValue()
                        .getValueAsString();
            } else {
                segmentNumber = -1;
                subSystemPresent = "unknown";
                subSystemCoded = "unknown";
            }

            // DEBUGING
            logger.debug("Segment Number   : " + segmentNumber);
            logger.debug("subSystem present: " + subSystemPresent);
            logger.debug("subSystem coded  : " + subSystemCoded);

            // get INTERNAL SYSTEM NAME
            String internalName = value_subSystemName.getValueAsString();
            // Either of the two literal names marks the slave as unknown. Such a slave may still
            // be renamed below from its ID.
            unknownSlave = "Slave Not Present".equals(internalName)
                    || "unknown Slave".equals(internalName);
            logger.debug("Internal name: " + internalName);

            // Return conditions for non-existing or non-available slaves
            if ((isVw80127V30 == false)
                    && ((subSystemId == 0) || "Slave Not Present".equals(internalName) || "Slave Not Coded"
                    .equals(internalName))
                    || (isVw80127V30 == true)
                    && ((subSystemPresent.equals("no")
                    || ((subSystemId == 511)
                    && subSystemPresent.equals("yes")
                    && subSystemCoded.equals("yes") && segmentNumber == 15)))) {
                throw new UnsupportedOperationException();
            }

            // Subsystem ids above 0x1FF are truncated to 9 bit.
            if ((subSystemId != 0)
                    && ((subSystemId & 0xFFFF) != 0xFFFF) && ((subSystemId & 0xFFFF) > 0x01FF)) {
                logger.warn("The read subsystem id 0x"
                        + Integer.toHexString(subSystemId & 0xFFFF).toUpperCase()
                        + " exceeds the maximum value "
                        + "0x"
                        + Integer.toHexString(0x01FF).toUpperCase() + "!");
                subSystemId = (short) (subSystemId & 0x01FF); // truncated to
                // 9 bit.

                logger.warn("The subsystem id has been truncated to 0x"
                        + Integer.toHexString(subSystemId).toUpperCase()
                        + ".");
            }

            logger.debug("5  Create new ResultStructure");
            // Create a new result structure and fill up the entry
            MCDResponseParameter resultStructure = jobResponse
                    .getResponseParameters().getItemByName("OPA_JobResul")
                    .getParameters().addElement();
            MCDResponseParameters resultStructureParams;

            // For a structure element, the fields are read from its last child. Otherwise they sit
            // directly on the element.
            if (resultStructure.getType() == 0x16) // is a Struct
            {
                resultStructureParams = resultStructure
                        .getParameters()
                        .getItemByIndex(
                                resultStructure.getParameters().getCount() - 1)
                        .getParameters();
            } else {
                resultStructureParams = resultStructure.getParameters();
            }

            // DEBUG
            for (long i = 0; i < resultStructureParams.getCount(); i++) {
                logger.debug("Parameter[" + i + "]: "
                        + resultStructureParams.getItemByIndex(i)
                        .getShortName());
            }

            // // SET ID & SUBSYSTEM NAME
            // Internal Name
            logger.debug("6  Set ID and InternalName "
                    + (unknownSlave ? "Slave Not Present" : internalName));
            // Set ID.

            MCDResponseParameter Param_SlaveID = resultStructureParams
                    .getItemByName("Param_SlaveID");

            // The ID is written as id & 0xFFFF through setUint32 so that a negative short is
            // written unsigned; for example, short -1 becomes 65535.
            value_subSystemId = mcdObjectManager
                    .createManagedValue(11);

            value_subSystemId.setUint32(subSystemId & 0xFFFF);
            Param_SlaveID.setValue(value_subSystemId);

            // Set Internal Name.

            // Query the length (in bytes) of the subsystem name.
            MCDResponseParameter internalNameParam = resultStructureParams
                    .getItemByName("Param_SlaveSysteNameInter");
            dbParameterSubSystemNames = (MCDDbResponseParameter) internalNameParam
                    .getDbObject();
            // The byte length of the DB definition of the output name parameter decides whether
            // ID-based lookups are enabled.
            lengthOfSubSystemNameDbParameter = dbParameterSubSystemNames
                    .getByteLength();

            // A 2 byte subsystem name parameter means dedicated subsystem
            // ids are supported.
            if (lengthOfSubSystemNameDbParameter == 2) {
                dedicatedSubSystemIdsSupported = true;
            }

            // Check if the subystem id is contained in the table.
            if (dedicatedSubSystemIdsSupported) {
                if (unknownSlave
                        || (vendorSpecific
                        .getTextTableElementOfDbParameterByLongName(
                                dbParameterSubSystemNames,
                                subSystemName) == null)) {
                    subSystemNameFromId = vendorSpecific
                            .getTextTableElementOfDbParameterByCodedValueUint32(
                                    dbParameterSubSystemNames,
                                    subSystemId);
                    if (subSystemNameFromId != null) {

                        // The subsystem name has been derived from the
                        // subsystem id. Therefore we override the name
                        // received within the response.
                        subSystemName = subSystemNameFromId.getLongName();
                        // This changes the value object read from the slave entry. The else branch
                        // below writes that same object into the result, so the output carries the
                        // replaced name.
                        value_subSystemName.setValueAsString(subSystemName);
                        logger.debug("Replacing subsystem name with \""
                                + subSystemName
                                + "\" derived from subsystem id 0x"
                                + Integer.toHexString(subSystemId)
                                .toUpperCase() + ".");
                        unknownSlave = false;
                    } else {
                        logger.debug("Unable to determine subsystem name"
                                + " with from subsystem id 0x"
                                + Integer.toHexString(subSystemId)
                                .toUpperCase() + ".");
                    }
                }
            }

            // If the output parameter rejects the literal with an MCDException, NOT_AVAILABLE is
            // written instead. A second failure cancels the slave through the outer catch.
            if (unknownSlave) {
                // Internal Name is set to "Slave Not Present", or to
                // NOT_AVAILABLE if that value is rejected.
                MCDValue value = mcdObjectManager
                        .createManagedValue(14);
                try {
                    value.setValueAsString("Slave Not Present");
                    internalNameParam.setValue(value);
                } catch (MCDException mcde) {
                    logger.debug("Error setting 'Slave Not Present'... "
                            + "trying 'NOT_AVAILABLE'.");
                    value.setValueAsString(NOT_AVAILABLE_MESSAGE);
                    internalNameParam.setValue(value);
                }
            } else {
                internalNameParam.setValue(value_subSystemName);
            }

            // Set Segment Number of DID 0608.
            try {
                outputParam_segmentNumber = resultStructureParams
                        .getItemByName("Param_SegmeNumbe");
                value_segmentNumber = mcdObjectManager
                        .createManagedValue(7);
                value_segmentNumber.setInt32(segmentNumber);
                outputParam_segmentNumber.setValue(value_segmentNumber);
            } catch (MCDException mcde) {
                logger.error("Error setting \"Param_SegmeNumbe\"..."
                        + "possible mix up of service and job interfaces?");
            }

            // Set Subsystem present of DID 0608.

            try {
                outputParam_subSystemPresent = resultStructureParams
                        .getItemByName("Param_SubsyPrese");
                value_subSystemPresent = mcdObjectManager
                        .createManagedValue(14);
                value_subSystemPresent.setValueAsString(subSystemPresent);
                outputParam_subSystemPresent.setValue(value_subSystemPresent);
            } catch (MCDException mcde) {
                logger.error("Error setting \"Param_SubsyPrese\"..."
                        + "possible mix up of service and job interfaces?");
            }

            // Set Subsystem coded of DID 0608.

            try {
                outputParam_subSystemCoded = resultStructureParams
                        .getItemByName("Param_SubsyCoded");
                value_subSystemCoded = mcdObjectManager
                        .createManagedValue(14);
                value_subSystemCoded.setValueAsString(subSystemCoded);
                outputParam_subSystemCoded.setValue(value_subSystemCoded);
            } catch (MCDException mcde) {
                logger.error("Error setting \"Param_SubsyCoded\"..."
                        + "possible mix up of service and job interfaces?");
            }

            // Read the identification services of the slave
            executeSlaveServices(resultStructureParams, subSystemName, subSystemId, unknownSlave);
        } catch (Exception e) {
            logger.error("Failed to operateSlaveEntry!");
            logger.logThrowable(e);
            jobStatus = JobStatusCode.ERROR_SLAVE_RESPONSE;
            throw new IllegalAccessException();
        }
    }

    /**
     * Returns the slave system list.
     *
     * @param did        The DID to be used to query the slave list.
     * @param storeError True if an error should be stored in the OPA_JobStatuCode
     *                   (Parameter Job status code) result, or False if an error
     *                   should not be stored.
     * @return The MCDResponseParameters containing the list of slave systems.
     * @throws IllegalAccessException
     */
    private MCDResponseParameters getSlaveSystems(String did, boolean storeError) throws IllegalAccessException {
        MCDDiagComPrimitive service22060x = null;
        MCDResult result22060x = null;

        try {
            // getting the service direct by id
            try {
                logger.debug("2 1 Create DiagnServi_ReadDataByIdentECUIdent");
                // The primary service is created by name, and its Param_RecorDataIdent is set from
                // the did text, which the text table maps to the DID to read.
                service22060x = mcdObjectManager
                        .createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentECUIdent");
                // select DID
                MCDRequestParameter didParam = service22060x.getRequest()
                        .getRequestParameters()
                        .getItemByName("Param_RecorDataIdent");
                // Set the requested DID
                MCDValue value;
                value = didParam.createValue();
                value.setValueAsString(did);
                didParam.setValue(value);
            } catch (MCDException e) {
                logger.error("2 2 Create DiagnServi_ReadDataByIdentECUIdent (" + did + ") FAILED!");
                logger.logThrowable(e);

                try {
                    // The alternative service is used as it is created; the did argument is not
                    // applied to it.
                    service22060x = mcdObjectManager
                            .createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentIdentSlaveSyste"); // alternative service
                } catch (MCDException mcde) {
                    if (storeError) {
                        jobStatus = JobStatusCode.ERROR_SERVICE_NOT_FOUND;
                    }
                    throw new IllegalAccessException();
                }
            }

            logger.debug("2 3 Execute Service");
            printRequest(service22060x);
            result22060x = service22060x.executeSync();

            // A result with an error becomes a generic exception. The outer catch turns it into
            // ERROR_SLAVE_RESPONSE when storeError is true.
            if (result22060x.hasError()) {
                throw new Exception(
                        "Response of $0606 has error!");
            }

            // 49 is 0x31, the NRC named in the log. Only this code maps to
            // ERROR_CALCULATE_SUB_INFO; other negative answers fall to the acknowledgement check
            // below.
            if (checkNRC(result22060x, 49)) {
                logger.debug("2 3b NRC 0x31 found!");
                printMCDResult(result22060x);
                if (storeError) {
                    jobStatus = JobStatusCode.ERROR_CALCULATE_SUB_INFO;
                }
                throw new IllegalAccessException();
            }

            logger.debug("2 4 Try to get pos Response..");
            if (responseNotAcknowledged(result22060x)) {
                catchResponseInfo(result22060x, null);
                if (storeError) {
                    jobStatus = JobStatusCode.ERROR_SLAVE_RESPONSE;
                }
                throw new IllegalAccessException();
            }

            // Response
            MCDResponse _response = result22060x.getResponses().getItemByIndex(
                    0);

            mcdObjectDumper.dumpResponse(_response, 1, false);
            logger.debug("2 5 responsePDU: "
                    + vendorSpecific
                    .pduValue2String(_response.getResponseMessage()));

            MCDResponseParameter dataRecor = null;
            MCDResponseParameters slaveCollection = null;

            // enhanced to ensure the extraction of the
            // slave list works in case of invalid wrapper.
            dataRecor = _response.getResponseParameters().getItemByName(
                    "Param_DataRecor");
            logger.debug("Data type of Data Record: "
                    + McdEnumDecoder.decodeMcdDataType(dataRecor.getType()));

            if (dataRecor.getType() == 17) {
                logger.debug("Getting parameters of wrapper STRUCTURE.");
                slaveCollection = dataRecor.getParameters()
                        .getItemByIndex(0).getParameters();
            } else {
                slaveCollection = dataRecor.getParameters();
            }

            // An empty collection is returned as it is, so getSlaveList can report zero slaves.
            // Reading item 0 below would fail on it.
            if (slaveCollection.getCount() == 0) {
                return slaveCollection;
            }
            logger.debug("Data type of slaveCollection: "
                    + McdEnumDecoder.decodeMcdDataType(slaveCollection.getItemByIndex(0).getType()));
            // Type 22 equals the 0x16 value checked as a structure in operateSlaveEntry. When the
            // first child has that type, the entries are taken one level deeper, from that first
            // child only.
            if (slaveCollection.getItemByIndex(0).getType() == 22) {
                slaveCollection = slaveCollection.getItemByIndex(0).getParameters();
            }
            logger.debug("2 6 Check SlaveCollection amount: "
                    + slaveCollection.getCount());
            return slaveCollection;

        } catch (IllegalAccessException iae) {
            // Rethrow exception.
            throw iae;
        } catch (Exception e) {
            // Any other failure, such as a missing parameter or an error result, is logged with
            // the result dump. It leaves as IllegalAccessException, so getSlaveList sees one
            // exception type.
            catchResponseInfo(result22060x, e);
            if (storeError) {
                jobStatus = JobStatusCode.ERROR_SLAVE_RESPONSE;
            }
            throw new IllegalAccessException();
        }
    }

    /**
     * Checks whether the MCDResult lacks a first response in the expected
     * state.
     *
     * @param result
     * @return boolean
     */
    private boolean responseNotAcknowledged(MCDResult result) {
        // Returns true when the first response is missing or its state differs from the expected
        // constant. Because the conditions short-circuit, a null collection or an empty count is
        // never dereferenced further.
        try {
            MCDResponses responses;
            MCDResponse response;

            if (((responses = result.getResponses()) == null)
                    || (responses.getCount() < 1)
                    || ((response = responses.getItemByIndex(0)) == null)
                    || (response.getState() != 26625)) {
                return true;
            }
        } catch (MCDException e) {
            logger.logThrowable(e);
            return true;
        }
        return false;
    }

    /**
     * Checks if MCDResult contains the NRC (negativ Response message) in the
     * Byte 2
     *
     * @param result
     * @param value
     * @return boolean
     */
    private boolean checkNRC(MCDResult result, long value) {
        try {
            logger.debug("Check NRC 0x" + Long.toHexString(value));
            // Only the first response is examined. Example: with a first PDU of [negative-response
            // SID, 0x22, 0x31] and value 49, the result is true. A PDU shorter than 3 bytes, or
            // any exception, gives false.
            byte[] pdu = result.getResponses().getItemByIndex(0)
                    .getResponseMessage().getBytefield();
            if (pdu.length >= 3 && pdu[0] == ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER && pdu[2] == value) {
                return true;
            }
        } catch (Exception e) {
            logger.debug("Check NRC " + value + " FAILED!");
            logger.logThrowable(e);
            return false;
        }
        return false;
    }

    /**
     * Exceptions never leave this method. IllegalAccessException means the helper has already
     * written a failure text. Any other exception writes NOT_AVAILABLE when the target parameter
     * was found, so one failing service does not stop the remaining rows.
     */
    private void executeSlaveServices(MCDResponseParameters structureParams, String pSubSystemName, short pSubSystemId, boolean unknownSlave) {
        for (int i = 0; i < RESULT_LIST.length; i++) {
            MCDResponseParameter targetParam = null;
            try {
                targetParam = structureParams.getItemByName(RESULT_LIST[i][0]);
                // In fast mode only the FAZIT row is replaced by NOT_AVAILABLE without sending a
                // request. All other rows still run.
                if (fastMode && RESULT_LIST[i][1].equals("DiagnServi_ReadDataByIdentVWSlaveFAZITIdentStrin")) {
                    setFailureStringToParam(targetParam, NOT_AVAILABLE_MESSAGE);
                } else {
                    executeSlaveIdentDS(RESULT_LIST[i][1], pSubSystemName, pSubSystemId, targetParam, unknownSlave);
                }
            } catch (IllegalAccessException iae) {
                // Failure value has already been set.
                // Do nothing.
            } catch (Exception e) // Important to catch Exception!
            {
                // targetParam is still null when getItemByName threw, and then nothing can be
                // written.
                if (targetParam != null) {
                    setFailureStringToParam(targetParam, NOT_AVAILABLE_MESSAGE);
                }
                logger.debug("Failed to execute " + RESULT_LIST[i][0]);
                logger.logThrowable(e);
            }
        }
    }

    /**
     * @param serviceName    to call
     * @param pSubSystemName name of the subsystem to select
     * @param pSubSystemId   id of the subsystem to select
     * @param targetParam    to place the result
     * @param unknownSlave   true if the slave is unknown
     * @throws IllegalAccessException
     */
    private void executeSlaveIdentDS(String serviceName, String pSubSystemName, short pSubSystemId, MCDResponseParameter targetParam, boolean unknownSlave) throws IllegalAccessException {
        // Unknown slaves get NOT_SUPPORTED in every row, without a request being sent.
        if (unknownSlave) {
            setFailureStringToParam(targetParam, NOT_SUPPORTED_MESSAGE);
            throw new IllegalAccessException();
        }

        MCDDiagComPrimitive serviceRead_SysteName;
        try {
            logger.debug("7  executeSubFunction " + serviceName);
            serviceRead_SysteName = mcdObjectManager
                    .createManagedDiagComPrimitiveByName(serviceName);
        } catch (Exception e) {
            logger.logThrowable(e);
            setFailureStringToParam(targetParam, NOT_SUPPORTED_MESSAGE);
            throw new IllegalAccessException();
        }

        try {
            // Import input by service
            logger.debug("8  Get Service inputParameter");
            // The slave is selected through the text-table value of this request parameter.
            MCDRequestParameter tableKeyParam = serviceRead_SysteName
                    .getRequest().getRequestParameters()
                    .getItemByName("Param_RecorDataIdent");

            // Set TextTable Value
            logger.debug("9  Set Value to Parameter");
            try {
                logger.debug("10 sub 3b: " + pSubSystemName);
            } catch (Exception e) {
                // NoAction
            }
            // The table key is matched by subsystem long name first. The ID match is tried only
            // when the name fails and dedicated subsystem IDs were detected.
            if (!subSystemHelper
                    .findAndSetMatchingTextTableElementWithSubSystemLongName(
                            serviceName, tableKeyParam, pSubSystemName)) {
                logger.warn("Failed to find/set matching TABLE-KEY for \""
                        + pSubSystemName + "\"!");
                // Try finding a matching text table element based on the
                // subsystem id (if the ECU supports multiple subsystems of
                // the same subsystem type).
                if (!dedicatedSubSystemIdsSupported) {
                    setFailureStringToParam(targetParam, NOT_SUPPORTED_MESSAGE);
                    throw new IllegalAccessException();
                }

                logger.debug("Trying to find/set matching TABLE-KEY for "
                        + "subsystem id 0x"
                        + Integer.toHexString(pSubSystemId).toUpperCase()
                        + "...");
                if (!subSystemHelper
                        .findAndSetMatchingTextTableElementWithSubSystemId(
                                serviceName, tableKeyParam, pSubSystemId)) {
                    logger.error("Failed to find/set matching TABLE-KEY "
                            + "for subsystem id 0x"
                            + Integer.toHexString(pSubSystemId).toUpperCase()
                            + "...");
                    setFailureStringToParam(targetParam, NOT_SUPPORTED_MESSAGE);
                    throw new IllegalAccessException();
                }
            }

            logger.debug("11 Execute Service");
            printRequest(serviceRead_SysteName);
            MCDResult resultRead_SysteName = serviceRead_SysteName
                    .executeSync();
            printAllResponsePDUs(resultRead_SysteName, serviceName);
            // Only the first response is checked. A negative answer or an error result gives
            // NOT_SUPPORTED for NRC 0x31 and NOT_AVAILABLE for anything else, including a negative
            // PDU shorter than 3 bytes.
            byte[] responseByte = resultRead_SysteName.getResponses()
                    .getItemByIndex(0).getResponseMessage().getBytefield();
            if (responseByte[0] == ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER
                    || resultRead_SysteName.hasError()) {
                if (responseByte.length >= 3 && responseByte[2] == 0x31) {
                    setFailureStringToParam(targetParam, NOT_SUPPORTED_MESSAGE);
                } else {
                    setFailureStringToParam(targetParam, NOT_AVAILABLE_MESSAGE);
                }
                throw new IllegalAccessException();
            }

            logger.debug("12 Extract Information..");
            MCDResponseParameter data = resultRead_SysteName.getResponses()
                    .getItemByIndex(0).getResponseParameters()
                    .getItemByName("Param_DataRecor");

            try {
                // A data record whose text is "Request Out Of Range" is reported as NOT_AVAILABLE.
                // Exceptions from reading the value as text are ignored, and the method goes on to
                // copy the child parameters.
                if ("Request Out Of Range".equals(data.getValue()
                        .getValueAsString())) {
                    setFailureStringToParam(targetParam, NOT_AVAILABLE_MESSAGE);
                    throw new IllegalAccessException();
                }
            } catch (IllegalAccessException iae) {
                throw iae;
            } catch (Exception ee) {
            }

            // Debug
            try {
                logger.debug("13 TableCount: " + data.getParameters().getCount());
            } catch (Exception e) {
            }

            try
            {
                logger.debug("14 - " + data.getShortName() + " Datatype Source: "
                        + McdEnumDecoder.decodeMcdDataType(data.getType()) + " Target: "
                        + McdEnumDecoder.decodeMcdDataType(targetParam.getType())
                );

                // The children of Param_DataRecor, not the record itself, are converted into the
                // target's text.
                if (!setAndCheckASCII(targetParam, data.getParameters())) {
                    setFailureStringToParam(targetParam, NOT_AVAILABLE_MESSAGE);
                    throw new IllegalAccessException();
                }

            } catch (IllegalAccessException iae) {
                // Rethrow
                throw iae;
            }
        } catch (IllegalAccessException iae) {
            // Rethrow
            throw iae;
        } catch (Exception e) {
            logger.logThrowable(e);
            setFailureStringToParam(targetParam, NOT_AVAILABLE_MESSAGE);
            throw new IllegalAccessException();
        }
    }

    /**
     * Writes a failure message to the target parameter; does nothing if the
     * parameter is null.
     *
     * @param target
     * @param failure
     */
    private void setFailureStringToParam(MCDResponseParameter target,
                                         String failure) {
        // Any exception is logged and swallowed, so callers can always go on to throw their own
        // IllegalAccessException.
        try {
            if (target == null) {
                logger.debug("Can not set Failure string to null "
                        + "target parameter! " + failure);
                return;
            }
            logger.debug("Set Defaultvalue! " + target.getShortName() + ":"
                    + ((failure != null) ? failure : ""));
            MCDValue value = mcdObjectManager
                    .createManagedValue(target.getType());
            // Text types 1 and 14 receive the failure string, type 3 receives a single zero byte,
            // and any other type is written as created, without content.
            if (((value.getDataType()) == 1) || ((value.getDataType()) == 14)) {
                value.setValueAsString(failure);
            } else if ((value.getDataType()) == 3) {
                value.setBytefield(new byte[]{0});
            }
            target.setValue(value);
        } catch (Exception e) {
            logger.logThrowable(e);
        }
    }

    /**
     * Print DEBUG Message for all PDUs.
     *
     * @param result
     * @param title
     */
    private void printAllResponsePDUs(MCDResult result, String title) {
        try {
            MCDResponses responses = result.getResponses();
            for (long k = 0; k < responses.getCount(); k++) {
                logger.debug(title
                        + " Response PDU: "
                        + vendorSpecific.pduValue2String(responses
                        .getItemByIndex(k).getResponseMessage()));
            }
        } catch (MCDException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the source values as printable ASCII text to the target,
     * replacing other characters with "?". Bytefields are copied directly
     * if the target is a bytefield or cannot be read as text.
     *
     * @param target the parameter to set
     * @param source the parameters to read
     * @return true once the target has been set
     * @throws MCDException
     */
    private boolean setAndCheckASCII(MCDResponseParameter target,
                                     MCDResponseParameters source) throws MCDException {
        // Every return path yields true, and null arguments throw IllegalArgumentException. The
        // children's texts are joined in index order into one string.
        StringBuffer sb = new StringBuffer();
        if (((target != null) && (source != null))) {
            char result[] = null;
            char c = 0;

            long size = source.getCount();
            for (long k = 0; k < size; k++) {
                int sourceDataType;

                MCDResponseParameter param = source.getItemByIndex(k);
                MCDValue value = param.getValue();
                sourceDataType = value.getDataType();
                String text;
                switch (sourceDataType) {
                    case 14:
                    case 1: {
                        text = value.getValueAsString();
                        break;
                    }
                    case 3: {
                        // A byte-field child is copied raw and the method returns at once, so
                        // children after it are not added to the output.
                        if (target.getType() == 3) {
                            target.setValue(param.getValue());
                            return true;
                        }
                        try {
                            text = value.getValueAsString();
                        } catch (Exception e) {
                            target.setValue(param.getValue());
                            return true;
                        }
                        break;
                    }

                    // A child of any other data type adds the literal text "NULL".
                    default:
                        text = "NULL";
                        break;
                }

                result = new char[text.length()];
                // for every char
                for (int i = 0; i < text.length(); i++) {
                    c = text.charAt(i);
                    if ((c < 32) || (c > 126)) // ASCII?
                    {
                        result[i] = '?'; // Unknown sig
                    } else {
                        result[i] = c;
                    }
                }
                sb.append(result); // Append this block to the total
            }

            // The joined text is written into a new value of the target's own type. A target type
            // that rejects text throws MCDException to the caller.
            MCDValue value = mcdObjectManager.createManagedValue(target
                    .getType());
            value.setValueAsString(sb.toString());
            target.setValue(value);

        } else {
            throw new IllegalArgumentException("Null value received!");
        }
        return true;
    }

    /**
     * Logs the exception and prints the result for debugging.
     *
     * @param result
     * @param e
     */
    private void catchResponseInfo(MCDResult result, Exception e) {
        // e may be null, as when getSlaveSystems finds an unacknowledged response.
        logger.logThrowable(e);
        printMCDResult(result);
    }

    /**
     * Sets the number of identified subsystems in the job response.
     */
    private void setNumberOfSlaves(MCDResponse jobResponse, long count) {
        try {
            MCDResponseParameter number = jobResponse
                    .getResponseParameters().getItemByName("OPA_NumbeOfIdentSubsy");

            // If setUint32 rejects the count, 0 is written instead. A missing output parameter or
            // a failed setValue is only logged.
            MCDValue numberValue = mcdObjectManager.createManagedValue(11);

            try {
                numberValue.setUint32(count);
                logger.debug("setNumber: " + count);
            } catch (MCDException mcde) {
                numberValue.setUint32(0);
            }

            number.setValue(numberValue);
        } catch (MCDException mcde) {
            logger.debug("setNumber FAILED! ");
            logger.logThrowable(mcde);
        }
    }

    /**
     * Sets Jobstatus info and Code which is part of the OPA.
     *
     * @param pJobStatus Jobstatus
     */
    private void setStatus(MCDResponse jobResponse, int pJobStatus) {
        MCDResponseParameters params = null;
        MCDResponseParameter param;

        try {
            // The status information is written before the code. A failure in the code write keeps
            // the information, but a failure in the information write skips the code.
            params = jobResponse.getResponseParameters();
            param = params.getItemByName("OPA_JobStatuInfor");
            MCDValue value;
            value = mcdObjectManager.createManagedValue(14);
            value.setValueAsString(getJobStatusInformation());
            param.setValue(value);

            try {
                param = params.getItemByName("OPA_JobStatuCode");
                value = mcdObjectManager.createManagedValue(11);
                value.setUint32(pJobStatus);
                param.setValue(value);
                logger.debug("Set Code " + pJobStatus + " = "
                        + param.getValue().getUint32());
            } catch (Exception e) {
                logger.debug("Set Status Code failed!");
                logger.logThrowable(e);
            }
        } catch (Exception e) {
            logger.debug("Set Status failed!");
            logger.logThrowable(e);
        }
    }


    /**
     * Creates a new result and adds a top-level response to it.
     *
     * @param dbLocation The DB location of the original MCD object that issued the request.
     * @return An array holding the created result and the added response.
     */
    private Object[] addResponse(MCDDbLocation dbLocation) {
        // The response is added through reflection over MCDResponses' public methods. The first
        // method whose parameters are (MCDDbLocation, boolean), or (MCDDbLocation) alone, is used,
        // and each kind creates the result with a different error code constant.
        Object[] list = new Object[2];
        try {
            Method[] methods = MCDResponses.class.getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                Class<?>[] classes = method.getParameterTypes();
                // isAssignableFrom(boolean.class) only matches a parameter declared as the
                // primitive boolean. Because getMethods returns methods in no specified order,
                // which variant wins depends on that order when both exist.
                if ((classes.length == 2) && (classes[0].isAssignableFrom(MCDDbLocation.class)) && (classes[1].isAssignableFrom(boolean.class))) {
                    method.setAccessible(true);
                    MCDResult result = mcdObjectManager.createManagedResult(1794,
                            ErrorCode.MCD.eNO_ERROR, "",
                            0, "",
                            2049);
                    MCDResponses responses = result.getResponses();
                    list[0] = result; // result
                    // The same result object is returned at index 0, so the response added here is
                    // part of the result that execute finally sends.
                    list[1] = method.invoke(responses, dbLocation, Boolean.TRUE); // response (built-in)
                    return list;
                } else if ((classes.length == 1) && (classes[0].isAssignableFrom(MCDDbLocation.class))) {
                    method.setAccessible(true);
                    MCDResult result = mcdObjectManager.createManagedResult(1794,
                            ErrorCode.MCD.eNO_ERROR_2_00_01,
                            "",
                            0,
                            "",
                            2049);
                    MCDResponses responses = result.getResponses();
                    list[0] = result; // result
                    list[1] = method.invoke(responses, dbLocation); // response (built-in)
                    return list;
                }
            }

        } catch (Exception me) {
            logger.logThrowable(me);
            throw new IllegalArgumentException("Can not MCDResponse#add(..) method! " + me.getMessage());
        }
        // No matching method leaves the job without a response, and execute's outer catch logs
        // this exception.
        throw new IllegalArgumentException("Method MCDResponse#add(..) not found!");
    }

    /**
     * Adds nothing to pResponse and returns 0. This job's outputs are written by execute and its
     * helpers on the response built by addResponse.
     */
    @Override
    protected int addOutputParameters(MCDResponse pResponse) {
        return 0;
    }
}
