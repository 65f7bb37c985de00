package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.InitTransactionException;

/**
 *
 * <h1>Serviço IPinpadAccessManager</h1>
 * <img src="{@docRoot}/../doc-files/IPinpadAccessManager.png" title="IPinpadAccessManager"></img>
 * <p>
 * Servio de acesso ao Pinpad.
 * </p>
 *
 * <h1>Sequência de chamadas</h1>
 * <img src="{@docRoot}/../doc-files/IPinpadAccessManager_Sequence.png" title="IPinpadAccessManager_Sequence"></img>
 * </p>
 *
 * @see AbstractDriver
 * @see AbstractMultiChannelService
 */


public interface IPinpadAccessManager extends IMultiChannelService {
	/**
	 * Counterpart of the deprecated writeDisplay that takes an IDataServiceNode. The other
	 * parameters keep the same types and order, so a call migrates by changing only the last
	 * argument. Like every method here it declares the checked InitTransactionException, which
	 * callers must catch or rethrow.
	 */
	void writeDisplay(String printOut, int intParam01, String nivel, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Same thirteen leading parameters, in the same order, as the deprecated allReadSync below:
	 * one String, two ints, two booleans, four Strings, two ints, one boolean and one String.
	 */
	void allReadSync(String getType, int intParam01, int intParam02, boolean boolParam04, boolean boolParam05, String string06, String string07, String string08, String string09, int intParam10, int intParam11, boolean boolParam12, String string13, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Adds one int after string13 and before the context item. No deprecated IDataServiceNode form
	 * takes this extra argument, so code on the old form has only the shorter overload.
	 */
	void allReadSync(String getType, int intParam01, int intParam02, boolean boolParam04, boolean boolParam05, String string06, String string07, String string08, String string09, int intParam10, int intParam11, boolean boolParam12, String string13, int intParam14, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Matches the deprecated aplicationVersion, except that the context item replaces the data
	 * service node.
	 */
	void aplicationVersion(String message, String operation, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * The five leading parameters (int, String, int, int, String) line up with the deprecated
	 * cardReadSync. byteParam01 is declared as int despite its name, so the compiler accepts any
	 * int value there.
	 */
	void cardReadSync(int byteParam01, String string02, int intParam03, int intParam04, String string05, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Adds one int before the context item; no deprecated counterpart takes it.
	 */
	void cardReadSync(int byteParam01, String string02, int intParam03, int intParam04, String string05, int intParam06, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * The seven leading parameters line up with the deprecated cardReadSyncEx: an int, a String,
	 * four ints, then a String.
	 */
	void cardReadSyncEx(int byteParam01, String string02, int intParam03, int intParam04, int intParam05, int intParam06, String string07, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Same as the previous overload with one more int before the context item; this form exists
	 * only for IContextNodeItem.
	 */
	void cardReadSyncEx(int byteParam01, String string02, int intParam03, int intParam04, int intParam05, int intParam06, String string07, int intParam08, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated pinRead; only the type of the last parameter changes.
	 */
	void pinRead(int intParam01, String string02, String string03, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Adds an int after string03; no IDataServiceNode overload carries it.
	 */
	void pinRead(int intParam01, String string02, String string03, int intParam04, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated readSync, with the same schema, int, int, String order.
	 */
	void readSync(String schema, int intParam02, int intParam03, String string04, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Adds an int before the context item; this form exists only for the context item.
	 */
	void readSync(String schema, int intParam02, int intParam03, String string04, int intParam05, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated readSyncUsingKey. The deprecated form names its second
	 * parameter string02, but both declare it int, so positional calls carry over unchanged.
	 */
	void readSyncUsingKey(String bk, int intParam02, int intParam03, String string04, String string05, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Adds an int before the context item; this form exists only for the context item.
	 */
	void readSyncUsingKey(String bk, int intParam02, int intParam03, String string04, String string05, int intParam06, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated readSyncUsingKeyEx, with its eight leading parameters in the
	 * same order.
	 */
	void readSyncUsingKeyEx(String strparam, int intParam02, int intParam03, String string04, int intParam05, int intParam06, String string07, String string08, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Adds a ninth leading int; this form exists only for the context item.
	 */
	void readSyncUsingKeyEx(String strparam, int intParam02, int intParam03, String string04, int intParam05, int intParam06, String string07, String string08, int intParam09, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * This method and the next two take only a port string besides the context item, and each
	 * mirrors its deprecated single-port form.
	 */
	void sendBeep(String port, IContextNodeItem contextNodeItem) throws InitTransactionException;
	void prepareToDownloadFirmware(String port, IContextNodeItem contextNodeItem) throws InitTransactionException;
	void checkMasterKey(String port, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated decryptPin: four Strings, one int, then one String, in that
	 * order.
	 */
	void decryptPin(String port, String password, String userid, String firmware, int if1, String mac, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Declared void despite the get prefix, so nothing comes back through the return value. It
	 * takes only the command string besides the context item.
	 */
	void getErrorId(String command, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Also void. errorCode is an int and lang a String, in the same order as the deprecated form.
	 */
	void getErrorString(String command, int errorCode, String lang, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated releaseSerialPort, with one String parameter.
	 */
	void releaseSerialPort(String param, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Three Strings then the context item, matching the deprecated setCheckValue.
	 */
	void setCheckValue(String param1, String param2, String param3, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated smartCardEnviaAPDU: two Strings, two ints, then one String.
	 */
	void smartCardEnviaAPDU(String value1, String value2, int value3, int value4, String value5, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * apduLength is passed as an int next to the apdu String, in the same order as the deprecated
	 * form. Nothing in the signature ties apduLength to the length of apdu.
	 */
	void smartCardEnviaAPDUBin(String param1, int apduLength, String apdu, int param4, int param5, String param6, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated smartCardICCEncrypPINAcq2Inser. Here timeout is a String,
	 * while len and atr are ints.
	 */
	void smartCardICCEncrypPINAcq2Inser(String port, int len, int atr, String timeout, int param5, int param6, String param7, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Unlike most smart card methods here, port is an int and apduLength a String. smartCardStatus
	 * also takes an int port.
	 */
	void smartCardICCPINVerification(int port, String apduLength, int pinKey, String eseAPDU, String comment, String param6, String param7, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Takes a single String, named len, besides the context item.
	 */
	void smartCardInicializaLeitora(String len, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * port is a String here, while smartCardStatus takes an int port followed by the same int,
	 * int, String parameters.
	 */
	void smartCardReset(String port, int timeOutAplicacao, int logReturn, String string04, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Starts with the same String port and int timeout pair as smartCardReset, followed by a
	 * single String.
	 */
	void smartCardSetEncription2ApduData(String port, int timeOutAplicacao, String string03, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Takes an int port, unlike the String port of smartCardReset, so callers switching between
	 * the two must convert the port.
	 */
	void smartCardStatus(int port, int timeOutAplicacao, int logReturn, String string04, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Takes only the port String besides the context item.
	 */
	void smartCardVerifInsert(String port, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * minLength and maxLength are Strings, not ints. The deprecated form names the last one
	 * maxlenth but keeps the same type and position.
	 */
	void tag57ReadSync(String message, int operation, int intParam03, boolean boolParam04, String minLength, String maxLength, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * operation comes before message here, the reverse of aplicationVersion; the deprecated form
	 * uses this same order.
	 */
	void tryUseSerialPort(String operation, String message, IContextNodeItem contextNodeItem) throws InitTransactionException;
	/**
	 * Counterpart of the deprecated updateFirmware, with one String parameter.
	 */
	void updateFirmware(String param, IContextNodeItem contextNodeItem) throws InitTransactionException;

	/**
	 * Atende a necessidade informar se o Pinpad foi usado na execução.
	 *
	 * @return true, se foi informando o pinpad na execução.
	 */
	boolean isPinpadUsed();


	/**
	 * Method ambar ColetaDados
	 *
	 * @param printOut the print out
	 * @param intParam01 the int param 01
	 * @param nivel the nivel
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void writeDisplay(final String printOut, final int intParam01, final String nivel, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method cima ColtaDados71
	 *
	 * @param getType the get type
	 * @param intParam01 the int param 01
	 * @param intParam02 the int param 02
	 * @param string04 the string 04
	 * @param string05 the string 05
	 * @param string06 the string 06
	 * @param string072 the string 072
	 * @param string09 the string 09
	 * @param string092 the string 092
	 * @param string093 the string 093
	 * @param string094 the string 094
	 * @param intParam095 the int param 095
	 * @param int5Param096 the int 5 param 096
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void allReadSync(final String getType, final int intParam01, final int intParam02, final boolean string04, final boolean string05,
			final String string06, final String string072, final String string09, final String string092, final int string093,
			final int string094, final boolean intParam095, final String int5Param096, IDataServiceNode dsn) throws InitTransactionException ;


	/**
	 * Method AplicationVersion
	 *
	 * @param message the message
	 * @param operation the operation
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void aplicationVersion(final String message, final String operation, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method cima ColtaDados76
	 *
	 * @param byteParam01 the byte param 01
	 * @param string02 the string 02
	 * @param intParam03 the int param 03
	 * @param int4Param04 the int 4 param 04
	 * @param string05 the string 05
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void cardReadSync(final int byteParam01, final String string02, final int intParam03, final int int4Param04,
			final String string05, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method cima ColtaDados77
	 *
	 * @param byteParam01 the byte param 01
	 * @param string02 the string 02
	 * @param intParam03 the int param 03
	 * @param int4Param04 the int 4 param 04
	 * @param int5Param05 the int 5 param 05
	 * @param int6Param06 the int 6 param 06
	 * @param string07 the string 07
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void cardReadSyncEx(final int byteParam01, final String string02, final int intParam03, final int int4Param04,
			final int int5Param05, final int int6Param06, final String string07, IDataServiceNode dsn)  throws InitTransactionException;


	/**
	 * Method cima Pin
	 *
	 * @param intParam01 the int param 01
	 * @param string02 the string 02
	 * @param string03 the string 03
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void pinRead(final int intParam01, final String string02, final String string03, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method cima ColetaDadosSyncMaster
	 *
	 * @param schema the schema
	 * @param intParam02 the int param 02
	 * @param intParam03 the int param 03
	 * @param string04 the string 04
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void readSync(final String schema, final int intParam02, final int intParam03, final String string04,
			IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method cima ColetaDadosMasterKey
	 *
	 * @param bk the bk
	 * @param string02 the string 02
	 * @param intParam03 the int param 03
	 * @param string04 the string 04
	 * @param string05 the string 05
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void readSyncUsingKey(final String bk, final int string02, final int intParam03, final String string04,
			final String string05, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method cima ColetaDadosSyncWorkingKey
	 *
	 * @param strparam the strparam
	 * @param intParam02 the int param 02
	 * @param intParam03 the int param 03
	 * @param string04 the string 04
	 * @param intParam05 the int param 05
	 * @param intParam06 the int param 06
	 * @param string07 the string 07
	 * @param string08 the string 08
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void readSyncUsingKeyEx(final String strparam, final int intParam02, final int intParam03, final String string04,
			final int intParam05, final int intParam06, final String string07, final String string08, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method sendBeep
	 *
	 * @param port the port
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void sendBeep(final String port, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method prepareToDownloadFirmware
	 *
	 * @param port the port
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void prepareToDownloadFirmware(final String port, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method checkMasterKey
	 *
	 * @param port the port
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void checkMasterKey(final String port, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method decryptPin
	 *
	 * @param port the port
	 * @param password the password
	 * @param userid the userid
	 * @param firmware the firmware
	 * @param if1 the if 1
	 * @param mac the mac
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void decryptPin(final String port, final String password, final String userid, final String firmware,
			final int if1, final String mac, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method getErrorId
	 *
	 * @param command the command
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void getErrorId(final String command, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method getErrorString
	 *
	 * @param command the command
	 * @param errorCode the error code
	 * @param lang the lang
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void getErrorString(final String command, final int errorCode, final String lang, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method releaseSerialPort
	 *
	 * @param param the param
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void releaseSerialPort(final String param, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method setCheckValue
	 *
	 * @param param1 the param 1
	 * @param param2 the param 2
	 * @param param3 the param 3
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void setCheckValue(final String param1, final String param2, final String param3, IDataServiceNode dsn) throws InitTransactionException;


	/**
	 * Method smartCardEnviaAPDU
	 *
	 * @param value1 the value 1
	 * @param value2 the value 2
	 * @param value3 the value 3
	 * @param value4 the value 4
	 * @param value51 the value 51
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardEnviaAPDU(final String value1, final String value2, final int value3, final int value4, final String value51, IDataServiceNode dsn)
			throws InitTransactionException;


	/**
	 * Method smartCardEnviaAPDUBin
	 *
	 * @param param1 the param 1
	 * @param apduLength the apdu length
	 * @param apdu the apdu
	 * @param param4 the param 4
	 * @param param5 the param 5
	 * @param param6 the param 6
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardEnviaAPDUBin(final String param1, final int apduLength, final String apdu, final int param4, final int param5, final String param6, IDataServiceNode dsn)
			throws InitTransactionException;


	/**
	 * Method smartCardICCEncrypPINAcq2Inser
	 *
	 * @param port the port
	 * @param len the len
	 * @param atr the atr
	 * @param timeout the timeout
	 * @param param5 the param 5
	 * @param param6 the param 6
	 * @param param7 the param 7
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardICCEncrypPINAcq2Inser(final String port, final int len, final int atr, final String timeout, final int param5, final int param6, final String param7, IDataServiceNode dsn)
			throws InitTransactionException;

	/**
	 * Method smartCardICCPINVerification
	 *
	 * @param port the port
	 * @param apduLength the apdu length
	 * @param pinKey the pin key
	 * @param eseAPDU the ese APDU
	 * @param comment the comment
	 * @param param6 the param 6
	 * @param param7 the param 7
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardICCPINVerification(final int port, final String  apduLength, final int pinKey, final String eseAPDU, final String comment, final String param6, final String param7, IDataServiceNode dsn)
			throws InitTransactionException;


	/**
	 * Method smartCardInicializaLeitora
	 *
	 * @param len the len
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardInicializaLeitora(final String len, IDataServiceNode dsn)
			throws InitTransactionException;


	/**
	 * Method smartCardReset
	 *
	 * @param port the port
	 * @param timeOutAplicacao the time out aplicacao
	 * @param logReturn the log return
	 * @param string04 the string 04
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardReset(final String port, final int timeOutAplicacao, final int logReturn, final String string04, IDataServiceNode dsn)
			throws InitTransactionException;

	/**
	 * Method smartCardSetEncription2ApduData
	 *
	 * @param port the port
	 * @param timeOutAplicacao the time out aplicacao
	 * @param string05 the string 05
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardSetEncription2ApduData(final String port, final int timeOutAplicacao, final String string05, IDataServiceNode dsn)
			throws InitTransactionException;

	/**
	 * Method smartCardStatus
	 *
	 * @param port the port
	 * @param timeOutAplicacao the time out aplicacao
	 * @param logReturn the log return
	 * @param string05 the string 05
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardStatus(final int port,  final int timeOutAplicacao, final int logReturn, final String string05, IDataServiceNode dsn)
			throws InitTransactionException;


	/**
	 * Method smartCardVerifInsert
	 *
	 * @param port the port
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void smartCardVerifInsert(final String port, IDataServiceNode dsn)
			throws InitTransactionException;


	/**
	 * Method tag57ReadSync
	 *
	 * @param message the message
	 * @param operation the operation
	 * @param intParam03 the int param 03
	 * @param boolParam04 the bool param 04
	 * @param minLength the min length
	 * @param maxlenth the max length
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void tag57ReadSync(final String message, final int operation, final int intParam03, final boolean boolParam04, final String minLength,
			final String maxlenth, IDataServiceNode dsn)  throws InitTransactionException;


	/**
	 * Method tryUseSerialPort
	 *
	 * @param operation the operation
	 * @param message the message
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void tryUseSerialPort(final String operation, final String message, IDataServiceNode dsn)
			throws InitTransactionException;


	/**
	 * Method updateFirmware
	 *
	 * @param param the param
	 * @param dsn to store throws parameters
	 * @throws InitTransactionException the init transaction exception
	 */
	@Deprecated
	void updateFirmware(final String param, IDataServiceNode dsn)
			throws InitTransactionException;

}
