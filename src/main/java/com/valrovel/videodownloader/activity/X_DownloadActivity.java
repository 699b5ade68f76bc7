/*
 * Subclasses supply only the site text, the folder and the app package. onCreate wires the back,
 * paste, download and open-app buttons, and onResume fills an empty field. A download tap
 * validates the text, checks its host against getSite() and starts FetchVideoTask. The task
 * fetches the page with Jsoup on a background thread. Back on the main thread, it hides the
 * progress dialog, reads the og:video meta tag and passes that URL, the folder and a getFileName
 * result to AppUtils.startDownload.
 */
package com.valrovel.videodownloader.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The download path of X_FacebookActivity for another site: the link comes from the CopyIntent
 * extra, the clipboard or typing; the site's page is fetched and its og:video URL is downloaded
 * into the site's folder. Each subclass names its site.
 */
public abstract class X_DownloadActivity extends AppCompatActivity {
    EditText etText;
    ClipboardManager clipBoard;

    /** The text that a link of the site contains, as X_MainActivity routes links. */
    protected abstract String getSite();

    /** The site's download folder, read after AppUtils.createFileFolder(). */
    protected abstract String getFolder();

    /**
     * The package of the site's own app, which the open-app button passes to AppUtils.openApp.
     */
    protected abstract String getAppPackage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_activity_download);
        // Fetched here in onCreate so it is ready before onResume calls pasteFromClipboard.
        clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        etText = findViewById(R.id.et_text);
        findViewById(R.id.dl_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.dl_paste).setOnClickListener(v -> pasteFromClipboard());
        findViewById(R.id.dl_download).setOnClickListener(v -> onDownloadClicked());
        findViewById(R.id.dl_open_app).setOnClickListener(v -> AppUtils.openApp(this, getAppPackage()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A link already in the field, typed or pasted, stays.
        if (etText.getText().toString().equals("")) {
            pasteFromClipboard();
        }
    }

    // The shared link wins; without one, the clipboard's first item if it is a link of the site.
    void pasteFromClipboard() {
        // The extra stays on the intent, so every resume with an empty field reads it again. A
        // shared link of another site leaves the field empty, and in that case the clipboard is
        // not tried.
        String link = getIntent().getStringExtra("CopyIntent");
        if (link != null && !link.equals("")) {
            if (link.contains(getSite())) {
                etText.setText(link);
            }
        } else if (clipBoard.hasPrimaryClip()) {
            // Only the first clip item is examined. Its getText() is null when the item carries a
            // URI or an intent instead of text.
            ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
            if (item.getText() != null && item.getText().toString().contains(getSite())) {
                etText.setText(item.getText().toString());
            }
        }
    }

    void onDownloadClicked() {
        String url = etText.getText().toString();
        // The checks run in order: empty text first, then the platform's web-URL pattern. So "abc"
        // gets enter_valid_url, and only pattern matches reach downloadVideo.
        if (url.equals("")) {
            AppUtils.showToast(this, getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            AppUtils.showToast(this, getString(R.string.enter_valid_url));
        } else {
            downloadVideo(url);
        }
    }

    private void downloadVideo(String url) {
        AppUtils.createFileFolder();
        try {
            if (new URL(url).getHost().contains(getSite())) {
                AppUtils.showProgressDialog(this);
                new FetchVideoTask().execute(url);
                // Returning here means the toast below appears only when the host check fails or
                // the URL can't be parsed.
                return;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        AppUtils.showToast(this, getString(R.string.enter_valid_url));
    }

    // Fetches the page off the main thread and starts the download of its og:video URL.
    class FetchVideoTask extends AsyncTask<String, Void, Document> {
        @Override
        protected Document doInBackground(String... urls) {
            try {
                // get() blocks on the network, which is why it runs in doInBackground. Any I/O
                // failure becomes a null document.
                return Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Document document) {
            // Hidden first so that the dialog closes on every outcome, a failed fetch included.
            AppUtils.hideProgressDialog(X_DownloadActivity.this);
            // Takes the first og:video meta tag. A null document and a page with no such tag both
            // end in an empty URL and the no_video_found toast.
            Element video = document == null ? null : document.select("meta[property=\"og:video\"]").first();
            String videoUrl = video == null ? "" : video.attr("content");
            if (!videoUrl.equals("")) {
                AppUtils.startDownload(videoUrl, getFolder(), X_DownloadActivity.this, getFileName(videoUrl));
                // Once the field is empty, the next onResume fills it again from the intent extra
                // or the clipboard.
                etText.setText("");
            } else {
                AppUtils.showToast(X_DownloadActivity.this, getString(R.string.no_video_found));
            }
        }
    }

    /**
     * Names the file after the last segment of the URL path and adds .mp4 unless it is already
     * there. For example, ".../v/clip.mp4?x=1" gives "clip.mp4" and ".../v/abc" gives "abc.mp4". A
     * URL that can't be parsed gives the current time in milliseconds, such as
     * "1700000000000.mp4".
     */
    static String getFileName(String url) {
        try {
            String name = new File(new URL(url).getPath()).getName();
            return name.endsWith(".mp4") ? name : name + ".mp4";
        } catch (MalformedURLException e) {
            return System.currentTimeMillis() + ".mp4";
        }
    }
}
