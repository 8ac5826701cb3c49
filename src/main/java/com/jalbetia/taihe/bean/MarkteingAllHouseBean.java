/*
 * Holds a list of DataEntity records, each a flat set of text fields such as name, offer, tell,
 * cityId, cityName and an image path, wrapped in the total, message and codeState envelope. No
 * field is validated or converted.
 */
package com.jalbetia.taihe.bean;

import java.util.List;

public class MarkteingAllHouseBean {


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
	 * A non-static inner class with no Serializable marker. All seven fields are Strings, so every
	 * unset value reads back as null.
	 */
	public class DataEntity {
		private String offer;
		private String cityName;
		/**
		 * A single path string per record, where HouseDetailBean keeps a list of image strings
		 * instead.
		 */
		private String imagePath;
		private String tell;
		private String nheId;
		private String name;
		private String cityId;

		public void setOffer(String offer) {
			this.offer = offer;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setTell(String tell) {
			this.tell = tell;
		}

		public void setNheId(String nheId) {
			this.nheId = nheId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

		public String getOffer() {
			return offer;
		}

		public String getCityName() {
			return cityName;
		}

		public String getImagePath() {
			return imagePath;
		}

		public String getTell() {
			return tell;
		}

		public String getNheId() {
			return nheId;
		}

		public String getName() {
			return name;
		}

		public String getCityId() {
			return cityId;
		}
	}
}
