package com.evrirel.mcd.joblibrary.jobs.impl;

import asam.d.MCDDbEcu;
import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDStartCommunication;
import asam.d.MCDStopCommunication;

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.Common.JobStatus;
import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.jobs.JobContext;
import com.evrirel.mcd.joblibrary.util.McdObjectManager;
import com.evrirel.mcd.joblibrary.util.dserver.DServerVendor;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;
import com.evrirel.mcd.joblibrary.util.impl.McdObjectManagerImpl;
import com.evrirel.mcd.joblibrary.util.logging.Logger;
import com.evrirel.mcd.joblibrary.util.logging.McdObjectDumper;
import com.evrirel.mcd.joblibrary.util.logging.impl.LoggerImpl;
import com.evrirel.mcd.joblibrary.util.logging.impl.McdObjectDumperImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

/**
 * This class provides functionality which is common for single ECU and multi
 * ECU jobs.
 */
public abstract class AbstractJobImpl implements AbstractJob {
  
  /** Time stamp prefix for trace and IBSD messages. */
  protected static SimpleDateFormat traceTimeStampFormat = null;
  
  /** Java runtime object for memory statistics. */
  protected static Runtime javaRuntime = null;
  
  /** Maximum available memory. */
  protected static long maximumAvailableMemory = 0;
  
  static {
    // The formatter renders elapsed time, not wall-clock time. With the GMT zone, a Date built
    // from a millisecond difference formats as that duration. For example, 3,723,456 ms gives
    // "1:02:03.456". "H" is not zero-padded and wraps after 23, so runs of 24 hours or more lose
    // whole days.
    traceTimeStampFormat = new SimpleDateFormat("H:mm:ss.SSS");
    traceTimeStampFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    javaRuntime = Runtime.getRuntime();
    maximumAvailableMemory = javaRuntime.maxMemory();
  }  
  
  /** Job revision. 
   * This has to be set in the constructor of each derived class! */
  protected String revision = null;
  
  /** Logger. */
  protected Logger logger = null;
  
  /** Log message for job start. */
  protected String logMessage = null;
  
  /** MCDObjectDumper. */
  protected McdObjectDumper mcdObjectDumper = null;
  
  /** DSERVER vendor. */
  protected DServerVendor dServerVendor = DServerVendor.UNKNOWN;
  
  /** VendorSpecific object. */
  protected VendorSpecific vendorSpecific = null;
  
  /** True if the PDU API is used to access DiagComPrimitives. */
  protected boolean isPduApiUsed = false;
  
  /** True if the MCD version is 2.00.02 or later. */
  protected boolean isMcd20002Interface = false;
  
  /** True if the MCD version is 3.0.0 or later. */
  protected boolean isMcd300Interface = false;
  
  /** Time of job start. */
  protected long jobStartTime = 0;
  
  /** Current runtime of the job. */
  protected Date jobRuntime = null;
  
  /** Job status that should be returned by executeJob(). */
  protected int jobStatus = -1;
  
  /** Input parameters passed to the job. */
  protected MCDRequestParameters  inputParameters = null;
  
  /** ASAM MCD 2 D JobApi. */
  protected MCDJobApi  jobApi = null;
  
  /** ASAM MCD 2 D LogicalLink that has been used for last job execution. */
  protected MCDLogicalLink  logicalLink = null;
  
  /** ASAM MCD 2 D Job being executed. */
  protected MCDJob  job = null;
  
  /** Location of current logical link. */
  protected MCDDbLocation dbLocationOfLogicalLink = null;
  
  /** Name of the ECU.
   *  Will be set from the DbECU ShortName property. */
  protected String dbEcuName = null;
  
  /** Location type of logical link. */
  protected int dbLocationTypeOfLogicalLink = -1;
  
  /** AccessKey of current MCD logical link. */
  protected String dbLocationAccessKey = null;
  
  /** AccessKey of FUNCTIONAL-GROUP which includes current logical link. */
  protected String  dbLocationAccessKeyFunctionalGroup = null;
  
  /** AccessKey of BASE-VARIANT which includes current logical link. */
  protected String dbLocationAccessKeyBaseVariant = null;
  
  /** AccessKey of response DbLocation. */
  protected String responseLocationAccessKey = null;
  
  /** ShortName of protocol. */
  protected String  dbLocationShortNameProtocol = null;
  
  /** Protocol stack. */
  protected ProtocolStack protocolStack = null;
  
