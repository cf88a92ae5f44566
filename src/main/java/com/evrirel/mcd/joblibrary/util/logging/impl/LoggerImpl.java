/*
 * Writes log output for a single job to a file. The constructor stores the job's simple class name
 * and revision. init() reads the job's level from loglevel.properties, found in the home-based log
 * directory or in the directory named by the PRODIS_MCD_JOB_LOG_DIR system property. It then opens
 * a time-stamped, buffered log file and writes a header; at TRACE it also opens an .asc trace file
 * with the same name stem. log() and its per-level shortcuts filter messages against the stored
 * level and prefix each with a mnemonic and time stamp. finalize() writes a footer and calls
 * exit(), which flushes and closes the writers. Until init() runs the level is OFF and logWriter
 * is null, so earlier calls write nothing.
 */
package com.evrirel.mcd.joblibrary.util.logging.impl;

import asam.d.MCDError;
import asam.d.MCDException;

import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.DateTime;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Implementation of the {@link Logger} interface.<br>
 */
public class LoggerImpl implements Logger {

  /** Buffer for logging output. */
  public static final int LOGGING_BUFFER_SIZE = 32768;
  
  /** Date format for time stamp. */
  public static final SimpleDateFormat LOG_TIME_STAMP_FORMAT = new SimpleDateFormat("yyMMdd HHmmss.SSS ");

  /** The date object is for time stamp. */
  static private Date currentTime = null;

  static {
    // A single Date shared by all instances; getCurrentTimeAsString() resets it to the current
    // time before each use instead of allocating a new one.
    currentTime = new Date();
  }

  /** The class logging should be performed for. */
  private Class<?> loggedClass = null;

  /** The name of the class logging should be performed for. */ 
  private String loggedClassName = null;

  /** The revision of the current job */
  private String loggedJobRevision = null;
  
  /** The log level of the current job. */
  private Logger.LogLevel logLevel = Logger.LogLevel.OFF;

  /** Whether the configuration has been read from the properties file or not. */
  private boolean configuredByPropertiesFile = false;

  /** The name of the log file. */
  private String logFileName = null;
  
  /** The name of the trace file. */
  private String traceFileName = null;

  /** Writer object for logging event. */
  private PrintWriter logWriter = null;
  
  /** Writer object for bus trace message. */
  private PrintWriter traceWriter = null;

  /**
   * Constructor for dependency injection by job.<br>
   * 
   * @param pAbstractJob - job to provide information for construction
   */
  public LoggerImpl(AbstractJob pAbstractJob) {
    // The job's runtime class is used, so a subclass of AbstractJob is logged under its own name.
    this.loggedClass = pAbstractJob.getClass();
    // Keeps only the part after the last dot, e.g. "a.b.MyJob" gives lastIndexOf 3, so the result
    // is "MyJob"; with no dot, -1 + 1 = 0 keeps the whole name.
    this.loggedClassName = this.loggedClass.getName().substring(this.loggedClass.getName().lastIndexOf(".") + 1);
    this.loggedJobRevision = pAbstractJob.getRevision();
  }

