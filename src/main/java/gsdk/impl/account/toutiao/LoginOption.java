package gsdk.impl.account.toutiao;

/**
 * A login way of the login-way row: its user type and the tag of its icon. Two options of one
 * user type are the same way.
 */
public class LoginOption {
    public final int userType;
    public final String tag;

    public LoginOption(int userType, String tag) {
        this.userType = userType;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LoginOption && ((LoginOption) other).userType == userType;
    }

    @Override
    public int hashCode() {
        return userType;
    }
}
