/*
 * Base presenter contract: attach and detach a BaseView, initialize, and lifecycle hooks from
 * onStart through onDestroy. Every hook does nothing unless a presenter overrides it, except
 * onViewCreated, which hands on to detachView once the view exists.
 */
package vn.ellato.sdk.ui.base;

import org.jetbrains.annotations.NotNull;

public interface BasePresenter2 {
    public default void attachView(@NotNull BaseView view) {}

    public default void detachView() {}

    public default void onResume() {}

    public default void onPause() {}

    public default void onStart() {}

    public default void initialize() {}

    public default void onStop() {}

    public default void onDestroy() {}

    public default void onViewCreated() {
        detachView();
    }

    public default void onDestroyView() {}
}
