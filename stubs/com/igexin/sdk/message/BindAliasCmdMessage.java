// Stand-in for the Getui push SDK (not served here): the result of binding an alias.
package com.igexin.sdk.message;

/**
 * Holds sn and code under a fixed action.
 */
public class BindAliasCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10010;

    private final String sn;
    private final String code;

    public BindAliasCmdMessage(String sn, String code) {
        super(ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() { return sn; }
    public String getCode() { return code; }
}
