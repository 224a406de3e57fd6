/*
 * Declares the comment calls. A comment list is fetched as a static page whose path is built from
 * the resource id, fid and page. A new comment and a reply are both posted as form fields to the
 * same endpoint.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentResultEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CommentApi {

    /**
     * resId fills the folder segment, and fid plus page form the file name. For example, resId 12,
     * fid "a" and p 3 give wdsjzsapp/12/a_3_js.html.
     */
    @GET("wdsjzsapp/{fidPath}/{fid}_{page}_js.html")
    Observable<CommentListEntity> getCommentList(@Path("fidPath") long resId, @Path("fid") String fid, @Path("page") int p);

    @FormUrlEncoded
    @POST("comment_ajax_app.php")
    Observable<CommentResultEntity> addCommentApi(@FieldMap Map<String, String> params);


    //可以使用同一个接口
    @FormUrlEncoded
    @POST("comment_ajax_app.php")
    Observable<CommentResultEntity> replyCommnetApi(@FieldMap Map<String, String> params);
}
