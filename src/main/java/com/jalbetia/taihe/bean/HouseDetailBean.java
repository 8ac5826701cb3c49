/*
 * Holds one detail response as plain mutable fields: a total, message and codeState envelope
 * wrapping a single DataEntity, which holds scalar strings, an image list and two lists of nested
 * door and activity entities. Nothing here validates or converts values, and each accessor reads
 * or writes its own field directly, so unset strings and lists stay null and unset ints stay 0.
 * The inner classes are non-static, so each instance carries a reference to its enclosing object
 * and must be created through one, for example bean.new DataEntity() and then data.new
 * HouseDoorEntity().
 */
package com.jalbetia.taihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class and each of its inner classes implement Serializable, so the whole tree can go
 * through Java serialization, provided the list objects and their elements can too.
 */
public class HouseDetailBean implements Serializable {

	/**
	 * A plain int, so a response that never sets it reads back as 0, which cannot be told apart
	 * from an explicit zero.
	 */
	private int total;
	/**
	 * A single object rather than a list, and null until setData is called, so a chain such as
	 * getData().getName() needs a null guard.
	 */
	private DataEntity data;
	private String message;
	/**
	 * Nothing in this class interprets codeState, and unlike IntegralBean there is no success
	 * check, so callers compare the value themselves.
	 */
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
	 * A non-static inner class, so serializing a DataEntity on its own also writes the
	 * HouseDetailBean it was created from, through the hidden outer reference.
	 */
	public class DataEntity implements Serializable{
		private String parking;
		private String developers;
		private String tell;
		private String houseHolds;
		private String project;
		private String cityId;
		private String offer;
		private String ptyId;
		private String creatTime;
		private String nheId;
		private String ptyName;
		private String details;
		private String company;
		private String propertyFee;
		/**
		 * The only int in DataEntity; the other scalar fields are Strings, so an unset state reads
		 * 0 while unset text reads null.
		 */
		private int state;
		private String periphery;
		private String decoration;
		/**
		 * Coordinates are kept as text, as is lng below, so any numeric use must parse them, and
		 * Double.parseDouble throws on null or non-numeric text.
		 */
		private String lat;
		private String ateName;
		private String traffic;
		private String ateID;
		private String address;
		private String lng;
		private String opening;
		private String volume;
		private String name;
		/**
		 * Both nested lists are null until set, not empty, so loops over getHouseActivityr() or
		 * getHouseDoor() need a null check first.
		 */
		private List<HouseActivityrEntity> houseActivityr;
		private List<HouseDoorEntity> houseDoor;
		private String greening;
		private List<String> imager;

		public void setParking(String parking) {
			this.parking = parking;
		}

		public String getParking() {
			return parking;
		}

		public void setGreening(String greening) {
			this.greening = greening;
		}

		public String getGreening() {
			return greening;
		}
		public void setDevelopers(String developers) {
			this.developers = developers;
		}

		public String getDevelopers() {
			return developers;
		}

		public void setTell(String tell) {
			this.tell = tell;
		}

		public String getTell() {
			return tell;
		}

		public void setHouseHolds(String houseHolds) {
			this.houseHolds = houseHolds;
		}

		public String getHouseHolds() {
			return houseHolds;
		}

		public void setProject(String project) {
			this.project = project;
		}

