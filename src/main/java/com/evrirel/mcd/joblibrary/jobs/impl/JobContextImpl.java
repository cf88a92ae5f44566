package com.evrirel.mcd.joblibrary.jobs.impl;

import asam.d.MCDJob;

import com.evrirel.mcd.joblibrary.jobs.JobContext;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

/**
 * Implementation of job context.
 */
public class JobContextImpl extends JobContext {

  /** Current MCD job object handle. 
   * Used as key for the HashMap 'jobContexts' in parent class.*/
  protected MCDJob job = null;

  /** Logger instance. */
  protected Logger logger = null;

  /** Combined parent job. 
   * Can be used e.g. for multi ECU jobs for linking the combined job with
   * all single ECU jobs. */
  protected MCDJob parentJob = null;
  
  /**
   * Constructor.
   * @param pJob MCD job object handle for which the context will be created.
   */
  public JobContextImpl(final MCDJob pJob) {
    super();
    // The job handle is the key of this context in the parent's jobContexts map.
    this.job = pJob;
  }

  /**
   * True if combined parent job has been set.
   * @return True if combined parent job has been set.
   */
  @Override
  public boolean hasParentJob() {
    // False until setParentJob is called with a non-null job.
    if (this.parentJob == null) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Returns the logger instance.
   * @return Logger instance.
   */
  @Override
  public Logger getLogger() {
    // Null until setLogger is called. prepareJob sets it right after obtaining the context.
    return this.logger;
  }

  /**
   * Returns the combined parent job.
   * @return Combined parent job.
   */
  @Override
  public MCDJob getParentJob() {
    return this.parentJob;
  }

  /**
   * Removes this context from the context hash map.
   */
  @Override
  public void remove() {
    // Removes by the job handle, so the same handle given to the constructor must be used for the
    // lookup.
    jobContexts.remove(this.job);
  }

  /**
   * Sets the logger instance.
   * @param pLogger Logger instance.
   */
  @Override
  public void setLogger(final Logger pLogger) {
    this.logger = pLogger;
  }

  /**
   * Sets the combined parent job.
   * @param pJob Combined parent job.
   */
  @Override
  public void setParentJob(final MCDJob pJob) {
    // Passing null clears the parent, and hasParentJob then returns false.
    this.parentJob = pJob;
  }
  
}
