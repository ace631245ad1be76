/*
 * Renders an image input, using the value as its src.
 */
package lxc.view.input.inputFrom;

import lxc.view.input.Input;

public class Image extends Input {
	public String image(String name,String value,String type){
		return "<input name=\""+name+"\" type=\""+type+"\" src=\""+value+"\"  />";
	}
}