		public String getProject() {
			return project;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

		public String getCityId() {
			return cityId;
		}

		public void setOffer(String offer) {
			this.offer = offer;
		}

		public String getOffer() {
			return offer;
		}

		public void setPtyId(String ptyId) {
			this.ptyId = ptyId;
		}

		public String getPtyId() {
			return ptyId;
		}

		public void setCreatTime(String creatTime) {
			this.creatTime = creatTime;
		}

		public String getCreatTime() {
			return creatTime;
		}

		public void setNheId(String nheId) {
			this.nheId = nheId;
		}

		public String getNheId() {
			return nheId;
		}

		public void setPtyName(String ptyName) {
			this.ptyName = ptyName;
		}

		public String getPtyName() {
			return ptyName;
		}

		public void setDetails(String details) {
			this.details = details;
		}

		public String getDetails() {
			return details;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public String getCompany() {
			return company;
		}

		public void setPropertyFee(String propertyFee) {
			this.propertyFee = propertyFee;
		}

		public String getPropertyFee() {
			return propertyFee;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getState() {
			return state;
		}

		public void setPeriphery(String periphery) {
			this.periphery = periphery;
		}

		public String getPeriphery() {
			return periphery;
		}

		public void setDecoration(String decoration) {
			this.decoration = decoration;
		}

		public String getDecoration() {
			return decoration;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLat() {
			return lat;
		}

		public void setAteName(String ateName) {
			this.ateName = ateName;
		}

		public String getAteName() {
			return ateName;
		}

		public void setTraffic(String traffic) {
			this.traffic = traffic;
		}

		public String getTraffic() {
			return traffic;
		}

		public void setAteID(String ateID) {
			this.ateID = ateID;
		}

		public String getAteID() {
			return ateID;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public String getLng() {
			return lng;
		}

		/**
		 * Stores the caller's list object itself, so later changes to that list show through
		 * getImager(); the other list setters here behave the same way.
		 */
		public void setImager(List<String> imager) {
			this.imager = imager;
		}

		public List<String> getImager() {
			return imager;
		}

		public void setOpening(String opening) {
			this.opening = opening;
		}

		public String getOpening() {
			return opening;
		}

		public void setVolume(String volume) {
			this.volume = volume;
		}

		public String getVolume() {
			return volume;
		}

		public void setHouseActivityr(List<HouseActivityrEntity> houseActivityr) {
			this.houseActivityr = houseActivityr;
		}

		public List<HouseActivityrEntity> getHouseActivityr() {
			return houseActivityr;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setHouseDoor(List<HouseDoorEntity> houseDoor) {
			this.houseDoor = houseDoor;
		}

		public List<HouseDoorEntity> getHouseDoor() {
			return houseDoor;
		}

		/**
		 * Nested two levels deep and non-static, so an instance needs an existing DataEntity, as
		 * in data.new HouseDoorEntity(), and that DataEntity in turn needed a HouseDetailBean.
		 */
		public class HouseDoorEntity implements Serializable{
			private String area;
			private String createTime;
			private String doorHouse;
			private String doorName;
			/**
			 * Repeats the nheId field of DataEntity, and no code here checks that a door's value
			 * matches its parent's.
			 */
			private String nheId;
			private String ndrId;
			private List<String> imager;
			private String doorBrief;

			public void setArea(String area) {
				this.area = area;
			}

			public String getArea() {
				return area;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public String getCreateTime() {
				return createTime;
			}

			public void setDoorHouse(String doorHouse) {
				this.doorHouse = doorHouse;
			}

			public String getDoorHouse() {
				return doorHouse;
			}

			public void setDoorName(String doorName) {
				this.doorName = doorName;
			}

			public String getDoorName() {
				return doorName;
			}

			public void setNheId(String nheId) {
				this.nheId = nheId;
			}

			public String getNheId() {
				return nheId;
			}

			public void setNdrId(String ndrId) {
				this.ndrId = ndrId;
			}

			public String getNdrId() {
				return ndrId;
			}

			public void setImager(List<String> imager) {
				this.imager = imager;
			}

			public List<String> getImager() {
				return imager;
			}

			public String getDoorBrief() {
				return doorBrief;
			}

			public void setDoorBrief(String doorBrief) {
				this.doorBrief = doorBrief;
			}
		}

		/**
		 * Same pattern as HouseDoorEntity: non-static, Serializable, all text fields except the
		 * image list, and created through a DataEntity instance.
		 */
		public class HouseActivityrEntity implements Serializable{
			private String explain;
			private String narId;
			private String createTime;
			private String nheId;
			private String title;
			private List<String> imager;

			public void setExplain(String explain) {
				this.explain = explain;
			}

			public String getExplain() {
				return explain;
			}

			public void setNarId(String narId) {
				this.narId = narId;
			}

			public String getNarId() {
				return narId;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public String getCreateTime() {
				return createTime;
			}

			public void setNheId(String nheId) {
				this.nheId = nheId;
			}

			public String getNheId() {
				return nheId;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getTitle() {
				return title;
			}

			public void setImager(List<String> imager) {
				this.imager = imager;
			}

			public List<String> getImager() {
				return imager;
			}
		}
	}
}
