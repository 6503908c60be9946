/*
 * Stand-in for a piece of HtmlTextView (org.sufficientlysecure.htmltextview), which no registry
 * serves, under the names the app's HtmlFormatter calls.
 * The type of a link click listener that HtmlFormatter may hand on; this stand-in draws no tables and follows no
 * clicks, so it has no members.
 */
package org.sufficientlysecure.htmltextview;

public interface OnClickATagListener {
}
