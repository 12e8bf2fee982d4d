/*
 * Builds the home screen. onCreate inflates HomeBinding, sets it as content, then wires the
 * root-status text and pro button through ThemeColors, the menu and close icons, and the drawer
 * list, whose taps go to DrawerItemHandler. Sections open through showFragment, which replaces the
 * home container and pushes a back-stack entry. A back-stack listener hides the home content while
 * any entry exists. attachBaseContext wraps the context before onCreate runs, so the wrapped
 * context is in place before any layout is inflated.
 */
package com.zendazo.rutodesu.uiModules.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.AppPreferences;
import app.util2.ContextUpdater;
import app.util2.DeviceInfo;

import binding.HomeBinding;

import com.zendazo.rutodesu.R;

import drawer.DrawerAdapter;

import theme.ThemeColors;

/**
 * Home screen: root status, the pro button, a MotionLayout drawer with the app's sections and a
 * container the sections are shown in.
 */
public final class ActivityHome extends AppCompatActivity {

    public DrawerAdapter mAdapterDrawer;
    public DeviceInfo mRootChecker;
    public HomeBinding binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        // A recreated screen picks up the language chosen in settings.
        super.attachBaseContext(ContextUpdater.updateContext(ContextUpdater.INSTANCE, newBase, null, null, 6));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBinding binding = HomeBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.motionLayout);

        mRootChecker = new DeviceInfo(this);
        ThemeColors.apply(binding.tvRootStatus, new RootStatusUpdater(this));
        ThemeColors.apply(binding.btnPro, new ButtonStyler(this));
        ProPackageOpener proOpener = new ProPackageOpener(this);
        // Each lambda forwards the clicked view to a handler made once, so every tap reuses the
        // same instance.
        binding.btnPro.setOnClickListener(v -> proOpener.invoke(v));
        HomeClickHandler menuHandler = new HomeClickHandler(binding);
        binding.ivMenu.setOnClickListener(v -> menuHandler.invoke(v));
        HomeActionClickHandler closeHandler = new HomeActionClickHandler(binding);
        binding.ivClose.setOnClickListener(v -> closeHandler.invoke(v));

        // Drawer rows come from the drawer_items string array. A tap's position goes to
        // DrawerItemHandler, which holds both the binding and this activity.
        mAdapterDrawer = new DrawerAdapter(getResources().getStringArray(R.array.drawer_items),
                new DrawerItemHandler(binding, this));
        binding.rvDrawer.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDrawer.setAdapter(mAdapterDrawer);

        // The home content stays hidden while a section is shown over it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A count of 0 gives VISIBLE and 1 or more gives GONE, so popping the last section shows
        // the home content again.
        fragmentManager.addOnBackStackChangedListener(() -> binding.homeContent.setVisibility(
                fragmentManager.getBackStackEntryCount() > 0 ? View.GONE : View.VISIBLE));
        // Only a fresh start resets the home state. After recreation the restored back stack
        // stays, and since the listener fires only on changes, the home content is hidden here
        // when entries were restored.
        if (savedInstanceState == null) {
            new ResetHomeStateAction(this).invoke();
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            binding.homeContent.setVisibility(View.GONE);
        }
    }

    public AppPreferences getPrefs() {
        // Looked up on every call rather than cached in a field.
        return AppPreferences.companion.getInstance(this);
    }

    /**
     * Shows fragment in the home container, on the back stack under tag.
     */
    public static void showFragment(ActivityHome activity, Fragment fragment, String tag) {
        // replace removes whatever fragment the container held. The tag also names the back-stack
        // entry, so Back undoes this transaction and the listener in onCreate updates the home
        // content's visibility.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.homeContainer, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
