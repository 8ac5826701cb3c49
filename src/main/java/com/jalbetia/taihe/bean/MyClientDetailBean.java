/*
 * Holds a single DataEntity for one client record: user text fields, an int state and an int
 * nsuType, plus a userUp list of UserUpEntity entries that each pair caretTime with their own int
 * state. All of this sits inside the total, message and codeState envelope, and the accessors only
 * read and write fields.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class MyClientDetailBean {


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
		private String msg;
		private String nurId;
		/**
		 * Its accessors are getNName and setNName, so JavaBeans introspection names the property
		 * NName, not nName, because a name whose first two letters are capitals keeps its case.
		 */
		private String nName;
		private int nsuType;
		private String signingTime;
		/**
		 * This state and the state in each UserUpEntity are separate ints that both default to 0,
		 * and nothing here keeps them in step.
		 */
		private int state;
		private String nheId;
		private String userTell;
		private String userName;
		/**
		 * Null until setUserUp is called, and the setter keeps the caller's list object rather
		 * than a copy.
		 */
		private List<UserUpEntity> userUp;

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setUserTell(String userTell) {
			this.userTell = userTell;
		}

		public void setNurId(String nurId) {
			this.nurId = nurId;
		}

		public void setNheId(String nheId) {
			this.nheId = nheId;
		}

		public void setNsuType(int nsuType) {
			this.nsuType = nsuType;
		}

		public void setNName(String nName) {
			this.nName = nName;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserUp(List<UserUpEntity> userUp) {
			this.userUp = userUp;
		}

		public void setSigningTime(String signingTime) {
			this.signingTime = signingTime;
		}

		public String getMsg() {
			return msg;
		}

		public String getUserTell() {
			return userTell;
		}

		public String getNurId() {
			return nurId;
		}

		public String getNheId() {
			return nheId;
		}

		public int getNsuType() {
			return nsuType;
		}

		public String getNName() {
			return nName;
		}

		public int getState() {
			return state;
		}

		public String getUserName() {
			return userName;
		}

		public List<UserUpEntity> getUserUp() {
			return userUp;
		}

		public String getSigningTime() {
			return signingTime;
		}

		/**
		 * Double-nested and non-static, so it is created as data.new UserUpEntity() from an
		 * existing DataEntity.
		 */
		public class UserUpEntity {
			private String caretTime;
			private int state;

			public void setCaretTime(String caretTime) {
				this.caretTime = caretTime;
			}

			public void setState(int state) {
				this.state = state;
			}

			public String getCaretTime() {
				return caretTime;
			}

			public int getState() {
				return state;
			}
		}
	}
}
