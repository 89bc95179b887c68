// Stand-in for the Facebook SDK, not the real SDK: no Facebook app or server exists here.
// Only the members the app calls are present.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
