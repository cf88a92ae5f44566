/*
 * Runs the subsystem identification job on the simulated gateway and checks the id, both names,
 * software version, coding value and identification string of the slave at index 1, plus the count
 * and status. The second test edits the ECU description with regular expressions so that the slave
 * list comes out empty, and expects a count of 0 with success status.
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
 * Runs MCD3_SubsyIdent on the simulated ECU, as the D-server does.
 */
public class MCD3_SubsyIdentTest {

    @Test
    public void identifiesEachSlave() throws Exception {
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
        Map<String, String> result = runner.run(MCD3_SubsyIdent.class.getName(), Collections.<String>emptyList());
        String slave = "Resp_SubsyIdent/OPA_JobResul/Param_SlaveResul[1]/";
        assertEquals("3", result.get(slave + "Param_SlaveID"));
        // Param_SlaveSysteNameInter holds the name the write test uses to pick this slave, while
        // Param_SlaveSysteName holds a different display text.
        assertEquals("Emergency Call Control Module", result.get(slave + "Param_SlaveSysteNameInter"));
        assertEquals("J949 eCall", result.get(slave + "Param_SlaveSysteName"));
        assertEquals("0034", result.get(slave + "Param_VWSlaveSoftwVersiNumbe"));
        assertEquals("0A00", result.get(slave + "Param_VWSlaveCodinValue"));
        assertEquals("TMK-CBE12.03.1400002345", result.get(slave + "Param_SlaveFAZITIdentStrin"));
        assertEquals("2", result.get("Resp_SubsyIdent/OPA_NumbeOfIdentSubsy"));
        assertEquals("0", result.get("Resp_SubsyIdent/OPA_JobStatuCode"));
    }

    /** A gateway whose slave list (here a structure around the list) is empty has no slaves: no failure. */
    @Test
    public void reportsAnEmptySlaveListAsNoSlaves() throws Exception {
        // The strings read as regular expressions, each followed by its replacement: (?s) lets .*?
        // run across line ends and $1 puts the captured text back, so the second pair keeps only
        // "memory 22 06 08 :" of that line and leaves it with no bytes.
        JobRunner runner = ChangedEcu.runner("(?s)mux switch=Param_RecorDataIdent\n      Param_VWSparePartNumbe.*?"
            + "(      Param_IdentSubsyNumbe eopfield) case=0x0608", "struct\n$1", "(memory 22 06 08 :).*", "$1");
        Map<String, String> result = runner.run(MCD3_SubsyIdent.class.getName(), Collections.<String>emptyList());
        assertEquals("0", result.get("Resp_SubsyIdent/OPA_NumbeOfIdentSubsy"));
        assertEquals("0", result.get("Resp_SubsyIdent/OPA_JobStatuCode"));
    }
}
