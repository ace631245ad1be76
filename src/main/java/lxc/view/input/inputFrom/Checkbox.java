/*
 * Renders one labelled checkbox per value-label pair that LoadArray draws from list, escaping each
 * label.
 */
package lxc.view.input.inputFrom;

import java.util.List;

import org.springframework.web.util.HtmlUtils;

import data.listOrMap.LoadArray;
import lxc.view.input.Input;

public class Checkbox extends Input {
	public String checkbox(List list, String name, String value, String data){
		String input = "";
		try {
			List l = LoadArray.getList(list, data);
			for(int i = 0;i<l.size();i++){
				String[] s = (String[]) l.get(i);
				// Wrapping both value and the option value in commas matches whole entries only.
				// For value "1,12", options 1 and 12 are checked but 2 is not.
				input+="<label><input type=\"checkbox\" name=\""+name+"\" value=\""+s[0]+"\" "
						+((","+value+",").contains(","+s[0]+",")?"checked=\"checked\"":"")+" />"+HtmlUtils.htmlEscape(s[1])+"</label>";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}
}
