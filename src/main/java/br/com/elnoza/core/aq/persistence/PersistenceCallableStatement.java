package br.com.elnoza.core.aq.persistence;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * CallableStatement devolvido pelo gerenciador transacional: repassa cada
 * chamada ao statement do driver JDBC. Serve tambem de base aos wrappers
 * entregues ao codigo de negocio sob controle transacional, que podem
 * envolver um PreparedStatement (os metodos de CallableStatement so valem
 * para um statement de procedure).
 */
public class PersistenceCallableStatement implements CallableStatement {

	private Statement statement = null;

	public PersistenceCallableStatement(CallableStatement statement) {
		this.statement = statement;
	}

	PersistenceCallableStatement(Statement statement) {
		this.statement = statement;
	}

	public void addBatch() throws SQLException {
		((PreparedStatement) statement).addBatch();
	}

	public void addBatch(String a0) throws SQLException {
		statement.addBatch(a0);
	}

	public void cancel() throws SQLException {
		statement.cancel();
	}

	public void clearBatch() throws SQLException {
		statement.clearBatch();
	}

	public void clearParameters() throws SQLException {
		((PreparedStatement) statement).clearParameters();
	}

	public void clearWarnings() throws SQLException {
		statement.clearWarnings();
	}

	public void closeOnCompletion() throws SQLException {
		statement.closeOnCompletion();
	}

	public void close() throws SQLException {
		statement.close();
	}

	public int[] executeBatch() throws SQLException {
		return statement.executeBatch();
	}

	public ResultSet executeQuery() throws SQLException {
		return ((PreparedStatement) statement).executeQuery();
	}

	public ResultSet executeQuery(String a0) throws SQLException {
		return statement.executeQuery(a0);
	}

	public int executeUpdate() throws SQLException {
		return ((PreparedStatement) statement).executeUpdate();
	}

	public int executeUpdate(String a0, int[] a1) throws SQLException {
		return statement.executeUpdate(a0, a1);
	}

	public int executeUpdate(String a0, String[] a1) throws SQLException {
		return statement.executeUpdate(a0, a1);
	}

	public int executeUpdate(String a0, int a1) throws SQLException {
		return statement.executeUpdate(a0, a1);
	}

	public int executeUpdate(String a0) throws SQLException {
		return statement.executeUpdate(a0);
	}

	public boolean execute() throws SQLException {
		return ((PreparedStatement) statement).execute();
	}

	public boolean execute(String a0, int[] a1) throws SQLException {
		return statement.execute(a0, a1);
	}

	public boolean execute(String a0, String[] a1) throws SQLException {
		return statement.execute(a0, a1);
	}

	public boolean execute(String a0, int a1) throws SQLException {
		return statement.execute(a0, a1);
	}

	public boolean execute(String a0) throws SQLException {
		return statement.execute(a0);
	}

	public Array getArray(String a0) throws SQLException {
		return ((CallableStatement) statement).getArray(a0);
	}

	public Array getArray(int a0) throws SQLException {
		return ((CallableStatement) statement).getArray(a0);
	}

	public BigDecimal getBigDecimal(String a0) throws SQLException {
		return ((CallableStatement) statement).getBigDecimal(a0);
	}

	public BigDecimal getBigDecimal(int a0, int a1) throws SQLException {
		return ((CallableStatement) statement).getBigDecimal(a0, a1);
	}

	public BigDecimal getBigDecimal(int a0) throws SQLException {
		return ((CallableStatement) statement).getBigDecimal(a0);
	}

	public Blob getBlob(String a0) throws SQLException {
		return ((CallableStatement) statement).getBlob(a0);
	}

	public Blob getBlob(int a0) throws SQLException {
		return ((CallableStatement) statement).getBlob(a0);
	}

	public boolean getBoolean(String a0) throws SQLException {
		return ((CallableStatement) statement).getBoolean(a0);
	}

	public boolean getBoolean(int a0) throws SQLException {
		return ((CallableStatement) statement).getBoolean(a0);
	}

