/*
 * Opens a web address for the user, preferring a Custom Tab and stepping down to plain intents and
 * finally a toast. openUrl is the entry point: it looks up a browser package through
 * findCustomTabPackage and isHttpBrowser, checks for a Custom Tabs service, and launches through
 * buildIntent, passing failures to openInCustomTab and openWithFallback. State lives in static
 * fields shared by every caller, including the service availability, which is computed once. The
 * actions, fixed package names and messages come from BlankStrings by index.
 */
package net.qualaria.fastmoviet.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import app.strings.BlankStrings;
import net.qualaria.fastmoviet.R;

public final class UrlOpener {
    /**
     * Session passed to every Custom Tabs builder; while it is null the builder works without a
     * session.
     */
    private static CustomTabsSession session;
    /**
     * When non-null, openUrl skips the package checks and launches the tab with no package set.
     */
    private static CustomTabsServiceConnection serviceConnection;
    // Cached result of the first custom tabs service lookup
    private static Boolean serviceAvailable;
    public static final UrlOpener instance;

    static {
        // The results of these three lookups are not stored.
        BlankStrings.decode(797);
        BlankStrings.decode(798);
        BlankStrings.decode(799);
        instance = new UrlOpener();
    }

    private UrlOpener() {
    }

    /**
     * Slides the tab in from the right and out to the right on exit, tints the toolbar with the
     * app's primary color, shows the page title, lets the address bar hide, and adds a true
     * boolean extra under a decoded key.
     */
    private final CustomTabsIntent buildIntent(Context context, CustomTabsSession customTabsSession) {
        final CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder(customTabsSession);
        customTabsIntentBuilder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
        customTabsIntentBuilder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        customTabsIntentBuilder.addDefaultShareMenuItem();
        customTabsIntentBuilder.setShowTitle(true);
        customTabsIntentBuilder.enableUrlBarHiding();
        customTabsIntentBuilder.addDefaultShareMenuItem();
        final CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
        customTabsIntent.intent.putExtra(BlankStrings.decode(782), true);
        return customTabsIntent;
    }

    /**
     * Returns the package of the first resolved activity whose filter passes isHttpBrowser, in the
     * order the package manager lists them, or null when none does.
     */
    private final String findCustomTabPackage(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(BlankStrings.decode(783), Uri.parse(BlankStrings.decode(784)));
        // GET_RESOLVED_FILTER fills resolveInfo.filter, which isHttpBrowser reads; on API 23 and
        // later MATCH_ALL also lists activities beyond the default handler.
        final int flags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? PackageManager.MATCH_ALL | PackageManager.GET_RESOLVED_FILTER : PackageManager.GET_RESOLVED_FILTER;
        final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, flags);
        for (final ResolveInfo resolveInfo : queryIntentActivities) {
            if (this.isHttpBrowser(resolveInfo)) {
                return resolveInfo.activityInfo.packageName;
            }
        }

