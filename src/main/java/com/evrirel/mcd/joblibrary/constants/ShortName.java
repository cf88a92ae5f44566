/*
 * Holds the string short names a diagnostic runtime is asked for by name: ECU variant names,
 * communication parameters, single jobs, diagnostic services, job inputs and outputs, and the
 * parameters inside service requests and responses. Every member is a public static final String
 * set from a literal, grouped in nested abstract classes whose nesting follows the structure a
 * name is looked up in, so a caller walks e.g.
 * ShortName.OutputParameter.CompoListRead.ComponentListOutput down to the member it needs. No code
 * runs here and nothing holds state; the classes only scope the names. Values carry prefixes by
 * kind, such as CP_, SinglJob_, DiagnServi_, IPA_, OPA_, Param_ and Resp_, and one value often
 * recurs under several classes. The one pattern constant is an unanchored regular expression:
 * String.matches needs it to cover the whole name, as in EV_ECM20TDI01A_S12, while Matcher.find
 * accepts it anywhere inside a longer string.
 */
package com.evrirel.mcd.joblibrary.constants;

/**
 * Declared abstract, so neither ShortName nor any nested class can be created with new; everything
 * is reached through static access. Because every field is a String constant set from a literal,
 * the compiler copies the value into each class that reads it, so after changing a value here
 * every referencing class has to be recompiled or it keeps the old text.
 */
public abstract class ShortName {

    // Matches ECU variant short names of Bosch engine control modules
    public static final String BOSCH_ECM_EV_PATTERN =
        "[EG]V_ECM[0-9]{2}(TSI|TFS|FSI|MPI|TMP|TDI|SDI|BTD)[0-2]1[0-9A-Z][0-9A-Za-z]{0,11}_[SXA0-9][0-9]{2}";

    /**
     * Starts with BV_, unlike the EV_ names below and the EV_ or GV_ names accepted by the variant
     * pattern, so this name never matches that pattern, which requires V_ECM after a leading E or
     * G.
     */
    public static final String BASE_VARIANT_NAME_SOUND_SYSTEM_UDS = "BV_SoundSysteUDS";

    /**
     * The two variant names share the EV_AllWheelDiffeQSP stem and differ only in their last
     * letters, so a prefix test on the stem accepts both; telling them apart needs a comparison
     * against the full value.
     */
    public static final String ECU_VARIANT_NAME_QSP_AUDI_B8 = "EV_AllWheelDiffeQSPCAN";
    public static final String ECU_VARIANT_NAME_QSP_AUDI_D4_C7 = "EV_AllWheelDiffeQSPFR";

    /**
     * Three unrelated variant names grouped only by the numbered suffix of their constants; the
     * numbers 1 to 3 appear in no value, so code that treats these variants alike has to check
     * each of the three names.
     */
    public static final String ECU_VARIANT_NAME_SSG_MQB_1 = "EV_SADSBasisKLOSK37X";
    public static final String ECU_VARIANT_NAME_SSG_MQB_2 = "EV_SeatMemorDriveSide";
    public static final String ECU_VARIANT_NAME_SSG_MQB_3 = "EV_SeatMemorPasseSide";

    /**
     * Communication parameter names, split by naming set: ISO22900 holds the CP_ names of that
     * standard, grouped by layer, and the sibling class holds a separate set whose values use
     * ComPar_ or no prefix at all. Both sets can name similar settings differently, as the two
     * CAN_TRANSMISSION_TIME constants show with CP_CanTransmissionTime and ComPar_CANTransTime, so
     * the name must come from the set the loaded data uses.
     */
    public abstract static class ComParam {

        /**
         * Split into application, transport and physical layer groups, following the layer
         * grouping of ISO 22900-2 communication parameters; a name belongs to exactly one of the
         * three classes below.
         */
        public abstract static class ISO22900 {

            public abstract static class Application {

                /**
                 * Values keep the CP_ prefix and the exact letter case of the standard names;
                 * lookups by name compare characters, so CP_CanTransmissionTime and a differently
                 * cased spelling would be different names.
                 */
                public static final String CAN_TRANSMISSION_TIME = "CP_CanTransmissionTime";
                public static final String CHANGE_SPEED_CONTROL = "CP_ChangeSpeedCtrl";
                public static final String CHANGE_SPEED_MESSAGE = "CP_ChangeSpeedMessage";
                public static final String CHANGE_SPEED_RATE = "CP_ChangeSpeedRate";
                public static final String CHANGE_SPEED_RESISTOR_CONTROL = "CP_ChangeSpeedResCtrl";
                public static final String CHANGE_SPEED_TX_DELAY = "CP_ChangeSpeedTxDelay";
                public static final String CYCLIC_RESPONSE_TIMEOUT = "CP_CyclicRespTimeout";
                public static final String ENABLE_PERFORMANCE_TEST = "CP_EnablePerformanceTest";
                public static final String LOOPBACK = "CP_Loopback";
                public static final String MODIFY_TIMING = "CP_ModifyTiming";
                public static final String NETWORK_TRANSMISSION_TIME = "CP_NetworkTransmissionTime";
                /**
                 * Many settings come as a pair whose second value ends in _Ecu, such as CP_P2Max
                 * and CP_P2Max_Ecu; the two are separate names holding separate values, so code
                 * must pick the one it means rather than build one from the other by adding or
                 * stripping the suffix.
                 */
                public static final String P2_MAX = "CP_P2Max";
                public static final String P2_MAX_ECU = "CP_P2Max_Ecu";
                public static final String P2_MIN = "CP_P2Min";
                /**
                 * P2 and P2 star follow the UDS timing pair: P2 bounds the wait for the first
                 * reply to a request, and P2 star the longer wait that applies after the ECU has
                 * answered with response code 0x78.
                 */
                public static final String P2_STAR = "CP_P2Star";
                public static final String P2_STAR_ECU = "CP_P2Star_Ecu";
                public static final String P3_FUNCTIONAL = "CP_P3Func";
                public static final String P3_MIN = "CP_P3Min";
                public static final String P3_PHYSICAL = "CP_P3Phys";
                public static final String P6_MAX = "CP_P6Max";
                public static final String P6_STAR = "CP_P6Star";
                /**
                 * Each of the response codes 21, 23 and 78 gets three constants, named for a
                 * handling mode, a completion timeout and a request time; they govern negative
                 * replies carrying code 0x21, 0x23 or 0x78.
                 */
                public static final String RC_21_COMPLETION_TIMEOUT = "CP_RC21CompletionTimeout";
                public static final String RC_21_HANDLING = "CP_RC21Handling";
                public static final String RC_21_REQUEST_TIME = "CP_RC21RequestTime";
                public static final String RC_23_COMPLETION_TIMEOUT = "CP_RC23CompletionTimeout";
                public static final String RC_23_HANDLING = "CP_RC23Handling";
                public static final String RC_23_REQUEST_TIME = "CP_RC23RequestTime";
                public static final String RC_78_COMPLETION_TIMEOUT = "CP_RC78CompletionTimeout";
                public static final String RC_78_HANDLING = "CP_RC78Handling";
                public static final String RC_78_REQUEST_TIME = "CP_RCByteOffset";
                /**
                 * Has a transport-layer twin, REPEAT_REQUEST_COUNTER_TRANS with value
                 * CP_RepeatReqCountTrans; the two are distinct names, one in each layer class.
                 */
                public static final String REPEAT_REQUEST_COUNTER_APP = "CP_RepeatReqCountApp";
                public static final String SESSION_TIMING_ECU = "CP_SessionTiming_Ecu";
                public static final String SESSION_TIMING_OVERRIDE = "CP_SessionTimingOverride";
                public static final String START_MESSAGE_INDICATION_ENABLE = "CP_StartMsgIndEnable";
                public static final String SUSPEND_QUEUE_ON_ERROR = "CP_SuspendQueueOnError";
                public static final String SW_CAN_HIGH_VOLTAGE = "CP_SwCan_HighVoltage";
                /**
                 * Tester present is configured through nine CP_TesterPresent names, the last of
                 * them the _Ecu twin of the interval. TESTER_PRESENT_HANDLING also has a
                 * counterpart in the other comparam set whose value is the bare word
                 * TesterPresentHandling, a different name from this one.
                 */
                public static final String TESTER_PRESENT_ADDRESSING_MODE = "CP_TesterPresentAddrMode";
                public static final String TESTER_PRESENT_EXPECTED_POSITIVE_RESPONSE = "CP_TesterPresentExpPosResp";
                public static final String TESTER_PRESENT_EXPECTED_NEGATIVE_RESPONSE = "CP_TesterPresentExpNegResp";
                public static final String TESTER_PRESENT_HANDLING = "CP_TesterPresentHandling";
                public static final String TESTER_PRESENT_MESSAGE = "CP_TesterPresentMessage";
                public static final String TESTER_PRESENT_REQUIRES_RESPONSE = "CP_TesterPresentReqRsp";
                public static final String TESTER_PRESENT_SEND_TYPE = "CP_TesterPresentSendType";
                public static final String TESTER_PRESENT_TIME = "CP_TesterPresentTime";
                public static final String TESTER_PRESENT_TIME_ECU = "CP_TesterPresentTime_Ecu";
                public static final String TRANSMIT_INDICATION_ENABLE = "CP_TransmitIndEnable";

            }

            /**
             * Transport-layer names. Ar, As, Br, Bs, Cr and Cs are the ISO 15765-2 segmentation
             * timings, each paired with an _Ecu name, while BlockSize and StMin are the
             * flow-control values, each with an _Ecu name and an Override name.
             */
            public abstract static class Transport {

                public static final String AR = "CP_Ar";
                public static final String AR_ECU = "CP_Ar_Ecu";
                public static final String AS = "CP_As";
                public static final String AS_ECU = "CP_As_Ecu";
                public static final String BLOCK_SIZE = "CP_BlockSize";
                public static final String BLOCK_SIZE_ECU = "CP_BlockSize_Ecu";
                public static final String BLOCK_SIZE_OVERRIDE = "CP_BlockSizeOverride";
                public static final String BR = "CP_Br";
                public static final String BR_ECU = "CP_Br_Ecu";
                public static final String BS = "CP_Bs";
                public static final String BS_ECU = "CP_Bs_Ecu";
                /**
                 * Filler settings cover frame padding on CAN: a single frame with 3 data bytes
                 * uses 1 byte of protocol control and 3 of data, leaving 8 - 1 - 3 = 4 bytes of a
                 * classic CAN frame for the filler byte.
                 */
                public static final String CAN_DATA_SIZE_OFFSET = "CP_CanDataSizeOffset";
                public static final String CAN_FILLER_BYTE = "CP_CanFillerByte";
                public static final String CAN_FILLER_BYTE_HANDLING = "CP_CanFillerByteHandling";
                public static final String CAN_FIRST_CONSECUTIVE_FRAME_VALUE = "CP_CanFirstConsecutiveFrameValue";
                /**
                 * Identifiers come in triples of extended address, format and identifier, for
                 * functional requests, physical requests, USDT responses and UUDT responses;
                 * responses are split by USDT and UUDT, not by functional and physical.
                 */
                public static final String CAN_FUNCTIONAL_REQUEST_EXTENDED_ADDRESS = "CP_CanFuncReqExtAddr";
                public static final String CAN_FUNCTIONAL_REQUEST_FORMAT = "CP_CanFuncReqFormat";
                public static final String CAN_FUNCTIONAL_REQUEST_ID = "CP_CanFuncReqId";
                public static final String CAN_MAXIMUM_NUMBER_OF_WAIT_FRAMES = "CP_CanMaxNumWaitFrames";
                public static final String CAN_PHYSICAL_REQUEST_EXTENDED_ADDRESS = "CP_CanPhysReqExtAddr";
                public static final String CAN_PHYSICAL_REQUEST_FORMAT = "CP_CanPhysReqFormat";
                public static final String CAN_PHYSICAL_REQUEST_ID = "CP_CanPhysReqId";
                public static final String CAN_RESPONSE_USDT_EXTENDED_ADDRESS = "CP_CanRespUSDTExtAddr";
                public static final String CAN_RESPONSE_USDT_FORMAT = "CP_CanRespUSDTFormat";
                public static final String CAN_RESPONSE_USDT_ID = "CP_CanRespUSDTId";
                public static final String CAN_RESPONSE_UUDT_EXTENDED_ADDRESS = "CP_CanRespUUDTExtAddr";
                public static final String CAN_RESPONSE_UUDT_FORMAT = "CP_CanRespUUDTFormat";
                public static final String CAN_RESPONSE_UUDT_ID = "CP_CanRespUUDTId";
                public static final String CR = "CP_Cr";
                public static final String CR_ECU = "CP_Cr_Ecu";
                public static final String CS = "CP_Cs";
                public static final String CS_ECU = "CP_Cs_Ecu";
                public static final String REPEAT_REQUEST_COUNTER_TRANS = "CP_RepeatReqCountTrans";
                public static final String REQUEST_ADDRESSING_MODE = "CP_RequestAddrMode";
                public static final String SEND_REMOTE_FRAME = "CP_SendRemoteFrame";
                /**
                 * In ISO 15765-2 STmin is the minimum gap between consecutive frames: a
                 * flow-control value of 0x14 means 20 ms, and values 0xF1 to 0xF9 mean 100 to 900
                 * microseconds.
                 */
                public static final String ST_MIN = "CP_StMin";
                public static final String ST_MIN_ECU = "CP_StMin_Ecu";
                public static final String ST_MIN_OVERRIDE = "CP_StMinOverride";

            }

