// Stand-in for the SlidingDotSplash library's SlidingSplashView (not served by any registry): a
// swipeable pager with one full-size image per page, taken from the array resource named by the
// layout's app:imageResources, and a row of page dots drawn at the bottom centre.
package com.chabbal.slidingdotsplash;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvaria.isamba.R;

public class SlidingSplashView extends ViewPager {
    private final int[] images;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingSplashView);
        int arrayId = a.getResourceId(R.styleable.SlidingSplashView_imageResources, 0);
        a.recycle();
        if (arrayId != 0) {
            TypedArray array = getResources().obtainTypedArray(arrayId);
            images = new int[array.length()];
            for (int i = 0; i < images.length; i++) {
                images[i] = array.getResourceId(i, 0);
            }
            array.recycle();
        } else {
            images = new int[0];
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(images[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int count = images.length;
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 16 * density;
        float x = getScrollX() + getWidth() / 2f - gap * (count - 1) / 2f;
        float y = getHeight() - 24 * density;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(0x60000000);
            canvas.drawCircle(x + i * gap, y, radius + density, dotPaint);
            dotPaint.setColor(i == getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
