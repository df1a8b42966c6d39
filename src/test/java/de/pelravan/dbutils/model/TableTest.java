/*
 * Checks fitsColumns on a table that holds id and name. Extra optional columns are accepted. An
 * extra mandatory column fails, and so does a list that lacks one of the table's columns.
 */
package de.pelravan.dbutils.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TableTest
{
	@Test
	public void fitsColumnsChecksMandatoryAndUndefinedColumns()
	{
		Table table = new Table("items", "shop");
		table.addColumn("id");
		table.addColumn("name");
		Column id = new Column("id", true);
		Column name = new Column("name", false);
		Column qty = new Column("qty", false);
		
		assertTrue(table.fitsColumns(new Column[] {id, name}));
		assertTrue(table.fitsColumns(new Column[] {id, name, qty}));
		assertFalse(table.fitsColumns(new Column[] {id, name, new Column("qty", true)}));
		assertFalse(table.fitsColumns(new Column[] {id}));
	}
}
