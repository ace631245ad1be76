/*
 * Renders one button per comma-separated type, using the value at the same index, so value needs
 * at least as many entries.
 */
package lxc.view.input.inputFrom;

import lxc.view.input.Input;

public class Button extends Input {
	public String button(String value, String type){
		String input = "";
		String[] v = value.split(",");
		String[] t = type.split(",");
		for(int i = 0;i<t.length;i++){
			input+="<input type=\""+t[i]+"\" value=\""+v[i]+"\"   />";
		}
		return input;
	}
}
