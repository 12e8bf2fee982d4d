/*
 * Click handler for the share entry: on each invocation it looks up the fragment's activity and
 * asks IntentLauncher to share the app, ignoring its argument.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import launch.IntentLauncher;

public final class ShareClickListener extends Lambda implements Function1 {
    public final AboutFragment fragment;

    public ShareClickListener(AboutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        IntentLauncher.shareApp(fragment.requireActivity());
        return Unit.INSTANCE;
    }
}
