/*
 * Holds a list of DataEntity rows, each pairing text fields (nhName, caretTime, userTell, nurId,
 * userName) with an int state, in the total, message and codeState envelope. The getters and
 * setters only store and return values.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class MyClientBean {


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

	/**
	 * Non-static, so rows are created through a MyClientBean instance. There are no row-level
	 * checks, so duplicate or empty nurId values pass through unchanged.
	 */
	public class DataEntity {
		private String nhName;
		private String caretTime;
		private String userTell;
		private String nurId;
		/**
		 * An int, so a row without a state reads 0; what each value means is left to callers.
		 */
		private int state;
		private String userName;

		public void setUserTell(String userTell) {
			this.userTell = userTell;
		}

		public void setNurId(String nurId) {
			this.nurId = nurId;
		}

		public void setCaretTime(String caretTime) {
			this.caretTime = caretTime;
		}

		public void setNhName(String nhName) {
			this.nhName = nhName;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserTell() {
			return userTell;
		}

		public String getNurId() {
			return nurId;
		}

		public String getCaretTime() {
			return caretTime;
		}

		public String getNhName() {
			return nhName;
		}

		public int getState() {
			return state;
		}

		public String getUserName() {
			return userName;
		}
	}
}
