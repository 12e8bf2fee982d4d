package app.about;

import app.functions.OneArgFunction;
import app.intents.IntentLauncher;
import app.lambdas.FunctionBase;
import app.lang.VoidResult;

/**
 * Opens the share action when tapped. The click argument is ignored, and the fragment must be
 * attached.
 */
public final class ShareClickListener extends FunctionBase implements OneArgFunction {
    public final AboutFragment fragment;

    public ShareClickListener(AboutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        IntentLauncher.launchShare(fragment.requireActivity());
        return VoidResult.INSTANCE;
    }
}
