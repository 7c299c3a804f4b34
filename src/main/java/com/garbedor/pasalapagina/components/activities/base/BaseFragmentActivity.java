package com.garbedor.pasalapagina.components.activities.base;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.utils.MaterialUtils;

/**
 * Base activity class that provides navigation of multiple Fragments.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    /**
     * Must be set through setContainer before replaceFragment; until then 0 is passed as the
     * container id.
     */
    private int containerId;

    /**
     * Class of the fragment tracked as current. While null, isCurrentFragment returns false.
     */
    private Class<? extends Fragment> fragment;

    /**
     * Becomes the tracked class when the only back stack entry is popped.
     */
    private Class<? extends Fragment> defaultFragment;

    /**
     * Time in milliseconds of the press that last showed the exit toast; 0 means no press yet.
     */
    private long lastBackPressTimestamp = 0;

    /**
     * Sets the container id used to replace the fragment.
     *
     * @param containerId id int value
     */
    public void setContainer(int containerId) {
        this.containerId = containerId;
    }

    /**
     * Sets the current fragment.
     *
     * @param fragment current fragment
     */
    public void setFragment(Class<? extends Fragment> fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets the default fragment for the container.
     *
     * @param defaultFragment default fragment
     */
    public void setDefaultFragment(Class<? extends Fragment> defaultFragment) {
        this.defaultFragment = defaultFragment;
    }

    @Override
    public void onBackPressed() {
        fragmentBackPressed();
    }

    /**
     * Replace the current Fragment.
     *
     * @param fragment Fragment to be replaced
     * @param tag Tag for Fragment
     * @param addToBackStack boolean that indicates if current Fragment needs to be saved in the back stack
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack){
        // Records the class before the transaction, so isCurrentFragment reflects the new fragment
        // at once.
        this.fragment = fragment.getClass();
        MaterialUtils.INSTANCE.replaceFragmentInStack(this, tag, fragment, containerId, addToBackStack);
    }

    /**
     * Replace the current Fragment.
     *
     * @param fragment Fragment to be replaced
     * @param tag Tag for Fragment
     * @param addToBackStack boolean that indicates if current Fragment needs to be saved in the back stack
     * @param extras extras needed for the Fragment initialization
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack, Bundle extras){
        this.fragment = fragment.getClass();
        MaterialUtils.INSTANCE.replaceFragmentInStack(this, tag, fragment, containerId, addToBackStack, extras);
    }

    /**
     * Logic to be executed when device's back button is pressed.
     */
    protected void fragmentBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous, so the count and entries read below still include the
        // entry being popped.
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            // Pops the top entry by its id, inclusive, so only that entry is removed.
            fm.popBackStack(fm.getBackStackEntryAt(backStackEntryCount - 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (backStackEntryCount > 1) {
                // The entry just below the popped top becomes current. For example, a count of 3
                // pops index 2 and selects index 1.
                int lastPosition = backStackEntryCount - 2;
                if (lastPosition < 0) {
                    lastPosition = 0;
                }
                // Each entry name must match the tag of a fragment still held by the manager.
                // Otherwise findFragmentByTag returns null and getClass throws.
                setFragment(fm.findFragmentByTag(fm.getBackStackEntryAt(lastPosition).getName()).getClass());
            } else {
                // Popping the only entry returns tracking to the default fragment.
                setFragment(defaultFragment);
            }
            return;
        }
        // With an empty back stack, an activity that is not the task root closes on the first
        // press.
        if(!isTaskRoot()) {
            super.onBackPressed();
        } else {
            // Exit only on a second back press within two seconds
            if (lastBackPressTimestamp + 2000 > System.currentTimeMillis()){
                super.onBackPressed();
            } else {
                // Shows the hint and opens the two-second window. A press at t=0 and another at
                // t=1500 ms exits; a second press at t=2500 ms shows the toast again.
                MaterialUtils.INSTANCE.showToast(this, R.string.exit_app_message, MaterialUtils.ToastType.INFO, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT);
                lastBackPressTimestamp = System.currentTimeMillis();
            }
        }
    }

    /**
     * Checks whether the given fragment class is assignable to the current fragment class.
     *
     * @param fragment fragment class to compare
     * @return true if it is the current fragment, false otherwise
     */
    public boolean isCurrentFragment(Class<? extends Fragment> fragment) {
        // Also matches subclasses: true when the given class equals or extends the tracked class.
        return this.fragment != null && this.fragment.isAssignableFrom(fragment);
    }
}
