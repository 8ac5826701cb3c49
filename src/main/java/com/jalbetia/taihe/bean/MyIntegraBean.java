/*
 * Holds a single DataEntity with an int integra and a contText string inside the total, message
 * and codeState envelope. Unlike IntegralBean, it has no list and no success check.
 */
package com.jalbetia.taihe.bean;

public class MyIntegraBean {


	private int total;
	private DataEntity data;
	private String message;
	private int codeState;

	public void setTotal(int total) {
		this.total = total;
	}

	public void setData(DataEntity data) {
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

	public DataEntity getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getCodeState() {
		return codeState;
	}

	public class DataEntity {

		/**
		 * An int, so an unset value reads 0 and cannot be told apart from a real zero.
		 */
		private int integra;
		private String contText;

		public void setIntegra(int integra) {
			this.integra = integra;
		}

		public void setContText(String contText) {
			this.contText = contText;
		}

		public int getIntegra() {
			return integra;
		}

		public String getContText() {
			return contText;
		}
	}
}