            /**
             * Physical-layer names: bit rate, bit timing, listen-only mode and bus termination.
             * Bit sample point, samples per bit, sync jump width and termination type each have an
             * _Ecu twin, while baud rate, baud rate record and listen-only have none.
             */
            public abstract static class Physical {

                /**
                 * In ISO 22900-2 CP_Baudrate holds the bus bit rate in bits per second, e.g.
                 * 500000 for a 500 kbit/s CAN bus; the 1 Mbps switch under FlashJobUDS inputs is a
                 * job input and a separate name.
                 */
                public static final String BAUDRATE = "CP_Baudrate";
                public static final String BIT_SAMPLE_POINT = "CP_BitSamplePoint";
                public static final String BIT_SAMPLE_POINT_ECU = "CP_BitSamplePoint_Ecu";
                public static final String CAN_BAUDRATE_RECORD = "CP_CanBaudrateRecord";
                public static final String LISTEN_ONLY = "CP_ListenOnly";
                public static final String SAMPLES_PER_BIT = "CP_SamplesPerBit";
                public static final String SAMPLES_PER_BIT_ECU = "CP_SamplesPerBit_Ecu";
                public static final String SYNC_JUMP_WIDTH = "CP_SyncJumpWidth";
                public static final String SYNC_JUMP_WIDTH_ECU = "CP_SyncJumpWidth_Ecu";
                public static final String TERMINATION_TYPE = "CP_TerminationType";
                public static final String TERMINATION_TYPE_ECU = "CP_TerminationType_Ecu";

            }
        }

        /**
         * Second comparam set. Only the first three values carry the ComPar_ prefix; the rest are
         * bare words such as DiagnosticAddress or RequestTime, so they cannot be recognised by
         * prefix and must be matched in full.
         */
        public abstract static class Softing {

            public static final String CAN_TRANSMISSION_TIME = "ComPar_CANTransTime";
            public static final String P3_CAN_CLIENT_FUNC = "ComPar_P3CANClienFunc";
            public static final String P3_CAN_CLIENT_PHYS = "ComPar_P3CANClienPhys";
            public static final String DIAGNOSTIC_ADDRESS = "DiagnosticAddress";
            public static final String INITIALIZATION_MODE = "InitializationMode";
            public static final String NUMBER_OF_ERROR_REPETITIONS = "NumberOfErrorRepetitions";
            public static final String REQUEST_TIME = "RequestTime";
            public static final String RESPONSE_REQUIRED = "ResponseRequired";
            public static final String RESPONSE_TIMEOUT = "ResponseTimeout";
            /**
             * Concerns the same response code 0x78 as the CP_RC78 names in the application class,
             * but is a separate name and is not an alias of any of them.
             */
            public static final String RC78_RESPONSE_TIMEOUT = "RC78ResponseTimeout";
            public static final String SEPARATION_TIME_HANDLING = "SeparationTimeHandling";
            public static final String SEPARATION_TIME_REQUEST = "SeparationTimeRequest";
            /**
             * Relates to the suppress-positive-response indication bit, which RequestParameter
             * names as SUPPRESS_POSITIVE_RESPONSE_MESSAGE_INDICATION_BIT.
             */
            public static final String SUPPRESS_POSITIVE_RESPONSE_MESSAGE_HANDLING = "SupPosRspMsgHandling";
            public static final String TESTER_PRESENT_HANDLING = "TesterPresentHandling";
            public static final String TIME_TESTER_PRESENT = "TimeTesterPresent";

        }
    }

    /**
     * Single job names, all prefixed SinglJob_. Many have input and output classes under
     * InputParameter and OutputParameter named after the abbreviated part of the value, e.g.
     * SinglJob_ChangBaudRate with InputParameter.ChangBaudRate and OutputParameter.ChangBaudRate.
     */
    public abstract static class Job {

        public static final String CHANGE_BAUD_RATE = "SinglJob_ChangBaudRate";
        public static final String CHANGE_DIAGNOSTIC_SESSION = "SinglJob_ChangDiagnSessi";
        public static final String CHECK_OWN_IDENTS = "SinglJob_CheckOwnIdent";
        public static final String CHECK_PROGRAMMING_PRECONDITIONS = "SinglJob_CheckProgrPreco";
        public static final String COMPONENT_LIST_READ = "SinglJob_CompoListRead";
        public static final String COMPONENT_LIST_WRITE = "SinglJob_CompoListWrite";
        /**
         * The data set job sits between a pre and a post job, each with its own input class; the
         * PreDataSet and PostDataSet input classes share seven values, including the five Param_
         * group and code names.
         */
        public static final String DATA_SET = "SinglJob_DataSet";
        /**
         * Flash work is spread over pre-programming, programming and post-programming jobs plus
         * the separate FLASH_JOB_UDS, whose input class holds the most names of any class in
         * InputParameter.
         */
        public static final String FLASH_JOB_UDS = "SinglJob_FlashJobUDS";
        public static final String FLASH_POST_PROGRAMMING = "SinglJob_FlashPostProgr";
        public static final String FLASH_PRE_PROGRAMMING = "SinglJob_FlashPreProgr";
        public static final String FLASH_PROGRAMMING = "SinglJob_FlashProgr";
        public static final String POST_DATA_SET = "SinglJob_PostDataSet";
        public static final String PRE_DATA_SET = "SinglJob_PreDataSet";
        /**
         * Four freeze-frame reads: all DTCs or standard DTCs, each plain or filtered, with the
         * filtered values ending in Filte. Only one input class and one output class, both named
         * ReadAllDTCFreezFrame, are defined here for the group.
         */
        public static final String READ_ALL_DTC_FREEZE_FRAMES = "SinglJob_ReadAllDTCFreezFrame";
        public static final String READ_ALL_DTC_FREEZE_FRAMES_FILTERED = "SinglJob_ReadAllDTCFreezFrameFilte";
        public static final String READ_ALL_STANDARD_DTC_FREEZE_FRAMES = "SinglJob_ReadAllStandDTCFreezFrame";
        public static final String READ_ALL_STANDARD_DTC_FREEZE_FRAMES_FILTERED =
            "SinglJob_ReadAllStandDTCFreezFrameFilte";
        public static final String READ_DTC_JOB = "SinglJob_ReadDTCJob";
        public static final String READ_DTC_JOB_FILTERED = "SinglJob_ReadDTCJobFilte";
        public static final String READ_SUBSYSTEM_IDENTIFICATION = "SinglJob_ReadSubsyIdent";
        public static final String SECURITY_ACCESS = "SinglJob_SecurAcces";
        public static final String STANDARD_ECU_CODING_READ = "SinglJob_StandECUCodinRead";
        public static final String STANDARD_ECU_CODING_WRITE = "SinglJob_StandECUCodinWrite";
        public static final String STANDARD_ECU_IDENTIFICATION = "SinglJob_StandECUIdent";
        public static final String START_COMMUNICATION = "SinglJob_StartCommu";
        public static final String SUBSYSTEM_CODING_READ = "SinglJob_SubsyCodinRead";
        public static final String SUBSYSTEM_CODING_WRITE = "SinglJob_SubsyCodinWrite";
        public static final String WRITE_FINGERPRINT = "SinglJob_WriteFinge";

    }

    /**
     * Diagnostic service names, all prefixed DiagnServi_. Parameter names for many of them sit in
     * RequestParameter and ResponseParameter, under classes named after the abbreviated middle of
     * the value, e.g. DiagnServi_RoutiContrEraseMemor uses RequestParameter.RoutiContr and
     * ResponseParameter.RoutiContr.
     */
    public abstract static class Service {

        public static final String ASSIGN_NAD = "DiagnServi_AssigNAD";

        public static final String COMMUNICATION_CONTROL = "DiagnServi_CommuContr";

        /**
         * Four communication control variants cover receive and transmit each enabled or disabled.
         * In UDS these match control types 0x00 enable both, 0x01 enable receive and disable
         * transmit, 0x02 disable receive and enable transmit, and 0x03 disable both, which the
         * generic service carries in RequestParameter.CommuContr.CONTROL_TYPE.
         */
        public static final String COMMUNICATION_CONTROL_DISABLE_RX_AND_ENABLE_TX =
            "DiagnServi_CommuContrDisabRxAndEnablTxNormaCommuMessa";

        public static final String COMMUNICATION_CONTROL_DISABLE_RX_AND_TX = "DiagnServi_CommuContrDisabRxAndTxNormaCommuMessa";

        public static final String COMMUNICATION_CONTROL_ENABLE_RX_AND_DISABLE_TX =
            "DiagnServi_CommuContrEnablRxAndDisabTxNormaCommuMessa";

        public static final String COMMUNICATION_CONTROL_ENABLE_RX_AND_TX =
            "DiagnServi_CommuContrEnablRxAndTxNormaCommuMessa";

        public static final String CONTROL_DTC_SETTING = "DiagnServi_ContrDTCSetti";

        public static final String DIAGNOSTIC_SESSION_CONTROL = "DiagnServi_DiagnSessiContr";

        /**
         * A separate service name from DIAGNOSTIC_SESSION_CONTROL that differs only by the FUNCT
         * suffix; which of the two is requested decides which definition is used.
         */
        public static final String DIAGNOSTIC_SESSION_CONTROL_FUNCTIONAL = "DiagnServi_DiagnSessiContrFUNCT";

        /**
         * Five ECU reset services, one per reset kind, instead of one service taking a reset type;
         * RequestParameter.EcuReset.RESET_TYPE names that field inside them. In UDS hard,
         * key-off-on and soft reset are types 0x01, 0x02 and 0x03, and enabling and disabling
         * rapid power shutdown are 0x04 and 0x05.
         */
        public static final String ECU_RESET_DISABLE_RAPID_POWER_SHUTDOWN = "DiagnServi_ECUResetDisabRapidPowerShutd";

        public static final String ECU_RESET_ENABLE_RAPID_POWER_SHUTDOWN = "DiagnServi_ECUResetEnablRapidPowerShutd";

        public static final String ECU_RESET_HARD_RESET = "DiagnServi_ECUResetHardReset";

        public static final String ECU_RESET_KEY_OFF_ON_RESET = "DiagnServi_ECUResetKeyOffOnReset";

        public static final String ECU_RESET_SOFT_RESET = "DiagnServi_ECUResetSoftReset";

        public static final String CLEAR_RESET_EMISSION_RELATED_DIAGNOSTIC_INFORMATION =
            "DiagnServi_ClearResetEmissRelatDiagnInfor";

        public static final String LINK_CONTROL = "DiagnServi_LinkContr";

        /**
         * Reads of specific records each carry a two-byte UDS data identifier, named
         * RECORD_DATA_IDENTIFIER in the matching RequestParameter class; identifier 0xF190 goes
         * out as 22 F1 90, service byte first.
         */
        public static final String READ_DATA_BY_IDENTIFIER_ECU_IDENTIFICATION = "DiagnServi_ReadDataByIdentECUIdent";

        public static final String READ_DATA_BY_IDENTIFIER_IDENTIFIED_SLAVE_SYSTEMS =
            "DiagnServi_ReadDataByIdentIdentSlaveSyste";

        public static final String READ_DATA_BY_IDENTIFIER_GATEWAY_COMPONENT_LIST =
            "DiagnServi_ReadDataByIdentGatewCompoList";

        public static final String READ_DATA_BY_IDENTIFIER_GENERIC_SERVICE = "DiagnServi_ReadDataByIdentGenerServi";

        public static final String READ_DATA_BY_IDENTIFIER_VARIANT_CODING = "DiagnServi_ReadDataByIdentVariaCodin";

        public static final String READ_DATA_BY_IDENTIFIER_VW_LOGICAL_SOFTWARE_BLOCK_VERSION =
            "DiagnServi_ReadDataByIdentVWLogicSoftwBlockVersi";

        /**
         * The eight slave-record reads from here on match, one for one, the eight slave-record
         * classes in RequestParameter and the slave fields of
         * OutputParameter.ReadSubsyIdent.JobResult.
         */
        public static final String READ_DATA_BY_IDENTIFIER_VW_SLAVE_CODING_VALUE =
            "DiagnServi_ReadDataByIdentVWSlaveCodinValue";

