package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.print.BIRTParameter;
import br.com.elnoza.core.aq.print.IPrintable;
import br.com.elnoza.core.barcode.BarcodeBean;

import java.awt.Point;
import java.util.Collection;

/**
 *
 * <h1>Serviço IPrintManager</h1>
 * <img src="{@docRoot}/../doc-files/IPrintManager.png" title="IPrintManager"></img>
 * <p>
 * Atende a necessidade permitir impressões através de API.
 * </p>
 *
 * <h1>Sequência de chamadas</h1>
 * <img src="{@docRoot}/../doc-files/IPrintManager_Sequence.png" title="IPrinManager_Sequence"></img>
 * </p>
 *
 * @see AbstractDriver
 * @see AbstractMultiChannelService
 */

public interface IPrintManager {
  /**
   * Caractere base dos caracteres de controle de impressão.
   */
  @Deprecated
  static final char BASE_CONTROL_CHAR = '\u012C';
  @Deprecated
  static final char CONTROL_03 = (char) (BASE_CONTROL_CHAR + 3);
  @Deprecated
  static final char CONTROL_09 = (char) (BASE_CONTROL_CHAR + 9);
  @Deprecated
  static final char CONTROL_10 = (char) (BASE_CONTROL_CHAR + 10);
  @Deprecated
  static final char CONTROL_11 = (char) (BASE_CONTROL_CHAR + 11);
  @Deprecated
  static final char CONTROL_12 = (char) (BASE_CONTROL_CHAR + 12);
  @Deprecated
  static final char CONTROL_13 = (char) (BASE_CONTROL_CHAR + 13);
  @Deprecated
  static final char CONTROL_14 = (char) (BASE_CONTROL_CHAR + 14);
  @Deprecated
  static final char CONTROL_15 = (char) (BASE_CONTROL_CHAR + 15);
  @Deprecated
  static final char CONTROL_18 = (char) (BASE_CONTROL_CHAR + 18);
  @Deprecated
  static final char CONTROL_24 = (char) (BASE_CONTROL_CHAR + 24);
  @Deprecated
  static final char ESC_CONTROL = (char) (BASE_CONTROL_CHAR + 27);

  @Deprecated
  static final char CONTROL_20 = (char) (BASE_CONTROL_CHAR + 20);

  /**
   * Serve para especificar que o modo da impressão será em PDF.
   */
  static final int OUTPUT_PDF = 0;
  /**
   * The output type codes run from 0 to 6 with no gaps. The print methods take them as a plain
   * int, so nothing at compile time rejects a value outside this set. Being compile-time
   * constants, they are copied into callers, so renumbering them requires recompiling every
   * caller.
   */
  static final int OUTPUT_TXT_AUTHENTICADORA = 1;
  static final int OUTPUT_TXT_JOURNAL = 2;
  static final int OUTPUT_REPRINT = 3;
  static final int OUTPUT_REPRINT_PDF = 4;
  /**
   * The BIRT output types are 5 and 6; printBIRTReports itself takes no output type, only the
   * parameter array and the lock flag.
   */
  static final int OUTPUT_PDF_BIRT = 5;
  static final int OUTPUT_REPRINT_PDF_BIRT = 6;

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param containerObject the container object
   * @param outputType the output type
   * @param lock the lock
   *          "true" indica se a execução deve ser bloqueada enquanto os dados são enviados para o PrintManager;
   *          "false" indica a não obrigatoriedade desse bloqueio.
   * @param optionalPoint the optional point
   */
  @Deprecated
  void print(IContainerObject containerObject, int outputType, boolean lock, Point optionalPoint);

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param containerObject the container object
   * @param outputType the output type
   * @param lock the lock
   *          "true" indica se a execução deve ser bloqueada enquanto os dados são enviados para o PrintManager;
   *          "false" indica a não obrigatoriedade desse bloqueio.
   */
  @Deprecated
  void print(IContainerObject containerObject, int outputType, boolean lock);

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param containerObject the container object
   * @param outputType the output type
   * @param lock the lock
   *          "true" indica se a execução deve ser bloqueada enquanto os dados são enviados para o PrintManager;
   *          "false" indica a não obrigatoriedade desse bloqueio.
   * @param optionalPoint the optional point
   */
  void print(IContainerItem containerObject, int outputType, boolean lock, Point optionalPoint);

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param containerObject the container object
   * @param outputType the output type
   * @param lock the lock
   *          "true" indica se a execução deve ser bloqueada enquanto os dados são enviados para o PrintManager;
   *          "false" indica a não obrigatoriedade desse bloqueio.
   */
  void print(IContainerItem containerObject, int outputType, boolean lock);