  /** StartCommunication object for diagnostic primitive calls. */
  protected MCDStartCommunication startCommunication = null;
  
  /** StopCommunication object for diagnostic primitive calls. */
  protected MCDStopCommunication stopCommunication = null;
  
  /** Job properties. */
  protected Properties jobProperties = null;
  
  /** Service identifier of last UDS service call. */
  protected byte currentRequestServiceIdentifier = 0;
  
  /** Object manager for creating and removing MCD objects. */
  protected McdObjectManager mcdObjectManager = null;
  
  /** Context of the currently running job. */
  protected JobContext jobContext = null;
  
  /**
   * Constructor.
   * @param pRevision Revision of job.
   */
  protected AbstractJobImpl(final String pRevision) {
    super();
    // Allocated once here and overwritten on every getCurrentJobRuntimeAsString call.
    this.jobRuntime = new Date();
    this.revision = pRevision;
    // The logger exists from construction on, but prepareJob initializes it with the ECU name only
    // after that name is known.
    this.logger = new LoggerImpl(this);
    this.mcdObjectDumper = new McdObjectDumperImpl(this.logger);
  }
  
  /**
   * Helper method for building an AccessKey String.
   * @param pProtocolShortName  ShortName of PROTOCOL.
   * @param pFunctionalGroupShortName ShortName of FUNCTIONAL-GROUP.
   * @param pBaseVariantShortName ShortName of BASE-VARIANT.
   * @param pEcuVariantShortName ShortName of ECU-VARIANT.
   * @return AccessKey.
   */
  protected static String buildAccessKey(
      final String pProtocolShortName,
      final String pFunctionalGroupShortName,
      final String pBaseVariantShortName,
      final String pEcuVariantShortName) {
    // The protocol part is always written, even when null or empty. The other parts are appended
    // only when non-empty, always in the order FunctionalGroup, EcuBaseVariant, EcuVariant.
    // Example: ("P", "", "B", null) gives "[Protocol]P.[EcuBaseVariant]B".
    String result = new String();
    result += "[Protocol]" + pProtocolShortName;
    if ((pFunctionalGroupShortName != null) &&
        (pFunctionalGroupShortName.length() > 0)) {
      result += ".[FunctionalGroup]" + pFunctionalGroupShortName;
    }
    if ((pBaseVariantShortName != null) &&
        (pBaseVariantShortName.length() > 0)) {
      result += ".[EcuBaseVariant]" + pBaseVariantShortName;
    }
    if ((pEcuVariantShortName != null) &&
        (pEcuVariantShortName.length() > 0)) {
      result += ".[EcuVariant]" + pEcuVariantShortName;
    }
    return result;
  }
  
  /**
   * Returns the revision.
   * @return Revision String.
   */
  public final String getRevision() {
    return this.revision;
  }
  
  /**
   *  Guarded call of prepareJob.
   * @param pRequestParameters See prepareJob(...).
   * @param pJobApi            See prepareJob(...).
   * @param pLogicalLink       See prepareJob(...).
   * @param pJob               See prepareJob(...).
   * @return                   See prepareJob(...).
   */
  protected int prepareJobGuarded(final MCDRequestParameters pRequestParameters,
      final MCDJobApi    pJobApi,
      final MCDLogicalLink   pLogicalLink,
      final MCDJob   pJob) {
    // Any Exception or Error from prepareJob is turned into EXCEPTION_CAUGHT, so callers always
    // receive a status instead of a throw.
    int currentJobStatus = 0;
    try {
      currentJobStatus = this.prepareJob(pRequestParameters,
                                         pJobApi,
                                         pLogicalLink,
                                         pJob);
    } catch (final Exception e) {
      this.logger.debug("Caught Exception in prepareJob() method.");
      this.logger.logThrowable(e);
      currentJobStatus = JobStatus.EXCEPTION_CAUGHT;
    } catch (final Throwable t) {
      this.logger.debug("Caught Throwable in prepareJob() method.");
      this.logger.logThrowable(t);
      currentJobStatus = JobStatus.EXCEPTION_CAUGHT;
    }
    return currentJobStatus;
  }
  
  // TODO: cleanup on error return of prepareJob
  
