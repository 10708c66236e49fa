/*
 * Models one group of search results for a multi-type list, plus the items inside that group. The
 * outer object carries a group type, a name, a hasMore flag and a list of DataBean items.
 * Implementing MultiItemEntity lets a BaseRecyclerViewAdapterHelper adapter ask getItemType for
 * the view type, which is the same type field that getType returns. DataBean is a flat holder with
 * getters and setters only, two of which expose fields under different names.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchAllModel extends Content implements MultiItemEntity {
	/**
	 * Primitive boolean, so it reads false when never set.
	 */
	private boolean hasMore;
	private int type;
	private String name;
	/**
	 * Null until setData runs, so callers must handle null as well as an empty list.
	 */
	private List<DataBean> data;

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Reads the same field as getType, so calling setType also changes the view type the adapter
	 * sees for this group.
	 */
	@Override
	public int getItemType() {
		return type;
	}

	/**
	 * Extends Content like the outer class; its own type field is separate from the group's type,
	 * and getItemType reads only the outer one.
	 */
	public static class DataBean extends Content {
		/**
		 * A long here, unlike the int ids in the reservation rows.
		 */
		private long id;
		private String title;
		private int fileType;
		private String author;
		private String pictureUrl;
		private String mobile;
		private int property;
		private String categoryName;
		private int shareCfg;
		private int shareConfigValue;
		private int type;
		private String summary;
		private String videoUrl;
		private String productReview;
		private String smallPic;
		private String appPictureUrl;
		private String name;
		private String currencyUnitStr;
		private int riskValue;
		private String riskName;
		private String outId;
		/**
		 * Returns 0.0 through its getter when never set, so an unset minimum cannot be told apart
		 * from a real zero.
		 */
		private double minAmount;
		private int newTemplate;
		private int status;
		private String propertyStr;  // 产品属性
		private int insType; // 保险类型，经 getActionType 读写
		private String insuranceId; // 保险编号，经 getProductId 读写

		public String getCategoryName() {
			return categoryName;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public String getAppPictureUrl() {
			return appPictureUrl;
		}

		public void setAppPictureUrl(String appPictureUrl) {
			this.appPictureUrl = appPictureUrl;
		}

		/**
		 * Under JavaBeans naming this pair forms a property called actionType, and the
		 * getProductId/setProductId pair one called productId, although the backing fields are
		 * insType and insuranceId.
		 */
		public int getActionType() {
			return insType;
		}

		public void setActionType(int insType) {
			this.insType = insType;
		}

		public String getProductId() {
			return insuranceId;
		}

		public void setProductId(String insuranceId) {
			this.insuranceId = insuranceId;
		}

		public String getPropertyStr() {
			return propertyStr;
		}

		public void setPropertyStr(String propertyStr) {
			this.propertyStr = propertyStr;
		}

		public String getCurrencyUnitStr() {
			return currencyUnitStr;
		}

		public void setCurrencyUnitStr(String currencyUnitStr) {
			this.currencyUnitStr = currencyUnitStr;
		}

		public double getMinAmount() {
			return minAmount;
		}

		public void setMinAmount(double minAmount) {
			this.minAmount = minAmount;
		}

		public String getRiskName() {
			return riskName;
		}

		public void setRiskName(String riskName) {
			this.riskName = riskName;
		}

		public int getNewTemplate() {
			return newTemplate;
		}

		public void setNewTemplate(int newTemplate) {
			this.newTemplate = newTemplate;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getProductReview() {
			return productReview;
		}

		public void setProductReview(String productReview) {
			this.productReview = productReview;
		}

		public String getSmallPic() {
			return smallPic;
		}

		public void setSmallPic(String smallPic) {
			this.smallPic = smallPic;
		}

		public String getOutId() {
			return outId;
		}

		public void setOutId(String outId) {
			this.outId = outId;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public int getShareCfg() {
			return shareCfg;
		}

		public void setShareCfg(int shareCfg) {
			this.shareCfg = shareCfg;
		}

		public int getShareConfigValue() {
			return shareConfigValue;
		}

		public void setShareConfigValue(int shareConfigValue) {
			this.shareConfigValue = shareConfigValue;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		public int getRiskValue() {
			return riskValue;
		}

		public void setRiskValue(int riskValue) {
			this.riskValue = riskValue;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public int getProperty() {
			return property;
		}

		public void setProperty(int property) {
			this.property = property;
		}

		public String getPictureUrl() {
			return pictureUrl;
		}

		public void setPictureUrl(String pictureUrl) {
			this.pictureUrl = pictureUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public int getFileType() {
			return fileType;
		}

		public void setFileType(int fileType) {
			this.fileType = fileType;
		}
	}
}