        public static final String READ_DATA_BY_IDENTIFIER_VW_SLAVE_FAZIT_IDENTIFICATION_STRING =
            "DiagnServi_ReadDataByIdentVWSlaveFAZITIdentStrin";

        public static final String READ_DATA_BY_IDENTIFIER_VW_SLAVE_HARDWARE_NUMBER =
            "DiagnServi_ReadDataByIdentVWSlaveHardwNumbe";

        public static final String READ_DATA_BY_IDENTIFIER_VW_SLAVE_HARDWARE_VERSION_NUMBER =
            "DiagnServi_ReadDataByIdentVWSlaveHardwVersiNumbe";

        public static final String READ_DATA_BY_IDENTIFIER_VW_SLAVE_SERIAL_NUMBER =
            "DiagnServi_ReadDataByIdentVWSlaveSeriaNumbe";

        public static final String READ_DATA_BY_IDENTIFIER_VW_SLAVE_SOFTWARE_VERSION_NUMBER =
            "DiagnServi_ReadDataByIdentVWSlaveSoftwVersiNumbe";

        public static final String READ_DATA_BY_IDENTIFIER_VW_SLAVE_SPARE_PART_NUMBER =
            "DiagnServi_ReadDataByIdentVWSlaveSparePartNumbe";

        public static final String READ_DATA_BY_IDENTIFIER_VW_SLAVE_SYSTEM_NAME = "DiagnServi_ReadDataByIdentVWSlaveSysteName";

        /**
         * Both DTC reads have PosResponse counterparts whose values swap DiagnServi_ for Resp_ and
         * keep the rest. In UDS they are service 0x19 with sub-functions 0x02 for report by status
         * mask and 0x06 for extended data record by DTC number.
         */
        public static final String READ_DTC_INFORMATION_REPORT_DTC_BY_STATUS_MASK =
            "DiagnServi_ReadDTCInforReporDTCByStatuMask";

        public static final String READ_DTC_INFORMATION_REPORT_DTC_EXTENDED_DATA_RECORD_BY_DTC_NUMBER =
            "DiagnServi_ReadDTCInforReporDTCExtenDataRecorByDTCNumbe";

        /**
         * Request download, check memory and erase memory each exist twice, once with an MCD20001
         * suffix, as separate service names; the FlashJobUDS inputs carry address and length
         * format identifiers for these same three steps.
         */
        public static final String REQUEST_DOWNLOAD = "DiagnServi_RequeDownl";

        public static final String REQUEST_DOWNLOAD_MCD_2_00_01 = "DiagnServi_RequeDownlMCD20001";

        /**
         * In a UDS download these run in order: request download, then one or more transfer data
         * blocks, then request transfer exit; an ECU rejects transfer data that does not follow an
         * accepted download request.
         */
        public static final String REQUEST_TRANSFER_EXIT = "DiagnServi_RequeTransExit";

        public static final String ROUTINE_CONTROL_CHECK_MEMORY = "DiagnServi_RoutiContrCheckMemor";

        public static final String ROUTINE_CONTROL_CHECK_MEMORY_MCD_2_00_01 = "DiagnServi_RoutiContrCheckMemorMCD20001";

        public static final String ROUTINE_CONTROL_CHECK_PROGRAMMING_DEPENDENCIES =
            "DiagnServi_RoutiContrCheckProgrDepen";

        public static final String ROUTINE_CONTROL_CHECK_PROGRAMMING_PRECONDITIONS =
            "DiagnServi_RoutiContrCheckProgrPreco";

        public static final String ROUTINE_CONTROL_ERASE_MEMORY = "DiagnServi_RoutiContrEraseMemor";

        public static final String ROUTINE_CONTROL_ERASE_MEMORY_MCD_2_00_01 = "DiagnServi_RoutiContrEraseMemorMCD20001";

        /**
         * Start and request-results of the data set routine; in UDS routine control type 0x01
         * starts a routine and 0x03 asks for its results, so results are read only after a start.
         */
        public static final String ROUTINE_CONTROL_START_ROUTINE_DATA_SET = "DiagnServi_RoutiContrStartRoutiDataSet";

        public static final String ROUTINE_CONTROL_REQUEST_ROUTINE_RESULTS_DATA_SET =
            "DiagnServi_RoutiContrRequeRoutiResulDataSet";

        /**
         * Security access takes two services in order: request seed, then send key computed from
         * the returned seed. In UDS the key uses the seed's access type plus one, so seed request
         * 27 01 is answered by key request 27 02.
         */
        public static final String SECURITY_ACCESS_REQUEST_SEED = "DiagnServi_SecurAccesRequeSeed";

        public static final String SECURITY_ACCESS_SEND_KEY = "DiagnServi_SecurAccesSendKey";

        /**
         * In UDS tester present is 3E 00, and 3E 80 when the suppress bit asks the ECU not to
         * reply; RequestParameter.TesterPresent.ZERO_SUB_FUNCTION names the second byte.
         */
        public static final String TESTER_PRESENT = "DiagnServi_TestePrese";

        public static final String TRANSFER_DATA = "DiagnServi_TransData";

        public static final String WRITE_DATA_BY_IDENTIFIER = "DiagnServi_WriteDataByIdent";

        /**
         * Calibration data write has its own request class, WriteDataByIdentCalibData, which adds
         * SWITCH_LIN_FLASH_MODE to the identifier and data record.
         */
        public static final String WRITE_DATA_BY_IDENTIFIER_CALIBRATION_DATA = "DiagnServi_WriteDataByIdentCalibData";

        public static final String WRITE_DATA_BY_IDENTIFIER_ECU_IDENTIFICATION = "DiagnServi_WriteDataByIdentECUIdent";

        /**
         * Writes the gateway component list; its request class nests the list, then the coded
         * entry, then eight bit names.
         */
        public static final String WRITE_DATA_BY_IDENTIFIER_GATEWAY_COMPONENT_LIST =
            "DiagnServi_WriteDataByIdentGatewCompoList";

        public static final String WRITE_DATA_BY_IDENTIFIER_GENERIC = "DiagnServi_WriteDataByIdentGenerServi";

        public static final String WRITE_DATA_BY_IDENTIFIER_VW_SLAVE_CODING_VALUE =
            "DiagnServi_WriteDataByIdentVWSlaveCodinValue";
    }

    /**
     * Job input names, one nested class per job. Names directly inside a job class mostly carry
     * IPA_, while Param_ values name members of structured inputs and some job classes list those
     * next to their IPA_ names. Values recur across jobs, IPA_LogLevel in eight classes, so a name
     * alone does not tell which job it belongs to.
     */
    public abstract static class InputParameter {

        public abstract static class CheckOwnIdent {

            public static final String LOG_LEVEL = "IPA_LogLevel";
            public static final String FLASH_SESSION_NAME = "IPA_FlashSessiName";

        }

        /**
         * The session type input is structured: IPA_DiagnSessiType is the outer input and
         * DiagnosticSessionType.DIAGNOSTIC_SESSION_TYPES names the member inside it, so the value
         * is set one level below the input itself.
         */
        public abstract static class ChangDiagnSessi {

            public static final String DIAGNOSTIC_SESSION_TYPE = "IPA_DiagnSessiType";

            public abstract static class DiagnosticSessionType {
                public static final String DIAGNOSTIC_SESSION_TYPES = "Param_DiagnSessiTypes";
            }

        }

        /**
         * Each READ_COMPONENT_LIST_ name after the first matches a member of the per-ECU output
         * record in OutputParameter.CompoListRead: present, sleep, DTCs, diagnostic protocol,
         * single wire, and bus type and number for the data bus identification.
         */
        public abstract static class CompoListRead {

            public static final String SELECT_SYSTEM_ID_OR_NODE_ID = "IPA_SelecSysteIDOrNodeID";
            public static final String READ_COMPONENT_LIST = "IPA_ReadCompoList";
            public static final String READ_COMPONENT_LIST_PRESENT = "IPA_ReadCompoListPrese";
            public static final String READ_COMPONENT_LIST_SLEEP_INDICATION = "IPA_ReadCompoListSleep";
            public static final String READ_COMPONENT_LIST_DTCS = "IPA_ReadCompoListDtcs";
            public static final String READ_COMPONENT_LIST_DIAG_PROT = "IPA_ReadCompoListDiagP";
            public static final String READ_COMPONENT_LIST_SINGLE_WIRE = "IPA_ReadCompoListSingl";
            public static final String READ_COMPONENT_LIST_DATA_BUS_IDENTIFICATION = "IPA_ReadCompoListDatabIdent";

        }

        public abstract static class CompoListWrite {

            /**
             * Three levels: the input IPA_CompoListInput, its member Param_CompoListInput, and
             * inside that Param_ECUCoded, the same value used by the component list output record
             * and by the gateway list request.
             */
            public static final String COMPONENT_LIST_INPUT_WRAPPER = "IPA_CompoListInput";

            public abstract static class ComponentListInputWrapp {
                public static final String COMPONENT_LIST_INPUT = "Param_CompoListInput";

                public abstract static class ComponentListInput {
                    public static final String ECU_CODED = "Param_ECUCoded";
                }
            }
        }

        /**
         * The matching outputs report the result through BAUD_RATE_CHANGED_SUCCESSFULLY next to
         * the completion status and message list.
         */
        public abstract static class ChangBaudRate {

            public static final String LOG_LEVEL = "IPA_LogLevel";
            public static final String TARGET_BAUD_RATE = "IPA_TargeBaudRate";

        }

        public abstract static class FlashPreProgr {

            public static final String LOG_LEVEL = "IPA_LogLevel";

        }

        public abstract static class FlashPostProgr {

            public static final String LOG_LEVEL = "IPA_LogLevel";

        }

        /**
         * The five pieces of a UDS memory write: data, length, their two format identifiers and
         * start address. With an address format of 4 bytes, start address 0x00012000 goes out as
         * 00 01 20 00.
         */
        public abstract static class DataSet {

            public static final String DATA = "IPA_Data";
            public static final String LENGTH = "IPA_Lengt";
            public static final String LENGTH_FORMAT_IDENTIFIER = "IPA_LengtFormaIdent";
            public static final String ADDRESS_FORMAT_IDENTIFIER = "IPA_AddreFormaIdent";
            public static final String START_ADDRESS = "IPA_StartAddre";

        }

        /**
         * Mixes IPA_ inputs with five Param_ names for hardware and software groups, codes and
         * variant; the Param_ names are members of a structured input, not inputs of their own.
         */
        public abstract static class PreDataSet {

            public static final String FILE_NAME = "IPA_FileName";
            public static final String DIAGNOSTIC_ADDRESS = "IPA_DiagnAddre";
            public static final String LOGIN = "IPA_Login";
            public static final String VW_DEVICE_NUMBER = "IPA_VWDevicNumbe";
            public static final String IMPORTER_NUMBER = "IPA_ImporNumbe";
            public static final String WORKSHOP_NUMBER = "IPA_WorksNumbe";
            public static final String WRITE_VW_EOL_CONFIGURATION = "IPA_WriteVWEOLConfi";
            public static final String VW_EOL_CONFIGURATION = "IPA_VWEOLConfi";
            public static final String HARDWARE_ASSEMBLY_GROUP = "Param_HardwAssemGroup";
            public static final String HARDWARE_TYPE_CODE = "Param_HardwTypeCode";
            public static final String SOFTWARE_ASSEMBLY_GROUP = "Param_SoftwAssemGroup";
            public static final String SOFTWARE_TYPE_CODE = "Param_SoftwTypeCode";
            public static final String SOFTWARE_VARIANT = "Param_SoftwTypeVaria";

        }

        /**
         * Shares seven of its ten values with PreDataSet: the two IPA_ configuration names and the
         * five Param_ group, code and variant names. REFERENZ and the two ZDC names belong to this
         * class alone.
         */
        public abstract static class PostDataSet {

            public static final String REFERENZ = "IPA_Refer";
            public static final String ZDC_IDENTIFICATION = "IPA_ZDCIdent";
            public static final String ZDC_VERSION = "IPA_ZDCVersi";
            public static final String WRITE_VW_EOL_CONFIGURATION = "IPA_WriteVWEOLConfi";
            public static final String VW_EOL_CONFIGURATION = "IPA_VWEOLConfi";
            public static final String HARDWARE_ASSEMBLY_GROUP = "Param_HardwAssemGroup";
            public static final String HARDWARE_TYPE_CODE = "Param_HardwTypeCode";
            public static final String SOFTWARE_ASSEMBLY_GROUP = "Param_SoftwAssemGroup";
            public static final String SOFTWARE_TYPE_CODE = "Param_SoftwTypeCode";
            public static final String SOFTWARE_VARIANT = "Param_SoftwTypeVaria";

        }