        return null;
    }

    // True when the filter handles both expected schemes without restricting authorities
    private final boolean isHttpBrowser(ResolveInfo resolveInfo) {
        // Only filters that carry both the decoded action and category and declare some scheme are
        // examined; every other filter falls through to false.
        if (resolveInfo.filter.hasAction(BlankStrings.decode(793)) && resolveInfo.filter.hasCategory(BlankStrings.decode(794)) && resolveInfo.filter.schemesIterator() != null) {
            // A filter that lists authorities is limited to certain hosts, so it is rejected even
            // when its schemes match.
            if (resolveInfo.filter.authoritiesIterator() != null) {
                return false;
            }
            final Iterator<String> schemesIterator = resolveInfo.filter.schemesIterator();
            // The flags accumulate over the list, so scheme order does not matter: for schemes
            // [second, other, first] the first step sets one flag and the third sets the other and
            // returns true.
            boolean matchesFirstScheme = false;
            boolean matchesSecondScheme = false;
            while (schemesIterator.hasNext()) {
                final String next = schemesIterator.next();
                matchesFirstScheme |= BlankStrings.decode(795).equals(next);
                matchesSecondScheme |= BlankStrings.decode(796).equals(next);
                if (matchesFirstScheme && matchesSecondScheme) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The first answer is cached in serviceAvailable and returned on every later call, whatever
     * package is passed, until the process ends; a null package caches false.
     */
    private final boolean isCustomTabsServiceAvailable(Context context, String packageName) {
        final Boolean serviceAvailable = UrlOpener.serviceAvailable;
        if (serviceAvailable != null) {
            return serviceAvailable;
        }
        if (packageName == null) {
            UrlOpener.serviceAvailable = false;
            return false;
        }
        else {
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = new Intent();
            // Asks whether the given package exports a service for the decoded action;
            // resolveService returns null when none matches.
            intent.setAction(BlankStrings.decode(786));
            intent.setPackage(packageName);
            if (packageManager.resolveService(intent, 0) != null) {
                return UrlOpener.serviceAvailable = true;
            }
            UrlOpener.serviceAvailable = false;
            return false;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that becomes false.
     */
    private final boolean isPackageInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException ex) {
            installed = false;
        }
        return installed;
    }

    /**
     * Pins the tab to a fixed decoded package; any failure, including that package being absent,
     * passes the address to openWithFallback.
     */
    private final void openInCustomTab(Context context, String uri) {
        try {
            final CustomTabsIntent customTabsIntent = this.buildIntent(context, UrlOpener.session);
            customTabsIntent.intent.setPackage(BlankStrings.decode(791));
            customTabsIntent.launchUrl(context, Uri.parse(uri));
        }
        catch (Exception ex) {
            this.openWithFallback(context, uri);
        }
    }

    /**
     * Fires an intent built from a decoded action. Success returns at once, and the other outcomes
     * end in a chooser or a long toast.
     */
    private final void openWithFallback(Context context, String uri) {
        final Uri parsedUri = Uri.parse(uri);
        final Intent intent = new Intent(BlankStrings.decode(787), parsedUri);
        int messageIndex = 788;
        try {
            context.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException ex) {
            // shows the default message below
        }
        catch (SecurityException ex2) {
            // After a SecurityException, zero or several matching activities get a chooser.
            // Exactly one match means the only handler refused, so the later message replaces the
            // default one.
            final List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
            if (queryIntentActivities.size() != 1) {
                // This startActivity sits outside any try, so an ActivityNotFoundException from
                // the chooser reaches the caller.
                context.startActivity(Intent.createChooser(intent, BlankStrings.decode(790)));
                return;
            }
            messageIndex = 789;
        }
        Toast.makeText(context, BlankStrings.decode(messageIndex), Toast.LENGTH_LONG).show();
    }

    /**
     * Tries, in order: the open service connection, the fixed-package path when no browser was
     * found, the found package when it offers a Custom Tabs service, and a second fixed package
     * when a named one is installed. An ActivityNotFoundException in these shows the decoded
     * message.
     */
    public final void openUrl(Context context, String uri) {
        final String customTabPackage = this.findCustomTabPackage(context);
        Toast toast;
        try {
            CustomTabsIntent customTabsIntent;
            if (UrlOpener.serviceConnection != null) {
                customTabsIntent = this.buildIntent(context, UrlOpener.session);
                customTabsIntent.launchUrl(context, Uri.parse(uri));
                return;
            }
            if (customTabPackage == null) {
                // With no browser found, openInCustomTab and its fallback decide the rest.
                this.openInCustomTab(context, uri);
                return;
            }
            if (this.isCustomTabsServiceAvailable(context, customTabPackage)) {
                customTabsIntent = this.buildIntent(context, UrlOpener.session);
                customTabsIntent.intent.setPackage(customTabPackage);
                customTabsIntent.launchUrl(context, Uri.parse(uri));
                return;
            }
            if (this.isPackageInstalled(context, BlankStrings.decode(777))) {
                customTabsIntent = this.buildIntent(context, UrlOpener.session);
                customTabsIntent.intent.setPackage(BlankStrings.decode(778));
                customTabsIntent.launchUrl(context, Uri.parse(uri));
                return;
            }
        }
        catch (ActivityNotFoundException ex) {
            toast = Toast.makeText(context, BlankStrings.decode(780), Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        // Reached only when the service is unavailable and the named package is absent; this
        // intent is pinned to the browser package that was found.
        try {
            final Intent intent = new Intent(BlankStrings.decode(779), Uri.parse(uri));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(customTabPackage);
            context.startActivity(intent);
            return;
        }
        catch (Exception ex2) {
            // Any failure of the pinned intent retries without a package through openWithFallback;
            // only an ActivityNotFoundException escaping that retry falls to the final toast.
            try {
                this.openWithFallback(context, uri);
                return;
            }
            catch (ActivityNotFoundException ex3) {
                // shows the message below
            }
        }
        toast = Toast.makeText(context, BlankStrings.decode(780), Toast.LENGTH_LONG);
        toast.show();
    }
}
