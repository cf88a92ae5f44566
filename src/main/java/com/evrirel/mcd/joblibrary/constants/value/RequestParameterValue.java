/*
 * Holds the fixed display texts that name request parameter values, grouped by an outer class per
 * diagnostic service and an inner class per parameter, so callers refer to a value as
 * RequestParameterValue.Service.Parameter.CONSTANT instead of repeating the string. Every field is
 * a compile-time String constant except one int. The only behaviour is the two static decoders
 * under RequeDownl, which turn a four-bit method code into the matching name or throw
 * IllegalArgumentException. No state is kept and no call order matters. Compile-time constants are
 * copied into the classes that use them, so an edited text reaches callers only after they are
 * recompiled.
 */
package com.evrirel.mcd.joblibrary.constants.value;

/**
 * Abstract so it is not instantiated directly; it has no fields or methods of its own and only
 * serves as the root under which each service's value groups are nested.
 */
public abstract class RequestParameterValue
{

    /**
     * Groups three separate value sets for communication control: the control type, the kind of
     * messages affected and the subnet addressed.
     */
    public abstract static class CommuContr
    {

        /**
         * Eight control types, with Rx and Tx written with capital R and T. The
         * enhanced-address-information and subnet-routing entries are distinct values of the same
         * set, not suffixes added to the plain Rx/Tx texts, so equals on a plain text never
         * matches them.
         */
        public abstract static class ControlType
        {
            public static final String ENABLE_RX_AND_TX = "Enable Rx And Tx";

            public static final String ENABLE_RX_AND_DISABLE_TX = "Enable Rx And Disable Tx";

            public static final String DISABLE_RX_AND_ENABLE_TX = "Disable Rx And Enable Tx";

            public static final String DISABLE_RX_AND_TX = "Disable Rx And Tx";

            public static final String ENABLE_RX_AND_DISABLE_TX_WITH_ENHANCED_ADDRESS_INFORMATION =
                    "Enable Rx And Disable Tx With Enhanced Address Information";

            public static final String ENABLE_RX_AND_TX_WITH_ENHANCED_ADDRESS_INFORMATION =
                    "Enable Rx And Tx With Enhanced Address Information";

            public static final String ENABLE_SUBNET_ROUTING = "Enable Subnet Routing";

            public static final String DISABLE_SUBNET_ROUTING = "Disable Subnet Routing";
        }


        /**
         * The third text names both message kinds covered by the first two, but it is a separate
         * string, so equality with either single kind never matches it.
         */
        public abstract static class CommunicationType
        {

            public static final String NORMAL_COMMUNICATION_MESSAGES = "Normal Communication Messages";

            public static final String NETWORK_MANAGEMENT_COMMUNICATION_MESSAGES =
                    "Network Management Communication Messages";

            public static final String NORMAL_AND_NETWORK_MANAGEMENT_COMMUNICATION_MESSAGES =
                    "Normal And Network Management Communication Messages";
        }


        /**
         * Sixteen names: ALL_NETWORKS, sub networks 1 to 14 written with a '#' before the number,
         * and MAIN_NETWORK. The number in each constant name equals the number in its text, e.g.
         * SUB_NETWORK_7 is "Sub Network #7".
         */
        public abstract static class SubnetNumber
        {

            public static final String ALL_NETWORKS = "All Networks";

            public static final String SUB_NETWORK_1 = "Sub Network #1";

            public static final String SUB_NETWORK_2 = "Sub Network #2";

            public static final String SUB_NETWORK_3 = "Sub Network #3";

            public static final String SUB_NETWORK_4 = "Sub Network #4";

            public static final String SUB_NETWORK_5 = "Sub Network #5";

            public static final String SUB_NETWORK_6 = "Sub Network #6";

            public static final String SUB_NETWORK_7 = "Sub Network #7";

            public static final String SUB_NETWORK_8 = "Sub Network #8";

            public static final String SUB_NETWORK_9 = "Sub Network #9";

            public static final String SUB_NETWORK_10 = "Sub Network #10";

