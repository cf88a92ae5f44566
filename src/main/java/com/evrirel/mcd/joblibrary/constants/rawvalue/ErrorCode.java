package com.evrirel.mcd.joblibrary.constants.rawvalue;

/**
 * Error codes.
 */
public abstract class ErrorCode {

    /**
     * ErrorCodes from AUDI MCD DB.
     */
    public abstract static class MCD {

        /**
         * These are plain ints, and several nested groups reuse the same numbers. A raw value only
         * means something once you know which group it came from.
         */
        public static final int eNO_ERROR = 0x0000;

        /**
         * This is also named as a no-error code. A success test that compares only with eNO_ERROR
         * treats 0xC000 as a failure.
         */
        public static final int eNO_ERROR_2_00_01 = 0xC000;

        public static final int eDB_END_OF_FLASH_FILE = 0xE018;

        /**
         * Vendor specific error codes.
         */
        public abstract static class VendorSpecific {

            /**
             * ErrorCodes from Softing DTS.
             */
            public abstract static class SoftingDTS {

                public static final int ePAR_ACCESS_KEY_NOT_AVAILABLE = 0xC027;

                public static final int ePAR_INCONSISTENT_PARAMETERS = 0xC027;

                public static final int ePAR_INTERPRETATION_FAILED = 0xC028;

                public static final int ePAR_OBJECT_NOT_FOUND = 0xC037;

                /**
                 * The 0xD0xx runtime codes are not contiguous (0xD03E, 0xD040, 0xD04C, 0xD060,
                 * 0xD090). Test them by exact value, not by range.
                 */
                public static final int eRT_NOT_ALLOWED_IN_STATE_UNINITIALIZED =
                    0xD060;

                public static final int eRT_NOT_ALLOWED_IN_STATE_INTERFACE_PREPARED =
                    0xD061;

                public static final int eRT_NOT_ALLOWED_IN_ACTIVITY_STATE_SUSPENDED =
                    0xD04C;

                public static final int eRT_NOT_ALLOWED_IN_LL_STATE_SUSPENDED =
                    0xD040;

                public static final int eRT_PDU_API_CALL_FAILED = 0xD090;

                public static final int eCOM_COMMUNICATION_SERVICE_REJECTED =
                    0xEA15;

                public static final int eCOM_COMMUNICATION_ERROR = 0xEA14;

                public static final int eCOM_COMMUNICATION_UNEXPECTED_RESPONSE =
                    0xEA16;

                public static final int eCOM_COMMUNICATION_NO_RESPONSE =
                    0xEA17;

                public static final int SYSTEM_COM_PROXY = 0xE999;

                /**
                 * 0xE800–0xE805, 0xE810–0xE813 and 0xE820–0xE824 are separate blocks, and 0xE830
                 * stands alone. Each block opens with the code named as the component's general
                 * error.
                 */
                public static final int DCDI_ERROR =
                    0xE800;

                public static final int HALDC_SUP_INVALID_DATA_FROM_DCDI =
                    0xE801;

                public static final int HALDC_SUP_NOT_SUPPORTED_DATA_FROM_DCDI =
                    0xE802;

                public static final int HALDC_SUP_DCDI_FUNCTION_FAILED =
                    0xE803;

                public static final int HALDC_SUP_DCDI_UNHANDLED_EXCEPTION =
                    0xE804;

                public static final int HALDC_SUP_DCDI_ASSERTION_FAILED =
                    0xE805;

                public static final int EDIC_ERROR =
                    0xE810;

                public static final int HALEDIC_COMP_ERROR =
                    0xE811;

                public static final int HALEDIC_TPROT_ERROR =
                    0xE812;

                public static final int HALEDIC_COMMUNICATION_ERROR =
                    0xE813;

                public static final int HALCX_ERROR =
                    0xE820;

                public static final int HALCX_COMIF_ERROR =
                    0xE821;

                public static final int HALCX_SUP_GOT_INVALID_DATA =
                    0xE822;

                public static final int HALCX_SUP_GOT_UNSUPPORTED_DATA =
                    0xE823;

                public static final int HALCX_SUP_FUNCTION_FAILED =
                    0xE824;

                public static final int VECOM_ERROR =
                    0xE830;

