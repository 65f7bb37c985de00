package br.com.elnoza.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Provê forma genérica de tratar {@link Date}'s. Não implementa as operações de {@link Date}.
 * @see {@link Date}.
 *
 */
public class DateUtils
{

	/**
	 * Basicamente, copia as constantes da classe {@link DateFormat}.
	 */
	public enum Format{

		/** The {@link DateFormat#AM_PM_FIELD} field identifier */
		AM_PM_FIELD(DateFormat.AM_PM_FIELD),

		/** The {@link DateFormat#DATE_FIELD} field identifier */
		DATE_FIELD(DateFormat.DATE_FIELD),

		/** The {@link DateFormat#DAY_OF_WEEK_FIELD} field identifier */
		DAY_OF_WEEK_FIELD(DateFormat.DAY_OF_WEEK_FIELD),

		/** The {@link DateFormat#DAY_OF_WEEK_IN_MONTH_FIELD} field identifier */
		DAY_OF_WEEK_IN_MONTH_FIELD(DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD),

		/** The {@link DateFormat#DAY_OF_YEAR_FIELD} field identifier */
		DAY_OF_YEAR_FIELD(DateFormat.DAY_OF_YEAR_FIELD),

		/**
		 * A style specifier for <code>DateFormat.getXXXInstance</code>
		 * indicating a default style.
		 */
		DEFAULT(DateFormat.DEFAULT),

		/** The {@link DateFormat#ERA_FIELD} field identifier */
		ERA_FIELD(DateFormat.ERA_FIELD),

		/** The {@link DateFormat#HOUR0_FIELD} field identifier */
		HOUR0_FIELD(DateFormat.HOUR0_FIELD),

		/** The {@link DateFormat#HOUR1_FIELD} field identifier */
		HOUR1_FIELD(DateFormat.HOUR1_FIELD),

		/** The {@link DateFormat#HOUR_OF_DAY0_FIELD} field identifier */
		HOUR_OF_DAY0_FIELD(DateFormat.HOUR_OF_DAY0_FIELD),

		/** The {@link DateFormat#HOUR_OF_DAY1_FIELD} field identifier */
		HOUR_OF_DAY1_FIELD(DateFormat.HOUR_OF_DAY1_FIELD),

		/** The {@link DateFormat#MILLISECOND_FIELD} field identifier */
		MILLISECOND_FIELD(DateFormat.MILLISECOND_FIELD),

		/** The {@link DateFormat#MINUTE_FIELD} field identifier */
		MINUTE_FIELD(DateFormat.MINUTE_FIELD),

		/** The {@link DateFormat#MONTH_FIELD} field identifier */
		MONTH_FIELD(DateFormat.MONTH_FIELD),

		/** The {@link DateFormat#SECOND_FIELD} field identifier */
		SECOND_FIELD(DateFormat.SECOND_FIELD),

		/** The {@link DateFormat#TIMEZONE_FIELD} field identifier */
		TIMEZONE_FIELD(DateFormat.TIMEZONE_FIELD),

		/** The {@link DateFormat#WEEK_OF_MONTH_FIELD} field identifier */
		WEEK_OF_MONTH_FIELD(DateFormat.WEEK_OF_MONTH_FIELD),

		/** The {@link DateFormat#WEEK_OF_YEAR_FIELD} field identifier */
		WEEK_OF_YEAR_FIELD(DateFormat.WEEK_OF_YEAR_FIELD),

		/** The {@link DateFormat#YEAR_FIELD} field identifier */
		YEAR_FIELD(DateFormat.YEAR_FIELD),

		/**
		 * A style specifier for <code>DateFormat.getXXXInstance</code>
		 * indicating a full style, e.g., "EEEE, MMMM d, yyyy" for the
		 * date format in the US locale.
		 */
		FULL(DateFormat.FULL),
		/**
		 * A style specifier for <code>DateFormat.getXXXInstance</code>
		 * indicating a medium-length style, e.g., "MMM d, yyyy" for
		 * the date format in the US locale.
		 */
		MEDIUM(DateFormat.MEDIUM),
		/**
		 * A style specifier for <code>DateFormat.getXXXInstance</code>
		 * indicating a short style, e.g., "M/d/yy" for the date format
		 * in the US locale.
		 */
		SHORT(DateFormat.SHORT),
		/**
		 * A style specifier for <code>DateFormat.getXXXInstance</code>
		 * indicating a long style, e.g., "MMMM d, yyyy" for the date
		 * format in the US locale.
		 */
		LONG(DateFormat.LONG);

		private final int value;

		private Format(int value){
			this.value = value;
		}

		public int getFormat(){
			return value;
		}
	}

	private DateUtils()
	{
	}
    
