/*
 * Exposes values to the view as request attributes under positional names.
 */
package org.renmeto;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public abstract class SetAttributeOfRequest {
	private static HttpServletRequest getRequest(){
		return ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
	}
	public static void name(Object...objects) throws UnsupportedEncodingException{
		HttpServletRequest request = getRequest();
		// Only affects parameter decoding if no parameters were read before this call.
		request.setCharacterEncoding("UTF-8");
		for(int i=0;i<objects.length;i++){
			// Names start at one, so the first argument becomes obj1 and the third obj3; no
			// arguments set nothing.
			request.setAttribute("obj"+(i+1), objects[i]);
		}
	}
}
