/*
 * Runs the session change job with one session type text and checks the status code together with
 * its text. The input is matched against the job's text table, so the exact spelling of the
 * session name decides the outcome.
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
 * Runs MCD3_ChangDiagnSessi on the simulated ECU, as the D-server does.
 */
public class MCD3_ChangDiagnSessiTest {

    /**
     * A fresh database and runner on each call; the session type is appended unchanged to the one
     * input parameter.
     */
    private static Map<String, String> run(String pSessionType) throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        return runner.run(MCD3_ChangDiagnSessi.class.getName(),
            Arrays.asList("IPA_DiagnSessiType/Param_DiagnSessiTypes=" + pSessionType));
    }

    @Test
    public void changesToTheGivenSession() throws Exception {
        // A session name spelled as in the text table gives status 0.
        Map<String, String> result = run("Extended Diagnostic Session");
        assertEquals("0", result.get("Resp_ChangDiagnSessi/OPA_JobStatuCode"));
        assertEquals("Job Completed Without Errors", result.get("Resp_ChangDiagnSessi/OPA_JobStatuInfor"));
    }

    @Test
    public void rejectsASessionTypeThatIsNotInTheTextTable() throws Exception {
        // The name is close to a table entry but not equal to it, so the job ends with status 2.
        Map<String, String> result = run("Extended Session");
        assertEquals("2", result.get("Resp_ChangDiagnSessi/OPA_JobStatuCode"));
        assertEquals("Input Parameter Does Not Match Texttable Definition",
            result.get("Resp_ChangDiagnSessi/OPA_JobStatuInfor"));
    }
}
