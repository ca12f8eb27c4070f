/*
 * Extends BaseView with the Android fragment lifecycle callbacks, from onCreate through
 * onDestroyView, and adds two getters that each return a MvpPresenter.
 */
package vn.ellato.sdk.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FragmentView
extends BaseView {
    @NotNull
    public MvpPresenter getDialogPresenter();

    public default void onCreate(@Nullable Bundle savedInstanceState) {
        getDialogPresenter().attachView(this);
    }

    /**
     * May return null, matching the nullable result Android allows for a fragment with no view.
     */
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public default void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Runs once the view exists, so the views that bindEvents looks up are already inflated.
        bindEvents();
    }

    public default void onStart() {
        getDialogPresenter().onResume();
    }

    public default void onStop() {}

    public default void onDestroyView() {}

    @NotNull
    public MvpPresenter getAttachedPresenter();
}
