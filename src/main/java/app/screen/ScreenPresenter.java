/*
 * Presenter contract that redeclares the MvpPresenter lifecycle and setup methods, including
 * attaching and detaching a BaseView, without adding methods of its own.
 */
package app.screen;

import org.jetbrains.annotations.NotNull;

import vn.ellato.sdk.ui.base.BaseView;
import vn.ellato.sdk.ui.base.MvpPresenter;

/**
 * Presenter contract for the screen
 */
public interface ScreenPresenter extends MvpPresenter {
	@Override
	void attachView(@NotNull BaseView view);
	@Override
	void onViewReady();
	@Override
	void onResume();
	@Override
	void onPause();
	@Override
	void onStart();
	@Override
	void initialize();
	@Override
	void onStop();
	@Override
	void onDestroy();
}
