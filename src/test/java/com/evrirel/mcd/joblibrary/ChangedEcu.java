package com.evrirel.mcd.joblibrary;

import static org.junit.Assert.assertTrue;

import asam.d.imp.JobRunner;
import asam.d.imp.MCDDbLocationImp;
import asam.d.imp.MCDLogicalLinkImp;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Pattern;

/**
 * The simulated ECU of stubs/ecu/gateway.ecu with parts of its file changed, for cases that the file does not show.
 */
public final class ChangedEcu {

    /**
     * Not instantiable; the class only offers runner(...).
     */
    private ChangedEcu() {
    }

    /** A runner on the ECU file with each given pattern (a regular expression) replaced by the text after it. */
    public static JobRunner runner(String... pPatternsAndReplacements) throws Exception {
        String ecu = new String(Files.readAllBytes(Paths.get("stubs/ecu/gateway.ecu")), StandardCharsets.UTF_8);
        // The arguments come in pairs: a pattern at an even index and its replacement after it. An
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pPatternsAndReplacements.length; i += 2) {
            // Fails the test if a pattern no longer matches the file, so the ECU cannot silently
            // stay unchanged.
            assertTrue(pPatternsAndReplacements[i], Pattern.compile(pPatternsAndReplacements[i]).matcher(ecu).find());
            // Pairs apply in order, each to the text the earlier pairs left. Every match is
            // replaced, and "$" and "\" in a replacement are special.
            ecu = ecu.replaceAll(pPatternsAndReplacements[i], pPatternsAndReplacements[i + 1]);
        }
        Path file = Files.createTempFile("gateway", ".ecu");
        file.toFile().deleteOnExit();
        Files.write(file, ecu.getBytes(StandardCharsets.UTF_8));
        return new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(file)));
    }
}