    ////////////////////////////////////////////////////////////////////
    // Formatacao
    ////////////////////////////////////////////////////////////////////
	private static final String YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd HH:mm:ss";
	private static Object datePattern = YYYY_MM_DD_HH_MM_SS; // Valor padrao
	// Letras de SimpleDateFormat na ordem dos identificadores de campo de DateFormat (ERA_FIELD = 0 ... TIMEZONE_FIELD = 17)
	private static final String FIELD_PATTERN_LETTERS = "GyMdkHmsSEDFwWahKz";

	/**
	 * Define um padrao de formatacao para as datas ({@link DateUtils#toString}). :Formato padrao:
	 * :yyyy/MM/dd HH:mm:ss:
	 * @param datePattern datePattern
	 */
	public static void setGlobalDateFormat(final String datePattern)
	{
		synchronized (DateUtils.class)
		{
			DateUtils.datePattern = (datePattern == null) ? YYYY_MM_DD_HH_MM_SS
				: datePattern;
		}
	}
	
	/**
	 * Define um padrao de formatacao para as datas ({@link DateUtils#toString}). 
	 * :Formato padrao: :yyyy/MM/dd HH:mm:ss:
	 * @param datePattern datePattern
	 */
	public static void setGlobalDateFormat(final Format datePattern)
	{
		synchronized (DateUtils.class)
		{
			DateUtils.datePattern = (datePattern == null) ? YYYY_MM_DD_HH_MM_SS
				: datePattern;
		}
	}

	/**
	 * Pega um sting no formato do padrao global ({@link DateUtils#setGlobalDateFormat}).
	 * @param timeMillis valor de data no formato de milisegundos
	 * @return sting no formato do padrao
	 */
	public static String toString(final long timeMillis)
	{
		return toString(new Date(timeMillis));
	}

	/**
	 * Pega um sting no formato do padrao global ({@link DateUtils#setGlobalDateFormat}).
	 * @param date aData que deve ser formatada
	 * @return sting no formato do padrao
	 */
	public static String toString(final Date date)
	{
		if (date == null)
		{
			return "";
		}
		Object pattern;
		// gera um formato de data de acordo com: pattern (string/Format) e
		// locale
		synchronized (DateUtils.class)
		{
			pattern = datePattern;
		}
		if (pattern == null) 
		{ // Valor padrao
			return toString(date,Format.LONG);
		}
		if (pattern instanceof CharSequence){
			return toString(date,pattern.toString()); //Tipo pattern - string
		}
		return toString(date, (Format)pattern); // Tipo pattern - Format
		
	}

	/**
	 * Pega um sting no formato <coff:quote font-weight="bold">
	 * {@link DateFormat}</coff:quote> .
	 * @param date aData que deve ser formatada
	 * @param format formato define pelo {@link DateFormat}
	 * @return sting no formato do padrao
	 */
	public static String toString(final Date date, final Format format)
	{
		if (date == null)
		{
			return "";
		}
		if (format == null){
			return toString(date);
		}
		if (format.name().endsWith("_FIELD")){ // Identificador de campo: so o texto do campo
			return new SimpleDateFormat(String.valueOf(FIELD_PATTERN_LETTERS.charAt(format.getFormat()))).format(date);
		}
		return ((SimpleDateFormat)DateFormat.getDateInstance(format.getFormat(), Locale.getDefault())).format(date);
	}

	/**
	 * Pega um sting no formado <coff:quote font-weight="bold">
	 * {@link SimpleDateFormat}</coff:quote> .
	 * @param date aData que deve ser formatada
	 * @param format formato define pelo {@link SimpleDateFormat}
	 * @return sting no formato do padrao
	 */
	public static String toString(final Date date, final String format)
	{
		if (date == null)
		{
			return "";
		}
		if (format == null){
			return toString(date);
		}
		return new SimpleDateFormat(format.toString()).format(date);
	}

	/**
	 * Retorna um {@link Date} com as horas, minutos, segundos e milisegundos
	 * zerados (Exemplo: 2010/08/08 00:00:00).
	 * @param date baseDate
	 * @return um {@link Date} para inicio de dia
	 */
	public static Date getDay(final Date date)
	{
		if (date == null) return getDay();
		
		final Calendar c = Calendar.getInstance();		
		c.setTime(date);
		
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);	
		
		return c.getTime();		
	}
	
	/**
	 * Retorna a data atual {@link Date} com o tempo zerado (Exemplo: 2010/08/08
	 * 00:00:00).
	 * @return um {@link Date} para inicio de dia
	 */
	public static Date getDay(){
		return getDay(new Date());
	}

	/**
	 * Retorna a diferença de tempo em milissegundos.
	 * @param dt1 dt1
	 * @param dt2 dt2
	 * @return a diferença de tempo em milissegundos
	 */
	public static long diffTime(final Date dt1, final Date dt2)
	{
		long value1 = (dt1 == null) ? 0 : dt1.getTime();
		long value2 = (dt2 == null) ? 0 : dt2.getTime();
		
		return value1 - value2;		
	}

}
