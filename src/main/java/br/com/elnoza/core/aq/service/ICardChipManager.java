/*
 * Declares the chip-card operations of a multi-channel service as void methods named with the bra
 * prefix, each taking card inputs and a node to work on. No method returns anything, so a result
 * has to reach the caller through that node or through other side effects of the implementation.
 * Every overload that takes an IDataServiceNode is deprecated. Each operation with such an
 * overload also has a non-deprecated overload taking an IContextNodeItem, sometimes with a
 * different parameter list. Nothing in the interface itself enforces an order of calls.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

/**
 * Extends IMultiChannelService, so an implementation must also supply that interface's methods and
 * can be passed wherever one is expected.
 */
public interface ICardChipManager extends IMultiChannelService {
	
	/**
	 * Deprecated: the current braInitialize takes the same session string first and an
	 * IContextNodeItem in place of the IDataServiceNode.
	 */
	@Deprecated
	public void braInitialize(String pSession, IDataServiceNode pRequest);
	
	/**
	 * Deprecated: same session, terminal type and client-application arguments as the current
	 * four-argument braInitCard; only the node type differs.
	 */
	@Deprecated
	public void braInitCard(String pSession,int terminalType, String getLastClientApplication, IDataServiceNode pRequest);
		
	/**
	 * Deprecated even though it takes an IContextNodeItem; two-argument calls bind here, while the
	 * current braInitCard is chosen by its four-argument arity.
	 */
	@Deprecated
	public void braInitCard(String pSession, IContextNodeItem pOutputNode);

	@Deprecated
	public void braInitCard(String pSession, IDataServiceNode pRequest);
	
	@Deprecated
	public void braFinalize(String pSession, IDataServiceNode pRequest);

	/*
	 * Listar as aplicação do cartao
	 */
	@Deprecated
	public void braListApplications(int terminalType, String getLastClientApplication, 
						 IDataServiceNode pRequest);

	/*
	 * Listar as aplicação do cartao
	 */
	@Deprecated
	public void braListApplications(String pSession, IDataServiceNode pRequest);
	
	/*
	 * Listar as aplicação do cartao
	 */
	@Deprecated
	public void braListApplications(String pSession, IContextNodeItem pOutputNode);
	
	/**
	 * Deprecated: its non-deprecated twin takes the same first four arguments, ending in an
	 * IContextNodeItem.
	 */
	@Deprecated
	public void braReadApplication(String pSession, String index, int state,
			String orderCreditCard, IDataServiceNode pRequest);

	@Deprecated
	public void braCheckPin(String pSession, String clientPassword, IDataServiceNode pRequest);

	/**
	 * Deprecated: orderCreditCard comes first here, while the current braSetTransactionAmount
	 * takes the session first. Both are Strings, so moving a call to the current form means
	 * reordering the arguments by hand, not only changing the node.
	 */
	@Deprecated
	public void braSetTransactionAmount(String orderCreditCard, String valueTransaction, IDataServiceNode pRequest);

	@Deprecated
	public void braSetTransactionDate(String orderCreditCard, String timeTransaction, IDataServiceNode pRequest);

	@Deprecated
	public void braSetTransactionTime(String orderCreditCard, String timeTransaction, IDataServiceNode pRequest);

	/**
	 * Deprecated: the current overload with the same int and String arguments takes an
	 * IContextNodeItem named ctxApplicationList.
	 */
	@Deprecated
	public void braGenerateFirstAC(int state, String orderCreditCard, IDataServiceNode pRequest);
	
	@Deprecated
	public void braGenerateSecondAC(int state, String orderCreditCard, IDataServiceNode pRequest);
	
	/**
	 * Deprecated although it already takes an IContextNodeItem. The current braGenerateSecondAC
	 * needs four int inputs ahead of the order string, so three-argument calls still bind here.
	 */
	@Deprecated
	public void braGenerateSecondAC(int state, String orderCreditCard, IContextNodeItem pOutputNode);
	
	@Deprecated
	public void braExternalAuth(String pSession, String cardType, int state, String orderCreditCard, IDataServiceNode pRequest);

	@Deprecated
	public void braExecuteScript(String method, int state, String orderCreditCard, IDataServiceNode pRequest);

