/*
 * Renders a complete HTML form from an XML layout loaded by name through ElementProxy.getElement.
 * form() walks the root's children in document order. A top element opens the form tag and title
 * row. Input, select and textarea elements each become a table row through Elements.input with the
 * bound object. The closing table and form tags are appended last, so top should come first.
 */
package lxc.view.exit;

import java.util.Iterator;
import java.util.List;

import lxc.view.exit.proxy.ElementProxy;
import lxc.view.input.Input;
import lxc.view.input.Select;
import lxc.view.input.Textarea;

import org.dom4j.Element;

public class FormProxy extends ElementProxy {
	private String jsp;
	private Object obj;

	public FormProxy(String jsp, Object obj) {
		this.jsp = jsp;
		this.obj = obj;
	}

	private String getTitle(Element ele) {
		Element url = ele.element("url");
		Element title = ele.element("title");
		// The top element must have url and title children, because a missing one leaves url or
		// title null and getData() then throws.
		return "<form method=\"post\" action=\"" + url.getData()
				+ "\"  enctype=\"multipart/form-data\" ><table><tr><td colspan='2'>"
				+ title.getData() + "</td></tr>";
	}

	private String after() throws Exception {
		return "</table></form>";
	}

	public String form() throws Exception {
		String data = "";
		Element root = getElement(jsp);
		List list = root.elements();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Element ele = (Element) it.next();
			if (ele.getName().equals("input")) {
				data += Elements.input(Input.class, ele, obj);
			} else if (ele.getName().equals("select")) {
				data += Elements.input(Select.class, ele, obj);
			} else if (ele.getName().equals("textarea")) {
				data += Elements.input(Textarea.class, ele,obj);
			} else if (ele.getName().equals("top")) {
				data += getTitle(ele);
			}
		}
		data += after();
		return data;
	}

	public String getJsp() {
		return jsp;
	}

	public void setJsp(String jsp) {
		this.jsp = jsp;
	}

}
