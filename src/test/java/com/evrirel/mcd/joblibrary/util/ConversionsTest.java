package com.evrirel.mcd.joblibrary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tests {@link Conversions#longName2ShortName(String, String)} with long name / short name pairs used in the job library.
 */
public class ConversionsTest {

    /**
     * Long names with blanks, taken from MCD3_StandECUIdent, MCD3_CompoListWrite and the ShortName constants.
     */
    @Test
    public void testLongName2ShortName() {

        // An empty prefix gives the bare short name. Blanks are dropped and long words are cut to
        // five characters, e.g. "Application" -> "Appli".
        assertEquals("VWAppliSoftwVersiNumbe", Conversions.longName2ShortName("", "VW Application Software Version Number"));
        assertEquals("Param_VWDataSetNumbeOrECUDataContaNumbe",
            Conversions.longName2ShortName("Param_", "VW Data Set Number Or ECU Data Container Number"));
        assertEquals("Param_VWFAZITIdentStrin", Conversions.longName2ShortName("Param_", "VW FAZIT Identification String"));
        assertEquals("TABROW_GatewCompoList", Conversions.longName2ShortName("TABROW_", "Gateway Component List"));
        // Dots are dropped too: "MCD 2.00.01" -> "MCD20001".
        assertEquals("DiagnServi_RequeDownlMCD20001", Conversions.longName2ShortName("DiagnServi_", "Request Download MCD 2.00.01"));
        // "DIAG-COMM" loses only its hyphen and is not cut to five characters.
        assertEquals("IPA_StartCommuDIAGCOMM", Conversions.longName2ShortName("IPA_", "Start Communication DIAG-COMM"));
    }

    /**
     * Long names with underscores, as SubSystemHelperImpl converts them: the VT suffix is converted on its own and
     * appended to the converted sub system name.
     */
    @Test
    public void testLongName2ShortNameWithUnderscores() {

        // Underscores separate words like blanks and vanish. A leading one leaves no trace.
        assertEquals("SysteName", Conversions.longName2ShortName("", "_System_Name"));
        // Lower-case words get a capital first letter: "string" -> "Strin".
        assertEquals("VWSlaveFAZITStrin", Conversions.longName2ShortName("", "_VW_Slave_FAZIT_string"));
        assertEquals("SparePartNumbe", Conversions.longName2ShortName("", "_Spare_Part_Number"));
        // Converting the parts apart equals converting the whole, so a converted suffix can be
        // appended to a converted name.
        assertEquals(Conversions.longName2ShortName("", "Gateway") + Conversions.longName2ShortName("", "_Coding_Values"),
            Conversions.longName2ShortName("", "Gateway_Coding_Values"));
    }
}
