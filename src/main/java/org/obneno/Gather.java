package org.obneno;

import java.util.List;

import org.renmeto.JDBCUtil;

/**
 * Prints each statement, then passes it to JDBCUtil.
 */
public abstract class Gather {

	/**
	 * 
	 * 功能：公共DML封集批量执行成功
	 * 
	 * @param sql
	 * @return
	 * 
	 */
	public static boolean GatherSql(String... sql) {
		for (int i = 0; i < sql.length; i++) {
			System.out.println(new StringBuilder(String.valueOf(i + 1))
					.append(".").append(sql[i]).toString());
		}
		return JDBCUtil.getGatherUpdate(sql);
	}

	/**
	 * 
	 * 功能：执行查询后一个sql
	 * 
	 * @param sql
	 * @return
	 * 
	 */
	public static boolean executeSql(String sql) {
		System.out.println(sql);
		// True only when at least one row changed. Zero affected rows counts as false.
		if (JDBCUtil.getUpdate(sql) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 功能：返回数据集合
	 * 
	 * @param clazz
	 * @param sql
	 * @return
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public static List getList(Class clazz, String sql) {
		System.out.println(sql);
		return JDBCUtil.getList(clazz, sql);
	}

	/**
	 * 
	 * 功能：返回一个类
	 * 
	 * @param clazz
	 * @param sql
	 * @return
	 * 
	 */
	public static Object getObject(Class clazz, String sql) {
		System.out.println(sql);
		return JDBCUtil.getObjectByFile(clazz, sql);
	}

	/**
	 * 功能：检测数据库中是否存在名字
	 * 
	 * @param sql
	 * @return
	 * 
	 */
	public static boolean checkName(String sql) {
		System.out.println(sql);
		return JDBCUtil.getName(sql);
	}

	/**
	 * 
	 * 功能：通用判断数据是否存在
	 * 
	 * @param sql
	 * @return
	 * 
	 */
	public static boolean check(String sql) {
		System.out.println(sql);
		return JDBCUtil.check(sql);
	}

	/**
	 * 
	 * 功能：获取数据（sql不固定）
	 * 
	 * @param sql
	 * @return
	 * 
	 */
	public static Object getFile(String sql) {
		System.out.println(sql);
		return JDBCUtil.getObject(sql);
	}

	/**
	 * 
	 * 功能：获取数据统计条数
	 * 
	 * @param sql
	 * @return
	 * 
	 */
	public static int getCount(String sql) {
		System.out.println(sql);
		return JDBCUtil.getCount(sql);
	}

}
