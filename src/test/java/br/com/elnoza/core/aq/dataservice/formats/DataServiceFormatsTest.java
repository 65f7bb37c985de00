package br.com.elnoza.core.aq.dataservice.formats;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The data-service text forms the table totals and the calendar read and write: decimals with a
 * comma, integers, dates as dd.MM.yyyy.
 */
public class DataServiceFormatsTest {

	@Test
	public void decimalIntegerAndDateForms() throws Exception {
		DataServiceDecimalFormat decimal = new DataServiceDecimalFormat(18, 2);
		assertEquals(new BigDecimal("1234.50"), decimal.parse("1234,50"));
		assertEquals("11,50", decimal.format(11.5));

		DataServiceNumericFormat numeric = new DataServiceNumericFormat();
		numeric.setMaxFieldDigits(20);
		assertEquals(Long.valueOf(-12), numeric.parse("-12"));
		assertEquals("1234", numeric.format(1234));

		DataServiceDateFormat date = new DataServiceDateFormat();
		assertEquals("12.03.2024", date.format(new GregorianCalendar(2024, Calendar.MARCH, 12).getTime()));
		try {
			date.parse("31.02.2024");
			throw new AssertionError("31.02.2024 accepted");
		} catch (ParseException expected) {
			// not a date
		}
	}
}
