/*
 * Returns the given Boolean argument unchanged, with no other effect.
 */
package gsdk.impl.compliance.privacy

object PrivacyHelper {
    fun passThrough(z: Boolean): Boolean = z
}
