/*
 * Holds the fixed input values that jobs are given, as String and int constants grouped by job in
 * nested abstract static classes, so a value is reached by its path, for example
 * InputParameterValue.SecurAcces.SecurityMethod.LOGIN. No class here has methods or state. Each
 * member is a static final field set from a literal, which makes it a compile-time constant that
 * Java copies into every class that reads it. A changed value therefore takes effect in those
 * classes only after they are recompiled.
 */
package com.evrirel.mcd.joblibrary.constants.value;

public abstract class InputParameterValue {

    public abstract static class WriteFinge {
        
        /**
         * The four values are exact texts, including slashes and spaces, so an equals comparison
         * is case- and space-sensitive and "No fingerprint" would not match NO_FINGERPRINT.
         */
        public abstract static class FingerprintType {
            public static final String NO_FINGERPRINT = "no fingerprint";
        	
        	public static final String F15A_UPDATE_PROGRAMMING_FINGERPRINT = "F15A update programming fingerprint";
        	public static final String F199_F198_PROGRAMMING_DATE_AND_REPAIR_SHOP_CODE = "F199/F198 programming date and repair shop code";
        	public static final String F198_REPAIR_SHOP_CODE_ONLY = "F198 repair shop code only";
        }
    }

    public abstract static class SecurAcces {
        
        public abstract static class SecurityMethod {
            public static final String LOGIN = "Login";
            public static final String SYSTEM_SPECIFIC = "System Specific";
            public static final String BOOTLOADER = "Bootloader";
            public static final String AIRBAG_DEPLOYMENT = "Airbag Deployment";
            public static final String BDM_AU48X = "BDM AU48X";
        }
    }
    
    public abstract static class ReadAllDTCFreezFrame {
        
        public abstract static class FilterByReportedEnvironmentData {
            public static final String ALL_DTCS = "all DTCs";
            public static final String DTCS_WITH_ENVIRONMENT_DATA_ONLY = "DTCs with environment data only";
            public static final String DTCS_WITH_NO_ENVIRONMENT_DATA_ONLY = "DTCs with no environment data only";
        }
        
        public abstract static class DtcStatusMask {
            
            /**
             * The three values are lowercase texts, and DONT_CARE includes an apostrophe and a
             * space, so each must be matched exactly as written.
             */
            public abstract static class DtcStatus {
                public static final String OFF = "off";
                public static final String ON = "on";
                public static final String DONT_CARE = "don't care";
            }
        }
    }

    public abstract static class PreDataSet {
        
        /**
         * TRUE and FALSE here, as in FlashJobUDS below, are uppercase Strings, not booleans.
         * Boolean.parseBoolean accepts them in any case, but String.equals against "true" does not
         * match.
         */
        public abstract static class WriteVwEolConfiguration {
            public static final String TRUE = "TRUE";
            public static final String FALSE = "FALSE";
        }
    }

    public abstract static class FlashJobUDS {
        
        public abstract static class PFLEnabled {
            public static final String TRUE = "TRUE";
            public static final String FALSE = "FALSE";
        }
        
        public abstract static class Enable1MbpsBaudrateSwitch {
            public static final String TRUE = "TRUE";
            public static final String FALSE = "FALSE";
        }
    }

    public abstract static class CompoListWrite {
        
        /**
         * Holds ints, unlike the String values around it. It repeats the values 0, 2 and 10 of
         * OutputParameterValue.CompoListWrite.JobStatusCode in separate fields, so changing one
         * set does not change the other.
         */
        public abstract static class JobStatusCode {
            public static final int JOB_SUCCESS = 0;
            public static final int ERROR_DETERMINE_LIST = 2;
            public static final int ERROR_WRITE_COMPONENT_LIST = 10;
        }

        public abstract static class ComponentListInputWrapper {

            public abstract static class ComponentListInput {

                public abstract static class EcuCoded {
                    public static final String NO = "no";
                    public static final String YES = "yes";
                }
            }
        }
    }
    
    public abstract static class CompoListRead {
        
        public abstract static class SelectSystemIdOrNodeId {
            public static final String SYSTEM_ID = "System ID";
            public static final String NODE_ADDRESS = "Node address";
        }
        
        public abstract static class ReadComponentList {
            public static final String YES = "yes";
            public static final String NO = "no";
        }
    }
}