            public static final String SUB_NETWORK_11 = "Sub Network #11";

            public static final String SUB_NETWORK_12 = "Sub Network #12";

            public static final String SUB_NETWORK_13 = "Sub Network #13";

            public static final String SUB_NETWORK_14 = "Sub Network #14";

            public static final String MAIN_NETWORK = "Main Network";
        }

    }


    public abstract static class ContrDTCSetti
    {

        /**
         * Only two settings, "On" and "Off", each with a capital first letter.
         */
        public abstract static class DtcSettingType
        {
            public static final String ON = "On";

            public static final String OFF = "Off";
        }

    }


    public abstract static class DiagnSessiContr
    {

        /**
         * Seven session names. The text of a constant does not always read as its name in words,
         * so the text has to be taken from the constant rather than rebuilt from the name.
         */
        public abstract static class DiagnosticSessionType
        {

            /**
             * The text names the OBDII and VW default diagnostic session, which makes it longer
             * than the constant name DEFAULT_SESSION suggests.
             */
            public static final String DEFAULT_SESSION = "OBDII And VW Default Diagnostic Session";

            public static final String PROGRAMMING_SESSION = "Programming Session";

            public static final String EXTENDED_DIAGNOSTIC_SESSION = "Extended Diagnostic Session";

            public static final String SAFETY_SYSTEM_DIAGNOSTIC_SESSION = "Safety System Diagnostic Session";

            /**
             * The parenthesised abbreviation and the hyphen before Session are both part of the
             * value.
             */
            public static final String VW_END_OF_LINE_SESSION = "VW End Of Line (EoL)-Session";

            public static final String IO_TEST_SESSION = "IO Test Session";

            public static final String DEVELOPMENT_SESSION = "Development Session";
        }

    }


    public abstract static class EcuReset
    {

        /**
         * Three reset kinds; the KEY_OFF_ON_RESET text has no hyphen or slash between Off and On.
         */
        public abstract static class ResetType
        {
            public static final String HARD_RESET = "Hard Reset";

            public static final String KEY_OFF_ON_RESET = "Key Off On Reset";

            public static final String SOFT_RESET = "Soft Reset";
        }

    }


    public abstract static class LinkContr
    {

        /**
         * Three link-control types. The texts speak of a mode and a parameter where the constant
         * names speak of a baud rate, so names and texts do not line up word for word.
         */
        public abstract static class LinkControlType
        {
            /**
             * Paired with the specific variant below; the two texts differ only in the words Fixed
             * and Specific.
             */
            public static final String VERIFY_BAUDRATE_TRANSITION_WITH_FIXED_BAUDRATE =
                    "Verify Mode Transition With Fixed Parameter";

            /**
             * No defined baud rate name is specified. The baud rate is a manufacturer specific value. The 1-Byte
             * subfunction parameter value "baudrate identifier" is a manufacturer specific value calculated as following:
             * baudrate identifier = (baudrate[Hz] / 10.000 [Hz]) in the range of 0x01 to 0xFF. If f.i. the baudrate
             * 500.000Hz should be used, the baud rate identifier has the value 0x32 (= 50d). Valid only for values 0x01
             * to 0xFF.
             */
            public static final String VERIFY_BAUDRATE_TRANSITION_WITH_SPECIFIC_BAUDRATE =
                    "Verify Mode Transition With Specific Parameter";

            /** The baudrate identifier shall be inserted as a constant 1-Byte parameter "baudrate identifier". */
            public static final String TRANSITION_BAUDRATE = "Transition Mode";

        }


        /**
         * Two named CAN rates, held as texts rather than numeric identifiers.
         */
        public abstract static class BaudrateIdentifier
        {

            public static final String CAN_500000_Baud = "CAN 500000 Baud";

            /**
             * By the identifier rule documented on the specific-baudrate link type, 1000000 Hz
             * gives 1000000 / 10000 = 100, i.e. 0x64, which still lies inside 0x01 to 0xFF.
             */
            public static final String CAN_1000000_Baud = "CAN 1000000 Baud";
        }

    }