                /**
                 * HAL_ERROR starts a contiguous block at 0xE000 that runs to 0xE013.
                 * eDB_END_OF_FLASH_FILE (0xE018) shares the 0xE0 high byte, so masking the high
                 * byte alone does not identify a HAL code.
                 */
                public static final int HAL_ERROR =
                    0xE000;

                public static final int HAL_ERROR_INVALID_NO_OF_VALUES =
                    0xE001;

                public static final int HAL_ERROR_USED_LOGICALLINK_CLOSED =
                    0xE002;

                public static final int HAL_ERROR_PROTOCOL_NOT_SUPPORTED =
                    0xE003;

                public static final int HAL_ERROR_INTERFACE_NOT_AVAILABLE =
                    0xE004;

                public static final int HAL_ERROR_INTERFACELINK_NOT_AVAILABLE =
                    0xE005;

                public static final int HAL_ERROR_FEATURE_NOT_SUPPORTED =
                    0xE006;

                public static final int HAL_ERROR_NO_INTERFACE_CONFIGURED =
                    0xE007;

                public static final int HAL_ERROR_INVALID_INTERFACE_CONFIGURATION =
                    0xE008;

                public static final int HAL_ERROR_NOT_SUPPORTED =
                    0xE009;

                public static final int HAL_ERROR_INVALID_LOGICALLINK_CONFIG =
                    0xE00A;

                public static final int HAL_ERROR_VARIANT_CANNOT_BE_SELECTED =
                    0xE00B;

                public static final int HAL_ERROR_WRONG_MONITORLINK_STATE =
                    0xE00C;

                public static final int HAL_ERROR_COMPRIMTIVE_STATE =
                    0xE00D;

                public static final int HAL_ERROR_NO_ACCESS_TO_INTERFACE =
                    0xE00E;

                public static final int HAL_ERROR_WRONG_LOGICALLINK_STATE =
                    0xE00F;

                public static final int HAL_ERROR_WRONG_STATE =
                    0xE010;

                public static final int HAL_ERROR_WRONG_COMPRIMITIVE_STATE =
                    0xE011;

                public static final int HAL_ERROR_INVALID_VALUE =
                    0xE012;

                public static final int HAL_ERROR_TPLAYER_ERROR =
                    0xE013;

                public static final int MCD_API_GENERATOR =
                    0xFF01;

                public static final int JOB_WAS_CANCELED =
                    0xFF02;

                public static final int JOB_CREATED_ERROR =
                    0xFFF0;

                /**
                 * These six are the signals the C standard defines in signal.h. They take
                 * 0xF000–0xF005 in this order, and SIGNAL_UNKNOWN follows at 0xF006.
                 */
                public static final int SIGNAL_SIGABRT =
                    0xF000;

                public static final int SIGNAL_SIGFPE =
                    0xF001;

                public static final int SIGNAL_SIGILL =
                    0xF002;

                public static final int SIGNAL_SIGINT =
                    0xF003;

                public static final int SIGNAL_SIGSEGV =
                    0xF004;

                public static final int SIGNAL_SIGTERM =
                    0xF005;

                public static final int SIGNAL_UNKNOWN =
                    0xF006;

                public static final int SYSTEM_EVENT_LISTENER =
                    0xF405;

                public static final int SYSTEM_NO_POLLING_WITH_EVENTLISTENER =
                    0xF408;

                /**
                 * The eSYSTEM codes in 0xE5xx are not declared in numeric order. 0xE525–0xE537 and
                 * 0xE578–0xE586 are contiguous, and no constant here lies between 0xE538 and
                 * 0xE577.
                 */
                public static final int eSYSTEM_SUBSYSTEM_FUNCTION_CALL_FAILED =
                    0xE51B;

                public static final int eSYSTEM_COMPUMETHOD_FAILED =
                    0xE519;

                public static final int eSYSTEM_TRACE_FILE_OPEN_FAILED =
                    0xE525;

                public static final int eSYSTEM_TRACE_FILE_START_FAILED =
                    0xE526;

                public static final int eSYSTEM_TRACE_FILE_STOP_FAILED =
                    0xE527;

                public static final int eSYSTEM_TRACE_FILE_CLOSE_FAILED =
                    0xE528;

                public static final int eSYSTEM_CONFIG_FILE_ACCESS_FAILED =
                    0xE529;

