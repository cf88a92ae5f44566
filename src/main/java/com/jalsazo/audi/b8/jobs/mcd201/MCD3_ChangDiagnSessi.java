/*
 * Switches an ECU's diagnostic session through the ASAM MCD job API. The job reads the requested
 * session type from its input parameters and copies it into the session-control service request.
 * It runs that service synchronously and looks for its named positive response. When
 * isMcd20002Interface is false, it reads two server timing values from that response and passes
 * them to setComparams. setComparams adds a CAN transmission time to each value, writes the sums
 * into two timeout communication parameters and executes that parameter set. Failures set
 * jobStatus to a JobStatusCode, and each path shown ends with finalizeJob, runtime logging and
 * logger exit.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.ChangDiagnSessi.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;

public class MCD3_ChangDiagnSessi extends AbstractJalsaZoSingleEcuJobImpl
{
    /**
     * Handed to the superclass together with the status code and status information classes that
     * this job reports through.
     */
    private static final String REVISION = "00.01.20160704";

    public MCD3_ChangDiagnSessi()
    {
        super( REVISION, OutputParameterValue.ChangDiagnSessi.JobStatusCode.class, OutputParameterValue.ChangDiagnSessi.JobStatusInformation.class );

    }

    /**
     * An IllegalAccessException thrown inside the inner try works as a jump to the shared
     * finalization at the end. The outer catch handles every other exception.
     */
    public void execute( MCDRequestParameters pRequestParameters, MCDJobApi api, MCDLogicalLink logicalLink, MCDSingleEcuJob singleEcuJob )
    {
        MCDValue diagnosticSessionType = null;
        MCDDiagComPrimitive diagnosticSessionControl = null;
        MCDRequestParameters requestParameters = null;
        MCDResult result = null;
        MCDResponse response = null;
        MCDValue p2MaxServer = null;
        MCDValue p2StarServer = null;

        try
        {
            // Called before any parameter or service access, so it must keep the first position.
            prepareJobGuarded( pRequestParameters, api, logicalLink, singleEcuJob );

            logger.debug("Main 1");

            try
            {

                logger.debug("Main 2 get InputParam session Type");
                try
                {
                    // The session type sits inside the structured input IPA_DiagnSessiType, under
                    // its child Param_DiagnSessiTypes. A lookup failure sets ERROR_IPA.
                    diagnosticSessionType = pRequestParameters.getItemByName("IPA_DiagnSessiType").getParameters().getItemByName( "Param_DiagnSessiTypes" )
                            .getValue();

                    logger.debug("Main 3 create DiagCom");
                }
                catch( MCDException mcde )
                {
                    logger.logThrowable( mcde );
                    jobStatus = JobStatusCode.ERROR_IPA;
                    throw new IllegalAccessException( getJobStatusInformation() );
                }
                try
                {
                    // If the service cannot be created, the job finalizes and returns here
                    // directly instead of going through the IllegalAccessException path.
                    diagnosticSessionControl = mcdObjectManager.createManagedDiagComPrimitiveByName( "DiagnServi_DiagnSessiContr" );
                }
                catch( MCDException mcde )
                {
                    logger.logThrowable( mcde );
                    jobStatus = JobStatusCode.ERROR_SERVICE_NOT_FOUND;
                    finalizeJob();
                    logger.finalize( getCurrentJobRuntimeAsString() );
                    logger.exit();
                    return;
                }

                requestParameters = diagnosticSessionControl.getRequest().getRequestParameters();


                logger.debug("Main 4 set request params");
                try
                {
                    requestParameters.getItemByName("Param_DiagnSessiType").setValue( diagnosticSessionType );
                }
                catch( MCDException mcde )
                {
                    // The exception is not logged on this path; only the status code records the
                    // failure.
                    jobStatus = JobStatusCode.ERROR_SERVICE;
                    finalizeJob();
                    logger.finalize( getCurrentJobRuntimeAsString() );
                    logger.exit();
                    return;
                }


                logger.debug("Main 5 execute service");

                printRequest( diagnosticSessionControl );

                // Blocks until the service finishes. An MCDException thrown here reaches the outer
                // catch, which leaves jobStatus unchanged.
                result = diagnosticSessionControl.executeSync();

                printMCDResult( result );

                logger.debug("Main 6 analyze response");
                try
                {
                    // Any failure to find Resp_DiagnSessiContr is treated as a negative response,
                    // and the result is printed again for diagnosis.
                    response = result.getResponses().getItemByName( "Resp_DiagnSessiContr" );
                }
                catch( Exception e )
                {
                    logger.debug( "Error: Negative Response!" );
                    printMCDResult( result );
                    jobStatus = JobStatusCode.ERROR_SERVICE;
                    throw new IllegalAccessException( getJobStatusInformation() );
                }
                // When the flag is true, the job skips the timing step and finalizes right after
                // the response check.
                if( isMcd20002Interface == false )
                {
                    logger.debug("Main 7 get timing params");
                    try
                    {
                        p2MaxServer = response.getResponseParameters().getItemByName( "Param_StandTiminP2Serve" ).getValue();
                        logger.debug( "Param_StandTiminP2Serve: [" + p2MaxServer.getUint32() + "]" );
                        p2StarServer = response.getResponseParameters().getItemByName( "Param_ExtenTiminP2Serve" ).getValue();
                        logger.debug( "Param_ExtenTiminP2Serve: [" + p2StarServer.getUint32() + "]" );
                    }
                    catch( MCDException mcde )
                    {
                        logger.logThrowable( mcde );
                        jobStatus = JobStatusCode.ERROR_NO_COMPARAMS;
                        throw new IllegalAccessException( getJobStatusInformation() );
                    }
                    // Names and values are paired by index: ResponseTimeout receives the P2 server
                    // value and RC78ResponseTimeout the extended P2 value.
                    setComparams( new String[]
                    { "ResponseTimeout", "RC78ResponseTimeout" }, new long[]
                    { p2MaxServer.getUint32(), p2StarServer.getUint32() } );
                }
            }
            catch( IllegalAccessException e )
            {

            }
            // Reached on success and after any IllegalAccessException, with jobStatus already
            // holding the error code in the failure case.
            finalizeJob();
            logger.finalize( getCurrentJobRuntimeAsString() );
            logger.exit();

        }
        catch( Exception e )
        {
            logger.logThrowable( e );
            finalizeJob();
            logger.finalize( getCurrentJobRuntimeAsString() );
            logger.exit();
            return;
        }
    }

    /**
     * pComparamValues needs at least as many entries as pComparamNames, because each name reads
     * the value at its own index.
     */
    protected void setComparams( String[] pComparamNames, long[] pComparamValues ) throws IllegalAccessException, MCDException
    {
        MCDProtocolParameterSet parameterSet;
        boolean isoFlag = false;
        long canTransmissionTime = 0;
        try
        {
            logger.debug("Main 8 create comparams");
            // Builds a protocol parameter set from a numeric primitive type and fetches its
            // current values before any edits.
            parameterSet = (MCDProtocolParameterSet) mcdObjectManager.createManagedDiagComPrimitiveByType( 1193 );
            parameterSet.fetchValuesFromInterface();

            MCDRequestParameters requestParams = parameterSet.getRequest().getRequestParameters();

            logger.debug("Main 9 set comparams");

            try
            {
                // Only the presence of CP_ModifyTiming matters. An exception from the lookup is
                // swallowed and counts as absent.
                if( requestParams.getItemByName( "CP_ModifyTiming" ) != null )
                {
                    isoFlag = true;
                }
            }
            catch( Exception e )
            {

            }
            if( isoFlag == true )
            {
                // When CP_ModifyTiming exists, no timeouts are written and the parameter set is
                // never executed.
                return;
            }
            else
            {
                {
                    logger.debug("Main 9 ISOTEst: No iso CP Found execute comparams..");
                    // This CAN transmission time is added to each new timing value. Example: a P2
                    // value of 50 with a CAN time of 10 gives 60 for ResponseTimeout.
                    canTransmissionTime = requestParams.getItemByName( "ComPar_CANTransTime" ).getValue().getUint32();
                    logger.debug( "ComPar_CANTransTime: [" + canTransmissionTime + "]" );

                    for( int i = 0; i < pComparamNames.length; i++ )
                    {
                        MCDRequestParameter timingValue = requestParams.getItemByName( pComparamNames[i] );
                        MCDValue mcdValue = timingValue.getValue();

                        // Reading the old value is wrapped separately, so a failed read affects
                        // only the log line and not the write below.
                        try
                        {
                            logger.debug(" old: " + mcdValue.getUint32() + " new: " + ( pComparamValues[i] + canTransmissionTime ) );
                        }
                        catch( Exception e )
                        {
                        }
                        // The fetched MCDValue is changed in place and then written back through
                        // setValue.
                        mcdValue.setUint32( pComparamValues[i] + canTransmissionTime );
                        timingValue.setValue( mcdValue );
                        logger.debug( "ControlPrint: " + timingValue.getValue().getUint32() );
                    }
                }
            }

        }
        catch( MCDException mcde )
        {
            logger.logThrowable( mcde );
            // Any MCDException during creation, lookup or writing ends up here as
            // ERROR_SET_COMPARAMS.
            jobStatus = JobStatusCode.ERROR_SET_COMPARAMS;
            throw new IllegalAccessException( getJobStatusInformation() );
        }

        logger.debug("Main 10 execute comparams");
        // Sits outside the try, so an MCDException from execution propagates to execute's outer
        // catch.
        MCDResult comparamResult = parameterSet.executeSync();
        if( comparamResult != null )
        {
            try
            {
                if( comparamResult.hasError() )
                {
                    // Only error code 53332 sets ERROR_EXECUTE_COMPARAMS; any other error leaves
                    // jobStatus as it was.
                    if( comparamResult.getError().getCode() == 53332 )
                    {
                        jobStatus = JobStatusCode.ERROR_EXECUTE_COMPARAMS;
                        // The catch just below catches this exception and only logs it, so the
                        // caller returns normally with jobStatus set.
                        throw new IllegalAccessException( getJobStatusInformation() );
                    }
                }
            }
            catch( Exception e )
            {
                logger.logThrowable( e );
            }
        }
    }

}
