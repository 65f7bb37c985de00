package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.ui.util.IBeanBarcode;

/**
 *
 * <h1>Serviço Operational Actions Lib</h1>
 * <img src="{@docRoot}/../doc-files/IOperationalActions.png" title="IOperationalActions"></img>
 * <p>
 * Esse serviço apresenta a interface de comunicação para comunicar o Framework com o pacote
 * <code>br.com.elnoza.web.aq.serviceimplementation.OperationalActionsMultiChannelService</code> dentro
 * da LIB operational-actions.
 * </p>
 * <p>
 * São métodos utilizados de maneira mais rápida latentes recursos tais quais impressão, abertura de pop-up
 * customizado e validação de códigos de barras.
 * </p>
 *
 * <h1>Sequência de chamadas</h1>
 * <img src="{@docRoot}/../doc-files/IOperatioalActions_Sequence.png" title="IOperatioalActions_Sequence"></img>
 * </p>
 *
 * @see AbstractDriver
 * @see AbstractMultiChannelService
 */

public interface IOperationalActions extends IMultiChannelService {

  /**
   * Calcula o dígito verificador segundo o Módulo 10.
   *
   * @param number the number
   * @param validationMatrix the validation matrix
   * @return Retorna o controlde um campo de um número.
   * @throws BradescoBranchException the bradesco branch exception
   */

  String calculateControlDigitModule10(final String number, final int[] validationMatrix) throws BradescoBranchException;

  /**
   * Calcula o dígito verificador segundo o Módulo 11.
   *
   * @param number the number
   * @param validationMatrix the validation matrix
   * @return Retorna o calcula o dígito verificador seguno o módulo 11.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateControlDigitModule11(final String number, final int[] validationMatrix) throws BradescoBranchException;

  /**
   * Calcular o dígito verificador de um número de agência.
   *
   * @param number the number
   * @return Retorna número de agência calculado.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateControlDigitBranchNumber(final String number) throws BradescoBranchException;

  /**
   * Valida o dígito verificador de uma agência via typing.
   *
   * @param typing the typing
   * @return true, se for sucesso na validação senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitBranchFieldTyping(final String typing) throws BradescoBranchException;

  /**
   * Calcular o dígito verificador de um número de conta.
   *
   * @param number the number
   * @return Retorna o número contado assumindo o seu dígito.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateControlDigitAccountNumber(final String number) throws BradescoBranchException;

  /**
   * É válido o dígito verificador de um campo de uma conta.
   *
   * @param typing the typing
   * @return true, se for válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitAccountFieldTyping(final String typing) throws BradescoBranchException;

  /**
   * Calcula o dígito de controle CPF number.
   *
   * @param number the number
   * @return Retorna o número de CPF.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateControlDigitsCpfNumber(final String number) throws BradescoBranchException;

  /**
   * Verifica se o campo dígito verificador do CPF é válido.
   *
   * @param typing the typing
   * @return true, se for válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean areValidControlDigitsCpfFieldTyping(final String typing) throws BradescoBranchException;

  /**
   * Calcula o/s número/s verificador de um CNPJ.
   *
   * @param number the number
   * @return Retorna o campo verificador do CNPJ.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateControlDigitsCnpjNumber(final String number) throws BradescoBranchException;

  /**
   * Valida o dígito verificador do CNPJ staticamente.
   *
   * @param typing the typing
   * @return true, se for  válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean areValidControlDigitsCnpjFieldTyping(final String typing) throws BradescoBranchException;

  /**
   * Calcula o dígito de controle RENAVAM.
   *
   * @param number the number
   * @return Retorna o número calculado via RENAVAM.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateControlDigitRenavamNumber(final String number) throws BradescoBranchException;

  /**
   * É válido o dígito verificador do RENAVAM.
   *
   * @param typing the typing
   * @return true, se for válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitRenavamFieldTyping(final String typing) throws BradescoBranchException;

  /**
   * É válido o dígito verificador de um banda de código de barras de cobrança.
   *
   * @param barcode the barcode
   * @return true, se for válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitBarCodeCobrancaBand(final String barcode) throws BradescoBranchException;

  /**
   * Valida o campo dígito verificador de um código de barras de cobrança.
   *
   * @param barcode the barcode
   * @return true, se for válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitBarCodeCobrancaTyping(final String barcode) throws BradescoBranchException;

  /**
   * Calcula o dígito verificador de um código de barras de cobrança.
   *
   * @param number the number
   * @return Retorna o número de um campo de cobrança.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateControlDigitBarCodeCobrancaNumber(final String number) throws BradescoBranchException;

  /**
   * Calcula o dígito verificador de um código de barras de cobrança.
   *
   * @param digits the digits
   * @return Retorna o número de um campo de cobrança.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateFieldControlDigitBarCodeCobrancaNumber(
      final String digits) throws BradescoBranchException;

  /**
   * É válido o campo dígito verificador do código de barras de cobrança.
   *
   * @param barcode the barcode
   * @return true, se for válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitBarCodeCobrancaFieldTyping(final String barcode) throws BradescoBranchException;

  /**
   * Calcula o dígito verificador do código de barras de arrecadação.
   *
   * @param number the number
   * @return Retorna o número do campo de arrecadação.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateControlDigitBarCodeArrecadacaoNumber(final String number) throws BradescoBranchException;

  /**
   * É válido o dígito verificador do código de barra de arrecadação.
   *
   * @param barcode the barcode
   * @return true, se for válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitBarCodeArrecadacaoBand(final String barcode) throws BradescoBranchException;

  /**
   * Valida o typing do código de barra de arrecadação.
   *
   * @param typing the typing
   * @return true, se for válido senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitBarCodeArrecadacaoTyping(final String typing) throws BradescoBranchException;

  /**
   * Calcula o dígito verificador de dados desse código de barras de arrecadação a ser adiciondo no campo de arrecadação.
   *
   * @param digits the digits
   * @return Retorna o campo de arrecadação calculado por dígito verificador.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateFieldControlDigitBarCodeArrecadacaoNumber(
      final String digits) throws BradescoBranchException;

  /**
   * Calcula o dígito verificador de dados desse código de barras de arrecadação a ser adiciondo no campo de arrecadação.
   *
   * @param digits the digits
   * @param moduleType the module type
   * @return Retorna o campo de arrecadação calculado por dígito verificador.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateFieldControlDigitBarCodeArrecadacaoNumberNew(
      final String digits, final int moduleType) throws BradescoBranchException;

  /**
   * Valida o dígito verificador do campo de arreação no código de barras.
   *
   * @param digits the digits
   * @return Retorna o true se validado e false se não validado.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitBarCodeArrecadacaoFieldTyping(
      final String digits) throws BradescoBranchException;

  /**
   * Valida o dígito verificador do campo de arreação no código de barras. Podem ser aplicados os tipos de módulo.
   *
   * @param digits the digits
   * @param moduleType the module type
   * @return Retorna o true se validado e false se não validado.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitBarCodeArrecadacaoFieldTypingNew(
      final String digits, final int moduleType) throws BradescoBranchException;

  /**
   * Forneza o número desprespiçando '.', '/', '-' '_' e '#' e considerando apenas números validadores, fornecendo somente números.
   *
   * @param number the number
   * @return Retorna número sem simbolos numéricos.
   */
  String removeSymbolsFromNumericDigits(final String number);

