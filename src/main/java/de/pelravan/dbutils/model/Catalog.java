/*
 * Names one catalog and keeps its tables in insertion order. toString returns the name, which is
 * what the by-name lookups compare against.
 */
package de.pelravan.dbutils.model;

import java.util.ArrayList;
import java.util.List;

public class Catalog
{
	private String name;
	private ArrayList<Table> tabList = new ArrayList<>();
	
	public Catalog(String name)
	{
		this.name = name;
	}
	
	@Override
	public String toString()
	{
		return this.name;
	}
	
	public void addTable (Table table)
	{
		this.tabList.add (table);
	}
	
	/**
	 * Returns the internal list itself, so changes to it show up in the catalog.
	 */
	public List<Table> getTables()
	{
		return this.tabList;
	}
	
	/**
	 * Returns the first table with an equal name, or null when none matches.
	 */
	public Table getTableByName (String name)
	{
		for (Table tab : this.tabList)
		{
			if (tab.toString().equals(name)) return tab;
		}
		return null;
	}
	
	public String[] getTableNames()
	{
		String[] ret = new String[this.tabList.size()];
		for (int i=0; i<this.tabList.size(); i++) ret[i] = this.tabList.get(i).toString();
		return ret;
	}
}
