/*
 * Top of the structure model: an ordered list of catalogs, each found by name through its
 * toString.
 */
package de.pelravan.dbutils.model;

import java.util.ArrayList;
import java.util.List;

public class Database
{
	private ArrayList<Catalog> catList = new ArrayList<>();
	
	public Database()
	{
	}
	
	public void addCatalog (Catalog cat)
	{
		this.catList.add (cat);
	}
	
	public List<Catalog> getCatalogs()
	{
		return this.catList;
	}
	
	/**
	 * Returns the first catalog whose name equals the argument, or null when none matches.
	 */
	public Catalog getCatalogByName (String name)
	{
		for (Catalog cat : this.catList)
		{
			if (cat.toString().equals(name)) return cat;
		}
		return null;
	}
	
	public String[] getCatalogNames()
	{
		String[] ret = new String[this.catList.size()];
		for (int i=0; i<this.catList.size(); i++) ret[i] = this.catList.get(i).toString();
		return ret;
	}
}
