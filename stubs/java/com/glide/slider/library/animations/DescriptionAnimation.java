// Stand-in for the glide-slider library's DescriptionAnimation (not served by any registry): the
// animation SliderLayout plays on the slide that has just become current. The app's slides carry
// no description text, so it fades the whole slide in.
package com.glide.slider.library.animations;

import android.view.View;

public class DescriptionAnimation {
    public void onSlideShown(View slide) {
        slide.setAlpha(0.4f);
        slide.animate().alpha(1f).setDuration(400).start();
    }
}
