/*
 * Holds two string constants, each equal to its own name.
 */
package br.com.elnoza.core.serviceImpl;

public interface IPlexerManager {
    public static final String PLEXER_SENT_DATA = "PLEXER_SENT_DATA";
    public static final String PLEXER_DATA_TO_SEND = "PLEXER_DATA_TO_SEND";
}
