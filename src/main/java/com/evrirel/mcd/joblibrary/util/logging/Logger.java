package com.evrirel.mcd.joblibrary.util.logging;

import asam.d.MCDError;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A generic interface for a logger. Contains definitions for all needed methods.<br>
 */
public interface Logger {

  /**
   * The absolute path and file name of the logging directory. The name of log files is built by the absolute path
   * and file name of the logging directory appended with a time stamp.<br>
   */
  public static final String LOG_DIRECTORY_NAME = System.getProperty("user.home") + File.separator + "MCD3.log";
  
  /** The directory containing log files from DASy runs. */
  public static final String LOG_DIRECTORY_NAME_DSA = System.getProperty("PRODIS_MCD_JOB_LOG_DIR");
  
  /**
   * The name of the properties file containing the mapping between a class that should be
   * logged and its log level.<br>
   */
  public static final String LOGLEVEL_PROPERTY_FILE = "loglevel.properties";

  /** Buffer size for logging output. */
  public static final int LOGGING_BUFFER_SIZE = 32768;

  /**
   * Level of logging.<br>
   * Multiple values are in subclasses = specific values for different logging concepts.<br>
   */
  public static class LogLevel implements Comparable<LogLevel> {

    // Definition of all available log levels
    public static final LogLevel OFF   = new LogLevel(0, "OFF  ", "  ");
    /**
     * Ordinals rise with verbosity from OFF (0) to TRACE (6), so a logger set to one level also
     * writes every level with a lower ordinal. Names are padded to five characters and mnemonics
     * to two so that log columns line up.
     */
    public static final LogLevel FATAL = new LogLevel(1, "FATAL", "F ");
    public static final LogLevel ERROR = new LogLevel(2, "ERROR", "E ");
    public static final LogLevel WARN  = new LogLevel(3, "WARN ", "W ");
    public static final LogLevel INFO  = new LogLevel(4, "INFO ", "I ");
    public static final LogLevel DEBUG = new LogLevel(5, "DEBUG", "D ");
    public static final LogLevel TRACE = new LogLevel(6, "TRACE", "T ");

    /** Array with all log levels. */
    private static final LogLevel[] values = { OFF, FATAL, ERROR, WARN, INFO, DEBUG, TRACE };

    /** Unmodifiable list of all LogLevel values. */
    public static List<LogLevel> VALUES = Collections.unmodifiableList(Arrays.asList(values));

    
    /** The ordinal value (index) of the current log level. */
    private final int ordinal;

    /** The name of the current log level. */
    private final String name;

    /** The mnemonic of the current log level. */
    private final String mnemonic;

    
    /**
     * A log level specifies the number of logged information.
     * 
     * @param pOrdinal - The ordinal value of the current log level
     * @param pName    - The name of the current log level
     * @param pMnemonic - The mnemonic of the current log level
     */
    private LogLevel(final int pOrdinal, final String pName, final String pMnemonic) throws IllegalArgumentException {
      // No argument is checked. Only the seven constants above are ever built.
      this.ordinal = pOrdinal;
      this.name = pName;
      this.mnemonic = pMnemonic;
    }

    /**
     * Returns the LogLevel for a given numerical input value.
     *
     * @param pIntValue - An integer
     * @throws IllegalArgumentException - If no log level has the given ordinal value
     */
    public final static LogLevel valueOf(final int pIntValue) throws IllegalArgumentException {
      LogLevel logLevel = null;

      // This is a linear search over VALUES, which holds all seven levels in ordinal order.
      for (Iterator<LogLevel> logLevelIterator = VALUES.iterator(); logLevelIterator.hasNext();) {
        logLevel = logLevelIterator.next();
        if (pIntValue == logLevel.ordinal) {
          return logLevel;
        }
      }

      // Any value outside 0..6 ends up here. Callers that clamp first, as determineLogLevel does,
      // never reach it for large values.
      throw new IllegalArgumentException("Cannot parse " + pIntValue + " into an element of LogLevel!");
    }

    /**
     * Returns the LogLevel for a given string input value.
     * 
     * @param pName - The name of a requested log level
     * @throws IllegalArgumentException - If no log level has the given name
     */
    public final static LogLevel valueOf(final String pName) throws IllegalArgumentException {
      LogLevel logLevel       = null;

      for (Iterator<LogLevel> logLevelIterator = VALUES.iterator(); logLevelIterator.hasNext();) {
        logLevel = logLevelIterator.next();
        // Names are stored padded, e.g. "WARN ", so they are trimmed before comparing. The match
        // is case-sensitive, and a null name throws NullPointerException.
        if (pName.equals(logLevel.toString().trim())) {
          return logLevel;
        }
      }

      throw new IllegalArgumentException("Cannot parse '" + pName + "' into an element of LogLevel!");
    }

