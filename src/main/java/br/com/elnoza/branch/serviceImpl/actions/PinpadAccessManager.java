package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.IPinpad;
import br.com.elnoza.core.aq.exceptions.InitTransactionException;
import br.com.elnoza.core.aq.service.IPinpadAccessManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * Acesso ao pinpad: cada metodo e o comando de mesmo nome do driver de pinpad, com os
 * argumentos na ordem recebida e o resultado no no informado (ver DeviceAccess).
 */
@SuppressWarnings("deprecation")
public class PinpadAccessManager implements IPinpadAccessManager {

	private final IServiceProvider srvProvider;

	public PinpadAccessManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public void writeDisplay(String printOut, int intParam01, String nivel, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("writeDisplay", DialogBeans.toNode(contextNodeItem), printOut, intParam01, nivel);
	}

	public void allReadSync(String getType, int intParam01, int intParam02, boolean boolParam04, boolean boolParam05, String string06, String string07, String string08, String string09, int intParam10, int intParam11, boolean boolParam12, String string13, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("allReadSync", DialogBeans.toNode(contextNodeItem), getType, intParam01, intParam02, boolParam04, boolParam05, string06, string07, string08, string09, intParam10, intParam11, boolParam12, string13);
	}

	public void allReadSync(String getType, int intParam01, int intParam02, boolean boolParam04, boolean boolParam05, String string06, String string07, String string08, String string09, int intParam10, int intParam11, boolean boolParam12, String string13, int intParam14, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("allReadSync", DialogBeans.toNode(contextNodeItem), getType, intParam01, intParam02, boolParam04, boolParam05, string06, string07, string08, string09, intParam10, intParam11, boolParam12, string13, intParam14);
	}

	public void aplicationVersion(String message, String operation, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("aplicationVersion", DialogBeans.toNode(contextNodeItem), message, operation);
	}

	public void cardReadSync(int byteParam01, String string02, int intParam03, int intParam04, String string05, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("cardReadSync", DialogBeans.toNode(contextNodeItem), byteParam01, string02, intParam03, intParam04, string05);
	}

	public void cardReadSync(int byteParam01, String string02, int intParam03, int intParam04, String string05, int intParam06, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("cardReadSync", DialogBeans.toNode(contextNodeItem), byteParam01, string02, intParam03, intParam04, string05, intParam06);
	}

	public void cardReadSyncEx(int byteParam01, String string02, int intParam03, int intParam04, int intParam05, int intParam06, String string07, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("cardReadSyncEx", DialogBeans.toNode(contextNodeItem), byteParam01, string02, intParam03, intParam04, intParam05, intParam06, string07);
	}

	public void cardReadSyncEx(int byteParam01, String string02, int intParam03, int intParam04, int intParam05, int intParam06, String string07, int intParam08, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("cardReadSyncEx", DialogBeans.toNode(contextNodeItem), byteParam01, string02, intParam03, intParam04, intParam05, intParam06, string07, intParam08);
	}

	public void pinRead(int intParam01, String string02, String string03, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("pinRead", DialogBeans.toNode(contextNodeItem), intParam01, string02, string03);
	}

	public void pinRead(int intParam01, String string02, String string03, int intParam04, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("pinRead", DialogBeans.toNode(contextNodeItem), intParam01, string02, string03, intParam04);
	}

	public void readSync(String schema, int intParam02, int intParam03, String string04, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("readSync", DialogBeans.toNode(contextNodeItem), schema, intParam02, intParam03, string04);
	}

	public void readSync(String schema, int intParam02, int intParam03, String string04, int intParam05, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("readSync", DialogBeans.toNode(contextNodeItem), schema, intParam02, intParam03, string04, intParam05);
	}

	public void readSyncUsingKey(String bk, int intParam02, int intParam03, String string04, String string05, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("readSyncUsingKey", DialogBeans.toNode(contextNodeItem), bk, intParam02, intParam03, string04, string05);
	}

