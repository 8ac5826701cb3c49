/*
 * Implements IPullToRefreshResponse by mapping isSuccess to codeState and getList to the data
 * list, on top of the usual total and message fields.
 */
package com.jalbetia.taihe.bean;

import com.drasalin.interfaces.IPullToRefreshResponse;

import java.io.Serializable;
import java.util.List;

public class IntegralBean implements IPullToRefreshResponse {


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

	@Override
	public boolean isSuccess() {
		// Success means exactly codeState 1. A response with codeState 1 gives true, while 0 (also
		// the default when codeState was never set) or any other value gives false.
		return codeState==1;
	}

	@Override
	public List getList() {
		// Returns the same list object as getData, typed as a raw List, and null if data was never
		// set.
		return data;
	}

	public class DataEntity implements Serializable{

		private int integra;
		private String createTime;
		private String type;

		public void setIntegra(int integra) {
			this.integra = integra;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getIntegra() {
			return integra;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getType() {
			return type;
		}
	}
}
