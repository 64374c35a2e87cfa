package life.myre.re.modules.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.List;

public class UrlRouter {

    public static void openUrl(Context context, String url) {
        try {
            if (url.toLowerCase().startsWith("line://")) {
                url = "http://line.naver.jp/R/" + url.replace("line://", "").trim();
            }

            if (isFacebookShareUrl(url)) {
                shareToFacebook(context, url);
                return;
            }


            if (isFacebookUrl(url)) {
                openFacebookPage(context, url);
                return;
            }

            Intent openInBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (context != null) {
                context.startActivity(openInBrowser);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static boolean isFacebookShareUrl(String url){
        return  url.startsWith("http://www.facebook.com/share.php?u=")
                ||url.startsWith("https://www.facebook.com/share.php?u=")
            ||url.startsWith("http://www.facebook.com/sharer/sharer.php?u=")
         ||url.startsWith("https://www.facebook.com/sharer/sharer.php?u=");
    }

    private static boolean isFacebookUrl(String url){
        // These are substring matches, so a Facebook host anywhere in the URL, such as inside a
        // query parameter, counts.
        return  url.contains("://www.facebook.com/")
                ||url.contains("://zh-tw.facebook.com")
                ||url.contains("://m.facebook.com") ;
    }

    private static void shareToFacebook(Context context, String url) {
        try {
            if (isFacebookInstalled(context) && url.contains("?u=")) {
                String[] split = url.split("u=");
                if (split.length==2&&!split[1].trim().equals("")){
                    String encodedUrl = URLDecoder.decode(split[1], "utf-8");
                    Intent facebookSharingIntent = new Intent(Intent.ACTION_SEND);
                    facebookSharingIntent.setPackage("com.facebook.katana");
                    facebookSharingIntent.setType("text/plain");
                    facebookSharingIntent.putExtra(Intent.EXTRA_TEXT, encodedUrl);
                    context.startActivity(facebookSharingIntent);
                    return;
                }
            }
            // Reached when the app is missing or the share target is empty; the original link then
            // opens in a browser.
            Intent openInBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (context != null) {
                context.startActivity(openInBrowser);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void openFacebookPage(Context context, String link) {
        if (context == null || link == null) {
            return;
        }

        try {
            if (isFacebookAppNewEnough(context)) {

                try {
                    String facebookWebURLprefix = "fb://facewebmodal/f?href=";
                    // The link is appended without encoding. If starting the fb: intent fails, the
                    // link opens in a browser instead.
                    String fullUrl = facebookWebURLprefix + link;
                    Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(fullUrl));
                    context.startActivity(facebookAppIntent);
                } catch (Exception e) {
                    Intent openInBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    context.startActivity(openInBrowser);
                }
            } else {
                Intent openInBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                context.startActivity(openInBrowser);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static boolean isFacebookAppNewEnough(Context context) {
        if (!isFacebookInstalled(context)) {
            return false;
        }

        try {
            final String facebookAppPackageName = "com.facebook.katana";
            // Any failure here yields false, so the caller takes the browser path.
            int appCode = context.getPackageManager().getPackageInfo(facebookAppPackageName, 0).versionCode;
            if (appCode >= 3002850) return true; else return false;
        } catch (Exception ex) {
            return false;
        }
    }

    private static boolean isFacebookInstalled(Context context) {
        final String facebookAppPackageName = "com.facebook.katana";
        // Scans every installed application for the Facebook package name.
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo appInfo : apps) {
            if (appInfo.packageName.equals(facebookAppPackageName)) {
                return true;
            }
        }
        return false;
    }


    public static void dialPhone(Context context, String url) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExternalAppUrl(String url) {
        // BrowserWebViewClient also uses this to decide which links leave the WebView. All tests
        // are case-sensitive.
        return isFacebookUrl(url) ||
                url.contains("://line.naver.jp/R/msg") ||
                url.contains("://twitter.com/") ||
                url.contains("://plus.google.com/") ||
                url.contains("://pinterest.com/") ||
                url.startsWith("line://");
    }

    public static boolean isTelUrl(String url) {
        return url.startsWith("tel:");
    }

    public static boolean isMailtoUrl(String data) {
        if (TextUtils.isEmpty(data)) return false;

        return data.toLowerCase().startsWith("mailto:");
    }

    public static void composeEmail(Context ctx, String data) {
        final Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("vnd.android.cursor.item/email");
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{data.replaceAll("mailto:", "")});
        ctx.startActivity(Intent.createChooser(mailIntent, "寄信給客服"));
    }
}
