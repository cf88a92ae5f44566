/*
 * Subclasses MCD3_ReadAllDTCFreezFrame, passing true and the standard freeze frame selection text.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

public class MCD3_ReadAllStandDTCFreezFrameFilte extends MCD3_ReadAllDTCFreezFrame{

	public MCD3_ReadAllStandDTCFreezFrameFilte() {
		super(true, "All Standard Freeze Frame And Standard DTC Information");
	}

}
