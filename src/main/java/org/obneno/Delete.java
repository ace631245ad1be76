package org.obneno;

import java.util.Arrays;

public abstract class Delete {

	/**
	 * 
	 * 功能：根据某个字段删除
	 * 
	 * @param table
	 *            --数据库表
	 * @param condition
	 *            --字段=数据
	 * 
	 */
	public static String deleteByTeam(String table, String condition) {
		// condition is appended verbatim: "id=5" gives "delete from t where id=5".
		String sql = new StringBuilder("delete from ").append(table).append(
				" where ").append(condition).toString();
		return sql;
	}

	/**
	 * 
	 * 功能：根据某个字段删除
	 * 
	 * @param table
	 *            --数据库表
	 * @param field
	 *            --字段
	 * @param data
	 *            --要删除字段的数据
	 * 
	 */
	public static String deleteByDate(String table, String data, String field) {
		String sql = new StringBuilder("delete from ").append(table).append(
				" where ").append(field).append("='").append(Select.escape(data)).append("'")
				.toString();
		return sql;
	}

	/**
	 * 
	 * 功能：删除用户选中数据
	 * 
	 * @param table
	 *            --数据库表
	 * @param field
	 *            --字段
	 * @param data
	 *            --要删除的有关字段数据
	 * @return
	 */
	public static String deleteByDate(String table, String field, String[] data) {
		// Escaping runs before the brackets are replaced. {"1","2"} becomes "[1, 2]", then
		// "('1','2')". An element containing ", " is split into two values.
		String ids = Select.escape(Arrays.toString(data)).replace("[", "('").replace("]", "')")
				.replace(", ", "','");
		String sql = new StringBuilder("delete from ").append(table).append(
				" where ").append(field).append(" in").append(ids).toString();
		return sql;
	}

}
