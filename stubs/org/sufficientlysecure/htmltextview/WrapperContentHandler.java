/*
 * Stand-in for a piece of HtmlTextView (org.sufficientlysecure.htmltextview), which no registry
 * serves, under the names the app's HtmlFormatter calls.
 * It hands Html.fromHtml's unknown tags to the HtmlTagHandler.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class WrapperContentHandler implements Html.TagHandler {
    private final HtmlTagHandler handler;

    public WrapperContentHandler(HtmlTagHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        handler.handleTag(opening, tag, output);
    }
}