  /**
   * Takes no arguments at all: no container, output type or lock flag, unlike the print overloads
   * around it.
   */
  void cortePapel();

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param printoutName the printout name
   * @param dataSerivceNode Outside reference to DataService Node print
   * @param outputType the output type
   * @param lock the lock
   *          "true" indica se a execução deve ser bloqueada enquanto os dados são enviados para o PrintManager.
   *          "false" indica a não obrigatoriedade desse bloqueio.
   * @param optionalPoint the optional point
   * @deprecated Método public sem necessidade de uso, por não atender envio do
   *             IPrintable.
   */
  @Deprecated
  void print(String printoutName, IDataServiceNode dataSerivceNode, int outputType,
              boolean lock, Point optionalPoint);

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param printoutName the printout name
   * @param dataSerivceNode Outside reference to DataService Node print
   * @param outputType the output type
   * @param lock the lock
   *          "true" indica se a execução deve ser bloqueada enquanto os dados são enviados para o PrintManager.
   *          "false" indica a não obrigatoriedade desse bloqueio.
   * @deprecated Método public sem necessidade de uso, por não atender envio do
   *             IPrintable.
   */
  @Deprecated
  void print(String printoutName, IDataServiceNode dataSerivceNode, int outputType,
              boolean lock);

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param printoutName the printout name
   * @param contextNodeItem the context node item
   * @param outputType the output type
   * @param lock the lock
   * @param point the point
   */
  void print(String printoutName, IContextNodeItem contextNodeItem, int outputType,
              boolean lock, Point point);

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param printoutName the printout name
   * @param contextNodeItem the context node item
   * @param outputType the output type
   * @param lock the lock
   */
  void print(String printoutName, IContextNodeItem contextNodeItem, int outputType,
              boolean lock);

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param printable the printable
   * @param outputType the output type
   * @param lock the lock
   * @param point the point
   */
  void print(IPrintable printable, int outputType, boolean lock, Point point);

  /**
   * Encaminha a execução de saída de dados para o PrintManager.
   *
   * @param printable the printable
   * @param outputType the output type
   * @param lock the lock
   */
  void print(IPrintable printable, int outputType, boolean lock);

  /**
   * Reprint.
   *
   * @param dataServiceNode the data service node
   * @return the int
   */
  @Deprecated
  int reprint(IDataServiceNode dataServiceNode);

  /**
   * Reprint.
   *
   * @param contextNodeItem the context node item
   * @return the int
   */
  int reprint(IContextNodeItem contextNodeItem);

  /**
   * Executa o envio de um ou mais parametros ao servio Report do WLS.
   *
   * @param reportsType the reports type
   * @param lock the lock
   *          "true" indica se a execuo deve ser bloqueada enquanto os dados so enviados para o service;
   *          "false" indica a no obrigatoriedade desse bloqueio.
   */
  void printBIRTReports(BIRTParameter[] reportsType, boolean lock);


  /****************************************** Métodos de impressão de Código de Barras *********************************************/

  /**
   * Print barcode.<br/> Encaminha a execução de saída de dados e barcode para o PrintManager.
   *
   * @param printoutName the printout name
   * @param containerItem the container item
   * @param lock the lock
   * @param barcodeBeans the barcode beans
   */
  void printBarcode(String printoutName, IContainerItem containerItem, boolean lock, Collection<BarcodeBean> barcodeBeans);

  /**
   * Print barcode.<br/> Encaminha a execução de saída de dados e barcode para o PrintManager.
   *
   * @param containerItem the container item
   * @param lock the lock
   * @param barcodeBeans the barcode beans
   */
  void printBarcode(IContainerItem containerItem, boolean lock, Collection<BarcodeBean> barcodeBeans);

  /**
   * Print barcode.<br/> Encaminha a execução de saída de dados e bar code para o PrintManager.
   *
   * @param printable the printable
   * @param lock the lock
   * @param barcodeBeans the barcode beans
   */
  void printBarcode(IPrintable printable, boolean lock, Collection<BarcodeBean> barcodeBeans);



}
