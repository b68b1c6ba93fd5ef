/*
 * Checks whether a newer version of the app is published and, if so, shows a dialog that Back
 * can't dismiss and that sends the user to the store. doInBackground scrapes the app's public
 * store listing off the main thread into latestVersion. onPostExecute then strips spaces from both
 * version names, compares them with compareVersionNames, and calls showForceUpdateDialog only when
 * the installed version is older. The activity supplies the package name and hosts the dialog, so
 * it must stay alive until onPostExecute runs.
 */
package ae.symeria.util;

import ae.symeria.R;
import ae.symeria.dialogues.MessageDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicReference;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ForceUpdateAsync extends AsyncTask<String, String, String> {

    /**
     * Written on the worker thread by doInBackground and read in onPostExecute; it stays null when
     * the fetch or parse fails.
     */
    private String latestVersion;
    private String currentVersion;
    private Activity activity;
    FragmentManager fragmentManager;

    public ForceUpdateAsync(String currentVersion, Activity activity, FragmentManager fragmentManager) {
        this.currentVersion = currentVersion;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected String doInBackground(String... params) {

        AtomicReference<Boolean> isForceUpdateRequired = new AtomicReference<>(true);

        try {
            Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();

            // This is a positional CSS selector. If the page layout changes, first() returns null
            // and ownText throws, which the catch turns into an empty result.
            Element element = document.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)").first();

            latestVersion = element.ownText();
            return latestVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String s) {

        try {
            // When the fetch failed, latestVersion is still null, so this call throws and the
            // catch below ends the method without a dialog.
            latestVersion = latestVersion.replace(" ", "");
            currentVersion = currentVersion.replace(" ", "");

            if (latestVersion != null && !latestVersion.isEmpty()) {
                // Example: current "1.2" and latest "1.10" compare as 2 < 10, giving -1, so the
                // dialog is shown.
                if (compareVersionNames(currentVersion, latestVersion) < 0) {
                    showForceUpdateDialog();
                }
            }
        } catch (Exception error) {
            error.getMessage();
        }
        super.onPostExecute(s);
    }

    public void showForceUpdateDialog() {
        try {
            String message = activity.getString(R.string.updateAvailableDescription);

            MessageDialog msgDialog = new MessageDialog(activity, message);
            msgDialog.setTitle(activity.getString(R.string.updateAvailable));

            msgDialog.setButtonTitle(activity.getString(R.string.update_));

            msgDialog.setButtonsVisibilityGone(true, false);

            msgDialog.setListener(new MessageDialog.OnMessageClickListener() {
                @Override
                public void OnPositiveClick() {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    // finishAffinity closes this task's activities once the store is opened, so
                    // the old version can't go on being used.
                    activity.finishAffinity();
                }

                @Override
                public void OnNegativeClick() {

                }
            });
            // With one visible button and an empty negative handler, this leaves updating as the
            // only way out of the dialog.
            msgDialog.setCancelableOnBack(false);
            msgDialog.show(fragmentManager, "TAG");

        } catch (Exception e) {
            e.getMessage();
            e.getMessage();
        }
    }

    /**
     * Returns -1, 0 or 1 as oldVersionName is lower than, equal to or higher than newVersionName,
     * comparing dot-separated parts as integers from the left. A non-numeric part makes
     * Integer.valueOf throw NumberFormatException to the caller.
     */
    private int compareVersionNames(String oldVersionName, String newVersionName) {
        int res = 0;

        String[] oldNumbers = oldVersionName.split("\\.");
        String[] newNumbers = newVersionName.split("\\.");

        // To avoid IndexOutOfBounds
        int maxIndex = Math.min(oldNumbers.length, newNumbers.length);

        for (int i = 0; i < maxIndex; i++) {
            int oldVersionPart = Integer.valueOf(oldNumbers[i]);
            int newVersionPart = Integer.valueOf(newNumbers[i]);

            if (oldVersionPart < newVersionPart) {
                res = -1;
                break;
            } else if (oldVersionPart > newVersionPart) {
                res = 1;
                break;
            }
        }

        // If versions are the same so far, but they have different length...
        if (res == 0 && oldNumbers.length != newNumbers.length) {
            // The longer name counts as higher, so "1.2" against "1.2.0" gives -1 even though the
            // extra part is zero.
            res = (oldNumbers.length > newNumbers.length) ? 1 : -1;
        }

        return res;
    }
}
