/*
 * Names the states a background transfer job can be in, and callers compare each constant's
 * ordinal with an integer status.
 */
package br.com.elnoza.core.media.fileManager;

/**
 * Status possíveis dentro do Job
 * 
 *
 */
 enum BG_JOB_STATUS {
	/**
	 * Order is significant because ordinals are compared: QUEUED is 0 and TRANSFERRED is 6, so
	 * reordering changes which status each code matches.
	 */
	BG_JOB_STATE_QUEUED, BG_JOB_STATE_CONNECTING, BG_JOB_STATE_TRANSFERRING, BG_JOB_STATE_SUSPENDED, BG_JOB_STATE_ERROR,
	BG_JOB_STATE_TRANSIENT_ERROR, BG_JOB_STATE_TRANSFERRED, BG_JOB_STATE_ACKNOWLEDGED, BG_JOB_STATE_CANCELLED
}
