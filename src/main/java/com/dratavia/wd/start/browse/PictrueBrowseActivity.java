/*
 * Builds a ViewPager whose adapter creates one fit-centred picture view per URL when the pager
 * asks for a page, and removes that view when the pager drops the page. After the adapter is set,
 * the pager jumps to the index carried in the extras. The adapter reads the page count and every
 * URL from the one PicClickResult read here.
 */
package com.dratavia.wd.start.browse;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.model.PicClickResult;
import com.facebook.drawee.drawable.ScalingUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

/**
 * Pages through the pictures a web page sent (extra "image_url", a PicClickResult), starting at
 * the one tapped.
 */
public class PictrueBrowseActivity extends PTWDActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pictrue_browse;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        // Final so that the anonymous adapter can capture it; every adapter method reads this same
        // object.
        final PicClickResult result = (PicClickResult) args.getSerializable("image_url");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_pictures);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return result.getPics().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page's key, so a view belongs to
                // a page only when the two are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageDraweeView picture = new ImageDraweeView(mContext);
                // FIT_CENTER keeps the whole picture visible at its own proportions inside the
                // page.
                picture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                picture.setImageURL(result.getPics().get(position));
                // The pager expects each page's view to be attached here, and destroyItem removes
                // that same view again.
                container.addView(picture);
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so that the index refers to existing pages; for example, index 2
        // of five URLs opens on the third picture.
        pager.setCurrentItem(result.getIndex());
    }
}
