/*
 * Builds an UPDATE statement from an object's getters, choosing columns and skipping null, empty
 * and zero values the same way Insert.add does, then appends an optional where condition.
 */
package org.obneno;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class Update {
	
	/**
	 * 
	 * 功能：更新所有的数据（我的信息除外）
	 * 
	 * @param table
	 * --数据库表
	 * @param obj
	 * --实体类
	 * @param condition
	 * --条件-字段=数据（where后面）
	 * @return
	 * @throws Exception
	 * 
	 */
	public static String updateById(String table, Object obj, String condition)
			throws Exception {
		String sql = new StringBuilder("update ").append(table)
				.append(" set ").toString();
		Method[] m = obj.getClass().getDeclaredMethods();
		for (int i = 0; i < m.length; i++) {
			Type type = m[i].getGenericReturnType();
			String dataName = m[i].getName();
			if (dataName.startsWith("get") && !type.toString().contains("[")
					&& !type.toString().contains("util")) {
				dataName = dataName.substring(3).toLowerCase();
				Object value = m[i].invoke(obj);
				if (value != null && !value.equals("") && !value.equals(0)
						&& !value.equals(0f) && !value.equals(0d)) {
					sql = new StringBuilder(String.valueOf(sql)).append(
							dataName).append("='").append(Select.escape(value)).append(
							"',").toString();
				}
			}
		}
		// Drops the trailing comma; condition is appended verbatim, and an empty one leaves the
		// update with no where clause, so it applies to every row.
		sql = sql.substring(0, sql.length() - 1);
		if(condition!=null&&!condition.equals("")){
			sql = new StringBuilder(String.valueOf(sql)).append(" where ").append(condition)
					.toString();
		}
		return sql;
	
	}
	
}
