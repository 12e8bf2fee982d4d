package app.about;

import app.functions.OneArgFunction;
import app.intents.IntentLauncher;
import app.lambdas.FunctionBase;
import app.lang.VoidResult;

/**
 * Opens the contact action when tapped. The click argument is ignored, and the fragment must be
 * attached.
 */
public final class ContactClickListener extends FunctionBase implements OneArgFunction {
    public final AboutFragment fragment;

    public ContactClickListener(AboutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        IntentLauncher.launchContact(fragment.requireActivity(), null, 1);
        return VoidResult.INSTANCE;
    }
}
