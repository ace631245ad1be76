package lxc.view.input.inputFrom;

import lxc.view.input.Input;

public class Image extends Input {
	public String image(String name,String value,String type){
		String input = "";
		input+="<input name=\""+name+"\" type=\""+type+"\" src=\""+value+"\"  />";
		return input;
	}
}