  /**
   * 
   * @param pRequestParameters See parameter definition in parent interface.
   * @param pJobApi            See parameter definition in parent interface.
   * @param pLogicalLink       See parameter definition in parent interface.
   * @param pJob               See parameter definition in parent interface.
   * @return                   See return value definition in parent interface.
   */
  protected int prepareJob(final MCDRequestParameters pRequestParameters,
                           final MCDJobApi    pJobApi,
                           final MCDLogicalLink   pLogicalLink,
                           final MCDJob   pJob) {
    int currentJobStatus = 0;
    MCDDbEcu dbEcu = null;
    
    // Set before the argument check, so runtime reporting has a start time even after an early
    // return.
    this.jobStartTime = System.currentTimeMillis();
    
    // All arguments are required
    if ((pRequestParameters == null) ||
        (pJobApi == null) ||
        (pLogicalLink == null) ||
        (pJob == null)) {
      // Returns before logger.init and before any field is assigned, so nothing later in this
      // method has run.
      return JobStatus.JOB_STARTED_WITH_NULL_ARGUMENTS;
    }
    
    // Running on?
    try {
      // Any MCDException along this call chain yields "UNKNOWN". The fallback below runs only when
      // the chain succeeds but the ShortName is null.
      dbEcu = pLogicalLink.getDbObject().getDbLocation().getDbECU();
      this.dbEcuName = dbEcu.getShortName();
    } catch (final MCDException mcde) {
      this.dbEcuName = "UNKNOWN";
    }
    
    // Fall back to the ShortName of the logical link
    if (this.dbEcuName == null) {
      try {
        this.dbEcuName = pLogicalLink.getDbObject().getShortName();
      } catch (final MCDException mcde) {
        this.dbEcuName = "UNKNOWN";
      }
    }
    
    // Must follow the ECU name lookup because the logger is initialized with that name.
    this.logger.init(this.dbEcuName);
    this.logger.info("Running on: " + this.dbEcuName);
    this.logger.debug("Maximum available memory: " +
                      (AbstractJobImpl.maximumAvailableMemory / 1024) + 
                      " KiB");
    
    this.inputParameters = pRequestParameters;
    this.jobApi          = pJobApi;
    this.logicalLink     = pLogicalLink;
    this.job             = pJob;

    // Needs jobApi, logicalLink and job, so it must come after the assignments above.
    this.mcdObjectManager = new McdObjectManagerImpl(this.logger, 
                                                     this.jobApi,
                                                     this.logicalLink,
                                                     this.job);
    
    // Create job context.
    this.jobContext = JobContext.getJobContext(this.job);
    this.jobContext.setLogger(this.logger);
    
    // Reset job progress
    this.setJobProgress(0);
    
    // Determine current vendor server
    this.dServerVendor = VendorSpecific.getServerVendor();
    
    // Create vendor server specific instance of class 'VendorSpecific'
    this.vendorSpecific = 
      VendorSpecific.getInstance(this.logger, this, this.logicalLink);
    // The dumper needs the vendor object before the parameter dump below.
    this.mcdObjectDumper.setVendorSpecific(this.vendorSpecific);
    
    // Determine MCD version
    currentJobStatus = this.determineMcdVersion();
    // determineMcdVersion as shown always returns 0, so this early return is never taken.
    if (currentJobStatus != 0) {
      return currentJobStatus;
    }
    
    // Determine location of logical link where the job will be called.
    try {
      // If any call in this block throws MCDException, the fields not yet assigned keep their
      // previous values. The job still continues and returns 0.
      this.dbLocationOfLogicalLink = this.logicalLink.getDbObject().getDbLocation();
      
      // AccessKey of MCD logical link
      this.dbLocationAccessKey = this.dbLocationOfLogicalLink.getAccessKey().getString();
      
      // AccessKey of BaseVariant.
      // The AccessKey of logical link will easily give the AccessKey of
      // BaseVariant by dropping the ECU-VARIANT fraction.
      if (this.dbLocationAccessKey.indexOf(".[EcuVariant]") != -1) {
        // Cuts the key at the first ".[EcuVariant]". For example,
        // "[Protocol]P.[FunctionalGroup]F.[EcuBaseVariant]B.[EcuVariant]V" becomes
        // "[Protocol]P.[FunctionalGroup]F.[EcuBaseVariant]B". The BASE-VARIANT and ECU-VARIANT
        // cases below replace this value with a key without a functional group. It survives only
        // for FUNCTIONAL-GROUP and unknown location types.
        this.dbLocationAccessKeyBaseVariant =
          this.dbLocationAccessKey.substring(
              0,
              this.dbLocationAccessKey.indexOf(".[EcuVariant]"));
      } else {
        this.dbLocationAccessKeyBaseVariant = this.dbLocationAccessKey;
      }
      
      // Job status message
      this.setJobInfo(this.job.getDbObject().getLongName() + 
                      " started on " +
                      this.dbEcuName);
      
      // Find out which DB-Object we are currently running on?
      this.dbLocationTypeOfLogicalLink =
        this.dbLocationOfLogicalLink.getDbECU().getObjectType();
      this.logMessage = "Running on ";
      switch (this.dbLocationTypeOfLogicalLink) {
        case 1156: // BASE-VARIANT
          this.logMessage += "BASE-VARIANT: ";
          this.dbLocationAccessKeyBaseVariant = AbstractJobImpl.buildAccessKey(
              this.dbLocationOfLogicalLink.getAccessKey().getProtocol(),
              null, // No functional group
              this.dbLocationOfLogicalLink.getAccessKey().getEcuBaseVariant(),
              null // No ECU variant
          );
          break;
        case 1158: // ECU-VARIANT
          this.logMessage += "ECU-VARIANT: ";
          this.dbLocationAccessKeyBaseVariant = AbstractJobImpl.buildAccessKey(
              this.dbLocationOfLogicalLink.getAccessKey().getProtocol(),
              null, // No functional group
              this.dbLocationOfLogicalLink.getAccessKey().getEcuBaseVariant(),
              null // No ECU variant
          );
          break;
        case 1162: // FUNCTIONAL-GROUP
          this.logMessage += "FUNCTIONAL-GROUP: ";
          // Only this case sets the functional-group key. In every other case it stays null and is
          // logged as "null".
          this.dbLocationAccessKeyFunctionalGroup = AbstractJobImpl.buildAccessKey(
              this.dbLocationOfLogicalLink.getAccessKey().getProtocol(),
              this.dbLocationOfLogicalLink.getAccessKey().getFunctionalGroup(),
              null, // No BaseVariant
              null  // No ECU variant
          );
          break;
        default:
          this.logMessage += "neither BV nor EV nor FG ?!?! ";
          break;
      }
      
      // ShortName of PROTOCOL.
      this.dbLocationShortNameProtocol =
        this.dbLocationOfLogicalLink.getAccessKey().getProtocol();
      
      this.logMessage = this.logMessage + this.dbEcuName;
      
      this.logger.debug(this.logMessage);
      this.logger.debug("AccessKey of LOGICAL-LINK    : " +
                        this.dbLocationAccessKey);
      this.logger.debug("AccessKey of FUNCTIONAL-GROUP: " +
                        this.dbLocationAccessKeyFunctionalGroup);
      this.logger.debug("AccessKey of BASE-VARIANT    : " +
                        this.dbLocationAccessKeyBaseVariant);
      
    } catch (final MCDException mcde) {
      this.logger.debug("Error determining current dbLocation.");
      if (this.dbEcuName == null) {
        this.dbEcuName = "";
      }
    }
    
    // Protocol stack
    this.protocolStack =
      ProtocolStack.
        valueOfProtocolShortName(this.dbLocationShortNameProtocol);
    this.logger.info("Detected protocol stack: " +
                     this.protocolStack.toString());
    
    // Debug output of input parameters if log level is debug
    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      try {
        if (this.inputParameters.getCount() > 0) {
          this.logger.debug("Dumping INPUT-PARAMs...");
          this.mcdObjectDumper.dumpRequestParameters(pRequestParameters, 1);
        }
      } catch (final MCDException mcde) {
        this.logger.debug("Error dumping input parameters!");
        this.logger.logThrowable(mcde);
      }
    }
    
