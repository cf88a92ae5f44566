/*
 * Runs the coding read job on the gateway simulation and checks the coding value, the three
 * fingerprint fields and the coding date. The second test first rewrites the database so that the
 * raw coding value is a structure of single bytes rather than a byte field. The job must then give
 * the same value.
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
 * Runs MCD3_StandECUCodinRead on the simulated ECU, as the D-server does.
 */
public class MCD3_StandECUCodinReadTest {

    @Test
    public void readsCodingValueFingerprintAndDate() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        // No inputs: the job reads every item with its defaults.
        Map<String, String> result = runner.run(MCD3_StandECUCodinRead.class.getName(), Collections.<String>emptyList());
        // Path prefix shared by the three fingerprint fields checked below.
        String fingerprint = "Resp_StandECUCodinRead/OPA_JobResul/Param_VWCodinRepaiShopCodeOrTesteSeriaNumbe/";
        // The coding value comes out as a string of hex digits.
        assertEquals("0D24000341", result.get("Resp_StandECUCodinRead/OPA_JobResul/Param_VWCodinValue"));
        assertEquals("12345", result.get(fingerprint + "Param_VWDevicNumbe"));
        assertEquals("444", result.get(fingerprint + "Param_ImporNumbe"));
        assertEquals("54321", result.get(fingerprint + "Param_WorksNumbe"));
        assertEquals("160704", result.get("Resp_StandECUCodinRead/OPA_JobResul/Param_CodinDate"));
        assertEquals("0", result.get("Resp_StandECUCodinRead/OPA_JobStatuCode"));
    }

    @Test
    public void readsACodingValueThatTheDatabaseGivesAsAStructureOfBytes() throws Exception {
        // Builds five lines, Param_Byte0 to Param_Byte4, each one uint8, one per byte of the ten
        // hex digits expected below.
        String bytes = "";
        for (int i = 0; i < 5; i++) {
            bytes += "\n          Param_Byte" + i + " uint8";
        }
        // The group keeps the struct header and the Param_RawData name; only the word bytefield is
        // replaced by struct followed by the five byte lines.
        JobRunner runner = ChangedEcu.runner("(Param_VWCodinValueRAW struct case=0x0600\n        Param_RawData) bytefield",
            "$1 struct" + bytes);
        Map<String, String> result = runner.run(MCD3_StandECUCodinRead.class.getName(), Collections.<String>emptyList());
        // Joining the byte parameters must give the same hex string as the byte field did.
        assertEquals("0D24000341", result.get("Resp_StandECUCodinRead/OPA_JobResul/Param_VWCodinValue"));
        assertEquals("0", result.get("Resp_StandECUCodinRead/OPA_JobStatuCode"));
    }
}
