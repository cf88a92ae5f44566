package com.evrirel.mcd.joblibrary.jobs.impl;

import com.evrirel.mcd.joblibrary.jobs.AbstractSingleEcuJob;

/**
 * This class provides functionality which is specific for single ECU jobs.
 */
public abstract class AbstractSingleEcuJobImpl extends AbstractJobImpl
    implements AbstractSingleEcuJob {
  
  /**
   * Constructor.
   * @param pRevision Revision of job.
   */
  protected AbstractSingleEcuJobImpl(final String pRevision) {
    // Adds no behavior; all setup happens in AbstractJobImpl.
    super(pRevision);
  }
  
}
