/*
 * Records a table's name, its catalog's name and its column names, and checks those columns
 * against a set of column descriptions.
 */
package de.pelravan.dbutils.model;

import java.util.ArrayList;
import java.util.List;

public class Table
{
	private String catalogName;
	private String name;
	private ArrayList<String> columns = new ArrayList<>();
	
	public Table(String name, String catalogName)
	{
		this.name		= name;
		this.catalogName	= catalogName;
	}
	
	public String getCatalogName()
	{
		return this.catalogName;
	}
	
	@Override
	public String toString()
	{
		return this.name;
	}
	
	public void addColumn (String col)
	{
		this.columns.add (col);
	}
	
	public List<String> getColumns()
	{
		return this.columns;
	}
	
	/**
	 * True only if every mandatory entry of cols is among the table's columns and every table
	 * column is named in cols. E.g. table columns id and name with cols id (mandatory), name and
	 * age gives true, while an extra table column gives false.
	 */
	public boolean fitsColumns (Column[] cols)
	{
		for (Column col : cols)
		{
			if (col.isMandatory() && !this.columns.contains(col.getName())) return false;
		}
		for (String colName : this.columns)
		{
			boolean columnAllowed = false;
			for (Column col : cols)
			{
				if (col.getName().equals(colName)) columnAllowed = true;
			}
			if (!columnAllowed) return false;
		}
		return true;
	}
}
