/*
 * Runs the subsystem coding write job with input parameters given as "path=value" strings, and
 * checks both a successful write, confirmed by a read that follows it, and the error status when
 * the coding value is left out.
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
 * Runs MCD3_SubsyCodinWrite on the simulated ECU, as the D-server does.
 */
public class MCD3_SubsyCodinWriteTest {

    /**
     * Picks the target slave by its system name; the ident test shows this module at slave index
     * 1, the index the read below checks.
     */
    private static final String SLAVE = "IPA_SlaveSysteName/Param_SlaveSysteName=Emergency Call Control Module";

    private static JobRunner runner() throws Exception {
        return new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
    }

    @Test
    public void writesTheCodingValueThatAReadThenShows() throws Exception {
        // The same runner serves the write and the read below, so the read runs on the ECU state
        // the write left behind; in the read test, slave 1 reads 0A00 before any write.
        JobRunner runner = runner();
        Map<String, String> result = runner.run(MCD3_SubsyCodinWrite.class.getName(),
            Arrays.asList(SLAVE, "IPA_VWSlaveCodinValue=0B01", "IPA_Finge=000102030405"));
        assertEquals("0", result.get("Resp_SubsyCodinWrite/OPA_JobStatuCode"));
        Map<String, String> read = runner.run(MCD3_SubsyCodinRead.class.getName(), Collections.<String>emptyList());
        assertEquals("0B01", read.get("Resp_SubsyCodinRead/OPA_JobResul/Param_SlaveResul[1]/Param_VWSlaveCodinValue"));
    }

    @Test
    public void failsWithoutACodingValue() throws Exception {
        Map<String, String> result = runner().run(MCD3_SubsyCodinWrite.class.getName(),
            Arrays.asList(SLAVE, "IPA_Finge=000102030405"));
        assertEquals("1", result.get("Resp_SubsyCodinWrite/OPA_JobStatuCode"));
        assertEquals("Error While Retrieving Sub System Information",
            result.get("Resp_SubsyCodinWrite/OPA_JobStatuInfor"));
    }
}