                public static final int eSYSTEM_FILE_ACCESS_FAILED =
                    0xE52A;

                public static final int eSYSTEM_OS_ERROR_CODE =
                    0xE52B;

                public static final int eSYSTEM_FLASH_CONTAINER_ACCESS_FAILED =
                    0xE52C;

                public static final int eSYSTEM_NO_RUNTIME_LL_AVAILABLE =
                    0xE52D;

                public static final int eSYSTEM_INVALID_SWITCH_TYPE =
                    0xE52E;

                public static final int eSYSTEM_OBJECT_CREATE_FAILED =
                    0xE52F;

                public static final int eSYSTEM_OBJECT_NOT_AVAILABLE =
                    0xE530;

                public static final int eSYSTEM_FEATURE_NOT_AVAILABLE =
                    0xE531;

                public static final int mSYSTEM_MESSAGE =
                    0xE532;

                public static final int eSYSTEM_QUEUE_ITEM_IN_WRONG_QUEUE =
                    0xE533;

                public static final int eSYSTEM_INTERNAL_STATE_ERROR =
                    0xE534;

                public static final int eSYSTEM_JAVA_INTERNAL_ERROR =
                    0xE535;

                public static final int eSYSTEM_JAVA_HANDLE_ERROR =
                    0xE536;

                public static final int eSYSTEM_LICENSE_ERROR =
                    0xE537;

                public static final int eSYSTEM_DOWNCAST_FAILED =
                    0xE578;

                public static final int eSYSTEM_OBJECT_ALREADY_EXISTS =
                    0xE579;

                public static final int eSYSTEM_HARDWARE_INTERFACE_ACCESS_FAILED =
                    0xE57A;

                public static final int eSYSTEM_UNRELEASED_OBJECT =
                    0xE57B;

                public static final int eSYSTEM_MONITOR_LINK_ALREADY_CREATED =
                    0xE57C;

                public static final int eSYSTEM_INTERFACE_DISABLED =
                    0xE57D;

                public static final int eSYSTEM_INTERFACELINK_NOT_FOUND =
                    0xE57E;

                public static final int eSYSTEM_NO_ACTIVE_INTERFACE =
                    0xE57F;

                public static final int eSYSTEM_TO_MANY_CLIENTS =
                    0xE580;

                public static final int eSYSTEM_PROJECT_WAS_DESELECTED =
                    0xE581;

                public static final int eSYSTEM_COINITIALIZE_NOT_CALLED =
                    0xE582;

                public static final int eSYSTEM_VARIANT_ALREADY_SET =
                    0xE583;

                public static final int eSYSTEM_NO_VARIANT_AVAILABLE =
                    0xE584;

                public static final int eSYSTEM_VARIANT_HANDLING =
                    0xE585;

                public static final int eSYSTEM_LOGICALLINK_QUEUE_NOT_EMPTY =
                    0xE586;

                /**
                 * These two values belong numerically with the 0xD0xx runtime codes above, even
                 * though they are declared after the eSYSTEM block.
                 */
                public static final int eRT_SELECT_PROJECT_FAILED =
                    0xD03E;

                public static final int eRT_SELECT_VEHICLE_INFORMATION_FAILED =
                    0xD03F;
            }
        }

    }

    /**
     * PDU-API Errorcodes.
     */
    public abstract static class PduApi {

        /**
         * The PDU API status values overlap the EIDBSS codes below. For example, 0x10 is
         * PDU_ERR_DEVICE_NOT_CONNECTED here and IFH_0006_COMMAND_NOT_ACCEPTED there, so read a raw
         * value only with its source known.
         */
        public static final int PDU_STATUS_NOERROR = 0x00;

        public static final int PDU_ERR_FCT_FAILED = 0x01;

        public static final int PDU_ERR_DEVICE_NOT_CONNECTED = 0x10;

        public static final int PDU_ERR_COMM_PC_TO_VCI_FAILED = 0x11;

        public static final int PDU_ERR_PDUAPI_NOT_CONSTRUCTED = 0x20;

        public static final int PDU_ERR_SHARING_VIOLATION = 0x21;

        public static final int PDU_ERR_RESOURCE_BUSY = 0x30;

        public static final int PDU_ERR_RESOURCE_TABLE_CHANGED = 0x31;

        public static final int PDU_ERR_RESOURCE_ERROR = 0x32;

