package br.com.elnoza.core.util;

import java.util.Date;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import br.com.elnoza.core.util.DateUtils.Format;

/**
 * Testa a classe {@link DateUtils}.
 */
public class DateUtilsTest
{

	private static Date dt;
	private static long tm;
	private static Date dt2;
	private static long tm2;
	
	/**
	 * Configura os elementos necessários para os testes.
	 */
	@BeforeClass
	public static void setup()
	{
		tm = 1310494061048L; // Data de teste
		dt = new Date(tm); // Data de teste
		tm2 = 1310594061048L; // Data de teste
		dt2 = new Date(tm2); // Data de teste
	}

	/**
	 * Testa o método
	 * {@link DateUtils#toString(java.util.Date, br.com.elnoza.core.util.DateUtils.Format)}
	 * .
	 * 
	 */
	@Test
	public void toStringDateFormat()
	{
		Assert.assertEquals("", DateUtils.toString(null, Format.MEDIUM));
		Assert.assertEquals("2011/07/12 15:07:41", DateUtils.toString(dt, (Format)null));
		Assert.assertEquals("12 de jul. de 2011", DateUtils.toString(dt, Format.MEDIUM));
	}

	/**
	 * Testa o método
	 * {@link DateUtils#toString(java.util.Date, br.com.elnoza.core.util.DateUtils.Format)}
	 * com um identificador de campo: devolve só o texto do campo.
	 */
	@Test
	public void toStringDateFormatField()
	{
		Assert.assertEquals("15", DateUtils.toString(dt, Format.HOUR_OF_DAY0_FIELD));
	}

	/**
	 * Testa o método {@link DateUtils#toString(java.util.Date, java.lang.String)}.
	 */
	@Test
	public void toStringDateString()
	{
		Assert.assertEquals("", DateUtils.toString(null, "dd/MM/yyyy"));
		Assert.assertEquals("2011/07/12 15:07:41", DateUtils.toString(dt, (String)null));
		Assert.assertEquals("12/07/2011", DateUtils.toString(dt, "dd/MM/yyyy"));
	}

	/**
	 * Testa o método {@link DateUtils#toString(java.util.Date)}.
	 */
	@Test
	public void toStringDate()
	{
		Assert.assertEquals("", DateUtils.toString(null));
		Assert.assertEquals("2011/07/12 15:07:41", DateUtils.toString(dt));
	}

	/**
	 * Testa o método {@link DateUtils#toString(long)}.
	 */
	@Test
	public void toStringMillis()
	{
		Assert.assertEquals("2011/07/12 15:07:41", DateUtils.toString(tm));
	}

	/**
	 * Testa o método {@link DateUtils#setGlobalDateFormat(br.com.elnoza.core.util.DateUtils.Format)}.
	 * Depende que {@link DateUtils#toString(long)} funcione corretamente.
	 */
	@Test
	public void setGlobalDateFormat(){
		Assert.assertEquals("2011/07/12 15:07:41", DateUtils.toString(tm)); //Valor padrao		
		
		DateUtils.setGlobalDateFormat(Format.LONG);
		Assert.assertEquals("12 de julho de 2011", DateUtils.toString(tm));
		DateUtils.setGlobalDateFormat(Format.SHORT);
		Assert.assertEquals("12/07/2011", DateUtils.toString(tm));		
		DateUtils.setGlobalDateFormat("yyyy*dd*MM");
		Assert.assertEquals("2011*12*07", DateUtils.toString(tm));		
		DateUtils.setGlobalDateFormat((Format)null); //Volta ao padrao
		Assert.assertEquals("2011/07/12 15:07:41", DateUtils.toString(tm));		
	}
	
	/**
	 * Testa o método {@link DateUtils#getDay(java.util.Date)}.
	 */
	@Test
	public void getDay()
	{
		Assert.assertEquals("2011/07/12 00:00:00", DateUtils.toString(DateUtils.getDay(dt)));
		Assert.assertEquals(DateUtils.toString(DateUtils.getDay()), DateUtils.toString(DateUtils.getDay(null)));
		String currentDay = DateUtils.toString(new Date()).replaceFirst("[0-9]{2}:[0-9]{2}:[0-9]{2}", "00:00:00");
		Assert.assertEquals(currentDay, DateUtils.toString(DateUtils.getDay()));
	}
	
	/**
	 * Testa o método {@link DateUtils#diffTime(java.util.Date, java.util.Date)}.
	 */
	@Test
	public void diffTime(){ 
		Assert.assertEquals(0, DateUtils.diffTime(null, null));
		Assert.assertEquals(tm, DateUtils.diffTime(dt, null));
		Assert.assertEquals(-tm, DateUtils.diffTime(null, dt));
		Assert.assertEquals(0, DateUtils.diffTime(dt,dt));		
		Assert.assertEquals(tm-tm2, DateUtils.diffTime(dt, dt2));
		Assert.assertEquals(tm2-tm, DateUtils.diffTime(dt2, dt));
	}
	
}
