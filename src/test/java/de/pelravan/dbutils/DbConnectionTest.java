/*
 * Integration tests of DbConnection against a MySQL server whose address and login come from
 * environment variables, with the defaults given in create. Before all tests, a new catalog with
 * two tables and three item rows is built over a short-lived connection. After all tests, the
 * catalog is dropped. Each test makes its own DbConnection.
 */
package de.pelravan.dbutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.pelravan.dbutils.model.Catalog;
import de.pelravan.dbutils.utils.SQLQueryCreator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * tests against the server named by DB_HOST, DB_PORT, DB_USER and DB_PASS
 */
public class DbConnectionTest
{
	private static final String CATALOG = "dbutils_test";
	
	private static DbConnection create()
	{
		return new DbConnection(DbConnection.TYPE_MYSQL, env("DB_HOST", "localhost"),
			Integer.parseInt(env("DB_PORT", "3306")), env("DB_USER", "root"), env("DB_PASS", ""));
	}
	
	/**
	 * Returns the variable's value, or the default only when the variable is unset.
	 */
	private static String env(String key, String def)
	{
		String value = System.getenv(key);
		return value == null ? def : value;
	}
	
	/**
	 * Runs the statements in the given order over one new connection opened just for this call,
	 * and closes it afterwards.
	 */
	private static void execute(String... sqls) throws SQLException
	{
		DbConnection conn = create();
		conn.openConnection();
		Statement stmt = conn.getConnection().createStatement();
		for (String sql : sqls) stmt.execute(sql);
		conn.closeConnection();
	}
	
	@BeforeClass
	public static void createDatabase() throws SQLException
	{
		// Dropping first lets a run start from a clean catalog even if an earlier run ended before
		// dropDatabase. The rows give qty values 5, 1 and 9, which the query test filters.
		execute("DROP DATABASE IF EXISTS " + CATALOG, "CREATE DATABASE " + CATALOG,
			"CREATE TABLE " + CATALOG + ".items (id INT, name VARCHAR(20), qty INT)",
			"CREATE TABLE " + CATALOG + ".shops (city VARCHAR(20), id INT)",
			"INSERT INTO " + CATALOG + ".items VALUES (1, 'nut', 5), (2, 'bolt', 1), (3, 'gear', 9)");
	}
	
	@AfterClass
	public static void dropDatabase() throws SQLException
	{
		execute("DROP DATABASE " + CATALOG);
	}
	
	@Test
	public void readStructureListsCatalogTablesAndColumns() throws SQLException
	{
		DbConnection conn = create();
		conn.readStructure();
		Catalog cat = conn.getDatabase().getCatalogByName(CATALOG);
		assertArrayEquals(new String[] {"items", "shops"}, cat.getTableNames());
		assertEquals(CATALOG, cat.getTableByName("items").getCatalogName());
		assertArrayEquals(new String[] {"id", "name", "qty"}, cat.getTableByName("items").getColumns().toArray());
		assertArrayEquals(new String[] {"city", "id"}, cat.getTableByName("shops").getColumns().toArray());
		// readStructure called without openConnection leaves no connection behind, so
		// getConnection is still null.
		assertEquals(null, conn.getConnection());
	}
	
	@Test
	public void getColumnsAndExecuteQueryOnOpenConnection() throws SQLException
	{
		DbConnection conn = create();
		conn.openConnection();
		Connection con = conn.getConnection();
		// A second openConnection on an open connection must keep the same Connection object. The
		// readStructure call below must not replace it either.
		conn.openConnection();
		assertSame(con, conn.getConnection());
		conn.readStructure();
		assertSame(con, conn.getConnection());
		assertArrayEquals(new String[] {"id", "name", "qty"}, conn.getColumns(CATALOG, "items"));
		
		SQLQueryCreator creator = new SQLQueryCreator();
		creator.addColumn("name");
		creator.setTable("items");
		creator.addWhere("qty > 2");
		creator.setOrder("qty", false);
		// The filter qty > 2 keeps nut (5) and gear (9) and drops bolt (1). Passing false to
		// setOrder sorts descending, so gear comes before nut.
		ResultSet rs = conn.executeQuery(CATALOG, creator.getQuery());
		assertTrue(rs.next());
		assertEquals("gear", rs.getString(1));
		assertTrue(rs.next());
		assertEquals("nut", rs.getString(1));
		assertFalse(rs.next());
		conn.closeConnection();
	}
}