        public static final int PDU_ERR_CLL_NOT_CONNECTED = 0x40;

        public static final int PDU_ERR_CLL_NOT_STARTED = 0x41;

        public static final int PDU_ERR_INVALID_PARAMETERS = 0x50;

        public static final int PDU_ERR_INVALID_HANDLE = 0x60;

        public static final int PDU_ERR_VALUE_NOT_SUPPORTED = 0x61;

        public static final int PDU_ERR_ID_NOT_SUPPORTED = 0x62;

        public static final int PDU_ERR_COMPARAM_NOT_SUPPORTED = 0x63;

        public static final int PDU_ERR_COMPARAM_LOCKED = 0x64;

        public static final int PDU_ERR_TX_QUEUE_FULL = 0x70;

        public static final int PDU_ERR_EVENT_QUEUE_EMPTY = 0x71;

        public static final int PDU_ERR_VOLTAGE_NOT_SUPPORTED = 0x80;

        public static final int PDU_ERR_MUX_RSC_NOT_SUPPORTED = 0x81;

        public static final int PDU_ERR_CABLE_UNKNOWN = 0x82;

        public static final int PDU_ERR_NO_CABLE_DETECTED = 0x83;

        public static final int PDU_ERR_CLL_CONNECTED = 0x84;

        public static final int PDU_ERR_TEMPPARAM_NOT_ALLOWED = 0x90;

        public static final int PDU_ERR_RSC_LOCKED = 0xA0;

        public static final int PDU_ERR_RSC_LOCKED_BY_OTHER_CLL = 0xA1;

        public static final int PDU_ERR_RSC_NOT_LOCKED = 0xA2;

        public static final int PDU_ERR_MODULE_NOT_CONNECTED = 0xA3;

        public static final int PDU_ERR_API_SW_OUT_OF_DATE = 0xA4;

        public static final int PDU_ERR_MODULE_FW_OUT_OF_DATE = 0xA5;

        /**
         * PduApi event Errorcodes.
         */
        public abstract static class Event {

            /**
             * Event codes start at 0x100, above the largest status code (0xA5). The two sets can
             * share one int without colliding, except for 0x00, which both use for no error.
             */
            public static final int PDU_ERR_EVT_NOERROR = 0x00;

            public static final int PDU_ERR_EVT_FRAME_STRUCT = 0x100;

            public static final int PDU_ERR_EVT_TX_ERROR = 0x101;

            public static final int PDU_ERR_EVT_TESTER_PRESENT_ERROR = 0x102;

            public static final int PDU_ERR_EVT_RX_TIMEOUT = 0x103;

            public static final int PDU_ERR_EVT_RX_ERROR = 0x104;

            public static final int PDU_ERR_EVT_PROT_ERR = 0x105;

            public static final int PDU_ERR_EVT_LOST_COMM_TO_VCI = 0x106;

            public static final int PDU_ERR_EVT_VCI_HARDWARE_FAULT = 0x107;

            public static final int PDU_ERR_EVT_INIT_ERROR = 0x108;

        }

    }

    /**
     * Proprietary error codes.
     */
    public abstract static class Proprietary {

        public abstract static class Softing {

            /**
             * Each IFH_nnnn value is nnnn plus 10 (0x0A). For example, IFH_0000 is 0x0A, IFH_0031
             * is 0x29 (41) and IFH_0065 is 0x4B (75). A new entry keeps this step.
             */
            public abstract static class EIDBSS {

                /**
                 * Internal interface firmware or hardware error.
                 */
                public static final int IFH_0000_INTERNAL_ERROR = 0x0A;

                /**
                 * Frame check error on controlunit side.
                 */
                public static final int IFH_0001_UART_ERROR = 0x0B;

                /**
                 * No response from interface.
                 */
                public static final int IFH_0002_NO_RESPONSE_FROM_INTERFACE = 0x0C;

                /**
                 * Data transmission to interface is disturbed.
                 */
                public static final int IFH_0003_DATATRANSMISSION_TO_INTERFACE_DISTURBED = 0x0D;

                /**
                 * Interface has detected an error in binary command.
                 */
                public static final int IFH_0004_ERROR_IN_INTERFACE_COMMAND = 0x0E;

