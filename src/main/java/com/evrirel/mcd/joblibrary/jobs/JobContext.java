package com.evrirel.mcd.joblibrary.jobs;

import asam.d.MCDJob;

import com.evrirel.mcd.joblibrary.jobs.impl.JobContextImpl;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The Job context for the current Job, which contains additional Job-specific data.
 */
public abstract class JobContext {

    /**
     * A map which links MCDJob instances to their job context.
     */
    protected final static Map<MCDJob, JobContext> jobContexts = Collections.synchronizedMap(new HashMap<MCDJob, JobContext>());

    /**
     * Returns the Job context for the given MCDJob instance.
     *
     * @param pJob The MCDJob instance.
     * @return The Job context for the given MCDJob instance.
     */
    public static synchronized JobContext getJobContext(MCDJob pJob) {

        JobContext jobContext = null;

        // Is there already a Job context for the given MCDJob instance?
        if (jobContexts.containsKey(pJob)) {
            // The method is static synchronized, so the containsKey/put pair is atomic for all
            // callers of this method. The synchronized map alone only makes single calls atomic.
            jobContext = jobContexts.get(pJob);

        } else {
            // Create a Job context for the given MCDJob instance
            jobContext = new JobContextImpl(pJob);
            // Only the first call for a job creates its context. Later calls return the same
            // instance, looked up by the job's equals and hashCode.
            jobContexts.put(pJob, jobContext);
        }

        return jobContext;
    }

    /**
     * Is there a parent Job existing?
     *
     * @return true, if there is a parent Job existing.
     */
    public abstract boolean hasParentJob();

    /**
     * The logger of the parent Job.
     *
     * @return The logger of the parent Job.
     */
    public abstract Logger getLogger();

    /**
     * The parent Job.
     *
     * @return The parent Job.
     */
    public abstract MCDJob getParentJob();

    /**
     * Remove and invalidate the Job context.
     */
    public abstract void remove();

    /**
     * Set the logger of the parent Job.
     *
     * @param pLogger The logger of the parent Job.
     */
    public abstract void setLogger(Logger pLogger);

    /**
     * Set the parent Job.
     *
     * @param pParentJob The parent Job.
     */
    public abstract void setParentJob(MCDJob pParentJob);
}
