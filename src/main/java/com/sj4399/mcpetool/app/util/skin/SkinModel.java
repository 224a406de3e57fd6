/*
 * Holds one skin image and slices it into twelve box-shaped parts of six faces each. The
 * constructor checks the bitmap's size and converts the 64x32 layout into a new 64x64 bitmap
 * before storing it. The parts list is built lazily by getParts, and every named getter reads a
 * fixed position in that list, so the positions set in initParts and the getter indices must stay
 * in step. renderPreview assembles the front faces of those parts into a small flat figure.
 */
package com.sj4399.mcpetool.app.util.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sj4399.comm.library.utils.Logger;

import java.io.InvalidObjectException;
import java.util.ArrayList;

public class SkinModel {

    private String name;
    private Bitmap fullSkin;
    /**
     * Null until getParts is first called; toString reads this field directly, so it prints null
     * if no part was ever requested.
     */
    private ArrayList<SkinPart> parts;


    /**
     * Throws InvalidObjectException for a null bitmap or rejected dimensions; a 64x32 input is
     * replaced by its converted 64x64 copy.
     */
    public SkinModel(String name, Bitmap fullSkin) throws InvalidObjectException {
        this.name = name;
        this.fullSkin = validateSkinBitmap(fullSkin);
    }

    /**
     * Starts from a fully transparent 64x64 bitmap and copies each cropped region back to the same
     * coordinates, so the upper half keeps the old layout. Two regions are also drawn a second
     * time into the lower half. The region cropped at (4,16) into rightArmOverlay is drawn again
     * at (16..32, 48..64), where initParts reads leftLeg. leftArm is drawn again at (32..48,
     * 48..64), where initParts reads leftArm. Rows 32 to 47, and columns 0-15 and 48-63 of rows
     * 48-63, are never drawn. They stay transparent, and initParts reads all body, leg and arm
     * overlays from those areas. Every crop stays within 64x32; the largest extent is 56+8=64
     * across and 20+12=32 down.
     */
    public static Bitmap convertLegacySkin(Bitmap oldSkin) {
        Bitmap newSkin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newSkin);

        // Crop the parts from the 64x32 layout
        SkinPart head = new SkinPart(0, SkinCropper.crop(oldSkin, 8, 0, 8, 8), SkinCropper.crop(oldSkin, 16, 0, 8, 8), SkinCropper.crop(oldSkin, 8, 8, 8, 8), SkinCropper.crop(oldSkin, 24, 8, 8, 8), SkinCropper.crop(oldSkin, 0, 8, 8, 8), SkinCropper.crop(oldSkin, 16, 8, 8, 8));
        SkinPart headOverlay = new SkinPart(0, SkinCropper.crop(oldSkin, 40, 0, 8, 8), SkinCropper.crop(oldSkin, 48, 0, 8, 8), SkinCropper.crop(oldSkin, 40, 8, 8, 8), SkinCropper.crop(oldSkin, 56, 8, 8, 8), SkinCropper.crop(oldSkin, 32, 8, 8, 8), SkinCropper.crop(oldSkin, 48, 8, 8, 8));
        SkinPart rightArm = new SkinPart(0, SkinCropper.crop(oldSkin, 20, 16, 8, 4), SkinCropper.crop(oldSkin, 28, 16, 8, 4), SkinCropper.crop(oldSkin, 20, 20, 8, 12), SkinCropper.crop(oldSkin, 32, 20, 8, 12), SkinCropper.crop(oldSkin, 16, 20, 4, 12), SkinCropper.crop(oldSkin, 28, 20, 4, 12));
        SkinPart rightArmOverlay = new SkinPart(0, SkinCropper.crop(oldSkin, 4, 16, 4, 4), SkinCropper.crop(oldSkin, 8, 16, 4, 4), SkinCropper.crop(oldSkin, 4, 20, 4, 12), SkinCropper.crop(oldSkin, 12, 20, 4, 12), SkinCropper.crop(oldSkin, 8, 20, 4, 12), SkinCropper.crop(oldSkin, 0, 20, 4, 12));
        SkinPart leftArm = new SkinPart(0, SkinCropper.crop(oldSkin, 44, 16, 4, 4), SkinCropper.crop(oldSkin, 48, 16, 4, 4), SkinCropper.crop(oldSkin, 44, 20, 4, 12), SkinCropper.crop(oldSkin, 52, 20, 4, 12), SkinCropper.crop(oldSkin, 48, 20, 4, 12), SkinCropper.crop(oldSkin, 40, 20, 4, 12));


        //Copy to new skin
        canvas.drawBitmap(head.getTop(), 8, 0, null);
        canvas.drawBitmap(head.getBottom(), 16, 0, null);
        canvas.drawBitmap(head.getFront(), 8, 8, null);
        canvas.drawBitmap(head.getBack(), 24, 8, null);
        canvas.drawBitmap(head.getLeft(), 0, 8, null);
        canvas.drawBitmap(head.getRight(), 16, 8, null);

