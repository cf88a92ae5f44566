/*
 * Subclasses MCD3_ReadAllDTCFreezFrame, passing true and the extended-record selection text.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

public class MCD3_ReadAllDTCFreezFrameFilte extends MCD3_ReadAllDTCFreezFrame {

    public MCD3_ReadAllDTCFreezFrameFilte() {
        super(true, "All DTC Extended Data Record Numbers");
    }
}
