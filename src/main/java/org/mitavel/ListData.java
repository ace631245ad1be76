/*
 * Builds an HTML table string for a list of entities from an XML layout file at
 * WEB-INF/classes/<jsp>.xml under the web app's real path. getDate reads the children of every
 * book element to collect header cells, getter suffixes, the id getter, a button list and a
 * left-column mode, then writes a header row and one row per entity, calling getters by
 * reflection. It must run inside a Spring-managed web request, because it takes the current
 * request from RequestContextHolder.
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

public abstract class ListData {

	/**
	 * 
	 * 功能：通过实现类和配置文件输出可编辑数据显示到前台
	 * 
	 * @param list
	 * @param jsp
	 * @return
	 * @throws Exception
	 * 
	 */
	public static String getDate(List list, String jsp) throws Exception {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes()).getRequest();// 获取request
		String filepathall = request.getSession().getServletContext()
				.getRealPath("");
		System.out.println(filepathall);
		String id = "";
		String left = "";
		String idName = "";
		String button = "";
		List<String> val = new ArrayList<String>();
		String data = "<table><tr>";
		
		SAXReader sax = new SAXReader();
		// 禁止解析外部实体
		sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			// A missing or unreadable file is only printed; doc then stays null and getRootElement
			// below throws.
			doc = sax.read(new File(new StringBuilder(String.valueOf(filepathall)).append("/WEB-INF/classes/").append(jsp).append(".xml").toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Element root = doc.getRootElement();
		// Only book children of the root are read. name and left-top add header cells in the order
		// they appear and value appends a getter suffix, while button, id and left-value keep the
		// last value seen.
		List e = root.elements("book");
		Iterator it = e.iterator();
		while (it.hasNext()) {
			Element ele = (Element) it.next();
			List list2 = ele.elements();
			Iterator it2 = list2.iterator();
			while (it2.hasNext()) {
				Element ele2 = (Element) it2.next();
				if (ele2.getName().equals("name")) {
					data = new StringBuilder(String.valueOf(data)).append("<td>").append(ele2.getData())
					.append("</td>").toString();
				} else if (ele2.getName().equals("value")) {
					val.add((String)ele2.getData());
				}else if (ele2.getName().equals("button")) {
					button=new StringBuilder().append(ele2.getData()).toString();
				}else if(ele2.getName().equals("id")){
					idName=new StringBuilder().append(ele2.getData()).toString();
				}else if(ele2.getName().equals("left-top")){
					// Text of the form type-value becomes an input of that type; e.g. checkbox-all
					// gives a checkbox with value all followed by the label all, other types get
					// no label. Text without a dash is written as plain header text.
					if(ele2.getData().toString().contains("-")){
					String[] s=ele2.getData().toString().split("-");
					data = new StringBuilder(String.valueOf(data)).append("<td><input type=\"").append(s[0])
					.append("\" value=").append(s[1]).append(" />").append(s[0].equals("checkbox")?s[1]:"").append("</td>").toString();
					}else{
						data = new StringBuilder(String.valueOf(data)).append("<td>").append(ele2.getData()).append("</td>").toString();
					}
				}else if(ele2.getName().equals("left-value")){
					left=new StringBuilder().append(ele2.getData()).toString();
				}
			}
		}
        
		// button is a comma list: the first entry labels the header button with id ins, spanning
		// one column per entry, and each later entry becomes a per-row button. An empty button
		// splits to one empty entry, so the header button is skipped.
		String[] buttons = button.split(",");
		if (buttons.length > 0&& !buttons[0].equals("")) {
			data = new StringBuilder(String.valueOf(data)).append("<td class=\"t_make\" colspan=").append(buttons.length).append(" >").append("<input type=button id=\"ins\" value=\"").append(buttons[0]).append("\"  /></td></tr>").toString();	
		}
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			// idName is the getter suffix for the row key, e.g. Id calls getId; only getters
			// declared on the entity's own class are found.
			Method me = obj.getClass().getDeclaredMethod(new StringBuilder("get").append(idName).toString());
			id =new StringBuilder().append(me.invoke(obj)).toString();
			// left-value i numbers rows from 1; any other value puts a checkbox named ids carrying
			// the row id.
			if(left.equals("i")){
				data = new StringBuilder(String.valueOf(data)).append("<tr><td>").append(i+1).append("</td>").toString();	
			}else{
				data = new StringBuilder(String.valueOf(data)).append("<tr><td><input type=\"checkbox\" name=\"ids\"  value=\"").append(id).append("\" />")
				.append("</td>").toString();
			}
			for (int j = 0; j < val.size(); j++) {
				Method m = obj.getClass().getDeclaredMethod(new StringBuilder("get").append(val.get(j)).toString());
				Object value=m.invoke(obj);
				// Cell values are HTML-escaped, one per value element in file order; a null getter
				// result prints as the text null.
				data = new StringBuilder(String.valueOf(data)).append("<td>").append(HtmlUtils.htmlEscape(String.valueOf(value))).append("</td>").toString();	
			}
           for(int j=1;j<buttons.length;j++){
        	   // Each row button takes the row id as its HTML id attribute.
        	   data = new StringBuilder(String.valueOf(data)).append("<td class=\"t_make\"><input type=\"button\"  value=").append(buttons[j]).append("   id=\"").append(id).append("\"   /></td>").toString();	
           }
			data = new StringBuilder(String.valueOf(data)).append("</tr>").toString();	
		}
		data = new StringBuilder(String.valueOf(data)).append("</table>").toString();	
		return data;
	}

}
