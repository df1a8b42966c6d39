/*
 * Connects to a MySQL server from six command-line arguments, prints each catalog with its tables
 * and their columns, then selects at most ten rows of every column of the named table and prints
 * them. The structure is read before openConnection is called, and the query runs only after it.
 */
import de.pelravan.dbutils.DbConnection;
import de.pelravan.dbutils.model.Catalog;
import de.pelravan.dbutils.model.Table;
import de.pelravan.dbutils.utils.SQLQueryCreator;

import java.sql.ResultSet;

/**
 * example caller: prints the structure of a server and the first rows of one table
 * arguments: HOST PORT USER PASS CATALOG TABLE
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		DbConnection conn = new DbConnection(DbConnection.TYPE_MYSQL, args[0], Integer.parseInt(args[1]), args[2], args[3]);
		conn.readStructure();
		for (Catalog cat : conn.getDatabase().getCatalogs())
		{
			System.out.println ("catalog "+cat);
			for (Table table : cat.getTables())
			{
				System.out.println ("  table "+table+" "+table.getColumns());
			}
		}
		
		Table table = conn.getDatabase().getCatalogByName(args[4]).getTableByName(args[5]);
		SQLQueryCreator creator = new SQLQueryCreator();
		for (String column : table.getColumns()) creator.addColumn (column);
		creator.setTable (args[5]);
		creator.setLimit (10);
		
		conn.openConnection();
		ResultSet rows = conn.executeQuery(args[4], creator.getQuery());
		while (rows.next())
		{
			StringBuilder row = new StringBuilder();
			// JDBC result columns count from 1, and the query lists the table's columns in the
			// same order, so index i matches the i-th column name.
			for (int i=1; i<=table.getColumns().size(); i++)
			{
				if (i > 1) row.append (" | ");
				row.append (rows.getString(i));
			}
			System.out.println (row);
		}
		conn.closeConnection();
	}
}
