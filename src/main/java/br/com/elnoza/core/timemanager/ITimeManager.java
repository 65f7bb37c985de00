package br.com.elnoza.core.timemanager;

/**
 * Relogio da estacao, lido pelo cabecalho da area de trabalho e pelos servicos de canal.
 */
public interface ITimeManager {

	/**
	 * Data e hora correntes no formato de SimpleDateFormat informado, ex.: "dd/MM/yyyy".
	 */
	public String getCurrentFormattedDate(String pattern);
}
