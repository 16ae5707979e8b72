/*
 * Receives login-way button clicks: a chosen user type, or the more button.
 */
package gsdk.impl.account.toutiao;

public interface LoginWayClickListener {
    void onWayClicked(int userType);

    void onMoreClicked();
}
