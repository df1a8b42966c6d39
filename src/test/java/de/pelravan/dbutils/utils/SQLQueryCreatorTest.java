/*
 * Checks the SELECT text built by SQLQueryCreator. Columns are joined by commas, and each WHERE
 * and HAVING condition is wrapped in parentheses and joined with AND. Passing true to setOrder
 * gives ASC, and the query ends with a semicolon. Clauses that are never set are left out.
 */
package de.pelravan.dbutils.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SQLQueryCreatorTest
{
	@Test
	public void getQueryWritesEveryClause()
	{
		SQLQueryCreator creator = new SQLQueryCreator();
		creator.addColumn("item");
		creator.addColumn("SUM(qty) AS total");
		creator.setTable("orders");
		creator.addWhere("qty > 0");
		creator.addWhere("shop = 1");
		creator.addHaving("total > 2");
		creator.addHaving("total < 9");
		creator.setOrder("total", true);
		creator.setLimit(5);
		assertEquals("SELECT item, SUM(qty) AS total FROM orders WHERE (qty > 0) AND (shop = 1)"
			+ " HAVING (total > 2) AND (total < 9) ORDER BY total ASC LIMIT 5;", creator.getQuery());
	}
	
	@Test
	public void getQueryWithOnlyColumnAndTable()
	{
		SQLQueryCreator creator = new SQLQueryCreator();
		creator.addColumn("a");
		creator.setTable("t");
		assertEquals("SELECT a FROM t;", creator.getQuery());
	}
}