        /**
         * Security access inputs: method, algorithm and code, plus the log level shared with other
         * jobs.
         */
        public abstract static class SecurAcces {

            public static final String LOG_LEVEL = "IPA_LogLevel";
            public static final String SECURITY_METHOD = "IPA_SecurMetho";
            public static final String SECURITY_ALGORITHM = "IPA_SecurAlgor";
            public static final String SECURITY_CODE = "IPA_SecurCode";

        }

        /**
         * Three authentication job classes take LIBRARY_PATH and S_DEVICE_PIN under identical
         * values; only this one adds the vehicle identification number.
         */
        public abstract static class SecurAuthe {

            public static final String VEHICLE_IDENTIFICATION_NUMBER = "IPA_VehicIdentNumbe";
            public static final String LIBRARY_PATH = "IPA_LibraPath";
            public static final String S_DEVICE_PIN = "IPA_SDevicPIN";

        }

        public abstract static class SecurAutheCheckSDevic {

            public static final String LIBRARY_PATH = "IPA_LibraPath";
            public static final String S_DEVICE_PIN = "IPA_SDevicPIN";

        }

        public abstract static class SecurAutheGetUsageCount {

            public static final String LIBRARY_PATH = "IPA_LibraPath";
            public static final String S_DEVICE_PIN = "IPA_SDevicPIN";

        }

        /**
         * Start communication inputs: the service to run and its request parameters, then
         * fingerprint type, repair shop code and programming date. Device, importer and workshop
         * numbers and the date parts are Param_ members of structured inputs, while Old holds
         * their IPA_ forms.
         */
        public abstract static class StartCommu {

            public static final String LOG_LEVEL = "IPA_LogLevel";
            /**
             * Its constant name marks it as the input carrying a service short name, a value of
             * the same kind as those in the Service class.
             */
            public static final String START_COMMUNICATION_SERVICE_SHORT_NAME = "IPA_StartCommuDIAGCOMM";
            public static final String START_COMMUNICATION_REQUEST_PARAMETERS = "IPA_RequeParam";
            public static final String FINGERPRINT_TYPE = "IPA_FingeType";
            public static final String REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER = "IPA_RepaiShopCodeOrTesteSeriaNumbe";
            /**
             * PROGRAMMING_DATE is the structured input and YEAR, MONTH and DAY its members, one
             * level down; the same member names appear under
             * WriteDataByIdentEcuIdent.ProgrammingDate in RequestParameter.
             */
            public static final String PROGRAMMING_DATE = "IPA_ProgrDate";
            public static final String VW_DEVICE_NUMBER = "Param_VWDevicNumbe";
            public static final String IMPORTER_NUMBER = "Param_ImporNumbe";
            public static final String WORKSHOP_NUMBER = "Param_WorksNumbe";
            public static final String REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER_BYTEFIELD =
                "Param_RepaiShopCodeOrTesteSeriaNumbe";
            public static final String YEAR = "Param_Year";
            public static final String MONTH = "Param_Month";
            public static final String DAY = "Param_Day";

            /**
             * Lists IPA_ forms of the device, importer and workshop numbers and the date parts,
             * whose constants in the outer class use Param_; both spellings exist side by side as
             * separate names.
             */
            public abstract static class Old {

                public static final String OLD_VW_DEVICE_NUMBER = "IPA_VWDevicNumbe";
                public static final String OLD_IMPORTER_NUMBER = "IPA_ImporNumbe";
                public static final String OLD_WORKSHOP_NUMBER = "IPA_WorksNumbe";
                public static final String OLD_YEAR = "IPA_Year";
                public static final String OLD_MONTH = "IPA_Month";
                public static final String OLD_DAY = "IPA_Day";

            }

        }

        /**
         * Carries the fingerprint and date names of StartCommu with identical values, including a
         * matching Old class, but not the two start-communication service inputs.
         */
        public static abstract class WriteFinge {

            public static final String LOG_LEVEL = "IPA_LogLevel";
            public static final String FINGERPRINT_TYPE = "IPA_FingeType";
            public static final String REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER = "IPA_RepaiShopCodeOrTesteSeriaNumbe";
            public static final String VW_DEVICE_NUMBER = "Param_VWDevicNumbe";
            public static final String IMPORTER_NUMBER = "Param_ImporNumbe";
            public static final String WORKSHOP_NUMBER = "Param_WorksNumbe";
            public static final String REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER_BYTEFIELD =
                "Param_RepaiShopCodeOrTesteSeriaNumbe";
            public static final String PROGRAMMING_DATE = "IPA_ProgrDate";
            public static final String YEAR = "Param_Year";
            public static final String MONTH = "Param_Month";
            public static final String DAY = "Param_Day";

            public abstract static class Old {

                public static final String OLD_VW_DEVICE_NUMBER = "IPA_VWDevicNumbe";
                public static final String OLD_IMPORTER_NUMBER = "IPA_ImporNumbe";
                public static final String OLD_WORKSHOP_NUMBER = "IPA_WorksNumbe";
                public static final String OLD_YEAR = "IPA_Year";
                public static final String OLD_MONTH = "IPA_Month";
                public static final String OLD_DAY = "IPA_Day";

            }

        }

        /**
         * Takes a DTC status mask, itself built from the eight bit names below, and a switch for
         * filtering by reported environment data.
         */
        public abstract static class ReadAllDTCFreezFrame {

            public static final String DTC_STATUS_MASK = "IPA_DTCStatuMask";
            public static final String FILTER_BY_REPORTED_ENVIRONMENT_DATA = "IPA_FilteByReporEnvirData";

            /**
             * The eight names follow the UDS DTC status bits 0 to 7 in order: test failed, failed
             * this operation cycle, pending, confirmed, not completed since last clear, failed
             * since last clear, not completed this operation cycle, warning indicator requested. A
             * mask of 0x09 sets bits 0 and 3, test failed and confirmed.
             */
            public abstract static class DtcStatusMask {

                public static final String DTC_STATUS_TEST_FAILED = "Param_DTCStatuTestFaile";
                public static final String DTC_STATUS_TEST_FAILED_THIS_OPERATION_CYCLE =
                    "Param_DTCStatuTestFaileThisOperaCycle";
                public static final String DTC_STATUS_PENDING_DTC = "Param_DTCStatuPendiDTC";
                public static final String DTC_STATUS_CONFIRMED_DTC = "Param_DTCStatuConfiDTC";
                public static final String DTC_STATUS_TEST_NOT_COMPLETED_SINCE_LAST_CLEAR =
                    "Param_DTCStatuTestNotComplSinceLastClear";
                public static final String DTC_STATUS_TEST_FAILED_SINCE_LAST_CLEAR =
                    "Param_DTCStatuTestFaileSinceLastClear";
                public static final String DTC_STATUS_TEST_NOT_COMPLETED_THIS_OPERATION_CYCLE =
                    "Param_DTCStatuTestNotComplThisOperaCycle";
                public static final String DTC_STATUS_WARNING_INDICATOR_REQUESTED =
                    "Param_DTCStatuWarniIndicReque";

            }

        }

        // Flash job for UDS based ECUs
        public abstract static class FlashJobUDS {

            public static final String LOG_LEVEL = "IPA_LogLevel";

            /**
             * The wrapper input IPA_AddreAndLengtFormaIdent holds Param_AddreAndLengtFormaIdent,
             * inside which sit the six per-service format identifier names below.
             */
            public static final String ADDRESS_AND_LENGTH_FORMAT_IDENTIFIERS_WRAPPER = "IPA_AddreAndLengtFormaIdent";
            public static final String ADDRESS_AND_LENGTH_FORMAT_IDENTIFIERS = "Param_AddreAndLengtFormaIdent";

            public static final String ENABLE_1_MBPS_BAUDRATE_SWITCH = "IPA_Enabl1MbpsBaudrSwitch";

            /**
             * Length and address format identifiers for erase memory, request download and check
             * memory. In a UDS request the combined byte holds the length size in its high nibble
             * and the address size in its low nibble, so 0x44 means a 4-byte length and a 4-byte
             * address.
             */
            public static final String ROUTINE_CONTROL_ERASE_MEMORY_LFID = "Param_RoutiContrEraseMemorLengtFormaIdent";
            public static final String ROUTINE_CONTROL_ERASE_MEMORY_AFID = "Param_RoutiContrEraseMemorAddreFormaIdent";
            public static final String REQUEST_DOWNLOAD_LFID = "Param_RequeDownlLengtFormaIdent";
            public static final String REQUEST_DOWNLOAD_AFID = "Param_RequeDownlAddreFormaIdent";
            public static final String ROUTINE_CONTROL_CHECK_MEMORY_LFID = "Param_RoutiContrCheckMemorLengtFormaIdent";
            public static final String ROUTINE_CONTROL_CHECK_MEMORY_AFID = "Param_RoutiContrCheckMemorAddreFormaIdent";

            public static final String PFL_ENABLED = "IPA_PFLEnabl";

            public static final String REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER = "IPA_RepaiShopCodeOrTesteSeriaNumbe";

            public static final String PROGRAMMING_DATE = "IPA_ProgrDate";

            public static final String VW_DEVICE_NUMBER = "Param_VWDevicNumbe";
            public static final String IMPORTER_NUMBER = "Param_ImporNumbe";
            public static final String WORKSHOP_NUMBER = "Param_WorksNumbe";

            public static final String REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER_BYTEFIELD =
                "Param_RepaiShopCodeOrTesteSeriaNumbe";

            public static final String YEAR = "Param_Year";
            public static final String MONTH = "Param_Month";
            public static final String DAY = "Param_Day";

            /**
             * Transport-layer buffer size and the cap on repeated transfer data requests. In UDS
             * each transfer data request carries a service byte and a block sequence counter
             * besides its data, so a block length of 1026 leaves 1024 data bytes.
             */
            public static final String MAXIMUM_BUFFER_SIZE_TRANSPORT_LAYER = "IPA_MaximBuffeSizeTransLayer";
            public static final String MAXIMUM_NUMBER_OF_TRANSFER_DATA_REPETITIONS =
                "IPA_MaximNumbeOfTransDataRepet";
            /**
             * Another wrapper: IPA_STminHandl holds Param_STminHandl, with a switch to force the
             * lower limit at job start and the lower and upper STmin limits as members.
             */
            public static final String STMIN_HANDLING_WRAPPER = "IPA_STminHandl";
            public static final String STMIN_HANDLING = "Param_STminHandl";
            public static final String FORCE_STMIN_LOWER_LIMIT_AT_JOB_START =
                "Param_ForceSTminLowerLimitAtJobStart";
            public static final String STMIN_LOWER_LIMIT = "Param_STminLowerLimit";
            public static final String STMIN_UPPER_LIMIT = "Param_STminUpperLimit";

            /**
             * Constant names and values differ here: ERASE_DELAY is IPA_EraseTime and
             * REQUEST_SEPARATION_TIME is IPA_RequeTime, and lookups use the value.
             */
            public static final String ERASE_DELAY = "IPA_EraseTime";

            public static final String REQUEST_SEPARATION_TIME = "IPA_RequeTime";

            /**
             * Holds IPA_ forms of the six format identifiers, the fingerprint and date parts and
             * the three STmin settings, whose constants in the outer class use Param_.
             */
            public abstract static class Old {

                public static final String OLD_ROUTINE_CONTROL_ERASE_MEMORY_LFID =
                    "IPA_RoutiContrEraseMemorLengtFormaIdent";
                public static final String OLD_ROUTINE_CONTROL_ERASE_MEMORY_AFID =
                    "IPA_RoutiContrEraseMemorAddreFormaIdent";
                public static final String OLD_REQUEST_DOWNLOAD_LFID = "IPA_RequeDownlLengtFormaIdent";
                public static final String OLD_REQUEST_DOWNLOAD_AFID = "IPA_RequeDownlAddreFormaIdent";
                public static final String OLD_ROUTINE_CONTROL_CHECK_MEMORY_LFID =
                    "IPA_RoutiContrCheckMemorLengtFormaIdent";
                public static final String OLD_ROUTINE_CONTROL_CHECK_MEMORY_AFID =
                    "IPA_RoutiContrCheckMemorAddreFormaIdent";

                public static final String OLD_VW_DEVICE_NUMBER = "IPA_VWDevicNumbe";
                public static final String OLD_IMPORTER_NUMBER = "IPA_ImporNumbe";
                public static final String OLD_WORKSHOP_NUMBER = "IPA_WorksNumbe";
                public static final String OLD_YEAR = "IPA_Year";
                public static final String OLD_MONTH = "IPA_Month";
                public static final String OLD_DAY = "IPA_Day";

