package br.com.elnoza.core.aq.driver;

/**
 * Interface para implementação de Card Readers.
 * 
 */
public interface ICardReader extends IDriver {

  /**
   * Retorna a classe da Wait Dialog
   * 
   * @return Classe padrão.
   */
  Class getWaitDialogClass();

}