        canvas.drawBitmap(headOverlay.getTop(), 40, 0, null);
        canvas.drawBitmap(headOverlay.getBottom(), 48, 0, null);
        canvas.drawBitmap(headOverlay.getFront(), 40, 8, null);
        canvas.drawBitmap(headOverlay.getBack(), 56, 8, null);
        canvas.drawBitmap(headOverlay.getLeft(), 32, 8, null);
        canvas.drawBitmap(headOverlay.getRight(), 48, 8, null);

        canvas.drawBitmap(rightArm.getTop(), 20, 16, null);
        canvas.drawBitmap(rightArm.getBottom(), 28, 16, null);
        canvas.drawBitmap(rightArm.getFront(), 20, 20, null);
        canvas.drawBitmap(rightArm.getBack(), 32, 20, null);
        canvas.drawBitmap(rightArm.getLeft(), 16, 20, null);
        canvas.drawBitmap(rightArm.getRight(), 28, 20, null);

        canvas.drawBitmap(rightArmOverlay.getTop(), 4, 16, null);
        canvas.drawBitmap(rightArmOverlay.getBottom(), 8, 16, null);
        canvas.drawBitmap(rightArmOverlay.getFront(), 4, 20, null);
        canvas.drawBitmap(rightArmOverlay.getBack(), 12, 20, null);
        canvas.drawBitmap(rightArmOverlay.getLeft(), 0, 20, null);
        canvas.drawBitmap(rightArmOverlay.getRight(), 8, 20, null);

        canvas.drawBitmap(rightArmOverlay.getTop(), 20, 48, null);
        canvas.drawBitmap(rightArmOverlay.getBottom(), 24, 48, null);
        canvas.drawBitmap(rightArmOverlay.getFront(), 20, 52, null);
        canvas.drawBitmap(rightArmOverlay.getBack(), 28, 52, null);
        canvas.drawBitmap(rightArmOverlay.getLeft(), 16, 52, null);
        canvas.drawBitmap(rightArmOverlay.getRight(), 24, 52, null);

        canvas.drawBitmap(leftArm.getTop(), 44, 16, null);
        canvas.drawBitmap(leftArm.getBottom(), 48, 16, null);
        canvas.drawBitmap(leftArm.getFront(), 44, 20, null);
        canvas.drawBitmap(leftArm.getBack(), 52, 20, null);
        canvas.drawBitmap(leftArm.getLeft(), 40, 20, null);
        canvas.drawBitmap(leftArm.getRight(), 48, 20, null);

