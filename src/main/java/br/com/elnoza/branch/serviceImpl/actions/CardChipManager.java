package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.InitTransactionException;
import br.com.elnoza.core.aq.service.ICardChipManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * Cartao com chip: cada metodo e o comando de mesmo nome do driver leitor de cartao, com os
 * argumentos na ordem recebida e a saida no no informado (ver DeviceAccess).
 */
@SuppressWarnings("deprecation")
public class CardChipManager implements ICardChipManager {

	private final IServiceProvider srvProvider;

	public CardChipManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	@Deprecated
	public void braInitialize(String pSession, IDataServiceNode pRequest) {
		run("braInitialize", pRequest, pSession);
	}

	@Deprecated
	public void braInitCard(String pSession, int terminalType, String getLastClientApplication, IDataServiceNode pRequest) {
		run("braInitCard", pRequest, pSession, terminalType, getLastClientApplication);
	}

	@Deprecated
	public void braInitCard(String pSession, IContextNodeItem pOutputNode) {
		run("braInitCard", DialogBeans.toNode(pOutputNode), pSession);
	}

	@Deprecated
	public void braInitCard(String pSession, IDataServiceNode pRequest) {
		run("braInitCard", pRequest, pSession);
	}

	@Deprecated
	public void braFinalize(String pSession, IDataServiceNode pRequest) {
		run("braFinalize", pRequest, pSession);
	}

	@Deprecated
	public void braListApplications(int terminalType, String getLastClientApplication, IDataServiceNode pRequest) {
		run("braListApplications", pRequest, terminalType, getLastClientApplication);
	}

	@Deprecated
	public void braListApplications(String pSession, IDataServiceNode pRequest) {
		run("braListApplications", pRequest, pSession);
	}

	@Deprecated
	public void braListApplications(String pSession, IContextNodeItem pOutputNode) {
		run("braListApplications", DialogBeans.toNode(pOutputNode), pSession);
	}

	@Deprecated
	public void braReadApplication(String pSession, String index, int state, String orderCreditCard, IDataServiceNode pRequest) {
		run("braReadApplication", pRequest, pSession, index, state, orderCreditCard);
	}

	@Deprecated
	public void braCheckPin(String pSession, String clientPassword, IDataServiceNode pRequest) {
		run("braCheckPin", pRequest, pSession, clientPassword);
	}

	@Deprecated
	public void braSetTransactionAmount(String orderCreditCard, String valueTransaction, IDataServiceNode pRequest) {
		run("braSetTransactionAmount", pRequest, orderCreditCard, valueTransaction);
	}

	@Deprecated
	public void braSetTransactionDate(String orderCreditCard, String timeTransaction, IDataServiceNode pRequest) {
		run("braSetTransactionDate", pRequest, orderCreditCard, timeTransaction);
	}

	@Deprecated
	public void braSetTransactionTime(String orderCreditCard, String timeTransaction, IDataServiceNode pRequest) {
		run("braSetTransactionTime", pRequest, orderCreditCard, timeTransaction);
	}

	@Deprecated
	public void braGenerateFirstAC(int state, String orderCreditCard, IDataServiceNode pRequest) {
		run("braGenerateFirstAC", pRequest, state, orderCreditCard);
	}

	@Deprecated
	public void braGenerateSecondAC(int state, String orderCreditCard, IDataServiceNode pRequest) {
		run("braGenerateSecondAC", pRequest, state, orderCreditCard);
	}

	@Deprecated
	public void braGenerateSecondAC(int state, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braGenerateSecondAC", DialogBeans.toNode(pOutputNode), state, orderCreditCard);
	}

	@Deprecated
	public void braExternalAuth(String pSession, String cardType, int state, String orderCreditCard, IDataServiceNode pRequest) {
		run("braExternalAuth", pRequest, pSession, cardType, state, orderCreditCard);
	}

	@Deprecated
	public void braExecuteScript(String method, int state, String orderCreditCard, IDataServiceNode pRequest) {
		run("braExecuteScript", pRequest, method, state, orderCreditCard);
	}