                /**
                 * Internal interface error. This error occurs when communication between C166 and ASIC
                 * is disturbed.
                 */
                public static final int IFH_0005_INTERNAL_INTERFACE_ERROR = 0x0F;

                /**
                 * Binary command can not be executed by interface because another command is currently
                 * processed.
                 */
                public static final int IFH_0006_COMMAND_NOT_ACCEPTED = 0x10;

                /**
                 * Ubatt over 30V is detected by interface.
                 */
                public static final int IFH_0007_WRONG_UBATT = 0x11;

                /**
                 * Controlunit connection error. This error occurs when either interface status request
                 * or controlunit status request is send by the PC when the interface is busy processing
                 * another binary command.
                 */
                public static final int IFH_0008_CONTROLUNIT_CONNECTION_ERROR = 0x12;

                /**
                 * Not response from controlunit. This error occurs when the controlunit does not react on
                 * initialization or controlunit data frame.
                 */
                public static final int IFH_0009_NO_RESPONSE_FROM_CONTROLUNIT = 0x13;

                /**
                 * Data transmission with controlunit is disturbed.
                 */
                public static final int IFH_0010_DATATRANSMISSION_TO_CONTROLUNIT_DISTURBED =
                    0x14;

                /**
                 * Unknown binary command is send to interface.
                 */
                public static final int IFH_0011_UNKNOWN_INTERFACE = 0x15;

                /**
                 * Interface buffer for controlunit response is not big enough.
                 */
                public static final int IFH_0012_BUFFER_OVERFLOW = 0x16;

                /**
                 * Command is not implemented.
                 */
                public static final int IFH_0013_COMMAND_NOT_IMPLEMENTED = 0x17;

                /**
                 * Concept is not implemented.
                 */
                public static final int IFH_0014_CONCEPT_NOT_IMPLEMENTED = 0x18;

                /**
                 * Ubatt on/off error.
                 */
                public static final int IFH_0015_UBATT_ON_OFF_ERROR = 0x19;

                /**
                 * ignition on is not detected in D9, B9-CAS and Tester Presentation are not accepted by the
                 * interface (no switch on) communication protokoll which is enable at hardware startup is
                 * active (e.g. K-Line at TP or Ethernet at PC).
                 */
                public static final int IFH_0016_IGNITION_ON_OFF_ERROR = 0x1A;

                /**
                 * Error occurs when interface sends more than 100 bytes of data to the PC before receives
                 * an acknowledge.
                 */
                public static final int IFH_0017_INTERFACE_DEADLOCK_ERROR = 0x1B;

                /**
                 * The interface detects a serious problem during the initialization. E.g. a problem
                 * reading/writing the serial numbers at the hardware initialization step.
                 */
                public static final int IFH_0018_INITIALIZATION_ERROR = 0x1C;

                /**
                 * The interface fails to access the device in order to do required actions like issuing
                 * command or receiving data.
                 */
                public static final int IFH_0019_DEVICE_ACCESS_ERROR = 0x1D;

                /**
                 * Driver error occurs when hardware cannot access properly the device.
                 */
                public static final int IFH_0020_DRIVER_ERROR = 0x1E;

                /**
                 * The user requested to access a port that is not available.
                 */
                public static final int IFH_0021_ILLEGAL_PORT = 0x1F;

                /**
                 * An illegal driver status has been set in binary command.
                 */
                public static final int IFH_0022_DRIVER_STATUS_ERROR = 0x20;

                /**
                 * An illegall interface status has been set in binary command.
                 */
                public static final int IFH_0023_INTERFACE_STATUS_ERROR = 0x21;

                /**
                 * Binary command was not executed successfully.
                 */
                public static final int IFH_0024_CANCEL_FAILED = 0x22;

                /**
                 * An internal error occured in C166 firmware.
                 */
                public static final int IFH_0025_INTERFACE_APPLICATION_ERROR = 0x23;

                /**
                 * Interface detects a problem when simulation status is set via binary command from PC.
                 */
                public static final int IFH_0026_SIMULATION_ERROR = 0x24;

                /**
                 * The IFH.DLL has not detected any device supported by the application.
                 */
                public static final int IFH_0027_IFH_NOT_FOUND = 0x25;

                /**
                 * The IFH.DLL version is not appropriate by the application.
                 */
                public static final int IFH_0028_ILLEGAL_IFH_VERSION = 0x26;

