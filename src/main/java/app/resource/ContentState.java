/*
 * Enumerates five display states: None, Loading, Content, Empty and Error.
 */
package app.resource;

public enum ContentState {

	None,
	
	Loading, 
	Content, 
	Empty, 
	Error
}
