/*
 * Reads every image on external storage from MediaStore, groups the images into ImageBucketBean
 * lists by BUCKET_ID, and keeps the result in a process-wide singleton. init must be given a
 * Context before getImageBuckets runs, because that method gets its ContentResolver from it. The
 * first query maps image ids to thumbnail paths. The second walks the images newest first and
 * attaches each thumbnail by id. The built list is cached in buckets and shared by every caller
 * until a refresh rebuilds it.
 */
package com.dalberen.framework.request;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import com.dalberen.framework.bean.ImageBean;
import com.dalberen.framework.bean.ImageBucketBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册：从 MediaStore 读出图片，按文件夹分组
 */
public class AlbumRepository {
    private static AlbumRepository instance;
    private Context context;
    /**
     * Cached result of the last query; it is null until the first call, so that call always
     * queries.
     */
    private List<ImageBucketBean> buckets;

    /**
     * Lazy singleton: the instance is created on the first call, and synchronized stops two
     * threads from each creating one.
     */
    public static synchronized AlbumRepository getInstance() {
        if (instance == null) {
            instance = new AlbumRepository();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Newest images first. Without refresh, the buckets of the last query are given again.
     */
    public List<ImageBucketBean> getImageBuckets(boolean refresh) {
        if (buckets != null && !refresh) {
            return buckets;
        }
        ContentResolver resolver = context.getContentResolver();
        // Thumbnail path keyed by the image id as text, so it can be looked up with Media._ID
        // below. An image with no thumbnail row gets a null thumbnailUri.
        Map<String, String> thumbs = new HashMap<String, String>();
        Cursor cursor = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{Thumbnails.IMAGE_ID, Thumbnails.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                thumbs.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        }
        // LinkedHashMap keeps the buckets in the order their first image appears. Since images
        // come newest first, the bucket holding the newest image is first in the result.
        Map<String, ImageBucketBean> map = new LinkedHashMap<String, ImageBucketBean>();
        cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media._ID, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME},
                null, null, Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a file path are skipped, so they appear in no bucket and add
                // nothing to count.
                if (path == null) {
                    continue;
                }
                ImageBucketBean bucket = map.get(cursor.getString(2));
                if (bucket == null) {
                    bucket = new ImageBucketBean();
                    bucket.bucketName = cursor.getString(3);
                    bucket.imageList = new ArrayList<ImageBean>();
                    map.put(cursor.getString(2), bucket);
                }
                ImageBean image = new ImageBean();
                image.imageId = cursor.getString(0);
                image.imagePath = path;
                image.imageUri = Uri.fromFile(new File(path)).toString();
                String thumb = thumbs.get(image.imageId);
                image.thumbnailUri = thumb == null ? null : Uri.fromFile(new File(thumb)).toString();
                bucket.imageList.add(image);
                // Kept in step with imageList, so count always equals the list size for buckets
                // built here.
                bucket.count++;
            }
            cursor.close();
        }
        buckets = new ArrayList<ImageBucketBean>(map.values());
        return buckets;
    }
}
