package com.evrirel.mcd.joblibrary.flash.impl;

import asam.d.MCDDatabaseException;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDParameterizationException;
import asam.d.MCDProgramViolationException;

import com.evrirel.mcd.joblibrary.flash.FlashSegmentIterator;
import com.evrirel.mcd.joblibrary.jobs.AbstractFlashJob;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.nio.ByteBuffer;

/**
 * Iterator to read the content of flash (binary) data of a flash DB segment. The complete binary data
 * of the segment is held in memory, so it is meant for segments up to
 * {@link FlashSegmentIterator#MAXIMUM_SIZE_OF_FLASH_SESSION_SUPPORTED_BY_LEGACY_ITERATOR}.
 */
public class FlashSegmentIteratorLegacyImpl implements FlashSegmentIterator {
	
	// the logger
	private Logger logger = null;
	
	// current flash job
	protected AbstractFlashJob flashJob = null;
	
	// the internal D server Job API
	protected MCDJobApi jobApi = null;
	
	// flash DB segment
	protected MCDDbFlashSegment dbFlashSegment = null;
	
	// size of binary data chunks
	protected long sizeOfDataChunks = 0;
	
	// the byte buffer with the complete binary data
	protected ByteBuffer binaryDataBuffer = null;
	
	// current binary chunk
	protected byte[] currentBinaryDataChunk = null;
	
	/**
	 * Constructor. 
	 * Creates a new flash segment iterator.
	 * 
	 * @param pLogger The current logger instance.
	 * @param pFlashJob The Flash Job, for which the iterator is used.
	 * @param pJobApi The Job API, which will be used for D server communication. 
	 * @param pDbFlashSegment DB flash segment for which the flash segment iterator is created.
	 * @param pSizeOfDataChunks Size of the chunks which are returned in `{@link FlashSegmentIteratorLegacyImpl#getFirstBinaryDataChunk()} 
	 *                          and `{@link FlashSegmentIteratorLegacyImpl#getNextBinaryDataChunk()}.
	 */
	public FlashSegmentIteratorLegacyImpl(Logger pLogger, AbstractFlashJob pFlashJob, MCDJobApi pJobApi, MCDDbFlashSegment pDbFlashSegment, long pSizeOfDataChunks) {
		
		// Only stores the arguments. Validation happens in initialize().
		logger = pLogger;
		flashJob = pFlashJob;
		jobApi = pJobApi;
		dbFlashSegment = pDbFlashSegment;
		sizeOfDataChunks = pSizeOfDataChunks;
	}
	
	/**
	 * Initialize flash segment iterator. 
	 * Must be called, before first executing any of the other methods.
	 * 
	 * @throws MCDException In case of any error.
	 */
	@Override
	public void initialize() throws MCDException {
		
		final String methodName = "initialize(...)";
		logger.trace("Entering " + methodName + ".");
		
		// Ensure that a DB flash segment is available
		MCDParameterizationException parameterizationException = null;
		if (dbFlashSegment == null) {
			parameterizationException = (MCDParameterizationException) flashJob.getMcdObjectManager().createManagedException(1051, 
					0xC014, 
					"parameter out of range", 
					0, 
					"MCDDbFlashSegment must not be null!", 
					2051);				
			throw parameterizationException;
		}
		
		// Ensure that size of chunks is in valid Range [1..2^31–1]
		if (sizeOfDataChunks < 1L || sizeOfDataChunks > 2147483647L) {
			// The upper bound is Integer.MAX_VALUE, which keeps the (int) casts of
			// sizeOfDataChunks in the chunk getters from overflowing.
			parameterizationException = (MCDParameterizationException) flashJob.getMcdObjectManager().createManagedException(1051, 
					0xC014, 
					"parameter out of range", 
					0, 
					"Size of data chunks must be in range [1..2147483647], but is " + sizeOfDataChunks + ".", 
					2051);				
			throw parameterizationException;
		}
		
		// Get the binary data from the DB flash segment
		byte[] binaryData = dbFlashSegment.getBinaryData();	
		
		// Create a byte buffer to manage the binary data
		binaryDataBuffer = ByteBuffer.wrap(binaryData);
		// The whole segment is held in memory. ByteBuffer.wrap does not copy the array, and the
		// buffer starts at position 0 with limit equal to the data length, which the chunk getters
		// rely on.
		logger.trace("Leaving " + methodName + ".");	
	}

	/**
	 * Remove internally stored binary data. 
	 */
	@Override
	public void remove() {
		
		// Only local references are dropped, since there is no D server object to release. As
		// dbFlashSegment is null afterwards, initialize() on this instance fails.
		dbFlashSegment = null;
		sizeOfDataChunks = 0L;
		binaryDataBuffer = null;
	}

	/**
	 * The maximum size of a data chunk. 
	 * Should be called, after {@link #initialize()} was executed. 
	 * 
	 * @return Returns the maximum size of a data chunk: The size of the first data chunk is equal to this value,
	 *         but for other data chunks, this does not have to be the case, e.g. this may be true for the last data chunk.
	 */
	@Override
	public long getBinaryDataChunkSize() {
		
		// The result is min(limit, sizeOfDataChunks) and ignores the current position. For
		// example, it is 4 for a 10-byte segment with chunks of 4, 3 for a 3-byte segment and 0
		// for an empty one.
		long binaryDataChunkSize = 0l;
		
		// Assertion: Check that binaryDataBuffer is initialized (initialize() was called)
		if (binaryDataBuffer != null) {
		
			// Get the binary data chunk size from binary buffer
			if (binaryDataBuffer.limit() >= sizeOfDataChunks) {
				binaryDataChunkSize = sizeOfDataChunks;
			} else {
				binaryDataChunkSize = binaryDataBuffer.limit();				
			}
		}
		return binaryDataChunkSize;	
	}
	
