/*
 * Holds the About screen's views as final fields, so code reaches them without repeated lookups;
 * root is the layout's top ScrollView.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of R.layout.fragment_about, looked up once when the layout is inflated.
 */
public final class AboutBinding {
    public final ScrollView root;
    public final ImageView ivReiName;
    public final MaterialTextView tvAboutApp;
    public final MaterialTextView tvAboutRoot;
    public final MaterialTextView tvAboutTitle;
    public final MaterialTextView tvAppDedicated;
    public final MaterialTextView tvContact;
    public final MaterialTextView tvRate;
    public final MaterialTextView tvShare;
    public final TextView tvLinks;

    /**
     * The argument order differs from the field order: tvLinks, a plain TextView, comes fifth,
     * between tvAboutRoot and tvAboutTitle. Callers must follow this signature rather than the
     * field list.
     */
    public AboutBinding(ScrollView root, ImageView ivReiName, MaterialTextView tvAboutApp,
            MaterialTextView tvAboutRoot, TextView tvLinks, MaterialTextView tvAboutTitle,
            MaterialTextView tvAppDedicated, MaterialTextView tvContact, MaterialTextView tvRate,
            MaterialTextView tvShare) {
        this.root = root;
        this.ivReiName = ivReiName;
        this.tvAboutApp = tvAboutApp;
        this.tvAboutRoot = tvAboutRoot;
        this.tvAboutTitle = tvAboutTitle;
        this.tvAppDedicated = tvAppDedicated;
        this.tvContact = tvContact;
        this.tvRate = tvRate;
        this.tvShare = tvShare;
        this.tvLinks = tvLinks;
    }
}
