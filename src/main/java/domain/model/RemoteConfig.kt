/*
 * Carries up to five optional flags, each null when not given.
 */
package domain.model

class RemoteConfig(
    val first: Boolean? = null,
    val second: Boolean? = null,
    val third: Boolean? = null,
    val fourth: Boolean? = null,
    val fifth: Boolean? = null
)