	/**
	 * The first chunk of the binary data. The size of the first chunk must be equal to the result of getBinaryDataChunkSize(), 
	 * but for other chunks, this does not have to be the case.
	 * It is not allowed to call this method before {@link #initialize()} was executed, 
	 * but it can be called several times.
	 * 
	 * @return Byte array of flash data. The size of the byte array (= size of first data chunk) is equal to the result of getBinaryDataChunkSize().
	 * @throws MCDException Error while getting data chunks.
	 */
	@Override
	public byte[] getFirstBinaryDataChunk() throws MCDException {
		
		MCDDatabaseException databaseException = null;
		
		// Assertion: Check that binaryDataBuffer is initialized (initialize() was called)
		if (binaryDataBuffer == null) {
			databaseException = (MCDDatabaseException) flashJob.getMcdObjectManager().createManagedException(1029,
					0xE008,
					"While getting segments of flash data (file) the end was already reached.", 
					0, 
					"The method initialize() must have been called before any call of the method getFirstBinaryDataChunk()!",
					2051);	
			throw databaseException;
		}
		
		// To assure that this method may be called several times, the current position must be reset to 0
		if (binaryDataBuffer.position() > 0) {
			binaryDataBuffer.position(0);
		}
		
		// Define the size of the current chunk
		if (binaryDataBuffer.remaining() >= sizeOfDataChunks) {
			// A chunk holds min(remaining, sizeOfDataChunks) bytes, so 10 bytes with chunks of 4
			// are returned as 4, 4 and 2 bytes.
			currentBinaryDataChunk = new byte[(int) sizeOfDataChunks];
		} else {
			currentBinaryDataChunk = new byte[binaryDataBuffer.remaining()];
		}
		
		// Get the first byte array from binary buffer
		binaryDataBuffer = binaryDataBuffer.get(currentBinaryDataChunk);
		// get(byte[]) has advanced the position by the chunk length, and getNextBinaryDataChunk()
		// continues from there.
		return currentBinaryDataChunk;
	}

	/**
	 * The next chunk of the binary data. The size of the next chunk might not be equal to the result of getBinaryDataChunkSize(), 
	 * e.g. this may be the case for the last data chunk.
	 * It is not allowed to call this method before the method getFirstBinaryDataChunk() was called. 
	 * 
	 * @return Byte array of flash data. The size of the byte array depends on the current data chunk.
	 * @throws MCDException Error while getting data chunks.
	 */
	@Override
	public byte[] getNextBinaryDataChunk() throws MCDException {
		
		MCDDatabaseException databaseException = null;
		MCDProgramViolationException programViolationException = null;
		
		// Assertion: Check that binaryDataBuffer is initialized (initialize() was called)
		if (binaryDataBuffer == null) {
			databaseException = (MCDDatabaseException) flashJob.getMcdObjectManager().createManagedException(1029,
					0xE008,
					"While getting segments of flash data (file) the end was already reached.", 
					0,
					"The method initialize() must have been called before any call of the method getNextBinaryDataChunk()!",
					2051);	
			throw databaseException;
		}
		
		// Assertion: Check that getFirstBinaryDataChunk() was called before 
		if (binaryDataBuffer.position() == 0) {
			// Position 0 is the marker for "first chunk not read yet". For an empty segment the
			// first chunk is empty and the position stays 0, so this exception is thrown even
			// after getFirstBinaryDataChunk().
			programViolationException = (MCDProgramViolationException) flashJob.getMcdObjectManager().createManagedException(1052,
					0xD055,
					"Indicates that the related actions or services have been executed in wrong sequence. Correct sequences are describe in the specification document.",
					0, 
					"The method getFirstBinaryDataChunk() must have been called before any call of the method getNextBinaryDataChunk()!",
					2051);
			throw programViolationException;
		}

		// Define the size of the current chunk
		if (binaryDataBuffer.remaining() >= sizeOfDataChunks) {
			currentBinaryDataChunk = new byte[(int) sizeOfDataChunks];
		} else {
			// Once the end is reached, further calls return an empty array instead of throwing, so
			// use hasNextBinaryDataChunk() to stop.
			currentBinaryDataChunk = new byte[binaryDataBuffer.remaining()];
		}
		
		// Get the next byte array from binary buffer
		binaryDataBuffer = binaryDataBuffer.get(currentBinaryDataChunk);
		return currentBinaryDataChunk;
	}

	/**
	 * This method allows to check whether the end of the binary data was already reached.
	 * 
	 * @return  True, if the end of the binary data is not reached.
	 */
	@Override
	public boolean hasNextBinaryDataChunk() {
		
		boolean hasNextBinaryDataChunk = false;
		
		// Assertion: Check that binaryDataBuffer is initialized (initialize() was called)
		if (binaryDataBuffer == null) {
			return hasNextBinaryDataChunk;
		}
		
		// Has the binary buffer more data?
		if (binaryDataBuffer.hasRemaining()) {
			// Before the first chunk is read, this is true exactly when the segment is non-empty.
			hasNextBinaryDataChunk = true;
		} else {
			hasNextBinaryDataChunk = false;
		}
		return hasNextBinaryDataChunk;
	}
}
