package app.list;

import java.util.List;

/**
 * What a pagination listener reads from the list it pages: who owns a position, the items, and
 * where to hand the grown list.
 */
public interface ListDataSource {
	/**
	 * Separates item rows from the footer row at a position.
	 */
	Object getOwner( int position );

	List<?> getList();

	void update( List<Object> list );
}
