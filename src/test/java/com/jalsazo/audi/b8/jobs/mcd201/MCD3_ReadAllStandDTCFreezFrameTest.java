/*
 * Runs the read of standard DTC records with no inputs and checks the DTC count together with the
 * one standard record of the third DTC.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import static org.junit.Assert.assertEquals;

import asam.d.imp.JobRunner;
import asam.d.imp.MCDDbLocationImp;
import asam.d.imp.MCDLogicalLinkImp;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/**
 * Runs MCD3_ReadAllStandDTCFreezFrame on the simulated ECU, as the D-server does.
 */
public class MCD3_ReadAllStandDTCFreezFrameTest {

    /**
     * Each DTC entry sits under this path, indexed from 0.
     */
    private static final String DTC = "Resp_ReadAllDTCFreezFrame/OPA_JobResul/Param_EOPFDTCInforParam/STRUC_DTCInforParam";

    @Test
    public void reportsEveryDTCWithItsStandardExtendedDataRecords() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        // An empty input list runs the job with its defaults.
        Map<String, String> result = runner.run(MCD3_ReadAllStandDTCFreezFrame.class.getName(), Arrays.<String>asList());
        assertEquals("0", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobStatuCode"));
        assertEquals("3", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobResul/Param_NumbeOfDTCs"));
        // Only one record for the third DTC, where the read of all records finds three.
        assertEquals("1", result.get(DTC + "[2]/Param_EnvDatasCount"));
        // The mileage is record [0] here, because it is the only record the standard read returns;
        // in the read of all records it is record [2].
        assertEquals("12345", result.get(DTC + "[2]/Param_EnvDatas/STRUC_EnvData[0]/MUX_EnvData/Case_Milea/Param_Milea"));
    }
}
