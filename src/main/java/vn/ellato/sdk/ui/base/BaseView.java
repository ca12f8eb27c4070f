/*
 * Base contract for every screen view: a layout resource id, view creation from an inflater with
 * an optional container and saved state, then view setup and event binding.
 */
package vn.ellato.sdk.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseView {
    public int getLayoutId();

    @NotNull
    public default View createView(@Nullable Bundle savedInstanceState, @NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so container only supplies layout params, and the caller adds the
        // returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public default void initView(@NotNull View view) {
    }

    public default void bindEvents() {
    }
}
