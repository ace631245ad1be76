/*
 * Builds MySQL-style INSERT statements as strings without running them: one from an object's
 * getters, one adding many (id, other id) pairs to a link table. Every value passes through
 * Select.escape and is wrapped in single quotes.
 */
package org.obneno;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class Insert {

	/**
	 * 
	 * 功能：插入数据
	 * 
	 * @param table
	 * @param obj
	 * @return
	 * @throws Exception
	 * 
	 */
	public static String add(String table, Object obj) throws Exception {
		String sql = new StringBuilder("insert into ").append(table).append(
				" set ").toString();
		Method[] m = obj.getClass().getDeclaredMethods();
		for (int i = 0; i < m.length; i++) {
			Type type = m[i].getGenericReturnType();
			String dataName = m[i].getName();
			// Only getters whose return type has no '[' (arrays) and no 'util' (java.util types
			// such as collections and Date) are used; the column is the getter name minus get,
			// lower-cased, so getUserName gives username.
			if (dataName.startsWith("get") && !type.toString().contains("[")
					&& !type.toString().contains("util")) {
				dataName = dataName.substring(3).toLowerCase();
				Object value = m[i].invoke(obj);
				// Null, empty strings and zero Integer, Float or Double values are left out of the
				// statement.
				if (value != null && !value.equals("") && !value.equals(0)
						&& !value.equals(0f) && !value.equals(0d)) {
					sql = new StringBuilder(String.valueOf(sql))
							.append(dataName).append("='").append(Select.escape(value)).append(
									"',").toString();
				}
			}
		}
		// Drops the trailing comma after the last column='value' pair.
		sql = sql.substring(0, sql.length() - 1);
		return sql;
	}

	/**
	 * 
	 * 功能：插入多个关联数据
	 * 
	 * @param table
	 *            --数据库表
	 * @param id
	 *            --当前功能user或role的id
	 * @param ids
	 *            --数据库表的id
	 * @return
	 * @throws Exception
	 * 
	 */
	public static String add(String table, String id, String[] ids)
			throws Exception {
		String sql = new StringBuilder("insert into ").append(table).append(
				" values").toString();
		// A null or empty table yields an empty string; otherwise e.g. table r, id 1 and ids 2 and
		// 3 give insert into r values('1','2'),('1','3').
		if (table == null || table.equals("")) {
			sql = "";
		} else {
			for (int i = 0; i < ids.length; i++) {
				sql = new StringBuilder(String.valueOf(sql)).append("('")
						.append(Select.escape(id)).append("','").append(Select.escape(ids[i])).append("'),")
						.toString();
			}
			sql = sql.substring(0, sql.length() - 1);
		}
		return sql;
	}
	
}
