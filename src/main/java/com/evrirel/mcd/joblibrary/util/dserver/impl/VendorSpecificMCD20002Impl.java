package com.evrirel.mcd.joblibrary.util.dserver.impl;

import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecificMCD20002;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

/**
 * This class contains functions needed to implement the MCD-Certification 2 (MCD-CERT-2). All vendor specific functions are 
 * performed within the respective vendor spcific sub class 
 * (e.g. {@code VendorSpecificSiemensSidis2Impl}, which must extend this class.)
 * 
 */
public abstract class VendorSpecificMCD20002Impl extends VendorSpecificImpl implements VendorSpecificMCD20002
{
	/**
	 * Constructor; for a detailed discription see constructor of the super class
	 * {@link VendorSpecificImpl#VendorSpecificImpl(Logger,AbstractJob)}.
	 * 
	 * @param pLogger
	 *            Delegate logger.
	 * 
	 * @param pAbstractJob
	 *            Base job that supports some user callback functions.
	 */
    public VendorSpecificMCD20002Impl(Logger pLogger, AbstractJob pAbstractJob)
    {
        // The class keeps no state of its own, so construction is fully delegated. Vendor
        // subclasses such as VendorSpecificSiemensSidis2Impl only need to pass the logger and job
        // through.
        super(pLogger, pAbstractJob);
    }
}
