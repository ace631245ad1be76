/*
 * Maps each list object to a String array of its getter results, one entry per comma-separated
 * property name, keeping list order.
 */
package data.listOrMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 把对象集合按属性名转换成字符串数组的list
 *
 */
public abstract class LoadArray {
	/**
	 * 把list集合转化成list
	 */

	public static List getList(List list, String param) throws Exception {
		String[] sp = param.split(",");
		List l = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			Class c = obj.getClass();
			String[] s = new String[sp.length];
			for (int j = 0; j < sp.length; j++) {
				// A null getter result becomes the text "null", and a property without a public
				// getter makes getMethod throw.
				s[j] = c.getMethod("get" + sp[j]).invoke(obj) + "";
			}
			l.add(s);
		}
		return l;
	}
}
