/*
 * Calls the arrecadacao parser directly, bypassing BarcodeUtils type dispatch, on the same two
 * strings that differ only in the segment digit. The expected values match the arrecadacao cases
 * of BarcodeUtilsTest.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;

import junit.framework.TestCase;

public class CBArrecadacaoUtilsTest extends TestCase {
	
	/**
	 * Segment "3"; the parser uses the V1 company id and free-field patterns.
	 */
	private static final String CB_ARRECADACAO_V1 = "836700000117295001118716709505292009000000000018";
	/**
	 * Segment "6"; the parser uses the V2 patterns.
	 */
	private static final String CB_ARRECADACAO_V2 = "866700000117295001118716709505292009000000000018";	
	
	private CBArrecadacaoUtils arrecadacaoUtils = CBArrecadacaoUtils.getInstance();
	private ISimpleObject simpleObject;
	
	@Override
	protected void setUp() throws Exception {
		// A fresh object for each test, so values set in one test do not carry into another.
		simpleObject = new SimpleDataObject(null, "simpleObject");
	}
	
	
	public void testBarcodeArrecadacaoV1(){
		simpleObject.setValue(CB_ARRECADACAO_V1);
		assertEquals("8", arrecadacaoUtils.getProduto(simpleObject));
		assertEquals("3", arrecadacaoUtils.getSegmento(simpleObject));
		assertEquals("6", arrecadacaoUtils.getIdEfetivo(simpleObject));
		assertEquals("00000112950", arrecadacaoUtils.getValor(simpleObject));
		assertEquals("0111", arrecadacaoUtils.getIdEmpresa(simpleObject));
		assertEquals("8717095052920000000000001", arrecadacaoUtils.getLivre(simpleObject));
		assertEquals("7", arrecadacaoUtils.getVerificador(simpleObject));
		assertEquals("7", arrecadacaoUtils.getControl1(simpleObject));
		assertEquals("6", arrecadacaoUtils.getControl2(simpleObject));
		assertEquals("9", arrecadacaoUtils.getControl3(simpleObject));
		// Control4 is offset 47. This works only because the string has exactly 48 digits.
		assertEquals("8", arrecadacaoUtils.getControl4(simpleObject));
	}
	
	public void testBarcodeArrecadacaoV2(){
		simpleObject.setValue(CB_ARRECADACAO_V2);
		assertEquals("8", arrecadacaoUtils.getProduto(simpleObject));
		assertEquals("6", arrecadacaoUtils.getSegmento(simpleObject));
		assertEquals("6", arrecadacaoUtils.getIdEfetivo(simpleObject));
		assertEquals("00000112950", arrecadacaoUtils.getValor(simpleObject));
		// The seven digits at offsets 16-22, then offset 24, skipping the check digit at 23.
		assertEquals("01118717", arrecadacaoUtils.getIdEmpresa(simpleObject));
		// Offsets 25-34 and 36-46, skipping the check digit "9" at 35.
		assertEquals("095052920000000000001", arrecadacaoUtils.getLivre(simpleObject));
		assertEquals("7", arrecadacaoUtils.getVerificador(simpleObject));
		assertEquals("7", arrecadacaoUtils.getControl1(simpleObject));
		assertEquals("6", arrecadacaoUtils.getControl2(simpleObject));
		assertEquals("9", arrecadacaoUtils.getControl3(simpleObject));
		assertEquals("8", arrecadacaoUtils.getControl4(simpleObject));
	}
}
