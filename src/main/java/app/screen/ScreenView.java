/*
 * View contract that redeclares the BaseView steps for giving a layout id, creating the root View
 * from an inflater, initialising it and binding events.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.ellato.sdk.ui.base.BaseView;

/**
 * View contract for the screen
 */
public interface ScreenView extends BaseView {
	@Override
	int getLayoutId();
	/**
	 * Must return a non-null View even when savedInstanceState or container is null.
	 */
	@Override
	@org.jetbrains.annotations.NotNull
	View createView(@org.jetbrains.annotations.Nullable Bundle savedInstanceState, @org.jetbrains.annotations.NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container);
	@Override
	void initView(@org.jetbrains.annotations.NotNull View view);
	@Override
	void bindEvents();
}
