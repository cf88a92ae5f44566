package com.evrirel.mcd.joblibrary.util;

import asam.d.MCDRequestParameter;

/**
 * Helper for accessing the sub systems (slave systems) of an ECU.
 *
 * The identification and coding data of a sub system is read or written by
 * services whose TABLE-KEY request parameter selects the sub system. This
 * helper finds the text table element of such a TABLE-KEY parameter that
 * matches a given sub system, either by the long name of the sub system or by
 * its sub system id, and sets it to the parameter.
 *
 * The data identifier of a sub system is the sum of the base data identifier
 * of the requested data (one of the <code>BASE_DATA_IDENTIFIER_*</code>
 * constants) and the sub system id.
 *
 */
public interface SubSystemHelper {

  /**
   * Base data identifier of the VW slave coding values.
   */
  public static final int BASE_DATA_IDENTIFIER_CODING_VALUES = 0x6000;

  /**
   * Base data identifier of the VW slave spare part number.
   */
  public static final int BASE_DATA_IDENTIFIER_SPARE_PART_NUMBER = 0x6200;

  /**
   * Base data identifier of the VW slave application software version number.
   */
  public static final int BASE_DATA_IDENTIFIER_APPLICATION_SOFTWARE_VERSION_NUMBER = 0x6400;

  /**
   * Base data identifier of the VW slave hardware number.
   */
  public static final int BASE_DATA_IDENTIFIER_HARDWARE_NUMBER = 0x6600;

  /**
   * Base data identifier of the VW slave hardware version number.
   */
  public static final int BASE_DATA_IDENTIFIER_HARDWARE_VERSION_NUMBER = 0x6800;

  /**
   * Base data identifier of the VW slave serial number.
   */
  public static final int BASE_DATA_IDENTIFIER_SERIAL_NUMBER = 0x6A00;

  /**
   * Base data identifier of the VW slave system name.
   */
  public static final int BASE_DATA_IDENTIFIER_SYSTEM_NAME = 0x6C00;

  /**
   * Base data identifier of the VW slave FAZIT identification string.
   */
  public static final int BASE_DATA_IDENTIFIER_VW_SLAVE_FAZIT_STRING = 0x6E00;

  /**
   * Finds the text table element of the given TABLE-KEY request parameter
   * whose coded value is the data identifier of the given sub system id (the
   * base data identifier of the given service plus the sub system id) and
   * sets it to the request parameter.
   *
   * @param pServiceShortName Short name of the service the request parameter
   *        belongs to, e.g. "DiagnServi_ReadDataByIdentVWSlaveSysteName".
   * @param pRequestParameter The TABLE-KEY request parameter to set.
   * @param pSubSystemId The id of the sub system.
   * @return <code>true</code> if a matching text table element was found and
   *         set to the request parameter, otherwise <code>false</code>.
   */
  public boolean findAndSetMatchingTextTableElementWithSubSystemId(
      String                pServiceShortName,
      MCDRequestParameter   pRequestParameter,
      short                 pSubSystemId);

  /**
   * Finds the text table element of the given TABLE-KEY request parameter
   * whose long name matches the given sub system long name (optionally
   * followed by the suffix belonging to the given service, e.g.
   * "_System_Name") and sets it to the request parameter. The names are
   * compared as short names, first exactly and then case-insensitively.
   *
   * @param pServiceShortName Short name of the service the request parameter
   *        belongs to, e.g. "DiagnServi_ReadDataByIdentVWSlaveSysteName".
   * @param pRequestParameter The TABLE-KEY request parameter to set.
   * @param pSubSystemLongName The long name of the sub system; a trailing
   *        " Sub" is ignored.
   * @return <code>true</code> if a matching text table element was found and
   *         set to the request parameter, otherwise <code>false</code>.
   */
  public boolean findAndSetMatchingTextTableElementWithSubSystemLongName(
      String                pServiceShortName,
      MCDRequestParameter   pRequestParameter,
      String                pSubSystemLongName);

}
