/*
 * Stand-in for the fragment-hosting library's transaction animation (com.massivedisaster.afm),
 * which no registry serves: the four animation resources of a fragment transaction.
 */
package com.massivedisaster.afm.animation;

public interface TransactionAnimation {
    int getAnimationEnter();

    int getAnimationExit();

    int getAnimationPopEnter();

    int getAnimationPopExit();
}
