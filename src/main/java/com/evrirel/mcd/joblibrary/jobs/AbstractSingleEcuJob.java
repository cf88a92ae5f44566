package com.evrirel.mcd.joblibrary.jobs;

import asam.job.SingleEcuJobTemplate;

/**
 * An abstract Job template for writing SingleEcuJob Jobs.
 */
public interface AbstractSingleEcuJob extends AbstractJob, SingleEcuJobTemplate {
}
