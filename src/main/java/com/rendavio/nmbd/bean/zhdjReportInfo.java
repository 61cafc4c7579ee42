/*
 * Carries the same three String fields as qjhmReportInfo, module, moduleStr and viewTotal, through
 * plain accessors with no validation.
 */
package com.rendavio.nmbd.bean;

public class zhdjReportInfo {

	/**
	 * Stored as text, so any count in it is not parsed here.
	 */
	private String viewTotal;
	private String module;
	private String moduleStr;

	public String getViewTotal() {
		return viewTotal;
	}

	public void setViewTotal(String viewTotal) {
		this.viewTotal = viewTotal;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getModuleStr() {
		return moduleStr;
	}

	public void setModuleStr(String moduleStr) {
		this.moduleStr = moduleStr;
	}
}
