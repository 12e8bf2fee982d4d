/*
 * Shows the about screen. A lazily built view binding supplies the root view. Once the view
 * exists, the links text is made tappable, and the contact, share and rate entries get theme
 * colors and debounced click handlers that call back into this fragment. The binding is created on
 * first access by inflating the layout and looking up each required child, and it fails with the
 * ID of the first child that is missing.
 */
package app.about;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.databinding.AboutBinding;
import app.util2.ClickUtil;
import app.viewbinding.ViewFinder;

import com.zendazo.rutodesu.R;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import theme.ThemeColors;

public final class AboutFragment extends BaseFragment {
   public static final Lazy<String> TAG = LazyKt.lazy(TagFactory.INSTANCE);
   /**
    * Lazy caches its value, so every getValue() after the first returns the same binding, and
    * onCreateView hands back the same root view each time.
    */
   public final Lazy binding;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The first access inflates the layout, and the factory calls requireActivity(), which
      // throws IllegalStateException if the fragment is not attached yet.
      return ((AboutBinding) binding.getValue()).root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      AboutBinding value = (AboutBinding) binding.getValue();
      // Without LinkMovementMethod, link spans in tvLinks would show but not respond to taps.
      value.tvLinks.setMovementMethod(LinkMovementMethod.getInstance());
      ThemeColors.apply(value.tvContact, true);
      ThemeColors.apply(value.tvShare, true);
      ThemeColors.apply(value.tvRate, true);
      // Each listener keeps this fragment and resolves its activity only when a click arrives.
      ClickUtil.setDebouncedClickListener(value.tvContact, new ContactClickListener(this));
      ClickUtil.setDebouncedClickListener(value.tvShare, new ShareClickListener(this));
      ClickUtil.setDebouncedClickListener(value.tvRate, new RateClickListener(this));
   }

   public AboutFragment() {
      // Inflates the layout and binds its views on first use.
      final class BindingFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            View view = AboutFragment.this.requireActivity().getLayoutInflater()
                    .inflate(R.layout.fragment_about, null, false);
            // missingId is set before each lookup, so whichever lookup returns null, it already
            // names that view. For example, if tvRate is absent, the nested checks stop there and
            // the exception reports the resource name of R.id.tvRate.
            int missingId = R.id.ivReiName;
            ImageView ivReiName = (ImageView) ViewFinder.findChildById(view, R.id.ivReiName);
            if (ivReiName != null) {
               missingId = R.id.tvAboutApp;
               MaterialTextView tvAboutApp = (MaterialTextView) ViewFinder.findChildById(view, R.id.tvAboutApp);
               if (tvAboutApp != null) {
                  missingId = R.id.tvAboutRoot;
                  MaterialTextView tvAboutRoot = (MaterialTextView) ViewFinder.findChildById(view, R.id.tvAboutRoot);
                  if (tvAboutRoot != null) {
                     missingId = R.id.tvAboutTitle;
                     MaterialTextView tvAboutTitle = (MaterialTextView) ViewFinder.findChildById(view, R.id.tvAboutTitle);
                     if (tvAboutTitle != null) {
                        missingId = R.id.tvAppDedicated;
                        MaterialTextView tvAppDedicated = (MaterialTextView) ViewFinder.findChildById(view, R.id.tvAppDedicated);
                        if (tvAppDedicated != null) {
                           missingId = R.id.tvContact;
                           MaterialTextView tvContact = (MaterialTextView) ViewFinder.findChildById(view, R.id.tvContact);
                           if (tvContact != null) {
                              missingId = R.id.tvRate;
                              MaterialTextView tvRate = (MaterialTextView) ViewFinder.findChildById(view, R.id.tvRate);
                              if (tvRate != null) {
                                 missingId = R.id.tvShare;
                                 MaterialTextView tvShare = (MaterialTextView) ViewFinder.findChildById(view, R.id.tvShare);
                                 if (tvShare != null) {
                                    missingId = R.id.tvLinks;
                                    TextView tvLinks = (TextView) ViewFinder.findChildById(view, R.id.tvLinks);
                                    if (tvLinks != null) {
                                       // tvLinks goes fifth in the constructor, between
                                       // tvAboutRoot and tvAboutTitle, not in lookup order.
                                       return new AboutBinding((ScrollView) view, ivReiName, tvAboutApp, tvAboutRoot,
                                               tvLinks,
                                               tvAboutTitle, tvAppDedicated, tvContact, tvRate, tvShare);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         public BindingFactory() {
            super(0);
         }
      }
      binding = LazyKt.lazy(new BindingFactory());
   }

   public static final class TagFactory extends Lambda implements Function0 {
      public static final TagFactory INSTANCE = new TagFactory();

      public TagFactory() {
         super(0);
      }

      @Override
      public Object invoke() {
         return "FragmentAbout";
      }
   }
}
