package com.evrirel.mcd.joblibrary.util.logging;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;

import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;

/**
 * A Dumper of MCD Objects.<br>
 */

public interface McdObjectDumper {

  /**
   * Dumps the content of an {@link MCDResult} object into the logger.<br>
   * 
   * @param pResult
   *          - The Result object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpResult(MCDResult pResult, int pTreeDepth, boolean pIsJobResult) throws MCDException;

  /**
   * Dumps the content of an {@link MCDResultState} object into the logger.<br>
   * 
   * @param pResultState
   *          - The ResultState object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpResultState(MCDResultState pResultState, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDResponses} object into the logger.<br>
   * 
   * @param pResponses
   *          - The Response object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpResponses(MCDResponses pResponses, int pTreeDepth, boolean pIsJobResponse) throws MCDException;

  /**
   * Dumps the content of an {@link MCDResponse} object into the logger.<br>
   * 
   * @param pResponse
   *          - The Response object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpResponse(MCDResponse pResponse, int pTreeDepth, boolean pIsJobResponse) throws MCDException;

  /**
   * Dumps the content of an {@link MCDRequest} object into the logger.<br>
   * 
   * @param pRequest
   *          - The Request to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpRequest(MCDRequest pRequest, int pTreeDepth, boolean pIsJobRequest) throws MCDException;

  /**
   * Dumps the content of an {@link MCDRequestParameters} object into the logger.<br>
   * 
   * @param pRequestParameters
   *          - The RequestParameter object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpRequestParameters(MCDRequestParameters pRequestParameters, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDResponseParameters} object into the logger.<br>
   * 
   * @param pResponseParameters
   *          - The ResponseParameters object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpResponseParameters(MCDResponseParameters pResponseParameters, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDParameter} object into the logger.<br>
   * 
   * @param pParameter
   *          - The Parameter object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpParameter(MCDParameter pParameter, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDDbDiagTroubleCode} object into the logger.<br>
   * 
   * @param pDiagTroubleCode
   *          - The DiagTroubleCode object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpDbDiagTroubleCode(MCDDbDiagTroubleCode pDiagTroubleCode, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDDbSpecialDataGroups} object into the logger.<br>
   * 
   * @param pDbSpecialDataGroups
   *          - The MCDDbSpecialDataGroups object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpDbSpecialDataGroups(MCDDbSpecialDataGroups pDbSpecialDataGroups, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDDbSpecialDataGroup} object into the logger.<br>
   * 
   * @param pDbSpecialDataGroup
   *          - The MCDDbSpecialDataGroup object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpDbSpecialDataGroup(MCDDbSpecialDataGroup pDbSpecialDataGroup, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDDbSpecialData} object into the logger.<br>
   * 
   * @param pDbSpecialData
   *          - The MCDDbSpecialData object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpDbSpecialData(MCDDbSpecialData pDbSpecialData, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDDbSpecialDataElement} object into the logger.<br>
   * 
   * @param pDbSpecialDataElement
   *          - The MCDDbSpecialDataElement object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpDbSpecialDataElement(MCDDbSpecialDataElement pDbSpecialDataElement, int pTreeDepth)
      throws MCDException;

  /**
   * Dumps the content of an {@link MCDTextTableElements} object into the logger.<br>
   * 
   * @param pTextTableElements
   *          - The MCDTextTableElements object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpTextTableElements(MCDTextTableElements pTextTableElements, int pTreeDepth) throws MCDException;

  /**
   * Dumps the content of an {@link MCDTextTableElement} object into the logger.<br>
   * 
   * @param pTextTableElement
   *          - The MCDTextTableElement object to dump
   * @param pTreeDepth
   *          - The tree depth for formatting
   * @throws MCDException
   */
  public void dumpTextTableElement(MCDTextTableElement pTextTableElement, int pTreeDepth) throws MCDException;
  
  /**
   * Sets the class which implements vendor specific dumping.<br>
   *
   * @param pVendorSpecific - The vendor specific dumper
   */
  public void setVendorSpecific(VendorSpecific pVendorSpecific);
}
