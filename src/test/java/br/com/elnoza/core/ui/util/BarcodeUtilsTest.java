/*
 * Checks BarcodeUtils against one cobranca string and two arrecadacao strings. It covers type
 * detection, field extraction for each type, and null results for fields that belong to the other
 * type. setUp gives each test a fresh SimpleDataObject, while the BarcodeUtils singleton is shared
 * across tests.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;

import junit.framework.TestCase;

public class BarcodeUtilsTest extends TestCase {

	/**
	 * 47 digits. The expected bank "237" and value "0000029000" are its first three and last ten
	 * digits.
	 */
	private static final String CB_COBRANCA = "23793394079111116104779003531906449680000029000";
	/**
	 * 48 digits with segment digit "3" at offset 1, which selects the V1 company id and free-field
	 * layout.
	 */
	private static final String CB_ARRECADACAO_V1 = "836700000117295001118716709505292009000000000018";
	/**
	 * Identical to the V1 string except that offset 1 is "6", so only the company id and free
	 * field change.
	 */
	private static final String CB_ARRECADACAO_V2 = "866700000117295001118716709505292009000000000018";
	
	private BarcodeUtils barcodeUtils = BarcodeUtils.getInstance();
	private ISimpleObject simpleObject;
	
	@Override
	protected void setUp() throws Exception {
		this.simpleObject = new SimpleDataObject(null, "simpleObject");
	}
	
	public void testGetType(){
		// An empty value is classified GENERICO, so both type checks below fail.
		simpleObject.setValue("");
		assertEquals(IBeanBarcode.Type.GENERICO, barcodeUtils.getType(simpleObject));
		simpleObject.setValue(CB_ARRECADACAO_V1);
		assertEquals(IBeanBarcode.Type.ARRECADACAO, barcodeUtils.getType(simpleObject));
		simpleObject.setValue(CB_COBRANCA);
		assertEquals(IBeanBarcode.Type.COBRANCA, barcodeUtils.getType(simpleObject));
	}
	
	public void testIsCobrancaAndIsArrecadacao(){
		simpleObject.setValue("");
		assertFalse(barcodeUtils.isCobranca(simpleObject));
		assertFalse(barcodeUtils.isArrecadacao(simpleObject));
		simpleObject.setValue(CB_COBRANCA);
		assertTrue(barcodeUtils.isCobranca(simpleObject));
		assertFalse(barcodeUtils.isArrecadacao(simpleObject));
		simpleObject.setValue(CB_ARRECADACAO_V1);
		assertFalse(barcodeUtils.isCobranca(simpleObject));
		assertTrue(barcodeUtils.isArrecadacao(simpleObject));
	}
	
	public void testBarcodeCobranca() {
		simpleObject.setValue(CB_COBRANCA);
		assertEquals("237", barcodeUtils.getBanco(simpleObject));
		assertEquals("9", barcodeUtils.getMoeda(simpleObject));
		assertEquals("4968", barcodeUtils.getVencimento(simpleObject));
		assertEquals("0000029000", barcodeUtils.getValor(simpleObject));
		assertEquals("3394", barcodeUtils.getAgencia(simpleObject));
		assertEquals("3394091111161047900353190", barcodeUtils.getLivre(simpleObject));
		assertEquals("4", barcodeUtils.getVerificador(simpleObject));
		assertEquals("7", barcodeUtils.getControl1(simpleObject));
		assertEquals("7", barcodeUtils.getControl2(simpleObject));
		assertEquals("6", barcodeUtils.getControl3(simpleObject));
		// Null because BarcodeUtils asks only the arrecadacao parser for control4.
		assertNull(barcodeUtils.getControl4(simpleObject));
		
		// Arrecadacao-only fields are null for a cobranca barcode.
		assertNull(barcodeUtils.getProduto(simpleObject));
		assertNull(barcodeUtils.getSegmento(simpleObject));
	}
	
	public void testBarcodeArrecadacaoV1(){
		simpleObject.setValue(CB_ARRECADACAO_V1);
		assertEquals("8", barcodeUtils.getProduto(simpleObject));
		assertEquals("3", barcodeUtils.getSegmento(simpleObject));
		assertEquals("6", barcodeUtils.getIdEfetivo(simpleObject));
		// Offsets 4-10 plus 12-15, with control1 "7" at offset 11 left out.
		assertEquals("00000112950", barcodeUtils.getValor(simpleObject));
		// Segment "3" takes the four-digit V1 id at offsets 16-19.
		assertEquals("0111", barcodeUtils.getIdEmpresa(simpleObject));
		assertEquals("8717095052920000000000001", barcodeUtils.getLivre(simpleObject));
		assertEquals("7", barcodeUtils.getVerificador(simpleObject));
		assertEquals("7", barcodeUtils.getControl1(simpleObject));
		assertEquals("6", barcodeUtils.getControl2(simpleObject));
		assertEquals("9", barcodeUtils.getControl3(simpleObject));
		assertEquals("8", barcodeUtils.getControl4(simpleObject));
		
		// Cobranca-only fields are null for an arrecadacao barcode.
		assertNull(barcodeUtils.getVencimento(simpleObject));
		assertNull(barcodeUtils.getBanco(simpleObject));
		assertNull(barcodeUtils.getMoeda(simpleObject));
	}
	
	public void testBarcodeArrecadacaoV2(){
		simpleObject.setValue(CB_ARRECADACAO_V2);
		assertEquals("8", barcodeUtils.getProduto(simpleObject));
		assertEquals("6", barcodeUtils.getSegmento(simpleObject));
		assertEquals("6", barcodeUtils.getIdEfetivo(simpleObject));
		assertEquals("00000112950", barcodeUtils.getValor(simpleObject));
		// Segment "6" switches to the eight-digit V2 id, offsets 16-22 plus 24.
		assertEquals("01118717", barcodeUtils.getIdEmpresa(simpleObject));
		// The V2 free field starts at offset 25, so it drops the leading "87170" of the V1 result.
		assertEquals("095052920000000000001", barcodeUtils.getLivre(simpleObject));
		assertEquals("7", barcodeUtils.getVerificador(simpleObject));
		assertEquals("7", barcodeUtils.getControl1(simpleObject));
		assertEquals("6", barcodeUtils.getControl2(simpleObject));
		assertEquals("9", barcodeUtils.getControl3(simpleObject));
		assertEquals("8", barcodeUtils.getControl4(simpleObject));
		
		assertNull(barcodeUtils.getVencimento(simpleObject));
		assertNull(barcodeUtils.getBanco(simpleObject));
		assertNull(barcodeUtils.getMoeda(simpleObject));
	}
	
}
