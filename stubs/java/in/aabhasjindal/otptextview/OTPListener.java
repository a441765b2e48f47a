// Stand-in for the OTPTextView library's OTPListener (not served by any registry).
package in.aabhasjindal.otptextview;

public interface OTPListener {
    /** Fired on every change of a digit. */
    void onInteractionListener();

    /** Fired when every box holds a digit, with the whole code. */
    void onOTPComplete(String otp);
}
