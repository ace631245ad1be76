/*
 * Builds one form row's HTML from an XML field element. Reflection creates an instance of the
 * given control class, and each recognised child element's text goes into the setter of the same
 * name. Values or option lists can come from the bound object through its getters. For Input,
 * Select or Textarea, the filled control is wrapped in AddOrUpd, which adds the label cell and row
 * tags, and that HTML is returned.
 */
package lxc.view.exit;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import lxc.view.input.Input;
import lxc.view.input.Select;
import lxc.view.input.Textarea;
import lxc.view.save.AddOrUpd;
import lxc.view.save.Form;

import org.dom4j.Element;
import org.springframework.web.util.HtmlUtils;

public abstract class Elements {
	public static String input(Class<?> clazz, Element root,
			Object obj) throws Exception {
		List e = root.elements();
		Iterator it = e.iterator();
		Object object = clazz.newInstance();
		while (it.hasNext()) {
			Element ele = (Element) it.next();
			// Child names not listed are ignored. Each listed name needs a matching setter on the
			// control class, or getMethod throws NoSuchMethodException.
			switch (ele.getName()) {
			case "Remey":
				Method setRemey = clazz.getMethod("set" + ele.getName(),
						String.class);
				setRemey.invoke(object, ele.getData());
				break;
			case "Type":
				Method setType = clazz.getMethod("set" + ele.getName(),
						String.class);
				setType.invoke(object, ele.getData());
				break;
			case "Value":
				// With a bound object, a word-only Value is read as a property name, so Value
				// "Title" calls getTitle() and String results are HTML-escaped. Any other text, or
				// a null object, is used literally.
				if ((ele.getData() + "").matches("\\w+") && obj != null) {
					Method getter = obj.getClass().getMethod(
							"get" + ele.getData());
					Object value = getter.invoke(obj);
					if (value instanceof String) {
						value = HtmlUtils.htmlEscape((String) value);
					}
					Method setValue = clazz.getMethod("set" + ele.getName(),
							String.class);
					setValue.invoke(object, value == null ? null : "" + value);
				} else {
					Method setValue = clazz.getMethod("set" + ele.getName(),
							String.class);
					setValue.invoke(object, ele.getData());
				}
				break;
			case "Data":
				Method setData = clazz.getMethod("set" + ele.getName(),
						String.class);
				setData.invoke(object, ele.getData());
				break;
			case "Readonly":
				Method setReadonly = clazz.getMethod("set" + ele.getName(),
						boolean.class);
				setReadonly.invoke(object,
						Boolean.parseBoolean(ele.getData() + ""));
				break;
			case "List":
				Method setList = clazz.getMethod("set" + ele.getName(),
						List.class);
				// List data names a getter on the bound object that supplies the options. Without
				// a bound object the list is set to null.
				setList.invoke(object, obj == null ? null
						: obj.getClass().getMethod("get" + ele.getData())
								.invoke(obj));
				break;
			case "Name":
				Method setName = clazz.getMethod("set" + ele.getName(),
						String.class);
				setName.invoke(object, ele.getData());
				break;
			}
		}
		Form f = null;
		if (clazz.getSimpleName().equals("Input")) {
			f = new AddOrUpd((Input) object);
		} else if (clazz.getSimpleName().equals("Select")) {
			f = new AddOrUpd((Select) object);
		} else if (clazz.getSimpleName().equals("Textarea")) {
			f = new AddOrUpd((Textarea) object);
		}
		return f.element();
	}
}
