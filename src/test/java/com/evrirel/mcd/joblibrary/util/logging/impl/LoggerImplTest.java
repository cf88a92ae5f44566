/*
 * Turns on logging for one job through a loglevel.properties file and runs the job twice, once
 * before and once after writing that file. It checks that logging leaves the result unchanged and
 * that the second run writes one .log file holding the request and response PDUs, next to a .asc
 * file. The test creates the log directory itself, and the @After method empties and removes it so
 * the next test starts without logging.
 */
package com.evrirel.mcd.joblibrary.util.logging.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asam.d.imp.JobRunner;
import asam.d.imp.MCDDbLocationImp;
import asam.d.imp.MCDLogicalLinkImp;

import com.evrirel.mcd.joblibrary.util.logging.Logger;
import com.jalsazo.audi.b8.jobs.mcd201.MCD3_ChangDiagnSessi;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * Runs a job with logging turned on as a user turns it on: the build points user.home at target/home.
 */
public class LoggerImplTest {

    /**
     * Relative File for Logger.LOG_DIRECTORY_NAME; the same object serves for setup, for the
     * listing and for cleanup.
     */
    private final File logDirectory = new File(Logger.LOG_DIRECTORY_NAME);

    private static Map<String, String> runDefaultSession() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        return runner.run(MCD3_ChangDiagnSessi.class.getName(),
            Arrays.asList("IPA_DiagnSessiType/Param_DiagnSessiTypes=Default Session"));
    }

    @After
    public void removeLogDirectory() {
        // File.delete fails on a directory that is not empty, so the files go first and the
        // directory after them.
        for (File file : this.logDirectory.listFiles()) {
            file.delete();
        }
        this.logDirectory.delete();
    }

    @Test
    public void writesTheLogWithThePdusAndTheTraceAtLevel6() throws Exception {
        this.logDirectory.mkdirs();
        // This run happens before the level file exists, so it gives the result with logging off.
        Map<String, String> resultWithoutLogging = runDefaultSession();
        // One key per job name; level 6 is set for this job only.
        Files.write(new File(this.logDirectory, "loglevel.properties").toPath(),
            "MCD3_ChangDiagnSessi=6\n".getBytes(StandardCharsets.US_ASCII));

        // The map must equal the one from the run without logging.
        assertEquals(resultWithoutLogging, runDefaultSession());
        // The pattern is the job name, the logical link name and digit groups of 8, 6 and 3; it
        // keeps loglevel.properties and the .asc file out of the count.
        File[] logs = this.logDirectory.listFiles((pDirectory, pName) ->
            pName.matches("MCD3_ChangDiagnSessi_EV_GatewUNECE_\\d{8}_\\d{6}_\\d{3}\\.log"));
        // Exactly one match also shows that the first run wrote no log.
        assertEquals(1, logs.length);
        // ISO-8859-1 maps every byte to a character, so reading the log cannot fail on any byte.
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(log.contains("Request  PDU: 10 01"));
        assertTrue(log.contains("Response PDU: 50 01 00 32 01 F4"));
        // The trace file has the log's name with .asc in place of .log.
        assertTrue(new File(logs[0].getPath().replaceAll("\\.log$", ".asc")).isFile());
    }
}
