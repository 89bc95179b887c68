// Stand-in for the Facebook SDK, not the real SDK: no Facebook app or server exists here.
// Only the members the app calls are present.
package com.facebook.share;

public interface Sharer {
    /** Never produced here: sharing always reports an error. */
    final class Result {
        private Result() {
        }
    }
}