  /**
   * Fornece um valor único a partir de um nó de dados.
   *
   * @param document the document
   * @param dataServiceNode the data service node
   * @return O valor encontrado.
   */
  @Deprecated
  String getSingleValueFromDsn(final String document, final IDataServiceNode dataServiceNode);

  /**
   * Fornece a data BR em YYYYY-MM-DD através de um timestamp.
   *
   * @param timestamp the timestamp
   * @return Data BR em YYYY-MM-DD através de um timestamp.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String fromTimeStampToDate(final String timestamp) throws BradescoBranchException;

  /**
   * Fornece o tempo segundo o um timestamp fornecido.
   *
   * @param timestamp the timestamp
   * @return Tempo segundo o timestamp fornecido.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String fromTimeStampToTime(final String timestamp) throws BradescoBranchException;

  /**
   * Fornece um timestamp de uma data e um tempo informados.
   *
   * @param time the time
   * @param date the date
   * @return Um timestamp segundo uma data e um tempo informados.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String fromDateAndTimeToTimeStamp(final String time, final String date) throws BradescoBranchException;

  /**
   * Ativa o recurso de saldo em espécie.
   *
   * @param cashState the cash state
   */
  void updateCashState(boolean cashState);

  /**
   *
   * Verifica se um dígito verificador de um código de barra formado.
   *
   * @param digits the digits
   * @param length the length
   * @return true, se preenchido corretamente, senão false.
   * @throws BradescoBranchException the bradesco branch exception
   */
  boolean isValidControlDigitCheckFieldTyping(final String digits, final String length) throws BradescoBranchException;

  /**
   *
   * Calcula o dígito de controle campo cheque.
   *
   * @param digits the digits
   * @param length the length
   * @return O dígito verificador do código de barra de um cheque.
   * @throws BradescoBranchException the bradesco branch exception
   */
  String calculateFieldControlDigitCheckNumber(final String digits, final String length) throws BradescoBranchException;

  /**
   * Declared without the BradescoBranchException that nearly every calculation method in this
   * interface throws, so callers need no try block to get the IBeanBarcode helper. It is also the
   * only method here that takes no argument.
   */
  IBeanBarcode getBarcodeUtils();

}
