/*
 * Subclasses MCD3_ReadAllDTCFreezFrame, passing false and null as the selection text.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

public class MCD3_ReadDTCJob extends MCD3_ReadAllDTCFreezFrame {

    public MCD3_ReadDTCJob() {
        super(false, null);
    }
}
