package unnamed;

import android.text.TextUtils;

import com.opera.android.browser.Referrer;
import com.opera.android.op.WebContextMenuData$MediaType;

/**
 * What lies under a context-menu press on a page, as ContextMenuHelper gets it from native code:
 * the kind of element, the link and media URLs, the text, and the referrer to open them with.
 */
public final class ContextMenuParams {
    public final boolean isLink;
    public final boolean isImage;
    public final boolean isVideo;
    /** An audio element: media that is neither an image nor a video. */
    public final boolean isMedia;
    /** An embedded plugin object, which shows its own content like a frame. */
    public final boolean isFrame;
    public final boolean isEditable;
    /**
     * The press is on a password field. The native data carries no field type, so this stays
     * false.
     */
    public boolean isPassword;
    public final String linkUrl;
    public final String linkText;
    /** The link's URL as the page wrote it, before filtering; the address that gets copied. */
    public final String linkAddress;
    public final String mediaUrl;
    /** The native data's title text: for an editable field, the text selected in it. */
    public final String selectedText;
    public final Referrer referrer;

    /**
     * Null texts are kept as empty strings, because the menu trims and tests them. The page URL,
     * save permissions, capability flags and security information are not used by any menu.
     */
    public ContextMenuParams(WebContextMenuData$MediaType type, String linkUrl, String linkText,
            String unfilteredLinkUrl, String srcUrl, String titleText, String pageUrl,
            boolean isEditable, Referrer referrer, boolean canSaveMedia, boolean canSaveAs,
            int mediaCapabilities, int capabilities, String securityInfo) {
        this.linkUrl = linkUrl == null ? "" : linkUrl;
        this.linkText = linkText == null ? "" : linkText;
        this.linkAddress = unfilteredLinkUrl == null ? "" : unfilteredLinkUrl;
        this.mediaUrl = srcUrl == null ? "" : srcUrl;
        this.selectedText = titleText == null ? "" : titleText;
        this.isEditable = isEditable;
        this.referrer = referrer;
        this.isLink = !TextUtils.isEmpty(linkUrl);
        this.isImage = type == WebContextMenuData$MediaType.MediaTypeImage;
        this.isVideo = type == WebContextMenuData$MediaType.MediaTypeVideo;
        this.isMedia = type == WebContextMenuData$MediaType.MediaTypeAudio;
        this.isFrame = type == WebContextMenuData$MediaType.MediaTypePlugin;
    }
}
