/*
 * Final presenter whose ScreenPresenter methods all come from BasePresenter; it adds nothing
 * itself.
 */
package app.screen;

import vn.ellato.sdk.ui.base.BasePresenter;

public final class ScreenPresenterImpl extends BasePresenter implements ScreenPresenter {

}