	public byte getByte(String a0) throws SQLException {
		return ((CallableStatement) statement).getByte(a0);
	}

	public byte getByte(int a0) throws SQLException {
		return ((CallableStatement) statement).getByte(a0);
	}

	public byte[] getBytes(String a0) throws SQLException {
		return ((CallableStatement) statement).getBytes(a0);
	}

	public byte[] getBytes(int a0) throws SQLException {
		return ((CallableStatement) statement).getBytes(a0);
	}

	public Reader getCharacterStream(String a0) throws SQLException {
		return ((CallableStatement) statement).getCharacterStream(a0);
	}

	public Reader getCharacterStream(int a0) throws SQLException {
		return ((CallableStatement) statement).getCharacterStream(a0);
	}

	public Clob getClob(String a0) throws SQLException {
		return ((CallableStatement) statement).getClob(a0);
	}

	public Clob getClob(int a0) throws SQLException {
		return ((CallableStatement) statement).getClob(a0);
	}

	public Connection getConnection() throws SQLException {
		return statement.getConnection();
	}

	public Date getDate(String a0, Calendar a1) throws SQLException {
		return ((CallableStatement) statement).getDate(a0, a1);
	}

	public Date getDate(String a0) throws SQLException {
		return ((CallableStatement) statement).getDate(a0);
	}

	public Date getDate(int a0, Calendar a1) throws SQLException {
		return ((CallableStatement) statement).getDate(a0, a1);
	}

	public Date getDate(int a0) throws SQLException {
		return ((CallableStatement) statement).getDate(a0);
	}

	public double getDouble(String a0) throws SQLException {
		return ((CallableStatement) statement).getDouble(a0);
	}

	public double getDouble(int a0) throws SQLException {
		return ((CallableStatement) statement).getDouble(a0);
	}

	public int getFetchDirection() throws SQLException {
		return statement.getFetchDirection();
	}

	public int getFetchSize() throws SQLException {
		return statement.getFetchSize();
	}

	public float getFloat(String a0) throws SQLException {
		return ((CallableStatement) statement).getFloat(a0);
	}

	public float getFloat(int a0) throws SQLException {
		return ((CallableStatement) statement).getFloat(a0);
	}

	public ResultSet getGeneratedKeys() throws SQLException {
		return statement.getGeneratedKeys();
	}

	public int getInt(String a0) throws SQLException {
		return ((CallableStatement) statement).getInt(a0);
	}

	public int getInt(int a0) throws SQLException {
		return ((CallableStatement) statement).getInt(a0);
	}

	public long getLong(String a0) throws SQLException {
		return ((CallableStatement) statement).getLong(a0);
	}

	public long getLong(int a0) throws SQLException {
		return ((CallableStatement) statement).getLong(a0);
	}

	public int getMaxFieldSize() throws SQLException {
		return statement.getMaxFieldSize();
	}

	public int getMaxRows() throws SQLException {
		return statement.getMaxRows();
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		return ((PreparedStatement) statement).getMetaData();
	}

	public boolean getMoreResults() throws SQLException {
		return statement.getMoreResults();
	}

	public boolean getMoreResults(int a0) throws SQLException {
		return statement.getMoreResults(a0);
	}

	public Reader getNCharacterStream(String a0) throws SQLException {
		return ((CallableStatement) statement).getNCharacterStream(a0);
	}

	public Reader getNCharacterStream(int a0) throws SQLException {
		return ((CallableStatement) statement).getNCharacterStream(a0);
	}

	public NClob getNClob(String a0) throws SQLException {
		return ((CallableStatement) statement).getNClob(a0);
	}

	public NClob getNClob(int a0) throws SQLException {
		return ((CallableStatement) statement).getNClob(a0);
	}

	public String getNString(String a0) throws SQLException {
		return ((CallableStatement) statement).getNString(a0);
	}

	public String getNString(int a0) throws SQLException {
		return ((CallableStatement) statement).getNString(a0);
	}

