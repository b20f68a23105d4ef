package com.example.download;

/**
 * Both sizes are int, so values above Integer.MAX_VALUE cannot be reported.
 */
public interface Downloadinfcaes {

	
	/**
	 * 設置長度
	 * @param filesize
	 */
	public void setFileLength(int filesize);
	/**
	 * 設置下載進度
	 * @param downloadsize
	 */
	public void setDownloadpostion(int downloadsize);
}
