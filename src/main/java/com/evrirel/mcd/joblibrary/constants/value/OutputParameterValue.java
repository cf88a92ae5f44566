/*
 * Defines the output values jobs report: integer status codes, the texts that go with them, and
 * String flags, grouped by job in nested abstract static classes. For most jobs a JobStatusCode
 * class and a JobStatusInformation class use the same field names, so a code and its text pair up
 * by name, for example CompoListRead.JobStatusCode.ERROR_ECU_PRESENT 7 with "Could Not Read ECU
 * present". Some JobStatus classes extend Common.JobStatus and so inherit its codes. Every field
 * is a compile-time constant copied into the classes that read it, so those classes must be
 * recompiled after a value changes.
 */
package com.evrirel.mcd.joblibrary.constants.value;

public abstract class OutputParameterValue {

    public abstract static class Common {

        /**
         * The JobStatus classes of FlashJobUDS, CheckOwnIdent and SecurAcces extend this one, so a
         * name such as FlashJobUDS.JobStatus.ERROR resolves to 2 here. The values leave gaps at 4
         * to 6, 8 to 11, 13, 15 to 17 and 20 to 22, and the subclasses use some of them.
         */
        public abstract static class JobStatus {

            public static final int NO_ERROR    = 0;

            public static final int EXCEPTION_CAUGHT    = 1;
            public static final int ERROR    = 2;
            public static final int NO_RESPONSE_FROM_TARGET_LOCATION    = 3;
            public static final int REQUEST_PARAMETER_MISMATCH    = 7;
            public static final int NEGATIVE_RESPONSE    = 12;
            public static final int ERROR_WRITING_FINGERPRINT    = 14;
            public static final int COMMUNICATION_DISTURBED    = 18;
            public static final int WRONG_UBATT_DETECTED    = 19;
            public static final int COMMUNICATION_TO_VCI_LOST_OR_DISTURBED    = 23;
            public static final int JOB_STARTED_WITH_NULL_ARGUMENTS    = 24;
        }

        /**
         * Four fixed summary texts. No field here links any of them to a status number.
         */
        public abstract static class JobCompletionStatus {

            public static final String COMPLETED_SUCCESSFULLY      = "Job completed successfully";
            public static final String COMPLETED_WITH_WARNINGS     = "Job completed with warnings";
            public static final String COMPLETED_WITH_ERRORS       = "Job completed with errors";
            public static final String ABORTED_DUE_TO_FATAL_ERRORS = "Job aborted due to fatal errors";
        }
    }

    public abstract static class FlashJobUDS {

        /**
         * Adds flash codes to the inherited Common codes without reusing any of their numbers. The
         * combined set is 0 to 14, 18 to 20, 23 and 24, with no duplicates.
         */
        public abstract static class JobStatus extends Common.JobStatus {

            public static final int UNFULFILLED_PRECONDITIONS = 4;
            public static final int FORMAT_IDENTIFIER_MISMATCH = 5;
            public static final int INVALID_MAX_NUMBER_OF_BLOCK_LENGTH = 6;
            public static final int ERASE_ERROR = 8;
            public static final int CHECKSUM_ERROR = 9;
            public static final int UNFULFILLED_PROGRAMMING_DEPENDENCIES = 10;
            public static final int BLOCK_SEQUENCE_COUNTER_MISMATCH = 11;
            public static final int SECURITY_ACCESS_FAILED      = 13;
            public static final int EXCEEDED_NUMBER_OF_REPETITIONS = 20;
        }

        /**
         * These texts carry their number as a name prefix, _0_ and _1_, instead of sharing a field
         * name with an int code as the JobStatusCode pairs elsewhere do.
         */
        public abstract static class JobResult {

            public static final String _0_PROGRAMMING_SUCCESSFULLY_FINISHED = "Programming successful finished";
            public static final String _1_UNKNOWN_FAILURE = "unknown Failure - Programming aborted";
        }

        public abstract static class JobMessages {

            public static final String UPDATE_PROGRAMMING_FINISHED_SUCCESSFULLY = "Update programming finished successfully";
            public static final String ERROR_DURING_UPDATE_PROGRAMMING = "Error during update programming";
        }
    }

    public abstract static class CompoListWrite {

