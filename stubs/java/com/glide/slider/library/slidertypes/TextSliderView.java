// Stand-in for the glide-slider library's TextSliderView (not served by any registry): one banner
// slide whose image is loaded from a URL with Glide, with a progress circle while it loads.
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class TextSliderView {
    private final Context context;
    private String url;
    private RequestOptions requestOptions = new RequestOptions();
    private boolean progressBarVisible;
    private View view;

    public TextSliderView(Context context) {
        this.context = context;
    }

    public TextSliderView image(String url) {
        this.url = url;
        return this;
    }

    public TextSliderView setRequestOption(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }

    public TextSliderView setProgressBarVisible(boolean visible) {
        this.progressBarVisible = visible;
        return this;
    }

    /** The slide's view; built, and its image load started, on first use. */
    public View getView() {
        if (view == null) {
            // Only the image and the progress circle are built here; the library's TextSliderView
            // also shows the slide's description text, which this stub has no setter for.
            FrameLayout frame = new FrameLayout(context);
            ImageView image = new ImageView(context);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar progress = new ProgressBar(context);
            progress.setVisibility(progressBarVisible ? View.VISIBLE : View.GONE);
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Glide.with(context).load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }
            }).into(image);
            view = frame;
        }
        return view;
    }
}
