package com.evrirel.mcd.joblibrary.util.impl;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.util.Conversions;
import com.evrirel.mcd.joblibrary.util.SubSystemHelper;
import com.evrirel.mcd.joblibrary.util.dserver.McdTextTableHelper;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation for the <code>SubSystemHelper</code> interface.
 *
 */
public class SubSystemHelperImpl implements SubSystemHelper {

  /**
   * Mapping between service / job names and base data identifiers relative to
   * which sub system ids are resolved.
   *
   * The key of this map is the name of a service / job while the value is a
   * <code>int</code> representing the base data identifier of the parameter to
   * whom the text table may be assigned.
   *
   */
  protected static final Map<String, Integer> subSystemIdentificationBaseDataIdentifiers =
      new HashMap<String, Integer>();

  // populate mapping between service / job names and base data identifiers
  // relative to which sub system ids are resolved
  static {
    // Keys must equal the service short name exactly. The read and write coding value services
    // share one base identifier.
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_ReadDataByIdentVWSlaveSysteName", BASE_DATA_IDENTIFIER_SYSTEM_NAME);
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_ReadDataByIdentVWSlaveSparePartNumbe", BASE_DATA_IDENTIFIER_SPARE_PART_NUMBER);
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_ReadDataByIdentVWSlaveHardwNumbe", BASE_DATA_IDENTIFIER_HARDWARE_NUMBER);
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_ReadDataByIdentVWSlaveSoftwVersiNumbe",
        BASE_DATA_IDENTIFIER_APPLICATION_SOFTWARE_VERSION_NUMBER);
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_ReadDataByIdentVWSlaveHardwVersiNumbe",
        BASE_DATA_IDENTIFIER_HARDWARE_VERSION_NUMBER);
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_ReadDataByIdentVWSlaveSeriaNumbe", BASE_DATA_IDENTIFIER_SERIAL_NUMBER);
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_ReadDataByIdentVWSlaveCodinValue", BASE_DATA_IDENTIFIER_CODING_VALUES);
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_ReadDataByIdentVWSlaveFAZITIdentStrin", BASE_DATA_IDENTIFIER_VW_SLAVE_FAZIT_STRING);
    subSystemIdentificationBaseDataIdentifiers.put(
        "DiagnServi_WriteDataByIdentVWSlaveCodinValue", BASE_DATA_IDENTIFIER_CODING_VALUES);
  }

  /**
   * Mapping between service / job names and VT name suffixes, relative to
   * which sub system ids are resolved.
   *
   * The key of this map is the name of a service / job while the value is a
   * <code>String</code> representing the suffix of the MCD long name of the
   * text table element, which is appended directly to the sub system name.
   *
   */
  protected static final Map<String, String> subSystemIdentificationSuffixes =
      new HashMap<String, String>();

  // populate mapping between service / job names and VT name suffixes,
  // relative to which sub system ids are resolved
  static {
    // Suffixes are in long-name form and are converted to short names before any comparison. A
    // service needs an entry here to be resolved by sub system long name, independently of the
    // base identifier map.
    subSystemIdentificationSuffixes.put(
        "DiagnServi_ReadDataByIdentVWSlaveSysteName", "_System_Name");
    subSystemIdentificationSuffixes.put(
        "DiagnServi_ReadDataByIdentVWSlaveSparePartNumbe", "_Spare_Part_Number");
    subSystemIdentificationSuffixes.put(
        "DiagnServi_ReadDataByIdentVWSlaveHardwNumbe", "_Hardware_Number");
    subSystemIdentificationSuffixes.put(
        "DiagnServi_ReadDataByIdentVWSlaveSoftwVersiNumbe",
        "_Application_Software_Version_Number");
    subSystemIdentificationSuffixes.put(
        "DiagnServi_ReadDataByIdentVWSlaveHardwVersiNumbe",
        "_Hardware_Version_Number");
    subSystemIdentificationSuffixes.put(
        "DiagnServi_ReadDataByIdentVWSlaveSeriaNumbe", "_Serial_Number");
    subSystemIdentificationSuffixes.put(
        "DiagnServi_ReadDataByIdentVWSlaveCodinValue", "_Coding_Values");
    subSystemIdentificationSuffixes.put(
        "DiagnServi_ReadDataByIdentVWSlaveFAZITIdentStrin", "_VW_Slave_FAZIT_string");
    subSystemIdentificationSuffixes.put(
        "DiagnServi_WriteDataByIdentVWSlaveCodinValue", "_Coding_Values");
  }

  /**
   * <code>Logger</code> for this class.
   */
  protected Logger logger = null;

  /**
   * <code>McdTextTableHelper</code> for this class.
   */
  protected McdTextTableHelper textTableHelper = null;

  /**
   * Constructor.
   *
   * @param pLogger <code>Logger</code> to use.
   * @param pTextTableHelper <code>McdTextTableHelper</code> to use.
   */
  public SubSystemHelperImpl(Logger pLogger, McdTextTableHelper pTextTableHelper) {

    // Both helpers are used without null checks in every method, so neither may be null.
    this.logger          = pLogger;
    this.textTableHelper = pTextTableHelper;
  }

  /**
   * {@inheritDoc}
   */
  public boolean findAndSetMatchingTextTableElementWithSubSystemId(
      String                pServiceShortName,
      MCDRequestParameter   pRequestParameter,
      short                 pSubSystemId) {

    // Resolves the data identifier as base plus sub system id, looks up the text table element
    // with that coded value and writes its long name into the request parameter. Returns false,
    // leaving the parameter unset, when the service is unknown, no element has that value, or an
    // MCDException occurs.
    Integer          baseDataIdentifierAsInteger = null;
    int              baseDataIdentifier = 0;
    String           subSystemShortName = null;
    int              expectedDataIdentifier = 0;
    MCDTextTableElement textTableElement = null;
    String           vtOfTextTableElement = null;
    MCDValue         value_tableKey = null;


    // The lookup is by exact, case-sensitive service short name; services missing from the map are
    // not supported by this method.
    baseDataIdentifierAsInteger =
        SubSystemHelperImpl.subSystemIdentificationBaseDataIdentifiers.get(pServiceShortName);

    if (baseDataIdentifierAsInteger == null) {

      if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
        this.logger.debug("No base data identifier found for " + pServiceShortName + "!");
      }

      return(false);
    }

    baseDataIdentifier = baseDataIdentifierAsInteger.intValue();

    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      this.logger.debug("Base data identifier for " + pServiceShortName + " is: 0x" +
                        Integer.toHexString(baseDataIdentifier).toUpperCase());
    }


    // pSubSystemId is a short, so it is sign-extended before the addition. With a base of 0x0100
    // and sub system id 0x05, the expected identifier is 0x0105.
    expectedDataIdentifier = baseDataIdentifier + pSubSystemId;

    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      this.logger.debug("Expected data identifier for subsystem id 0x" +
                        Integer.toHexString(pSubSystemId).toUpperCase()
                        + " is: 0x"
                        + Integer.toHexString(expectedDataIdentifier).toUpperCase());
    }


    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      this.logger.debug("Searching matching text table element for data identifier 0x" +
                        Integer.toHexString(expectedDataIdentifier).toUpperCase() + "...");
    }

    try {
      // The identifier is matched against the element's coded value as an unsigned 32-bit number.
      // A null result means no element carries it.
      textTableElement = this.textTableHelper.getTextTableElementOfParameterByCodedValueUint32(
          pRequestParameter, expectedDataIdentifier);

      if (textTableElement == null) {
        return(false);
      }

      vtOfTextTableElement = textTableElement.getLongName();

      if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
        this.logger.debug("... found matching text table element: " + vtOfTextTableElement);
      }
    } catch (MCDException mcde) {

      if (this.logger.getLogLevel().compareTo(Logger.LogLevel.ERROR) >= 0) {
        this.logger.error("Error locating matching text table element for " + subSystemShortName);
        this.logger.logThrowable(mcde);
      }

      return(false);
    }

    // if we arrive at this point, a matching text table element was found

    // -- now assign matching text table element to request parameter --

    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      this.logger.error("Setting \"" + vtOfTextTableElement + "\" to request parameter.");
    }

    // access already initialized parameter via its TABLE-KEY object
    try {
      // The value is created from the parameter itself and filled with the element's long name, so
      // the parameter holds the text table key rather than the raw identifier.
      value_tableKey = pRequestParameter.createValue();
      value_tableKey.setValueAsString(vtOfTextTableElement);
      pRequestParameter.setValue(value_tableKey);
    } catch (MCDException mcde) {

      if (this.logger.getLogLevel().compareTo(Logger.LogLevel.ERROR) >= 0 ) {
        this.logger.error("Error setting TABLE-KEY to request parameter!");
        this.logger.logThrowable(mcde);
      }

      return(false);
    }

    return(true);
  }

  /**
   * {@inheritDoc}
   */
  public boolean findAndSetMatchingTextTableElementWithSubSystemLongName(
      String                pServiceShortName,
      MCDRequestParameter   pRequestParameter,
      String                pSubSystemLongName) {

    // Finds the text table element whose name, in short-name form, equals the sub system name with
    // or without the service's suffix, and writes its long name into the request parameter.
    // pSubSystemLongName must not be null, because endsWith is called on it. Returns false when
    // the service is unknown, nothing matches, or an MCDException occurs.
    String              vtSuffixLongName = null;
    String              subSystemLongName = null;
    String              subSystemShortName = null;
    String              vtSuffixShortName = null;
    String              vtConcatenatedAsShortName = null;
    MCDTextTableElements textTableElements = null;
    long                numberOfTextTableElements = 0L;
    MCDTextTableElement currentTextTableElement = null;
    String              vtOfCurrentTextTableElement = null;
    String              vtOfCurrentTextTableElementAsShortName = null;
    boolean             foundMatch = false;
    MCDValue            value_tableKey = null;


    vtSuffixLongName =
        SubSystemHelperImpl.subSystemIdentificationSuffixes.get(pServiceShortName);

    if (vtSuffixLongName == null) {

      if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
        this.logger.debug("No VT suffix found for " + pServiceShortName + "!");
      }

      return(false);
    }


    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      this.logger.debug("VT suffix for " + pServiceShortName + " is: " + vtSuffixLongName);
    }


    // sub system names may end with the string " Sub";
    // if this is the case, strip the suffix, leaving only the sub system name

    if (pSubSystemLongName.endsWith(" Sub")) {

      if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
        this.logger.debug("Stripping suffix \" Sub\" from sub system name.");
      }

      // Only one trailing " Sub" is removed, and only with its leading space and exact case;
      // "Radio Sub" becomes "Radio".
      subSystemLongName = pSubSystemLongName.substring(
           0, pSubSystemLongName.length() - " Sub".length());
    } else {

      subSystemLongName = pSubSystemLongName;
    }


    // convert both sub system long name and VT suffix to short name

    // -> create short name from long name, group name is unknown
    subSystemShortName = Conversions.longName2ShortName("", subSystemLongName);

    // Both parts use the same conversion and an empty group name, so they are compared in the same
    // form as the element names converted in the loop below.
    vtSuffixShortName = Conversions.longName2ShortName("", vtSuffixLongName);


    // create fully qualified VT identifier
    vtConcatenatedAsShortName = subSystemShortName + vtSuffixShortName;

    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      this.logger.debug("Searching matching text table element for \""
                        + subSystemLongName + "[" + vtSuffixLongName + "]"
                        + "\" ( " + subSystemShortName + "[" + vtSuffixShortName + "]"
                        + " )...");
    }

    try {
      textTableElements = this.textTableHelper.getTextTableElementsOfParameter(pRequestParameter);

      // When the table is empty, the loop does not run and the method returns false with the
      // parameter unchanged.
      numberOfTextTableElements = textTableElements.getCount();

      // search matching text table element by name
      // (try two different alternatives, exact and case-insensitive)
      for (long i = 0; i < numberOfTextTableElements; ++i) {

        currentTextTableElement  = textTableElements.getItemByIndex(i);

        vtOfCurrentTextTableElement = currentTextTableElement.getLongName();

        // convert alternative from long name to short name
        vtOfCurrentTextTableElementAsShortName =
            Conversions.longName2ShortName("", vtOfCurrentTextTableElement);


        // An element matches either the sub system name with the suffix or the bare sub system
        // name. The exact comparison runs before the case-insensitive one only within a single
        // element.
        if (vtOfCurrentTextTableElementAsShortName.equals(vtConcatenatedAsShortName)
            || vtOfCurrentTextTableElementAsShortName.equals(subSystemShortName)) {

          if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
            this.logger.debug("... found matching text table element: "
                              + vtOfCurrentTextTableElement);
          }

          foundMatch = true;
        } else {

          // Because the loop stops at the first element that matches in either way, an earlier
          // case-insensitive match wins over a later exact match.
          if (vtOfCurrentTextTableElementAsShortName.equalsIgnoreCase(vtConcatenatedAsShortName)
              || vtOfCurrentTextTableElementAsShortName.equalsIgnoreCase(subSystemShortName)) {

            if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
              this.logger.debug("... found (case-insensitively) matching text table element: "
                                + vtOfCurrentTextTableElement);
            }

            foundMatch = true;
          }
        }

        // Breaking here leaves vtOfCurrentTextTableElement holding the matched element's long
        // name, which is written to the parameter below. Without the break, a later non-matching
        // element would overwrite it.
        if (foundMatch) {
          break;
        }

      }
    } catch (MCDException mcde) {

      if (this.logger.getLogLevel().compareTo(Logger.LogLevel.ERROR) >= 0) {
        this.logger.error("Error locating matching text table element for " + subSystemShortName);
        this.logger.logThrowable(mcde);
      }

      return(false);
    }

    if ( ! foundMatch) {

      // no match for current text table (of current parameter)
      return(false);
    }

    // if we arrive at this point, a matching text table element was found

    // -- now assign matching text table element to request parameter --

    if (this.logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0) {
      this.logger.error("Setting \"" + vtOfCurrentTextTableElement + "\" to request parameter.");
    }

    // access already initialized parameter via its TABLE-KEY object
    try {
      // This runs only after a match, so the parameter is never changed when no element matched.
      value_tableKey = pRequestParameter.createValue();
      value_tableKey.setValueAsString(vtOfCurrentTextTableElement);
      pRequestParameter.setValue(value_tableKey);
    } catch (MCDException mcde) {

      if (this.logger.getLogLevel().compareTo(Logger.LogLevel.ERROR) >= 0) {
        this.logger.error("Error setting TABLE-KEY to request parameter!");
        this.logger.logThrowable(mcde);
      }

      return(false);
    }

    return(true);
  }

}
