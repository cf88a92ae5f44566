/*
 * Base class for jobs that report a numeric jobStatus together with a matching text.
 * getJobStatusInformation uses reflection to find the field in the status code class whose int
 * value equals jobStatus, then returns the String held by the same-named field of the information
 * class. addOutputParameters writes that text to OPA_JobStatuInfor and the code to
 * OPA_JobStatuCode, and it attaches mcdError, if set, to the enclosing result. Each of those three
 * steps has its own try block so one failure does not skip the others. The logging helpers print
 * result and request PDUs.
 */
package com.evrirel.mcd.joblibrary.jobs.jalsazo.impl;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.jobs.impl.AbstractSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.AbstractJalsaZoSingleEcuJob;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.lang.reflect.Field;

public abstract class AbstractJalsaZoSingleEcuJobImpl extends AbstractSingleEcuJobImpl
    implements AbstractJalsaZoSingleEcuJob
{
  /**
   * Class whose declared int fields are the possible jobStatus values; their names link them to
   * fields of classOfJobStatusInformations.
   */
  protected Class<?> classOfJobStatusCodes = null;
  protected Class<?> classOfJobStatusInformations = null;
  /**
   * Current status code; subclasses set it during execution and addOutputParameters writes it out.
   */
  protected int jobStatus = 0;
  /**
   * When non-null, addOutputParameters attaches it to the result that holds the response.
   */
  protected MCDError mcdError = null;

  public AbstractJalsaZoSingleEcuJobImpl(String pRevision, Class<?> pClassOfJobStatusCodes,
      Class<?> pClassOfJobStatusInformations)
  {
    super(pRevision);
    classOfJobStatusCodes = pClassOfJobStatusCodes;
    classOfJobStatusInformations = pClassOfJobStatusInformations;
  }

  @Override
  protected int addOutputParameters(MCDResponse pResponse)
  {
    MCDResponseParameters responseParameters = null;
    MCDResponseParameter responseParameter = null;
    MCDValue value = null;
    String jobStatusInformation = null;
    try
    {
      // If this throws, responseParameters stays null, so the status code block below also fails;
      // that failure is caught and logged there.
      responseParameters = pResponse.getResponseParameters();
      responseParameter = responseParameters.getItemByName("OPA_JobStatuInfor");
      jobStatusInformation = getJobStatusInformation();
      value = mcdObjectManager.createManagedValue(14);
      value.setValueAsString(jobStatusInformation);
      responseParameter.setValue(value);
    }
    catch (Exception e)
    {
      // Failures are logged only when the log level compares at or above DEBUG; otherwise they
      // pass silently.
      if (logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0)
      {
        logger.debug("Set Status Information failed!");
        logger.logThrowable(e);
      }
    }
    try
    {
      responseParameter = responseParameters.getItemByName("OPA_JobStatuCode");
      value = mcdObjectManager.createManagedValue(11);
      value.setUint32(jobStatus);
      responseParameter.setValue(value);
      if (logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0)
      {
        logger.debug("Set Code " + jobStatus + " = " + jobStatusInformation);
      }
    }
    catch (Exception e)
    {
      if (logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0)
      {
        logger.debug("Set Status Code failed!");
        logger.logThrowable(e);
      }
    }
    try
    {
      // The response's parent is cast to the response collection and that collection's parent to
      // the result, so the error is set on the result that contains this response.
      if (mcdError != null)
      {
        ((MCDResult) ((MCDResponses) pResponse.getParent()).getParent()).setError(mcdError);
      }
    }
    catch (Exception e)
    {
      if (logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) >= 0)
      {
        logger.debug("Set Error Object failed!");
        logger.logThrowable(e);
      }
    }

    return 0;
  }

  public String getJobStatusInformation()
  {
    Field[] jobStatusCodes = null;
    Field[] jobStatusInformations = null;
    try
    {
      jobStatusCodes = classOfJobStatusCodes.getDeclaredFields();
    }
    catch (SecurityException se)
    {
      logger.error("Error getting job status codes from class \"" + classOfJobStatusCodes.getName());
      logger.logThrowable(se);
      return null;
    }

    try
    {
      jobStatusInformations = classOfJobStatusInformations.getDeclaredFields();
    }
    catch (SecurityException se)
    {
      logger.error("Error getting job status informations from class \"" + classOfJobStatusInformations.getName());
      logger.logThrowable(se);
      return null;
    }

    // find the status code field matching jobStatus and return the information field of the same name
    for (int i = 0; i < jobStatusCodes.length; i++)
    {
      try
      {
        // The first code field whose int value equals jobStatus decides. For example, a code equal
        // to ERROR_WRITE_COMPONENT_LIST returns the String in the information class's
        // ERROR_WRITE_COMPONENT_LIST field.
        if (jobStatusCodes[i].getInt(jobStatusCodes[i]) == jobStatus)
        {
          for (int j = 0; j < jobStatusInformations.length; j++)
          {
            if (jobStatusInformations[j].getName().equals(jobStatusCodes[i].getName()))
            {
              // Reads the field with a null target, which reflection allows only for static
              // fields.
              return (String) jobStatusInformations[j].get(null);
            }
          }
        }
      }
      catch (IllegalAccessException iae)
      {
        logger.error("Error translating job status code to job status information!");
        logger.logThrowable(iae);
        return null;
      }
    }

    // Reached when no code matches or the matching code has no same-named information field; the
    // caller then gets null.
    logger.error("No matching job status information found for job status code: " + jobStatus);
    return null;
  }

  @Override
  protected int readInputParameters(MCDRequestParameters pRequestParameters)
  {
    // Does nothing and returns 0; subclasses such as the component list job read their inputs
    // themselves.
    return 0;
  }

  protected void printMCDResult(MCDResult result)
  {
    // Returns early when the log level compares below DEBUG, so no response formatting work is
    // done.
    if (logger.getLogLevel().compareTo(Logger.LogLevel.DEBUG) < 0)
    {
      return;
    }

    try
    {
      // Formats the first response's message; any failure here, such as a result with no
      // responses, is ignored so the following steps still run.
      logger
          .debug(
              "Response PDU: "
                  + vendorSpecific
                      .pduValue2String(result.getResponses().getItemByIndex(0L).getResponseMessage()));
    }
    catch (Exception e)
    {
    }

    try
    {
      if (result.hasError())
      {
        logger.debug("Result has error!");
        logger.logMcdError(result.getError());
      }
    }
    catch (MCDException mcde)
    {
      logger.logThrowable(mcde);
    }

    try
    {
      // Logs the short name of every response, reading the collection again on each pass.
      for (long i = 0; i < result.getResponses().getCount(); i++)
      {
        logger.debug("SHORT-NAME of response[" + i + "]: " + result.getResponses().getItemByIndex(i).getShortName());
      }
    }
    catch (MCDException mcde)
    {
      logger.logThrowable(mcde);
    }

  }

  protected void printRequest(MCDDiagComPrimitive service)
  {
    try
    {
      // Converts the request PDU to text through the vendor-specific helper; an MCDException is
      // logged in its place.
      logger.debug("Request  PDU: " + vendorSpecific.pduValue2String(service.getRequest().getPDU()));
    }
    catch (MCDException mcde)
    {
      logger.debug("No RequestPDU available!");
      logger.logThrowable(mcde);
    }
  }

}
