/*
 * Stand-in for a piece of HtmlTextView (org.sufficientlysecure.htmltextview), which no registry
 * serves, under the names the app's c_2 calls.
 * It hands Html.fromHtml's unknown tags to the d_2 tag handler.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class i_2 implements Html.TagHandler {
    private final d_2 handler;

    public i_2(d_2 handler) {
        this.handler = handler;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        handler.handleTag(opening, tag, output);
    }
}
