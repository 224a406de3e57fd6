/*
 * Describes one opening of the picker as a Serializable value whose fields are fixed when
 * Builder.build runs. The builder starts from defaults of one photo with the camera entry on and
 * everything else off or zero. Each setter overwrites one field and returns the builder for
 * chaining, and build copies the values across. Photos that are already chosen are kept only as
 * their file paths, which PhotoSelectActivity matches against media store rows to mark them again.
 */
package com.sj4399.libs.widget.galleryfinal;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * What one opening of the picker allows: how many photos, the camera entry, and the crop
 * settings, plus the photos already chosen.
 */
public class FunctionConfig implements Serializable {

    private final int maxSize;
    private final boolean mutiSelect;
    private final boolean editPhoto;
    private final boolean camera;
    private final boolean crop;
    private final boolean forceCrop;
    private final boolean cropSquare;
    private final int cropWidth;
    private final int cropHeight;
    /**
     * Holds paths, not PhotoInfo objects; setSelected gives the builder a fresh list, so configs
     * built earlier keep the list they were given.
     */
    private final ArrayList<String> selectedList;

    private FunctionConfig(Builder builder) {
        maxSize = builder.maxSize;
        mutiSelect = builder.mutiSelect;
        editPhoto = builder.editPhoto;
        camera = builder.camera;
        crop = builder.crop;
        forceCrop = builder.forceCrop;
        cropSquare = builder.cropSquare;
        cropWidth = builder.cropWidth;
        cropHeight = builder.cropHeight;
        selectedList = builder.selectedList;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public boolean isEditPhoto() {
        return editPhoto;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isForceCrop() {
        return forceCrop;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public ArrayList<String> getSelectedList() {
        return selectedList;
    }

    public static class Builder {
        /**
         * Defaults: at most one photo and the camera entry shown; multi-select, edit, crop and the
         * crop sizes start off or zero.
         */
        private int maxSize = 1;
        private boolean mutiSelect;
        private boolean editPhoto;
        private boolean camera = true;
        private boolean crop;
        private boolean forceCrop;
        private boolean cropSquare;
        private int cropWidth;
        private int cropHeight;
        private ArrayList<String> selectedList = new ArrayList<>();

        /**
         * Protected, unlike the other setters; PhotoSelectActivity takes its mode from the intent
         * extra, not from this flag.
         */
        protected Builder setMutiSelect(boolean mutiSelect) {
            this.mutiSelect = mutiSelect;
            return this;
        }

        /**
         * PhotoSelectActivity uses this only in multi mode and raises anything below 1 to 1, so 0
         * allows one photo.
         */
        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            this.editPhoto = enable;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            this.camera = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            this.crop = enable;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            this.cropSquare = enable;
            return this;
        }

        public Builder setCropWidth(int width) {
            this.cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            this.cropHeight = height;
            return this;
        }

        /**
         * Replaces any earlier selection, and null gives an empty list; each PhotoInfo contributes
         * only its path.
         */
        public Builder setSelected(Collection<PhotoInfo> selected) {
            selectedList = new ArrayList<>();
            if (selected != null) {
                for (PhotoInfo info : selected) {
                    selectedList.add(info.getPhotoPath());
                }
            }
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