    public abstract static class ReadDataByIdentEcuIdent
    {

        /**
         * Record names for this read group. Several texts are spelled exactly like entries in
         * WriteDataByIdentEcuIdent, so equals matches across the two groups for those names.
         */
        public abstract static class RecordDataIdentifier
        {

            public static final String ASAM_ODX_FILE_IDENTIFIER = "ASAM ODX File Identifier";

            public static final String ASAM_ODX_FILE_VERSION = "ASAM ODX File Version";

            public static final String ECU_DATA_PROGRAMMING_INFORMATION = "ECU Data Programming Information";

            public static final String ECU_PROGRAMMING_INFORMATION = "ECU Programming Information";

            public static final String ECU_SERIAL_NUMBER = "ECU Serial Number";

            /**
             * Unlike its neighbours, this text uses underscores and mixed case, and that exact
             * spelling is the value.
             */
            public static final String FDS_PROJECT_DATA = "FDS_project_data";

            public static final String IDENTIFIED_SLAVE_SYSTEMS = "Identified Slave Systems";

            public static final String IDENTIFIED_SUBSYSTEM_NUMBERS = "Identified SubSystem Numbers";

            public static final String ENGINE_CODE_LETTERS = "Engine Code Letters";

            /**
             * This text ends with Of Logical Software Blocks, while the write group's
             * FINGERPRINT_OLD text stops at Programming Date, so the two are not equal strings.
             */
            public static final String FINGERPRINT_AND_PROGRAMMING_DATE_OF_LOGICAL_SOFTWARE_BLOCKS =
                    "Fingerprint And Programming Date Of Logical Software Blocks";

            public static final String VEHICLE_EQUIPMENT_CODE_AND_PR_NUMBER_COMBINATION =
                    "Vehicle Equipment Code And PR Number Combination";

            public static final String VEHICLE_IDENTIFICATION_NUMBER = "Vehicle Identification Number";

            public static final String VW_APPLICATION_SOFTWARE_VERSION_NUMBER = "VW Application Software Version Number";

            public static final String VW_DATA_SET_NUMBER_OR_ECU_DATA_CONTAINER_NUMBER =
                    "VW Data Set Number Or ECU Data Container Number";

            public static final String VW_DATA_SET_VERSION_NUMBER = "VW Data Set Version Number";

            public static final String VW_ECU_HARDWARE_NUMBER = "VW ECU Hardware Number";

            public static final String VW_ECU_HARDWARE_VERSION_NUMBER = "VW ECU Hardware Version Number";

            public static final String VW_EOL_CONFIGURATION = "VW EOL Configuration";

            public static final String VW_FAZIT_IDENTIFICATION_STRING = "VW FAZIT Identification String";

            public static final String VW_SPARE_PART_NUMBER = "VW Spare Part Number";

            public static final String VW_SYSTEM_NAME_OR_ENGINE_TYPE = "VW System Name Or Engine Type";

            public static final String VW_WORKSHOP_SYSTEM_NAME = "VW Workshop System Name";
        }


    }


    public abstract static class ReadDataByIdentGatewCompoList
    {

        /**
         * Gateway component list record names. The texts mix styles: some use spaces and title
         * case, some use underscores, and several end in a lower-case word. Each one must be used
         * exactly as written.
         */
        public abstract static class RecordDataIdentifier
        {
            public static final String GATEWAY_COMPONENT_LIST = "Gateway Component List";

            public static final String GATEWAY_COMPONENT_LIST_ALLOCATION = "Gateway Component List allocation";

            public static final String GATEWAY_COMPONENT_LIST_DATA_BUS_IDENTIFICATION =
                    "Gateway_component_list_databus_identification";

            public static final String GATEWAY_COMPONENT_LIST_DIAG_PROT = "Gateway Component List DiagProt";

            public static final String GATEWAY_COMPONENT_LIST_DTC = "Gateway Component List dtc";

            public static final String GATEWAY_COMPONENT_LIST_ECU_IDENTIFICATION =
                    "Gateway_component_list_ECU_identification";