                public static final String OLD_FORCE_STMIN_LOWER_LIMIT_AT_JOB_START =
                    "IPA_ForceSTminLowerLimitAtJobStart";
                public static final String OLD_STMIN_LOWER_LIMIT = "IPA_STminLowerLimit";
                public static final String OLD_STMIN_UPPER_LIMIT = "IPA_STminUpperLimit";

            }

        }
    }

    /**
     * Job output names, one nested class per job, with OPA_ on outputs and Param_ on their
     * members. Most jobs report status either through JOB_COMPLETION_STATUS with a JobMessages
     * list, or through JOB_STATUS_CODE with JOB_STATUS_INFORMATION; a few expose only a result
     * name.
     */
    public abstract static class OutputParameter {

        public abstract static class ChangBaudRate {

            public static final String BAUD_RATE_CHANGED_SUCCESSFULLY = "OPA_BaudRateChangSucce";
            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            public static final String JOB_MESSAGES = "OPA_JobMessa";

            /**
             * Every class in OutputParameter that has JOB_COMPLETION_STATUS also has JOB_MESSAGES
             * and a JobMessages class with these two member names, so one reader for type and text
             * fits all nine.
             */
            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

        }

        public abstract static class ChangDiagnSessi {

            /**
             * Status is given as a code plus an information text instead of the completion status
             * and message list.
             */
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";

        }

        public abstract static class CheckOwnIdent {

            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            public static final String JOB_MESSAGES = "OPA_JobMessa";
            /**
             * A list output; each entry holds one DATA_BLOCK_SHORT_NAME.
             */
            public static final String OUTDATED_DATA_BLOCKS = "OPA_OutdaDataBlock";

            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

            public abstract static class OutdatedDataBlocks {

                public static final String DATA_BLOCK_SHORT_NAME = "Param_DataBlockSHORTNAME";

            }

        }

        public abstract static class CompoListRead {

            /**
             * Four levels deep: the OPA_ output, the per-ECU result entry, that entry's members,
             * and under ECU_DIAG_PROT the five protocol names.
             */
            public static final String COMPONENT_LIST_OUTPUT = "OPA_CompoListOutpu";
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";

            public abstract static class ComponentListOutput {

                public static final String COMPONENT_LIST_ECU_RESULT = "Param_CompoListECUResul";

                public abstract static class ComponentListEcuResult {

                    public static final String ECU_NAME = "Param_ECUName";
                    public static final String ECU_NAME_TI = "Param_ECUNameTI";
                    public static final String ECU_ID = "Param_ECUID";
                    public static final String NODE_ADDRESS = "Param_NodeAddre";
                    public static final String LOGICAL_LINK_SHORT_NAME = "Param_LOGICLINKSHORTNAME";
                    public static final String ECU_CODED = "Param_ECUCoded";
                    public static final String ECU_PRESENT = "Param_ECUPrese";
                    public static final String ECU_SINGLE_WIRE = "Param_ECUSingl";
                    public static final String ECU_SLEEP_INDICATION = "Param_ECUSleep";
                    public static final String ECU_DTCS = "Param_ECUDtcs";
                    public static final String ECU_DIAG_PROT = "Param_ECUDiagP";
                    public static final String BUS_TYPE = "Param_BusType";
                    public static final String BUS_NUMBER = "Param_BusNumbe";

                    /**
                     * The same five values appear under ResponseParameter in
                     * GatewayComponentListDiagProt.EcusDiagProt, in a different order; order
                     * carries no meaning for a lookup by name.
                     */
                    public abstract static class EcuDiagProt {

                        public static final String ETHERNET = "Param_Ether";
                        public static final String K_LINE = "Param_KLine";
                        public static final String TP_1_6 = "Param_TP16";
                        public static final String TP_2_0 = "Param_TP20";
                        public static final String ISO_TP = "Param_ISOTP";

                    }

                }

            }

        }

        public abstract static class CompoListWrite {

            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";

        }

        public abstract static class FlashPreProgr {

            /**
             * Pre- and post-programming each expose only JOB_RESULT, with no separate status or
             * message names.
             */
            public static final String JOB_RESULT = "OPA_JobResul";

        }

        public abstract static class FlashPostProgr {

            public static final String JOB_RESULT = "OPA_JobResul";

        }

        public abstract static class DataSet {

            public static final String RESULT = "OPA_Resul";

        }

        public abstract static class PreDataSet {

            public static final String RESULT = "OPA_Resul";

        }

        public abstract static class PostDataSet {

            /**
             * Uses OPA_OutParam, while DataSet and PreDataSet use OPA_Resul.
             */
            public static final String OUT_PARAM = "OPA_OutParam";

        }

        public abstract static class ReadAllDTCFreezFrame {

            public static final String JOB_RESULT = "OPA_JobResul";
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";

            /**
             * The result holds the DTC count, the status availability mask and a list of DTC
             * entries, each described by the members below.
             */
            public abstract static class JobResult {

                public static final String NUMBER_OF_DTCS = "Param_NumbeOfDTCs";
                public static final String DTC_STATUS_AVAILIBILITY_MASK = "Param_DTCStatuAvailMask";
                public static final String DTC_INFORMATION_PARAMETER = "Param_EOPFDTCInforParam";

                public abstract static class DtcInformationParameter {

                    public static final String DISPLAY_TROUBLE_CODE = "Param_DisplTroubCode";
                    public static final String TROUBLE_CODE_VALUE = "Param_TroubCodeValue";
                    public static final String DISPLAY_TROUBLE_CODE_VALUE = "Param_DisplTroubCodeValue";
                    public static final String DTC_TEXT = "Param_DTCText";
                    public static final String DTC_TEXT_TI = "Param_DTCTextTI";
                    public static final String STATUS_OF_DTC = "Param_StatuOfDTC";
                    public static final String DTC_AND_STATUS_RECORD = "Param_DTCAndStatuRecor";
                    public static final String ENV_DATAS = "Param_EnvDatas";
                    public static final String ENV_DATAS_COUNT = "Param_EnvDatasCount";
                    public static final String ACTIVE = "Param_Activ";

                    /**
                     * Bits listed 7 down to 0, then the whole byte. A status of 0x2F, binary 0010
                     * 1111, sets bits 0, 1, 2, 3 and 5.
                     */
                    public abstract static class DtcAndStatusRecord {

                        public static final String DTC_UDS = "Param_DTCUDS";
                        public static final String STATUS_OF_DTC_BIT_7 = "Param_StatuOfDTCBit7";
                        public static final String STATUS_OF_DTC_BIT_6 = "Param_StatuOfDTCBit6";
                        public static final String STATUS_OF_DTC_BIT_5 = "Param_StatuOfDTCBit5";
                        public static final String STATUS_OF_DTC_BIT_4 = "Param_StatuOfDTCBit4";
                        public static final String STATUS_OF_DTC_BIT_3 = "Param_StatuOfDTCBit3";
                        public static final String STATUS_OF_DTC_BIT_2 = "Param_StatuOfDTCBit2";
                        public static final String STATUS_OF_DTC_BIT_1 = "Param_StatuOfDTCBit1";
                        public static final String STATUS_OF_DTC_BIT_0 = "Param_StatuOfDTCBit0";
                        /**
                         * Same value as STATUS_OF_DTC in the enclosing class, so the whole status
                         * byte is found under one name at either level.
                         */
                        public static final String STATUS_OF_DTC_BYTE = "Param_StatuOfDTC";

                    }

                }

            }

        }

        // Flash job for UDS based ECUs
        public abstract static class FlashJobUDS {

            /**
             * Exposes both a completion status and a job status next to the result and message
             * list.
             */
            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            public static final String JOB_MESSAGES = "OPA_JobMessa";
            public static final String JOB_RESULT = "OPA_JobResul";
            public static final String JOB_STATUS = "OPA_JobStatu";

            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

        }

        public abstract static class ReadSubsyIdent {

            public static final String JOB_RESULT = "OPA_JobResul";
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";
            public static final String NUMBER_OF_IDENTIFIED_SUBSYSTEMS = "OPA_NumbeOfIdentSubsy";

            /**
             * Ten member names for each identified subsystem, seven of them matching the
             * slave-record read services in Service.
             */
            public abstract static class JobResult {

                public static final String SLAVE_SYSTEM_NAME = "Param_SlaveSysteName";
                public static final String VW_SLAVE_SPARE_PART_NUMBER = "Param_VWSlaveSparePartNumbe";
                public static final String VW_SLAVE_HARDWARE_NUMBER = "Param_VWSlaveHardwNumbe";
                public static final String VW_SLAVE_SOFTWARE_VERSION_NUMBER =
                    "Param_VWSlaveSoftwVersiNumbe";
                public static final String VW_SLAVE_HARDWARE_VERSION_NUMBER =
                    "Param_VWSlaveHardwVersiNumbe";
                public static final String VW_SLAVE_SERIAL_NUMBER = "Param_VWSlaveSeriaNumbe";
                public static final String VW_SLAVE_CODING_VALUE = "Param_VWSlaveCodinValue";
                public static final String SLAVE_SYSTEM_NAME_INTERNAL = "Param_SlaveSysteNameInter";
                public static final String SLAVE_ID = "Param_SlaveID";
                public static final String SLAVE_FAZIT_IDENTIFICATION_STRING =
                    "Param_SlaveFAZITIdentStrin";

            }

        }

        public abstract static class SecurAcces {

            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            public static final String JOB_MESSAGES = "OPA_JobMessa";

            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

        }

        public abstract static class SecurAuthe {

            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            public static final String JOB_MESSAGES = "OPA_JobMessa";

            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

        }

        public abstract static class SecurAutheCheckSDevic {

            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            /**
             * Presence flags for card reader, smart card and applet come first, then PIN validity,
             * device id, usage counter and diagnostic level.
             */
            public static final String CARD_READER_PRESENT = "OPA_CardReadePrese";
            public static final String SMART_CARD_PRESENT = "OPA_SmartCardPrese";
            public static final String S_DEVICE_APPLET_PRESENT = "OPA_SDevicApplePrese";
            public static final String PIN_VALID = "OPA_PINValid";
            public static final String S_DEVICE_ID = "OPA_SDevicID";
            public static final String USAGE_COUNTER = "OPA_UsageCount";
            public static final String DIAGNOSTIC_LEVEL = "OPA_DiagnLevel";
            public static final String JOB_MESSAGES = "OPA_JobMessa";

            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

        }

        public abstract static class SecurAutheGetUsageCount {

            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            /**
             * Same value as USAGE_COUNTER in SecurAutheCheckSDevic, so both jobs report the
             * counter under one name.
             */
            public static final String USAGE_COUNTER = "OPA_UsageCount";
            public static final String JOB_MESSAGES = "OPA_JobMessa";

            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

        }

        public abstract static class StandECUCodinRead {

            public static final String JOB_RESULT = "OPA_JobResul";
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";

            public abstract static class JobResult {

                /**
                 * The nested class names device, importer and workshop numbers with the values the
                 * fingerprint inputs use.
                 */
                public static final String VW_CODING_REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER =
                    "Param_VWCodinRepaiShopCodeOrTesteSeriaNumbe";
                public static final String VW_CODING_VALUE = "Param_VWCodinValue";
                public static final String CODING_DATE = "Param_CodinDate";

                public abstract static class VwCodingRepairShopCodeOrTesterSerialNumber {

                    public static final String VW_DEVICE_NUMBER = "Param_VWDevicNumbe";
                    public static final String IMPORTER_NUMBER = "Param_ImporNumbe";
                    public static final String WORKSHOP_NUMBER = "Param_WorksNumbe";

                }

            }

        }

        public abstract static class StandECUCodinWrite {
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";
        }

        public abstract static class StandECUIdent {

            public static final String JOB_RESULT = "OPA_JobResul";
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";

            public abstract static class JobResult {

