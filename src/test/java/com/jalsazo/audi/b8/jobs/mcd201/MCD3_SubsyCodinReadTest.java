/*
 * Runs the subsystem coding read job through JobRunner on a link loaded from the simulated gateway
 * ECU description, then checks the flattened result map. Its keys are slash-separated parameter
 * paths, with [n] marking each slave's entry. The first test checks two slaves' names, ids and
 * coding values plus the count and status, and the second runs on a changed ECU description and
 * checks that only slaves with a result are counted.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import static org.junit.Assert.assertEquals;

import asam.d.imp.JobRunner;
import asam.d.imp.MCDDbLocationImp;
import asam.d.imp.MCDLogicalLinkImp;

import com.evrirel.mcd.joblibrary.ChangedEcu;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * Runs MCD3_SubsyCodinRead on the simulated ECU, as the D-server does.
 */
public class MCD3_SubsyCodinReadTest {

    @Test
    public void readsEachSlavesCodingValue() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        // The job takes no input parameters, so it gets an empty argument list, and every key it
        // returns begins with Resp_SubsyCodinRead.
        Map<String, String> result = runner.run(MCD3_SubsyCodinRead.class.getName(), Collections.<String>emptyList());
        String slaves = "Resp_SubsyCodinRead/OPA_JobResul/Param_SlaveResul";
        assertEquals("Battery Monitoring Control Module", result.get(slaves + "[0]/Param_SlaveSysteName"));
        assertEquals("010200", result.get(slaves + "[0]/Param_VWSlaveCodinValue"));
        assertEquals("3", result.get(slaves + "[1]/Param_SlaveID"));
        assertEquals("0A00", result.get(slaves + "[1]/Param_VWSlaveCodinValue"));
        assertEquals("2", result.get("Resp_SubsyCodinRead/OPA_NumbeOfIdentSubsy"));
        // A status code of "0" is the success case; the write test expects "1" when the job fails.
        assertEquals("0", result.get("Resp_SubsyCodinRead/OPA_JobStatuCode"));
    }

    /** A slave entry without id has no result and is not counted. */
    @Test
    public void countsOnlyTheSlavesWithAResult() throws Exception {
        JobRunner runner = ChangedEcu.runner("memory 22 06 08 : 01 00 01", "memory 22 06 08 : 00 00 00 01 00 01");
        Map<String, String> result = runner.run(MCD3_SubsyCodinRead.class.getName(), Collections.<String>emptyList());
        assertEquals("0A00", result.get("Resp_SubsyCodinRead/OPA_JobResul/Param_SlaveResul[1]/Param_VWSlaveCodinValue"));
        assertEquals("2", result.get("Resp_SubsyCodinRead/OPA_NumbeOfIdentSubsy"));
    }
}