            public static final String GATEWAY_COMPONENT_LIST_PRESENT = "Gateway Component List present";

            public static final String GATEWAY_COMPONENT_LIST_SINGLEWIRE = "Gateway Component List singlewire";

            public static final String GATEWAY_COMPONENT_LIST_SLEEP_INDICATION = "Gateway_Component_List_Sleepindication";
        }


    }


    public abstract static class ReadDataByIdentGenerServi
    {

        public abstract static class RecordDataIdentifier
        {
            /**
             * The only numeric field in this class, an int written in hex. The same constant name
             * in the two EcuIdent groups holds a display text, so code reaching this group gets a
             * number rather than a name.
             */
            public static final int VEHICLE_EQUIPMENT_CODE_AND_PR_NUMBER_COMBINATION = 0xF1A4;
        }


    }


    public abstract static class ReadDataByIdentVwCodinValue
    {

        /**
         * Two coding record names, both in title case with spaces.
         */
        public abstract static class RecordDataIdentifier
        {
            public static final String VW_CODING_VALUE = "VW Coding Value";

            public static final String VW_TESTER_CODING_INFORMATION = "VW Tester Coding Information";
        }


    }


    public abstract static class ReadDTCInforReporDTCExtenDataRecorByDTCNumbe
    {

        /**
         * Selectors for extended data records; the last three texts begin with All and each is a
         * single value of its own.
         */
        public abstract static class DtcExtendedDataRecordNumber
        {

            public static final String STANDARD_DTC_INFORMATION = "Standard DTC Information";

            /**
             * Written without a space before the #1, so a spaced variant would not be equal.
             */
            public static final String STANDARD_FREEZE_FRAME_1 = "Standard Freeze Frame#1";

            public static final String AGING_COUNTER = "Aging Counter";

            public static final String STANDARD_FREEZE_FRAME_DYNAMIC = "Standard Freeze Frame Dynamic";

            public static final String ALL_STANDARD_FREEZE_FRAME_AND_STANDARD_DTC_INFORMATION =
                    "All Standard Freeze Frame And Standard DTC Information";

            public static final String ALL_OBD_EXTENDED_DATA_RECORD_NUMBERS = "All OBD Extended Data Record Numbers";

            public static final String ALL_DTC_EXTENDED_DATA_RECORD_NUMBERS = "All DTC Extended Data Record Numbers";
        }

    }


    /**
     * Values for the download request. Besides constants, each of its two groups offers a static
     * toString(byte) that turns a four-bit code into one of its sixteen names.
     */
    public abstract static class RequeDownl
    {

        /**
         * The allowed compression methods for ECU modules.
         */
        public abstract static class CompressionMethod
        {

            /**
             * Names follow code order: UNCOMPRESSED is code 0x0 and COMPRESSION_METHOD_n is code
             * n, so COMPRESSION_METHOD_10 is 0xA and COMPRESSION_METHOD_15 is 0xF, as the switch
             * below maps them.
             */
            public static final String UNCOMPRESSED = "Uncompressed";

            public static final String COMPRESSION_METHOD_1 = "Compression Method 1";

            public static final String COMPRESSION_METHOD_2 = "Compression Method 2";

            public static final String COMPRESSION_METHOD_3 = "Compression Method 3";

            public static final String COMPRESSION_METHOD_4 = "Compression Method 4";

            public static final String COMPRESSION_METHOD_5 = "Compression Method 5";

            public static final String COMPRESSION_METHOD_6 = "Compression Method 6";

            public static final String COMPRESSION_METHOD_7 = "Compression Method 7";

            public static final String COMPRESSION_METHOD_8 = "Compression Method 8";

            public static final String COMPRESSION_METHOD_9 = "Compression Method 9";

            public static final String COMPRESSION_METHOD_10 = "Compression Method 10";

            public static final String COMPRESSION_METHOD_11 = "Compression Method 11";

            public static final String COMPRESSION_METHOD_12 = "Compression Method 12";

            public static final String COMPRESSION_METHOD_13 = "Compression Method 13";