	public <T> T getObject(String a0, Class<T> a1) throws SQLException {
		return ((CallableStatement) statement).getObject(a0, a1);
	}

	public Object getObject(String a0, Map<String, Class<?>> a1) throws SQLException {
		return ((CallableStatement) statement).getObject(a0, a1);
	}

	public Object getObject(String a0) throws SQLException {
		return ((CallableStatement) statement).getObject(a0);
	}

	public <T> T getObject(int a0, Class<T> a1) throws SQLException {
		return ((CallableStatement) statement).getObject(a0, a1);
	}

	public Object getObject(int a0, Map<String, Class<?>> a1) throws SQLException {
		return ((CallableStatement) statement).getObject(a0, a1);
	}

	public Object getObject(int a0) throws SQLException {
		return ((CallableStatement) statement).getObject(a0);
	}

	public ParameterMetaData getParameterMetaData() throws SQLException {
		return ((PreparedStatement) statement).getParameterMetaData();
	}

	public int getQueryTimeout() throws SQLException {
		return statement.getQueryTimeout();
	}

	public Ref getRef(String a0) throws SQLException {
		return ((CallableStatement) statement).getRef(a0);
	}

	public Ref getRef(int a0) throws SQLException {
		return ((CallableStatement) statement).getRef(a0);
	}

	public int getResultSetConcurrency() throws SQLException {
		return statement.getResultSetConcurrency();
	}

	public int getResultSetHoldability() throws SQLException {
		return statement.getResultSetHoldability();
	}

	public int getResultSetType() throws SQLException {
		return statement.getResultSetType();
	}

	public ResultSet getResultSet() throws SQLException {
		return statement.getResultSet();
	}

	public RowId getRowId(String a0) throws SQLException {
		return ((CallableStatement) statement).getRowId(a0);
	}

	public RowId getRowId(int a0) throws SQLException {
		return ((CallableStatement) statement).getRowId(a0);
	}

	public SQLXML getSQLXML(String a0) throws SQLException {
		return ((CallableStatement) statement).getSQLXML(a0);
	}

	public SQLXML getSQLXML(int a0) throws SQLException {
		return ((CallableStatement) statement).getSQLXML(a0);
	}

	public short getShort(String a0) throws SQLException {
		return ((CallableStatement) statement).getShort(a0);
	}

	public short getShort(int a0) throws SQLException {
		return ((CallableStatement) statement).getShort(a0);
	}

	public String getString(String a0) throws SQLException {
		return ((CallableStatement) statement).getString(a0);
	}

	public String getString(int a0) throws SQLException {
		return ((CallableStatement) statement).getString(a0);
	}

	public Time getTime(String a0, Calendar a1) throws SQLException {
		return ((CallableStatement) statement).getTime(a0, a1);
	}

	public Time getTime(String a0) throws SQLException {
		return ((CallableStatement) statement).getTime(a0);
	}

	public Time getTime(int a0, Calendar a1) throws SQLException {
		return ((CallableStatement) statement).getTime(a0, a1);
	}

	public Time getTime(int a0) throws SQLException {
		return ((CallableStatement) statement).getTime(a0);
	}

	public Timestamp getTimestamp(String a0, Calendar a1) throws SQLException {
		return ((CallableStatement) statement).getTimestamp(a0, a1);
	}

	public Timestamp getTimestamp(String a0) throws SQLException {
		return ((CallableStatement) statement).getTimestamp(a0);
	}

	public Timestamp getTimestamp(int a0, Calendar a1) throws SQLException {
		return ((CallableStatement) statement).getTimestamp(a0, a1);
	}

	public Timestamp getTimestamp(int a0) throws SQLException {
		return ((CallableStatement) statement).getTimestamp(a0);
	}

	public URL getURL(String a0) throws SQLException {
		return ((CallableStatement) statement).getURL(a0);
	}

	public URL getURL(int a0) throws SQLException {
		return ((CallableStatement) statement).getURL(a0);
	}

	public int getUpdateCount() throws SQLException {
		return statement.getUpdateCount();
	}