	public void readSyncUsingKey(String bk, int intParam02, int intParam03, String string04, String string05, int intParam06, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("readSyncUsingKey", DialogBeans.toNode(contextNodeItem), bk, intParam02, intParam03, string04, string05, intParam06);
	}

	public void readSyncUsingKeyEx(String strparam, int intParam02, int intParam03, String string04, int intParam05, int intParam06, String string07, String string08, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("readSyncUsingKeyEx", DialogBeans.toNode(contextNodeItem), strparam, intParam02, intParam03, string04, intParam05, intParam06, string07, string08);
	}

	public void readSyncUsingKeyEx(String strparam, int intParam02, int intParam03, String string04, int intParam05, int intParam06, String string07, String string08, int intParam09, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("readSyncUsingKeyEx", DialogBeans.toNode(contextNodeItem), strparam, intParam02, intParam03, string04, intParam05, intParam06, string07, string08, intParam09);
	}

	public void sendBeep(String port, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("sendBeep", DialogBeans.toNode(contextNodeItem), port);
	}

	public void prepareToDownloadFirmware(String port, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("prepareToDownloadFirmware", DialogBeans.toNode(contextNodeItem), port);
	}

	public void checkMasterKey(String port, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("checkMasterKey", DialogBeans.toNode(contextNodeItem), port);
	}

	public void decryptPin(String port, String password, String userid, String firmware, int if1, String mac, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("decryptPin", DialogBeans.toNode(contextNodeItem), port, password, userid, firmware, if1, mac);
	}

	public void getErrorId(String command, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("getErrorId", DialogBeans.toNode(contextNodeItem), command);
	}

	public void getErrorString(String command, int errorCode, String lang, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("getErrorString", DialogBeans.toNode(contextNodeItem), command, errorCode, lang);
	}

	public void releaseSerialPort(String param, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("releaseSerialPort", DialogBeans.toNode(contextNodeItem), param);
	}

	public void setCheckValue(String param1, String param2, String param3, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("setCheckValue", DialogBeans.toNode(contextNodeItem), param1, param2, param3);
	}

	public void smartCardEnviaAPDU(String value1, String value2, int value3, int value4, String value5, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardEnviaAPDU", DialogBeans.toNode(contextNodeItem), value1, value2, value3, value4, value5);
	}

	public void smartCardEnviaAPDUBin(String param1, int apduLength, String apdu, int param4, int param5, String param6, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardEnviaAPDUBin", DialogBeans.toNode(contextNodeItem), param1, apduLength, apdu, param4, param5, param6);
	}

	public void smartCardICCEncrypPINAcq2Inser(String port, int len, int atr, String timeout, int param5, int param6, String param7, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardICCEncrypPINAcq2Inser", DialogBeans.toNode(contextNodeItem), port, len, atr, timeout, param5, param6, param7);
	}

	public void smartCardICCPINVerification(int port, String apduLength, int pinKey, String eseAPDU, String comment, String param6, String param7, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardICCPINVerification", DialogBeans.toNode(contextNodeItem), port, apduLength, pinKey, eseAPDU, comment, param6, param7);
	}

	public void smartCardInicializaLeitora(String len, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardInicializaLeitora", DialogBeans.toNode(contextNodeItem), len);
	}

	public void smartCardReset(String port, int timeOutAplicacao, int logReturn, String string04, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardReset", DialogBeans.toNode(contextNodeItem), port, timeOutAplicacao, logReturn, string04);
	}

	public void smartCardSetEncription2ApduData(String port, int timeOutAplicacao, String string03, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardSetEncription2ApduData", DialogBeans.toNode(contextNodeItem), port, timeOutAplicacao, string03);
	}

	public void smartCardStatus(int port, int timeOutAplicacao, int logReturn, String string04, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardStatus", DialogBeans.toNode(contextNodeItem), port, timeOutAplicacao, logReturn, string04);
	}

