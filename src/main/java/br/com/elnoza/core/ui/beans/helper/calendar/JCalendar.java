package br.com.elnoza.core.ui.beans.helper.calendar;

import java.util.Date;
import java.util.Locale;

/**
 * Calendário do diálogo de datas: o <code>JCalendar</code> da biblioteca toedter
 * (com.toedter:jcalendar), que dispara a propriedade "date" ao escolher uma data.
 */
public class JCalendar extends com.toedter.calendar.JCalendar {

	private static final long serialVersionUID = 1L;

	public JCalendar(Locale locale) {
		super(locale);
	}

	/**
	 * O diálogo passa null quando o campo não tem data; o calendário fica no dia atual.
	 */
	@Override
	public void setDate(Date date) {
		if (date != null) {
			super.setDate(date);
		}
	}
}
