// Stand-in for the Facebook SDK, not the real SDK: no Facebook app or server exists here.
// Only the members the app calls are present.
package com.facebook;

public class FacebookException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FacebookException(String message) {
        super(message);
    }
}
