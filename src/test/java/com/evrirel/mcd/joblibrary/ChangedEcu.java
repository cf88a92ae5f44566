package com.evrirel.mcd.joblibrary;

import asam.d.imp.JobRunner;
import asam.d.imp.MCDDbLocationImp;
import asam.d.imp.MCDLogicalLinkImp;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The simulated ECU of stubs/ecu/gateway.ecu, with some text of its file replaced, for tests of an ECU that answers
 * otherwise.
 */
public final class ChangedEcu {

    private ChangedEcu() {
    }

    /**
     * A runner on the simulated ECU whose file has each text of the given pairs replaced by the text that follows it.
     *
     * @param pTextsAndReplacements Pairs of a text of the ECU file and its replacement.
     * @return The runner on the changed ECU.
     * @throws Exception In case of any error.
     */
    public static JobRunner runner(String... pTextsAndReplacements) throws Exception {
        String ecu = new String(Files.readAllBytes(Paths.get("stubs/ecu/gateway.ecu")), StandardCharsets.UTF_8);
        for (int i = 0; i < pTextsAndReplacements.length; i += 2) {
            if (!ecu.contains(pTextsAndReplacements[i])) {
                throw new IllegalArgumentException("Not in the ECU file: " + pTextsAndReplacements[i]);
            }
            ecu = ecu.replace(pTextsAndReplacements[i], pTextsAndReplacements[i + 1]);
        }
        Path file = Files.createTempFile("gateway", ".ecu");
        file.toFile().deleteOnExit();
        Files.write(file, ecu.getBytes(StandardCharsets.UTF_8));
        return new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(file)));
    }
}
