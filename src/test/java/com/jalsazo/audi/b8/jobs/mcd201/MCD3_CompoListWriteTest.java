/*
 * Runs this package's component-list write job and judges it by its status code. In the first
 * test, a read job then runs on the same runner and must show the written coded flags. The other
 * tests check that incomplete input is rejected and that a write the D-server cannot execute fails
 * the job.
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
 * Runs MCD3_CompoListWrite on the simulated ECU, as the D-server does.
 */
public class MCD3_CompoListWriteTest {

    /**
     * Prefix of the write input list: an index and a parameter name follow, so INPUT +
     * "1/Param_ECUCoded=yes" sets the second element.
     */
    private static final String INPUT = "IPA_CompoListInput/Param_CompoListInput/";

    /**
     * Path on the read side, used only to check the write through the read job's result.
     */
    private static final String ECU = "Resp_CompoListRead/OPA_CompoListOutpu/Param_CompoListECUResul/Param_ECUResul";

    @Test
    public void writesTheCodedFlagsThatAReadShows() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        // Three elements, indices 0 to 2, each with its own coded flag.
        Map<String, String> result = runner.run(MCD3_CompoListWrite.class.getName(), Arrays.asList(
            INPUT + "0/Param_ECUCoded=no", INPUT + "1/Param_ECUCoded=yes", INPUT + "2/Param_ECUCoded=yes"));
        assertEquals("0", result.get("Resp_CompoListWrite/OPA_JobStatuCode"));
        // An empty input list runs the read with its default switches; it still reports every
        // coded flag checked below.
        Map<String, String> read = runner.run(MCD3_CompoListRead.class.getName(), Arrays.<String>asList());
        assertEquals("no", read.get(ECU + "[0]/Param_ECUCoded"));
        assertEquals("yes", read.get(ECU + "[1]/Param_ECUCoded"));
        assertEquals("yes", read.get(ECU + "[2]/Param_ECUCoded"));
    }

    @Test
    public void rejectsAnElementWithoutCodedFlag() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        // Only element 1 is given, so element 0 has no flag; the job answers with status 2.
        Map<String, String> result = runner.run(MCD3_CompoListWrite.class.getName(),
            Arrays.asList(INPUT + "1/Param_ECUCoded=yes"));
        assertEquals("2", result.get("Resp_CompoListWrite/OPA_JobStatuCode"));
    }

    /** A write that the D-server cannot execute (the ECU's answer is shorter than its database says) fails. */
    @Test
    public void reportsAWriteThatFailsToExecute() throws Exception {
        // Without (?s), each .* stops at a line end, so the group takes the response's header line
        // and the two lines after it; $1 puts them back and a Param_WriteStatu uint8 line is added
        // after them.
        JobRunner runner = ChangedEcu.runner("(response Resp_WriteDataByIdentGatewCompoList\n.*\n.*\n)",
            "$1    Param_WriteStatu uint8\n");
        Map<String, String> result = runner.run(MCD3_CompoListWrite.class.getName(),
            Arrays.asList(INPUT + "0/Param_ECUCoded=no"));
        // The failed execution ends the job with status 10.
        assertEquals("10", result.get("Resp_CompoListWrite/OPA_JobStatuCode"));
    }
}
