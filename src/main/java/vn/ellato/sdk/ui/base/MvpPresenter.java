/*
 * Base presenter contract: attach and detach a BaseView, initialize, and lifecycle hooks from
 * onStart through onDestroy. Every hook does nothing unless a presenter overrides it, except
 * onViewCreated, which hands on to onViewReady once the view exists.
 */
package vn.ellato.sdk.ui.base;

import org.jetbrains.annotations.NotNull;

public interface MvpPresenter {
    public default void attachView(@NotNull BaseView view) {}

    public default void onViewReady() {}

    public default void onResume() {}

    public default void onPause() {}

    public default void onStart() {}

    public default void initialize() {}

    public default void onStop() {}

    public default void onDestroy() {}

    public default void onViewCreated() {
        onViewReady();
    }

    public default void onDestroyView() {}
}