  /**
   * Final method for getting the current time as string.
   * 
   * @return The formatted date string for time stamp.
   */
  private final static synchronized String getCurrentTimeAsString() {
    // Synchronized because every instance shares currentTime and LOG_TIME_STAMP_FORMAT, and
    // SimpleDateFormat keeps internal state while formatting.
    currentTime.setTime(System.currentTimeMillis());
    return LOG_TIME_STAMP_FORMAT.format(currentTime);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final LogLevel determineLogLevel(final String pClassName) {
    // Every failure path returns OFF and leaves configuredByPropertiesFile unchanged; only a value
    // that parses as an integer sets the flag.
    String logDirectoryName            = LOG_DIRECTORY_NAME;
    File logDirectory                  = new File(logDirectoryName);
    String logPropertyFileName         = null;
    File logPropertyFile               = null;
    Properties logProperties           = null;
    FileInputStream logPropertyInputStream = null;
    String logLevelAsString            = null;
    int configuredLogLevelAsInteger    = LogLevel.OFF.intValue();
    LogLevel configuredLogLevel        = LogLevel.OFF;
    
    /* check first if the logging directory exists... if not use DASy version to determine log dir */
    if (!logDirectory.exists()) {
      if (LOG_DIRECTORY_NAME_DSA == null) {
        return LogLevel.OFF;
      } 
      else {
        logDirectoryName = LOG_DIRECTORY_NAME_DSA; // try path of DASy 
        logDirectory = new File(logDirectoryName);
        if (!logDirectory.exists()) { // there is no directory containing the properties file
          return LogLevel.OFF;
        }
      }
    }

    logPropertyFileName = logDirectoryName;
    // Adds a separator only when one is missing, e.g. "/logs" becomes "/logs/" while "/logs/" is
    // kept as is.
    if (!logPropertyFileName.endsWith(File.separator)) {
      logPropertyFileName = logPropertyFileName + File.separator;
    }
    logPropertyFileName   = logPropertyFileName + LOGLEVEL_PROPERTY_FILE;
    logPropertyFile     = new File(logPropertyFileName);

    // The file must exist, be a regular file and be readable; the last two cases report to stderr,
    // while a missing file returns OFF silently.
    if (!logPropertyFile.exists()) {
      return LogLevel.OFF;
    }
    else if (!logPropertyFile.isFile()) {
      System.err.println("Log property file is not a regular file!");
      return LogLevel.OFF;
    }
    else if (!logPropertyFile.canRead()) {
      System.err.println("Log property file is not readable!");
      return LogLevel.OFF;
    }

    // From here the stream is open, so each following early return closes it first.
    try {
      logPropertyInputStream = new FileInputStream(logPropertyFile);
    }
    catch (FileNotFoundException fnfe) {
      System.err.println("Log property file not found!");
      return LogLevel.OFF;
    }

    logProperties = new Properties();
    try {
      logProperties.load(logPropertyInputStream);
    }
    catch (IOException | IllegalArgumentException ioe) {
      System.err.println("Log property file is not a properties file or contains illegal characters!");
      try {
        logPropertyInputStream.close();
      }
      catch (IOException ioe2) {
        System.err.println("Error closing log property file!");
      }
      return LogLevel.OFF;
    }

    // The key is the class name as passed in; init(String) passes the simple name, so a line such
    // as "MyJob=5" applies.
    logLevelAsString = logProperties.getProperty(pClassName);
    if (logLevelAsString == null) {
      try {
        logPropertyInputStream.close();
      }
      catch (IOException ioe) {
        System.err.println("Error closing log property file!");
      }
      return LogLevel.OFF;
    }

    // Trimming makes " 5 " parse as 5; a key with only blanks is reported as empty.
    logLevelAsString = logLevelAsString.trim();
    if (logLevelAsString.length() == 0) {
      System.err.println("Log level for '" + pClassName + "' is empty!");
      try {
        logPropertyInputStream.close();
      }
      catch (IOException ioe) {
        System.err.println("Error closing log property file!");
      }
      return LogLevel.OFF;
    }

    try {
      // parseInt accepts a sign, so "-1" reaches the range checks below rather than failing here.
      configuredLogLevelAsInteger = Integer.parseInt(logLevelAsString);
    }
    catch (NumberFormatException nfe) {
      System.err.println("Log level for '" + pClassName + "' is not an integer value (" + logLevelAsString + ")!");
      try {
        logPropertyInputStream.close();
      }
      catch (IOException ioe) {
        System.err.println("Error closing log property file!");
      }
      return LogLevel.OFF;
    }

    // Out-of-range values are clamped, e.g. 9 gives TRACE and 3 gives WARN. For -1 this line sets
    // OFF, but the else branch below also runs; valueOf(-1) throws and its handler sets OFF again,
    // so the result is the same.
    if (configuredLogLevelAsInteger < LogLevel.OFF.intValue()) {
      configuredLogLevel = LogLevel.OFF;
    }
    if (configuredLogLevelAsInteger > LogLevel.TRACE.intValue()) {
      configuredLogLevel = LogLevel.TRACE;
    }
    else {
      try {
        configuredLogLevel = LogLevel.valueOf(configuredLogLevelAsInteger);
      }
      catch (IllegalArgumentException iae) {
        configuredLogLevel = LogLevel.OFF;
      }
    }

    // Set even when the parsed value maps to OFF; it is never reset to false.
    this.configuredByPropertiesFile = true;

    try {
      logPropertyInputStream.close();
    }
    catch (IOException ioe) {
      System.err.println("Error closing log property file!");
    }

    return configuredLogLevel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void init(final String pAdditionalInformation) {
    // Looks up the level under the simple class name taken in the constructor, then delegates, so
    // the level is stored by both methods.
    this.logLevel = determineLogLevel(this.loggedClassName);
    init(pAdditionalInformation, this.logLevel);
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(String pAdditionalInformation, LogLevel pLogLevel) {
    String logDirectoryName = null;
    File logDirectory = null;
    File parentDirectory = null;
    boolean isLogDirectoryCreated = false;

    this.logLevel = pLogLevel; 
    
    // With OFF no files are opened, so logWriter stays null and every later log call writes
    // nothing.
    if (this.logLevel == LogLevel.OFF) {
      return;
    }

    // The home-based directory is used when its parent directory is writable. Otherwise the
    // property-named directory is used without a write check, or logging is disabled if that
    // property is unset.
    logDirectoryName = LOG_DIRECTORY_NAME;
    logDirectory = new File(logDirectoryName);
    parentDirectory = logDirectory.getParentFile();

    if (!parentDirectory.canWrite()) {
      if (LOG_DIRECTORY_NAME_DSA == null){
        System.err.println("Unable to create log directory or file due to missing write permissions for directory '" + parentDirectory + "'... logging disabled!");
        this.logWriter = null;
        this.logLevel  = LogLevel.OFF;
        return;        
      }
      else{
        logDirectoryName = LOG_DIRECTORY_NAME_DSA; // try path of DASy 
        logDirectory = new File(logDirectoryName);
      }
    }
    if (!logDirectory.exists()) {
      try {
        // mkdirs also creates missing parent directories; a false return or a SecurityException
        // disables logging.
        isLogDirectoryCreated = logDirectory.mkdirs();
      }
      catch (SecurityException se) {
        System.err.println("Error creating log directory.");
        se.printStackTrace();
        this.logWriter = null;
        this.logLevel  = LogLevel.OFF;
        return;
      }
      if (!isLogDirectoryCreated) {
        System.err.println("Error creating log directory.");
        this.logWriter = null;
        this.logLevel  = LogLevel.OFF;
        return;
      }
    }

    // Additional information is trimmed and placed between the class name and the time stamp, e.g.
    // " ECU1 " gives the prefix "MyJob_ECU1_"; null or blank input gives "MyJob_".
    if ((pAdditionalInformation != null) && (pAdditionalInformation.trim().length() != 0)) {
      this.logFileName = DateTime.buildTimestampFileName(logDirectoryName + File.separator, this.loggedClassName + "_" + pAdditionalInformation.trim() + "_", "log");
    }
    else {
      this.logFileName = DateTime.buildTimestampFileName(logDirectoryName + File.separator, this.loggedClassName + "_", "log");
    }

    try {
      // Output is held in a 32768-character buffer and reaches disk on flush(), on exit(), or
      // after every line at TRACE.
      this.logWriter = new PrintWriter(new BufferedWriter(new FileWriter(this.logFileName), LOGGING_BUFFER_SIZE));
    }
    catch (IOException ioe) {
      System.err.println("Error creating log file.");
      ioe.printStackTrace();
      this.logWriter = null;
      this.logLevel  = LogLevel.OFF;
      return;
    }
    
    // The header is written at FATAL, the lowest level above OFF, so it appears at every active
    // level.
    fatal("--------------------------------------------------------------------------------");
    fatal("Logging activated: " + this.logFileName);
    fatal("Job revision: " + this.loggedClassName + "-" + this.loggedJobRevision);
    fatal("--------------------------------------------------------------------------------");
    fatal("Timestamp format: yyMMdd HHmmss.SSS");
    fatal("- yy : year");
    fatal("- MM : month in year");
    fatal("- dd : day in month");
    fatal("- HH : hour in day (00-23)");
    fatal("- mm : minute in hour");
    fatal("- ss : second in minute");
    fatal("- SSS: millisecond");
    fatal("--------------------------------------------------------------------------------");
    fatal("Logging started in init(...) on " + DateTime.buildDateString() + " at " + DateTime.buildTimeString() + ".");
    
    // Only TRACE, the highest ordinal, satisfies this comparison.
    if (this.logLevel.compareTo(LogLevel.TRACE) >= 0) {/* ..open trace file, if log writer has been opened */
      // Replaces the text after the last dot, e.g. ".../MyJob_x.log" becomes ".../MyJob_x.asc", so
      // both files share the time stamp.
      this.traceFileName = this.logFileName.substring(0, this.logFileName.lastIndexOf(".") + 1) + "asc"; // trace file and log file share the same time stamp
      try {
        this.traceWriter = new PrintWriter(new BufferedWriter(new FileWriter(this.traceFileName), LOGGING_BUFFER_SIZE));
      }
      catch (IOException ioe) {
        System.err.println("Error creating trace file.");
        ioe.printStackTrace();
        // A failed trace file leaves file logging active; busTrace() then writes nothing because
        // traceWriter is null.
        traceWriter = null;
        return;
      }

      busTrace("--------------------------------------------------------------------------------");
      busTrace("Trace activated: " + this.traceFileName);
      busTrace("--------------------------------------------------------------------------------");
      busTrace("Tracing started at " + DateTime.buildTimeString() + ".");
      busTrace("");
    }
    
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isConfiguredByPropertiesFile() {
    return this.configuredByPropertiesFile;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void flush() {
    if (this.logWriter != null) {
      this.logWriter.flush();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void exit() {
    // logWriter is flushed explicitly before closing; the trace writer needs no explicit flush
    // because busTrace() flushes after each line.
    if (this.logWriter != null) {
      flush();
      this.logWriter.close();
    }
    
     if (this.traceWriter != null) {
       this.traceWriter.close();
     }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void finalize(final String pJobRuntime) {
    // The footer goes through fatal() and so is dropped when logging is off or logWriter is null.
    fatal("Logging stopped in finalizeLogging(...) on " + DateTime.buildDateString() + " at " + DateTime.buildTimeString() + ".");
    fatal("Job runtime: " + pJobRuntime);
    fatal("--------------------------------------------------------------------------------");
    fatal("End of log.");
    fatal("--------------------------------------------------------------------------------");

    // The trace footer is written and the trace writer closed here; exit() then closes the log
    // writer and calls close() on the trace writer again.
    if (this.logLevel.compareTo(LogLevel.TRACE) >= 0) {
      busTrace("");
      busTrace("--------------------------------------------------------------------------------");
      busTrace("End of trace.");
      busTrace("--------------------------------------------------------------------------------");
      
      if (traceWriter != null) {
        traceWriter.close();
      }
    }

    exit();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final LogLevel getLogLevel() {
    return this.logLevel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void log(final LogLevel pLogLevel, final String pMessage) {
    // A message is written when the stored level is above OFF and not below the message's level.
    // At INFO (4), debug (5) gives -1 and is dropped, while warn (3) gives 1 and is written.
    if ((this.logLevel.compareTo(LogLevel.OFF) > 0) && (this.logLevel.compareTo(pLogLevel) >= 0)) {
      if (this.logWriter != null) {
        // Each line is the mnemonic, then the "yyMMdd HHmmss.SSS " stamp, then the message, e.g.
        // "W " followed by the stamp and the text.
        this.logWriter.println(pLogLevel.getMnemonic() + getCurrentTimeAsString() + pMessage);
        // At TRACE each line is flushed at once.
        if (this.logLevel.compareTo(LogLevel.TRACE) >= 0) {
          this.logWriter.flush();
        }
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void fatal(final String pMessage) {
    log(LogLevel.FATAL, pMessage);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void error(final String pMessage) {
    log(LogLevel.ERROR, pMessage);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void warn(final String pMessage) {
    log(LogLevel.WARN, pMessage);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void info(final String pMessage) {
    log(LogLevel.INFO, pMessage);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void debug(final String pMessage) {
    log(LogLevel.DEBUG, pMessage);

  }

  /* (non-Javadoc)
   * @see Logger#trace(java.lang.String)
   */
  @Override
  public final void trace(final String pMessage) {
    log(LogLevel.TRACE, pMessage);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void logThrowable(final Throwable pThrowable) {
    StackTraceElement[] stackTraceElements = null;

    if (this.logWriter != null) {
      // For an MCDException the attached error details are written before the throwable's own
      // text.
      if (pThrowable instanceof MCDException) {
        logMcdError(((MCDException) pThrowable).getError());
      }
      // The throwable text and stack frames use debug(), so they appear only at DEBUG or TRACE,
      // while the final flush runs at every level.
      debug(pThrowable.toString());
      stackTraceElements = pThrowable.getStackTrace();
      for (int i = 0; i < stackTraceElements.length; i++) {
        debug("  at " + stackTraceElements[i].toString());
      }
      this.logWriter.flush();
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void logMcdError(final MCDError pError) {
    // A null error writes nothing. All detail lines use debug() and are therefore subject to the
    // level filter.
    if (pError != null) {
      debug("Details of MCDError are");
      debug("- Severity             : " + McdEnumDecoder.decodeMcdSeverity(pError.getSeverity()));
      // Codes are shown as uppercase hex, e.g. 255 gives "0xFF", followed by the decoded name from
      // McdEnumDecoder.
      debug("- Code                 : 0x" + Integer.toHexString(pError.getCode()).toUpperCase() + " (" + McdEnumDecoder.decodeMcdErrorCodes(pError.getCode()) + ")");
      debug("- CodeDescription      : " + pError.getCodeDescription());
      debug("- VendorCode           : 0x" + Integer.toHexString(pError.getVendorCode()).toUpperCase());
      debug("- VendorCodeDescription: " + pError.getVendorCodeDescription());
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void busTrace(String pMessage) {
    // Writes only at TRACE and only when the trace file was opened in init(). Each line uses the
    // TRACE mnemonic and is flushed at once.
    if ((this.logLevel.compareTo(LogLevel.TRACE) >= 0) && (this.traceWriter != null)) {
      this.traceWriter.println(LogLevel.TRACE.getMnemonic() + getCurrentTimeAsString() + pMessage);
      this.traceWriter.flush();
    }
  }

}
