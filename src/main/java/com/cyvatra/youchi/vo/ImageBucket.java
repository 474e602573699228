/*
 * Plain holder for one image group: its name, a selection flag, its images and a count that starts
 * at 0.
 */
package com.cyvatra.youchi.vo;

import java.util.List;

public class ImageBucket {

    public int count = 0;
    public String bucketName;
    public boolean isSelected;
    public List<ImageItem> imageList;
}
