package br.com.elnoza.core.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import org.junit.Test;

/**
 * A CMC-7/barcode read is split by the splitter the functional actions hand out
 * (getFunctionalActions().getBarcodeUtils()), as CMC7Event does.
 */
public class BarcodeSplitTest {

	@Test
	public void cobrancaLineSplitThroughFunctionalActions() {
		IBeanBarcode barcode = ServiceProvider.getInstance().getFunctionalActions().getBarcodeUtils();
		ISimpleObject read = new SimpleDataObject(null, "barcode");
		read.setValue("23793394079111116104779003531906449680000029000");
		assertEquals("237", barcode.getBanco(read));
		assertEquals("9", barcode.getMoeda(read));
		assertEquals("0000029000", barcode.getValor(read));
		// cobrança fields only: an arrecadação getter gives nothing
		assertNull(barcode.getSegmento(read));
		assertEquals("0000029000", BeanUtils.getInstance().getCBCobranca().getValor(read));
	}
}
