/*
 * Lets the user crop an image into an 8:5 icon. The path from the imageurl extra is decoded at
 * reduced size, recompressed as JPEG to about 100 KB and shown in the crop view. On the button, a
 * large enough crop is written as PNG to AppConfig.cropIconPath on a worker thread. The path is
 * then returned with result code 102, and saveHandler dismisses the progress dialog and closes the
 * screen on the main thread.
 */
package com.sj4399.mcpetool.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.uikit.cropper.MyCropImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    private String imagePath;
    /**
     * Created in onClick before the save thread starts, so saveHandler always has a dialog to
     * dismiss.
     */
    private ProgressDialog progressDialog;

    @Bind(R.id.CropImageView)
    MyCropImageView cropImageView;
    @Bind(R.id.crop_image_btn)
    Button btnCropImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cropp_image;
    }

    /**
     * A Handler built without a Looper argument binds to the thread that creates the activity, the
     * main thread. UI work from the save thread therefore goes through here, and the message code
     * is ignored.
     */
    private Handler saveHandler = new Handler() {
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            finish();
        }
    };

    /**
     * 压缩图片到100KB内
     */
    private Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;

        // Quality starts at 100 and drops by 10 down to 0 at most, and the first pass repeats
        // quality 100. Size is counted in whole KB, so looping stops once the JPEG is under 103424
        // bytes (101 KB).
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();    //重置baos即清空baos
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);    //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;

        }

        // Decoding the JPEG bytes yields a bitmap with the lossy quality applied but the same
        // pixel size.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());    //把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);    //把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 此方法能够加快图片的解码，能够有效防止图片解码过程内存溢出
     */
    private Bitmap decodeSampled(String imagePath) {
        int pixelFlag = 1;
        final float desiredWidth = 480.0f;
        final float desiredHeight = 800.0f;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        // The longer side picks the factor, truncated: 1920x1080 gives 1920/480 = 4, and 1080x1920
        // gives 1920/800 = 2.4, so 2. Images within 480x800 keep 1.
        if (width > height && width > desiredWidth) {
            pixelFlag = (int) (options.outWidth / desiredWidth);
        } else if (width <= height && height > desiredHeight) {
            pixelFlag = (int) (options.outHeight / desiredHeight);
        }
        if (pixelFlag <= 0) {
            pixelFlag = 1;
        }
        options.inSampleSize = pixelFlag;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        return compressBitmap(bitmap);
    }

    private void configureCropView() {
        cropImageView.setFrameStrokeWeightInDp(1);
        cropImageView.setGuideStrokeWeightInDp(1);
        cropImageView.setHandleSizeInDp(4);
        cropImageView.setRectangleHandleLengthInDpInDp(10);
        cropImageView.setTouchPaddingInDp(16);
        cropImageView.setHandleShowMode(MyCropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(MyCropImageView.ShowMode.NOT_SHOW);
    }

    /**
     * 初始化视图，控件赋值更新操作放在这里
     */
    private void initViews() {
        setBarTitle(getString(R.string.crop_icon));
        // 8:5 matches the minimum crop of 200 by 125 that onClick accepts.
        cropImageView.setCustomRatio(8, 5);
        if (imagePath != null) {
            cropImageView.setImageBitmap(decodeSampled(imagePath));
        }
        btnCropImage.setOnClickListener(this);
    }

    /**
     * 读取Intent传递过来的数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("imageurl");
    }

    @Override
    public void onClick(View v) {
        // Crops at or below 200 wide or 125 high are refused with a toast; for example, 200x125
        // fails and 208x130 passes.
        final Bitmap croppedImage = cropImageView.getCroppedBitmap();
        if (croppedImage.getHeight() <= 125 || croppedImage.getWidth() <= 200) {
            ToastUtil.show("所选区域图片分辨率过小，请调整所选区域");
        } else {
            progressDialog = ProgressDialog.show(this, null, "正在保存...");
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent();
                    try {
                        // Any existing file at this fixed path is overwritten by the stream below.
                        File myCaptureFile = new File(AppConfig.cropIconPath);
                        if (!myCaptureFile.exists()) {
                            myCaptureFile.createNewFile();
                        }
                        FileOutputStream bos = new FileOutputStream(myCaptureFile);
                        croppedImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("extra_commit_bitmap_result", AppConfig.cropIconPath);
                    setResult(102, intent);
                    // Hands control back to the main thread, where the dialog is dismissed and the
                    // screen finishes.
                    saveHandler.sendEmptyMessage(0X110);
                }
            }).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Crop view settings come first, then the path is read before initViews decodes it.
        super.onCreate(savedInstanceState);
        configureCropView();
        readIntent();
        initViews();
    }
}
