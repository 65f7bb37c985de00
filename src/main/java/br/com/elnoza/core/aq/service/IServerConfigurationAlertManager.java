/*
 * Declares string get and set access to the server alert settings, keyed by the names below.
 */
package br.com.elnoza.core.aq.service;

public interface IServerConfigurationAlertManager extends IMultiChannelService{


    /**
     * Values come back as String, so a caller reading the timeout must parse it.
     */
    public static final String END_POINT = "UrlService";
    public static final String TIMEOUT = "TimeOut";

    public static final String WSNWME = "wsName";

    public static final String TIMESYNC = "TimeSync";

    public String getValue(String nome);

    public void setValue(String nome, String valor);}
