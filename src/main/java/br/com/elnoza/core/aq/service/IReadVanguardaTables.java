package br.com.elnoza.core.aq.service;

import java.util.List;

/**
 *
 * At this interface is defined behaviour that have to implement for read the vanguarda data.
 *
 */
public interface IReadVanguardaTables {
  /**
   * Convert all vanguarda´data to the xml´s format.
   *
   * @throws Exception the exception
   */
  void convertAllFiles()
      throws Exception;

  /**
   *
   * Covert the vanguarda´s data to xml´s format passing your class.
   *
   * @param <T> the generic type
   * @param THandlerClass the handler c class
   * @throws Exception the exception
   */
  <T> void convertOneFile(Class<T> THandlerClass)
      throws Exception;

  /**
   * Copy all vanguarda´data.
   *
   * @throws Exception the exception
   */
  void copyAllFiles()
      throws Exception;

  /**
   * Copy the vanguarda data by file name.
   *
   * @param fileName the file name
   * @return the byte[]
   * @throws Exception the exception
   */
  byte[] copyFile(String fileName)
      throws Exception;

  /**
   *
   * Gets the list´s file name.
   *
   * @return The list with file´s name that the framework have to manage.
   *
   * @throws Exception the exception
   */
  List<String> getXmlFiles()
      throws Exception;

  /**
   * Gets the xml´s checksum by your class.
   *
   * @param <T> the generic type
   * @param THandlerClass the handler c class
   * @return the xml checksum
   * @throws Exception the exception
   */
  <T> String getXmlChecksum(Class<T> THandlerClass)
      throws Exception;

  /**
   * Gets the xml´s date by your class.
   *
   * @param <T> the generic type
   * @param THandlerClass the handler c class
   * @return the xml date
   * @throws Exception the exception
   */
  <T> String getXmlDate(Class<T> THandlerClass)
      throws Exception;

  /**
   * Gets the xml´s size by handler class.
   *
   * @param <T> the generic type
   * @param THandlerClass the handler c class
   * @return the xml size
   * @throws Exception the exception
   */
  <T> String getXmlSize(Class<T> THandlerClass)
      throws Exception;

  /**
   *
   * Gets the bootstrap´s date .
   *
   * @return The bootstrap´s date.
   *
   * @throws Exception the exception
   */
  String getBootstrapDate()
      throws Exception;

  /**
   *
   * Check if exist Db connection.
   * <p>
   * Can be used this method if this interface implementation needs one Db Connection.
   *
   * @return true, if successful
   */
  boolean checkConnection();
}