    // Read job properties from property file
    this.readJobProperties();
    
    this.logger.trace("Leaving prepareJob(...).");
    // Reached also when the location lookup failed above. Only the null-argument check and
    // determineMcdVersion can make prepareJob fail.
    return 0;
  }
  
  /**
   * Performs final tasks before the job will close.
   */
  protected void finalizeJob() {

    MCDResult finalResult = null;
    MCDResponse finalResponse = null;
    this.logger.trace("Entering finalizeJob(...).");
    
    // Remove temporary DiagComPrimitive objects.
    if (!this.isPduApiUsed) {
      // Communication primitives are removed here only when the PDU API is not used.
      if (this.startCommunication != null) {
        this.logger.debug("Removing MCDStartCommunication from LogicalLink.");
        try {
        	mcdObjectManager.removeManagedDiagComPrimitive(this.startCommunication);
        } catch (final MCDException mcde) {
          this.logger.debug("Error removing MCDStartCommunication from logical link.");
          this.logger.logThrowable(mcde);
        }
      }
      if (this.stopCommunication != null) {
        this.logger.debug("Removing MCDStopCommunication from LogicalLink.");
        try {
          mcdObjectManager.removeManagedDiagComPrimitive(this.stopCommunication);
        } catch (final MCDException mcde) {
          this.logger.debug("Error removing MCDStopCommunication from logical link.");
          this.logger.logThrowable(mcde);
        }
      }
    }
    
    // Create final result from current job result and result of response
    this.logger.debug("Creating final job result.");
    // createFinalResult returns null if creation fails. In that case addResponse and
    // dumpAndSendFinalResult log an error and send nothing.
    finalResult = this.createFinalResult();
    this.logger.debug("Adding response.");
    // May return null. addOutputParameters then receives null.
    finalResponse = this.addResponse(finalResult, true);

    this.logger.debug("Adding job output parameters to response.");

    this.addOutputParameters(finalResponse);  // call to extended class

    // Debug dump and send final result.
    this.dumpAndSendFinalResult(finalResult);
    
    // Cleanup all managed MCD instances.
    mcdObjectManager.cleanup();
    
    // Remove job context.
    jobContext.remove();
    
    // Runs after cleanup and still uses jobApi, logicalLink and job, which cleanup does not clear.
    this.setJobProgress(100);
  } // finalizeJob
  
  /**
   * Shared parts of final result creation.
   * @return MCDResult.
   */
  protected MCDResult createFinalResult() {
    MCDResult result = null;
    try {
      // Only the error code constant differs by interface version. All other arguments are
      // identical in both branches.
      if (this.isMcd20002Interface) {
        result = mcdObjectManager.createManagedResult(
            1794,                            // resultType
            ErrorCode.MCD.eNO_ERROR,         // code
            "",                              // codeDescription
            0,                               // vendorCode
            "",                              // vendorCodeDescription
            2049                             // severity
          );
      } else {
        result = mcdObjectManager.createManagedResult(
            1794,                            // resultType
            ErrorCode.MCD.eNO_ERROR_2_00_01, // code
            "",                              // codeDescription
            0,                               // vendorCode
            "" ,                              // vendorCodeDescription
            2049                             // severity
          );
      }
    } catch (final MCDException mcde) {
      // The exception is swallowed and null is returned.
      this.logger.debug("Error creating job result.");
      this.logger.logThrowable(mcde);
    }
    return result;
  }
  
  /**
   * Determines the MCD version of the class library.
   * This is done implicitly by calling different methods for obtaining constant
   * values from interface MCDErrorCodes.
   * @return int 0: ok, >0: error.
   */
  protected final int determineMcdVersion() {
    int currentJobStatus = 0;
    this.logger.trace("Entering determineMcdVersion()...");
    // The flags are only ever set to true, never reset to false here.
    if (VendorSpecific.isMcd20002Interface()) {
      this.isMcd20002Interface = true;
      this.logger.debug("MCDExecutionState.eALL_FAILED exists => MCD version "
          + "must be 2.00.02 or later.");
    } else {
      this.logger.debug("MCDExecutionState.eALL_FAILED does NOT exist "
          + "=> MCD version must be 2.00.01 or earlier.");
    }
    if (VendorSpecific.isMcd300Interface()) {
      this.isMcd300Interface = true;
      this.logger.debug("MCDErrorCodes.eRT_VCI_ACCESS_LAYER_ALREADY_PREPARED "
          + "exists => MCD version must be 3.0.0 or later.");
    } else {
      this.logger.debug("MCDErrorCodes.eRT_VCI_ACCESS_LAYER_ALREADY_PREPARED "
          + "does NOT exist => MCD version must be 2.00.xx.");
    }
    this.logger.trace("Leaving determineMcdVersion()...");
    return currentJobStatus;
  }
  
 /**
  * Adds the given result as a response to the result collection of the current
  * job. This method is safe to be called form any point in the job.
  * @param pResult Current job result where the response will be added.
  * @param pIsPositiveResponse True for a positive response.
  * @return The created response will be returned so that output parameters
  *         can be easily added to the response.
  */
    protected final MCDResponse addResponse(final MCDResult pResult,
        final boolean pIsPositiveResponse) {
      MCDResponses responses = null;
      MCDResponse response = null;
    
    this.logger.trace("Entering addResponse(...).");
    
    // Never throws. Every failure is logged and leads to a null return.
    if (pResult == null) {
      this.logger.error("addResponse() called with null argument!");
    } else {
      // Add an empty response to result
      try {
        responses = pResult.getResponses();
      } catch (final MCDException mcde) {
        this.logger.error("Error getting responses from result.");
        this.logger.logThrowable(mcde);
      }
      
      if (responses == null) {
        this.logger.error("MCDResult.getResponses() returned null!");
      } else {
        try {
          // The response is tied to the logical link location from prepareJob, which may still be
          // null if that lookup failed.
          response = responses.add(this.dbLocationOfLogicalLink, pIsPositiveResponse);
        } catch (final MCDException mcde) {
          this.logger.error("Error adding response to the collection of responses!");
          this.logger.logThrowable(mcde);
        }
      }
    }
    this.logger.trace("Leaving addResponse(...).");
    return response;
  }  
  
  /**
   * Adds all job output parameters as variables to the given response.
   * This method is empty and it's only declaration is intended to tell 
   * everyone it exists.
   * @param pResponse
   * @return
   */
  protected abstract int addOutputParameters(final MCDResponse pResponse);
  
  /**
   * Read all job input parameters.
   * This method is empty and it's only declaration is intended to tell 
   * everyone it exists.
   * @param pRequestParameters
   * @return
   */
  protected abstract int readInputParameters(MCDRequestParameters pRequestParameters);
  
  /**
   * Returns the current job runtime since job start.
   * @return Current job runtime since job start as String HH:MM:SS.mmm
   */
  public final String getCurrentJobRuntimeAsString() {
    // The Date object is reused as an offset from the epoch. Before prepareJob sets jobStartTime,
    // the start time is 0, so this yields the current GMT time of day instead of a runtime.
    this.jobRuntime.setTime(System.currentTimeMillis() - this.jobStartTime);
    // SimpleDateFormat keeps mutable state and this instance is shared by all jobs, so formatting
    // is serialized on it.
    synchronized (traceTimeStampFormat) {
      return traceTimeStampFormat.format(this.jobRuntime);
    }
  }
  
  /**
   * Sets a given job info.
   * @param pJobInfo Job information.
   */
  public final void setJobInfo(final String pJobInfo) {
    String jobInfo =  null;
    // Each non-ASCII character becomes one '?', e.g. "Prüfung" becomes "Pr?fung". pJobInfo must
    // not be null. Failures from the server are only logged.
    jobInfo =  pJobInfo.replaceAll("[^\\p{ASCII}]", "?");
    try {
      this.jobApi.setJobInfo(this.logicalLink, this.job, jobInfo);
    } catch (final MCDException mcde) {
      this.logger.warn("Error setting job info.");
      this.logger.logThrowable(mcde);
    }
  }
  
  /**
   * Sets the current job progress.
   * @param pJobProgress Job progress in percent.
   */
  public final void setJobProgress(final long pJobProgress) {
    long jobProgress = 0;
    // Clamped to 0..100, so the short cast below cannot overflow. For example, 150 is sent as 100
    // and -5 as 0.
    if (pJobProgress < 0) {
      this.logger.warn("Invalid job progress value of " + pJobProgress
              + "% has been reset to 0%.");
      jobProgress = 0;
    } else if (pJobProgress > 100) {
      this.logger.warn("Invalid job progress value of " + pJobProgress
              + "% has been limited to 100%.");
      jobProgress = 100;
    } else {
      jobProgress = pJobProgress;
     }
    try {
        this.jobApi.setProgress(this.logicalLink, this.job, (short) jobProgress);
    } catch (final MCDException mcde) {
        this.logger.warn("Error setting job progress.");
        this.logger.logThrowable(mcde);
    }
  } 
  
  /**
   * Dumps job result if log level is debug.
   * Sends job result to MCD server.
   * @param pResult Result object which shall be dumped and sent.
   */
  protected final void dumpAndSendFinalResult(final MCDResult pResult) {
    this.logger.trace("Entering dumpAndSendFinalResult(...).");
    if (pResult == null) {
      this.logger.error("dumpAndSendFinalResult() called with null argument!");
      return;
    }
    // Dumping happens only at DEBUG level or more verbose. The flush writes the dump out before
    // the result is sent.
    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      try {
        this.mcdObjectDumper.dumpResult(pResult, 0, true);
        this.logger.flush();
      } catch (final MCDException mcde) {
        this.logger.debug("Error dumping result!");
        this.logger.logThrowable(mcde);
      }
    }
    try {
      this.logger.debug("Sending final result.");
      // Send errors are only logged; the caller gets no indication.
      this.jobApi.sendFinalResult(pResult);
      this.logger.debug("Final result sent.");
    } catch (final MCDException mcde) {
      this.logger.debug("Error sending final result!");
      this.logger.logThrowable(mcde);
    }
    this.logger.trace("Leaving dumpAndSendFinalResult(...).");
  }
  
  /**
   * Determines the amount of currently used memory.
   * @return Currently used memory amount.
   */
  protected static final String getUsedMemory() {
    long totalMemory = 0;
    long freeMemory = 0;
    long usedMemory = 0;
    
    totalMemory = javaRuntime.totalMemory();
    freeMemory = javaRuntime.freeMemory();
    // Integer division truncates to whole KiB, e.g. 1,536,000 bytes used gives "1500 KiB".
    usedMemory = (totalMemory - freeMemory)/1024;
    return usedMemory + " KiB";
  }
  
  /**
   * Writes some usefull information about the current amount of memory usage
   * into the log.
   * Debug log level is used for this output.
   */
  public final void logMemoryUsage() {
    this.logger.debug("Currently used memory   : " + AbstractJobImpl.getUsedMemory());
  }
  
  /**
   * Read job properties.
   */
  protected final void readJobProperties() {
    String logDirectoryName = null;
    File logDirectory = null;
    String jobPropertyFileName = null;
    File jobPropertyFile = null;
    FileInputStream jobPropertyInputStream = null;
    
    
    this.jobProperties = new Properties();
    
    // The primary log directory is tried first, then the DSA directory if one is defined. If
    // neither exists, the method returns silently.
    logDirectoryName = Logger.LOG_DIRECTORY_NAME;
    logDirectory = new File(logDirectoryName);
    if (!logDirectory.exists()) {
      // Try the DSA log directory
      if (Logger.LOG_DIRECTORY_NAME_DSA == null) {
        return;
      }
      logDirectoryName = Logger.LOG_DIRECTORY_NAME_DSA;
      logDirectory = new File(logDirectoryName);
      if (!logDirectory.exists()) {
        return;
      }
    }
    
    // Does the log property file exist?
    jobPropertyFileName = logDirectoryName;
    // The separator is appended only when missing, so "logs" and "logs/" both yield one separator.
    if (!jobPropertyFileName.endsWith(File.separator)) {
      jobPropertyFileName = jobPropertyFileName + File.separator;
    }
    jobPropertyFileName = jobPropertyFileName 
                          + JOBS_PROPERTY_FILE;
    
    jobPropertyFile = new File(jobPropertyFileName);
    
    if (!jobPropertyFile.exists()) {
      return;
    }
    
    // Is the log property file a regular file?
    if (!jobPropertyFile.isFile()) {
      System.err.println("Job property file is not a regular file!");
      return;
    }
    
    // Can the log property file be read?
    if (!jobPropertyFile.canRead()) {
      System.err.println("Job property file is not readable!");
      return;
    }
    
    // Log property file input stream
    try {
      jobPropertyInputStream = new FileInputStream(jobPropertyFile);
    } catch (final FileNotFoundException fnfe) {
      System.err.println("Job property file not found!");
      return;
    }
    
    // Load job properties
    try {
      // A load failure is reported but not rethrown. The stream is still closed below.
      this.jobProperties.load(jobPropertyInputStream);
    } catch (final IOException | IllegalArgumentException ioe) {
      System.err.println("Log property file is not a properties file or "
          + "contains illegal characters!");
    }
    
    // Close input stream
    try {
      jobPropertyInputStream.close();
    } catch (final IOException ioe) {
      System.err.println("Error closing log property file!");
    }
    return;
    
  }
  
  /**
   * Gets the vendor vendor specific class instance.
   * @return VendorSpecific instance.
   */
  public VendorSpecific getVendorSpecific() {
    return this.vendorSpecific;
  }

  public McdObjectManager getMcdObjectManager() {
    return mcdObjectManager;
  }

  public JobContext getJobContext() {
    return jobContext;
  }

}
