/*
 * Runs the component-list read job on the gateway simulation and checks the flattened result map.
 * Its keys are slash-separated parameter paths with bracketed element indices. The first two tests
 * go through run(), which loads the database afresh on every call, so no test sees what another
 * left behind. The last test gets its runner from ChangedEcu instead, built with the strings it is
 * given.
 */
package com.evrirel.mcd.joblibrary.jobs.impl;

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
     * Path prefix of the list's elements; a test appends [i] and a parameter name, so ECU +
     * "[2]/Param_ECUName" addresses the third element.
     */
    private static final String ECU = "Resp_CompoListRead/OPA_CompoListOutpu/Param_CompoListECUResul/Param_ECUResul";

    /**
     * The database file is resolved against the working directory on each call; the inputs are
     * name=value strings, passed to the job in the order given.
     */
    private static Map<String, String> run(String... pInputs) throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        return runner.run(MCD3_CompoListRead.class.getName(), Arrays.asList(pInputs));
    }

    @Test
    public void listsEveryComponentWithItsFlags() throws Exception {
        // All four read switches are on, so the assertions below can check names, IDs, links,
        // coding, DTC, protocol, bus and sleep fields from one result.
        Map<String, String> result = run("IPA_ReadCompoList=yes", "IPA_ReadCompoListDiagP=yes",
            "IPA_ReadCompoListDatabIdent=yes", "IPA_ReadCompoListSleep=yes");
        assertEquals("0", result.get("Resp_CompoListRead/OPA_JobStatuCode"));
        assertEquals("Transmission Control Module", result.get(ECU + "[1]/Param_ECUName"));
        assertEquals("2", result.get(ECU + "[1]/Param_ECUID"));
        assertEquals("LL_Bremse1UDS", result.get(ECU + "[2]/Param_LOGICLINKSHORTNAME"));
        assertEquals("yes", result.get(ECU + "[2]/Param_ECUCoded"));
        assertEquals("yes", result.get(ECU + "[1]/Param_ECUDtcs"));
        assertEquals("yes", result.get(ECU + "[2]/Param_ECUDiagP/Param_TP20"));
        assertEquals("Chassis CAN", result.get(ECU + "[2]/Param_BusType"));
        // Index 0 is the first component in the list, not an ECU ID: element [1] carries ID 2.
        assertEquals("yes", result.get(ECU + "[0]/Param_ECUSleep"));
    }

    @Test
    public void refusesToReadWithoutTheList() throws Exception {
        // With the list switch off, the job ends with status 1, and no element field is checked.
        Map<String, String> result = run("IPA_ReadCompoList=no");
        assertEquals("1", result.get("Resp_CompoListRead/OPA_JobStatuCode"));
    }

    /**
     * Without the ECU identification list the job reads the allocation list, and then the protocols by default. A
     * sleep list that the job cannot read is reported in the job status.
     */
    @Test
    public void readsTheProtocolsOfTheAllocationListAndReportsAnUnreadableSleepList() throws Exception {
        // ChangedEcu.runner gets its strings two by two; only the sleep switch is passed as job
        // input.
        Map<String, String> result = ChangedEcu.runner("memory 22 2A 2B : 00 01 01 00 02 02 00 03 03\n", "",
            "memory 22 2A 2C", "memory 22 2A 2B", "case=0x2A2B", "case=0x2A00", "case=0x2A2C", "case=0x2A2B",
            "Param_SleepBit0 texttable", "Param_SleepBitX texttable").run(MCD3_CompoListRead.class.getName(),
            Arrays.asList("IPA_ReadCompoListSleep=yes"));
        assertEquals("Brakes 1", result.get(ECU + "[2]/Param_ECUName"));
        assertEquals("yes", result.get(ECU + "[2]/Param_ECUDiagP/Param_TP20"));
        // Element [2] still has its name and TP20 flag, so the failed sleep list does not stop the
        // job; only status 17 records it.
        assertEquals("17", result.get("Resp_CompoListRead/OPA_JobStatuCode"));
    }
}
