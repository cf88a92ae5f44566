package com.evrirel.mcd.joblibrary.util;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagService;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.flash.FlashSegmentIterator;
import com.evrirel.mcd.joblibrary.jobs.AbstractFlashJob;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

/**
 * Manages MCD objects created by the MCDJobApi, the MCDJob or the
 * MCDLogicalLink of an MCD job. Every object created by one of the
 * createManaged...( ) methods is remembered by the object manager and gets
 * removed or released when cleanup( ) is called, unless it has been removed
 * or released explicitly before by one of the removeManaged...( ) or
 * releaseManaged...( ) methods.
 */
public interface McdObjectManager {

    /**
     * Removes or releases all objects that are still managed by this object
     * manager. Errors occurring while removing or releasing an object are
     * logged, but do not abort the cleanup.
     */
    public void cleanup( );

    /**
     * Creates a managed MCDError by means of the MCDJobApi.
     * 
     * @param pCode
     *     The error code.
     * @param pCodeDescription
     *     The description of the error code.
     * @param pVendorCode
     *     The vendor specific error code.
     * @param pVendorCodeDescription
     *     The description of the vendor specific error code.
     * @param pSeverity
     *     The severity of the error (MCDSeverity).
     * @return The created MCDError.
     * @throws MCDException
     *     If the error cannot be created.
     */
    public MCDError createManagedError( int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription,
                                        int pSeverity ) throws MCDException;

    /**
     * Creates a managed MCDDiagComPrimitive at the MCDLogicalLink by means of
     * its database object.
     * 
     * @param pDbDiagComPrimitive
     *     The database object of the diagComPrimitive to create.
     * @return The created MCDDiagComPrimitive.
     * @throws MCDException
     *     If the diagComPrimitive cannot be created.
     */
    public MCDDiagComPrimitive createManagedDiagComPrimitiveByDbObject( MCDDbDiagComPrimitive pDbDiagComPrimitive )
            throws MCDException;

    /**
     * Creates a managed MCDDiagComPrimitive at the MCDLogicalLink by means of
     * its short name.
     * 
     * @param pName
     *     The short name of the diagComPrimitive to create, e.g.
     *     "DiagnServi_ReadDataByIdentECUIdent".
     * @return The created MCDDiagComPrimitive.
     * @throws MCDException
     *     If the diagComPrimitive cannot be created.
     */
    public MCDDiagComPrimitive createManagedDiagComPrimitiveByName( String pName ) throws MCDException;

    /**
     * Creates a managed MCDDiagComPrimitive at the MCDLogicalLink by means of
     * its semantic attribute.
     * 
     * @param pSemantic
     *     The semantic attribute of the diagComPrimitive to create.
     * @return The created MCDDiagComPrimitive.
     * @throws MCDException
     *     If the diagComPrimitive cannot be created.
     */
    public MCDDiagComPrimitive createManagedDiagComPrimitiveBySemanticAttribute( String pSemantic ) throws MCDException;

    /**
     * Creates a managed MCDDiagComPrimitive at the MCDLogicalLink by means of
     * its type.
     * 
     * @param pType
     *     The type of the diagComPrimitive to create (MCDObjectType).
     * @return The created MCDDiagComPrimitive.
     * @throws MCDException
     *     If the diagComPrimitive cannot be created.
     */
    public MCDDiagComPrimitive createManagedDiagComPrimitiveByType( int pType ) throws MCDException;

    /**
     * Creates a managed dynamically defined MCDDiagService at the
     * MCDLogicalLink by means of its type and its definition mode.
     * 
     * @param pType
     *     The type of the diagService to create (MCDObjectType).
     * @param pDefinitionMode
     *     The definition mode of the dynamically defined identifier.
     * @return The created MCDDiagService.
     * @throws MCDException
     *     If the diagService cannot be created.
     */
    public MCDDiagService createManagedDynIdComPrimitiveByTypeAndDefinitionMode( int pType, String pDefinitionMode )
            throws MCDException;

