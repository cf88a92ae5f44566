/*
 * Runs the DTC and freeze-frame read job on the gateway simulation and checks counts, DTC status
 * bytes and extended data records. One test sets a status mask bit that makes the job skip
 * environment data and report this through jobInfo and the status. Another test removes the status
 * mask input from the job's description with ChangedEcu, so the job must read with its default
 * mask.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import static org.junit.Assert.assertEquals;

import asam.d.imp.JobRunner;
import asam.d.imp.MCDDbLocationImp;
import asam.d.imp.MCDLogicalLinkImp;

import com.evrirel.mcd.joblibrary.ChangedEcu;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/**
 * Runs MCD3_ReadAllDTCFreezFrame on the simulated ECU, as the D-server does.
 */
public class MCD3_ReadAllDTCFreezFrameTest {

    /**
     * Each DTC entry sits under this path, indexed from 0; its environment records lie below it
     * under Param_EnvDatas.
     */
    private static final String DTC = "Resp_ReadAllDTCFreezFrame/OPA_JobResul/Param_EOPFDTCInforParam/STRUC_DTCInforParam";

    @Test
    public void reportsEveryDTCWithAllItsExtendedDataRecords() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        // An empty input list runs the job with its defaults.
        Map<String, String> result = runner.run(MCD3_ReadAllDTCFreezFrame.class.getName(), Arrays.<String>asList());
        assertEquals("0", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobStatuCode"));
        // The status availability mask appears as the decimal 127.
        assertEquals("127", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobResul/Param_DTCStatuAvailMask"));
        assertEquals("3", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobResul/Param_NumbeOfDTCs"));
        assertEquals("U010000", result.get(DTC + "[1]/Param_DisplTroubCode"));
        // Status bytes are given in decimal, 8 here and 44 below.
        assertEquals("8", result.get(DTC + "[1]/Param_StatuOfDTC"));
        assertEquals("U012100", result.get(DTC + "[2]/Param_DisplTroubCode"));
        assertEquals("44", result.get(DTC + "[2]/Param_StatuOfDTC"));
        assertEquals("3", result.get(DTC + "[2]/Param_EnvDatasCount"));
        // A record is reached through the multiplexer case for its kind: record 0 is the fault
        // frequency counter, record 2 the mileage.
        assertEquals("5", result.get(DTC + "[2]/Param_EnvDatas/STRUC_EnvData[0]/MUX_EnvData/Case_FaultFrequCount/"
            + "Param_FaultFrequCount"));
        assertEquals("12345", result.get(DTC + "[2]/Param_EnvDatas/STRUC_EnvData[2]/MUX_EnvData/Case_Milea/Param_Milea"));
    }

    @Test
    public void readsNoEnvironmentDataForAMaskWithATestNotCompletedBit() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        // Only the test-not-completed bit is named in the mask input.
        Map<String, String> result = runner.run(MCD3_ReadAllDTCFreezFrame.class.getName(),
            Arrays.asList("IPA_DTCStatuMask/Param_DTCStatuTestNotComplSinceLastClear=on"));
        // jobInfo holds the exact text the job reports, so the wording is compared literally.
        assertEquals("INFO: DTC status mask includes \"test not completed\" bits... "
            + "deactivating reading of environment data.", runner.jobInfo);
        // Status 4 and its text name the extended data request, yet the DTCs themselves are still
        // listed.
        assertEquals("4", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobStatuCode"));
        assertEquals("Read DTC Information / Report DTC Extended Data Record By DTC Number Failed",
            result.get("Resp_ReadAllDTCFreezFrame/OPA_JobStatuInfor"));
        // The third DTC is present, with 0 records.
        assertEquals("0", result.get(DTC + "[2]/Param_EnvDatasCount"));
    }

    /** A job without the status mask input takes the default mask, with the environment data. */
    @Test
    public void readsTheDefaultMaskWhenTheJobHasNoStatusMaskInput() throws Exception {
        // (?s) lets .*? cross line ends; the lazy match takes the whole IPA_DTCStatuMask struct up
        // to the next input line, and $1 puts only that next line back.
        JobRunner runner = ChangedEcu.runner("(?s)    IPA_DTCStatuMask struct\n.*?(    IPA_FilteByReporEnvirData)", "$1");
        Map<String, String> result = runner.run(MCD3_ReadAllDTCFreezFrame.class.getName(), Arrays.<String>asList());
        // Without the mask input the result matches the default run: status 0, three DTCs, and
        // three records for the third.
        assertEquals("0", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobStatuCode"));
        assertEquals("3", result.get("Resp_ReadAllDTCFreezFrame/OPA_JobResul/Param_NumbeOfDTCs"));
        assertEquals("3", result.get(DTC + "[2]/Param_EnvDatasCount"));
    }
}
