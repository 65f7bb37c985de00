/*
 * Checks that CBCobrancaUtils cuts the sample 47-digit code into the expected fields. setUp builds
 * a fresh SimpleDataObject before each test, while the utility is the shared singleton.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;

import junit.framework.TestCase;

public class CBCobrancaUtilsTest extends TestCase {

    /**
     * Exactly 47 digits, as VALOR_PATTERN requires. The bank is digits 1 to 3 (237), the currency
     * is digit 4 (9), the due-date field is digits 34 to 37 (4968), and the amount is digits 38 to
     * 47.
     */
    private static final String CB_COBRANCA = "23793394079111116104779003531906449680000029000";

    private CBCobrancaUtils cobrancaUtils = CBCobrancaUtils.getInstance();
    private ISimpleObject simpleObject;

    protected void setUp() throws Exception {
        this.simpleObject = new SimpleDataObject(null, "simpleObject");
    }

    /*
     *
     *                                    31 - 46
     * Usando:13        1             2          3                 4          4
     * 12345-0 1234567890-0 1234567890-0 1 2 3 4 5 6 7 8 90123-0 12345678901234-0
     *
     * Usando:23        1            2          3         4           5
     * 1234567890122345678903456789012456-078901237890345678-900123
     */
    public void testBarcodeCobranca() {
        this.simpleObject.setValue(CB_COBRANCA);
        assertEquals("237", this.cobrancaUtils.getBanco(this.simpleObject));
        assertEquals("9", this.cobrancaUtils.getMoeda(this.simpleObject));
        assertEquals("4968", this.cobrancaUtils.getVencimento(this.simpleObject));
        assertEquals("0000029000", this.cobrancaUtils.getValor(this.simpleObject));
        assertEquals("3394", this.cobrancaUtils.getAgencia(this.simpleObject));
        // The result is three groups glued together: digits 5 to 9, 11 to 20 and 22 to 31. The
        // digits at positions 10, 21 and 32 are left out, and they are the ones the control
        // assertions below expect: 7, 7 and 6.
        assertEquals("3394091111161047900353190", this.cobrancaUtils.getLivre(this.simpleObject));
        assertEquals("4", this.cobrancaUtils.getVerificador(this.simpleObject));
        assertEquals("7", this.cobrancaUtils.getControl1(this.simpleObject));
        assertEquals("7", this.cobrancaUtils.getControl2(this.simpleObject));
        assertEquals("6", this.cobrancaUtils.getControl3(this.simpleObject));
    }
}
