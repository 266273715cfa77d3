/*
 * Response bean describing an app version: download location, download count, file name and size,
 * upgrade flag, update time and description. Every field is a String, even the count, size and
 * flag, so callers have to parse or compare them as text. The accessors store and return values
 * unchanged, and implementing Serializable lets instances go through Java object serialization.
 */
package com.pribevan.hqteacher.bean;

import java.io.Serializable;

/**
 * 版本更新实体
 */
public class RespVersionParams extends BaseResponseParams implements Serializable{

	private String downloadurl; //下载地址
	private String downtimes; //下载次数
	private String filename;    //文件名称
	private String filesize;      //文件大小
	/**
	 * Kept as text rather than a boolean, and null until set.
	 */
	private String isupversion; //是否升级
	private String regtime;       //更新时间
	private String versiondesc; //备注
	
	public String getDownloadurl() {
		return downloadurl;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public String getDowntimes() {
		return downtimes;
	}
	public void setDowntimes(String downtimes) {
		this.downtimes = downtimes;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getFilesize() {
		return filesize;
	}
	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}
	public String getIsupversion() {
		return isupversion;
	}
	public void setIsupversion(String isupversion) {
		this.isupversion = isupversion;
	}
	public String getRegtime() {
		return regtime;
	}
	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}
	public String getVersiondesc() {
		return versiondesc;
	}
	public void setVersiondesc(String versiondesc) {
		this.versiondesc = versiondesc;
	}
	
	
}
