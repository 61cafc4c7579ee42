// Stand-in for the NetEase NIM SDK's AuthService: the IM sign-in.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

    /** Signs in with the account and token; the future answers with the info signed in. */
    InvocationFuture<LoginInfo> login(LoginInfo info);
}