	@Deprecated
	public void braExecuteScript(String method, int state, String orderCreditCard, IContextNodeItem pOutputNode);

	@Deprecated
	public void braGetGCI0(int state, String getSecurityID, IDataServiceNode pRequest);
	
	@Deprecated
	public void braGetExpirationDate(int state, String getSecurityID, IDataServiceNode pRequest);
	
	/**
	 * Deprecated int overload. A call such as braGetExpirationDate(5, id, node) with an int
	 * literal binds here, because Java does not narrow a method argument from int to short.
	 * Reaching the current overload needs an explicit (short) cast.
	 */
	@Deprecated
	public void braGetExpirationDate(int state, String getSecurityID, IContextNodeItem pOutputNode);
	
	@Deprecated
	public void braReadPropApplication(String getSecurityID, IDataServiceNode pRequest);
	
	@Deprecated
	public void braGetLimits(String getSecurityID, IDataServiceNode pRequest);

	@Deprecated
	public void braGetCounters(String getSecurityID, IDataServiceNode pRequest);
	
	/**
	 * Deprecated. Its state parameter is a String, unlike most methods here that take an int
	 * state, and the current twin keeps the same String parameter list.
	 */
	@Deprecated
	public void braOffLineAuthorization(String getLastClientApplication, String orderCreditCard, String state, String getSecurityID, String braGMTandTLV, String braReservedHST, String braReserved7, IDataServiceNode pRequest);
	
	@Deprecated
	public void braOnLineRestoreLimitsRequest(int state, String getSecurityID, IDataServiceNode pRequest);
	
	@Deprecated
	public void braOnLineRestoreLimitsResponse(String getLastClientApplication, String orderCreditCard, int state, String getSecurityID, IDataServiceNode pRequest);
	
	@Deprecated
	public void braGetHistoryRegs(int state, String getSecurityID, IDataServiceNode pRequest);

	public void braInitialize(String pSession, IContextNodeItem pOutputNode);
	
	public void braInitCard(String pSession, 
							int terminalType, 
							String getLastClientApplication, IContextNodeItem pOutputNode);
	
	public void braFinalize(String pSession, IContextNodeItem pOutputNode);

	public void braListApplications(int terminalType, String getLastClientApplication, IContextNodeItem pOutputNode);

	public void braReadApplication(String pSession, String index, int state, String orderCreditCard, IContextNodeItem pOutputNode);
	
	/**
	 * The second current braReadApplication is chosen when the second argument is an int rather
	 * than the String index of the other overload. So a call passing "3" and one passing 3 reach
	 * different methods.
	 */
	public void braReadApplication(String pSession, int state, int record, String got, IContextNodeItem pOutputNode);
	
	public void braCheckPin(String pSession, String clientPassword, IContextNodeItem pOutputNode);

	public void braSetTransactionAmount(String pSession, String got, IContextNodeItem pOutputNode);

	public void braSetTransactionDate(String pSession, String got, IContextNodeItem pOutputNode);

	public void braSetTransactionTime(String pSession, String got, IContextNodeItem pOutputNode);

	/**
	 * Five int arguments come in a row. Swapping two of them still compiles, so callers must keep
	 * this exact order.
	 */
	public void braGenerateFirstAC(int terminalType, int amount, int date, int tims, int question,
			String orderCreditCard, IContextNodeItem pOutputNode);

	/**
	 * Its node parameter is named ctxApplicationList, but its type is the same IContextNodeItem as
	 * the other output nodes.
	 */
	public void braGenerateFirstAC(int state, String orderCreditCard, IContextNodeItem ctxApplicationList);

	public void braGenerateSecondAC(int amount, int issuer, int cryptogram, int issuerScript, String orderCreditCard,
			IContextNodeItem pOutputNode);

	public void braExternalAuth(String pSession, String cardType, IContextNodeItem pOutputNode);

	public void braExecuteScript(String pSession, String orderCreditCard, IContextNodeItem pOutputNode);

	public void braGetGCI0(int amount, String getSecurityID, IContextNodeItem pOutputNode);

	/**
	 * Takes a short. An int argument needs a cast, or the call resolves to the deprecated int
	 * overload.
	 */
	public void braGetExpirationDate(short req, String getSecurityID, IContextNodeItem pOutputNode);