        /**
         * Same three values as InputParameterValue.CompoListWrite.JobStatusCode, but declared
         * separately, so a change here does not reach that copy.
         */
        public abstract static class JobStatusCode {

            public static final int JOB_SUCCESS                = 0;
            public static final int ERROR_DETERMINE_LIST       = 2;
            public static final int ERROR_WRITE_COMPONENT_LIST = 10;
        }

        /**
         * Each text pairs by field name with the code above, for example
         * ERROR_WRITE_COMPONENT_LIST 10 with "Write Component List Failed".
         */
        public abstract static class JobStatusInformation {

            public static final String JOB_SUCCESS                = "Job Completed Without Errors";
            public static final String ERROR_DETERMINE_LIST       = "Could Not Determine Component List Information";
            public static final String ERROR_WRITE_COMPONENT_LIST = "Write Component List Failed";
        }

    }

    public abstract static class CheckOwnIdent {
        
        /**
         * Adds 21 to the inherited Common codes. Common does not use 21, so every inherited name
         * keeps a value of its own.
         */
        public abstract static class JobStatus extends Common.JobStatus {

            public static final int INCONSISTENT_OWN_IDENTS     = 21;
        }

        public abstract static class JobMessages {

            public static final String OWN_IDENTS_CHECKED_SUCCESSFULLY         = "OWN-IDENTS checked successfully";
            public static final String ERROR_CHECKING_OWN_IDENTS               = "Error checking OWN-IDENTS";
        }
    }
    
    public abstract static class CompoListRead {
        
        /**
         * Codes 5, 8, 9, 11, 12 and 13 are unused, so these values do not form a dense range and
         * would leave holes if used as array indexes.
         */
        public abstract static class JobStatusCode {

            public static final int JOB_SUCCESS = 0;
            public static final int ERROR_RETRIEVING_LIST = 1;
            public static final int ERROR_DETERMINE_LIST = 2;
            public static final int ERROR_READING_ECU_DTCS = 3;
            public static final int ERROR_ALLOCATION_LIST = 4;
            public static final int ERROR_ECU_ALLOCATION = 6;
            public static final int ERROR_ECU_PRESENT = 7;
            public static final int ERROR_WRITE_COMPONENT_LIST = 10;
            public static final int ERROR_READ_DIAG_PROT = 14;
            public static final int ERROR_READ_SINGLEWIRE = 15;
            public static final int ERROR_READ_BUSIDENT = 16;
            public static final int ERROR_READ_SLEEP = 17;
        }
        
        /**
         * Twelve texts match the twelve codes above one for one by name. ERROR_DETERMINE_LIST and
         * ERROR_WRITE_COMPONENT_LIST repeat the CompoListWrite texts word for word.
         */
        public abstract static class JobStatusInformation {
        	public static final String JOB_SUCCESS = "Job Completed Without Errors";
        	public static final String ERROR_RETRIEVING_LIST = "Error While Retrieving Component List Information";
            public static final String ERROR_DETERMINE_LIST = "Could Not Determine Component List Information";
            public static final String ERROR_READING_ECU_DTCS = "Could Not Read ECU dtcs";
            public static final String ERROR_ALLOCATION_LIST = "Result Of Allocation List Contains Errors";
            public static final String ERROR_ECU_ALLOCATION = "Could Not Read ECU allocation";
            public static final String ERROR_ECU_PRESENT = "Could Not Read ECU present";
            public static final String ERROR_WRITE_COMPONENT_LIST = "Write Component List Failed";
            public static final String ERROR_READ_DIAG_PROT = "Could Not Read ECU DiagProt";
            public static final String ERROR_READ_SINGLEWIRE = "Could Not Read ECU singlewire";
            public static final String ERROR_READ_BUSIDENT = "Could Not Read ECU BusIdentifier";
            public static final String ERROR_READ_SLEEP = "Could Not Read ECU Sleep Bit";
        }
    }
    
    public abstract static class ReadAllDTCFreezFrame {
        
        /**
         * Codes run from 0 to 4 without gaps, and each is matched by name to a text below.
         */
        public abstract static class JobStatusCode {
            
