/*
 * Carries the parameters of one inventory download request: task, warehouse, resume point,
 * filters, login data and an Android Context. Three getters replace a null field with a default
 * and store it, so later reads see that same value.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import android.content.Context;

public  class RequestDownloadBean {
	private Context context;
	private int taskID=-1;//当前任务id号
	private String cangkuID="";//仓库id
	private String lastSPID="0";//上一次的产品id，用于断点下载，新的下载使用0
	private String  filterIndex="";//筛选参数
	private String filterStr="";//筛选关键字
	/**
	 * Has no initializer; getLoginPort turns null into "" when it is read.
	 */
	private String LoginPort;
	private String LastModifyTimeStamp;
	public String getLoginPort() {
			if(LoginPort==null){
				LoginPort="";
			}
		return LoginPort;
	}
	public void setLoginPort(String loginPort) {
		LoginPort = loginPort;
	}
	public String getLastModifyTimeStamp() {
		if(LastModifyTimeStamp==null){
			LastModifyTimeStamp="";
		}
		return LastModifyTimeStamp;
	}
	public void setLastModifyTimeStamp(String lastModifyTimeStamp) {
		LastModifyTimeStamp = lastModifyTimeStamp;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public int getTaskID() {
		return taskID;
	}
	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}
	public String getCangkuID() {
		return cangkuID;
	}
	public void setCangkuID(String cangkuID) {
		this.cangkuID = cangkuID;
	}
	public String getLastSPID() {
		// A null lastSPID, for example after setLastSPID(null), is read as "0", which is the start
		// value for a fresh download.
		if(lastSPID==null){
			lastSPID="0";
		}
		return lastSPID;
	}
	public void setLastSPID(String lastSPID) {
		this.lastSPID = lastSPID;
	}
	/**
	 * filterIndex and filterStr have no null guard, so a null set here is returned as null.
	 */
	public String getFilterIndex() {
		return filterIndex;
	}
	public void setFilterIndex(String filterIndex) {
		this.filterIndex = filterIndex;
	}
	public String getFilterStr() {
		return filterStr;
	}
	public void setFilterStr(String filterStr) {
		this.filterStr = filterStr;
	}
	
	
	
}