	public SQLWarning getWarnings() throws SQLException {
		return statement.getWarnings();
	}

	public boolean isCloseOnCompletion() throws SQLException {
		return statement.isCloseOnCompletion();
	}

	public boolean isClosed() throws SQLException {
		return statement.isClosed();
	}

	public boolean isPoolable() throws SQLException {
		return statement.isPoolable();
	}

	public boolean isWrapperFor(Class<?> a0) throws SQLException {
		return statement.isWrapperFor(a0);
	}

	public void registerOutParameter(String a0, int a1, String a2) throws SQLException {
		((CallableStatement) statement).registerOutParameter(a0, a1, a2);
	}

	public void registerOutParameter(String a0, int a1, int a2) throws SQLException {
		((CallableStatement) statement).registerOutParameter(a0, a1, a2);
	}

	public void registerOutParameter(String a0, int a1) throws SQLException {
		((CallableStatement) statement).registerOutParameter(a0, a1);
	}

	public void registerOutParameter(int a0, int a1, String a2) throws SQLException {
		((CallableStatement) statement).registerOutParameter(a0, a1, a2);
	}

	public void registerOutParameter(int a0, int a1, int a2) throws SQLException {
		((CallableStatement) statement).registerOutParameter(a0, a1, a2);
	}

	public void registerOutParameter(int a0, int a1) throws SQLException {
		((CallableStatement) statement).registerOutParameter(a0, a1);
	}

	public void setArray(int a0, Array a1) throws SQLException {
		((PreparedStatement) statement).setArray(a0, a1);
	}

	public void setAsciiStream(String a0, InputStream a1, int a2) throws SQLException {
		((CallableStatement) statement).setAsciiStream(a0, a1, a2);
	}

	public void setAsciiStream(String a0, InputStream a1, long a2) throws SQLException {
		((CallableStatement) statement).setAsciiStream(a0, a1, a2);
	}

	public void setAsciiStream(String a0, InputStream a1) throws SQLException {
		((CallableStatement) statement).setAsciiStream(a0, a1);
	}

	public void setAsciiStream(int a0, InputStream a1, int a2) throws SQLException {
		((PreparedStatement) statement).setAsciiStream(a0, a1, a2);
	}

	public void setAsciiStream(int a0, InputStream a1, long a2) throws SQLException {
		((PreparedStatement) statement).setAsciiStream(a0, a1, a2);
	}

	public void setAsciiStream(int a0, InputStream a1) throws SQLException {
		((PreparedStatement) statement).setAsciiStream(a0, a1);
	}

	public void setBigDecimal(String a0, BigDecimal a1) throws SQLException {
		((CallableStatement) statement).setBigDecimal(a0, a1);
	}

	public void setBigDecimal(int a0, BigDecimal a1) throws SQLException {
		((PreparedStatement) statement).setBigDecimal(a0, a1);
	}

	public void setBinaryStream(String a0, InputStream a1, int a2) throws SQLException {
		((CallableStatement) statement).setBinaryStream(a0, a1, a2);
	}

	public void setBinaryStream(String a0, InputStream a1, long a2) throws SQLException {
		((CallableStatement) statement).setBinaryStream(a0, a1, a2);
	}

	public void setBinaryStream(String a0, InputStream a1) throws SQLException {
		((CallableStatement) statement).setBinaryStream(a0, a1);
	}

	public void setBinaryStream(int a0, InputStream a1, int a2) throws SQLException {
		((PreparedStatement) statement).setBinaryStream(a0, a1, a2);
	}

	public void setBinaryStream(int a0, InputStream a1, long a2) throws SQLException {
		((PreparedStatement) statement).setBinaryStream(a0, a1, a2);
	}

	public void setBinaryStream(int a0, InputStream a1) throws SQLException {
		((PreparedStatement) statement).setBinaryStream(a0, a1);
	}

	public void setBlob(String a0, InputStream a1, long a2) throws SQLException {
		((CallableStatement) statement).setBlob(a0, a1, a2);
	}