	public void smartCardVerifInsert(String port, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("smartCardVerifInsert", DialogBeans.toNode(contextNodeItem), port);
	}

	public void tag57ReadSync(String message, int operation, int intParam03, boolean boolParam04, String minLength, String maxLength, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("tag57ReadSync", DialogBeans.toNode(contextNodeItem), message, operation, intParam03, boolParam04, minLength, maxLength);
	}

	public void tryUseSerialPort(String operation, String message, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("tryUseSerialPort", DialogBeans.toNode(contextNodeItem), operation, message);
	}

	public void updateFirmware(String param, IContextNodeItem contextNodeItem) throws InitTransactionException {
		run("updateFirmware", DialogBeans.toNode(contextNodeItem), param);
	}

	public boolean isPinpadUsed() {
		IPinpad pinpad = srvProvider.getDriverManager().getPinpadDriver();
		return pinpad != null && pinpad.isPinpadUsed();
	}

	@Deprecated
	public void writeDisplay(String printOut, int intParam01, String nivel, IDataServiceNode dsn) throws InitTransactionException {
		run("writeDisplay", dsn, printOut, intParam01, nivel);
	}

	@Deprecated
	public void allReadSync(String getType, int intParam01, int intParam02, boolean string04, boolean string05, String string06, String string072, String string09, String string092, int string093, int string094, boolean intParam095, String int5Param096, IDataServiceNode dsn) throws InitTransactionException {
		run("allReadSync", dsn, getType, intParam01, intParam02, string04, string05, string06, string072, string09, string092, string093, string094, intParam095, int5Param096);
	}

	@Deprecated
	public void aplicationVersion(String message, String operation, IDataServiceNode dsn) throws InitTransactionException {
		run("aplicationVersion", dsn, message, operation);
	}

	@Deprecated
	public void cardReadSync(int byteParam01, String string02, int intParam03, int int4Param04, String string05, IDataServiceNode dsn) throws InitTransactionException {
		run("cardReadSync", dsn, byteParam01, string02, intParam03, int4Param04, string05);
	}

	@Deprecated
	public void cardReadSyncEx(int byteParam01, String string02, int intParam03, int int4Param04, int int5Param05, int int6Param06, String string07, IDataServiceNode dsn) throws InitTransactionException {
		run("cardReadSyncEx", dsn, byteParam01, string02, intParam03, int4Param04, int5Param05, int6Param06, string07);
	}

	@Deprecated
	public void pinRead(int intParam01, String string02, String string03, IDataServiceNode dsn) throws InitTransactionException {
		run("pinRead", dsn, intParam01, string02, string03);
	}

	@Deprecated
	public void readSync(String schema, int intParam02, int intParam03, String string04, IDataServiceNode dsn) throws InitTransactionException {
		run("readSync", dsn, schema, intParam02, intParam03, string04);
	}

	@Deprecated
	public void readSyncUsingKey(String bk, int string02, int intParam03, String string04, String string05, IDataServiceNode dsn) throws InitTransactionException {
		run("readSyncUsingKey", dsn, bk, string02, intParam03, string04, string05);
	}

	@Deprecated
	public void readSyncUsingKeyEx(String strparam, int intParam02, int intParam03, String string04, int intParam05, int intParam06, String string07, String string08, IDataServiceNode dsn) throws InitTransactionException {
		run("readSyncUsingKeyEx", dsn, strparam, intParam02, intParam03, string04, intParam05, intParam06, string07, string08);
	}

	@Deprecated
	public void sendBeep(String port, IDataServiceNode dsn) throws InitTransactionException {
		run("sendBeep", dsn, port);
	}

	@Deprecated
	public void prepareToDownloadFirmware(String port, IDataServiceNode dsn) throws InitTransactionException {
		run("prepareToDownloadFirmware", dsn, port);
	}

