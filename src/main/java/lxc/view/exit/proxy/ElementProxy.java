/*
 * Loads a named XML layout for the current web request by resolving the web application's real
 * root path and parsing WEB-INF/classes/<name>.xml with dom4j.
 */
package lxc.view.exit.proxy;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ElementProxy {
	public Element getElement(String jsp) throws Exception {
		// 获取文件绝对路径
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes()).getRequest();
		String filepathall = request.getSession().getServletContext()
				.getRealPath("");
		System.out.println(filepathall);
		SAXReader sax = new SAXReader();
		// 禁止解析外部实体
		sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			doc = sax.read(new File(filepathall + "/WEB-INF/classes/" + jsp
					+ ".xml"));

		} catch (Exception e) {
			e.printStackTrace();

		}
		// If the read failed, doc is still null here and this throws NullPointerException.
		return doc.getRootElement();

	}
	
}
