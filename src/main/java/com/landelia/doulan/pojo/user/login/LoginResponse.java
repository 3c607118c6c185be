/*
 * Login result: the shared response fields plus a Data payload with the session token, the user
 * and a binding string.
 */
package com.landelia.doulan.pojo.user.login;

import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

public class LoginResponse extends ResponseResult {

    public Data data;

    /**
     * Data is an inner, non-static class, so creating one needs an enclosing LoginResponse
     * instance.
     */
    public class Data implements Serializable {

        public String token;
        public User user;
        public String binding;
    }

}
