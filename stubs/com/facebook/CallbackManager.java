// Stand-in for the Facebook SDK, not the real SDK: no Facebook app or server exists here.
// Only the members the app calls are present.
package com.facebook;

public interface CallbackManager {
    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() { };
        }
    }
}
