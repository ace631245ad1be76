/*
 * Renders an input of the given type. A null value becomes empty, and readonly is inserted as raw
 * attribute text.
 */
package lxc.view.input.inputFrom;

import lxc.view.input.Input;

public class Text extends Input {
	public String text(String name, String value, String readonly, String type){
		return "<input name=\""+name+"\" type=\""+type+"\" value=\""+(value==null?"":value)+"\" "+readonly+" />";
	}
}
