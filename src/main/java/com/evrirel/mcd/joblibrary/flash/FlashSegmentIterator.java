package com.evrirel.mcd.joblibrary.flash;

import asam.d.MCDException;

/**
 * Iterator to read the content of flash (binary) data of a flash DB segment. By using, the content of flash 
 * segments of any size may be accessed.
 */
public interface FlashSegmentIterator {

	/**
	 * The maximum size of a flash session which may be used by using legacy iterator implementation for {@link FlashSegmentIterator}.
	 * A flash session with a bigger size may be handled by using the flash segment iterator interface on a D server.
	 */
	public final long MAXIMUM_SIZE_OF_FLASH_SESSION_SUPPORTED_BY_LEGACY_ITERATOR = 20L * 1024 * 1024;
	
	/**
	 * Initialize flash segment iterator. 
	 * Must be called, before first executing any of the other methods.
	 * 
	 * @throws MCDException In case of any error.
	 */
	public void initialize() throws MCDException;
	
	/**
	 * Remove instance of flash segment iterator on application server and on D server.
	 * Must be called, when segment iterator and the data chunks are not needed any more.
	 * 
	 * @throws MCDException In case of any error.
	 */
	public void remove() throws MCDException;
	
	/**
	 * The size of a data chunk. 
	 * The method must be called after calling initialize().
	 * 
	 * @return The size of the data chunk. 
	 */
	public long getBinaryDataChunkSize();
	
	/**
	 * Get the first chunk of the binary flash data.
	 * 
	 * @return Byte array of flash data. The size of the byte array (= size of first data chunk) is equal to the result of {@link #getBinaryDataChunkSize()}.
	 * @throws MCDException In case of any error.
	 */
	public byte[] getFirstBinaryDataChunk() throws MCDException;
	
	/**
	 * Get the next chunk of the binary flash data.
	 * 
	 * @return Byte array of flash data. The size of the byte array depends on the current data chunk.
	 * @throws MCDException In case of any error.
	 */
	public byte[] getNextBinaryDataChunk() throws MCDException;
	
	/**
	 * Check if there is another chunk of the binary flash data.
	 * 
	 * @return true, if there is another chunk of the binary flash data.
	 * If this method is called before the first call of {@link #getFirstBinaryDataChunk()}, it tells whether there is a first chunk.
	 * @throws MCDException In case of any error.
	 */
	public boolean hasNextBinaryDataChunk() throws MCDException;
}
