package br.com.elnoza.core.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.ITVManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.List;

import org.junit.Test;

/**
 * Tables of values through the TV manager the service provider builds.
 */
public class TVManagerTest {

	private final ITVManager tv = ServiceProvider.getInstance().getTVManager();

	@Test
	public void bancosGivesItsRowsWithTranslatedDescriptions() {
		assertTrue(tv.existsTV(ITVManager.TV_BANCOS));
		List<?> rows = tv.getRowsColumns(ITVManager.TV_BANCOS, null);
		assertEquals(2, rows.size());
		TVItem first = (TVItem) rows.get(0);
		assertEquals("001", first.getKey());
		assertEquals("Banco Um", first.getDescription());
		assertEquals("BUM", first.getColumn("Sigla"));
		// the picker dialog asks with an empty node name for the whole table
		assertEquals(2, tv.getRowsColumns(ITVManager.TV_BANCOS, new String[] { "" }).size());

		TVItem header = tv.getColumnNames(ITVManager.TV_BANCOS);
		assertEquals("C\u00f3digo", header.getKey());
		assertEquals("Descri\u00e7\u00e3o", header.getDescription());
		assertEquals("Sigla", tv.getTVText(header.getColumn("Sigla")));
		assertEquals("Banco Dois", tv.getRowDescription(ITVManager.TV_BANCOS, null, 1, ITVManager.COLUMN_DESCRIPTION_ALIAS));
		assertEquals("BDO", tv.getRowDescription(ITVManager.TV_BANCOS, null, 1, "Sigla"));
		assertEquals("", tv.getRowDescriptionNotNull(ITVManager.TV_BANCOS, null, 5, "Sigla"));
		assertFalse(tv.existsTV("TabelaInexistente"));
	}

	@Test
	public void nodePathNarrowsTheRowsAndNodesFormATree() {
		assertTrue(tv.hasNodes(ITVManager.TV_AGENCIAS_NOMES));
		assertFalse(tv.hasNodes(ITVManager.TV_BANCOS));

		assertEquals(3, tv.getRowsColumns(ITVManager.TV_AGENCIAS_NOMES, new String[] { "" }).size());
		assertEquals(2, tv.getRowsColumns(ITVManager.TV_AGENCIAS_NOMES, new String[] { "SP" }).size());
		assertEquals(2, tv.getRowsColumns(ITVManager.TV_AGENCIAS_NOMES, new String[] { "SP", "SP_CAPITAL" }).size());
		List<?> rj = tv.getRowsColumns(ITVManager.TV_AGENCIAS_NOMES, new String[] { "RJ" });
		assertEquals(1, rj.size());
		assertEquals("0100", ((TVItem) rj.get(0)).getKey());
		assertTrue(tv.getRowsColumns(ITVManager.TV_AGENCIAS_NOMES, new String[] { "MG" }).isEmpty());

		// [key, description, child nodes...]
		List<?> nodes = tv.getNodes(ITVManager.TV_AGENCIAS_NOMES);
		assertEquals(2, nodes.size());
		List<?> sp = (List<?>) nodes.get(0);
		assertEquals("SP", sp.get(0));
		assertEquals("S\u00e3o Paulo", sp.get(1));
		assertEquals(3, sp.size());
		assertEquals("SP_CAPITAL", ((List<?>) sp.get(2)).get(0));
		assertEquals(2, ((List<?>) nodes.get(1)).size());

		assertEquals("Rio de Janeiro", tv.getNodeDescription(ITVManager.TV_AGENCIAS_NOMES, "RJ", ITVManager.COLUMN_DESCRIPTION_ALIAS));
		assertEquals("0002", tv.getRowKey(ITVManager.TV_AGENCIAS_NOMES, "SP", 1));
		assertEquals("Ag\u00eancias", tv.getTVTitle(ITVManager.TV_AGENCIAS_NOMES));
	}
}
