/*
 * Keeps paging state and renders HTML for page navigation and a keyword search form. Except dim
 * and currentPage, every field is static, so values set through one instance are seen by all
 * others. getCurrentPage derives the page count from listCount and pageSize, setCurrentPage
 * validates the requested page against that count, and getPage(int, String) then builds the markup
 * read back through getPage() and getFuzzy(). The session attributes fixed and count remember the
 * last keyword and last valid page between requests.
 */
package org.renmeto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.util.HtmlUtils;

public class ToolPage {
	private static String url = "";
	private static Integer pageSize = 0;
	private String dim = "";
	private int currentPage = 1;
	private static String page = "";
	private static String fuzzy = "";
	private static int listCount = 0;
	private static int pageCount = 0;
	
	public void setUrl(String url) {
		ToolPage.url = url;
	}
	public void setPageSize(Integer pageSize) {
		ToolPage.pageSize = pageSize;
	}
	
	public HttpSession getSession() {
		HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		return request.getSession();
	}
	/**
	 * 主要用于第一个查询的PageSize参数,其它查询的PageSize均为第一个查询的PageSize参数
	 */
	public static Integer getPageSize() {
		return pageSize;
	}
	public String getFuzzy() {
		return fuzzy;
	}
	public int getListCount() {
		return listCount;
	}
	public String getPage() {
		return page;
	}
	public static void setListCount(int listCount) {
		ToolPage.listCount = listCount;
	}
	public int getCurrentPage() {
		// Ceiling division, so 25 items at 10 per page give 2 + 1 = 3 pages; a pageSize of zero
		// throws ArithmeticException.
		ToolPage.pageCount = listCount/pageSize + (listCount%pageSize==0?0:1);	//获取总页数
		return currentPage;
	}
	public String getDim() {
		return dim;
	}
	public void setDim(String dim) {
		HttpSession session = getSession();
		String fixed = (String)session.getAttribute("fixed");
		fixed = fixed==null?"":fixed;
		// A new keyword resets to page one, but a later setCurrentPage call overwrites that reset.
		if(!dim.equals(fixed)){ //如果查询的关键字不一样
			this.currentPage = 1;	//当关键字不一样，跳到第一页，根据新的关键字查询
			session.setAttribute("fixed", dim);
		}
		this.dim = dim;
	}
	/**
	 * Uses pageCount as computed by the last getCurrentPage call, so the count must be current
	 * before this runs.
	 */
	public void setCurrentPage(String curr) {
		HttpSession session = getSession();
		double currentPage = pageCount;
		// Accepts digits with an optional decimal part; 3.7 is in range for five pages, is stored
		// in the session as a Double and becomes page 3.
		if(curr.matches("^\\d+\\.?\\d*")){
			currentPage = Double.parseDouble(curr);
			if(currentPage <1 || currentPage > pageCount){
				// Out-of-range or non-numeric input falls back to the last valid page stored in
				// the session, or to the current value if none was stored.
				currentPage = session.getAttribute("count")==null?this.currentPage:(Double)session.getAttribute("count");
			}else{
				session.setAttribute("count", currentPage);
			}
		}else{
			currentPage = session.getAttribute("count")==null?this.currentPage:(Double)session.getAttribute("count");
		}
		this.currentPage = (int)currentPage;
	}
	public static void getPage(int currentPage,String dim){
		String pageLinks = "";
		page = "";
		dim = HtmlUtils.htmlEscape(dim);
		// Appends parameters with & when the url already has a query string, otherwise starts one
		// with ?.
		String separator = url.indexOf("?")>-1?"&":"?";
		//按页数显示页头标题
		String pageArray[] = new String[4];	
		// On the first page the first and previous labels stay plain text; on the last page the
		// next and last labels do.
		if(currentPage  == 1){	//当前页==1
			pageArray[0] = "首页";
			pageArray[1] = "上一页";
		}
		else{
			pageArray[0] = "<a href=\""+url+separator+"currentPage=1&dim="+dim+"\">首页</a>";
			pageArray[1] = "<a href=\""+url+separator+"currentPage="+(currentPage-1)+"&dim="+dim+"\">上一页</a>";
		}
		if(currentPage < pageCount){	//当前页不是最后一页
			pageArray[3] = "<a href=\""+url+separator+
				"currentPage="+pageCount+"&dim="+dim+"\">尾页</a>";
			pageArray[2] = "<a href=\""+url+separator+
				"currentPage="+(currentPage+1)+"&dim="+dim+"\">下一页</a>";
		}else{
			pageArray[3] = "尾页";
			pageArray[2] = "下一页";
		}
		int i;
		for(i=0;i<pageArray.length;i++){
			page += pageArray[i];
		}
		// Shows the first, the last, the current and its two neighbours, with an ellipsis at
		// positions 2 and pageCount-1 when skipped; page 5 of 10 gives 1 ··· 4 5 6 ··· 10, with 5
		// in red.
		for(i=1;i<=pageCount;i++){
			if(i == currentPage){
				pageLinks += "<span style=\"color:red;\">第"+i+"页</span>";
			}else if(i == 1 || i == pageCount){
				pageLinks += "<a href=\""+url+separator+"currentPage="+i+"&dim="+dim+"\">第"+i+"页</a>";
			}else if(currentPage+1>=i && currentPage<=i+1){
				pageLinks += "<a href=\""+url+separator+"currentPage="+i+
					"&dim="+dim+"\">第"+i+"页</a>";
			}else if(i==2){
				pageLinks += "···";
			}else if(pageCount-1==i){
				pageLinks += "···";
			}
		}
		// With no pages the navigation is empty, but the search form below is always built.
		page = pageCount<1?"":"<table><tr><td>"+page+"</td></tr>"+
				"<tr><td>"+
				"<form  method=\"post\" action=\""+url+"\">"+
				pageLinks+"≌"+
				"<input type=\"hidden\" name=\"dim\"  value=\""+dim+"\" />"+
				"<input style=\"width:20px;color:red;\" name=\"currentPage\"  value=\""+currentPage+"\" />"+
				"  /"+pageCount+"页"+
				"<input type=\"submit\" value=\"跳转\" />"+"</form>"+
				"</td></tr>"+"</table>"
				;
		fuzzy = "<table><tr><td>"+
				"<form method=\"post\" action=\""+url+"\">"+
				"<input name=\"dim\"  value=\""+dim+"\" />"+
				"<input type=\"submit\" value=\"查询\" />"+"</form>"+
				"</td></tr></table>";
	}
}
