/*
 * Subclasses MCD3_ReadAllDTCFreezFrame, passing true and null as the selection text.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

public class MCD3_ReadDTCJobFilte extends MCD3_ReadAllDTCFreezFrame {

    public MCD3_ReadDTCJobFilte() {
        super(true, null);
    }
}
