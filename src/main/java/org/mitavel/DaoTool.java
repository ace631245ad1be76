/*
 * Wraps a Spring-injected HibernateTemplate to give list, count, lookup, save, delete and
 * many-to-many link operations driven by entity names and classes passed in by callers. Query
 * methods open their own Session from the template's factory, build HQL by appending the entity
 * name, bind parameters, read the result and then close the session. Write methods go through the
 * template and report success as a boolean, printing a message on failure. list and listCount
 * share the fuzzy name filter, and list pages its results through getPage using ToolPage's page
 * size.
 */
package org.mitavel;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.obneno.Select;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.renmeto.ToolPage;

@Repository
public class DaoTool {
	/**
	 * Injected by the container; every method uses it, so it must be set before any call.
	 */
	@Resource
	private HibernateTemplate hibernateTemplate;

	/**
	 * 模糊Hql(参数dim的值是%关键字%)
	 * 
	 * @return
	 */
	private String fuzzy() {
		// The leading space lets this be appended straight after "where"; any query using it must
		// bind the named parameter dim.
		return " name like :dim";
	}

	/**
	 * 公共方法显示列表
	 * 
	 * @param entity
	 * @return
	 */
	public List<?> list(int curr, String entity, String dim) {
		Session session = hibernateTemplate.getSessionFactory().openSession();
		String hql = new StringBuilder("from ").append(entity).toString();
		// The filter is added only for a non-empty dim; e.g. entity User and dim ab give "from
		// User where name like :dim", bound to %ab% below.
		if (!(dim == null || dim.equals(""))) {
			hql = new StringBuilder(String.valueOf(hql)).append(" where")
					.append(fuzzy()).toString();
		}
		Query query = session.createQuery(hql);
		// Same test as the HQL step, so dim is bound exactly when the query text contains :dim.
		if (!(dim == null || dim.equals(""))) {
			query.setString("dim", "%" + dim + "%");
		}
		// -1 means no paging, so every matching row is returned; any other value is a zero-based
		// page index passed to getPage.
		if (curr != -1) {
			query = getPage(query, curr);
		}
		List<?> list = query.list();
		// The list is read in full before the session is closed.
		session.close();
		return list;
	}

	/**
	 * 单个字段显示
	 * 
	 * @param entity
	 * @return
	 */
	public List alone(String entity, String field) {
		Session session = hibernateTemplate.getSessionFactory().openSession();
		// Yields "select field from entity", so each element is that one property's value rather
		// than an entity; there is no filter or paging.
		String hql = new StringBuilder("select ").append(field)
				.append(" from ").append(entity).toString();
		Query query = session.createQuery(hql);
		List list = query.list();
		session.close();
		return list;
	}

	/**
	 * 根据id删除
	 * 
	 * @param clazz
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public boolean delete(Class clazz, Serializable id) {
		boolean f = false;
		// load runs before the try, so anything it throws reaches the caller; exceptions from
		// delete are caught and turned into false.
		Object load = hibernateTemplate.load(clazz, id);
		try {
			hibernateTemplate.delete(load);
			f = true;
		} catch (Exception e) {
			System.out.println("删除失败");
		}
		return f;
	}

	/**
	 * 修改或添加
	 * 
	 * @param obj
	 * @return
	 */
	public boolean saveOrUpdate(Object obj) {
		boolean f = false;
		try {
			// Hibernate chooses insert or update for the object; any exception is swallowed and
			// shows only as a false result.
			hibernateTemplate.saveOrUpdate(obj);
			f = true;
		} catch (Exception e) {
			System.out.println("修改或添加失败");
		}
		return f;
	}

	/**
	 * 添加
	 * 
	 * @param obj
	 * @return
	 */
	public Object save(Object obj) {
		try {
			hibernateTemplate.save(obj);
			System.out.println("添加成功");
		} catch (Exception e) {
			System.out.println("添加失败");
			// Failure is signalled by returning null instead of the object, so callers must
			// null-check the result.
			obj = null;
		}
		return obj;
	}

