/*
 * Plain data holder for one app upgrade record, mapped to JSON by Gson through the @SerializedName
 * keys, which are snake_case while the fields are camelCase. Each field has a matching getter and
 * setter that copy the value with no checks or conversion.
 */
package com.norrotro.honji.remote.model;

import com.google.gson.annotations.SerializedName;

public class AppUpgradeEntity {

	@SerializedName("id")
	private Integer id;

	@SerializedName("type")
	private String type;

	@SerializedName("version")
	private String version = "1.0.0";

	@SerializedName("product_name")
	private String productName;

	@SerializedName("url")
	private String url;

	@SerializedName("file_size")
	private String fileSize;

	@SerializedName("upgrade_content")
	private String upgradeContent;

	@SerializedName("creator_id")
	private String creatorId;

	@SerializedName("created_time")
	private String createdTime;

	@SerializedName("del_flag")
	private Integer delFlag;

	@SerializedName("force_flag")
	private Integer forceFlag;

	public String getCreatedTime() {
		return createdTime;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public Integer getDelFlag() {
		return delFlag;
	}

	public String getFileSize() {
		return fileSize;
	}

	public Integer getForceFlag() {
		return forceFlag;
	}

	public Integer getId() {
		return id;
	}

	public String getProductName() {
		return productName;
	}

	public String getType() {
		return type;
	}

	public String getUpgradeContent() {
		return upgradeContent;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public void setDelFlag(Integer delFlag) {
		this.delFlag = delFlag;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setForceFlag(Integer forceFlag) {
		this.forceFlag = forceFlag;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpgradeContent(String upgradeContent) {
		this.upgradeContent = upgradeContent;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "AppUpgradeEntity{" +
		"id=" + id +
		", type='" + type + '\'' +
		", version='" + version + '\'' +
		", productName='" + productName + '\'' +
		", url='" + url + '\'' +
		", fileSize='" + fileSize + '\'' +
		", upgradeContent='" + upgradeContent + '\'' +
		", creatorId='" + creatorId + '\'' +
		", createdTime='" + createdTime + '\'' +
		", delFlag=" + delFlag +
		", forceFlag=" + forceFlag +
		'}';
	}
}
