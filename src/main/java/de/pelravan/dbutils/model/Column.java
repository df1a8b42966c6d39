package de.pelravan.dbutils.model;

/**
 * definition of a column, which a table may or must have
 */
public class Column
{
	private String name;
	/**
	 * true if a fitting table must have this column, false if it only may.
	 */
	private boolean mandatory;
	
	public Column(String name, boolean mandatory)
	{
		this.name		= name;
		this.mandatory	= mandatory;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public boolean isMandatory()
	{
		return this.mandatory;
	}
}
