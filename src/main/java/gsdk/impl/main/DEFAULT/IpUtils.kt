/*
 * Static helpers that render a packed IPv4 int as dotted text and test strings for colons or dots.
 */
package gsdk.impl.main.DEFAULT

class IpUtils {

    companion object {

        // Formats an IPv4 address stored with its lowest byte first
        fun intToIpString(integer: Int?): String {
            return if (integer != null) {
                (integer shr 0 and 0xff).toString() + "." + (integer shr 8 and 0xff).toString() + "." +
                (integer shr 16 and 0xff).toString() + "." + (integer shr 24 and 0xff).toString()
            } else ""
        }

        fun containsColon(s: String?): Boolean = !s.isNullOrEmpty() && s.contains(":")

        fun containsDot(s: String?): Boolean = !s.isNullOrEmpty() && s.contains(".")
    }
}
