/*
 * Returns the caption of a special data group for the Softing DTS server, adding the MCD 2000-2
 * vendor interface on top of the inherited Softing MCD 2000-1 behaviour. The generic group is cast
 * to the Softing type so hasCaption() and getCaption() can be called directly. If either call
 * fails or finds no caption, the method logs and returns null.
 */
package com.evrirel.mcd.joblibrary.util.dserver.impl;

import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDException;

import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecificMCD20002;
import com.evrirel.mcd.joblibrary.util.logging.Logger;
import com.softing.dts.DtsDbSpecialDataGroup;

public class VendorSpecificSoftingDtsImpl extends VendorSpecificSoftingDtsMCD20001Impl implements VendorSpecificMCD20002 {

    public VendorSpecificSoftingDtsImpl (Logger pLogger, AbstractJob pAbstractJob) {
        super(pLogger, pAbstractJob);
    }


    // Uses the caption methods of the Softing DTS implementation of MCDDbSpecialDataGroup.
    public MCDDbSpecialDataGroupCaption getSpecialDataGroupCaption (MCDDbSpecialDataGroup pDbSpecialDataGroup) {
        // Holding the Softing-typed reference is what makes hasCaption() and getCaption() callable
        // here.
        DtsDbSpecialDataGroup dbSpecialDataGroup = null;
        MCDDbSpecialDataGroupCaption dbSpecialDataGroupCaption = null;

        logger.trace("Entering getSpecialDataGroupCaption(...).");

        // Get the caption of the current SpecialDataGroup.
        dbSpecialDataGroup = (DtsDbSpecialDataGroup) pDbSpecialDataGroup;
        // Checking hasCaption() first turns a group without a caption into a null result, logged
        // at debug level, before getCaption() is reached; any exception from this check also
        // yields null.
        try {
            if(dbSpecialDataGroup.hasCaption() == false) {
                logger.debug("Skipping unexpected SDG without SDG-CAPTION.");
                return null;
            }
        }
        catch(Exception e) {
            logger.debug("Error getting SDG-CAPTION of SDG... skipping current SDG.");
            logger.logThrowable(e);
            return null;
        }
        // Only MCDException is caught around getCaption(); it is logged and null is returned, so
        // callers skip that group.
        try {
            dbSpecialDataGroupCaption = dbSpecialDataGroup.getCaption();
        }
        catch(MCDException mcde) {
            logger.debug("Error getting SDG-CAPTION of SDG... skipping current SDG.");
            logger.logThrowable(mcde);
            return null;
        }

        // Make sure a caption was returned.
        if (dbSpecialDataGroupCaption == null) {
            logger.debug("Error getting SDG-CAPTION of SDG with index... skipping current SDG.");
            return null;
        }

        logger.trace("Leaving getSpecialDataGroupCaption(...).");

        // Non-null only when hasCaption() returned true and getCaption() returned an object.
        return dbSpecialDataGroupCaption;
    }

}
