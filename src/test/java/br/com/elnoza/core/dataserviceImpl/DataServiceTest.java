package br.com.elnoza.core.dataserviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.containers.DataContainer;
import br.com.elnoza.core.aq.dataservice.parser.XmlDsnParser;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * The data-service tree the program builds from its configuration, the .dsn files of
 * the operations, the XML conversions and the debug viewer.
 */
public class DataServiceTest {

	private final IDataService dataService = ServiceProvider.getInstance().getDataService();

	@Test
	public void initialTreeEndsInAgenciaAsDefaultParent() {
		IDataServiceNode agencia = dataService.getDefaultParentDataServiceNode();
		assertEquals("AGENCIA", agencia.getNodeName());
		assertEquals("BANCO", agencia.getParentNode().getNodeName());
		assertSame(dataService.getRootDataServiceNode(), agencia.getParentNode().getParentNode());
	}

	@Test
	public void operationDsnFillsTheNode() {
		IDataServiceNode node = dataService.createDataServiceNode("cliente");
		dataService.parseDSNFile("br/com/elnoza/exemplo/cliente/data.dsn", node);
		assertEquals("Ana Souza", node.getSimpleObject("nome").getValue());
	}

	@Test
	public void dsnContainersListsAndChildNodes() {
		IDataServiceNode node = dataService.createDataServiceNode("estrutura");
		dataService.parseDSNFile("br/com/elnoza/core/dataserviceImpl/estrutura.dsn", node);

		assertEquals("Osasco", node.getContainerObject("endereco").getSimpleObject("cidade").getValue());
		assertEquals("2222", node.getListObject("telefones").getSimpleObject(1).getValue());

		List<IDataServiceNode> children = node.getChildDataServiceNodes();
		assertEquals(1, children.size());
		IDataServiceNode dependente = children.get(0);
		assertEquals("dependente", dependente.getNodeName());
		assertTrue(dependente.isReadOnly());
		assertEquals("7", dependente.getSimpleObject("idade").getValue());
		// a child node sees the values of its parents
		assertEquals("Ana", dependente.getSimpleObject("nome").getValue());
	}

	/**
	 * A list keyed "0", "1", ...: removing the key an insert took removes that element, and the
	 * keys of the others close the gap in their old order.
	 */
	@Test
	public void removeAtInsertedPositionRestoresTheList() {
		IListObject list = dataService.createDataServiceNode("lista").addListObject("itens");
		list.addSimpleObject(0, "a");
		list.addSimpleObject(1, "b");
		list.addSimpleObject(2, "c");
		list.addSimpleObject(1, "x");
		list.removeDataObject(1);
		assertEquals(3, list.size());
		assertEquals("a", list.getSimpleObject(0).getValue());
		assertEquals("b", list.getSimpleObject(1).getValue());
		assertEquals("c", list.getSimpleObject(2).getValue());
	}

	/**
	 * Without the events (as ListItem.removeItem(position, false) asks), only the element at that
	 * key leaves and the keys above it close the gap.
	 */
	@Test
	public void removeWithoutEventsRemovesOnlyThatPosition() {
		ListDataObject list = (ListDataObject) dataService.createDataServiceNode("semEventos").addListObject("itens");
		list.addSimpleObject(0, "a");
		list.addSimpleObject(1, "b");
		list.addSimpleObject(2, "c");
		list.removeDataObject(1, false);
		assertEquals(2, list.size());
		assertEquals("a", list.getSimpleObject(0).getValue());
		assertEquals("c", list.getSimpleObject(1).getValue());
	}

	/**
	 * With viewDataService on in a development environment (DESA here) a new data service opens
	 * the debug viewer; its refresh shows the tree from the root down to BANCO.
	 */
	@Test
	public void debugViewerShowsTheTree() throws Exception {
		ServiceProvider.getInstance().getConfigurationManager().setKey("viewDataService", true);
		DataService viewed = new DataService(ServiceProvider.getInstance());
		DataServiceViewer viewer = null;
		for (Window window : Window.getWindows()) {
			if (window instanceof DataServiceViewer && window.isShowing()) {
				viewer = (DataServiceViewer) window;
			}
		}
		assertNotNull("viewer", viewer);
		ProgramStart.click((AbstractButton) ProgramStart.find(viewer, JToolBar.class).getComponent(0));
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) ProgramStart.find(viewer, JTree.class).getModel().getRoot();
		assertSame(viewed.getRootDataServiceNode(), root.getUserObject());
		assertSame(viewed.getDefaultParentDataServiceNode().getParentNode(),
				((DefaultMutableTreeNode) root.getChildAt(0)).getUserObject());
		viewer.dispose();
	}

	@Test
	public void missingDsnLeavesTheNodeEmpty() {
		IDataServiceNode node = dataService.createDataServiceNode("vazio");
		dataService.parseDSNFile("br/com/elnoza/naoexiste/data.dsn", node);
		assertNull(node.getSimpleObject("nome", 0));
	}

	@Test
	public void xmlToDsnAndToContainer() {
		String xml = "<cliente tipo=\"PF\"><nome>Ana</nome><contatos><telefone>1111</telefone><telefone>2222</telefone></contatos></cliente>";
		IDataServiceNode node = dataService.createDataServiceNode("xml");
		new XmlDsnParser().xmlToDsn(xml, node);
		assertEquals("Ana", node.getContainerObject("cliente").getSimpleObject("nome").getValue());
		assertEquals("2222", node.getContainerObject("cliente").getContainerObject("contatos").getListObject("telefone").getSimpleObject(1).getValue());

		DataContainer container = DataContainer.toContainer(xml);
		assertEquals("cliente", container.getName());
		assertEquals("PF", container.getAttribute("tipo"));
		assertEquals("Ana", container.getChild("nome").getValue());
		assertEquals(2, container.getChild("contatos").getChildrenCount("telefone"));
	}

	/**
	 * With no DTD_PATH set, a document that names its DTD reads without fetching it.
	 */
	@Test
	public void documentNamingItsDtdReadsWithoutDtdPath() {
		DataContainer container = DataContainer.toContainer("<!DOCTYPE cliente SYSTEM \"cliente.dtd\"><cliente><nome>Ana</nome></cliente>");
		assertEquals("Ana", container.getChild("nome").getValue());
	}

	/**
	 * A container written out as XML (as the contingency store keeps it) and a key/value map as
	 * XML read back into a node give the same values.
	 */
	@Test
	public void treeWrittenAsXmlReadsBack() {
		IDataServiceNode node = dataService.createDataServiceNode("origem");
		dataService.parseDSNFile("br/com/elnoza/core/dataserviceImpl/estrutura.dsn", node);
		XmlDsnParser parser = new XmlDsnParser();
		IDataServiceNode copy = dataService.createDataServiceNode("copia");
		parser.xmlToDsn(parser.dsnToXml(node.getContainerObject("endereco")), copy);
		parser.xmlToDsn(parser.keyValueToXml("cliente.nome", "Ana"), copy);
		assertEquals("Osasco", copy.getContainerObject("endereco").getSimpleObject("cidade").getValue());
		assertEquals("Ana", copy.getContainerObject("cliente").getSimpleObject("nome").getValue());
	}
}
