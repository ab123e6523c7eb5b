/*
 * Describes one image in the device album: its id, its path in the album, its URI, its thumbnail
 * URI and a selection flag.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;

/**
 * 图片详细Bean类
 */
public class ImageBean implements Serializable {
	/**
	 * The fields are public as well as having accessors, so writes can bypass the setters.
	 */
	public String imageId;// 图片ID
	public String imagePath;// 在相册的图片地址
	public String imageUri;// 图片URI
	/**
	 * Every new instance starts unselected until setIsSelected is called.
	 */
	public boolean isSelected = false;// 图片是否被选中
	public String thumbnailUri;// 图片对应的缩略图URI

	public String getImageId() {
		return imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getImageUri() {
		return imageUri;
	}

	public String getThumbnailUri() {
		return thumbnailUri;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setThumbnailUri(String thumbnailUri) {
		this.thumbnailUri = thumbnailUri;
	}

}
