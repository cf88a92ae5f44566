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
 * Runs MCD3_StandECUIdent on the simulated ECU, as the D-server does.
 */
public class MCD3_StandECUIdentTest {

    /**
     * The ECU answers every identification but "Engine Code Letters", which it has no record for: that one is NULL
     * and the job ends with status 9, the rest is read.
     */
    @Test
    public void readsTheIdentificationAndReportsTheMissingRecord() throws Exception {
        // One run reads every identification, so one missing record leaves the rest of the result
        // intact.
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        Map<String, String> result = runner.run(MCD3_StandECUIdent.class.getName(), Collections.<String>emptyList());
        String ident = "Resp_StandECUIdent/OPA_JobResul/";
        assertEquals("8K0907468AD", result.get(ident + "Param_VWSparePartNumbe"));
        assertEquals("WAUZZZ8K9BA123456", result.get(ident + "Param_VehicIdentNumbe"));
        assertEquals("Programmable Consistent", result.get(ident + "Param_ECUProgrInfor"));
        assertEquals("0D24000341", result.get(ident + "Param_VWCodinValue"));
        // A record the ECU does not have is reported as the text "NULL".
        assertEquals("NULL", result.get(ident + "Param_EnginCodeLette"));
        // Status 9 even though every other value was read.
        assertEquals("9", result.get("Resp_StandECUIdent/OPA_JobStatuCode"));
        assertEquals("Result Not Complete / Service Missing", result.get("Resp_StandECUIdent/OPA_JobStatuInfor"));
    }

    /** A record whose database gives it as one structure of several parameters is read from all of them. */
    @Test
    public void readsEveryParameterOfARecordThatIsOneStructure() throws Exception {
        // Replaces the single ascii string with a struct: Param_Manuf takes a fixed four
        // characters and Param_Numbe the rest.
        JobRunner runner = ChangedEcu.runner("(Param_VWFAZITIdentStrin) ascii (case=0xF17C)",
            "$1 struct $2\n        Param_Manuf ascii len=4\n        Param_Numbe ascii");
        Map<String, String> result = runner.run(MCD3_StandECUIdent.class.getName(), Collections.<String>emptyList());
        // The expected value is both parameters' text joined: "HPK-" from Param_Manuf, the rest
        // from Param_Numbe.
        assertEquals("HPK-A1103.11.1234567890", result.get("Resp_StandECUIdent/OPA_JobResul/Param_VWFAZITIdentStrin"));
    }

    /** A negative response that comes under the record's response name reports its code. */
    @Test
    public void reportsTheCodeOfANegativeResponse() throws Exception {
        // Puts the negative response under the record's response name, where the job looks for it.
        JobRunner runner = ChangedEcu.runner("negative NR_GenerNegatRespo", "negative Resp_ReadDataByIdentECUIdent");
        Map<String, String> result = runner.run(MCD3_StandECUIdent.class.getName(), Collections.<String>emptyList());
        // The value becomes "NRC: " and the code in place of the record.
        assertEquals("NRC: 49", result.get("Resp_StandECUIdent/OPA_JobResul/Param_EnginCodeLette"));
    }
}
