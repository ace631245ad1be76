/*
 * Writes a single value as the body of the current HTTP response, encoded as UTF-8. A List becomes
 * a JSON array, an arbitrary object a JSON object, and a boolean the bare text true or false. Each
 * writer closes the response writer afterwards, so only one call per response produces output.
 */
package org.renmeto;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public abstract class ResponseWrite {
	private static HttpServletResponse getResponse(){
		// The response comes from the thread-bound request attributes, so this only works while
		// serving a request.
		HttpServletResponse response = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getResponse();
		// Must run before getWriter, because the encoding is fixed once the writer is obtained.
		response.setCharacterEncoding("UTF-8");
		return response;
	}
	private static JsonConfig getConfig(){
		JsonConfig jc = new JsonConfig();
		jc.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);// 对象互相嵌套时，避免循环引用导致的错误
		return jc;
	}
	public static void writer(List list) throws Exception{
		PrintWriter writer = getResponse().getWriter();
		writer.print(JSONArray.fromObject(list,getConfig()));
		close(writer);
	}
	public static void writer(boolean boo) throws Exception{
		PrintWriter writer = getResponse().getWriter();
		writer.print(boo);
		close(writer);
	}
	public static void writer(Object object) throws Exception{
		PrintWriter writer = getResponse().getWriter();
		writer.print(JSONObject.fromObject(object,getConfig()));
		close(writer);
	}
	private static void close(PrintWriter writer){
		if(writer!=null){
			writer.flush();
			writer.close();
		}
	}
}
