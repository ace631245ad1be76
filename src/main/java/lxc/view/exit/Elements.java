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
		String element = "";
		List e = root.elements();
		Iterator it = e.iterator();
		Object object = clazz.newInstance();
		while (it.hasNext()) {
			Element ele = (Element) it.next();
			switch (ele.getName()) {
			case "Remey":
				Method method3 = clazz.getMethod("set" + ele.getName(),
						String.class);
				method3.invoke(object, ele.getData());
				break;
			case "Type":
				Method method2 = clazz.getMethod("set" + ele.getName(),
						String.class);
				method2.invoke(object, ele.getData());
				break;
			case "Value":
				if ((ele.getData() + "").matches("\\w+") && obj != null) {
					Method method = obj.getClass().getMethod(
							"get" + ele.getData());
					Object value = method.invoke(obj);
					if (value instanceof String) {
						value = HtmlUtils.htmlEscape((String) value);
					}
					Method method1 = clazz.getMethod("set" + ele.getName(),
							String.class);
					method1.invoke(object, value == null ? null : "" + value);
				} else {
					Method method1 = clazz.getMethod("set" + ele.getName(),
							String.class);
					method1.invoke(object, ele.getData());
				}
				break;
			case "Data":
				Method method4 = clazz.getMethod("set" + ele.getName(),
						String.class);
				method4.invoke(object, ele.getData());
				break;
			case "Readonly":
				Method method5 = clazz.getMethod("set" + ele.getName(),
						boolean.class);
				method5.invoke(object,
						Boolean.parseBoolean(ele.getData() + ""));
				break;
			case "List":
				Method method6 = clazz.getMethod("set" + ele.getName(),
						List.class);
				method6.invoke(object, obj == null ? null
						: obj.getClass().getMethod("get" + ele.getData())
								.invoke(obj));
				break;
			case "Name":
				Method method7 = clazz.getMethod("set" + ele.getName(),
						String.class);
				method7.invoke(object, ele.getData());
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
		element += f.element();
		return element;
	}
}
