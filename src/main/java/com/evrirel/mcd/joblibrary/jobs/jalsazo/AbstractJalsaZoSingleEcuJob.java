/*
 * Extends the single ECU job contract with access to the job's current status as text.
 */
package com.evrirel.mcd.joblibrary.jobs.jalsazo;

import com.evrirel.mcd.joblibrary.jobs.AbstractSingleEcuJob;

public interface AbstractJalsaZoSingleEcuJob extends AbstractSingleEcuJob
{
  public String getJobStatusInformation();
}
