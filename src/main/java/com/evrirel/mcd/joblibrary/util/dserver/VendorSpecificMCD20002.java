package com.evrirel.mcd.joblibrary.util.dserver;

import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroupCaption;

/**
 * Vendor specific access for the MCD3D 2.00.02 interface.
 */
public interface VendorSpecificMCD20002 {

    /**
     * Gets the MCDDbSpecialDataGroupCaption object of the given special data group.
     * 
     * @param pSpecialDataGroup the database special data group object
     * @return the database special data group caption object
     */
    MCDDbSpecialDataGroupCaption getSpecialDataGroupCaption(MCDDbSpecialDataGroup pSpecialDataGroup);

}
