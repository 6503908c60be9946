/*
 * Shared click listener that does nothing, set as Accor's search click handler.
 */
package net.qualaria.fastmoviet.acts;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