                /**
                 * ACCESS DENIED. At least one of the devices/task has not been opened correctly or has been
                 * closed.
                 */
                public static final int IFH_0029_ACCESS_DENIED = 0x27;

                /**
                 * An internal device task communication error has occured.
                 */
                public static final int IFH_0030_TASK_COMMUNICATION_ERROR = 0x28;

                /**
                 * Interface reports a overflow 0x0C error.
                 */
                public static final int IFH_0031_DATA_OVERFLOW = 0x29;

                /**
                 * Ignition is switched off.
                 */
                public static final int IFH_0032_IGNITION_IS_OFF = 0x2A;

                /**
                 * Reserved.
                 */
                public static final int IFH_0033_RESERVED = 0x2B;

                /**
                 * The configuration file (rsusb.ini) for USB/CAN interface is not found.
                 */
                public static final int IFH_0034_CONFIGURATION_FILE_NOT_FOUND = 0x2C;

                /**
                 * The parameter USEHOSTADDRESS in the configuration file for CAN interface has an
                 * inappropriate value.
                 */
                public static final int IFH_0035_CONFIGURATION_ERROR = 0x2D;

                /**
                 * An error occurs when the module loader IFHLOAD.DLL is not able to load a library
                 * IFH (e.g. rsusbifh).
                 */
                public static final int IFH_0036_LOAD_ERROR = 0x2E;

                /**
                 * Operation voltage is less than 5.5 V for the time being.
                 */
                public static final int IFH_0037_LOW_UBATT = 0x2F;

                /**
                 * The command contained within the binary command structure is not implemented in the
                 * interface firmware.
                 */
                public static final int IFH_0038_INTERFACE_COMMAND_NOT_IMPLEMENTED = 0x30;

                /**
                 * No custom EDIC user interface could be found.
                 */
                public static final int IFH_0039_EDIC_USER_INTERFACE_NOT_FOUND = 0x31;

                /**
                 * Illegal EDIC user interface version.
                 */
                public static final int IFH_0040_ILLEGAL_EDIC_USER_INTERFACE_VERSION = 0x32;

                /**
                 * Illegal parameters.
                 */
                public static final int IFH_0041_ILLEGAL_PARAMETERS = 0x33;

                /**
                 * EDIC card installation error.
                 */
                public static final int IFH_0042_EDICCARD_INSTALLATION_ERROR = 0x34;

                /**
                 * Communication trace error.
                 */
                public static final int IFH_0043_COMMUNICATION_TRACE_ERROR = 0x35;

                /**
                 * FLASH memory error.
                 */
                public static final int IFH_0044_FLASH_ERROR = 0x36;

                /**
                 * Hardware initialization error.
                 */
                public static final int IFH_0045_HARDWARE_INITIALIZATION_ERROR = 0x37;

                /**
                 * IFH API access error.
                 */
                public static final int IFH_0046_API_ACCESS_ERROR = 0x38;

                /**
                 * Plug in error.
                 */
                public static final int IFH_0047_PLUG_IN_ERROR = 0x39;

                /**
                 * Plug in function error.
                 */
                public static final int IFH_0048_PLUG_IN_FUNCTION_ERROR = 0x3A;

                /**
                 * No or different CSS devices were detected.
                 */
                public static final int IFH_0049_CSS_DEVICE_DETECTION_ERROR = 0x3B;

                /**
                 * dynamic protocol configuration error.
                 */
                public static final int IFH_0050_DYNAMIC_PROTOCOL_CONFIGURATION_ERROR = 0x3C;

                /**
                 * Dynamic protocol interface error.
                 */
                public static final int IFH_0051_DYNAMIC_PROTOCOL_INTERFACE_ERROR = 0x3D;

                /**
                 * No protocol configuration for build in protocol was found.
                 */
                public static final int IFH_0052_SELECTED_CONCEPT_NOT_AVAILABLE = 0x3E;

                /**
                 * The wanted concept is out of the valid range of the build in protocols.
                 */
                public static final int IFH_0053_ILLEGAL_CONCEPT_NUMBER = 0x3F;

                /**
                 * The passed parameters are illegal.
                 */
                public static final int IFH_0054_ILLEGAL_PARAMETER = 0x40;

