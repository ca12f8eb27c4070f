/*
 * Passes results between fragments through Navigation SavedStateHandles. The sender writes into
 * the previous back stack entry's handle, and the receiver observes its own current entry's handle
 * under the same key, "result" by default.
 */
package commonutil

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

inline fun <reified T> Fragment.getResultLiveData(key: String = "result"): MutableLiveData<T>? {
    return findNavController()
        .currentBackStackEntry
        ?.savedStateHandle
        ?.getLiveData<T>(key)
}

inline fun <reified T> Fragment.setPreviousResult(value: T, key: String = "result") {
    findNavController()
        .previousBackStackEntry
        ?.apply {
            // Nothing is written when there is no previous entry.
            savedStateHandle?.set(key, value)
        }
}
