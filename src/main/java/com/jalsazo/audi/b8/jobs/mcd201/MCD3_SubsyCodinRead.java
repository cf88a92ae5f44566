/*
 * Reads the coding value of every subsystem (slave) that an ECU reports, and writes each one into
 * a list of result structures. The execute method first builds an empty result and response. It
 * then creates the coding-read service and fetches the slave list with a read-by-identifier
 * request, trying two identifiers in turn. It checks that at least one slave is codable and then
 * fills one result element per accepted slave with its id, name and coding value. Helpers signal a
 * cancelled run by setting the inherited jobStatus and then throwing IllegalAccessException. The
 * finally block of execute writes the slave count and the status and sends the result on every
 * path.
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
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.SubsyCodinRead.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.SubSystemHelper;
import com.evrirel.mcd.joblibrary.util.impl.SubSystemHelperImpl;

import java.lang.reflect.Method;

public class MCD3_SubsyCodinRead extends AbstractJalsaZoSingleEcuJobImpl {

    /**
     * Passed to the base-class constructor together with the status code and status information
     * classes.
     */
    private static final String REVISION = "00.01.20160704";

    /**
     * Set to true in operateSlaveEntry when the job's slave-name parameter is 2 bytes long, and
     * never reset to false anywhere in this class, so it stays true for later slaves.
     * executeSlaveIdentDS reads it to decide whether a failed name lookup may fall back to a
     * lookup by id.
     */
    private boolean dedicatedSubSystemIdsSupported = false;

    /**
     * Helper for matching subsystem names and ids to table keys.
     */
    private SubSystemHelper subSystemHelper = null;

    public MCD3_SubsyCodinRead() {
        super(REVISION, OutputParameterValue.SubsyCodinRead.JobStatusCode.class,
                OutputParameterValue.SubsyCodinRead.JobStatusInformation.class);
    }

    /**
     * Errors from individual slaves are collected rather than aborting the run. Any
     * IllegalAccessException from the setup steps ends the run early, keeping whatever jobStatus
     * the thrower set.
     */
    @Override
    public void execute(final MCDRequestParameters pRequestParameters,
                        final MCDJobApi pJobApi,
                        final MCDLogicalLink pLogicalLink,
                        final MCDSingleEcuJob pSingleEcuJob) {

        // Counts only slaves for which operateSlaveEntry returned true, that is, slaves that got a
        // result element and a coding value. Skipped and failed slaves are not counted.
        int slaveSystemCounter = 0;

        //create MCD result
        MCDResult jobResult = null;
        // Stays null if the run fails before addResponse returns. The finally block wraps each use
        // in its own try, so a missing response cannot stop the cleanup that follows.
        MCDResponse jobResponse = null;

        try {

            // Starts at success; the helpers below overwrite it only on the paths that fail.
            jobStatus = JobStatusCode.JOB_SUCCESS;

            //initialize all members and variables
            prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink, pSingleEcuJob);

            // Built from the logger and vendorSpecific members after prepareJobGuarded has run.
            subSystemHelper = new SubSystemHelperImpl(logger, vendorSpecific);

            //1- init new Result
            logger.debug("1 Init");
            // Element 0 is the new MCDResult and element 1 is the single response added to it.
            Object[] resultAndResponse = addResponse(pLogicalLink.getDbObject().getDbLocation());
            jobResult = (MCDResult) resultAndResponse[0];
            jobResponse = (MCDResponse) resultAndResponse[1];

            //ensure service
            MCDDiagComPrimitive dsSlaveCoding = ensureService("DiagnServi_ReadDataByIdentVWSlaveCodinValue");

            // An empty slave list throws here with JOB_SUCCESS already set. The run then goes
            // straight to the finally block and reports success with a slave count of 0.
            MCDResponseParameters slaveCollection = getSlaveList();
            //check id, name
            ensureValidSlaveCollection(slaveCollection);

            //8 loop: add result structure
            boolean error = false;

            //Main loop: a failing slave marks the job as completed with errors
            for (int j = 0; j < slaveCollection.getCount(); j++) {
                // Each slave has its own try, so one failing slave does not stop the remaining
                // slaves from being read.
                try {
                    // Operate Slave
                    if (operateSlaveEntry(jobResponse, slaveCollection.getItemByIndex(j), dsSlaveCoding)) {
                        slaveSystemCounter++;
                    }
                } catch (Exception e) {
                    logger.debug("Current Slave operation canceled!");
                    logger.logThrowable(e);
                    error = true;
                }
            }
            // Overwrites any per-slave status that operateSlaveEntry may have set: one or more
            // failed slaves gives ERROR_SLAVE_RESPONSE, and no failures gives JOB_SUCCESS.
            jobStatus = (error) ? JobStatusCode.ERROR_SLAVE_RESPONSE : JobStatusCode.JOB_SUCCESS;

        } catch (IllegalAccessException iae) {
            //ignore all predeclared exceptions
        } catch (Exception e) {
            logger.logThrowable(e);
        } finally {


            //set number of slaves
            try {
                // Runs before setStatus. A status change made inside setNumberOfSlaves, such as
                // ERROR_CALCULATE_SUB_INFO, therefore reaches the response.
                setNumberOfSlaves(jobResponse, slaveSystemCounter);
            } catch (Exception e) {
                logger.logThrowable(e);
            }

            //in any case set job status code
            try {
                setStatus(jobResponse, jobStatus);
            } catch (Exception e) {
                logger.logThrowable(e);
            }
            //job status  message needs to be set first
            dumpAndSendFinalResult(jobResult);

            // Cleanup comes after the result has been sent, so the managed MCD objects stay valid
            // while the result is dumped and sent.
            mcdObjectManager.cleanup();
            jobContext.remove();
            logger.finalize(getCurrentJobRuntimeAsString());
            logger.exit();
        }

    }

    /**
     * The job takes no inputs, so no parameters are verified and the count is 0.
     */
    @Override
    protected int readInputParameters(MCDRequestParameters pRequestParameters) {
        //input no parameters
        int numberOfVerifiedArgs = 0;
        return numberOfVerifiedArgs;
    }

    /**
     * The response parameters are filled later by execute and its helpers, so nothing is added
     * here and 0 is returned.
     */
    @Override
    protected int addOutputParameters(MCDResponse pResponse) {
        //response
        int numberOfAddedOutputArgs = 0;
        return numberOfAddedOutputArgs;
    }

    /**
     * The first identifier is tried with storeError false, so its failure leaves jobStatus
     * untouched. Only the second attempt records an error status, and its IllegalAccessException
     * propagates to execute.
     */
    private MCDResponseParameters getSlaveList() throws IllegalAccessException, MCDException {
        //2 extract slaveCollection
        MCDResponseParameters slaveCollection = null;

        logger.debug("2  Extract SlaveCollection");
        try {
            //try first with the subsystem numbers identifier
            slaveCollection = getSlaveSystems("Identified SubSystem Numbers", false);
        } catch (Exception e) {
            logger.debug("DID 0608 failed (Identified SubSystem Numbers)!");

            //secondly, try the slave systems identifier
            slaveCollection = getSlaveSystems("Identified Slave Systems", true);
        }

        //Check if no slaves found at all...early exit with no failure is ok for us...
        if (slaveCollection != null && slaveCollection.getCount() == 0) {
            jobStatus = JobStatusCode.JOB_SUCCESS;
            throw new IllegalAccessException();
        }

        return slaveCollection;
    }

    /**
     * Returns true when a result element was added and its coding value was read. Returns false
     * when the slave is filtered out, which adds no element. Throws IllegalAccessException when
     * the coding read fails; unexpected errors also set ERROR_SLAVE_RESPONSE first.
     */
    private boolean operateSlaveEntry(MCDResponse jobResponse, MCDResponseParameter slave, MCDDiagComPrimitive dsSlaveCoding) throws IllegalAccessException {
        MCDResponseParameter subSystemNameParam = null;
        MCDResponseParameter responseParam_subSystemPresent = null;
        MCDResponseParameter responseParam_reserVw8012730 = null;
        MCDValue value_subSystemName = null;
        String subSystemName = null;
        MCDValue value_subSystemId = null;
        short subSystemId = 0;
        String subSystemPresent = null;
        byte reserVw8012730 = 0;

        //VW 801 2730 flag
        boolean isVw80127V30 = false;

        MCDDbResponseParameter dbParameterSubSystemNames = null;
        long lengthOfSubSystemNameDbParameter = 0;
        MCDTextTableElement subSystemNameFromId = null;

        try {
            logger.debug("Operate Slave entry.");

            //ensure parameter by name
            MCDResponseParameters slaveParameters = slave.getParameters();

            // When the slave's type code is 22, its named fields sit one level down, inside its
            // first child.
            if (slave.getType() == 22) {
                slaveParameters = slave.getParameters().getItemByIndex(0).getParameters();
            } else {
                slaveParameters = slave.getParameters();
            }


            logger.debug("Extract Param_SlaveSyste");
            subSystemNameParam = slaveParameters.getItemByName("Param_SlaveSyste");

            value_subSystemName = subSystemNameParam.getValue();
            subSystemName = value_subSystemName.getValueAsString();


            logger.debug("Extract Param_SlaveID");
            value_subSystemId = slaveParameters.getItemByName("Param_SlaveID").getValue();

            // The cast keeps only the low 16 bits, for example 0x00010203 becomes 0x0203. The full
            // unsigned value stays in value_subSystemId and is what gets copied to the result.
            subSystemId = (short) value_subSystemId.getUint32();

            //VW 801 2730
            try {
                responseParam_reserVw8012730 = slaveParameters.getItemByName("Param_ReserVW8012730");
                reserVw8012730 = (byte) responseParam_reserVw8012730.getValue().getUint32();
                if (reserVw8012730 == 1) {
                    isVw80127V30 = true;
                    logger.debug("isVw80127V30 = true");
                }
            } catch (MCDException mcde) {
                isVw80127V30 = false;
                logger.debug("isVw80127V30 = false");
            }

            //VW 801 2730
            if (isVw80127V30) {
                responseParam_subSystemPresent = slaveParameters.getItemByName("Param_SubsyPrese");
                subSystemPresent = responseParam_subSystemPresent.getValue().getValueAsString();
            } else {
                subSystemPresent = "unknown";
            }

            logger.debug("subSystem present: " + subSystemPresent);


            // First do some sanity checks and, if required, even fix subsystem id...
            if (!isVw80127V30 && subSystemId != 0 && (subSystemId & 0xFFFF) != 0xFFFF && (subSystemId & 0xFFFF) > 0x1FF) {
                logger.warn("The read subsystem id 0x" + Integer.toHexString(subSystemId & 0xFFFF).toUpperCase() +
                        " exceeds the maximum value 0x" + Integer.toHexString(0x1FF).toUpperCase() + "!");
                subSystemId &= 511;
                logger.warn("The subsystem id has been truncated to 0x" + Integer.toHexString(subSystemId).toUpperCase() + ".");
            }


            // If we need to override subsystem names by fixed IDs...
            dbParameterSubSystemNames = (MCDDbResponseParameter) jobResponse.getResponseParameters().getItemByName("OPA_JobResul")
                    .getDbObject().getDbParameters().getItemByIndex(0)
                    .getDbParameters().getItemByName("Param_SlaveSysteName");
            lengthOfSubSystemNameDbParameter = dbParameterSubSystemNames.getByteLength();
            if (lengthOfSubSystemNameDbParameter == 2) {
                dedicatedSubSystemIdsSupported = true;
            }

            // The name is replaced only when ids are supported and the read name is a placeholder
            // or is missing from the job's name table. Writing through value_subSystemName means
            // the replaced name is also the one copied into the result element below.
            if (dedicatedSubSystemIdsSupported && (subSystemName.equals("Slave Not Present") || subSystemName.equals("unknown Slave")
                    || vendorSpecific.getTextTableElementOfDbParameterByLongName(dbParameterSubSystemNames, subSystemName) == null)) {
                subSystemNameFromId = vendorSpecific.getTextTableElementOfDbParameterByCodedValueUint32(dbParameterSubSystemNames, subSystemId);
                if (subSystemNameFromId != null) {
                    subSystemName = subSystemNameFromId.getLongName();
                    value_subSystemName.setValueAsString(subSystemName);
                    logger.debug("Replacing subsystem name with \"" + subSystemName + "\" derived from subsystem id 0x" + Integer.toHexString(subSystemId).toUpperCase() + ".");
                }
            }


            logger.debug("Create new ResultStructure");
            // only valid ids or present subsystems get a result structure
            if (!((!isVw80127V30 && value_subSystemId.getUint32() != 0 && value_subSystemId.getUint32() != 0xFFFF) ||
                    (isVw80127V30 && subSystemPresent.equals("yes")))) {
                return false;
            }

            // Appends a new element to the job's result list; the fields below are written into
            // this element.
            MCDResponseParameter resultStructure = jobResponse.getResponseParameters().getItemByName("OPA_JobResul").getParameters().
                    addElement();


            MCDResponseParameters resultStructureParams;

            // For type code 22, the fields of the element just added sit inside the last child of
            // the structure.
            if (resultStructure.getType() == 22) {
                resultStructureParams = resultStructure.getParameters().getItemByIndex(resultStructure.getParameters().getCount() - 1).getParameters();
            } else {
                resultStructureParams = resultStructure.getParameters();
            }


            // A failure to write the id or the name is only logged, and the coding value is still
            // read.
            try {
                //set up current hit-list
                logger.debug("Extract Param_SlaveID");
                MCDResponseParameter Param_SlaveID = resultStructureParams.getItemByName("Param_SlaveID");


                logger.debug("Set ID");
                Param_SlaveID.setValue(value_subSystemId);
            } catch (Exception e) {
                logger.debug("Failed to set SlaveID!");
                logger.logThrowable(e);
            }

            try {
                //set the inner name of our slave to the result structure
                MCDResponseParameter internalNameParam = resultStructureParams.getItemByName("Param_SlaveSysteName");
                logger.debug("Set Name " + value_subSystemName.getValueAsString());
                internalNameParam.setValue(value_subSystemName);
            } catch (Exception e) {
                logger.debug("Failed to set internal Name!");
                logger.logThrowable(e);
            }

            //set coded Value
            MCDResponseParameter targetParam = resultStructureParams.getItemByName("Param_VWSlaveCodinValue");

            //overall do DS w/ slave name
            executeSlaveIdentDS(dsSlaveCoding, subSystemName, subSystemId, targetParam);

        } catch (IllegalAccessException iae) {
            throw iae;
        } catch (Exception e) {
            logger.logThrowable(e);
            jobStatus = JobStatusCode.ERROR_SLAVE_RESPONSE;
            throw new IllegalAccessException();
        }

        return true;
    }

    /**
     * Sends a read-by-identifier request for the given identifier name and returns the collection
     * of slave entries. When storeError is false, every failure throws IllegalAccessException
     * without changing jobStatus. When it is true, each kind of failure stores its own status
     * before throwing.
     */
    private MCDResponseParameters getSlaveSystems(String did, boolean storeError) throws IllegalAccessException {
        MCDResponseParameters slaveCollection;
        MCDDiagComPrimitive readIdentService = null;
        MCDResult readIdentResult = null;

        try {
            //create service and send
            try {
                logger.debug("2 1 Create DiagnServi_ReadDataByIdentECUIdent");
                readIdentService = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentECUIdent");

                //prepare request parameter
                MCDRequestParameter didParam = readIdentService.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
                MCDValue value = didParam.createValue();
                value.setValueAsString(did);
                didParam.setValue(value);

            } catch (MCDException mcde) {
                logger.debug("2 2 Create DiagnServi_ReadDataByIdentECUIdent(" + did + ") FAILED!");
                logger.logThrowable(mcde);
                //try 2
                try {
                    readIdentService = mcdObjectManager.createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentIdentSlaveSyste");

                } catch (MCDException mcde2) {
                    logger.debug("2 2 Create DiagnServi_ReadDataByIdentIdentSlaveSyste FAILED!");
                    logger.logThrowable(mcde2);
                    if (storeError) {
                        jobStatus = JobStatusCode.CODING_NOT_SUPPORTED;
                    }
                    throw new IllegalAccessException();
                }
            }

            //execute service
            logger.debug("2 3 Execute Service");
            printRequest(readIdentService);
            readIdentResult = readIdentService.executeSync();

            // Turned into a generic exception so that the catch at the end handles it, giving
            // CODING_NOT_SUPPORTED when storeError is true.
            if (readIdentResult.hasError()) {
                throw new Exception();
            }


            //check for NRC31
            if (checkNRC(readIdentResult, 0x31)) {

                logger.debug("2 3b NRC 0x31 found!");
                printMCDResult(readIdentResult);

                if (storeError) {
                    jobStatus = JobStatusCode.ERROR_CALCULATE_SUB_INFO;
                }
                throw new IllegalAccessException();
            }

            logger.debug("2 4 Try to get pos Response..");
            if (responseNotAcknowledged(readIdentResult)) {
                catchResponseInfo(readIdentResult, null);


                if (storeError) {
                    jobStatus = JobStatusCode.ERROR_SLAVE_RESPONSE;
                }

                throw new IllegalAccessException();
            }

            //reponse acknowledged, get response
            MCDResponse readIdentResponse = readIdentResult.getResponses().getItemByIndex(0);

            mcdObjectDumper.dumpResponse(readIdentResponse, 1, false);

            logger.debug("2 5 responsePDU: " + vendorSpecific.pduValue2String(readIdentResponse.getResponseMessage()));

            //get right structure, check for TableKeyStruct
            MCDResponseParameter dataRecor = readIdentResponse.getResponseParameters().getItemByName("Param_DataRecor");
            logger.debug("Data type of Data Record: " + McdEnumDecoder.decodeMcdDataType(dataRecor.getType()));

            MCDResponseParameters slaveCollection2 = null;

            // A type code of 17 means the entries are wrapped in a structure, so the first child's
            // parameters are used.
            if (dataRecor.getType() == 17) {
                logger.debug("Getting parameters of wrapper STRUCTURE.");
                slaveCollection2 = dataRecor.getParameters().getItemByIndex(0).getParameters();
            } else {
                slaveCollection2 = dataRecor.getParameters();
            }

            // Returned as-is; getSlaveList treats a count of 0 as a successful early end of the
            // job.
            if (slaveCollection2.getCount() == 0) {
                return slaveCollection2;
            }
            logger.debug("Data type of slaveCollection: " + McdEnumDecoder.decodeMcdDataType(slaveCollection2.getItemByIndex(0).getType()));

            // If the first entry has type code 22, the collection becomes that entry's own
            // children. Any entries after it are then not part of the returned collection.
            if (slaveCollection2.getItemByIndex(0).getType() == 22) {
                slaveCollection2 = slaveCollection2.getItemByIndex(0).getParameters();
            }

            //check number of slaves > 0
            logger.debug("2 6 Check SlaveCollection amount: " + slaveCollection2.getCount());

            slaveCollection = slaveCollection2;

        } catch (IllegalAccessException iae) {
            throw iae;
        } catch (Exception e) {
            catchResponseInfo(readIdentResult, e);
            if (storeError) {
                jobStatus = JobStatusCode.CODING_NOT_SUPPORTED;
            }
            throw new IllegalAccessException();
        }
        return slaveCollection;
    }

    /**
     * A PDU is a negative response with the given code when byte 0 is the negative-response
     * service id and byte 2 is the code. For example, bytes {negative SID, 0x22, 0x31} with value
     * 0x31 give true. PDUs shorter than 3 bytes, and any read error, give false.
     */
    private boolean checkNRC(MCDResult result, long value) {
        try {
            logger.debug("Check NRC " + value);
            byte[] pdu = result.getResponses().getItemByIndex(0).getResponseMessage().getBytefield();
            return (pdu.length < 3) ? false : (pdu[0] == ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER && pdu[2] == value);
        } catch (Exception e) {
            logger.debug("Check NRC " + value + " FAILED!");
            logger.logThrowable(e);
            return false;
        }
    }

    /**
     * Selects the table key of the coding-read service by subsystem name, and by id as a fallback.
     * It then executes the service and copies the first record field into targetParam. Every
     * failure path writes the failure text into targetParam before throwing
     * IllegalAccessException, so the result element is never left empty on error.
     */
    private void executeSlaveIdentDS(MCDDiagComPrimitive serviceRead_SysteName, String pSubSystemName, short pSubSystemId, MCDResponseParameter targetParam)
            throws IllegalAccessException {
        //execute DS
        try {
            byte[] responseByte;
            MCDResult resultRead_SysteName;

            logger.debug("Operate Service " + serviceRead_SysteName.getDbObject().getShortName());
            logger.debug("Get Service inputParameter");
            //set slave as input-param to the DS
            MCDRequestParameter tableKeyParam = serviceRead_SysteName.getRequest().getRequestParameters().getItemByName("Param_RecorDataIdent");
            logger.debug("Set Value to Parameter");

            try {
                logger.debug("sub 3b: " + pSubSystemName);
            } catch (Exception e) {
            }

            // The id fallback is tried only when the job's name parameter supports dedicated ids.
            // Without that support, a name that does not match ends this slave immediately.
            if (!subSystemHelper.findAndSetMatchingTextTableElementWithSubSystemLongName(serviceRead_SysteName.getDbObject().getShortName(), tableKeyParam, pSubSystemName)) {
                logger.warn("Failed to find/set matching TABLE-KEY for \"" + pSubSystemName + "\"!");
                if (!dedicatedSubSystemIdsSupported) {
                    setFailureStringToParam(targetParam, "Coding Not Supported / Incorrect Diagnostic Session");
                    throw new IllegalAccessException();
                } else {
                    logger.debug("Trying to find/set matching TABLE-KEY for subsystem id 0x" + Integer.toHexString(pSubSystemId).toUpperCase() + "...");
                    if (!subSystemHelper.findAndSetMatchingTextTableElementWithSubSystemId(serviceRead_SysteName.getDbObject().getShortName(), tableKeyParam, pSubSystemId)) {
                        logger.error("Failed to find/set matching TABLE-KEY for subsystem id 0x" + Integer.toHexString(pSubSystemId).toUpperCase() + "...");
                        setFailureStringToParam(targetParam, "Coding Not Supported / Incorrect Diagnostic Session");
                        throw new IllegalAccessException();
                    }
                }
            }

            // execute the DS, read the result
            logger.debug("Execute Service");

            resultRead_SysteName = serviceRead_SysteName.executeSync();

            printAllResponsePDUs(resultRead_SysteName, serviceRead_SysteName.getDbObject().getShortName());

            // Only the first response is inspected; any further responses are logged above but not
            // used.
            responseByte = resultRead_SysteName.getResponses().getItemByIndex(0).getResponseMessage().getBytefield();

            //inspect response for Error to fill default
            //check NRC
            if (responseByte[0] == ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER || resultRead_SysteName.hasError()) {
                setFailureStringToParam(targetParam, "Coding Not Supported / Incorrect Diagnostic Session");
                throw new IllegalAccessException();
            }


            //get slave name response
            logger.debug("Extract Information..");
            //get respParam
            MCDResponseParameter data = resultRead_SysteName.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("Param_DataRecor").getParameters().getItemByIndex(0);

            // Reading the field as a string may throw for structured values. That exception is
            // swallowed so the value copy below is still tried; only the exact out-of-range text
            // is treated as a failure.
            try {
                if ("Request Out Of Range".equals(data.getValue().getValueAsString())) {
                    setFailureStringToParam(targetParam, "Coding Not Supported / Incorrect Diagnostic Session");
                    throw new IllegalAccessException();
                }
            } catch (IllegalAccessException iae) {
                throw iae;
            } catch (Exception e) {
                // we do not care...
            }

            try {
                logger.debug("sub TableCount: " + data.getParameters().getCount());
            } catch (Exception e) {
            }

            try {
                logger.debug("sub  - " + data.getShortName() + " Datatype Source: " + data.getValue().getDataType() + " Target: " + targetParam.getValue().getDataType());
            } catch (Exception e) {
            }

            //set targetParam to execution result
            targetParam.setValue(data.getValue());

        } catch (IllegalAccessException iae) {
            throw iae;
        } catch (Exception e) {
            // Any unexpected error still writes the failure text before the generic
            // IllegalAccessException is thrown.
            logger.logThrowable(e);

            setFailureStringToParam(targetParam, "Coding Not Supported / Incorrect Diagnostic Session");

            throw new IllegalAccessException();
        }

    }

    /**
     * Creates a value of the target's own type. Type codes 1 and 14 both receive the text, type
     * code 3 receives a single zero byte, and any other type is written with no content set. A
     * null target is only logged. Exceptions are swallowed so that the caller's own throw still
     * takes place.
     */
    private void setFailureStringToParam(MCDResponseParameter target, String failure) {
        try {
            if (target == null) {
                logger.debug("Can not set Failure string to null target parameter! " + failure);
                return;
            }

            logger.debug("Error getting Slave Information: Set Defaultvalue! " + ((failure != null) ? failure : ""));
            //set the failure text, or an empty byte field for byte field types

            MCDValue value = mcdObjectManager.createManagedValue(target.getType());
            if (value.getDataType() == 1) {
                value.setValueAsString(failure);
            } else if (value.getDataType() == 14) {
                value.setValueAsString(failure);
            } else if (value.getDataType() == 3) {
                value.setBytefield(new byte[]{0x00});
            }

            target.setValue(value);
        } catch (Exception e) {
            logger.logThrowable(e);
        }
    }

    /**
     * Subtracts slaves whose name is one of the three placeholder texts from the total count. Each
     * name matches at most one of them, so the count never drops below 0. For example, 3 entries
     * named "Slave Not Present", "Slave Not Coded" and "Slave Not Coded" give 0, and the job is
     * aborted with CODING_NOT_SUPPORTED. Names are checked here before operateSlaveEntry can
     * replace them by id, and any read error also aborts with the same status.
     */
    private void ensureValidSlaveCollection(MCDResponseParameters slaveCollection) throws IllegalAccessException {
        long numberOfCodableSlaves = 0;

        try {
            logger.debug("Check Slave Collection containing correct entries!");
            numberOfCodableSlaves = slaveCollection.getCount();
            for (long i = 0, size = slaveCollection.getCount(); i < size; ++i) {
                MCDResponseParameter wrapperStructure = slaveCollection.getItemByIndex(i);
                logger.debug("Type of wrapper: " + McdEnumDecoder.decodeMcdDataType(wrapperStructure.getType()));
                MCDResponseParameters wrapperStructureCollection = wrapperStructure.getParameters();
                for (long j = 0; j < wrapperStructureCollection.getCount(); ++j) {
                    logger.debug("Parameter[" + j + "]: " + wrapperStructureCollection.getItemByIndex(j).getShortName());
                }

                String internalName = null;
                if (wrapperStructure.getType() == 22) {
                    internalName = wrapperStructure.getParameters().getItemByIndex(0).getParameters().getItemByName("Param_SlaveSyste").getValue().getValueAsString();
                } else {
                    internalName = wrapperStructure.getParameters().getItemByName("Param_SlaveSyste").getValue().getValueAsString();
                }
                if ("Slave Not Present".equals(internalName)) {
                    logger.debug("Slave not present...decreasing number of codable slaves.");
                    numberOfCodableSlaves--;
                }
                if ("unknown Slave".equals(internalName)) {
                    logger.debug("Unknown slave found...decreasing number of codable slaves.");
                    numberOfCodableSlaves--;
                }
                if ("Slave Not Coded".equals(internalName)) {
                    logger.debug("Uncoded slave found...decreasing number of codable slaves.");
                    numberOfCodableSlaves--;
                }
            }
            if (numberOfCodableSlaves == 0) {
                jobStatus = JobStatusCode.CODING_NOT_SUPPORTED;
                logger.debug("None of the slaves is codable...sequence aborted!");
                throw new IllegalAccessException();
            }
        } catch (IllegalAccessException iae) {
            throw iae;
        } catch (Exception e) {
            logger.debug("Error occured while checking SlaveSystem name");
            logger.logThrowable(e);
            jobStatus = JobStatusCode.CODING_NOT_SUPPORTED;
            //cancel job
            throw new IllegalAccessException();
        }
    }

    /**
     * A service missing from the database cancels the whole job with CODING_NOT_SUPPORTED.
     */
    private MCDDiagComPrimitive ensureService(String service) throws IllegalAccessException {
        try {
            logger.debug("Create " + service);
            return mcdObjectManager.createManagedDiagComPrimitiveByName(service);
        } catch (MCDException mcde) {
            logger.debug("Create " + service + " FAILED!");
            logger.logThrowable(mcde);
            jobStatus = JobStatusCode.CODING_NOT_SUPPORTED;
            //cancel job
            throw new IllegalAccessException();
        }
    }

    /**
     * Checks whether the first response of the result is missing or not in the acknowledged state.
     *
     * @param result the result to inspect
     * @return true if no acknowledged response is present
     */
    private boolean responseNotAcknowledged(MCDResult result) {
        try {
            MCDResponses responses;
            MCDResponse ackResponse;
            // The assignments are made inside the condition, so each later test runs only when the
            // earlier lookups returned something non-null.
            return ((responses = result.getResponses()) == null || responses.getCount() < 1)
                    || (ackResponse = responses.getItemByIndex(0)) == null
                    || ackResponse.getState() != 26625;
        } catch (MCDException mcde) {
            logger.logThrowable(mcde);
            return true;
        }
    }


    /**
     * Called with a null exception on the not-acknowledged path, so only the result dump carries
     * information there.
     */
    private void catchResponseInfo(MCDResult result, Exception e) {
        logger.logThrowable(e);
        printMCDResult(result);
    }


    /**
     * The count is written as a value of type code 11. If setting the number fails, 0 is written
     * instead. If the parameter or value cannot be created, ERROR_CALCULATE_SUB_INFO is stored,
     * and execute writes that status right afterwards.
     */
    private void setNumberOfSlaves(MCDResponse jobResponse, long count) {
        try {
            MCDResponseParameter number = jobResponse.getResponseParameters().getItemByName("OPA_NumbeOfIdentSubsy");
            MCDValue numberValue = mcdObjectManager.createManagedValue(11);

            //we have to set the value
            try {
                numberValue.setUint32(count);
                logger.debug("setNumber: " + count);
            } catch (MCDException mcde) {
                numberValue.setUint32(0);
            }
            number.setValue(numberValue);
        } catch (MCDException mcde) {
            jobStatus = JobStatusCode.ERROR_CALCULATE_SUB_INFO;
        }
    }

    /**
     * The information text is written before the code. A failure writing the code is caught on its
     * own and leaves the text in place, while a failure writing the text skips the code entirely.
     */
    private void setStatus(MCDResponse jobResponse, int pJobStatus) {
        MCDResponseParameters params = null;

        try {
            params = jobResponse.getResponseParameters();

            MCDResponseParameter param = params.getItemByName("OPA_JobStatuInfor");
            MCDValue value = mcdObjectManager.createManagedValue(14);
            value.setValueAsString(getJobStatusInformation());
            param.setValue(value);

            try {
                param = params.getItemByName("OPA_JobStatuCode");
                value = mcdObjectManager.createManagedValue(11);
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
    }

    /**
     * Logs the PDU of every response. A read error is printed to the standard error stream and not
     * passed on.
     */
    private void printAllResponsePDUs(MCDResult result, String title) {
        MCDResponses responses;
        try {
            responses = result.getResponses();
            for (long k = 0; k < responses.getCount(); k++) {
                logger.debug(title + " Response PDU: " + vendorSpecific.pduValue2String(responses.getItemByIndex(k).getResponseMessage()));
            }
        } catch (MCDException mcde) {
            mcde.printStackTrace();
        }
    }

    /**
     * Searches MCDResponses by parameter types only: a (location, boolean) method or a
     * single-location method, whichever getMethods lists first, since that order is not specified.
     * Each branch creates a result with the same arguments except for the error-code constant and
     * invokes the matched method on its responses. It returns {result, response}, and throws
     * IllegalArgumentException when no method matches or the call fails.
     */
    private Object[] addResponse(MCDDbLocation dbLocation) {
        // add 1 response
        Object[] list = new Object[2];
        try {
            Method[] methods = MCDResponses.class.getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                Class<?>[] classes = method.getParameterTypes();
                if (classes.length == 2 && classes[0].isAssignableFrom(MCDDbLocation.class) && classes[1].isAssignableFrom(boolean.class)) {
                    method.setAccessible(true);
                    MCDResult result = mcdObjectManager.createManagedResult(1794, ErrorCode.MCD.eNO_ERROR, "", 0, "", 2049);
                    MCDResponses responses = result.getResponses();
                    list[0] = result;
                    list[1] = method.invoke(responses, dbLocation, Boolean.TRUE);
                    return list;
                } else if (classes.length == 1 && classes[0].isAssignableFrom(MCDDbLocation.class)) {
                    method.setAccessible(true);
                    MCDResult result = mcdObjectManager.createManagedResult(1794, ErrorCode.MCD.eNO_ERROR_2_00_01, "", 0, "", 2049);
                    MCDResponses responses = result.getResponses();
                    list[0] = result;
                    list[1] = method.invoke(responses, dbLocation);
                    return list;
                }
            }
        } catch (Exception e) {
            logger.logThrowable(e);
            throw new IllegalArgumentException("Can not MCDResponse#add(..) method! " + e.getMessage());
        }
        throw new IllegalArgumentException("Method MCDResponse#add(..) not found!");
    }

}
