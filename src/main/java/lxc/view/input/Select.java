/*
 * Renders a select named name with one option per value-label pair that LoadArray draws from list
 * using data. The option whose value equals value is selected, and labels are HTML-escaped.
 */
package lxc.view.input;

import java.util.List;

import org.springframework.web.util.HtmlUtils;

import data.listOrMap.LoadArray;

public class Select extends Input {
	@Override
	public String element() {
		String select = "<select name=\"" + name + "\">";
		try {
			List l = LoadArray.getList(list, data);
			for (int i = 0; i < l.size(); i++) {
				String[] s = (String[]) l.get(i);
				select += "<option value=\"" + s[0] + "\""
						+ (s[0].equals(value) ? " selected=\"selected\"" : "") + ">" + HtmlUtils.htmlEscape(s[1]) + "</option>";
			}
		} catch (Exception e) {
			// On failure the options built so far are kept and the select is still closed.
			e.printStackTrace();
		}
		return select + "</select>";
	}
}
