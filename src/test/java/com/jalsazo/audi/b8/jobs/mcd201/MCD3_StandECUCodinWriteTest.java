/*
 * Writes a coding value and fingerprint with the coding write job, then reads the value back with
 * the coding read job on the same runner. It also checks the status and text when the fingerprint
 * input is missing.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import static org.junit.Assert.assertEquals;

import asam.d.imp.JobRunner;
import asam.d.imp.MCDDbLocationImp;
import asam.d.imp.MCDLogicalLinkImp;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * Runs MCD3_StandECUCodinWrite on the simulated ECU, as the D-server does.
 */
public class MCD3_StandECUCodinWriteTest {

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own runner, and a
     * write in one test does not reach the other.
     */
    private final JobRunner runner;

    public MCD3_StandECUCodinWriteTest() throws Exception {
        this.runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
    }

    @Test
    public void writesTheCodingValueThatAReadThenShows() throws Exception {
        Map<String, String> result = this.runner.run(MCD3_StandECUCodinWrite.class.getName(),
            Arrays.asList("IPA_VWCodinValue=0D0B000100000000", "IPA_Finge=06A188F781CD"));
        assertEquals("0", result.get("Resp_StandECUCodinWrite/OPA_JobStatuCode"));
        // The read goes through the same runner, so it must return the value just written.
        Map<String, String> read = this.runner.run(MCD3_StandECUCodinRead.class.getName(), Collections.<String>emptyList());
        assertEquals("0D0B000100000000", read.get("Resp_StandECUCodinRead/OPA_JobResul/Param_VWCodinValue"));
    }

    @Test
    public void failsWithoutFingerprint() throws Exception {
        // The coding value alone, without IPA_Finge.
        Map<String, String> result = this.runner.run(MCD3_StandECUCodinWrite.class.getName(),
            Arrays.asList("IPA_VWCodinValue=0D0B000100000000"));
        // Status 3; its text names the write of the repair shop code or tester serial number.
        assertEquals("3", result.get("Resp_StandECUCodinWrite/OPA_JobStatuCode"));
        assertEquals("Write Repair Shop Code Or Tester Serial Number Failed",
            result.get("Resp_StandECUCodinWrite/OPA_JobStatuInfor"));
    }
}
