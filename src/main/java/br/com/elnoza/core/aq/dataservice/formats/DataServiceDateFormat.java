package br.com.elnoza.core.aq.dataservice.formats;

import java.text.SimpleDateFormat;

/**
 * Formato das datas no DataService: "dd.MM.yyyy" (o mesmo que os campos de data gravam no DSN e
 * que as tabelas leem para ordenar).
 */
public class DataServiceDateFormat extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public DataServiceDateFormat() {
		super("dd.MM.yyyy");
		setLenient(false);
	}
}