        	public static final int JOB_SUCCESS = 0;
            public static final int ERROR_GET_ALL_DTCS = 1;
            public static final int ERROR_READ_DTC_INFORMATION = 2;
            public static final int ERROR_DTC_NOT_FOUND = 3;
            public static final int ERROR_READ_EXTENDED = 4;
        }
        
        public abstract static class JobStatusInformation {
        	
        	public static final String JOB_SUCCESS = "Job Completed Without Errors";
        	public static final String ERROR_GET_ALL_DTCS = "Error Catch All DTCs";
            public static final String ERROR_READ_DTC_INFORMATION = "Read DTC Information / Report DTC By Confirmed And Pending Status Failed";
            public static final String ERROR_DTC_NOT_FOUND = "At Least One DTC Is Not Available";
            public static final String ERROR_READ_EXTENDED = "Read DTC Information / Report DTC Extended Data Record By DTC Number Failed";
        }
    }

    public abstract static class ReadSubsyIdent {
        
        /**
         * Uses 0, 2, 4 and 5. The texts for 2 and 4 equal SubsyCodinRead's texts for those
         * numbers, and 5 equals SubsyCodinWrite's 5. ChangDiagnSessi gives "Required Service Not
         * Available" the number 6, so across jobs a text does not map back to a single number.
         */
        public abstract static class JobStatusCode {

            public static final int JOB_SUCCESS = 0;
            public static final int ERROR_CALCULATE_SUB_INFO = 2;
            public static final int ERROR_SLAVE_RESPONSE = 4;
            public static final int ERROR_SERVICE_NOT_FOUND = 5;
        }
        
        public abstract static class JobStatusInformation {

            public static final String JOB_SUCCESS = "Job Completed Without Errors";
            public static final String ERROR_CALCULATE_SUB_INFO = "Could Not Determine Sub System Information";
            public static final String ERROR_SLAVE_RESPONSE = "Result Of Identified Slave Systems Response Contains Errors";
            public static final String ERROR_SERVICE_NOT_FOUND = "Required Service Not Available";
        }
    }

    public abstract static class StandECUIdent {
        
        /**
         * Only two outcomes: 0, and 9 for an incomplete result.
         */
        public abstract static class JobStatusCode {

            public static final int JOB_SUCCESS = 0;
            public static final int NOT_COMPLETE_SERVICE_MISSING = 9;
        }
        
        public abstract static class JobStatusInformation {

            public static final String JOB_SUCCESS = "Job Completed Without Errors";
            public static final String NOT_COMPLETE_SERVICE_MISSING = "Result Not Complete / Service Missing";
        }
    }

    public abstract static class SecurAcces {
        
        /**
         * Adds 14 to 16 to the inherited Common codes. 14 equals the inherited
         * ERROR_WRITING_FINGERPRINT, so through this class SECURITY_ACCESS_DENIED_INVALID_KEY and
         * ERROR_WRITING_FINGERPRINT both read 14, and a comparison with 14 cannot tell them apart.
         */
        public abstract static class JobStatus extends Common.JobStatus {

            public static final int SECURITY_ACCESS_DENIED_INVALID_KEY = 14;
            public static final int SECURITY_ACCESS_DENIED_EXCEEDED_NUMBER_OF_ATTEMPTS = 15;
            public static final int SECURITY_ACCESS_DENIED_REQUIRED_TIME_DELAY_NOT_EXPIRED = 16;
        }

        /**
         * SECURITY_ACCESS_GRANTED, SECURITY_ACCESS_FAILED and ERROR_DURING_SECURITY_ACCESS have no
         * int of the same name in this JobStatus, so the name pairing covers only the three denial
         * texts.
         */
        public abstract static class JobMessages {

            public static final String SECURITY_ACCESS_GRANTED = "SecurityAccess granted";
            public static final String SECURITY_ACCESS_DENIED_INVALID_KEY = "SecurityAccess denied (invalid security key)";
            public static final String SECURITY_ACCESS_DENIED_EXCEEDED_NUMBER_OF_ATTEMPTS = "SecurityAccess denied (exceeded number of attempts)";
            public static final String SECURITY_ACCESS_DENIED_REQUIRED_TIME_DELAY_NOT_EXPIRED = "SecurityAccess denied (required time delay not expired)";
            public static final String SECURITY_ACCESS_FAILED = "SecurityAccess failed";
            public static final String ERROR_DURING_SECURITY_ACCESS = "Error during SecurityAccess";
        }
    }