	@Deprecated
	public void braExecuteScript(String method, int state, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braExecuteScript", DialogBeans.toNode(pOutputNode), method, state, orderCreditCard);
	}

	@Deprecated
	public void braGetGCI0(int state, String getSecurityID, IDataServiceNode pRequest) {
		run("braGetGCI0", pRequest, state, getSecurityID);
	}

	@Deprecated
	public void braGetExpirationDate(int state, String getSecurityID, IDataServiceNode pRequest) {
		run("braGetExpirationDate", pRequest, state, getSecurityID);
	}

	@Deprecated
	public void braGetExpirationDate(int state, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetExpirationDate", DialogBeans.toNode(pOutputNode), state, getSecurityID);
	}

	@Deprecated
	public void braReadPropApplication(String getSecurityID, IDataServiceNode pRequest) {
		run("braReadPropApplication", pRequest, getSecurityID);
	}

	@Deprecated
	public void braGetLimits(String getSecurityID, IDataServiceNode pRequest) {
		run("braGetLimits", pRequest, getSecurityID);
	}

	@Deprecated
	public void braGetCounters(String getSecurityID, IDataServiceNode pRequest) {
		run("braGetCounters", pRequest, getSecurityID);
	}

	@Deprecated
	public void braOffLineAuthorization(String getLastClientApplication, String orderCreditCard, String state, String getSecurityID, String braGMTandTLV, String braReservedHST, String braReserved7, IDataServiceNode pRequest) {
		run("braOffLineAuthorization", pRequest, getLastClientApplication, orderCreditCard, state, getSecurityID, braGMTandTLV, braReservedHST, braReserved7);
	}

	@Deprecated
	public void braOnLineRestoreLimitsRequest(int state, String getSecurityID, IDataServiceNode pRequest) {
		run("braOnLineRestoreLimitsRequest", pRequest, state, getSecurityID);
	}

	@Deprecated
	public void braOnLineRestoreLimitsResponse(String getLastClientApplication, String orderCreditCard, int state, String getSecurityID, IDataServiceNode pRequest) {
		run("braOnLineRestoreLimitsResponse", pRequest, getLastClientApplication, orderCreditCard, state, getSecurityID);
	}

	@Deprecated
	public void braGetHistoryRegs(int state, String getSecurityID, IDataServiceNode pRequest) {
		run("braGetHistoryRegs", pRequest, state, getSecurityID);
	}