	public void setBlob(String a0, InputStream a1) throws SQLException {
		((CallableStatement) statement).setBlob(a0, a1);
	}

	public void setBlob(String a0, Blob a1) throws SQLException {
		((CallableStatement) statement).setBlob(a0, a1);
	}

	public void setBlob(int a0, InputStream a1, long a2) throws SQLException {
		((PreparedStatement) statement).setBlob(a0, a1, a2);
	}

	public void setBlob(int a0, InputStream a1) throws SQLException {
		((PreparedStatement) statement).setBlob(a0, a1);
	}

	public void setBlob(int a0, Blob a1) throws SQLException {
		((PreparedStatement) statement).setBlob(a0, a1);
	}

	public void setBoolean(String a0, boolean a1) throws SQLException {
		((CallableStatement) statement).setBoolean(a0, a1);
	}

	public void setBoolean(int a0, boolean a1) throws SQLException {
		((PreparedStatement) statement).setBoolean(a0, a1);
	}

	public void setByte(String a0, byte a1) throws SQLException {
		((CallableStatement) statement).setByte(a0, a1);
	}

	public void setByte(int a0, byte a1) throws SQLException {
		((PreparedStatement) statement).setByte(a0, a1);
	}

	public void setBytes(String a0, byte[] a1) throws SQLException {
		((CallableStatement) statement).setBytes(a0, a1);
	}

	public void setBytes(int a0, byte[] a1) throws SQLException {
		((PreparedStatement) statement).setBytes(a0, a1);
	}

	public void setCharacterStream(String a0, Reader a1, int a2) throws SQLException {
		((CallableStatement) statement).setCharacterStream(a0, a1, a2);
	}

	public void setCharacterStream(String a0, Reader a1, long a2) throws SQLException {
		((CallableStatement) statement).setCharacterStream(a0, a1, a2);
	}

	public void setCharacterStream(String a0, Reader a1) throws SQLException {
		((CallableStatement) statement).setCharacterStream(a0, a1);
	}

	public void setCharacterStream(int a0, Reader a1, int a2) throws SQLException {
		((PreparedStatement) statement).setCharacterStream(a0, a1, a2);
	}

	public void setCharacterStream(int a0, Reader a1, long a2) throws SQLException {
		((PreparedStatement) statement).setCharacterStream(a0, a1, a2);
	}

	public void setCharacterStream(int a0, Reader a1) throws SQLException {
		((PreparedStatement) statement).setCharacterStream(a0, a1);
	}

	public void setClob(String a0, Reader a1, long a2) throws SQLException {
		((CallableStatement) statement).setClob(a0, a1, a2);
	}

	public void setClob(String a0, Reader a1) throws SQLException {
		((CallableStatement) statement).setClob(a0, a1);
	}

	public void setClob(String a0, Clob a1) throws SQLException {
		((CallableStatement) statement).setClob(a0, a1);
	}

	public void setClob(int a0, Reader a1, long a2) throws SQLException {
		((PreparedStatement) statement).setClob(a0, a1, a2);
	}

	public void setClob(int a0, Reader a1) throws SQLException {
		((PreparedStatement) statement).setClob(a0, a1);
	}

	public void setClob(int a0, Clob a1) throws SQLException {
		((PreparedStatement) statement).setClob(a0, a1);
	}

	public void setCursorName(String a0) throws SQLException {
		statement.setCursorName(a0);
	}

	public void setDate(String a0, Date a1, Calendar a2) throws SQLException {
		((CallableStatement) statement).setDate(a0, a1, a2);
	}

	public void setDate(String a0, Date a1) throws SQLException {
		((CallableStatement) statement).setDate(a0, a1);
	}

	public void setDate(int a0, Date a1, Calendar a2) throws SQLException {
		((PreparedStatement) statement).setDate(a0, a1, a2);
	}

	public void setDate(int a0, Date a1) throws SQLException {
		((PreparedStatement) statement).setDate(a0, a1);
	}

