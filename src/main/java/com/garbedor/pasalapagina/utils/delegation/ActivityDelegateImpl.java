/*
 * Base class for one activity delegate. Every lifecycle hook is empty, so subclasses override only
 * the ones they need. getActivity returns whatever setActivity stored, and ActivityDelegation's
 * initialize is what calls setActivity.
 */
package com.garbedor.pasalapagina.utils.delegation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * One slice of an activity's behaviour: the delegated activity hands it its lifecycle calls after its own.
 */
public class ActivityDelegateImpl<T extends Activity> {

    /**
     * Stays null until setActivity runs, so anything that reads it earlier sees null.
     */
    private T activity;

    public T getActivity() {
        return activity;
    }

    /**
     * The cast is unchecked because of erasure, so an activity of the wrong type fails only where
     * T is used.
     */
    @SuppressWarnings("unchecked")
    void setActivity(Activity activity) {
        this.activity = (T) activity;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(@Nullable Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
}