    /**
     * Write codes are 1 to 4, 12 and 13, while StandECUCodinRead uses 5 to 7. Apart from 0, the
     * read and write codes of this pair do not overlap.
     */
    public abstract static class StandECUCodinWrite {
        
        public abstract static class JobStatusCode {

            public static final int JOB_SUCCESS = 0;
            public static final int KEY_OFF_ON_RESET_FAILED = 1;
            public static final int WRITING_CODE_FAILED     = 2;
            public static final int WRITING_CODE_SERIAL_FAILED     = 3;
            public static final int WRITING_DATE_FAILED     = 4;
            /**
             * 12 and 13 carry the same numbers and texts as INCORRECT_IGNITION_STATUS and
             * CODING_NOT_SUPPORTED in SubsyCodinWrite.
             */
            public static final int INCORRECT_IGNITION_STATUS     = 12;
            public static final int CODING_NOT_SUPPORTED    = 13;
        }
        
        public abstract static class JobStatusInformation {

            public static final String JOB_SUCCESS = "Job Completed Without Errors";
            public static final String KEY_OFF_ON_RESET_FAILED = "Key Off On Reset Execution Failed";
            public static final String WRITING_CODE_FAILED     = "Write Coding Value Failed";
            public static final String WRITING_CODE_SERIAL_FAILED     = "Write Repair Shop Code Or Tester Serial Number Failed";
            public static final String WRITING_DATE_FAILED     = "Write Coding Date Failed";
            public static final String INCORRECT_IGNITION_STATUS = "Incorrect Ignition Status Or Vehicle Condition";
            public static final String CODING_NOT_SUPPORTED    = "Coding Not Supported / Incorrect Diagnostic Session";
        }
    }
    
    public abstract static class StandECUCodinRead {
        
        public abstract static class JobStatusCode {

            public static final int JOB_SUCCESS = 0;
            public static final int READ_CODE_SERIAL_FAILED = 5;
            public static final int READ_CODE_FAILED        = 6;
            public static final int READ_DATE_FAILED        = 7;
        }
        
        public abstract static class JobStatusInformation {

            public static final String JOB_SUCCESS = "Job Completed Without Errors";
            public static final String READ_CODE_SERIAL_FAILED     = "Read Repair Shop Code Or Tester Serial Number Failed";
            public static final String READ_CODE_FAILED     = "Read Coding Value Failed";
            public static final String READ_DATE_FAILED     = "Read Coding Date Failed";
        }
    }

    /**
     * The zero is named NO_ERROR, as in Common.JobStatus, rather than JOB_SUCCESS. Codes 0 to 6
     * are contiguous.
     */
    public abstract static class ChangDiagnSessi {
        
        public abstract static class JobStatusCode {

            public static final int NO_ERROR = 0;
            public static final int ERROR_SERVICE = 1;
            public static final int ERROR_IPA = 2;
            public static final int ERROR_SET_COMPARAMS = 3;
            public static final int ERROR_EXECUTE_COMPARAMS = 4;
            public static final int ERROR_NO_COMPARAMS = 5;
            public static final int ERROR_SERVICE_NOT_FOUND = 6;
        }
        
        public abstract static class JobStatusInformation {

            public static final String NO_ERROR = "Job Completed Without Errors";
            public static final String ERROR_SERVICE = "Service Diagnostic Session Control Has Errors";
            public static final String ERROR_IPA = "Input Parameter Does Not Match Texttable Definition";
            public static final String ERROR_SET_COMPARAMS = "Can Not Set Communication Parameter Values";
            public static final String ERROR_EXECUTE_COMPARAMS = "Error While Updating Communication Parameter";
            public static final String ERROR_NO_COMPARAMS = "Communication Parameter Not Found";
            public static final String ERROR_SERVICE_NOT_FOUND = "Required Service Not Available";
        }
    }
    
    public abstract static class SubsyCodinWrite {
        
        /**
         * Codes are 0 to 3, 5 and 9 to 13. 4 is unused here, although ReadSubsyIdent and
         * SubsyCodinRead give 4 to the slave response error.
         */
        public abstract static class JobStatusCode {