	public void braReadPropApplication(String getSecurityID, IContextNodeItem pOutputNode);

	public void braGetLimits(String getSecurityID, IContextNodeItem pOutputNode);

	public void braGetCounters(String getSecurityID, IContextNodeItem pOutputNode);

	public void braOffLineAuthorization(String getLastClientApplication, String orderCreditCard, String state, String getSecurityID, String braGMTandTLV, String braReservedHST, String braReserved7, IContextNodeItem pOutputNode);

	public void braOnLineRestoreLimitsRequest(int state, String getSecurityID, IContextNodeItem pOutputNode);

	public void braOnLineRestoreLimitsResponse(String getLastClientApplication, String orderCreditCard, int state, String getSecurityID, IContextNodeItem pOutputNode);

	public void braGetHistoryRegs(int terminalType, String getLastClientApplication, IContextNodeItem pOutputNode);
	
	public void braExecuteProcessingRestrictions(String pSession, IContextNodeItem pOutputNode);
	
	public void braGetPinTryCounter(String pSession, IContextNodeItem pOutputNode);

	public void braGetNextCVM(int amount, 
							  int previously, 
							  String order, 
							  IContextNodeItem pOutputNode);

	/**
	 * Deprecated five-argument braExternalAuth with a second String named session. The current
	 * form takes only the session, card type and output node, so the two differ by arity.
	 */
	@Deprecated
	public void braExternalAuth(String pSession, 
								String session, 
								int state, 
								String orderCreditCard, 
								IContextNodeItem pOutputNode);
	
	public void braExecuteTerminalActionAnalysis(int amount, String orderCreditCard, IContextNodeItem pOutputNode);
	
	public void braSetTransactionType(String pSession, String orderCreditCard, IContextNodeItem pOutputNode);
	
	public void braSetUnpredicatableNumber(String pSession, String got, IContextNodeItem pOutputNode);
	
	public void braSetAuthorisationResponseCode(String pSession, String got, IContextNodeItem pOutputNode);

	public void braSetIssuerScript(String pSession, String got, IContextNodeItem pOutputNode);

	public void braGetIssuerScriptResults(int tsi, String getSecurityID, IContextNodeItem pOutputNode);

	public void braGetTVR(int state, String getSecurityID, IContextNodeItem pOutputNode);
	
	public void braGetTSI(int state, String getSecurityID, IContextNodeItem pOutputNode);
	
	public void braGetType(String pSession, IContextNodeItem pOutputNode);

	public void braGetPinChangeUnblockData(int apdu, String getSecurityID, IContextNodeItem pOutputNode);
	
	public void braVerifyPubKey(int state, String getSecurityID, IContextNodeItem pOutputNode);

	/**
	 * List_Of_Tags is a short, so an int value must be cast before it can be passed.
	 */
	public void braFindTag(String pSession, short List_Of_Tags, String List_Mode, IContextNodeItem pOutputNode);

	public void braGetEMVApprovalNumber(String pSession, IContextNodeItem pOutputNode);	
	
	public void braGetKernelChecksum(String pSession, IContextNodeItem pOutputNode);

	public void braGetEMVKernelVersion(String pSession, IContextNodeItem pOutputNode);	
	
	public void braGetCvn(String pSession, String type, IContextNodeItem pOutputNode);
	
	public void braGetTrack2(String pSession, IContextNodeItem pOutputNode);
	
	public void braOfflineDataAuthentication(String pSession, IContextNodeItem pOutputNode);
	
	/**
	 * Seven int parameters come before the order string. The compiler cannot catch arguments given
	 * in the wrong order, so keep them as declared.
	 */
	public void braInitiateAuthorization(String pSession, 
										 int authorizationResponseCode,
										 int issuerAuthenticationData,
										 int issuerScript,
										 int issuerAuthenticationDataCryptogram,
										 int amount,
										 int unpredicatableNumber,
										 String orderCreditCard,
										 IContextNodeItem pOutputNode);

	public void braIsNewCard(String pSession, IContextNodeItem pOutputNode);	
	
	public void braExecuteApdu(String pSession, String commandApdu, IContextNodeItem pOutputNode);
}
