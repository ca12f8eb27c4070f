/*
 * Base presenter contract: attach and detach a BaseView, initialize, and lifecycle hooks from
 * onStart through onDestroy.
 */
package vn.ellato.sdk.ui.base;

import org.jetbrains.annotations.NotNull;

public interface BasePresenter2 {
    public void attachView(@NotNull BaseView view);

    public void detachView();

    public void onResume();

    public void onPause();

    public void onStart();

    public void initialize();

    public void onStop();

    public void onDestroy();
}
