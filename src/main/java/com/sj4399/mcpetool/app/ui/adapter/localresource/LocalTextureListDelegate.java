/*
 * Binds one row of the local texture list, filled differently for textures found on the device and
 * for entries carrying download metadata. For a local texture, Glide loads the icon when the path
 * is a directory. Otherwise the icon is pack_icon.png, read from the archive on an io thread and
 * delivered on the main thread through ImageDrawableSetter. Other entries show resolution, author,
 * size, version tag and download count, with the icon loaded by the shared image loader. Edit mode
 * swaps the toggle for a checkbox, and the toggle writes its checked state back into the entity's
 * used flag.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.LocalTextureEntity;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * 本地纹理列表
 */
public class LocalTextureListDelegate extends BaseItemAdapter<LocalTextureEntity> {

    public LocalTextureListDelegate(Context context, int dataType) {
        super(context, dataType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_localresource_texture_list;
    }

    /*
        * 如果返回false 就表示不参与界面绘制
        * */
    @Override
    public boolean isForViewType(@NonNull LocalTextureEntity entity, int position) {
        // Returns true for every entity, so this delegate accepts all positions.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalTextureEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        CheckBox checkTextureSelect = (CheckBox) holder.findView(R.id.cb_localresource_texture_item_select);
        ToggleButton toggleTextureSelect = (ToggleButton) holder.findView(R.id.tg_localresource_texture_item_select);
        RelativeLayout relativeLayoutTextureInfo = (RelativeLayout) holder.findView(R.id.rl_localresource_texture_info);
        McTagTextView textViewTextureVersion = (McTagTextView) holder.findView(R.id.text_localresource_texture_item_version);
        TextView textResolution = (TextView) holder.findView(R.id.text_localresource_item_resolution);
        ImageView imageViewTextureIcon = (ImageView) holder.findView(R.id.image_localresource_texture_item_icon);


        holder.setText(R.id.text_localresource_texture_item_title, entity.getTitle());
        // Made visible on every bind because the pay-type branch hides it and holders are
        // recycled.
        holder.findView(R.id.text_localresource_texture_item_amount).setVisibility(View.VISIBLE);

        if (entity.isLocalTexture()) {
            // Local items hide the info block and resolution, and the other branch turns both back
            // on, which recycled rows need.
            relativeLayoutTextureInfo.setVisibility(View.GONE);
            File file = new File(entity.getPath());
            // A directory path is loaded by Glide from the entity's icon value, falling back to
            // img_localmap on error. Any other path is opened as a zip archive.
            if (file.isDirectory()) {
                Glide.with(mContext)
                        .load(entity.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .error(R.drawable.img_localmap)
                        .into(imageViewTextureIcon);
            } else {
                // 从压缩包中读取纹理图标
                Observable<Drawable> observable = Observable.create(subscriber -> {
                    // try-with-resources closes the ZipFile after either the decode or a failure.
                    // A missing pack_icon.png entry is turned into an error so that the fallback
                    // image is shown.
                    try (ZipFile zipFile = new ZipFile(file)) {
                        ZipEntry entryIcon = zipFile.getEntry("pack_icon.png");
                        if (entryIcon == null) {
                            throw new RuntimeException();
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeStream(zipFile.getInputStream(entryIcon));
                            subscriber.onNext(new BitmapDrawable(bitmap));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                });
                // Zip reading runs on the io scheduler, and both outcomes reach the ImageView on
                // the main thread. Any error sets img_localmap.
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ImageDrawableSetter.forView(imageViewTextureIcon),
                                throwable -> imageViewTextureIcon.setImageResource(R.drawable.img_localmap));
            }
            holder.setText(R.id.text_localresource_texture_item_amount, ResourceUtils.getString(R.string.local_resource));
            // The size text is cleared so a recycled row does not keep a previous item's size.
            holder.setText(R.id.text_localresource_texture_item_size, "");
            textResolution.setVisibility(View.GONE);
        } else {
            relativeLayoutTextureInfo.setVisibility(View.VISIBLE);
            textResolution.setVisibility(View.VISIBLE);
            textResolution.setText(entity.getResolution());
            ImageLoaderFactory.create(mContext).loadImage(imageViewTextureIcon, entity.getIcon());
            holder.setText(R.id.text_localresource_texture_item_title, entity.getTitle());
            holder.setText(R.id.text_resosurce_texture_item_author, entity.getAuthor());
            if (entity.isPayType()) {
                holder.findView(R.id.text_localresource_texture_item_amount).setVisibility(View.GONE);
            } else {
                // The amount must parse as an int. For example, "12345" is formatted by
                // FormatUtil.formatDownloadCount and suffixed with the download string. A
                // non-numeric amount throws NumberFormatException during binding.
                holder.setText(R.id.text_localresource_texture_item_amount, FormatUtil.formatDownloadCount(Integer.parseInt(entity.getAmount())) + ResourceUtils.getString(R.string.download));
            }
            holder.setText(R.id.text_localresource_texture_item_size, FormatUtil.removeDecimalPart(entity.getSize()));
            textViewTextureVersion.setText(entity.getGameVersions());
            textViewTextureVersion.setTextColor(ResourceUtils.getColorCompat(R.color.js_item_gameversion_bg));
        }


        // Edit mode shows the checkbox bound to the selected flag, and otherwise the toggle bound
        // to the used flag. Both are set on each bind so recycled rows match the entity.
        toggleTextureSelect.setVisibility(entity.isEditMod() ? View.GONE : View.VISIBLE);
        checkTextureSelect.setVisibility(entity.isEditMod() ? View.VISIBLE : View.GONE);
        checkTextureSelect.setChecked(entity.isSelected());
        toggleTextureSelect.setChecked(entity.isUsed());
        toggleTextureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton has already flipped its checked state before onClick runs, so this
                // branch keeps that state. The result is then copied into the entity through
                // setUsed.
                if (!toggleTextureSelect.isChecked()) {
                    toggleTextureSelect.setChecked(false);
                } else {
                    toggleTextureSelect.setChecked(true);
                }
                entity.setUsed(toggleTextureSelect.isChecked());
            }
        });
    }
}
