/*
 * Produces the same kind of reflective HTML table as ListData but with a fixed layout: a checkbox
 * column, the configured columns, a fixed header button with id ins, and one button per row
 * carrying the row id. It reads the layout from WEB-INF/classes/<jsp>.xml under the web app's real
 * path and needs a current Spring-managed request.
 */
package org.mitavel;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.util.HtmlUtils;

public abstract class Table {

	/**
	 * 
	 * 功能：判定数据库表数据在页面显示的格式和内容
	 * 
	 * @param list
	 * @return
	 * 
	 */
	public static String getDate(List list, String jsp) throws Exception {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes()).getRequest();// 获取request
		String filepathall = request.getSession().getServletContext()
				.getRealPath("");
		System.out.println(filepathall);
		String id = "";
		String idName = "";
		List<String> val = new ArrayList<String>();
		String data = "<table><tr><td class=\"t_che\">编辑</td>";
		SAXReader sax = new SAXReader();
		// 禁止解析外部实体
		sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			// On a read failure the trace is printed and doc stays null, so getRootElement below
			// throws.
			doc = sax.read(new File(new StringBuilder(String.valueOf(filepathall)).append("/WEB-INF/classes/").append(jsp).append(".xml").toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Element root = doc.getRootElement();
		// Unlike ListData, children of every root element are read whatever its tag; only name,
		// value and id children are used, and a later id replaces an earlier one.
		List e = root.elements();
		Iterator it = e.iterator();
		while (it.hasNext()) {
			Element ele = (Element) it.next();
			List e2 = ele.elements();
			Iterator it2 = e2.iterator();
			while (it2.hasNext()) {
				Element ele2 = (Element) it2.next();
				if (ele2.getName().equals("name")) {
					data = new StringBuilder(String.valueOf(data)).append("<td>").append(ele2.getData())
					.append("</td>").toString();
				} else if (ele2.getName().equals("value")) {
					val.add((String)ele2.getData());
				}else if(ele2.getName().equals("id")){
					idName=new StringBuilder().append(ele2.getData()).toString();
				}
			}
		}
		data = new StringBuilder(String.valueOf(data)).append("<td class=\"t_make\"><input type=button id=\"ins\" value=\"操作\" /></td></tr>").toString();	
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			// Without an id element idName stays empty, so the lookup is for a method named just
			// get.
			Method me = obj.getClass().getDeclaredMethod(new StringBuilder("get").append(idName).toString());
			id =new StringBuilder().append(me.invoke(obj)).toString();
			data = new StringBuilder(String.valueOf(data)).append("<tr><td class=\"t_che\" ><input type=\"checkbox\" name=\"ids\"  value=\"").append(id).append("\" />")
			.append("</td>").toString();
			for (int j = 0; j < val.size(); j++) {
				Method m = obj.getClass().getDeclaredMethod(new StringBuilder("get").append(val.get(j)).toString());
				Object value=m.invoke(obj);
				// Values are HTML-escaped, one cell per value element in file order.
				data = new StringBuilder(String.valueOf(data)).append("<td>").append(HtmlUtils.htmlEscape(String.valueOf(value))).append("</td>").toString();	
			}
			data = new StringBuilder(String.valueOf(data)).append("<td class=\"t_make\"><input type=\"button\" class=\"upd\"  value=添加  id=\"").append(id).append("\"   />")
			.append("</td></tr>").toString();	
		}
		data = new StringBuilder(String.valueOf(data)).append("</table>").toString();	
		return data;
	}

}
