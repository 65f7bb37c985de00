package br.com.elnoza.core.ui.beans.formatters.time;

import br.com.elnoza.core.ui.beans.formatters.IFormatter;

/**
 * Interface para os formatadores de horário.
 */
public interface ITimeFormatter extends IFormatter
{

}