            public static final String COMPRESSION_METHOD_14 = "Compression Method 14";

            public static final String COMPRESSION_METHOD_15 = "Compression Method 15";


            /** Maps a compression method nibble (0x0..0xF) to its name. */
            public static final String toString(byte pCompressionMethod) throws IllegalArgumentException
            {
                // Switches directly on the byte, so only the values 0 to 15 match. The caller must
                // pass the nibble alone, already shifted and masked; a byte such as 0x12, with
                // bits above the low four set, falls through to default. Being static and taking a
                // byte, this method overloads rather than overrides Object.toString(), and is
                // called as CompressionMethod.toString(b).
                switch (pCompressionMethod)
                {
                    // The hex labels 0x0 to 0xF are int constants that fit in a byte, so they
                    // compile as case labels for a byte switch.
                    case 0x0:
                        return RequestParameterValue.RequeDownl.CompressionMethod.UNCOMPRESSED;

                    case 0x1:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_1;

                    case 0x2:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_2;

                    case 0x3:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_3;

                    case 0x4:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_4;

                    case 0x5:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_5;

                    case 0x6:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_6;

                    case 0x7:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_7;

                    case 0x8:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_8;

                    case 0x9:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_9;

                    case 0xA:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_10;

                    case 0xB:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_11;

                    case 0xC:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_12;

                    case 0xD:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_13;

                    case 0xE:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_14;

                    case 0xF:
                        return RequestParameterValue.RequeDownl.CompressionMethod.COMPRESSION_METHOD_15;

                    // The byte is widened to int with its sign before formatting: 0x1A gives
                    // "0x1A", but a negative byte such as (byte) 0xF0, which is -16, gives
                    // "0xFFFFFFF0".
                    default:
                        throw new IllegalArgumentException("COMPRESS-METHOD has an invalid value: 0x"
                                + Integer.toHexString(pCompressionMethod).toUpperCase());
                }
            }

        }


        /**
         * The allowed encryption methods for ECU modules.
         */
        public abstract static class EncryptionMethod
        {
            /**
             * Same layout as the compression names: UNENCRYPTED is code 0x0 and
             * ENCRYPTION_METHOD_n is code n, e.g. ENCRYPTION_METHOD_12 is 0xC.
             */
            public static final String UNENCRYPTED = "Unencrypted";

            public static final String ENCRYPTION_METHOD_1 = "Encryption Method 1";

            public static final String ENCRYPTION_METHOD_2 = "Encryption Method 2";

            public static final String ENCRYPTION_METHOD_3 = "Encryption Method 3";

            public static final String ENCRYPTION_METHOD_4 = "Encryption Method 4";

            public static final String ENCRYPTION_METHOD_5 = "Encryption Method 5";

            public static final String ENCRYPTION_METHOD_6 = "Encryption Method 6";

            public static final String ENCRYPTION_METHOD_7 = "Encryption Method 7";

            public static final String ENCRYPTION_METHOD_8 = "Encryption Method 8";

            public static final String ENCRYPTION_METHOD_9 = "Encryption Method 9";

            public static final String ENCRYPTION_METHOD_10 = "Encryption Method 10";

            public static final String ENCRYPTION_METHOD_11 = "Encryption Method 11";

            public static final String ENCRYPTION_METHOD_12 = "Encryption Method 12";

            public static final String ENCRYPTION_METHOD_13 = "Encryption Method 13";

            public static final String ENCRYPTION_METHOD_14 = "Encryption Method 14";

            public static final String ENCRYPTION_METHOD_15 = "Encryption Method 15";