    /**
     * Creates a managed MCDException by means of the MCDJobApi.
     * 
     * @param pType
     *     The type of the exception to create, e.g. 1051 for an
     *     MCDParameterizationException (MCDObjectType).
     * @param pCode
     *     The error code.
     * @param pCodeDescription
     *     The description of the error code.
     * @param pVendorCode
     *     The vendor specific error code.
     * @param pVendorCodeDescription
     *     The description of the vendor specific error code.
     * @param pSeverity
     *     The severity of the error (MCDSeverity).
     * @return The created MCDException.
     * @throws MCDException
     *     If the exception cannot be created.
     */
    public MCDException createManagedException( int pType, int pCode, String pCodeDescription, int pVendorCode,
                                                String pVendorCodeDescription, int pSeverity ) throws MCDException;

    /**
     * Creates a managed FlashSegmentIterator which reads the flash data of a
     * flash database segment in chunks.
     * 
     * @param pLogger
     *     The logger instance used by the iterator.
     * @param pFlashJob
     *     The flash job the iterator is created for.
     * @param pJobApi
     *     The MCD job api instance.
     * @param pDbFlashSegment
     *     The flash database segment to read.
     * @param pSizeOfDataChunks
     *     The size of the data chunks in bytes.
     * @param pCreateLegacyIterator
     *     true, if the legacy iterator implementation has to be created.
     * @return The created FlashSegmentIterator.
     */
    public FlashSegmentIterator createManagedFlashSegmentIterator( Logger pLogger, AbstractFlashJob pFlashJob, MCDJobApi pJobApi,
                                                                   MCDDbFlashSegment pDbFlashSegment, long pSizeOfDataChunks,
                                                                   boolean pCreateLegacyIterator );

    /**
     * Creates a managed MCDResult by means of the MCDJob.
     * 
     * @param pResultType
     *     The type of the result (MCDResultType).
     * @param pCode
     *     The error code.
     * @param pCodeDescription
     *     The description of the error code.
     * @param pVendorCode
     *     The vendor specific error code.
     * @param pVendorCodeDescription
     *     The description of the vendor specific error code.
     * @param pSeverity
     *     The severity of the error (MCDSeverity).
     * @return The created MCDResult.
     * @throws MCDException
     *     If the result cannot be created.
     */
    public MCDResult createManagedResult( int pResultType, int pCode, String pCodeDescription, int pVendorCode,
                                          String pVendorCodeDescription, int pSeverity ) throws MCDException;

    /**
     * Creates a managed MCDValue by means of the MCDJobApi.
     * 
     * @param pDataType
     *     The data type of the value (MCDDataType).
     * @return The created MCDValue.
     * @throws MCDException
     *     If the value cannot be created.
     */
    public MCDValue createManagedValue( int pDataType ) throws MCDException;

    /**
     * Removes a managed MCDDiagComPrimitive from the MCDLogicalLink. A
     * diagComPrimitive that is not managed is not removed.
     * 
     * @param pDiagComPrimitive
     *     The diagComPrimitive to remove.
     * @throws MCDException
     *     If the diagComPrimitive cannot be removed.
     */
    public void removeManagedDiagComPrimitive( MCDDiagComPrimitive pDiagComPrimitive ) throws MCDException;

    /**
     * Removes a managed FlashSegmentIterator. A flash segment iterator that
     * is not managed is not removed.
     * 
     * @param pFlashSegmentIterator
     *     The flash segment iterator to remove.
     * @throws MCDException
     *     If the flash segment iterator cannot be removed.
     */
    public void removeManagedFlashSegmentIterator( FlashSegmentIterator pFlashSegmentIterator ) throws MCDException;

    /**
     * Releases a managed MCDError. An error that is not managed is not
     * released.
     * 
     * @param pError
     *     The error to release.
     * @throws MCDException
     *     If the error cannot be released.
     */
    public void releaseManagedError( MCDError pError ) throws MCDException;

    /**
     * Releases a managed MCDException. An exception that is not managed is not
     * released.
     * 
     * @param pException
     *     The exception to release.
     * @throws MCDException
     *     If the exception cannot be released.
     */
    public void releaseManagedException( MCDException pException ) throws MCDException;

    /**
     * Releases a managed MCDResult. A result that is not managed is not
     * released.
     * 
     * @param pResult
     *     The result to release.
     * @throws MCDException
     *     If the result cannot be released.
     */
    public void releaseManagedResult( MCDResult pResult ) throws MCDException;

    /**
     * Releases a managed MCDValue. A value that is not managed is not
     * released.
     * 
     * @param pValue
     *     The value to release.
     * @throws MCDException
     *     If the value cannot be released.
     */
    public void releaseManagedValue( MCDValue pValue ) throws MCDException;

}