                public static final String VW_SPARE_PART_NUMBER = "Param_VWSparePartNumbe";
                public static final String VW_APPLICATION_SOFTWARE_VERSION_NUMBER =
                    "Param_VWAppliSoftwVersiNumbe";
                public static final String VW_ECU_HARDWARE_NUMBER = "Param_VWECUHardwNumbe";
                public static final String VW_ECU_HARDWARE_VERSION_NUMBER = "Param_VWECUHardwVersiNumbe";
                public static final String ASAM_ODX_FILE_IDENTIFIER = "Param_ASAMODXFileIdent";
                public static final String ASAM_ODX_FILE_VERSION = "Param_ASAMODXFileVersi";
                /**
                 * Marked deprecated, so the compiler warns wherever it is referenced; the value
                 * still resolves as before.
                 */
                @Deprecated
                public static final String VW_TESTER_CODING_INFORMATION = "Param_VWTesteCodinInfor";
                public static final String VW_CODING_VALUE = "Param_VWCodinValue";
                public static final String VW_DATA_SET_NUMBER_OR_ECU_DATA_CONTAINER_NUMBER =
                    "Param_VWDataSetNumbeOrECUDataContaNumbe";
                public static final String VW_DATA_SET_VERSION_NUMBER = "Param_VWDataSetVersiNumbe";
                public static final String VW_WORKSHOP_SYSTEM_NAME = "Param_VWWorksSysteName";
                public static final String VEHICLE_EQUIPMENT_CODE_AND_PR_NUMBER_COMBINATION =
                    "Param_VehicEquipCodeAndPRNumbeCombi";
                /**
                 * These programming names share values with the members of
                 * EcuProgrammingInformation and EcuDataProgrammingInformation under
                 * ResponseParameter.ReadDataByIdentEcuIdent.
                 */
                public static final String ECU_PROGRAMMING_INFORMATION = "Param_ECUProgrInfor";
                public static final String PROGRAMMABILITY = "Param_Progr";
                public static final String PROGRAM_CONSISTENCY = "Param_ProgrConsi";
                public static final String DATA_PROGRAMMABILITY = "Param_DataProgr";
                public static final String DATA_CONSISTENCY = "Param_DataConsi";
                public static final String FAILURE_DURING_LAST_DATA_SET_DOWNLOAD =
                    "Param_FailuDurinLastDataSetDownl";
                public static final String DATA_MODIFICATION_STATE = "Param_DataModifState";
                public static final String VW_SYSTEM_NAME_OR_ENGINE_TYPE = "Param_VWSysteNameOrEnginType";
                public static final String VEHICLE_IDENTIFICATION_NUMBER = "Param_VehicIdentNumbe";
                public static final String VW_FAZIT_IDENTIFICATION_STRING = "Param_VWFAZITIdentStrin";
                public static final String ECU_SERIAL_NUMBER = "Param_ECUSeriaNumbe";
                public static final String ENGINE_CODE_LETTERS = "Param_EnginCodeLette";

            }

        }

        public abstract static class StartCommu {

            public static final String COMMUNICATION_STARTED_SUCCESSFULLY = "OPA_CommuStartSucce";
            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            public static final String JOB_MESSAGES = "OPA_JobMessa";

            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

        }

        public abstract static class SubsyCodinRead {

            public static final String JOB_RESULT = "OPA_JobResul";
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";
            /**
             * Its three result members use the same values as the matching members of
             * ReadSubsyIdent.JobResult.
             */
            public static final String NUMBER_OF_IDENTIFIED_SUBSYSTEMS = "OPA_NumbeOfIdentSubsy";

            public abstract static class JobResult {
                public static final String SLAVE_SYSTEM_NAME = "Param_SlaveSysteName";
                public static final String VW_SLAVE_CODING_VALUE = "Param_VWSlaveCodinValue";
                public static final String SLAVE_ID = "Param_SlaveID";
            }

        }

        public abstract static class SubsyCodinWrite {
            public static final String JOB_STATUS_CODE = "OPA_JobStatuCode";
            public static final String JOB_STATUS_INFORMATION = "OPA_JobStatuInfor";
        }

        public static abstract class WriteFinge {

            public static final String JOB_COMPLETION_STATUS = "OPA_JobComplStatu";
            public static final String JOB_MESSAGES = "OPA_JobMessa";

            public abstract static class JobMessages {

                public static final String MESSAGE_TYPE = "Param_MessaType";
                public static final String MESSAGE = "Param_Messa";

            }

        }

    }

    /**
     * Positive response names; each value is a service value from the Service class with Resp_ in
     * place of DiagnServi_.
     */
    public abstract static class PosResponse {

        public static final String DIAGNOSTIC_SESSION_CONTROL = "Resp_DiagnSessiContr";
        public static final String READ_DATA_BY_IDENTIFIER_ECU_IDENTIFICATION = "Resp_ReadDataByIdentECUIdent";
        public static final String READ_DATA_BY_IDENTIFIER_VARIANT_CODING = "Resp_ReadDataByIdentVariaCodin";

        public static final String READ_DTC_INFORMATION_REPORT_DTC_BY_STATUS_MASK =
            "Resp_ReadDTCInforReporDTCByStatuMask";

        public static final String READ_DTC_INFORMATION_REPORT_DTC_EXTENDED_DATA_RECORD_BY_DTC_NUMBER =
            "Resp_ReadDTCInforReporDTCExtenDataRecorByDTCNumbe";

    }

    /**
     * Names of fields inside service requests, one nested class per service group, named after the
     * abbreviated middle of the service value. The two top-level names cover the service id byte
     * and the suppress-positive-response bit.
     */
    public abstract static class RequestParameter {

        public static final String REQUEST_SERVICE_ID = "Param_RequeServiId";

        /**
         * In UDS this is bit 7 of the sub-function byte: with it set, a session control request
         * for type 0x03 goes out as 10 83 and the ECU sends no positive reply.
         */
        public static final String SUPPRESS_POSITIVE_RESPONSE_MESSAGE_INDICATION_BIT =
            "Param_SupprPositRespoMessaIndicBit";

        public abstract static class AssigNAD {

            /**
             * Three fields of the LIN assignment request: supplier id, function id and the new
             * NAD.
             */
            public static final String LIN_SUPPLIER_ID = "Param_LINSupplID";
            public static final String LIN_FUNCTION_ID = "Param_LINFunctID";
            public static final String NEW_NAD = "Param_NewNAD";

        }

        public abstract static class CommuContr {

            public static final String CONTROL_TYPE = "Param_ContrType";
            /**
             * Two fields cut from the one UDS communicationType byte: bits 0 to 1 and bits 4 to 7.
             * A byte of 0x21 gives 1 in bits 0 to 1 and 2 in bits 4 to 7; bits 2 and 3 have no
             * name here.
             */
            public static final String COMMUNICATION_TYPE = "Param_CommuTypeBits0To1";
            public static final String SUBNET_NUMBER = "Param_CommuTypeBits4To7";
            public static final String NODE_IDENTIFICATION_NUMBER = "Param_NodeIdentNumbe";

        }

        public abstract static class ContrDTCSetti {

            /**
             * In UDS the DTC setting type is 0x01 to turn DTC setting on and 0x02 to turn it off.
             */
            public static final String DTC_SETTING_TYPE = "Param_DTCSettiType";

        }

        public abstract static class DiagnSessiContr {
            /**
             * In UDS the session types include 0x01 default, 0x02 programming and 0x03 extended.
             */
            public static final String DIAGNOSTIC_SESSION_TYPE = "Param_DiagnSessiType";
        }

        public abstract static class EcuReset {
            public static final String RESET_TYPE = "Param_ResetType";
        }

        public abstract static class LinkContr {

            /**
             * The request carries a link control type and a record whose mode identifier exists in
             * a plain and an optional form.
             */
            public static final String LINK_CONTROL_TYPE = "Param_LinkContrType";
            public static final String LINK_RECORD = "Param_LinkRecor";

            public abstract static class LinkRecord {

                public static final String LINK_CONTROL_MODE_IDENTIFIER = "Param_LinkContrModeIdent";
                public static final String LINK_CONTROL_MODE_IDENTIFIER_OPTIONAL =
                    "Param_LinkContrModeIdentOptio";

                /**
                 * The nested member has the same value as LINK_CONTROL_MODE_IDENTIFIER, so the
                 * level being searched decides which one is meant.
                 */
                public abstract static class LinkControlModifierOptional {

                    public static final String LINK_CONTROL_MODE_IDENTIFIER_NESTED =
                        "Param_LinkContrModeIdent";

                }
            }
        }

        /**
         * Each of the ten read-by-identifier request classes from here on holds only
         * RECORD_DATA_IDENTIFIER, with the same value in all of them.
         */
        public abstract static class ReadDataByIdentEcuIdent {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentGatewCompoList {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentVWSlaveCodinValue {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentVWSlaveFAZITIdentStrin {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentVWSlaveHardwNumbe {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentVWSlaveHardwVersiNumbe {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentVWSlaveSeriaNumbe {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentVWSlaveSoftwVersiNumbe {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentVWSlaveSparePartNumbe {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class ReadDataByIdentVWSlaveSysteName {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        /**
         * Names each bit of the status mask sent in the request; mask 0x08 sets only BIT_3,
         * confirmed DTCs in UDS.
         */
        public abstract static class ReadDTCInforReporDTCByStatuMask {

            public static final String DTC_INFORMATION_TYPE = "Param_DTCInforType";
            public static final String DTC_STATUS_MASK_STATUS_OF_DTC_BIT_0 =
                "Param_DTCStatuMaskStatuOfDTCBit0";
            public static final String DTC_STATUS_MASK_STATUS_OF_DTC_BIT_1 =
                "Param_DTCStatuMaskStatuOfDTCBit1";
            public static final String DTC_STATUS_MASK_STATUS_OF_DTC_BIT_2 =
                "Param_DTCStatuMaskStatuOfDTCBit2";
            public static final String DTC_STATUS_MASK_STATUS_OF_DTC_BIT_3 =
                "Param_DTCStatuMaskStatuOfDTCBit3";
            public static final String DTC_STATUS_MASK_STATUS_OF_DTC_BIT_4 =
                "Param_DTCStatuMaskStatuOfDTCBit4";
            public static final String DTC_STATUS_MASK_STATUS_OF_DTC_BIT_5 =
                "Param_DTCStatuMaskStatuOfDTCBit5";
            public static final String DTC_STATUS_MASK_STATUS_OF_DTC_BIT_6 =
                "Param_DTCStatuMaskStatuOfDTCBit6";
            public static final String DTC_STATUS_MASK_STATUS_OF_DTC_BIT_7 =
                "Param_DTCStatuMaskStatuOfDTCBit7";

        }

        public abstract static class ReadDTCInforReporDTCExtenDataRecorByDTCNumbe {

            /**
             * Also named in the status-mask class. For the extended record read, record number
             * 0xFF asks the ECU for all extended data records of the DTC.
             */
            public static final String DTC_INFORMATION_TYPE = "Param_DTCInforType";
            public static final String DTC_MASK_RECORD_GROUP_OF_DTC = "Param_DTCMaskRecorGroupOfDTC";
            public static final String DTC_EXTENDED_DATA_RECORD_NUMBER = "Param_DTCExtenDataRecorNumbe";

        }

        public abstract static class RequeDownl {

            /**
             * In UDS compression and encryption share one byte, compression in the high nibble and
             * encryption in the low one; 0x10 means compression method 1 with no encryption.
             */
            public static final String ENCRYPTION_METHOD = "Param_EncryMetho";
            public static final String COMPRESSION_METHOD = "Param_ComprMetho";
            public static final String ADDRESS_FORMAT_IDENTIFIER = "Param_AddreFormaIdent";
            public static final String LENGTH_FORMAT_IDENTIFIER = "Param_LengtFormaIdent";
            public static final String MEMORY_ADDRESS = "Param_MemorAddre";
            public static final String MEMORY_SIZE = "Param_MemorSize";

        }

        /**
         * Page-based request fields: a start page index and a page count, used in RoutiContrBDM as
         * well.
         */
        public abstract static class RequeDownlBDM {

            public static final String INDEX_OF_START_PAGE = "Param_IndexOfStartPage";
            public static final String NUMBER_OF_PAGES = "Param_NumbeOfPages";

        }

        public abstract static class RoutiContr {

            /**
             * In UDS routine control type 0x01 starts a routine, 0x02 stops it and 0x03 asks for
             * results; the routine identifier is two bytes.
             */
            public static final String ROUTINE_CONTROL_TYPE = "Param_RoutiContrType";

            public static final String ROUTINE_IDENTIFIER = "Param_RoutiIdent";

            public static final String VALUE = "Param_Value";

            public static final String ADDRESS_FORMAT_IDENTIFIER = "Param_AddreFormaIdent";
            public static final String LENGTH_FORMAT_IDENTIFIER = "Param_LengtFormaIdent";
            public static final String MEMORY_ADDRESS = "Param_MemorAddre";
            public static final String MEMORY_SIZE = "Param_MemorSize";

            /**
             * Length information and checksum are request fields of the memory routines, next to
             * the address and size fields above.
             */
            public static final String LENGTH_INFORMATION = "Param_LengtInfor";

            public static final String CHECKSUM = "Param_Check";

            public static final String VW_CALIBRATION_AND_APPLICATION_DATA =
                "Param_VWCalibAndAppliData";

        }

        public abstract static class RoutiContrBDM {

            public static final String INDEX_OF_START_PAGE = "Param_IndexOfStartPage";
            public static final String NUMBER_OF_PAGES = "Param_NumbeOfPages";

        }

        public abstract static class SecurAcces {

