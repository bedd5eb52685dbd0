/*
 * Builds the content view of a share dialog for one inline post. After construction,
 * initialization() must be called: it inflates the layout, binds seven row views, fills in the
 * rows whose data is present and styles them for night or day mode; getCustomView returns null
 * until then. Every row click goes through onClick, which runs the matching action (clipboard
 * copy, download task or share intent), records a tracking event and then asks the close listener
 * to dismiss the dialog. Photo download results come back through onImageTaskCompleted because
 * this object passes itself to the image task, while video results go to the listener supplied by
 * the caller.
 */
package io.friendly.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.thefinestartist.utils.service.ClipboardManagerUtil;

import io.friendly.R;
import io.friendly.helper.Tracking;
import io.friendly.helper.Util;
import io.friendly.model.share.InlineShare;
import io.friendly.preference.UserPreference;
import io.friendly.service.hd.HDEmbedVideoRetrieverTask;
import io.friendly.service.hd.HDImageRetrieverTask;

public class ShareDialogLayout implements View.OnClickListener, HDImageRetrieverTask.OnImageTaskCompleted {

    /**
     * Implemented by the host to dismiss the dialog; onClick calls it after any click, whichever
     * row was hit.
     */
    public interface OnCloseDialog {
        void onCloseDialog();
    }

    private RowLayout postLinkRow;
    private RowLayout extLinkRow;
    private RowLayout copyTextRow;
    private RowLayout videoRow;
    private RowLayout photoRow;
    private RowLayout fbRow;
    private RowLayout appRow;

    private Activity activity;
    private View customView;
    private InlineShare inlineShare;
    /**
     * Read once in the constructor and used only by applyRowStyles, so icons keep the mode that
     * was active when this object was created.
     */
    private boolean nightMode;

    private OnCloseDialog closeListener;
    private HDEmbedVideoRetrieverTask.OnVideoEmbedTaskCompleted videoEmbedListener;

    /**
     * Only stores references; no views exist yet, so every row field stays null until
     * initialization runs.
     */
    public ShareDialogLayout(Activity activity, InlineShare inlineShare, HDEmbedVideoRetrieverTask.OnVideoEmbedTaskCompleted listener, OnCloseDialog closeListener) {
        this.activity = activity;
        this.inlineShare = inlineShare;
        this.videoEmbedListener = listener;
        this.closeListener = closeListener;
        this.nightMode = UserPreference.isNightOrAMOLED(activity);
    }

    private void populateSummaries() {
        // Rows are only ever switched to visible here, never hidden, so a row without data keeps
        // whatever visibility the inflated layout gives it.
        if (inlineShare == null) {return;}

        if (hasText(inlineShare.getStoryLink())) {
            postLinkRow.setVisibility(View.VISIBLE);
            postLinkRow.setSummaryText(inlineShare.getStoryLink());
        }

        // Example: a share URL equal to the story link leaves this row as laid out, because the
        // post-link row already offers that value; with a null story link, equals(null) is false
        // and the row is shown.
        if (isDistinctUrl(inlineShare.getShareURL(), inlineShare.getStoryLink())) {
            extLinkRow.setVisibility(View.VISIBLE);
            extLinkRow.setSummaryText(inlineShare.getShareURL());
        }

        if (hasText(inlineShare.getBody())) {
            copyTextRow.setVisibility(View.VISIBLE);
            copyTextRow.setSummaryText(inlineShare.getBody());
        }

        if (hasText(inlineShare.getVideoURL())) {
            videoRow.setVisibility(View.VISIBLE);
            // The summary shows only the file extension rather than the full URL, which keeps the
            // row short.
            videoRow.setSummaryText(getExtensionOrDefault(inlineShare.getVideoURL()));
        }

        if (hasText(inlineShare.getPictureURL())) {
            photoRow.setVisibility(View.VISIBLE);
            photoRow.setSummaryText(getExtensionOrDefault(inlineShare.getPictureURL()));
        }

        if (hasText(inlineShare.getStoryLink())) {
            fbRow.setVisibility(View.VISIBLE);
            fbRow.setSummaryText(inlineShare.getStoryLink());
        }

        if (hasText(inlineShare.getShareURL())) {
            appRow.setVisibility(View.VISIBLE);
            appRow.setSummaryText(inlineShare.getShareURL());
        }
    }

