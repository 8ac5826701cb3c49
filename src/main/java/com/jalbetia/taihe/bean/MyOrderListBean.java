/*
 * Holds a list of DataEntity rows of text fields (nName, npName, nurId, cityName, tell, imager) in
 * the total, message and codeState envelope, with plain field access and no checks.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class MyOrderListBean {


	private int total;
	private List<DataEntity> data;
	private String message;
	private int codeState;

	public void setTotal(int total) {
		this.total = total;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setCodeState(int codeState) {
		this.codeState = codeState;
	}

	public int getTotal() {
		return total;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getCodeState() {
		return codeState;
	}

	public class DataEntity {

		private String nName;
		private String npName;
		private String nurId;
		private String cityName;
		private String tell;
		/**
		 * Here imager is a single String, while in HouseDetailBean it is a List<String>, so code
		 * moving values between the two must convert.
		 */
		private String imager;

		public void setNurId(String nurId) {
			this.nurId = nurId;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public void setTell(String tell) {
			this.tell = tell;
		}

		public void setNpName(String npName) {
			this.npName = npName;
		}

		/**
		 * As in MyClientDetailBean, the getNName/setNName pair makes JavaBeans introspection
		 * report the property as NName.
		 */
		public void setNName(String nName) {
			this.nName = nName;
		}

		public void setImager(String imager) {
			this.imager = imager;
		}

		public String getNurId() {
			return nurId;
		}

		public String getCityName() {
			return cityName;
		}

		public String getTell() {
			return tell;
		}

		public String getNpName() {
			return npName;
		}

		public String getNName() {
			return nName;
		}

		public String getImager() {
			return imager;
		}
	}
}
