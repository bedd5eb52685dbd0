/*
 * Parses the share data a page sends as JSON into an object whose fields are filled only by
 * fromJson and handed out unchanged by the getters.
 */
package io.friendly.model.share;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the page offers to share about a post, as sent by the share bridge's JSON. Missing keys
 * are empty.
 */
public class InlineShare {

    private String storyLink;
    private String shareURL;
    private String body;
    private String videoURL;
    private String pictureURL;
    private String watchURL;
    private String detailURL;

    public static InlineShare fromJson(String json) throws JSONException {
        // Text that is not a JSON object throws JSONException to the caller, so no object is built
        // from it.
        JSONObject object = new JSONObject(json);
        InlineShare share = new InlineShare();
        // optString gives "" for a missing key, so no field of a parsed object is null. For
        // example, {"body":"hi"} gives body "hi" and every URL "".
        share.storyLink = object.optString("storyLink");
        share.shareURL = object.optString("shareURL");
        share.body = object.optString("body");
        share.videoURL = object.optString("videoURL");
        share.pictureURL = object.optString("pictureURL");
        share.watchURL = object.optString("watchURL");
        share.detailURL = object.optString("detailURL");
        return share;
    }

    public String getStoryLink() {
        return storyLink;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getBody() {
        return body;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public String getWatchURL() {
        return watchURL;
    }

    public String getDetailURL() {
        return detailURL;
    }
}
