/*
 * Groups the images of one album folder: the folder name, its image list and a separate image
 * count.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图片类：包含某个文件夹里的所有图片
 */
public class ImageBucketBean implements Serializable {
	public String bucketName;// 文件夹名
	/**
	 * count starts at 0 and is set on its own. Nothing ties it to imageList.size(), so the two
	 * values can differ.
	 */
	public int count = 0;// 文件夹内的图片数
	public List<ImageBean> imageList;

	public String getBucketName() {
		return bucketName;
	}

	public int getCount() {
		return count;
	}

	public List<ImageBean> getImageList() {
		return imageList;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setImageList(List<ImageBean> imageList) {
		this.imageList = imageList;
	}
}
