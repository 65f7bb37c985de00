/*
 * Extracts fields from a 47-digit payment code held by an ISimpleObject. Each getter runs an
 * anchored regular expression over the whole value and keeps only the captured digits. Most
 * getters keep group 1; getLivre joins three groups. A single lazily created instance is shared
 * through getInstance, and it keeps no state between calls.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;

public class CBCobrancaUtils implements IBeanCBCobranca {
    private static CBCobrancaUtils instance;

    private static final String BANCO_PATTERN = "^(\\d{3})\\d+$";
    private static final String MOEDA_PATTERN = "^\\d{3}(\\d)\\d+$";
    private static final String VENCIMENTO_PATTERN = "^\\d{33}(\\d{4})\\d+$";
    /**
     * Needs exactly 47 digits, 37 skipped and 10 captured up to the end, so a shorter or longer
     * value does not match; the other patterns only need at least one digit after their group.
     */
    private static final String VALOR_PATTERN = "^\\d{37}(\\d{10})$";
    private static final String VERIFICADOR_PATTERN = "^\\d{32}(\\d)\\d+$";
    /**
     * Captures digits 5 to 9, 11 to 20 and 22 to 31. It skips positions 10, 21 and 32, which
     * CONTROL1 to CONTROL3 read, so the test value yields 33940, 9111116104 and 7900353190.
     */
    private static final String LIVRE_PATTERN = "^\\d{4}(\\d{5})\\d(\\d{10})\\d(\\d{10})\\d+$";
    private static final String AGENCIA_PATTERN = "^\\d{4}(\\d{4})\\d+$";
    private static final String CONTROL1_PATTERN = "^\\d{9}(\\d)\\d+$";
    private static final String CONTROL2_PATTERN = "^\\d{20}(\\d)\\d+$";
    private static final String CONTROL3_PATTERN = "^\\d{31}(\\d)\\d+$";

    public static CBCobrancaUtils getInstance() {
	if (instance == null) {
	    instance = new CBCobrancaUtils();
	}

	return instance;
    }

    private CBCobrancaUtils() {
    }

    @Override
    public String getBanco(ISimpleObject cbCobranca) {
	return this.getSpecificValue(BANCO_PATTERN, cbCobranca);
    }

    @Override
    public String getMoeda(ISimpleObject cbCobranca) {
	return this.getSpecificValue(MOEDA_PATTERN, cbCobranca);
    }

    @Override
    public String getVencimento(ISimpleObject cbCobranca) {
	return this.getSpecificValue(VENCIMENTO_PATTERN, cbCobranca);
    }

    @Override
    public String getValor(ISimpleObject cbCobranca) {
	return this.getSpecificValue(VALOR_PATTERN, cbCobranca);
    }

    @Override
    public String getAgencia(ISimpleObject cbCobranca) {
	return this.getSpecificValue(AGENCIA_PATTERN, cbCobranca);
    }

    @Override
    public String getLivre(ISimpleObject cbCobranca) {
	return this.getSpecificValue(LIVRE_PATTERN, "$1$2$3", cbCobranca);
    }

    @Override
    public String getVerificador(ISimpleObject cbCobranca) {
	return this.getSpecificValue(VERIFICADOR_PATTERN, cbCobranca);
    }

    @Override
    public String getControl1(ISimpleObject cbCobranca) {
	return this.getSpecificValue(CONTROL1_PATTERN, cbCobranca);
    }

    @Override
    public String getControl2(ISimpleObject cbCobranca) {
	return this.getSpecificValue(CONTROL2_PATTERN, cbCobranca);
    }

    @Override
    public String getControl3(ISimpleObject cbCobranca) {
	return this.getSpecificValue(CONTROL3_PATTERN, cbCobranca);
    }

    private String getSpecificValue(final String pattern, final ISimpleObject cbCobranca) {
	return this.getSpecificValue(pattern, "$1", cbCobranca);
    }

    private String getSpecificValue(final String pattern, final String replacement, final ISimpleObject cbCobranca) {
	// When the pattern does not match, replaceFirst returns the value unchanged, so a malformed
	// code comes back whole instead of failing.
	return cbCobranca.getValue().replaceFirst(pattern, replacement);
    }

}
