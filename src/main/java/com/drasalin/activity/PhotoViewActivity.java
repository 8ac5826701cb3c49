/*
 * Full-screen image viewer built in code as a black ViewPager with no layout file. It reads the
 * path list, the default image resource and the start position from its intent extras. The adapter
 * creates one ImageView per page on demand, loads it through Universal Image Loader, and removes
 * it when the page is dropped. Tapping an image finishes the activity.
 */
package com.drasalin.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalin.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 全屏看图，左右滑动切换，点击关闭（由 jumpToPhotoViewActivity 打开）
 */
public class PhotoViewActivity extends Activity {

    public static final String EXTRA_IMAGE_LIST = "photo_view_image_list";
    public static final String EXTRA_DEFAULT_RES = "photo_view_default_res";
    public static final String EXTRA_POSITION = "photo_view_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing list gives a count of 0, so the pager shows nothing instead of failing.
        final ArrayList<String> imageList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
        // A missing EXTRA_DEFAULT_RES gives 0, which is passed to ImageUtil.getDisplayImageOptions
        // as is.
        final DisplayImageOptions options = ImageUtil.getDisplayImageOptions(getIntent().getIntExtra(EXTRA_DEFAULT_RES, 0));
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList == null ? 0 : imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object returned by instantiateItem is the ImageView itself, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoViewActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                String path = imageList.get(position);
                // 本地文件加上 file://
                if (path != null && path.startsWith("/")) {
                    path = "file://" + path;
                }
                ImageLoader.getInstance().displayImage(path, imageView, options);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Matches instantiateItem, which added the view to the container.
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the pager has pages to move to. A missing extra starts at
        // page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(viewPager);
    }
}
