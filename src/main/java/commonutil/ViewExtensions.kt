/*
 * Chainable helpers that set a view to GONE or VISIBLE and return that same view.
 */
package commonutil

import android.view.View

fun View.hide() = also { visibility = View.GONE }
fun View.show() = also { visibility = View.VISIBLE }
