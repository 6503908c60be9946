package net.qualaria.fastmoviet.acts;

import d.g.a.e.a;

import net.qualaria.fastmoviet.R;

/**
 * Supplies four slide animations. h and j move right to left, and g and d move the other way.
 */
public final class SlideAnimations implements a {
    SlideAnimations() {
    }

    @Override
    public int h() {
        return R.anim.slide_in_right;
    }

    @Override
    public int j() {
        return R.anim.slide_out_left;
    }

    @Override
    public int g() {
        return R.anim.slide_in_left;
    }

    @Override
    public int d() {
        return R.anim.slide_out_right;
    }
}
