/*
 * Enumerates the kinds of account-link operation, with no data or behavior attached.
 */
package gsdk.impl.account.DEFAULT

enum class LinkAction {
    QUERY,
    LINK,
    UNLINK,
}
