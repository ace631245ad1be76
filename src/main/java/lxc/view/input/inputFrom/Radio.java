/*
 * Renders one labelled radio button per value-label pair that LoadArray draws from list, checking
 * the one whose value equals value and escaping labels.
 */
package lxc.view.input.inputFrom;

import java.util.List;

import org.springframework.web.util.HtmlUtils;

import data.listOrMap.LoadArray;
import lxc.view.input.Input;

public class Radio extends Input {
	public String radio(List list, String data, String value, String name){
		String input = "";
		try {
			List l = LoadArray.getList(list, data);
			for(int i = 0;i<l.size();i++){
				String[] s = (String[]) l.get(i);
				// value is compared whole, so a comma list such as "1,2" checks no radio button at
				// all.
				input+="<label><input type=\"radio\" name=\""+name+"\" value=\""+s[0]+"\" "
						+(s[0].equals(value)?"checked=\"checked\"":"")+" />"+HtmlUtils.htmlEscape(s[1])+"</label>";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}
}
