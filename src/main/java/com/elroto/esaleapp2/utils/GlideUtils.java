/*
 * Lazily created singleton wrapping Glide request builders. Its methods load an image URL or a
 * drawable resource into an ImageView, with placeholder and error images, GIF playback or a
 * circular crop. Disk caching is turned off in most paths, so images are fetched again.
 */
package com.elroto.esaleapp2.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.tool.GlideCircleTransform;

public class GlideUtils {

    private static GlideUtils glideUtils;

    private GlideUtils() {

    }

    /**
     * Not synchronized. The class holds no per-instance state, so any instance behaves the same.
     */
    public static GlideUtils getGlideUtils() {
        if (glideUtils == null) {
            glideUtils = new GlideUtils();
        }
        return glideUtils;
    }

    public void loadGlide(Context context, String url, int premodResId, ImageView imageView) {
        // Both memory and disk caches are skipped, so every call loads the URL again.
        DrawableRequestBuilder<String> drawableTypeRequest = Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        drawableTypeRequest.error(premodResId);//加载失败 图片
        // A zero resource id is treated as none for fallback and placeholder, but error() receives
        // it either way.
        if (premodResId != 0) {
            drawableTypeRequest.fallback(premodResId).placeholder(premodResId);//url为空 占位图
        }
        drawableTypeRequest.into(imageView);
    }

    public void loadGlide(Context context, String url, int premodResId, ImageView imageView, boolean isCache) {
        // isCache goes straight into skipMemoryCache, so true skips the memory cache and false
        // allows it. The disk cache stays off.
        DrawableRequestBuilder<String> drawableTypeRequest = Glide.with(context).load(url).skipMemoryCache(isCache).diskCacheStrategy(DiskCacheStrategy.NONE);
        drawableTypeRequest.error(premodResId);//加载失败 图片
        if (premodResId != 0) {
            drawableTypeRequest.fallback(premodResId).placeholder(premodResId);//url为空 占位图
        }
        drawableTypeRequest.into(imageView);
    }

    public void loadGlide(Context context, int premodResId, ImageView imageView) {
        DrawableTypeRequest<Integer> drawableTypeRequest = Glide.with(context).load(premodResId);
        // dontAnimate shows the resource at once, with no fade-in.
        drawableTypeRequest.dontAnimate().into(imageView);
    }

    public void loadGlideOfGif(Context context, int premodResId, ImageView imageView) {
        // asGif makes the resource play as an animated GIF, and it is never written to the disk
        // cache.
        GifRequestBuilder<Integer> gifTypeRequest = Glide.with(context).load(premodResId).asGif().dontAnimate();
        gifTypeRequest.diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public void loadYuanXingPicture(Context context, int premodResId, ImageView imageView) {
        // GlideCircleTransform crops the resource to a circle, with both caches skipped.
        Glide.with(context).load(premodResId).transform(new GlideCircleTransform(context)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }


}