    private String getExtensionOrDefault(String url) {
        String ext = Util.getFileExtension(url);
        // Example: a URL whose extension comes back empty shows the localized "file" string
        // instead of a blank summary.
        return ext.isEmpty() ? activity.getString(R.string.file) : ext;
    }

    private void copyToClipboard(String text) {
        ClipboardManagerUtil.setText(text);
        Toast.makeText(activity, activity.getString(R.string.copied_to_clipboard), Toast.LENGTH_LONG).show();
    }

    private void startVideoDownload() {
        Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_LONG).show();
        // The result is delivered to the caller's listener, not to this object.
        new HDEmbedVideoRetrieverTask(inlineShare.getVideoURL(), inlineShare.getWatchURL(), videoEmbedListener).execute();
    }

    private void startPhotoDownload() {
        Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_LONG).show();
        // Passes the detail URL rather than the picture URL shown in the summary; the task reports
        // back through onImageTaskCompleted on this object.
        new HDImageRetrieverTask(inlineShare.getDetailURL(), this).execute();
    }

    private void shareAppLink() {
        Intent intentAppShare = new Intent();
        intentAppShare.setAction(Intent.ACTION_SEND);
        intentAppShare.putExtra(Intent.EXTRA_TEXT, inlineShare.getShareURL());
        intentAppShare.setType("text/plain");
        // A chooser is used so the user picks the target app; the title comes from the share_via
        // string.
        activity.startActivity(Intent.createChooser(intentAppShare, activity.getResources().getString(R.string.share_via)));
    }

    private void applyRowStyles() {
        postLinkRow.setNightMode(activity, nightMode);
        // Each loadTintedIcon call returns its own mutated drawable, so the two rows that use the
        // same link icon do not share alpha state.
        postLinkRow.setIconView(nightMode ? loadTintedIcon(activity, R.drawable.ic_link_white_36dp) : loadTintedIcon(activity, R.drawable.ic_link_black_36dp));

        extLinkRow.setNightMode(activity, nightMode);
        extLinkRow.setIconView(nightMode ? loadTintedIcon(activity, R.drawable.ic_link_white_36dp) : loadTintedIcon(activity, R.drawable.ic_link_black_36dp));

        copyTextRow.setNightMode(activity, nightMode);
        copyTextRow.setIconView(nightMode ? loadTintedIcon(activity, R.drawable.ic_content_copy_white_36dp) : loadTintedIcon(activity, R.drawable.ic_content_copy_black_36dp));

        videoRow.setNightMode(activity, nightMode);
        videoRow.setIconView(nightMode ? loadTintedIcon(activity, R.drawable.ic_file_download_white_36dp) : loadTintedIcon(activity, R.drawable.ic_file_download_black_36dp));

        photoRow.setNightMode(activity, nightMode);
        photoRow.setIconView(nightMode ? loadTintedIcon(activity, R.drawable.ic_file_download_white_36dp) : loadTintedIcon(activity, R.drawable.ic_file_download_black_36dp));

        fbRow.setNightMode(activity, nightMode);
        fbRow.setIconView(nightMode ? loadTintedIcon(activity, R.drawable.ic_facebook_white_36dp) : loadTintedIcon(activity, R.drawable.ic_facebook_black_36dp));

        appRow.setNightMode(activity, nightMode);
        appRow.setIconView(nightMode ? loadTintedIcon(activity, R.drawable.ic_share_white_36dp) : loadTintedIcon(activity, R.drawable.ic_share_black_36dp));
    }

    /**
     * Returns null if initialization has not run or returned early.
     */
    public View getCustomView() {
        return this.customView;
    }

    public void initialization() {
        // Returning early leaves customView and every row null; no click can arrive then, because
        // no views exist to receive it.
        if (activity == null)
            return;

        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (li == null)
            return;

        // Inflated with a null parent, so root layout params are left to whatever container the
        // caller places it in.
        customView = li.inflate(R.layout.share_inline_dialog, null);

        LinearLayout userLayout = customView.findViewById(R.id.feed_settings_layout);
        // Reads the preference again instead of using the nightMode field, so the background
        // reflects the setting at initialization time.
        userLayout.setBackgroundResource(UserPreference.isNightOrAMOLED(activity) ?
                R.drawable.user_bottom_background_night : R.drawable.user_bottom_background);

        postLinkRow = customView.findViewById(R.id.copy_post_link);
        extLinkRow = customView.findViewById(R.id.copy_ext_link);
        copyTextRow = customView.findViewById(R.id.copy_text);
        videoRow = customView.findViewById(R.id.download_video);
        photoRow = customView.findViewById(R.id.download_photo);
        fbRow = customView.findViewById(R.id.fb_share);
        appRow = customView.findViewById(R.id.app_share);

        postLinkRow.setOnClickListener(this);
        extLinkRow.setOnClickListener(this);
        copyTextRow.setOnClickListener(this);
        videoRow.setOnClickListener(this);
        photoRow.setOnClickListener(this);
        fbRow.setOnClickListener(this);
        appRow.setOnClickListener(this);

        // Must come after the row lookups, because both calls dereference the row fields.
        populateSummaries();
        applyRowStyles();

        Tracking.trackInlineShareOpened(activity);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-ifs; the ids are distinct, so at most one branch
        // matches, and the close listener below still runs when none does.
        if (v.getId() == R.id.copy_ext_link) {
            copyToClipboard(inlineShare.getShareURL());
            Tracking.trackInlineShareClicked(activity, "Copy Article Link");
        }

        if (v.getId() == R.id.copy_post_link) {
            copyToClipboard(inlineShare.getStoryLink());
            Tracking.trackInlineShareClicked(activity, "Copy Post Link");
        }

        if (v.getId() == R.id.copy_text) {
            copyToClipboard(inlineShare.getBody());
            Tracking.trackInlineShareClicked(activity, "Copy Text");
        }

        if (v.getId() == R.id.download_video) {
            startVideoDownload();
            Tracking.trackInlineShareClicked(activity, "Download Video");
        }

        if (v.getId() == R.id.download_photo) {
            startPhotoDownload();
            Tracking.trackInlineShareClicked(activity, "Download Photo");
        }

        if (v.getId() == R.id.fb_share) {
            Util.sharePage(activity, inlineShare.getStoryLink());
            Tracking.trackInlineShareClicked(activity, "FB Link Share");
        }

        if (v.getId() == R.id.app_share) {
            shareAppLink();
            Tracking.trackInlineShareClicked(activity, "App Link Share");
        }

        // Closing happens after the action has started, so the toast and download keep running
        // once the dialog is gone.
        if (closeListener != null) {
            closeListener.onCloseDialog();
        }
    }

    @Override
    public void onImageTaskCompleted(String imageURL, String videoURL) {
        // Falls back to the video URL when no image URL came back. Example: imageURL "" with
        // videoURL "v" downloads "v"; if both are empty, the video value is passed through
        // unchanged.
        String url = (imageURL == null || imageURL.isEmpty()) ? videoURL : imageURL;
        Util.downloadPicture(activity, url);
    }

    private boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }

    // True when the url is present and differs from the story link, which may be absent
    private boolean isDistinctUrl(String url, String storyLink) {
        return hasText(url) && !url.equals(storyLink);
    }

    private Drawable loadTintedIcon(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the alpha change does not spread to
            // other uses of the same resource; 180 out of 255 is about 71% opacity.
            drawable.mutate();
            drawable.setAlpha(180);
        }
        return drawable;
    }
}
