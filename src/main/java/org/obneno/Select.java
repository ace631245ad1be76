/*
 * Builds SQL query strings without running them: a login lookup from an object's non-null getters,
 * multi-table joins with an optional LIKE filter and paging, a join lookup by id, a uniqueness
 * check and a generic SELECT. escape is shared by the other builders in the package for values
 * placed inside single quotes; table and column names are appended as given.
 */
package org.obneno;

import java.lang.reflect.Method;

import org.renmeto.ToolPage;

public abstract class Select {

	/**
	 * 
	 * 功能：登录获取数据
	 * 
	 * @param obj
	 * @param table
	 * @return
	 * @throws Exception
	 * 
	 */
	public static String loginToObject(Object obj, String table)
			throws Exception {
		String sql = new StringBuilder("SELECT * from ").append(table).append(
				" where ").toString();
		Method[] m = obj.getClass().getDeclaredMethods();
		for (int i = 0; i < m.length; i++) {
			String dataName = m[i].getName();
			if (dataName.startsWith("get")) {
				dataName = dataName.substring(3).toLowerCase();
				Object value = m[i].invoke(obj);
				// Every declared getter with a non-null result becomes column='value' joined by
				// and, e.g. where name='a' and pwd='b'; unlike Insert, empty and zero values are
				// kept.
				if (value != null) {
					sql = new StringBuilder(String.valueOf(sql)).append(
							dataName).append("='").append(escape(value)).append(
							"' and ").toString();
					System.out.println(dataName);
				}
			}
		}
		// Removes the last four characters, the "and " of the final " and ", leaving a trailing
		// space.
		sql = sql.substring(0, sql.length() - 4);
		return sql;
	}

	/**
	 * 
	 * 功能：表联查根据某些字段模糊查询进行分页(数据集合)
	 * 
	 * @param data
	 * @param curr
	 * @param field
	 * @param dim
	 * @param table
	 * @return
	 * 
	 */
	public static String getListMoreByDimFileToList(String data, int curr,
			String field, String dim, String... table) {
		String condition = "";
		String tables = new StringBuilder(String.valueOf(table[0])).append(
				" t1").toString();
		for (int i = 1; i < table.length; i++) {
			// Each extra table entry has the form name-column; entry i is aliased t(i+1) and the
			// first table is t1.
			String[] t = table[i].split("-");
			tables = new StringBuilder(String.valueOf(tables)).append(",")
					.append(t[0]).append(" t").append(i + 1).toString();
			// Even i and an odd i before the last chain t(i) to t(i+1) on that entry's column;
			// only an odd last index joins back to t1. E.g. a, b-x, c-y, d-z give t1.x= t2.x and
			// t2.y= t3.y and t1.z= t4.z and.
			if (i <= table.length - 1 && i % 2 == 0) {
				condition = new StringBuilder(String.valueOf(condition)).append(" t")
						.append(i).append(".").append(t[1]).append("= t")
						.append(i + 1).append(".").append(t[1])
						.append(" and").toString();
			} else if (i < table.length - 1) {
				condition = new StringBuilder(String.valueOf(condition)).append(" t")
						.append(i).append(".").append(t[1]).append("= t")
						.append(i + 1).append(".").append(t[1])
						.append(" and").toString();
			} else if (i == table.length - 1) {
				condition = new StringBuilder(String.valueOf(condition)).append(" t1.")
						.append(t[1]).append("= t").append(i + 1).append(".")
						.append(t[1]).append(" and").toString();
			}
		}
        if(data==null||data.equals("")){
        	data="*";
        }
		// Precedence reads this as field null, or field empty with an "and" present: then the
		// trailing "and" is cut; otherwise t1.field like '%dim%' follows the join terms.
		if (field == null || (field.equals("")) && condition.contains("and")) {
			condition = condition.substring(0, condition.length() - 3);
		} else {
			condition = new StringBuilder(String.valueOf(condition)).append(" t1.")
					.append(field).append(" like '%").append(escape(dim)).append("%'")
					.toString();
		}
		// An empty data was replaced by *, and rows are grouped by t1.id.
		String sql = new StringBuilder("SELECT ").append(data).append(" from ")
				.append(tables).append(" where ").append(condition).append(
						" group by t1.id ").toString();
		// -1 turns paging off; otherwise limit offset,count with offset pageSize times curr, e.g.
		// 10 and 2 give limit 20,10.
		if (curr != -1) {
			sql = new StringBuilder(String.valueOf(sql)).append(" limit ")
					.append(ToolPage.getPageSize() * curr).append(",").append(
							ToolPage.getPageSize()).toString();
		}
		return sql;
	}