            public static final String SECURITY_ACCESS_TYPE = "Param_SecurAccesType";
            /**
             * The key sent here is computed from the seed returned under
             * ResponseParameter.SecurAcces.SECURITY_SEED.
             */
            public static final String SECURITY_KEY = "Param_SecurAccesKey";

        }

        public abstract static class TesterPresent {

            /**
             * The second byte of tester present: 0x00, or 0x80 when the suppress bit is set.
             */
            public static final String ZERO_SUB_FUNCTION = "Param_ZeroSubFunct";

        }

        public abstract static class TransData {

            /**
             * In UDS the block sequence counter starts at 0x01 for the first transfer data after a
             * download request and wraps from 0xFF to 0x00.
             */
            public static final String BLOCK_SEQUENCE_COUNTER = "Param_BlockSequeCount";
            public static final String TRANSFER_REQUEST_PARAMETER_RECORD = "Param_TransRequeParamRecor";

        }

        public abstract static class WriteDataByIdentCalibData {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";
            public static final String DATA_RECORD = "Param_DataRecor";
            /**
             * Only this write class carries SWITCH_LIN_FLASH_MODE next to the identifier and data
             * record.
             */
            public static final String SWITCH_LIN_FLASH_MODE = "Param_SwitcLinFlashMode";

        }

        public abstract static class WriteDataByIdentGatewCompoList {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";
            public static final String DATA_RECORD = "Param_DataRecor";

            public abstract static class GatewayComponentList {

                public static final String ECU_CODED = "Param_ECUCoded";

                /**
                 * Eight bit names split one byte; a value of 0x05 sets bits 0 and 2.
                 */
                public abstract static class EcuCoded {

                    public static final String ECU_CODED_BIT_0 = "Param_ECUCodedBit0";
                    public static final String ECU_CODED_BIT_1 = "Param_ECUCodedBit1";
                    public static final String ECU_CODED_BIT_2 = "Param_ECUCodedBit2";
                    public static final String ECU_CODED_BIT_3 = "Param_ECUCodedBit3";
                    public static final String ECU_CODED_BIT_4 = "Param_ECUCodedBit4";
                    public static final String ECU_CODED_BIT_5 = "Param_ECUCodedBit5";
                    public static final String ECU_CODED_BIT_6 = "Param_ECUCodedBit6";
                    public static final String ECU_CODED_BIT_7 = "Param_ECUCodedBit7";

                }

            }

        }

        public abstract static class WriteDataByIdentEcuIdent {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";
            public static final String DATA_RECORD = "Param_DataRecor";

            /**
             * Same member values as the programming date inputs of StartCommu and WriteFinge.
             */
            public abstract static class ProgrammingDate {
                public static final String PROGRAMMING_DATE = "Param_ProgrDate";
                public static final String YEAR = "Param_Year";
                public static final String MONTH = "Param_Month";
                public static final String DAY = "Param_Day";
            }

            /**
             * Device, importer and workshop numbers under the same values as the fingerprint
             * inputs.
             */
            public abstract static class RepairShopCodeOrTesterSerialNumber {
                public static final String REPAIR_SHOP_CODE_OR_TESTER_SERIAL_NUMBER =
                    "Param_RepaiShopCodeOrTesteSeriaNumbe";
                public static final String VW_DEVICE_NUMBER = "Param_VWDevicNumbe";
                public static final String IMPORTER_NUMBER = "Param_ImporNumbe";
                public static final String WORKSHOP_NUMBER = "Param_WorksNumbe";
            }

        }

        public abstract static class WriteDataByIdentVWSlaveCodinValue {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";
            public static final String DATA_RECORD = "Param_DataRecor";

        }

    }

    /**
     * Names of fields inside service replies, grouped like RequestParameter; many values repeat
     * those of the request side.
     */
    public abstract static class ResponseParameter {

        public abstract static class DiagnSessiContr {

            public static final String DIAGNOSTIC_SESSION_TYPE = "Param_DiagnSessiType";
            /**
             * In the UDS session control reply, P2 server max is two bytes in 1 ms steps and P2
             * star is two bytes in 10 ms steps: 0x0032 gives 50 ms, 0x01F4 gives 500 x 10 = 5000
             * ms.
             */
            public static final String P2_CAN_SERVER = "Param_StandTiminP2Serve";
            public static final String P2_STAR_CAN_SERVER = "Param_ExtenTiminP2Serve";

        }

        /**
         * One nested class per record that can be read by identifier; most hold a single name
         * whose value equals the matching member of OutputParameter.StandECUIdent.JobResult.
         */
        public abstract static class ReadDataByIdentEcuIdent {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";
            public static final String DATA_RECORD = "Param_DataRecor";

            public abstract static class AsamOdxFileIdentifier {

                public static final String ASAM_ODX_FILE_IDENTIFIER = "Param_ASAMODXFileIdent";

            }

            public abstract static class AsamOdxFileVersion {

                public static final String ASAM_ODX_FILE_VERSION = "Param_ASAMODXFileVersi";

            }

            public abstract static class EcuDataProgrammingInformation {
                public static final String DATA_PROGRAMMABILITY = "Param_DataProgr";
                public static final String DATA_MODIFICATION_STATE = "Param_DataModifState";
                public static final String DATA_CONSISTENCY = "Param_DataConsi";
                public static final String FAILURE_DURING_LAST_DATA_SET_DOWNLOAD =
                    "Param_FailuDurinLastDataSetDownl";
            }

            public abstract static class EcuProgrammingInformation {
                public static final String PROGRAM_CONSINSTENCY = "Param_ProgrConsi";
                public static final String PROGRAMMABILITY = "Param_Progr";
            }

            public abstract static class EcuSerialNumber {
                public static final String ECU_SERIAL_NUMBER = "Param_ECUSeriaNumbe";
            }

            public abstract static class EngineCodeLetters {
                public static final String ENGINE_CODE_LETTERS = "Param_EnginCodeLette";
            }

            /**
             * Six fields of this record, none of which appear among the job output names.
             */
            public abstract static class FdsProjectData {
                public static final String FDS_PROJECT_ID = "Param_FDSProjeID";
                public static final String HASH_VALUE = "Param_HashValue";
                public static final String HASH_VALUE_OF_KEY = "Param_HashValueOfKey";
                public static final String KEY_REPLACEABLE = "Param_KeyRepla";
                public static final String KEY_TYPE = "Param_KeyType";
                public static final String KEY_UNLOCK_MECHANISM = "Param_KeyUnlocMecha";
            }

            public abstract static class FingerprintAndProgrammingStatesOfLogicalSoftwareBlocks {

                public static final String PROGRAMMING_STATE = "Param_ProgrState";

            }

            public abstract static class VehicleEquipmentCodeAndPrNumberCombination {
                public static final String VEHICLE_EQUIPMENT_CODE_AND_PR_NUMBER_COMBINATION =
                    "Param_VehicEquipCodeAndPRNumbeCombi";
            }

            public abstract static class VehicleIdentificationNumber {
                public static final String VEHICLE_IDENTIFICATION_NUMBER = "Param_VehicIdentNumbe";
            }

            public abstract static class VwApplicationSoftwareVersionNumber {
                public static final String VW_APPLICATION_SOFTWARE_VERSION_NUMBER =
                    "Param_VWAppliSoftwVersiNumbe";
            }

            public abstract static class VwDataSetNumberOrEcuDataContainerNumber {
                public static final String VW_DATA_SET_NUMBER_OR_ECU_DATA_CONTAINER_NUMBER =
                    "Param_VWDataSetNumbeOrECUDataContaNumbe";
            }

            public abstract static class VwDataSetVersionNumber {
                public static final String VW_DATA_SET_VERSION_NUMBER = "Param_VWDataSetVersiNumbe";
            }

            public abstract static class VwEcuHardwareNumber {
                public static final String VW_ECU_HARDWARE_NUMBER = "Param_VWECUHardwNumbe";
            }

            public abstract static class VwEcuHardwareVersionNumber {
                public static final String VW_ECU_HARDWARE_VERSION_NUMBER =
                    "Param_VWECUHardwVersiNumbe";
            }

            public abstract static class VwEolConfiguration {

                /**
                 * Same five values as the configuration names in the PreDataSet and PostDataSet
                 * inputs; SOFTWARE_TYPE_VARIANT here and SOFTWARE_VARIANT there share the value
                 * Param_SoftwTypeVaria.
                 */
                public static final String HARDWARE_ASSEMBLY_GROUP = "Param_HardwAssemGroup";
                public static final String HARDWARE_TYPE_CODE = "Param_HardwTypeCode";
                public static final String SOFTWARE_ASSEMBLY_GROUP = "Param_SoftwAssemGroup";
                public static final String SOFTWARE_TYPE_CODE = "Param_SoftwTypeCode";
                public static final String SOFTWARE_TYPE_VARIANT = "Param_SoftwTypeVaria";

            }

            public abstract static class VwFazitIdentificationString {
                /**
                 * Four fields of the identification string record.
                 */
                public static final String ECU_PRODUCTION_PLANT_NUMBER = "Param_ECUProduPlantNumbe";
                public static final String ECU_MANUFACTURING_DATE = "Param_ECUManufDate";
                public static final String ECU_PRODUCTION_TEST_SYSTEM_NUMBER =
                    "Param_ECUProduTestSysteNumbe";
                public static final String CONSECUTIVE_SUPPLIER_NUMBER = "Param_ConseSupplNumbe";
            }

            public abstract static class VwSparePartNumber {
                public static final String VW_SPARE_PART_NUMBER = "Param_VWSparePartNumbe";
            }

            public abstract static class VwSystemNameOrEngineType {
                public static final String VW_SYSTEM_NAME_OR_ENGINE_TYPE =
                    "Param_VWSysteNameOrEnginType";
            }

            public abstract static class VwWorkshopSystemName {
                public static final String VW_WORKSHOP_SYSTEM_NAME = "Param_VWWorksSysteName";
            }

        }

        /**
         * The gateway list reply: an identifier and data record, with one nested class for each
         * sub-list that can be read.
         */
        public abstract static class ReadDataByIdentGatewCompoList {

            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";
            public static final String DATA_RECORD = "Param_DataRecor";

            public abstract static class GatewayComponentList {

                public static final String ECU_CODED = "Param_ECUCoded";

                public abstract static class EcuCoded {

                    public static final String ECU_CODED_BIT_0 = "Param_ECUCodedBit0";
                    public static final String ECU_CODED_BIT_1 = "Param_ECUCodedBit1";
                    public static final String ECU_CODED_BIT_2 = "Param_ECUCodedBit2";
                    public static final String ECU_CODED_BIT_3 = "Param_ECUCodedBit3";
                    public static final String ECU_CODED_BIT_4 = "Param_ECUCodedBit4";
                    public static final String ECU_CODED_BIT_5 = "Param_ECUCodedBit5";
                    public static final String ECU_CODED_BIT_6 = "Param_ECUCodedBit6";
                    public static final String ECU_CODED_BIT_7 = "Param_ECUCodedBit7";

                }

            }

            public abstract static class GatewayComponentListAllocation {

                /**
                 * Each entry has four members, whose values also appear under
                 * GatewayComponentListEcuIdentification.NodeAddresses.
                 */
                public static final String ECU_IDS = "Param_ECUIDs";
                public abstract static class EcuIds {

                    public static final String ECU_ID = "Param_ECUID";
                    public static final String NODE_ADDRESS = "Param_NodeAddre";
                    public static final String ECU_NAME = "Param_ECUName";
                    public static final String LOGICAL_LINK_SHORT_NAME = "Param_LOGICLINKSHORTNAME";

                }

            }

            public abstract static class GatewayComponentListDataBusIdentification {

                public static final String ECU_DATA_BUS_IDENTIFICATION = "Param_ECUDatabIdent";

                public abstract static class EcuDataBusIdentification {

                    public static final String BUS_TYPE = "Param_BusType";
                    public static final String BUS_NUMBER = "Param_BusNumbe";

                }

            }

            public abstract static class GatewayComponentListDiagProt {

                public static final String ECUS_DIAG_PROT = "Param_ECUsDiagP";

                public abstract static class EcusDiagProt {

                    public static final String ISO_TP = "Param_ISOTP";
                    public static final String TP_2_0 = "Param_TP20";
                    public static final String TP_1_6 = "Param_TP16";
                    public static final String K_LINE = "Param_KLine";
                    public static final String ETHERNET = "Param_Ether";

                }

            }

            public abstract static class GatewayComponentListDtc {

                public static final String ECU_DTCS = "Param_ECUDtcs";

                public abstract static class EcuDtcs {

