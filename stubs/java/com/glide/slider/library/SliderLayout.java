// Stand-in for the glide-slider library's SliderLayout (not served by any registry): a pager of
// slides with page dots at the bottom centre, moving to the next slide (wrapping round) every
// setDuration milliseconds on the main looper once setDuration is called.
package com.glide.slider.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.slidertypes.TextSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    public enum Transformer implements ViewPager.PageTransformer {
        /**
         * Only Accordion exists in this stub, whereas the library's Transformer enum offers many
         * more page-transition presets.
         */
        Accordion;

        /** Pages fold towards the edge they leave by. */
        @Override
        public void transformPage(View page, float position) {
            float p = Math.max(-1f, Math.min(1f, position));
            page.setPivotX(p < 0 ? 0 : page.getWidth());
            page.setScaleX(p < 0 ? 1f + p : 1f - p);
        }
    }

    public enum PresetIndicators {
        /**
         * Only Center_Bottom exists here; the library also offers indicator positions at the other
         * corners and at the top.
         */
        Center_Bottom
    }

    private final List<TextSliderView> slides = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPager pager;
    private PresetIndicators indicator;
    private DescriptionAnimation animation;
    private long duration;
    private boolean cycling;
    private boolean stopCyclingWhenTouch = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = slides.get(position).getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (animation != null) {
                    animation.onSlideShown(slides.get(position).getView());
                }
                invalidate();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addSlider(TextSliderView slider) {
        slides.add(slider);
        adapter.notifyDataSetChanged();
        invalidate();
    }

    public void setPresetTransformer(Transformer transformer) {
        pager.setPageTransformer(false, transformer);
    }

    public void setPresetIndicator(PresetIndicators indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        this.animation = animation;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        cycling = true;
        restartCycle();
    }

    public void stopCyclingWhenTouch(boolean stop) {
        stopCyclingWhenTouch = stop;
    }

    private void restartCycle() {
        handler.removeCallbacks(next);
        if (cycling) {
            handler.postDelayed(next, duration);
        }
    }

    /** A touch pauses the cycle; it resumes on release unless stopCyclingWhenTouch(true). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(next);
            if (stopCyclingWhenTouch) {
                cycling = false;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = slides.size();
        if (indicator == null || count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 14 * density;
        float x = getWidth() / 2f - gap * (count - 1) / 2f;
        float y = getHeight() - 12 * density;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(0x60000000);
            canvas.drawCircle(x + i * gap, y, radius + density, dotPaint);
            dotPaint.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