            public static final int JOB_SUCCESS = 0;
            public static final int ERROR_GET_SUB_INFO = 1;
            public static final int ERROR_CALCULATE_SUB_INFO = 2;
            public static final int MASTER_ERROR = 3;
            public static final int ERROR_SERVICE_NOT_FOUND = 5;
            /**
             * The text for 9 is the same string as StandECUCodinWrite's
             * WRITING_CODE_SERIAL_FAILED, which has the number 3, so equal texts do not imply
             * equal codes.
             */
            public static final int ERROR_FINGERPRINT  = 9;
            public static final int ERROR_SET_CODING  = 10;
            public static final int ERROR_SET_DATE = 11;
            public static final int INCORRECT_IGNITION_STATUS = 12;
            public static final int CODING_NOT_SUPPORTED = 13;
        }

        public abstract static class JobStatusInformation {

        	public static final String JOB_SUCCESS = "Job Completed Without Errors";
            public static final String ERROR_GET_SUB_INFO = "Error While Retrieving Sub System Information";
            public static final String ERROR_CALCULATE_SUB_INFO = "Could Not Determine Sub System Information";
            public static final String MASTER_ERROR = "Could Not Evaluate Identified Slave System Response From Master-ECU";
            public static final String ERROR_SERVICE_NOT_FOUND = "Required Service Not Available";
            public static final String ERROR_FINGERPRINT  = "Write Repair Shop Code Or Tester Serial Number Failed";
            public static final String ERROR_SET_CODING  = "Write Coding Value Failed";
            public static final String ERROR_SET_DATE = "Write Coding Date Failed";
            public static final String INCORRECT_IGNITION_STATUS = "Incorrect Ignition Status Or Vehicle Condition";
            public static final String CODING_NOT_SUPPORTED = "Coding Not Supported / Incorrect Diagnostic Session";
        }
    }
    
    public abstract static class SubsyCodinRead {
        
        /**
         * Only four codes. 13 shares its text with StandECUCodinWrite and SubsyCodinWrite.
         */
        public abstract static class JobStatusCode {

            public static final int JOB_SUCCESS = 0;
            public static final int ERROR_CALCULATE_SUB_INFO = 2;
            public static final int ERROR_SLAVE_RESPONSE = 4;
            public static final int CODING_NOT_SUPPORTED = 13;
        }
        
        public abstract static class JobStatusInformation {

            public static final String JOB_SUCCESS = "Job Completed Without Errors";
            public static final String ERROR_CALCULATE_SUB_INFO = "Could Not Determine Sub System Information";
            public static final String ERROR_SLAVE_RESPONSE = "Result Of Identified Slave Systems Response Contains Errors";
            public static final String CODING_NOT_SUPPORTED    = "Coding Not Supported / Incorrect Diagnostic Session";

        }
    }
    
    public abstract static class WriteFinge {
        
        /**
         * Does not extend Common.JobStatus, so only WRITE_FINGERPRINT_NEXT_STATE 17 can be reached
         * through this class, not the Common error codes. 17 is also unused by Common.
         */
        public abstract static class JobStatus {

            public static final int WRITE_FINGERPRINT_NEXT_STATE = 17;
        }
        
        public abstract static class JobMessages {
            
            public static final String FINGERPRINT_WRITTEN_SUCCESSFULLY = "Fingerprint written successfully";
            public static final String ERROR_WRITING_FINGERPRINT = "Error writing fingerprint";
        }
    }
    
    public abstract static class ChangBaudRate {
        
        /**
         * The result flag is the uppercase Strings "TRUE" and "FALSE", not booleans. String.equals
         * with "true" does not match, while Boolean.parseBoolean accepts either case.
         */
        public abstract static class BaudRateChangSucce {
            public static final String TRUE  = "TRUE";
            public static final String FALSE = "FALSE";
        }
    }
    
    public abstract static class StartCommu {
        
        /**
         * Same two-valued String form as BaudRateChangSucce, kept as separate fields.
         */
        public abstract static class CommuStartSucce {
            public static final String TRUE  = "TRUE";
            public static final String FALSE = "FALSE";
        }
    }
}
