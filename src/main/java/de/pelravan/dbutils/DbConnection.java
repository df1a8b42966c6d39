/*
 * Holds the settings for one database server and manages a single JDBC connection built from them.
 * readStructure walks the server's metadata catalog by catalog and table by table, and fills a
 * fresh Database model whose tables get their column names from getColumns. executeQuery and
 * getColumns use the connection kept in con, so openConnection must run before them. readStructure
 * opens a connection itself when none is open and closes it again afterwards.
 */
package de.pelravan.dbutils;

import de.pelravan.dbutils.model.Catalog;
import de.pelravan.dbutils.model.Database;
import de.pelravan.dbutils.model.Table;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class DbConnection
{
	// constants
	public static final String	KEY_TYPE			= "conn_type";
	public static final String	KEY_HOST			= "conn_host";
	public static final String	KEY_PORT			= "conn_port";
	public static final String	KEY_USER			= "conn_user";
	public static final String	KEY_PASS			= "conn_pass";
	
	// db types
	public static final String TYPE_MYSQL = "MySQL";
	/**
	 * Maps each supported type name to the driver class that openConnection loads for the type
	 * given to the constructor.
	 */
	public static final String[] dbNames = {TYPE_MYSQL};
	public static final HashMap<String,String> dbDrivers = new HashMap<String,String>();
	static
	{
		// mysql
		dbDrivers.put (dbNames[0], "com.mysql.jdbc.Driver");
	}
	
	private String	type;
	private String	host;
	private int port;
	private String	user;
	private String	pass;
	
	/**
	 * Null while closed. openConnection sets it and closeConnection clears it, and readStructure
	 * checks it to tell whether the connection is its own.
	 */
	private Connection		con;
	private Database		database	= null;
	
	
	public DbConnection(String type, String host, int port, String user, String pass)
	{
		this.type	= type;
		this.host	= host;
		this.port	= port;
		this.user	= user;
		this.pass	= pass;
	}
	
	/**
	 * getter for host
	 * @return the host
	 */
	public String getHost()
	{
		return this.host;
	}
	
	
	/**
	 * @return the port
	 */
	public int getPort()
	{
		return this.port;
	}

	
	/**
	 * getter for type
	 * @return the type
	 */
	public String getType()
	{
		return this.type;
	}
	
	
	/**
	 * getter for database (null until readStructure has been called)
	 * @return the database
	 */
	public Database getDatabase()
	{
		return this.database;
	}
	
	public void openConnection() throws SQLException
	{
		if (this.con != null)
		{
			System.out.println ("connection already exists");
			return;
		}
		String driver = dbDrivers.get (this.type);
		System.out.println ("connecting "+driver+" to "+host+":"+port+" as "+user+"/****");
		try
		{
			// Loading the driver class registers it with DriverManager before getConnection looks
			// for a driver that accepts the URL.
			Class.forName(driver);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		
		String url = "jdbc:mysql://"+host+":"+port;
		// If getConnection throws, the exception propagates and con stays null.
		this.con = DriverManager.getConnection (url, user, pass);
		System.out.println ("URL: "+url);
		System.out.println ("Connection: "+this.con);
	}
	
	public void closeConnection() throws SQLException
	{
		System.out.println ("closing connection");
		if (this.con != null)
		{
			this.con.close();
			this.con = null;
		}
	}
	
	/**
	 * setCatalog changes the connection's current catalog, and that catalog stays in effect for
	 * later calls on the same connection. The caller closes the returned ResultSet.
	 */
	public ResultSet executeQuery(String catalog, String query) throws SQLException
	{
		if (this.con == null)
		{
			System.err.println ("Failed to execute query. Call openConnection() first!");
		}
		this.con.setCatalog(catalog);
		Statement stmt = this.con.createStatement();
		return stmt.executeQuery (query);
	}
	
	public void readStructure() throws SQLException
	{
		// Replaced before reading starts, so after a failed read getDatabase returns the partly
		// filled model.
		this.database = new Database();
		
		// open temporary connection unless the caller has one open
		boolean temporary = this.con == null;
		openConnection();
		DatabaseMetaData meta = con.getMetaData();
		System.out.println ("============");
		System.out.println (meta.getDriverName());
		System.out.println (meta.getDriverVersion());
		System.out.println ("============");
		String[] types = {"TABLE"};
		
		ResultSet dbSet = meta.getCatalogs();
		System.out.println ("tables: "+dbSet.getFetchSize());
		while (dbSet.next())
		{
			Catalog db = new Catalog(dbSet.getString(1));
			this.database.addCatalog (db);
			System.out.println (db.toString());
			
			// A null schema and the % pattern match every table of the catalog, and column 3 of
			// each row is the table name.
			ResultSet tableSet = meta.getTables(db.toString(), null, "%", types);
			while (tableSet.next())
			{
				Table table = new Table(tableSet.getString(3), db.toString());
				db.addTable (table);
				System.out.println ("* "+table.toString());
				for (String column : this.getColumns(db.toString(), table.toString()))
				{
					table.addColumn(column);
				}
			}
			tableSet.close();
		}
		dbSet.close();
		System.out.println ("============");

		// close temporary connection
		if (temporary)
		{
			closeConnection();
		}
	}
	
	/**
	 * Needs an open connection, and the table name is passed as a name pattern. Column 4 of each
	 * row is the column name, and columns 5 and 6 are the SQL type code and the type name.
	 */
	public String[] getColumns(String catalog, String table) throws SQLException
	{
		ArrayList<String> ret = new ArrayList<>();
		DatabaseMetaData meta = con.getMetaData();
		ResultSet columnSet = meta.getColumns(catalog, null, table, "%" );
		while (columnSet.next())
		{
			ret.add (columnSet.getString(4));
			System.out.println ("* * "+columnSet.getString(4)+" - "+columnSet.getString(5)+" - "+columnSet.getString(6));
			
		}
		columnSet.close();
		return ret.toArray (new String[ret.size()]);
	}
	
	
	public Connection getConnection()
	{
		return this.con;
	}
}
