package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns HTML into styled text for a TextView.
 */
public class HtmlFormatter {

    /**
     * Trim the trailing "\n" characters from this Spanned object
     */
    private static Spanned removeHtmlBottomPadding(Spanned source) {
        // Null passes through unchanged. All-newline input becomes empty, for example "ab\n\n"
        // becomes "ab".
        if (source == null) return null;
        int end = source.length();
        while (end > 0 && source.charAt(end - 1) == '\n') end--;
        // The cast relies on the subSequence of a Spanned result keeping its spans.
        return (Spanned) source.subSequence(0, end);
    }

    public static Spanned formatHtml(String htmlText, Html.ImageGetter imageGetter,
                                     ClickableTableSpan clickableTableSpan, DrawTableLinkSpan drawTableLinkSpan,
                                     OnClickATagListener onClickATagListener, float indent,
                                     boolean trimNewlines) {
        // A new handler per call, so the settings of one call never reach another.
        final HtmlTagHandler htmlTagHandler = new HtmlTagHandler();
        htmlTagHandler.setClickableTableSpan(clickableTableSpan);
        htmlTagHandler.setDrawTableLinkSpan(drawTableLinkSpan);
        htmlTagHandler.setOnClickATagListener(onClickATagListener);
        // The indent is in pixels, for example 24f from the details screen.
        htmlTagHandler.setListIndentPx(indent);
        // The text is rewritten before parsing. The same htmlTagHandler goes to the
        // WrapperContentHandler, so the tag handler sees this configuration.
        htmlText = htmlTagHandler.overrideTags(htmlText);

        if (trimNewlines) {
            // trim newlines at the end of the result
            return removeHtmlBottomPadding(Html.fromHtml(htmlText, imageGetter, new WrapperContentHandler(htmlTagHandler)));
        } else {
            return Html.fromHtml(htmlText, imageGetter, new WrapperContentHandler(htmlTagHandler));
        }
    }
}
