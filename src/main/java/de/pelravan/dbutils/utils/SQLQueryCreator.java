/*
 * Collects the parts of a SELECT statement through setters and assembles them into one SQL string
 * in getQuery. Column, table, condition and order fragments are inserted as given. Nothing is
 * reset after getQuery, so it can be called repeatedly and later setter calls add to the same
 * query.
 */
package de.pelravan.dbutils.utils;

import java.util.ArrayList;

public class SQLQueryCreator
{
	private ArrayList<String> columnList = new ArrayList<>();
	private String table				 = "";
	private ArrayList<String> whereList	 = new ArrayList<>();
	private ArrayList<String> havingList = new ArrayList<>();
	/**
	 * -1 means no LIMIT clause, and a null orderColumn means no ORDER BY clause.
	 */
	private int limit					 = -1;
	private String orderColumn 			 = null;
	private boolean ascending			 = true;
	
	/**
	 * adds a column, which is returned in the query
	 * @param col
	 */
	public void addColumn (String col)
	{
		this.columnList.add (col);
	}
	
	public void setTable (String table)
	{
		this.table = table;
	}
	
	public void addWhere (String where)
	{
		this.whereList.add (where);
	}
	
	public void addHaving (String having)
	{
		this.havingList.add (having);
	}
	
	public void setLimit (int limit)
	{
		this.limit = limit;
	}
	
	public void setOrder (String orderColumn, boolean ascending)
	{
		this.orderColumn = orderColumn;
		this.ascending = ascending;
	}
	
	/**
	 * Clauses follow SQL's order WHERE, HAVING, ORDER BY, LIMIT. E.g. columns a and b, table t,
	 * conditions x>1 and y<2, and limit 10 give SELECT a, b FROM t WHERE (x>1) AND (y<2) LIMIT
	 * 10;.
	 */
	public String getQuery()
	{
		StringBuffer q = new StringBuffer();
		
		q.append ("SELECT ");
		int count = 0;
		for (String col : columnList)
		{
			q.append (col);
			count++;
			// A separator goes after every column except the last.
			if (count < columnList.size()) q.append(", ");
		}
		q.append (" FROM ");
		q.append (this.table);
		
		if (whereList.size() > 0)
		{
			q.append (" WHERE ");
			count = 0;
			for (String where : this.whereList)
			{
				if (count > 0) q.append (" AND ");
				// Each condition is wrapped in parentheses so that an OR inside one fragment
				// cannot bind across the joining AND.
				q.append ("(");
				q.append (where);
				q.append (")");
				count++;
			}
		}
		
		if (this.havingList.size() > 0)
		{
			q.append (" HAVING (");
			// join places ") AND (" between fragments, and the outer parentheses close the first
			// and last ones.
			q.append (String.join (") AND (", this.havingList));
			q.append (")");
		}
		
		if (this.orderColumn != null)
		{
			q.append (" ORDER BY ");
			q.append (this.orderColumn);
			q.append (this.ascending ? " ASC" : " DESC");
		}
		
		if (this.limit != -1)
		{
			q.append (" LIMIT ");
			q.append (this.limit);
		}
		
		q.append (";");
		return q.toString();
	}
}
