/*
 * Runs this package's component-list read job on the gateway simulation and checks element fields
 * and the status code in the flattened result map. The first two tests go through run(), which
 * loads the database afresh each time. The third gets its runner from ChangedEcu so that the DTC
 * list cannot be read.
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
 * Runs MCD3_CompoListRead on the simulated ECU, as the D-server does.
 */
public class MCD3_CompoListReadTest {

    /**
     * Element path; [i] picks a component by its position in the list.
     */
    private static final String ECU = "Resp_CompoListRead/OPA_CompoListOutpu/Param_CompoListECUResul/Param_ECUResul";

    private static Map<String, String> run(String... pInputs) throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        return runner.run(MCD3_CompoListRead.class.getName(), Arrays.asList(pInputs));
    }

    @Test
    public void listsEveryComponentWithItsFlags() throws Exception {
        // Only the list switch is given; every field checked below comes from this one run.
        Map<String, String> result = run("IPA_ReadCompoList=yes");
        assertEquals("0", result.get("Resp_CompoListRead/OPA_JobStatuCode"));
        assertEquals("Engine Control Module 1", result.get(ECU + "[0]/Param_ECUName"));
        // Element [2] carries ID 3, so list position and ECU ID differ.
        assertEquals("Brakes 1", result.get(ECU + "[2]/Param_ECUName"));
        assertEquals("3", result.get(ECU + "[2]/Param_ECUID"));
        assertEquals("no", result.get(ECU + "[1]/Param_ECUCoded"));
        assertEquals("yes", result.get(ECU + "[1]/Param_ECUDtcs"));
        assertEquals("yes", result.get(ECU + "[2]/Param_ECUSingl"));
        assertEquals("yes", result.get(ECU + "[2]/Param_ECUDiagP/Param_TP20"));
    }

    @Test
    public void refusesToReadWithoutTheList() throws Exception {
        // With the list switch off, the job ends with status 1.
        Map<String, String> result = run("IPA_ReadCompoList=no");
        assertEquals("1", result.get("Resp_CompoListRead/OPA_JobStatuCode"));
    }

    /** A DTC list that the job cannot read leaves its flags unknown, and the job status says so. */
    @Test
    public void reportsAnUnreadableDtcList() throws Exception {
        // The one pair given to ChangedEcu touches only the DTC bit parameter, so the failure
        // checked below is tied to the DTC list.
        Map<String, String> result = ChangedEcu.runner("Param_ECUDtcBit7 texttable", "Param_ECUDtcBitX texttable")
            .run(MCD3_CompoListRead.class.getName(), Arrays.asList("IPA_ReadCompoList=yes"));
        // The flag holds the text unknown, not yes or no.
        assertEquals("unknown", result.get(ECU + "[1]/Param_ECUDtcs"));
        // Status 3 records the unreadable list.
        assertEquals("3", result.get("Resp_CompoListRead/OPA_JobStatuCode"));
    }
}