                /**
                 * Adding a dynamic protocol to the interface failed.
                 */
                public static final int IFH_0055_DYNAMIC_ADD_CONCEPT_FAILURE = 0x41;

                /**
                 * The provided channel number is invalid.
                 */
                public static final int IFH_0056_ILLEGAL_CHANNEL = 0x42;

                /**
                 * Reading at least one digital input was not possible.
                 */
                public static final int IFH_0057_DIGITAL_INPUT_READ_ERROR = 0x43;

                /**
                 * Writing at least one digital output was not possible.
                 */
                public static final int IFH_0058_DIGITAL_OUTPUT_WRITE_ERROR = 0x44;

                /**
                 * Reading at least one analog input was not possible.
                 */
                public static final int IFH_0059_ANALOG_INPUT_READ_ERROR = 0x45;

                /**
                 * An error before has set the internal switch state to PASSIVE, now resume the switch.
                 */
                public static final int IFH_0060_RESUME_AFTER_SUSPEND_STATE = 0x46;

                /**
                 * Invalid format of bus data (length).
                 */
                public static final int IFH_0061_INVALID_ECU_PARAMETERS_FORMAT = 0x47;

                /**
                 * Parts of a bus request are badly/not configured by the host application.
                 */
                public static final int IFH_0062_BAD_ECU_PARAMETERS_BUFFER = 0x48;

                /**
                 * Invalid bus configuration.
                 */
                public static final int IFH_0063_INVALID_BUS_CONFIGURATION = 0x49;

                /**
                 * Invalid connection settings.
                 */
                public static final int IFH_0064_INVALID_CONNECTION_SETTINGS = 0x4A;

                /**
                 * Firmware flashing failed.
                 */
                public static final int IFH_0065_FIRMWARE_UPDATE_ERROR = 0x4B;
            }
        }

        /**
         * Siemens error codes.
         */
        public abstract static class Siemens {

            /**
             * Putting the annotation on the nested class covers every constant declared inside it.
             */
            @SuppressWarnings("unused")
            public abstract static class SIDIS {
                /**
                 * These codes are scattered across 0x2xxx, 0x3xxx and 0x5xxx and are not in
                 * numeric order, so match them by exact value.
                 */
                public static final int UNKNOWN_ERROR_OCCURRED = 0x3000;

                public static final int CALCULATION_IN_AN_COMPUMETHOD_FAILED = 0x305A;

                public static final int ERROR_IN_ECU_COMMUNICATION = 0x5000;

                public static final int NO_DB_RESPONSE_OBJECT_FOUND = 0x2505;

                public static final int REFERENCED_DOP_HAS_ILLEGAL_TYPE = 0x302A;

                public static final int VALUE_OF_MCD_VALUE_IS_UNDEFINED = 0x300C;

                public static final int TABLE_STRUCT_PARAMETER_CANT_DETERMINE_TABLE_ROW = 0x3046;
            }
        }

        /**
         * DSA error codes.
         */
        public abstract static class DSA {

            public abstract static class ProdisMcd {

                public static final int REQUESTED_ITEM_NOT_AVAILABLE = 0x1805;

                public static final int INVALID_ATTEMPT_TO_CHANGE_A_PARAMETER_THAT_IS_CONSTANT =
                    0x1849;

                public static final int EXECUTION_OF_SERVICE_FAILED_WITH_PDU_ERROR_CODE = 0x13D2;

                public static final int INVALID_BYTE_LENGTH_FOR_PARAMETER = 0x1856;

                public static final int CONVERTED_VALUE_OUT_OF_ALL_SCALES = 0x6912;

                public static final int ACTION_SET_VALUE_AS_STRING_FAILED_FOR_INPUT_VALUE = 0x182A;

                /**
                 * 0x3001 sits next to SIDIS UNKNOWN_ERROR_OCCURRED (0x3000) but comes from a
                 * different group. Keep the nested class in view when comparing.
                 */
                public static final int
                ACCESS_TO_DATABASE_ELEMENT_FAILED_FW_SIGNATURE_NOT_SET =
                    0x3001;

                public static final int ITEM_WITH_VALUE_NOT_FOUND_IN_COLLECTION = 0x2135;

                public static final int EXECUTION_OF_JOB_FAILED_NO_FINAL_RESULT_RECEIVED = 0x13D4;
            }
        }
    }
}
