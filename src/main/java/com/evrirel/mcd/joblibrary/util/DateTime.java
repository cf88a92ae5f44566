package com.evrirel.mcd.joblibrary.util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers for date and time strings, e.g. for time stamps in log files and their names.<br>
 */
public final class DateTime {

  /** Date format of the time stamp in file names. */
  public static final String FILE_NAME_TIME_STAMP_PATTERN = "yyyyMMdd_HHmmss_SSS";

  /** Date format of date strings. */
  public static final String DATE_PATTERN = "yyyy-MM-dd";

  /** Date format of time strings. */
  public static final String TIME_PATTERN = "HH:mm:ss.SSS";

  /**
   * No instances, only static methods.
   */
  private DateTime() {
  }

  /**
   * Builds the path of a new file whose name consists of the given prefix, the current time stamp
   * (yyyyMMdd_HHmmss_SSS) and the given extension, e.g. "/home/user/MCD3.log/MCD3_StandECUIdent_20160704_134501_123.log".<br>
   * If a file of this name already exists, a counter is appended to the time stamp ("_1", "_2", ...) until the name is
   * unique. The file is created (empty) to reserve the name, so that jobs running at the same time get different names.<br>
   * 
   * @param pDirectoryWithSeparator - The directory of the file, ending with a file separator
   * @param pPrefix                 - The beginning of the file name, followed by the time stamp
   * @param pExtension              - The extension of the file name, without "."
   * @return The path of the new file, ending with "." and the extension
   */
  public static String buildTimestampFileName(final String pDirectoryWithSeparator, final String pPrefix, final String pExtension) {
    String fileNameWithoutExtension = pDirectoryWithSeparator + pPrefix + new SimpleDateFormat(FILE_NAME_TIME_STAMP_PATTERN).format(new Date());
    String fileName                 = fileNameWithoutExtension + "." + pExtension;
    int counter                     = 0;

    while (!reserveFile(fileName)) {
      counter++;
      fileName = fileNameWithoutExtension + "_" + counter + "." + pExtension;
    }

    return fileName;
  }

  /**
   * Returns the current date as string (yyyy-MM-dd).<br>
   * 
   * @return The current date, e.g. "2016-07-04"
   */
  public static String buildDateString() {
    return new SimpleDateFormat(DATE_PATTERN).format(new Date());
  }

  /**
   * Returns the current time as string (HH:mm:ss.SSS).<br>
   * 
   * @return The current time, e.g. "13:45:01.123"
   */
  public static String buildTimeString() {
    return new SimpleDateFormat(TIME_PATTERN).format(new Date());
  }

  /**
   * Creates a new empty file of the given name, if there is no file of this name yet.<br>
   * 
   * @param pFileName - The name of the file
   * @return False if a file of this name already exists, otherwise true (also if the file cannot be created, in which
   *         case the error is left to the caller that opens the file)
   */
  private static boolean reserveFile(final String pFileName) {
    File file = new File(pFileName);

    try {
      return file.createNewFile();
    }
    catch (IOException ioe) {
      return !file.exists();
    }
  }
}
