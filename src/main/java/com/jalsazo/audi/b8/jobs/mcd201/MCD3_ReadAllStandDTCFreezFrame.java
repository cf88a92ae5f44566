/*
 * Subclasses MCD3_ReadAllDTCFreezFrame, passing false and the standard freeze frame selection
 * text.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

public class MCD3_ReadAllStandDTCFreezFrame extends MCD3_ReadAllDTCFreezFrame {

	public MCD3_ReadAllStandDTCFreezFrame() {
		super(false, "All Standard Freeze Frame And Standard DTC Information");
	}

}
