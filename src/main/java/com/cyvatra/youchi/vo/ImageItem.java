/*
 * Serializable image record with an id, thumbnail and full paths, and a special flag that starts
 * false.
 */
package com.cyvatra.youchi.vo;

import android.provider.MediaStore;

import java.io.File;
import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imageId;

    public boolean isSpecial = false;

    public String thumbnailPath;
    public String imagePath;

    /**
     * Concatenates the MediaStore external images content URI, File.separator and imageId. On
     * Android, id "42" gives that URI followed by "/42". A null id gives the text "null" at the
     * end.
     */
    public String getImageUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI+ File.separator + imageId;
    }

}
