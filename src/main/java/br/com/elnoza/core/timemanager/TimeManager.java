package br.com.elnoza.core.timemanager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Relogio da estacao: guarda o instante lido na ultima atualizacao (updateTime), que o
 * cabecalho faz a cada segundo; getCurrentFormattedDate le sempre a hora corrente.
 */
public class TimeManager implements ITimeManager {

	private static final TimeManager instance = new TimeManager();

	private Calendar current = Calendar.getInstance();

	private TimeManager() {
	}

	public static ITimeManager getInstance() {
		return instance;
	}

	/**
	 * Atualiza o instante guardado com o relogio da estacao.
	 */
	public synchronized void updateTime() {
		current = Calendar.getInstance();
	}

	/**
	 * Copia do instante da ultima atualizacao.
	 */
	public synchronized Calendar getCurrentCalendar() {
		return (Calendar) current.clone();
	}

	public String getCurrentFormattedDate(String pattern) {
		updateTime();
		return new SimpleDateFormat(pattern).format(getCurrentCalendar().getTime());
	}
}
