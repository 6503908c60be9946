/*
 * Callback that fills one item's row through the given helper.
 */
package app.list;

import app.list.helper.ItemHelper;

public interface ItemBinder<T> {
	void bind( T item , ItemHelper helper );
}