	public void setDouble(String a0, double a1) throws SQLException {
		((CallableStatement) statement).setDouble(a0, a1);
	}

	public void setDouble(int a0, double a1) throws SQLException {
		((PreparedStatement) statement).setDouble(a0, a1);
	}

	public void setEscapeProcessing(boolean a0) throws SQLException {
		statement.setEscapeProcessing(a0);
	}

	public void setFetchDirection(int a0) throws SQLException {
		statement.setFetchDirection(a0);
	}

	public void setFetchSize(int a0) throws SQLException {
		statement.setFetchSize(a0);
	}

	public void setFloat(String a0, float a1) throws SQLException {
		((CallableStatement) statement).setFloat(a0, a1);
	}

	public void setFloat(int a0, float a1) throws SQLException {
		((PreparedStatement) statement).setFloat(a0, a1);
	}

	public void setInt(String a0, int a1) throws SQLException {
		((CallableStatement) statement).setInt(a0, a1);
	}

	public void setInt(int a0, int a1) throws SQLException {
		((PreparedStatement) statement).setInt(a0, a1);
	}

	public void setLong(String a0, long a1) throws SQLException {
		((CallableStatement) statement).setLong(a0, a1);
	}

	public void setLong(int a0, long a1) throws SQLException {
		((PreparedStatement) statement).setLong(a0, a1);
	}

	public void setMaxFieldSize(int a0) throws SQLException {
		statement.setMaxFieldSize(a0);
	}

	public void setMaxRows(int a0) throws SQLException {
		statement.setMaxRows(a0);
	}

	public void setNCharacterStream(String a0, Reader a1, long a2) throws SQLException {
		((CallableStatement) statement).setNCharacterStream(a0, a1, a2);
	}

	public void setNCharacterStream(String a0, Reader a1) throws SQLException {
		((CallableStatement) statement).setNCharacterStream(a0, a1);
	}

	public void setNCharacterStream(int a0, Reader a1, long a2) throws SQLException {
		((PreparedStatement) statement).setNCharacterStream(a0, a1, a2);
	}

	public void setNCharacterStream(int a0, Reader a1) throws SQLException {
		((PreparedStatement) statement).setNCharacterStream(a0, a1);
	}

	public void setNClob(String a0, Reader a1, long a2) throws SQLException {
		((CallableStatement) statement).setNClob(a0, a1, a2);
	}

	public void setNClob(String a0, Reader a1) throws SQLException {
		((CallableStatement) statement).setNClob(a0, a1);
	}

	public void setNClob(String a0, NClob a1) throws SQLException {
		((CallableStatement) statement).setNClob(a0, a1);
	}

	public void setNClob(int a0, Reader a1, long a2) throws SQLException {
		((PreparedStatement) statement).setNClob(a0, a1, a2);
	}

	public void setNClob(int a0, Reader a1) throws SQLException {
		((PreparedStatement) statement).setNClob(a0, a1);
	}

	public void setNClob(int a0, NClob a1) throws SQLException {
		((PreparedStatement) statement).setNClob(a0, a1);
	}

	public void setNString(String a0, String a1) throws SQLException {
		((CallableStatement) statement).setNString(a0, a1);
	}

	public void setNString(int a0, String a1) throws SQLException {
		((PreparedStatement) statement).setNString(a0, a1);
	}

	public void setNull(String a0, int a1, String a2) throws SQLException {
		((CallableStatement) statement).setNull(a0, a1, a2);
	}

	public void setNull(String a0, int a1) throws SQLException {
		((CallableStatement) statement).setNull(a0, a1);
	}

	public void setNull(int a0, int a1, String a2) throws SQLException {
		((PreparedStatement) statement).setNull(a0, a1, a2);
	}

	public void setNull(int a0, int a1) throws SQLException {
		((PreparedStatement) statement).setNull(a0, a1);
	}

	public void setObject(String a0, Object a1, int a2, int a3) throws SQLException {
		((CallableStatement) statement).setObject(a0, a1, a2, a3);
	}

