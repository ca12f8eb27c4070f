/*
 * Carries the remote config's five optional flags, each null when not given.
 */
package domain.model

class RemoteConfig(
    val fullFormMerge: Boolean? = null,
    val loginVisibilityGg: Boolean? = null,
    val loginVisibilityFb: Boolean? = null,
    val loginVisibilityPlayNow: Boolean? = null,
    val loginVisibilityIdPass: Boolean? = null
)
