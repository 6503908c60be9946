package net.qualaria.fastmoviet.acts;

import com.massivedisaster.afm.animation.TransactionAnimation;

import net.qualaria.fastmoviet.R;

/**
 * Supplies four slide animations. Enter and exit move right to left, and the pop pair moves the
 * other way.
 */
public final class SlideAnimations implements TransactionAnimation {
    SlideAnimations() {
    }

    @Override
    public int getAnimationEnter() {
        return R.anim.slide_in_right;
    }

    @Override
    public int getAnimationExit() {
        return R.anim.slide_out_left;
    }

    @Override
    public int getAnimationPopEnter() {
        return R.anim.slide_in_left;
    }

    @Override
    public int getAnimationPopExit() {
        return R.anim.slide_out_right;
    }
}