	public void braInitialize(String pSession, IContextNodeItem pOutputNode) {
		run("braInitialize", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braInitCard(String pSession, int terminalType, String getLastClientApplication, IContextNodeItem pOutputNode) {
		run("braInitCard", DialogBeans.toNode(pOutputNode), pSession, terminalType, getLastClientApplication);
	}

	public void braFinalize(String pSession, IContextNodeItem pOutputNode) {
		run("braFinalize", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braListApplications(int terminalType, String getLastClientApplication, IContextNodeItem pOutputNode) {
		run("braListApplications", DialogBeans.toNode(pOutputNode), terminalType, getLastClientApplication);
	}

	public void braReadApplication(String pSession, String index, int state, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braReadApplication", DialogBeans.toNode(pOutputNode), pSession, index, state, orderCreditCard);
	}

	public void braReadApplication(String pSession, int state, int record, String got, IContextNodeItem pOutputNode) {
		run("braReadApplication", DialogBeans.toNode(pOutputNode), pSession, state, record, got);
	}

	public void braCheckPin(String pSession, String clientPassword, IContextNodeItem pOutputNode) {
		run("braCheckPin", DialogBeans.toNode(pOutputNode), pSession, clientPassword);
	}

	public void braSetTransactionAmount(String pSession, String got, IContextNodeItem pOutputNode) {
		run("braSetTransactionAmount", DialogBeans.toNode(pOutputNode), pSession, got);
	}

	public void braSetTransactionDate(String pSession, String got, IContextNodeItem pOutputNode) {
		run("braSetTransactionDate", DialogBeans.toNode(pOutputNode), pSession, got);
	}

	public void braSetTransactionTime(String pSession, String got, IContextNodeItem pOutputNode) {
		run("braSetTransactionTime", DialogBeans.toNode(pOutputNode), pSession, got);
	}

	public void braGenerateFirstAC(int terminalType, int amount, int date, int tims, int question, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braGenerateFirstAC", DialogBeans.toNode(pOutputNode), terminalType, amount, date, tims, question, orderCreditCard);
	}

	public void braGenerateFirstAC(int state, String orderCreditCard, IContextNodeItem ctxApplicationList) {
		run("braGenerateFirstAC", DialogBeans.toNode(ctxApplicationList), state, orderCreditCard);
	}

	public void braGenerateSecondAC(int amount, int issuer, int cryptogram, int issuerScript, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braGenerateSecondAC", DialogBeans.toNode(pOutputNode), amount, issuer, cryptogram, issuerScript, orderCreditCard);
	}

	public void braExternalAuth(String pSession, String cardType, IContextNodeItem pOutputNode) {
		run("braExternalAuth", DialogBeans.toNode(pOutputNode), pSession, cardType);
	}

	public void braExecuteScript(String pSession, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braExecuteScript", DialogBeans.toNode(pOutputNode), pSession, orderCreditCard);
	}

	public void braGetGCI0(int amount, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetGCI0", DialogBeans.toNode(pOutputNode), amount, getSecurityID);
	}

	public void braGetExpirationDate(short req, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetExpirationDate", DialogBeans.toNode(pOutputNode), req, getSecurityID);
	}

	public void braReadPropApplication(String getSecurityID, IContextNodeItem pOutputNode) {
		run("braReadPropApplication", DialogBeans.toNode(pOutputNode), getSecurityID);
	}

	public void braGetLimits(String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetLimits", DialogBeans.toNode(pOutputNode), getSecurityID);
	}

	public void braGetCounters(String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetCounters", DialogBeans.toNode(pOutputNode), getSecurityID);
	}

	public void braOffLineAuthorization(String getLastClientApplication, String orderCreditCard, String state, String getSecurityID, String braGMTandTLV, String braReservedHST, String braReserved7, IContextNodeItem pOutputNode) {
		run("braOffLineAuthorization", DialogBeans.toNode(pOutputNode), getLastClientApplication, orderCreditCard, state, getSecurityID, braGMTandTLV, braReservedHST, braReserved7);
	}

	public void braOnLineRestoreLimitsRequest(int state, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braOnLineRestoreLimitsRequest", DialogBeans.toNode(pOutputNode), state, getSecurityID);
	}

	public void braOnLineRestoreLimitsResponse(String getLastClientApplication, String orderCreditCard, int state, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braOnLineRestoreLimitsResponse", DialogBeans.toNode(pOutputNode), getLastClientApplication, orderCreditCard, state, getSecurityID);
	}

	public void braGetHistoryRegs(int terminalType, String getLastClientApplication, IContextNodeItem pOutputNode) {
		run("braGetHistoryRegs", DialogBeans.toNode(pOutputNode), terminalType, getLastClientApplication);
	}

	public void braExecuteProcessingRestrictions(String pSession, IContextNodeItem pOutputNode) {
		run("braExecuteProcessingRestrictions", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braGetPinTryCounter(String pSession, IContextNodeItem pOutputNode) {
		run("braGetPinTryCounter", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braGetNextCVM(int amount, int previously, String order, IContextNodeItem pOutputNode) {
		run("braGetNextCVM", DialogBeans.toNode(pOutputNode), amount, previously, order);
	}

	@Deprecated
	public void braExternalAuth(String pSession, String session, int state, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braExternalAuth", DialogBeans.toNode(pOutputNode), pSession, session, state, orderCreditCard);
	}

	public void braExecuteTerminalActionAnalysis(int amount, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braExecuteTerminalActionAnalysis", DialogBeans.toNode(pOutputNode), amount, orderCreditCard);
	}

	public void braSetTransactionType(String pSession, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braSetTransactionType", DialogBeans.toNode(pOutputNode), pSession, orderCreditCard);
	}

	public void braSetUnpredicatableNumber(String pSession, String got, IContextNodeItem pOutputNode) {
		run("braSetUnpredicatableNumber", DialogBeans.toNode(pOutputNode), pSession, got);
	}

	public void braSetAuthorisationResponseCode(String pSession, String got, IContextNodeItem pOutputNode) {
		run("braSetAuthorisationResponseCode", DialogBeans.toNode(pOutputNode), pSession, got);
	}

	public void braSetIssuerScript(String pSession, String got, IContextNodeItem pOutputNode) {
		run("braSetIssuerScript", DialogBeans.toNode(pOutputNode), pSession, got);
	}

	public void braGetIssuerScriptResults(int tsi, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetIssuerScriptResults", DialogBeans.toNode(pOutputNode), tsi, getSecurityID);
	}

	public void braGetTVR(int state, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetTVR", DialogBeans.toNode(pOutputNode), state, getSecurityID);
	}

	public void braGetTSI(int state, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetTSI", DialogBeans.toNode(pOutputNode), state, getSecurityID);
	}

	public void braGetType(String pSession, IContextNodeItem pOutputNode) {
		run("braGetType", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braGetPinChangeUnblockData(int apdu, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braGetPinChangeUnblockData", DialogBeans.toNode(pOutputNode), apdu, getSecurityID);
	}

	public void braVerifyPubKey(int state, String getSecurityID, IContextNodeItem pOutputNode) {
		run("braVerifyPubKey", DialogBeans.toNode(pOutputNode), state, getSecurityID);
	}

	public void braFindTag(String pSession, short List_Of_Tags, String List_Mode, IContextNodeItem pOutputNode) {
		run("braFindTag", DialogBeans.toNode(pOutputNode), pSession, List_Of_Tags, List_Mode);
	}

	public void braGetEMVApprovalNumber(String pSession, IContextNodeItem pOutputNode) {
		run("braGetEMVApprovalNumber", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braGetKernelChecksum(String pSession, IContextNodeItem pOutputNode) {
		run("braGetKernelChecksum", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braGetEMVKernelVersion(String pSession, IContextNodeItem pOutputNode) {
		run("braGetEMVKernelVersion", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braGetCvn(String pSession, String type, IContextNodeItem pOutputNode) {
		run("braGetCvn", DialogBeans.toNode(pOutputNode), pSession, type);
	}

	public void braGetTrack2(String pSession, IContextNodeItem pOutputNode) {
		run("braGetTrack2", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braOfflineDataAuthentication(String pSession, IContextNodeItem pOutputNode) {
		run("braOfflineDataAuthentication", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braInitiateAuthorization(String pSession, int authorizationResponseCode, int issuerAuthenticationData, int issuerScript, int issuerAuthenticationDataCryptogram, int amount, int unpredicatableNumber, String orderCreditCard, IContextNodeItem pOutputNode) {
		run("braInitiateAuthorization", DialogBeans.toNode(pOutputNode), pSession, authorizationResponseCode, issuerAuthenticationData, issuerScript, issuerAuthenticationDataCryptogram, amount, unpredicatableNumber, orderCreditCard);
	}

	public void braIsNewCard(String pSession, IContextNodeItem pOutputNode) {
		run("braIsNewCard", DialogBeans.toNode(pOutputNode), pSession);
	}

	public void braExecuteApdu(String pSession, String commandApdu, IContextNodeItem pOutputNode) {
		run("braExecuteApdu", DialogBeans.toNode(pOutputNode), pSession, commandApdu);
	}

	private void run(String command, IDataServiceNode node, Object... params) {
		try {
			DeviceAccess.run(srvProvider, srvProvider.getDriverManager().getCardReaderDriver(), "CardReader", command, node, params);
		} catch (InitTransactionException e) {
			throw new BradescoBranchException("", e.getMessage(), e);
		}
	}
}