    /**
     * Returns an integer that defines the relation between the current LogLevel and a given one.
     *
     * @param pLogLevel - A defined log level
     * @return Integer with the difference between the ordinal value of the current and the given log level
     */
    public final int compareTo(final LogLevel pLogLevel) {
      // Ordinals stay within 0..6, so the subtraction cannot overflow. The constructor is private
      // and only seven instances exist, so a result of 0 means the same instance.
      return (this.ordinal - pLogLevel.ordinal);
    }

    /**
     * Returns the mnemonic of the LogLevel.
     * 
     * @return The mnemonic of the current log level
     */
    public final String getMnemonic() {
      return this.mnemonic;
    }

    /**
     * Returns the ordinal value.
     * 
     * @return The ordinal value of the current log level
     */
    public final int intValue() {
      return this.ordinal;
    }

    /**
     * Returns the name of the currently defined LogLevel.
     * 
     * @return The name of the current log level
     */
    @Override
    public final String toString() {
      return this.name;
    }

    /**
     * Definition of a offset values for all needed log levels.<br>
     */
    public static abstract class Offset{
      
      /**
       * This equals the number of plain levels held in VALUES.
       */
      public static final int LOG_LEVEL_WITHOUT_OFFSETS = 7;
      
      /**
       * Each constant is a single distinct bit (128, 64, 32, 16), so they do not overlap each
       * other and can be combined with OR.
       */
      public static abstract class FlashJobUDS{
        
        // Bit field for disable functional addressing
        public static final int LOG_LEVEL_OFFSET_DISABLE_FUNCTIONAL_ADRESSING = 1 <<  7;
        
        // Bit field to keep normal communication disabled
        public static final int LOG_LEVEL_OFFSET_KEEP_NORMAL_COMMUNICATION_DISABLED = 1 <<  6;
        
        // Bit field to disable pre programming for first boot loader data set
        public static final int LOG_LEVEL_OFFSET_DISABLE_PREPROGRAMMING_FOR_FIRST_BOOTLOADER_DATA_SET = 1 <<  5;
        
        // Bit field to disable post programming for further boot loader data set
        public static final int LOG_LEVEL_OFFSET_DISABLE_POSTPROGRAMMING_FOR_FURTHER_BOOTLOADER_DATA_SET  = 1 <<  4;
      }
    }
  }

  /**
   * Determines the log level configured for a class in the log level properties file.
   * 
   * @param pClassName - The name of the class to look up
   * @return The configured log level, or OFF if none is configured
   */
  public LogLevel determineLogLevel(String pClassName);

  /**
   * Initialize the logging.
   * 
   * @param pAdditionalInformation - Additional information for log file name
   */
  public void init(String pAdditionalInformation);
  
  /**
   * This behaves like init(String), but it uses the given level instead of reading one from the
   * properties file. OFF opens no files.
   */
  public void init(String pAdditionalInformation, LogLevel pLogLevel);

  /**
   * Returns whether the configuration has been read from the properties file.
   * 
   * @return True if logging configuration has been read from the properties file, otherwise false
   **/
  public boolean isConfiguredByPropertiesFile();

  /**
   * Flush the log output to the file.
   */
  public void flush();

  /**
   * Flush the remaining log output and close all writers.
   */
  public void exit();

  /**
   * Writes end tag and clean up at finalizing.
   * 
   * @param pJobRuntime - The time information of the current log process
   */
  public void finalize(final String pJobRuntime);

  /**
   * Returns the current log level.
   * 
   * @return The actual log level for the logging
   */
  public LogLevel getLogLevel();

  /**
   * Writes log output to the file.
   * 
   * @param pLogLevel - The possible log level to set
   * @param pMessage  - The message to write to the log file
   */
  public void log(final LogLevel pLogLevel, final String pMessage);

  /**
   * These are shortcuts for log with the matching level. They are subject to the same filtering.
   */
  public void fatal(final String pMessage);

  public void error(final String pMessage);

  public void warn(final String pMessage);

  public void info(final String pMessage);

  public void debug(final String pMessage);

  public void trace(final String pMessage);

  /**
   * Print the stack trace of a throwable.
   * 
   * @param pThrowable - The throwable to log
   */
  public void logThrowable(final Throwable pThrowable);

  /**
   * Writes the details of a MCDError.
   * 
   * @param pError - The MCDError object
   */
  public void logMcdError(final MCDError pError);

  /**
   * Writes trace output to the file.
   * 
   * @param pMessage - The trace message
   */
  void busTrace(final String pMessage);
}
