/*
 * Bean for one page of programme-guide channels. The request flag chooses which of two namespaces
 * it reports, and the payload writes the paging fields first, then one service element per
 * channel. Parsing rebuilds the list from nested elements: a service start tag opens an entry and
 * the serviceName inside it fills that entry.
 */
package com.beltenor.base.lan.beans;

import com.beltenor.base.beans.IgrsBaseBean;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Asks a TV for one page of its programme-guide channels (request) or carries them back
 * (response): {@code <currentPage/><pageSize/><vendor/>}, answered by one
 * {@code <service><serviceName>..</serviceName></service>} per channel.
 */
public class RequstEpgChanelBean extends IgrsBaseBean {

	private boolean request;
	private int currentPage;
	private int pageSize;
	private String vendor;
	/**
	 * fromXML never clears this list, so parsing into a bean that already has entries appends to
	 * them.
	 */
	private List<EPGService> services = new ArrayList<EPGService>();

	public static class EPGService {
		private String serviceName;

		public String getServiceName() {
			return serviceName;
		}
	}

	@Override
	public String getNamespace() {
		// The flag is not part of the XML, so a parsed bean keeps request false and reports the
		// response namespace unless setRequest is called.
		return request ? "http://www.igrs.org/av/epg-service-request" : "http://www.igrs.org/av/epg-service-response";
	}

	@Override
	public String payloadToXML() {
		StringBuilder xml = new StringBuilder();
		xml.append(element("currentPage", currentPage)).append(element("pageSize", pageSize)).append(element("vendor", vendor));
		for (EPGService service : services) {
			// A service whose name is null is written as an empty <service></service>.
			xml.append("<service>").append(element("serviceName", service.serviceName)).append("</service>");
		}
		return xml.toString();
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("currentPage".equals(name)) {
			currentPage = Integer.parseInt(xpp.nextText());
		} else if ("pageSize".equals(name)) {
			pageSize = Integer.parseInt(xpp.nextText());
		} else if ("vendor".equals(name)) {
			vendor = xpp.nextText();
		} else if ("service".equals(name)) {
			// readElement also sees nested elements, so the serviceName that follows fills this
			// new last entry; for example, two service elements with names A and B give the list
			// [A, B].
			services.add(new EPGService());
		} else if ("serviceName".equals(name) && !services.isEmpty()) {
			services.get(services.size() - 1).serviceName = xpp.nextText();
		}
	}

	public void setRequest(boolean request) {
		this.request = request;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public List<EPGService> getServices() {
		return services;
	}
}
