/*
 * Holds one report entry as three String fields, module, moduleStr and viewTotal, with plain
 * accessors. None of them is checked, so an unset field reads as null.
 */
package com.rendavio.nmbd.bean;

public class qjhmReportInfo {

	private String module;
	/**
	 * Kept as a String, so any number it carries is neither parsed nor validated here.
	 */
	private String viewTotal;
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
