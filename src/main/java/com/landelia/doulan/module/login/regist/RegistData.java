/*
 * Registration status event: status holds one of the constants below, and msg carries the text
 * shown for APIERROR.
 */
package com.landelia.doulan.module.login.regist;

import java.io.Serializable;

/**
 * 描述：注册返回实体
 */
public class RegistData implements Serializable {

    public static final int START = 0;         //开始
    public static final int NETERROR = 1;       //网络异常
    public static final int JSONERROR = 2;      //json异常
    public static final int APIERROR = 3;       //服务错误
    public static final int SUCCESS = 4;        //注册成功
    public static final int MOBILENULL = 5;     //手机号错误
    public static final int PWDERROR = 6;       //密码有误
    public static final int CODENULL = 7;       //验证码为空
    public static final int PWDNULL = 8;        //密码为空

    /**
     * Compared against the constants above in RegistActivity.onRegistStatus; any other value is
     * ignored there.
     */
    public int status;
    public String msg;

}