            /** Maps an encryption method nibble (0x0..0xF) to its name. */
            public static final String toString(byte pEncryptionMethod) throws IllegalArgumentException
            {
                // Works like the compression decoder: an exact match on 0 to 15 returns a shared
                // constant, and anything else reaches default. Adding a method name means adding
                // both the field and a case here, because nothing ties the two together.
                switch (pEncryptionMethod)
                {
                    case 0x0:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.UNENCRYPTED;

                    case 0x1:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_1;

                    case 0x2:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_2;

                    case 0x3:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_3;

                    case 0x4:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_4;

                    case 0x5:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_5;

                    case 0x6:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_6;

                    case 0x7:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_7;

                    case 0x8:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_8;

                    case 0x9:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_9;

                    case 0xA:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_10;

                    case 0xB:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_11;

                    case 0xC:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_12;

                    case 0xD:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_13;

                    case 0xE:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_14;

                    case 0xF:
                        return RequestParameterValue.RequeDownl.EncryptionMethod.ENCRYPTION_METHOD_15;

                    // The message prefix ENCRYPT-METHOD, versus COMPRESS-METHOD in the other
                    // decoder, tells the two failures apart. Hex formatting follows the same
                    // sign-extension rule, so (byte) 0x80 shows as 0xFFFFFF80.
                    default:
                        throw new IllegalArgumentException("ENCRYPT-METHOD has an invalid value: 0x"
                                + Integer.toHexString(pEncryptionMethod).toUpperCase());
                }
            }

        }

    }


    /**
     * Values for routine control: control types, option record names and routine identifiers.
     */
    public abstract static class RoutiContr
    {

        /**
         * Three control types: start, stop and request results.
         */
        public abstract static class RoutineControlType
        {

            public static final String START_ROUTINE = "Start Routine";

            public static final String STOP_ROUTINE = "Stop Routine";

            public static final String REQUEST_ROUTINE_RESULTS = "Request Routine Results";
        }


        public abstract static class RoutineControlOptionRecord
        {

            /**
             * Sixteen numbered data names, #0 to #15, where the number in the constant name equals
             * the one after '#'. Every text here writes 'and' in lower case.
             */
            public abstract static class VwCalibrationAndApplicationData
            {

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_0 =
                        "VW Calibration and Application Data #0";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_1 =
                        "VW Calibration and Application Data #1";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_2 =
                        "VW Calibration and Application Data #2";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_3 =
                        "VW Calibration and Application Data #3";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_4 =
                        "VW Calibration and Application Data #4";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_5 =
                        "VW Calibration and Application Data #5";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_6 =
                        "VW Calibration and Application Data #6";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_7 =
                        "VW Calibration and Application Data #7";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_8 =
                        "VW Calibration and Application Data #8";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_9 =
                        "VW Calibration and Application Data #9";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_10 =
                        "VW Calibration and Application Data #10";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_11 =
                        "VW Calibration and Application Data #11";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_12 =
                        "VW Calibration and Application Data #12";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_13 =
                        "VW Calibration and Application Data #13";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_14 =
                        "VW Calibration and Application Data #14";

                public static final String VW_CALIBRATION_AND_APPLICATION_DATA_15 =
                        "VW Calibration and Application Data #15";
            }


        }


        /**
         * Routine names whose texts are not uniform in case; "Calculate checksum" and "Erase VW
         * memory" keep a lower-case last word and must be used as written.
         */
        public abstract static class RoutineIdentifier
        {
            public static final String CALCULATE_CHECKSUM = "Calculate checksum";
            public static final String CHECK_MEMORY = "Check Memory";
            public static final String CHECK_PROGRAMMING_DEPENDENCIES = "Check Programming Dependencies";
            public static final String CHECK_PROGRAMMING_PRECONDITIONS = "Check Programming Preconditions";
            public static final String ERASE_MEMORY = "Erase Memory";
            public static final String ERASE_VW_MEMORY = "Erase VW memory";
        }

    }


    /**
     * Security access types, split into seed-request and key-sending groups, each naming the same
     * four levels.
     */
    public abstract static class SecurAcces
    {


        public abstract static class SecurityAccessType
        {

            public abstract static class RequestSeed
            {
                /**
                 * Shared prefix, ending in a space, that the four texts below are built from.
                 * Concatenation of constants is itself a compile-time constant, so LOGIN is the
                 * string "Request Seed Login".
                 */
                public static final String _PREFIX = "Request Seed ";

                public static final String LOGIN = _PREFIX + "Login";