	public void setObject(String a0, Object a1, int a2) throws SQLException {
		((CallableStatement) statement).setObject(a0, a1, a2);
	}

	public void setObject(String a0, Object a1) throws SQLException {
		((CallableStatement) statement).setObject(a0, a1);
	}

	public void setObject(int a0, Object a1, int a2, int a3) throws SQLException {
		((PreparedStatement) statement).setObject(a0, a1, a2, a3);
	}

	public void setObject(int a0, Object a1, int a2) throws SQLException {
		((PreparedStatement) statement).setObject(a0, a1, a2);
	}

	public void setObject(int a0, Object a1) throws SQLException {
		((PreparedStatement) statement).setObject(a0, a1);
	}

	public void setPoolable(boolean a0) throws SQLException {
		statement.setPoolable(a0);
	}

	public void setQueryTimeout(int a0) throws SQLException {
		statement.setQueryTimeout(a0);
	}

	public void setRef(int a0, Ref a1) throws SQLException {
		((PreparedStatement) statement).setRef(a0, a1);
	}

	public void setRowId(String a0, RowId a1) throws SQLException {
		((CallableStatement) statement).setRowId(a0, a1);
	}

	public void setRowId(int a0, RowId a1) throws SQLException {
		((PreparedStatement) statement).setRowId(a0, a1);
	}

	public void setSQLXML(String a0, SQLXML a1) throws SQLException {
		((CallableStatement) statement).setSQLXML(a0, a1);
	}

	public void setSQLXML(int a0, SQLXML a1) throws SQLException {
		((PreparedStatement) statement).setSQLXML(a0, a1);
	}

	public void setShort(String a0, short a1) throws SQLException {
		((CallableStatement) statement).setShort(a0, a1);
	}

	public void setShort(int a0, short a1) throws SQLException {
		((PreparedStatement) statement).setShort(a0, a1);
	}

	public void setString(String a0, String a1) throws SQLException {
		((CallableStatement) statement).setString(a0, a1);
	}

	public void setString(int a0, String a1) throws SQLException {
		((PreparedStatement) statement).setString(a0, a1);
	}

	public void setTime(String a0, Time a1, Calendar a2) throws SQLException {
		((CallableStatement) statement).setTime(a0, a1, a2);
	}

	public void setTime(String a0, Time a1) throws SQLException {
		((CallableStatement) statement).setTime(a0, a1);
	}

	public void setTime(int a0, Time a1, Calendar a2) throws SQLException {
		((PreparedStatement) statement).setTime(a0, a1, a2);
	}

	public void setTime(int a0, Time a1) throws SQLException {
		((PreparedStatement) statement).setTime(a0, a1);
	}

	public void setTimestamp(String a0, Timestamp a1, Calendar a2) throws SQLException {
		((CallableStatement) statement).setTimestamp(a0, a1, a2);
	}

	public void setTimestamp(String a0, Timestamp a1) throws SQLException {
		((CallableStatement) statement).setTimestamp(a0, a1);
	}

	public void setTimestamp(int a0, Timestamp a1, Calendar a2) throws SQLException {
		((PreparedStatement) statement).setTimestamp(a0, a1, a2);
	}

	public void setTimestamp(int a0, Timestamp a1) throws SQLException {
		((PreparedStatement) statement).setTimestamp(a0, a1);
	}

	public void setURL(String a0, URL a1) throws SQLException {
		((CallableStatement) statement).setURL(a0, a1);
	}

	public void setURL(int a0, URL a1) throws SQLException {
		((PreparedStatement) statement).setURL(a0, a1);
	}

	public void setUnicodeStream(int a0, InputStream a1, int a2) throws SQLException {
		((PreparedStatement) statement).setUnicodeStream(a0, a1, a2);
	}

	public <T> T unwrap(Class<T> a0) throws SQLException {
		return statement.unwrap(a0);
	}

	public boolean wasNull() throws SQLException {
		return ((CallableStatement) statement).wasNull();
	}
}
