package br.com.elnoza.core.aq.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Persistence on MariaDB: the pools the logon sets up (host credentials, SQLConfig.xml and
 * BranchDBMapping.xml), mapping-driven persistence, procedures with OUT parameters, rollback and
 * the retry after a dropped connection. The tests create their own schema.
 */
public class PersistenceTest {

	private static final IServiceProvider sp = ServiceProvider.getInstance();

	private static final IPersistenceTransactionalManager ptm = sp.getPersistenceTransactionalManager();

	private static DataBaseInfoBean info(String conId) {
		return new DataBaseInfoBean(conId, "elnoza", "BRANCH");
	}

	@BeforeClass
	public static void logonAndSchema() throws Exception {
		// the logon through the host sets up the pools with the database users the host keeps
		UserInfoBean user = new UserInfoBean();
		user.setUserName("CAIXA1");
		user.setPassword("senha1");
		sp.getSecurityManager().getLoginMechanisms()[0].executeLogin(user);

		DataBaseInfoBean ddl = info("ddl");
		ptm.execRawSQL(ddl, "DROP TABLE IF EXISTS cliente");
		ptm.execRawSQL(ddl, "CREATE TABLE cliente (id INT PRIMARY KEY, nome VARCHAR(60), atualizado DATETIME) ENGINE=InnoDB");
		ptm.execRawSQL(ddl, "DROP PROCEDURE IF EXISTS conta_clientes");
		ptm.execRawSQL(ddl, "CREATE PROCEDURE conta_clientes(IN prefixo VARCHAR(10), OUT total INT) "
				+ "BEGIN SELECT COUNT(*) INTO total FROM cliente WHERE nome LIKE CONCAT(prefixo, '%'); END");
		ptm.commit(ddl);
		ptm.close(ddl);
	}

	@After
	public void closeConnections() {
		// as the end of an operation does
		((PersistenceTransactionalManager) ptm).closeAll();
	}

	private static ClientePersistence persistence(ClienteBean bean) throws Exception {
		return (ClientePersistence) ((IPersistenceServiceProvider) sp).getPersistenceManager(ClientePersistence.class.getName(), bean, "BRANCH", "elnoza", null);
	}

	@Test
	public void mappingWritesTheBeanAndReadsItBack() throws Exception {
		ClienteBean novo = new ClienteBean();
		novo.setId(1);
		novo.setNome("Ana Souza");
		ClientePersistence grava = persistence(novo);
		assertEquals(1, grava.grava());
		assertTrue(grava.close());

		ClienteBean lido = new ClienteBean();
		lido.setId(1);
		ClientePersistence consulta = persistence(lido);
		consulta.consulta();
		assertTrue(consulta.close());
		assertEquals("Ana Souza", lido.getNome());
	}

	@Test
	public void timestampAttributeIsWrittenWithItsTimeOfDay() throws Exception {
		ClienteBean novo = new ClienteBean();
		novo.setId(3);
		novo.setNome("Carla Dias");
		novo.setAtualizado(Timestamp.valueOf("2026-12-18 10:15:30"));
		ClientePersistence grava = persistence(novo);
		assertEquals(1, grava.execute("ClienteGravaAtualizado"));
		assertTrue(grava.close());

		ResultSet rs = ptm.execRawSQL(info("leitura"), "SELECT atualizado FROM cliente WHERE id = ?",
				Arrays.asList(DBParam.newInParam(1, Integer.valueOf(3)))).getResultSet();
		assertTrue(rs.next());
		assertEquals(Timestamp.valueOf("2026-12-18 10:15:30"), rs.getTimestamp(1));
	}

	@Test
	public void procedureOutParameterAndRollback() throws Exception {
		DataBaseInfoBean tx = info("tx");
		ptm.execRawSQL(tx, "INSERT INTO cliente (id, nome) VALUES (?, ?)",
				Arrays.asList(DBParam.newInParam(1, Integer.valueOf(2)), DBParam.newInParam(2, "Bruno Lima")));
		IDBResult result = ptm.execProcedure(tx, "conta_clientes",
				Arrays.asList(DBParam.newInParam(1, "Bruno"), DBParam.newOutParam(2, Types.INTEGER, false)));
		assertEquals(1, result.getCallableStatement().getInt(2));

		ptm.rollback(tx);
		ResultSet rs = ptm.execRawSQL(tx, "SELECT COUNT(*) FROM cliente WHERE id = ?",
				Arrays.asList(DBParam.newInParam(1, Integer.valueOf(2)))).getResultSet();
		assertTrue(rs.next());
		assertEquals(0, rs.getInt(1));
	}

	@Test
	public void procedureRunsAgainAfterTheConnectionDrops() throws Exception {
		DataBaseInfoBean tx = info("queda");
		ResultSet rs = ptm.execRawSQL(tx, "SELECT CONNECTION_ID()").getResultSet();
		assertTrue(rs.next());
		long id = rs.getLong(1);
		// the link of this connection drops
		ptm.execRawSQL(info("admin"), "KILL ?", Arrays.asList(DBParam.newInParam(1, Long.valueOf(id))));

		IDBResult result = ptm.execProcedure(tx, "conta_clientes",
				Arrays.asList(DBParam.newInParam(1, "Z"), DBParam.newOutParam(2, Types.INTEGER, false)));
		assertEquals(0, result.getCallableStatement().getInt(2));
		ResultSet again = ptm.execRawSQL(tx, "SELECT CONNECTION_ID()").getResultSet();
		assertTrue(again.next());
		assertFalse(id == again.getLong(1));
	}
}