	/**
	 * 
	 * 功能：表联查根据id查询对象数据
	 * 
	 * @param data
	 * @param id
	 * @param table
	 * @return
	 * 
	 */
	public static String getObjectByIdMoreToObject(String data, String id,
			String... table) {
		String condition = "";
		String tables = new StringBuilder(String.valueOf(table[0])).append(
				" t1").toString();
		for (int i = 1; i < table.length; i++) {
			String[] t = table[i].split("-");
			tables = new StringBuilder(String.valueOf(tables)).append(",")
					.append(t[0]).append(" t").append(i + 1).toString();
			if (i <= table.length - 1 && i % 2 == 0) {
				condition = new StringBuilder(String.valueOf(condition)).append(" t")
						.append(i).append(".").append(t[1]).append("= t")
						.append(i + 1).append(".").append(t[1])
						.append(" and ").toString();
			} else if (i < table.length - 1) {
				condition = new StringBuilder(String.valueOf(condition)).append(" t")
						.append(i).append(".").append(t[1]).append("= t")
						.append(i + 1).append(".").append(t[1])
						.append(" and ").toString();
			} else if (i == table.length - 1) {
				condition = new StringBuilder(String.valueOf(condition)).append(" t1.")
						.append(t[1]).append("= t").append(i + 1).append(".")
						.append(t[1]).append(" and ").toString();
			}
		}
		if(data==null||data.equals("")){
        	data="*";
        }
		// The condition ends in "and ", so dropping one character leaves "and" before the id test,
		// e.g. t1.x= t2.x and t1.id='5'.
		condition = new StringBuilder(String.valueOf(condition.substring(0, condition.length() - 1)))
				.append(" t1.id='").append(escape(id)).append("'").toString();
		String sql = new StringBuilder("SELECT ").append(data).append(" from ")
				.append(tables).append(" where ").append(condition).append(
						" group by t1.id ").toString();
		return sql;
	}

	/**
	 * 
	 * 功能：远程验证功能
	 * 
	 * @param table
	 * @param field
	 * @param data
	 * @param rdata
	 * @return
	 * 
	 */
	public static String remoteToBoolean(String table, String field,
			String data, String rdata) {
		String sql = new StringBuilder("SELECT * from ").append(table).append(
				" where ").append(field).append("='").append(escape(data)).append("'")
				.toString();
		// A non-empty rdata adds field!='rdata', so rows holding that value are excluded; e.g.
		// name, a, b give where name='a' and name!='b'.
		if (rdata != null && !rdata.equals("")) {
			sql = new StringBuilder(String.valueOf(sql)).append(" and ")
					.append(field).append("!='").append(escape(rdata)).append("'")
					.toString();
		}
		return sql;
	}

	/**
	 * 
	 * 功能：获取各类数据(sql不固定)
	 * 
	 * @param table
	 * @param term
	 * @param condition
	 * @return
	 * 
	 */
	public static String getAnthingDataByFile(String table, String term,String condition) {
		// term and condition are inserted verbatim; DaoTool.listCount passes " count(*) " and a
		// named-parameter condition.
		String sql = new StringBuilder("SELECT ").append(term).append(" from ")
				.append(table).toString();
		if (condition != null && !condition.equals("")) {
			sql = new StringBuilder(String.valueOf(sql)).append(" where ")
					.append(condition).toString();
		}
		return sql;
	}

	/**
	 * 
	 * 功能：数据放进SQL的'...'之前转义\和'
	 * 
	 * @param data
	 * @return
	 * 
	 */
	public static String escape(Object data) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again; e.g. a'b\c becomes a\'b\\c, and null becomes the text null.
		return String.valueOf(data).replace("\\", "\\\\").replace("'", "\\'");
	}
}