	/**
	 * 公共方法修改之前的显示
	 * 
	 * @param clazz
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public Object getObject(Class clazz, Serializable id) throws Exception {
		// get returns null when no row has this id, rather than a proxy.
		return hibernateTemplate.get(clazz, id);
	}

	/**
	 * 公共方法显示总页
	 * 
	 * @param dim
	 * @param entity
	 * @return
	 */
	public int listCount(String dim, String entity) {
		Session session = hibernateTemplate.getSessionFactory().openSession();
		// Reuses the SQL-style builder to get "SELECT  count(*)  from entity where name like
		// :dim", run here as HQL; dim is always bound, so a null dim becomes %null% and an empty
		// one %%.
		String hql = Select.getAnthingDataByFile(entity, " count(*) ", fuzzy());
		Query query = session.createQuery(hql).setString("dim", "%" + dim + "%");
		Long result = (Long) query.uniqueResult();
		session.close();
		// count(*) comes back as a Long and is narrowed to int.
		return result.intValue();
	}

	/**
	 * 分页
	 * 
	 * @param query
	 * @param curr
	 * @return
	 */
	private Query getPage(Query query, int curr) {
		// Page curr skips curr times pageSize rows; e.g. pageSize 10 and curr 2 fetch rows 20
		// through 29.
		return query.setFirstResult(curr * ToolPage.getPageSize()).setMaxResults(
				ToolPage.getPageSize());
	}

	/**
	 * 远程验证
	 * 
	 * @param name
	 *            --验证的内容
	 * @param entity
	 *            --表
	 * @return
	 */
	public boolean check(String name, String entity) {
		// Returns true only when no row of entity has this name; setMaxResults(1) keeps
		// uniqueResult to at most one row when duplicates exist.
		boolean f = false;
		Session session = hibernateTemplate.getSessionFactory().openSession();
		Query query = session.createQuery(new StringBuilder("from ").append(
				entity).append(" where name=:name").toString()).setString("name", name).setMaxResults(1);
		Object re = query.uniqueResult();
		session.close();
		if (re == null) {
			f = true;
		}
		return f;
	}

	/**
	 * 清空多对多
	 * 
	 * @param clazz
	 * @param id
	 * @param name
	 */
	@SuppressWarnings({ "unchecked" })
	public void clear(Class clazz, Serializable id, String name) {
		// Uses get, so a missing row shows up as null and the method returns early with nothing
		// changed.
		Object load = hibernateTemplate.get(clazz, id);
		if (load == null) {
			System.out.println("对象不存在");
			return;
		}
		try {
			// name must be a no-argument method declared on clazz itself, since getDeclaredMethod
			// skips inherited ones, and it must return a Set, which is cleared in place.
			Method m = clazz.getDeclaredMethod(name);
			Set set = (Set) m.invoke(load);
			set.clear();
		} catch (Exception e) {
			System.out.println("清空失败");
		}
	}

	/**
	 * 批量添加连接关系 根据给出类生成集合获取传递进的id的对象，并循环数组id循环添加id对象
	 * 
	 * @param clazz
	 *            --当前功能类
	 * @param otherClass
	 *            --其他表的类
	 * @param id
	 *            --当前功能类id
	 * @param name
	 *            --生成集合的方法名
	 * @param ids
	 *            --其他表的id
	 */
	@SuppressWarnings( { "unchecked" })
	public boolean add(Class clazz, Class otherClass, Serializable id, String name,
			Integer[] ids) {
		boolean f = false;
		// Each id in ids is fetched from otherClass and added to the owner's Set; an unknown id
		// gives null from get, and that null is passed to set.add. A null owner or a reflection or
		// cast failure lands in the catch and returns false.
		Object load = hibernateTemplate.get(clazz, id);
		try {
			Method m = clazz.getDeclaredMethod(name);
			Set set = (Set) m.invoke(load);
			for (int i = 0; i < ids.length; i++) {
				Object obj = hibernateTemplate.get(otherClass, ids[i]);
				set.add(obj);
			}
			f = true;
			System.out.println("添加成功");
		} catch (Exception e) {
			System.out.println("添加失败");
			f = false;
		}
		return f;
	}

	/**
	 * 删除
	 * 
	 * @param ids
	 *            --删除勾选的id
	 * @return
	 */
	public boolean delete(Integer[] ids, Class clazz) {
		boolean f = false;
		Object load = null;
		try {
			// Ids are deleted in order; if one fails, those before it have already been handed to
			// delete and the method still returns false.
			for (int i = 0; i < ids.length; i++) {
				load = hibernateTemplate.load(clazz, ids[i]);
				hibernateTemplate.delete(load);
			}
			f = true;
		} catch (Exception e) {
			System.out.println("删除失败");
		}
		return f;
	}
}
