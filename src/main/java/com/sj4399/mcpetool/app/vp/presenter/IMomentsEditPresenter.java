package com.sj4399.mcpetool.app.vp.presenter;

import android.content.Context;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.data.source.entities.MomentsPostEntity;

import java.util.ArrayList;

/**
 * The four post variants share moments_id, uploadContent and type. Only postMoments takes a
 * Context and an image list; the others take a MomentsPostEntity for the shared or forwarded item.
 */
public interface IMomentsEditPresenter {
    /**
     * 新动态
     *
     * @param context
     * @param moments_id
     * @param uploadContent
     */
    void postMoments(Context context, String moments_id, String uploadContent, ArrayList<PhotoInfo> imagelist, String type);

    /**
     * 分享资源
     *
     * @param moments_id
     * @param uploadContent
     */
    void postShareMoments(String moments_id, String uploadContent, MomentsPostEntity shareResource, String type);

    /**
     * 转发动态
     *
     * @param moments_id
     * @param uploadContent
     * @param transmitEntity
     * @param type
     */
    void postTransmitMoments(String moments_id, String uploadContent, MomentsPostEntity transmitEntity, String type);

    /**
     * 分享资源转发
     *
     * @param moments_id
     * @param uploadContent
     * @param transmitEntity
     * @param type
     */
    void postTransmitShareMoments(String moments_id, String uploadContent, MomentsPostEntity transmitEntity, String type);

}
