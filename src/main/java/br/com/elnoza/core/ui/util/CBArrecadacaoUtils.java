/*
 * Pulls fields out of a 48-digit arrecadacao barcode by position. Each pattern must match the
 * whole digit string and captures digits at fixed offsets. replaceFirst with group references then
 * returns just those captured digits joined together. Offsets 11, 23, 35 and 47 are treated as
 * check digits: the control patterns return them, and the value and free-field patterns skip over
 * them. The company id and free-field layouts depend on the segment digit, with segment "6" using
 * the V2 patterns.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;

public class CBArrecadacaoUtils implements IBeanCBArrecadacao {

	private static CBArrecadacaoUtils instance = null;
	private static final String PRODUTO_PATTERN = "^(\\d)\\d+$";
	private static final String SEGMENTO_PATTERN = "^\\d(\\d)\\d+$";
	private static final String EFETIVO_PATTERN = "^\\d{2}(\\d)\\d+$";
	private static final String VERIFICADOR_PATTERN = "^\\d{3}(\\d)\\d+$";
	/**
	 * Captures offsets 4-10 and 12-15, skipping control1 at 11. For example, "8367000001172950..."
	 * gives "0000011" + "2950" = "00000112950".
	 */
	private static final String VALOR_PATTERN = "^\\d{4}(\\d{7})\\d(\\d{4})\\d+$";
	private static final String CODIGO_EMPRESA_PATTERN_V1 = "^\\d{16}(\\d{4})\\d+$";
	/**
	 * Captures offsets 20-22, 24-34 and 36-46, skipping the check digits at 23 and 35. This gives
	 * 25 digits.
	 */
	private static final String LIVRE_PATTERN_V1 = "^\\d{20}(\\d{3})\\d(\\d{11})\\d(\\d{11})\\d+$";
	/**
	 * Captures offsets 16-22 plus 24, skipping 23, for an eight-digit id.
	 */
	private static final String CNPJ_PATTERN_V2 = "^\\d{16}(\\d{7})\\d(\\d)\\d+$";
	/**
	 * Captures offsets 25-34 and 36-46, skipping 35, for 21 digits.
	 */
	private static final String LIVRE_PATTERN_V2 = "^\\d{25}(\\d{10})\\d(\\d{11})\\d+$";
	private static final String CONTROL1_PATTERN = "^\\d{11}(\\d)\\d+$";
	private static final String CONTROL2_PATTERN = "^\\d{23}(\\d)\\d+$";
	private static final String CONTROL3_PATTERN = "^\\d{35}(\\d)\\d+$";
	/**
	 * Unlike the other patterns, this one ends at the last digit, so it matches only exactly 48
	 * digits.
	 */
	private static final String CONTROL4_PATTERN = "^\\d{47}(\\d)$";
	
	public static CBArrecadacaoUtils getInstance(){
		if(instance==null){
			instance = new CBArrecadacaoUtils();
		}
		return instance;
	}
	
	private CBArrecadacaoUtils(){}
	
	public String getProduto(ISimpleObject cbArrecadacao){
		return getSpecificValue(PRODUTO_PATTERN, cbArrecadacao);
	}
	
	public String getSegmento(ISimpleObject cbArrecadacao){
		return getSpecificValue(SEGMENTO_PATTERN, cbArrecadacao);
	}

	public String getValor(ISimpleObject cbArrecadacao){
		return getSpecificValue(VALOR_PATTERN, "$1$2", cbArrecadacao);
	}
	
	public String getIdEfetivo(ISimpleObject cbArrecadacao){
		return getSpecificValue(EFETIVO_PATTERN, cbArrecadacao);
	}
	
	/**
	 * For example, segment "3" yields the four digits at offsets 16-19, "0111", while segment "6"
	 * yields "0111871" + "7" = "01118717".
	 */
	public String getIdEmpresa(ISimpleObject cbArrecadacao){
		String segmento = getSegmento(cbArrecadacao);
		if("6".equals(segmento)){
			return getSpecificValue(CNPJ_PATTERN_V2, "$1$2", cbArrecadacao);
		}else{
			return getSpecificValue(CODIGO_EMPRESA_PATTERN_V1, cbArrecadacao);
		}
	}
	
	/**
	 * Uses the same segment switch as getIdEmpresa, so a segment-6 barcode loses the first five
	 * free digits that V1 returns.
	 */
	public String getLivre(ISimpleObject cbArrecadacao){
		String segmento = getSegmento(cbArrecadacao);
		if("6".equals(segmento)){
			return getSpecificValue(LIVRE_PATTERN_V2, "$1$2", cbArrecadacao);
		}else{
			return getSpecificValue(LIVRE_PATTERN_V1, "$1$2$3", cbArrecadacao);
		}
	}
	
	public String getVerificador(ISimpleObject cbArrecadacao){
		return getSpecificValue(VERIFICADOR_PATTERN, cbArrecadacao);
	}

	public String getControl1(ISimpleObject cbArrecadacao){
		return getSpecificValue(CONTROL1_PATTERN, cbArrecadacao);
	}
	
	public String getControl2(ISimpleObject cbArrecadacao){
		return getSpecificValue(CONTROL2_PATTERN, cbArrecadacao);
	}
	
	public String getControl3(ISimpleObject cbArrecadacao){
		return getSpecificValue(CONTROL3_PATTERN, cbArrecadacao);
	}
	
	public String getControl4(ISimpleObject cbArrecadacao){
		return getSpecificValue(CONTROL4_PATTERN, cbArrecadacao);
	}
	
	private String getSpecificValue(String pattern, ISimpleObject cbArrecadacao){
		return getSpecificValue(pattern, "$1", cbArrecadacao);
	}
	
	/**
	 * When the pattern does not match, replaceFirst returns the input unchanged. A 47-digit string
	 * passed to getControl4 therefore comes back whole rather than null. A null object or null
	 * value throws NullPointerException.
	 */
	private String getSpecificValue(String pattern, String replacement, ISimpleObject cbArrecadacao){
		return cbArrecadacao.getValue().replaceFirst(pattern, replacement);
	}
		
}
