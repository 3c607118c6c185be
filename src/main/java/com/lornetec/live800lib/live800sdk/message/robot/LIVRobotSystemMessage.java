/*
 * Robot system notice holding an int evaluation flag, an int code and a tip text, all set together
 * by the only constructor.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

public class LIVRobotSystemMessage extends LIVRobotMessage {
    /**
     * These -1 and empty-string defaults are always replaced, because the sole constructor assigns
     * all three fields.
     */
    private int needEva = -1;
    private int code = -1;
    private String tip = "";

    public LIVRobotSystemMessage(int needEva, int code, String tip) {
        this.needEva = needEva;
        this.code = code;
        this.tip = tip;
    }

    public int getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Returns the int flag rather than a boolean; compare it with LIVRobotMessage.NEED_EVA or
     * NOT_NEED_EVA.
     */
    public int isNeedEva() {
        return needEva;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setNeedEva(int needEva) {
        this.needEva = needEva;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
