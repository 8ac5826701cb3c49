/*
 * Holds a list of DataEntity records, each with etyId, caretTime, describe text and an int type,
 * inside the total, message and codeState envelope. The accessors only read and write fields, so
 * unset values stay null or 0.
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

public class MarketingAllCityBean {


	private int total;
	/**
	 * Null, not an empty list, until setData is called, so callers iterating getData() must check
	 * for null.
	 */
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

	public class DataEntity  implements Serializable {
		private String etyId;
		private String caretTime;
		private String describe;
		/**
		 * An int, so a record with no type reads back as 0; no code here gives its values any
		 * meaning.
		 */
		private int type;

		public void setEtyId(String etyId) {
			this.etyId = etyId;
		}

		public void setCaretTime(String caretTime) {
			this.caretTime = caretTime;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getEtyId() {
			return etyId;
		}

		public String getCaretTime() {
			return caretTime;
		}

		public String getDescribe() {
			return describe;
		}

		public int getType() {
			return type;
		}
	}
}