                    public static final String ECU_DTC_BIT_0 = "Param_ECUDtcBit0";
                    public static final String ECU_DTC_BIT_1 = "Param_ECUDtcBit1";
                    public static final String ECU_DTC_BIT_2 = "Param_ECUDtcBit2";
                    public static final String ECU_DTC_BIT_3 = "Param_ECUDtcBit3";
                    public static final String ECU_DTC_BIT_4 = "Param_ECUDtcBit4";
                    public static final String ECU_DTC_BIT_5 = "Param_ECUDtcBit5";
                    public static final String ECU_DTC_BIT_6 = "Param_ECUDtcBit6";
                    public static final String ECU_DTC_BIT_7 = "Param_ECUDtcBit7";

                }

            }

            public abstract static class GatewayComponentListEcuIdentification {

                /**
                 * Same value as the nested NODE_ADDRESS, so the container and its member share one
                 * name and the structure level decides which is meant.
                 */
                public static final String NODE_ADDRESSES = "Param_NodeAddre";
                public abstract static class NodeAddresses {

                    public static final String ECU_ID = "Param_ECUID";
                    public static final String NODE_ADDRESS = "Param_NodeAddre";
                    public static final String ECU_NAME = "Param_ECUName";
                    public static final String LOGICAL_LINK_SHORT_NAME = "Param_LOGICLINKSHORTNAME";

                }

            }

            public abstract static class GatewayComponentListPresent {
                public static final String ECUS_PRESENT = "Param_ECUsPrese";

                public abstract static class EcusPresent {
                    /**
                     * Eight bit names split one byte; a value of 0x80 sets only bit 7.
                     */
                    public static final String ECU_PRESENT_BIT_0 = "Param_ECUPreseBit0";
                    public static final String ECU_PRESENT_BIT_1 = "Param_ECUPreseBit1";
                    public static final String ECU_PRESENT_BIT_2 = "Param_ECUPreseBit2";
                    public static final String ECU_PRESENT_BIT_3 = "Param_ECUPreseBit3";
                    public static final String ECU_PRESENT_BIT_4 = "Param_ECUPreseBit4";
                    public static final String ECU_PRESENT_BIT_5 = "Param_ECUPreseBit5";
                    public static final String ECU_PRESENT_BIT_6 = "Param_ECUPreseBit6";
                    public static final String ECU_PRESENT_BIT_7 = "Param_ECUPreseBit7";
                }
            }

            public abstract static class GatewayComponentListSingleWire {
                public static final String ECUS_SINGLE_WIRE = "Param_ECUsSingl";

                public abstract static class EcusSingleWire {
                    public static final String ECU_SINGLE_WIRE_BIT_0 = "Param_ECUSinglBit0";
                    public static final String ECU_SINGLE_WIRE_BIT_1 = "Param_ECUSinglBit1";
                    public static final String ECU_SINGLE_WIRE_BIT_2 = "Param_ECUSinglBit2";
                    public static final String ECU_SINGLE_WIRE_BIT_3 = "Param_ECUSinglBit3";
                    public static final String ECU_SINGLE_WIRE_BIT_4 = "Param_ECUSinglBit4";
                    public static final String ECU_SINGLE_WIRE_BIT_5 = "Param_ECUSinglBit5";
                    public static final String ECU_SINGLE_WIRE_BIT_6 = "Param_ECUSinglBit6";
                    public static final String ECU_SINGLE_WIRE_BIT_7 = "Param_ECUSinglBit7";
                }
            }

            public abstract static class GatewayComponentListSleepIndication {
                public static final String ECU_SLEEP_INDICATION = "Param_ECUSleep";

                public abstract static class EcuSleepIndication {
                    /**
                     * Unlike the other bit sets here, these values drop the ECU part and read
                     * Param_SleepBit0 to 7.
                     */
                    public static final String SLEEP_BIT_0 = "Param_SleepBit0";
                    public static final String SLEEP_BIT_1 = "Param_SleepBit1";
                    public static final String SLEEP_BIT_2 = "Param_SleepBit2";
                    public static final String SLEEP_BIT_3 = "Param_SleepBit3";
                    public static final String SLEEP_BIT_4 = "Param_SleepBit4";
                    public static final String SLEEP_BIT_5 = "Param_SleepBit5";
                    public static final String SLEEP_BIT_6 = "Param_SleepBit6";
                    public static final String SLEEP_BIT_7 = "Param_SleepBit7";
                }
            }

            public abstract static class GatewayComponentListTpIdentifier {
                public static final String ECU_TP_IDENTIFIER = "Param_ECUTPIdent";

                public abstract static class EcuTpIdentifier {
                    /**
                     * Two identifiers per ECU, one for requests and one for responses.
                     */
                    public static final String TP_IDENTIFIER_REQUEST = "Param_TPIdentReque";
                    public static final String TP_IDENTIFIER_RESPONSE = "Param_TPIdentRespo";
                }
            }
        }

        public abstract static class ReadDTCInforReporDTCByStatuMask {

            /**
             * The information type echoes the request sub-function. The availability mask states
             * which status bits the ECU supports, so 0x7F means bits 0 to 6 and not bit 7.
             */
            public static final String DTC_INFORMATION_TYPE = "Param_DTCInforType";
            public static final String DTC_STATUS_AVAILABILITY_MASK = "Param_DTCStatuAvailMask";
            public static final String DTC_STATUS_AVAILABILITY_MASK_BIT_0 =
                "Param_DTCStatuAvailMaskBit0";
            public static final String DTC_STATUS_AVAILABILITY_MASK_BIT_1 =
                "Param_DTCStatuAvailMaskBit1";
            public static final String DTC_STATUS_AVAILABILITY_MASK_BIT_2 =
                "Param_DTCStatuAvailMaskBit2";
            public static final String DTC_STATUS_AVAILABILITY_MASK_BIT_3 =
                "Param_DTCStatuAvailMaskBit3";
            public static final String DTC_STATUS_AVAILABILITY_MASK_BIT_4 =
                "Param_DTCStatuAvailMaskBit4";
            public static final String DTC_STATUS_AVAILABILITY_MASK_BIT_5 =
                "Param_DTCStatuAvailMaskBit5";
            public static final String DTC_STATUS_AVAILABILITY_MASK_BIT_6 =
                "Param_DTCStatuAvailMaskBit6";
            public static final String DTC_STATUS_AVAILABILITY_MASK_BIT_7 =
                "Param_DTCStatuAvailMaskBit7";
            /**
             * Repeats once per DTC: three bytes of DTC and one of status. A reply of 15 bytes,
             * after 59 02 and the mask byte, holds (15 - 3) / 4 = 3 records.
             */
            public static final String DTC_AND_STATUS_RECORD = "Param_DTCAndStatuRecor";

            public abstract static class DtcAndStatusRecord {

                public static final String DTC_UDS = "Param_DTCUDS";
                public static final String STATUS_OF_DTC = "Param_StatuOfDTC";
                public static final String STATUS_OF_DTC_BIT_0 = "Param_StatuOfDTCBit0";
                public static final String STATUS_OF_DTC_BIT_1 = "Param_StatuOfDTCBit1";
                public static final String STATUS_OF_DTC_BIT_2 = "Param_StatuOfDTCBit2";
                public static final String STATUS_OF_DTC_BIT_3 = "Param_StatuOfDTCBit3";
                public static final String STATUS_OF_DTC_BIT_4 = "Param_StatuOfDTCBit4";
                public static final String STATUS_OF_DTC_BIT_5 = "Param_StatuOfDTCBit5";
                public static final String STATUS_OF_DTC_BIT_6 = "Param_StatuOfDTCBit6";
                public static final String STATUS_OF_DTC_BIT_7 = "Param_StatuOfDTCBit7";

            }

        }

        public abstract static class ReadDTCInforReporDTCExtenDataRecorByDTCNumbe {

            public static final String DTC_INFORMATION_TYPE = "Param_DTCInforType";
            /**
             * Holds the DTC value and the extended data record in addition to the status record.
             */
            public static final String DTC_VALUE = "Param_DTCValue";
            public static final String DTC_AND_STATUS_RECORD = "Param_DTCAndStatuRecor";

            public static final String DTC_EXTENDED_DATA_RECORD = "Param_DTCExtenDataRecor";

            public abstract static class DtcAndStatusRecord {

                public static final String DTC_UDS = "Param_DTCUDS";
                public static final String STATUS_OF_DTC = "Param_StatuOfDTC";
                public static final String STATUS_OF_DTC_BIT_0 = "Param_StatuOfDTCBit0";
                public static final String STATUS_OF_DTC_BIT_1 = "Param_StatuOfDTCBit1";
                public static final String STATUS_OF_DTC_BIT_2 = "Param_StatuOfDTCBit2";
                public static final String STATUS_OF_DTC_BIT_3 = "Param_StatuOfDTCBit3";
                public static final String STATUS_OF_DTC_BIT_4 = "Param_StatuOfDTCBit4";
                public static final String STATUS_OF_DTC_BIT_5 = "Param_StatuOfDTCBit5";
                public static final String STATUS_OF_DTC_BIT_6 = "Param_StatuOfDTCBit6";
                public static final String STATUS_OF_DTC_BIT_7 = "Param_StatuOfDTCBit7";

            }

            public abstract static class DtcExtendedDataRecordEnvDataDesc {

                /**
                 * The only value here with the ENVDAT_ prefix.
                 */
                public static final String DTC_EXTENDED_DATA_RECORD_ENV_DATA = "ENVDAT_DTCExtenDataRecor";

                public abstract static class DtcExtendedDataRecordEnvData {

                    public static final String ALL_REPORTED_DTC_EXTENDED_DATA_RECORDS =
                        "Param_AllReporDTCExtenDataRecor";

                    public abstract static class DtcExtendedDataRecord {
                        public static final String SINGLE_DTC_EXTENDED_DATA_RECORD =
                            "Param_SinglDTCExtenDataRecor";
                    }

                }

            }

        }

        public abstract static class RequeDownl {

            public static final String LENGTH_FORMAT_IDENTIFIER = "Param_LengtFormaIdent";
            /**
             * In UDS the format identifier's high nibble gives the byte count of this field, and
             * the block length counts the service byte and the sequence counter, so 0x0402 = 1026
             * leaves 1024 data bytes per transfer.
             */
            public static final String MAX_NUMBER_OF_BLOCK_LENGTH = "Param_MaxNumbeOfBlockLengt";

        }

        public abstract static class RoutiContr {

            public static final String ROUTINE_CONTROL_TYPE = "Param_RoutiContrType";

            public static final String ROUTINE_IDENTIFIER = "Param_RoutiIdent";

            public static final String ROUTINE_STATUS = "Param_RoutiStatu";
            /**
             * Same value as ERASE_OR_CHECK_MEMORY below, so both constants resolve to one name.
             */
            public static final String ROUTINE_STATUS_ERASE_OR_CHECK_MEMORY = "Param_RoutiStatuEraseOrCheckMemor";

            public static final String ROUTINE_RESULT = "Param_RoutiResul";
            public static final String ROUTINE_STATUS_RECORD = "Param_RoutiStatuRecor";
            public static final String PROGRAMMING_PRECONDITIONS_LIST = "Param_ProgrPrecoList";
            public static final String ERASE_OR_CHECK_MEMORY = "Param_RoutiStatuEraseOrCheckMemor";
            public static final String CHECK_PROGRAMMING_PRECONDITIONS = "Param_ProgrPreco";
            public static final String CHECK_PROGRAMMING_DEPENDENCIES =
                "Param_RoutiStatuCheckProgrDepen";

            /**
             * Same value as CHECKSUM in RequestParameter.RoutiContr.
             */
            public static final String CHECKSUM = "Param_Check";

        }

        public abstract static class SecurAcces {

            public static final String SECURITY_ACCESS_TYPE = "Param_SecurAccesType";
            public static final String SECURITY_SEED = "Param_SecurAccesSeed";

        }

        public abstract static class TesterPresent {

            public static final String ZERO_SUB_FUNCTION = "Param_ZeroSubFunct";

        }

        public abstract static class TransData {

            public static final String BLOCK_SEQUENCE_COUNTER = "Param_BlockSequeCount";

        }

        public abstract static class WriteDataByIdentEcuIdent {

            /**
             * In UDS the write reply echoes only the identifier: 6E followed by its two bytes.
             */
            public static final String RECORD_DATA_IDENTIFIER = "Param_RecorDataIdent";

        }

        public abstract static class NegatResp {

            /**
             * In UDS a negative reply is 7F, the request service id and a response code; 7F 31 78
             * carries service 0x31 and code 0x78. REQUEST_SERVICE_ID and
             * REQUEST_SERVICE_IDENTIFIER are two different names.
             */
            public static final String REQUEST_SERVICE_ID = "Param_RequeServiId";
            public static final String REQUEST_SERVICE_IDENTIFIER = "Param_RequeServiIdent";
            public static final String RESPONSE_SERVICE_ID = "Param_RespoServiId";
            public static final String NEGATIVE_RESPONSE_CODE = "Param_NegatRespoCode";

        }

    }
}
