/*
 * Holds a response whose single DataEntity carries two separate lists, one of HouserProductEntity
 * text items and one of HouseFieldEntity records with fieldName, fieldTell and nsuId, under the
 * usual total, message and codeState envelope. The accessors only get and set fields, so unset
 * lists stay null and unset ints stay 0. Unlike HouseDetailBean, none of these classes implements
 * Serializable.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class HouseProductBean {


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

	/**
	 * Non-static, so it is created through a HouseProductBean instance. The two lists are
	 * independent, and nothing ties their sizes or order together.
	 */
	public class DataEntity {
		private List<HouserProductEntity> houserProduct;
		private List<HouseFieldEntity> houseField;

		public void setHouserProduct(List<HouserProductEntity> houserProduct) {
			this.houserProduct = houserProduct;
		}

		public void setHouseField(List<HouseFieldEntity> houseField) {
			this.houseField = houseField;
		}

		public List<HouserProductEntity> getHouserProduct() {
			return houserProduct;
		}

		public List<HouseFieldEntity> getHouseField() {
			return houseField;
		}

		/**
		 * Needs an existing DataEntity to be created, as in data.new HouserProductEntity().
		 */
		public class HouserProductEntity {
			/**
			 * Timestamps here are plain text, with no parsing or format check.
			 */
			private String caretTime;
			private String nheId;
			private String contText;
			private String nptId;

			public void setCaretTime(String caretTime) {
				this.caretTime = caretTime;
			}

			public void setNheId(String nheId) {
				this.nheId = nheId;
			}

			public void setContText(String contText) {
				this.contText = contText;
			}

			public void setNptId(String nptId) {
				this.nptId = nptId;
			}

			public String getCaretTime() {
				return caretTime;
			}

			public String getNheId() {
				return nheId;
			}

			public String getContText() {
				return contText;
			}

			public String getNptId() {
				return nptId;
			}
		}

		public class HouseFieldEntity {
			private String fieldName;
			private String fieldTell;
			private String nsuId;

			public void setFieldName(String fieldName) {
				this.fieldName = fieldName;
			}

			public void setFieldTell(String fieldTell) {
				this.fieldTell = fieldTell;
			}

			public void setNsuId(String nsuId) {
				this.nsuId = nsuId;
			}

			public String getFieldName() {
				return fieldName;
			}

			public String getFieldTell() {
				return fieldTell;
			}

			public String getNsuId() {
				return nsuId;
			}
		}
	}
}