        canvas.drawBitmap(leftArm.getTop(), 36, 48, null);
        canvas.drawBitmap(leftArm.getBottom(), 40, 48, null);
        canvas.drawBitmap(leftArm.getFront(), 36, 52, null);
        canvas.drawBitmap(leftArm.getBack(), 44, 52, null);
        canvas.drawBitmap(leftArm.getLeft(), 32, 52, null);
        canvas.drawBitmap(leftArm.getRight(), 40, 52, null);
        return newSkin;
    }

    /**
     * Only null and the exact size 64x32 get special handling. Otherwise the bitmap is rejected
     * only when neither side is 64. So 64x64 passes, 32x32 throws, and 128x64 passes unchanged.
     */
    private Bitmap validateSkinBitmap(Bitmap fullSkin) throws InvalidObjectException {
        if (fullSkin == null) {
            throw new InvalidObjectException("Skin file can't be opened as a bitmap.");
        }
        int width = fullSkin.getWidth();
        int height = fullSkin.getHeight();

        if (width == 64 && height == 32) {
            Logger.log(SkinModel.class, "Skin uses old format (64x32) converting now.");
            fullSkin = SkinModel.convertLegacySkin(fullSkin);
        } else if (width != 64 && height != 64) {
            Logger.log(SkinModel.class, "Valid skin format (64x64).");
            throw new InvalidObjectException("Invalid skin file dimensions (" + width + "x" + height + ")");
        }
        return fullSkin;
    }

    /**
     * Each SkinPart receives its faces in the order top, bottom, front, back, left, right. The
     * index passed runs 1 to 12, while list positions run 0 to 11. For example, body takes an 8x4
     * top from (20,16) and 8x12 front and back faces from (20,20) and (32,20). A failed crop
     * becomes the 1x1 bitmap from SkinCropper rather than an error.
     */
    private void initParts() {
        parts = new ArrayList<SkinPart>(12);
        // Plain model parts
        SkinPart head = new SkinPart(1, SkinCropper.crop(fullSkin, 8, 0, 8, 8), SkinCropper.crop(fullSkin, 16, 0, 8, 8), SkinCropper.crop(fullSkin, 8, 8, 8, 8), SkinCropper.crop(fullSkin, 24, 8, 8, 8), SkinCropper.crop(fullSkin, 0, 8, 8, 8), SkinCropper.crop(fullSkin, 16, 8, 8, 8));
        SkinPart headOverlay = new SkinPart(2, SkinCropper.crop(fullSkin, 40, 0, 8, 8), SkinCropper.crop(fullSkin, 48, 0, 8, 8), SkinCropper.crop(fullSkin, 40, 8, 8, 8), SkinCropper.crop(fullSkin, 56, 8, 8, 8), SkinCropper.crop(fullSkin, 32, 8, 8, 8), SkinCropper.crop(fullSkin, 48, 8, 8, 8));
        SkinPart body = new SkinPart(3, SkinCropper.crop(fullSkin, 20, 16, 8, 4), SkinCropper.crop(fullSkin, 28, 16, 8, 4), SkinCropper.crop(fullSkin, 20, 20, 8, 12), SkinCropper.crop(fullSkin, 32, 20, 8, 12), SkinCropper.crop(fullSkin, 16, 20, 4, 12), SkinCropper.crop(fullSkin, 28, 20, 4, 12));
        SkinPart bodyOverlay = new SkinPart(4, SkinCropper.crop(fullSkin, 20, 32, 8, 4), SkinCropper.crop(fullSkin, 28, 32, 8, 4), SkinCropper.crop(fullSkin, 20, 36, 8, 12), SkinCropper.crop(fullSkin, 32, 36, 8, 12), SkinCropper.crop(fullSkin, 16, 36, 4, 12), SkinCropper.crop(fullSkin, 28, 36, 4, 12));
        SkinPart rightLeg = new SkinPart(5, SkinCropper.crop(fullSkin, 4, 16, 4, 4), SkinCropper.crop(fullSkin, 8, 16, 4, 4), SkinCropper.crop(fullSkin, 4, 20, 4, 12), SkinCropper.crop(fullSkin, 12, 20, 4, 12), SkinCropper.crop(fullSkin, 0, 20, 4, 12), SkinCropper.crop(fullSkin, 8, 20, 4, 12));
        SkinPart rightLegOverlay = new SkinPart(6, SkinCropper.crop(fullSkin, 4, 32, 4, 4), SkinCropper.crop(fullSkin, 8, 32, 4, 4), SkinCropper.crop(fullSkin, 4, 36, 4, 12), SkinCropper.crop(fullSkin, 12, 36, 4, 12), SkinCropper.crop(fullSkin, 0, 36, 4, 12), SkinCropper.crop(fullSkin, 8, 36, 4, 12));
        SkinPart leftLeg = new SkinPart(7, SkinCropper.crop(fullSkin, 20, 48, 4, 4), SkinCropper.crop(fullSkin, 24, 48, 4, 4), SkinCropper.crop(fullSkin, 20, 52, 4, 12), SkinCropper.crop(fullSkin, 28, 52, 4, 12), SkinCropper.crop(fullSkin, 16, 52, 4, 12), SkinCropper.crop(fullSkin, 24, 52, 4, 12));
        SkinPart leftLegOverlay = new SkinPart(8, SkinCropper.crop(fullSkin, 4, 48, 4, 4), SkinCropper.crop(fullSkin, 8, 48, 4, 4), SkinCropper.crop(fullSkin, 4, 52, 4, 12), SkinCropper.crop(fullSkin, 12, 52, 4, 12), SkinCropper.crop(fullSkin, 0, 52, 4, 12), SkinCropper.crop(fullSkin, 8, 52, 4, 12));
        SkinPart rightArm = new SkinPart(9, SkinCropper.crop(fullSkin, 44, 16, 4, 4), SkinCropper.crop(fullSkin, 48, 16, 4, 4), SkinCropper.crop(fullSkin, 44, 20, 4, 12), SkinCropper.crop(fullSkin, 52, 20, 4, 12), SkinCropper.crop(fullSkin, 40, 20, 4, 12), SkinCropper.crop(fullSkin, 48, 20, 4, 12));
        SkinPart rightArmOverlay = new SkinPart(10, SkinCropper.crop(fullSkin, 44, 32, 4, 4), SkinCropper.crop(fullSkin, 48, 32, 4, 4), SkinCropper.crop(fullSkin, 44, 36, 4, 12), SkinCropper.crop(fullSkin, 52, 36, 4, 12), SkinCropper.crop(fullSkin, 40, 36, 4, 12), SkinCropper.crop(fullSkin, 48, 36, 4, 12));
        SkinPart leftArm = new SkinPart(11, SkinCropper.crop(fullSkin, 36, 48, 4, 4), SkinCropper.crop(fullSkin, 40, 48, 4, 4), SkinCropper.crop(fullSkin, 36, 52, 4, 12), SkinCropper.crop(fullSkin, 44, 52, 4, 12), SkinCropper.crop(fullSkin, 32, 52, 4, 12), SkinCropper.crop(fullSkin, 40, 52, 4, 12));
        SkinPart leftArmOverlay = new SkinPart(12, SkinCropper.crop(fullSkin, 52, 48, 4, 4), SkinCropper.crop(fullSkin, 56, 48, 4, 4), SkinCropper.crop(fullSkin, 52, 52, 4, 12), SkinCropper.crop(fullSkin, 60, 52, 4, 12), SkinCropper.crop(fullSkin, 48, 52, 4, 12), SkinCropper.crop(fullSkin, 56, 52, 4, 12));

        // The explicit positions fix the layout the getters depend on: head 0, headOverlay 1, body
        // 2, bodyOverlay 3, right leg 4-5, left leg 6-7, right arm 8-9, left arm 10-11.
        parts.add(0, head);
        parts.add(1, headOverlay);
        parts.add(2, body);
        parts.add(3, bodyOverlay);
        parts.add(4, rightLeg);
        parts.add(5, rightLegOverlay);
        parts.add(6, leftLeg);
        parts.add(7, leftLegOverlay);
        parts.add(8, rightArm);
        parts.add(9, rightArmOverlay);
        parts.add(10, leftArm);
        parts.add(11, leftArmOverlay);
    }

    /**
     * Like every part getter, this goes through getParts, so the first call on a model triggers
     * the slicing of fullSkin.
     */
    public SkinPart getBody() {
        return getParts().get(2);
    }

    public SkinPart getBodyOverlay() {
        return getParts().get(3);
    }

    /**
     * Renders the skin as a preview bitmap with or without the overlay layer.
     *
     * @param drawOverlay Whether the overlay skin parts should be drawn.
     */
    public Bitmap renderPreview(boolean drawOverlay) {
        // The 16x32 figure stacks an 8x8 head at (4,0) over an 8x12 body at (4,8). The 4-wide arms
        // sit at x 0 and 12, and the legs at x 4 and 8 from y 20; 20+12 fills the height exactly.
        Bitmap preview = Bitmap.createBitmap(16, 32, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        canvas.drawBitmap(getHead().getFront(), 4, 0, null);
        canvas.drawBitmap(getBody().getFront(), 4, 8, null);
        canvas.drawBitmap(getLeftArm().getFront(), 0, 8, null);
        canvas.drawBitmap(getRightArm().getFront(), 12, 8, null);
        canvas.drawBitmap(getLeftLeg().getFront(), 4, 20, null);
        canvas.drawBitmap(getRightLeg().getFront(), 8, 20, null);
        // Overlays are drawn after the base faces at identical offsets, so with a null paint they
        // composite on top, and transparent overlay pixels leave the base visible.
        if (drawOverlay) {
            canvas.drawBitmap(getHeadOverlay().getFront(), 4, 0, null);
            canvas.drawBitmap(getBodyOverlay().getFront(), 4, 8, null);
            canvas.drawBitmap(getLeftArmOverlay().getFront(), 0, 8, null);
            canvas.drawBitmap(getRightArmOverlay().getFront(), 12, 8, null);
            canvas.drawBitmap(getLeftLegOverlay().getFront(), 4, 20, null);
            canvas.drawBitmap(getRightLegOverlay().getFront(), 8, 20, null);
        }
        return preview;
    }

    public SkinPart getHead() {
        return getParts().get(0);
    }

    public SkinPart getHeadOverlay() {
        return getParts().get(1);
    }

    public SkinPart getLeftArm() {
        return getParts().get(10);
    }

    public SkinPart getLeftArmOverlay() {
        return getParts().get(11);
    }

    public SkinPart getLeftLeg() {
        return getParts().get(6);
    }

    public SkinPart getLeftLegOverlay() {
        return getParts().get(7);
    }

    /**
     * The list is rebuilt from fullSkin whenever it is null or its size is not exactly 12. Because
     * the live list is returned, a caller that adds or removes an entry forces a fresh slice on
     * the next call. Replacing an entry in place is not detected.
     */
    public ArrayList<SkinPart> getParts() {
        if (this.parts == null || this.parts.size() < 12 || this.parts.size() > 12) {
            initParts();
        }

        return this.parts;
    }

    public SkinPart getRightArm() {
        return getParts().get(8);
    }

    public SkinPart getRightArmOverlay() {
        return getParts().get(9);
    }

    public SkinPart getRightLeg() {
        return getParts().get(4);
    }

    public SkinPart getRightLegOverlay() {
        return getParts().get(5);
    }

    @Override
    public String toString() {
        return "CreateSkin{" +
                "name='" + this.name +
                "'" +
                ", fullSkin=" + this.fullSkin +
                ", parts=" + this.parts + '}';
    }
}
