package com.evrirel.mcd.joblibrary.jobs;

import asam.job.FlashJobTemplate;

/**
 * An abstract Job template for writing Flash Jobs for D servers.
 * <p>
 * Hint: When the legacy flash segment iterator is used, the maximum size of a flash session
 * (sum of binary data chunks) is restricted to {@link com.evrirel.mcd.joblibrary.flash.FlashSegmentIterator#MAXIMUM_SIZE_OF_FLASH_SESSION_SUPPORTED_BY_LEGACY_ITERATOR}.
 */
public interface AbstractFlashJob extends AbstractJob, FlashJobTemplate {
}
