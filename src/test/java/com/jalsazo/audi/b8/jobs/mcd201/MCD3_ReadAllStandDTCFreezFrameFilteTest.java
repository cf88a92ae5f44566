/*
 * Runs the filtering read of standard DTC records with no inputs. It checks that a display code
 * shared by several DTCs comes out as one entry, carrying only the standard extended data records.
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
 * Runs MCD3_ReadAllStandDTCFreezFrameFilte on the simulated ECU, as the D-server does.
 */
public class MCD3_ReadAllStandDTCFreezFrameFilteTest {

    /**
     * Each merged DTC entry sits under this path, indexed from 0.
     */
    private static final String DTC = "Resp_ReadAllDTCFreezFrame/OPA_JobResul/Param_EOPFDTCInforParam/STRUC_DTCInforParam";

    @Test
    public void reportsASharedDisplayCodeOnceWithStandardExtendedDataRecords() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        // An empty input list runs the job with its defaults.
        Map<String, String> result = runner.run(MCD3_ReadAllStandDTCFreezFrameFilte.class.getName(),
            Arrays.<String>asList());
        assertEquals("0", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobStatuCode"));
        // Two entries where the unfiltered read has three: the shared display code is merged.
        assertEquals("2", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobResul/Param_NumbeOfDTCs"));
        assertEquals("U012100", result.get(DTC + "[1]/Param_DisplTroubCode"));
        // One record for U012100, where the read of all records gives three.
        assertEquals("1", result.get(DTC + "[1]/Param_EnvDatasCount"));
    }
}