                public static final String SYSTEM_SPECIFIC = _PREFIX + "System Specific";

                /**
                 * Changing _PREFIX changes all four texts of this group at once but leaves SendKey
                 * alone, since that group keeps its own prefix.
                 */
                public static final String BOOTLOADER = _PREFIX + "Bootloader";

                public static final String AIRBAG_DEPLOYMENT = _PREFIX + "Airbag Deployment";

            }


            public abstract static class SendKey
            {

                /**
                 * Same pattern with its own prefix: SendKey.LOGIN is "Send Key Login", so the seed
                 * and key texts for one level differ only in their prefix.
                 */
                public static final String _PREFIX = "Send Key ";

                public static final String LOGIN = _PREFIX + "Login";

                public static final String SYSTEM_SPECIFIC = _PREFIX + "System Specific";

                public static final String BOOTLOADER = _PREFIX + "Bootloader";

                public static final String AIRBAG_DEPLOYMENT = _PREFIX + "Airbag Deployment";
            }

        }

    }


    /**
     * Values for writing the calibration record that switches LIN flash mode: the record name and
     * its mode texts.
     */
    public abstract static class WriteDataByIdentCalibData
    {

        /**
         * Unlike the other groups, this class and the ones below are inner, not static, classes.
         * Their fields still work as RecordDataIdentifier.SWITCH_LIN_FLASH_MODE because String
         * literals are compile-time constants, which inner classes may declare as static. A static
         * field here that is not a constant may fail to compile, depending on the Java language
         * level.
         */
        public abstract class RecordDataIdentifier
        {

            public static final String SWITCH_LIN_FLASH_MODE = "switch lin flash mode";

        }


        public abstract class DataRecor
        {

            /**
             * Three mode texts. The first is run together in lower case and the other two use
             * underscores; each is used exactly as written.
             */
            public abstract class SwitcLinFlashMode
            {

                public static final String NORMAL_MODE = "normalmode";

                public static final String FLASH_PROGRAMMING_STATE_LIN = "Flash_programming_state_LIN";

                public static final String FLASH_PROGRAMMING_STATE_LIN_2 = "Flash_programming_state_LIN_2";

            }


        }

    }


    public abstract static class WriteDataByIdentEcuIdent
    {

        /**
         * Record names for the write group. Several texts are spelled exactly like entries in
         * ReadDataByIdentEcuIdent, so the same string serves both groups.
         */
        public abstract static class RecordDataIdentifier
        {

            public static final String FINGERPRINT =
                    "Fingerprint";

            /**
             * This text differs from FINGERPRINT and also from the read group's fingerprint text,
             * which goes on with Of Logical Software Blocks.
             */
            public static final String FINGERPRINT_OLD =
                    "Fingerprint And Programming Date";

            public static final String REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER =
                    "Repair Shop Code Or Tester Serial Number";

            public static final String PROGRAMMING_DATE =
                    "Programming Date";

            public static final String VW_DATA_SET_NUMBER_OR_ECU_DATA_CONTAINER_NUMBER =
                    "VW Data Set Number Or ECU Data Container Number";

            public static final String VW_DATA_SET_VERSION_NUMBER =
                    "VW Data Set Version Number";

            public static final String VEHICLE_EQUIPMENT_CODE_AND_PR_NUMBER_COMBINATION =
                    "Vehicle Equipment Code And PR Number Combination";

            public static final String VW_EOL_CONFIGURATION =
                    "VW EOL Configuration";

        }


    }


    public abstract static class WriteDataByIdentGatewCompoList
    {

        public abstract static class RecordDataIdentifier
        {
            public static final String GATEWAY_COMPONENT_LIST =
                    "Gateway Component List";
        }


        /**
         * Values for one coded-bit field of the gateway component list.
         */
        public abstract static class GatewayComponentList
        {

            /**
             * Lower-case "no" and "yes". The response-side DiagProt information group uses the
             * same two texts plus "unknown".
             */
            public abstract static class EcuCodedBit
            {

                public static final String NO = "no";

                public static final String YES = "yes";

            }

        }

    }


}
