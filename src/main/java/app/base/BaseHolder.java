/*
 * Empty abstract base type with no state or behavior for subclasses.
 */
package app.base;

public abstract class BaseHolder {

}