	@Deprecated
	public void checkMasterKey(String port, IDataServiceNode dsn) throws InitTransactionException {
		run("checkMasterKey", dsn, port);
	}

	@Deprecated
	public void decryptPin(String port, String password, String userid, String firmware, int if1, String mac, IDataServiceNode dsn) throws InitTransactionException {
		run("decryptPin", dsn, port, password, userid, firmware, if1, mac);
	}

	@Deprecated
	public void getErrorId(String command, IDataServiceNode dsn) throws InitTransactionException {
		run("getErrorId", dsn, command);
	}

	@Deprecated
	public void getErrorString(String command, int errorCode, String lang, IDataServiceNode dsn) throws InitTransactionException {
		run("getErrorString", dsn, command, errorCode, lang);
	}

	@Deprecated
	public void releaseSerialPort(String param, IDataServiceNode dsn) throws InitTransactionException {
		run("releaseSerialPort", dsn, param);
	}

	@Deprecated
	public void setCheckValue(String param1, String param2, String param3, IDataServiceNode dsn) throws InitTransactionException {
		run("setCheckValue", dsn, param1, param2, param3);
	}

	@Deprecated
	public void smartCardEnviaAPDU(String value1, String value2, int value3, int value4, String value51, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardEnviaAPDU", dsn, value1, value2, value3, value4, value51);
	}

	@Deprecated
	public void smartCardEnviaAPDUBin(String param1, int apduLength, String apdu, int param4, int param5, String param6, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardEnviaAPDUBin", dsn, param1, apduLength, apdu, param4, param5, param6);
	}

	@Deprecated
	public void smartCardICCEncrypPINAcq2Inser(String port, int len, int atr, String timeout, int param5, int param6, String param7, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardICCEncrypPINAcq2Inser", dsn, port, len, atr, timeout, param5, param6, param7);
	}

	@Deprecated
	public void smartCardICCPINVerification(int port, String apduLength, int pinKey, String eseAPDU, String comment, String param6, String param7, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardICCPINVerification", dsn, port, apduLength, pinKey, eseAPDU, comment, param6, param7);
	}

	@Deprecated
	public void smartCardInicializaLeitora(String len, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardInicializaLeitora", dsn, len);
	}

	@Deprecated
	public void smartCardReset(String port, int timeOutAplicacao, int logReturn, String string04, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardReset", dsn, port, timeOutAplicacao, logReturn, string04);
	}

	@Deprecated
	public void smartCardSetEncription2ApduData(String port, int timeOutAplicacao, String string05, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardSetEncription2ApduData", dsn, port, timeOutAplicacao, string05);
	}

	@Deprecated
	public void smartCardStatus(int port, int timeOutAplicacao, int logReturn, String string05, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardStatus", dsn, port, timeOutAplicacao, logReturn, string05);
	}

	@Deprecated
	public void smartCardVerifInsert(String port, IDataServiceNode dsn) throws InitTransactionException {
		run("smartCardVerifInsert", dsn, port);
	}

	@Deprecated
	public void tag57ReadSync(String message, int operation, int intParam03, boolean boolParam04, String minLength, String maxlenth, IDataServiceNode dsn) throws InitTransactionException {
		run("tag57ReadSync", dsn, message, operation, intParam03, boolParam04, minLength, maxlenth);
	}

	@Deprecated
	public void tryUseSerialPort(String operation, String message, IDataServiceNode dsn) throws InitTransactionException {
		run("tryUseSerialPort", dsn, operation, message);
	}

	@Deprecated
	public void updateFirmware(String param, IDataServiceNode dsn) throws InitTransactionException {
		run("updateFirmware", dsn, param);
	}

	private void run(String command, IDataServiceNode node, Object... params) throws InitTransactionException {
		DeviceAccess.run(srvProvider, srvProvider.getDriverManager().getPinpadDriver(), "Pinpad", command, node, params);
	}
}
